/*
 * Constant table of preference keys, broadcast action names, intent extra names, integer codes and
 * date and time patterns shared across the dialer. The class has no methods; changing a key string
 * would stop it matching values already saved or sent under the old one.
 */
package app.telecom;

import java.text.SimpleDateFormat;

public final class PreferenceKeys {
    public static final String ACTION_FOR_BIDDEN_RESPONSE = "action_for_bidden_response";
    public static final int ALL_CALL_TYPE = 0;
    public static final String ALL_CONTACT = "all_contact";
    public static final String ALWAYS_SHOW_FULLSCREEN = "always_show_fullscreen";
    public static final PreferenceKeys INSTANCE = new PreferenceKeys();
    public static final int MISSED_CALL_TYPE = 3;

    public static final String CALL_IS_ONGOING = "call_is_ongoing";

    public static final String RESPONSE_PREF_KEY = "responseKey";
    public static final String DISABLE_SWIPE_TO_ANSWER = "disable_swipe_to_answer";
    public static final String DISABLE_PROXIMITY_SENSOR = "disable_proximity_sensor";
    public static final String BROADCAST_CLOSE_ACTION_MODE = "broadcast_close_action_mode";
    public static final String REMEMBER_SIM_PREFIX = "remember_sim_prefix";
    public static final String EXTRA_CONTACT = "contact";
    public static final String GROUP_SUBSEQUENT_CALLS = "group_subsequent_calls";

    public static final String BROADCAST_REFRESH_CONTACTS = "broadcast_refresh_contacts";
    public static final String BROADCAST_REFRESH_FAVOURITE = "broadcast_refresh_favourite";
    public static final String BROADCAST_REFRESH_RECENTS = "broadcast_refresh_recents";
    public static final long DIALPAD_TONE_LENGTH_MS = 150;

    public static final String USE_24_HOUR_FORMAT = "use_24_hour_format";
    public static final String IS_START_WITH_SURNAME = "start_with_surname";

    static {
        new SimpleDateFormat("dd MMMM yyyy");
        new SimpleDateFormat("dd/MM/yyyy");
    }
    /**
     * Preference key under which the chosen pattern is stored, unlike the DATE_FORMAT_* constants
     * below, which are SimpleDateFormat patterns themselves.
     */
    public static final String DATE_FORMAT = "date_format";

    /**
     * 12-hour clock with an AM/PM marker: 14:05 renders as 02:05 PM in an English locale.
     */
    public static final String TIME_FORMAT_12 = "hh:mm a";

    /**
     * 24-hour clock with zero-padded hours: the same time renders as 14:05.
     */
    public static final String TIME_FORMAT_24 = "HH:mm";
    public static final String DATE_FORMAT_TWO = "dd/MM/yyyy";
    public static final String DATE_FORMAT_THREE = "MM/dd/yyyy";
    /**
     * A single d omits the day's leading zero, while MMMM spells the month name in full, unlike
     * the numeric MM patterns.
     */
    public static final String DATE_FORMAT_FIVE = "d MMMM yyyy";
    public static final String DATE_FORMAT_SIX = "MMMM d yyyy";
    public static final String DATE_FORMAT_SEVEN = "MM-dd-yyyy";
    public static final String DATE_FORMAT_EIGHT = "dd-MM-yyyy";
    public static final String DATE_FORMAT_NINE = "dd MMMM yyyy";
    public static final String DATE_FORMAT_FOUR = "yyyy-MM-dd";
    public static final String DATE_FORMAT_ONE = "dd.MM.yyyy";
    /**
     * Request code passed with the contacts permission request so its result callback can be
     * matched to it.
     */
    public static final int REQUEST_CODE_CONTACT_PERMISSION = 5;
}
