package app.telecom;

import settings.BaseSettings;

/**
 * Single shared instance; all behaviour comes from BaseSettings.
 */
public final class DefaultSettings extends BaseSettings {
    public static final DefaultSettings INSTANCE = new DefaultSettings();
}
