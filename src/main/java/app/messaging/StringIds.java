/*
 * Maps string names to fixed int ids in one static holder. The private constructor blocks
 * instantiation, so every use goes through the static fields. The fields are not final, so they
 * are not compile-time constants. Callers read the current value each time, and any assignment
 * changes it for every reader in the process. Values rise strictly from top to bottom, so no two
 * fields share an id, and a reverse lookup from id to name finds at most one field.
 */
package app.messaging;

public final class StringIds {
    private StringIds() {}

    /**
     * This run steps by one per line, from 2131951674 to 2131951700, in the same order as the
     * names.
     */
    public static int abc_action_bar_home_description = 2131951674;
    public static int abc_action_bar_up_description = 2131951675;
    public static int abc_action_menu_overflow_description = 2131951676;
    public static int abc_action_mode_done = 2131951677;
    public static int abc_activity_chooser_view_see_all = 2131951678;
    public static int abc_activitychooserview_choose_application = 2131951679;
    public static int abc_capital_off = 2131951680;
    public static int abc_capital_on = 2131951681;
    public static int abc_menu_alt_shortcut_label = 2131951682;
    public static int abc_menu_ctrl_shortcut_label = 2131951683;
    public static int abc_menu_delete_shortcut_label = 2131951684;
    public static int abc_menu_enter_shortcut_label = 2131951685;
    public static int abc_menu_function_shortcut_label = 2131951686;
    public static int abc_menu_meta_shortcut_label = 2131951687;
    public static int abc_menu_shift_shortcut_label = 2131951688;
    public static int abc_menu_space_shortcut_label = 2131951689;
    public static int abc_menu_sym_shortcut_label = 2131951690;
    public static int abc_prepend_shortcut_label = 2131951691;
    public static int abc_search_hint = 2131951692;
    public static int abc_searchview_description_clear = 2131951693;
    public static int abc_searchview_description_query = 2131951694;
    public static int abc_searchview_description_search = 2131951695;
    public static int abc_searchview_description_submit = 2131951696;
    public static int abc_searchview_description_voice = 2131951697;
    public static int abc_shareactionprovider_share_with = 2131951698;
    public static int abc_shareactionprovider_share_with_application = 2131951699;
    public static int abc_toolbar_collapse_description = 2131951700;
    /**
     * Stands alone between the abc_ run and the common_ run; its value does not continue either
     * run.
     */
    public static int androidx_startup = 2131951757;
    /**
     * Another consecutive run, rising by one per line from 2131951919 through 2131951936.
     */
    public static int common_google_play_services_enable_button = 2131951919;
    public static int common_google_play_services_enable_text = 2131951920;
    public static int common_google_play_services_enable_title = 2131951921;
    public static int common_google_play_services_install_button = 2131951922;
    public static int common_google_play_services_install_text = 2131951923;
    public static int common_google_play_services_install_title = 2131951924;
    public static int common_google_play_services_notification_channel_name = 2131951925;
    public static int common_google_play_services_notification_ticker = 2131951926;
    public static int common_google_play_services_unknown_issue = 2131951927;
    public static int common_google_play_services_unsupported_text = 2131951928;
    public static int common_google_play_services_update_button = 2131951929;
    public static int common_google_play_services_update_text = 2131951930;
    public static int common_google_play_services_update_title = 2131951931;
    public static int common_google_play_services_updating_text = 2131951932;
    public static int common_google_play_services_wear_update_text = 2131951933;
    public static int common_open_on_phone = 2131951934;
    public static int common_signin_button_text = 2131951935;
    public static int common_signin_button_text_long = 2131951936;
    /**
     * From here on the ids come in small runs with gaps between them. For example, the three
     * fallback_menu_item_ fields hold 2131952153, 2131952154 and 2131952155.
     */
    public static int copy_toast_msg = 2131952005;
    public static int fallback_menu_item_copy_link = 2131952153;
    public static int fallback_menu_item_open_in_browser = 2131952154;
    public static int fallback_menu_item_share_link = 2131952155;
    public static int fcm_fallback_notification_channel_label = 2131952183;
    public static int location_permission_missing_message = 2131952389;
    public static int location_permission_missing_title = 2131952390;
    public static int notification_permission_name_for_title = 2131952672;
    public static int notification_permission_settings_message = 2131952673;
    /**
     * The three permission_not_available_ fields also step by one, from 2131952752 to 2131952754.
     */
    public static int permission_not_available_message = 2131952752;
    public static int permission_not_available_open_settings_option = 2131952753;
    public static int permission_not_available_title = 2131952754;
    public static int search_menu_title = 2131952917;
    public static int status_bar_notification_info_overflow = 2131953034;
}
