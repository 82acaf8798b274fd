/*
 * Dialer-specific helper that adds only a shared companion on top of BaseHelper's context-based
 * setup.
 */
package app.telecom;

import android.content.Context;

import helpers.BaseHelper;

public final class DialerHelper extends BaseHelper {
    public static final DialerHelperCompanion Companion = new DialerHelperCompanion();

    public DialerHelper(Context context) {
        super(context);
    }
}
