/*
 * Typed get and save operations on preferences, addressed by a store name plus a key. Each getter
 * takes a fallback value of its own type.
 */
package app.prefs;

import java.util.Set;

public interface PreferenceStore
{

    /**
     * The types are boxed, so the signatures allow null both as a fallback and, in the save
     * methods, as the value to store.
     */
    public Boolean getBool(final String prefName, final String key, final Boolean defaultValue);
    public Integer getInt(final String prefName, final String key, final Integer defaultValue);
    public Long getLong(final String prefName, final String key, final Long defaultValue);
    public String getString(final String prefName, final String key, final String defaultValue);

    /**
     * Sets are returned and accepted as Set<String>; whether a stored set is copied depends on the
     * implementation.
     */
    public Set<String> getStringSet(final String prefName, final String key, final Set<String> defaultSet);

    public void saveBool(final String prefName, final String key, final Boolean value);
    public void saveInt(final String prefName, final String key, final Integer value);
    public void saveLong(final String prefName, final String key, final Long value);
    public void saveString(final String prefName, final String key, final String value);
    public void saveStringSet(final String prefName, final String key, final Set<String> value);

}
