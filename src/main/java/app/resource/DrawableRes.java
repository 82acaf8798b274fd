/*
 * Keeps a flat table of named integer identifiers for drawable entries as public static int
 * fields, read by name through the class without an instance. Values rise strictly from ads_icon
 * to touch_screen_svgrepo_com, so numeric order follows declaration order. Every field can be
 * assigned, which makes the table shared mutable state: a write from anywhere is seen by all later
 * reads. Because no field is a constant expression, none can serve as a switch case label. Names
 * worded alike are separate fields with separate numbers, and nothing here links one to another.
 */
package app.resource;

/**
 * Being abstract, it cannot be created with new, and it declares no methods, so its whole content
 * is the static fields below.
 */
public abstract class DrawableRes {
    public static int ads_icon = 2131230844;
    public static int bg_account_preview = 2131230847;
    /**
     * bg_button (2131230848) and bg_button1 (2131230849) are two fields with neighbouring values;
     * the trailing digit is only part of the name.
     */
    public static int bg_button = 2131230848;
    public static int bg_button1 = 2131230849;
    public static int bg_call = 2131230851;
    public static int bg_call_log = 2131230852;
    public static int bg_call_options = 2131230853;
    public static int bg_card_ads_shimmer = 2131230854;
    public static int bg_dialog_f5f5f5 = 2131230855;
    public static int bg_language_ad_install_btn = 2131230856;
    public static int bg_language_native_ad_attribute = 2131230857;
    public static int bg_language_option = 2131230858;
    public static int bg_ripple_round = 2131230859;
    public static int bg_rounded_corner_15 = 2131230861;
    public static int bg_rounded_corner_5 = 2131230862;
    public static int bg_search_panel = 2131230863;
    public static int bg_selected_language = 2131230864;
    public static int bg_toolbar_popup = 2131230865;
    public static int bg_top_rounded_corner = 2131230866;
    public static int bg_unselected_language = 2131230867;
    public static int bg_with_card_stroke = 2131230868;
    public static int bg_with_contact_details_item = 2131230869;
    public static int big_crown = 2131230870;
    public static int button_tooltip_hint = 2131230885;
    public static int circular_bg = 2131230887;
    public static int custom_ripple_dialer = 2131230909;
    public static int ic_about_us = 2131230927;
    public static int ic_add = 2131230928;
    public static int ic_add_call = 2131230930;
    public static int ic_add_call_screen = 2131230931;
    public static int ic_add_contact = 2131230932;
    public static int ic_add_contact_from_call = 2131230933;
    public static int ic_add_image = 2131230934;
    public static int ic_ads_consent = 2131230936;
    public static int ic_after_call = 2131230937;
    public static int ic_app_icon_notification = 2131230940;
    public static int ic_app_logo = 2131230941;
    public static int ic_app_notification = 2131230942;
    public static int ic_arrow_bottom_filled = 2131230944;
    public static int ic_arrow_end = 2131230945;
    public static int ic_attention = 2131230950;
    public static int ic_back = 2131230951;
    public static int ic_bg_call_screen = 2131230953;
    public static int ic_block_number = 2131230954;
    public static int ic_block_phone_premium = 2131230955;
    public static int ic_blocked = 2131230957;
    public static int ic_bluetooth_24 = 2131230958;
    public static int ic_bluetooth_audio_vector = 2131230959;
    public static int ic_bluetooth_call_screen = 2131230960;
    /**
     * ic_call starts a run of call icons. ic_call_accept (2131230965) and
     * ic_call_accept_notification (2131230966) are distinct, so using the notification variant
     * means naming that field explicitly.
     */
    public static int ic_call = 2131230963;
    public static int ic_call_accept = 2131230965;
    public static int ic_call_accept_notification = 2131230966;
    public static int ic_call_bg = 2131230971;
    public static int ic_call_blocked = 2131230972;
    public static int ic_call_cut = 2131230973;
    public static int ic_call_decline_notification = 2131230976;
    public static int ic_call_detail_block = 2131230977;
    public static int ic_call_detail_dial = 2131230978;
    public static int ic_call_detail_message = 2131230979;
    public static int ic_call_detail_video = 2131230980;
    public static int ic_call_end = 2131230981;
    public static int ic_call_external_received = 2131230982;
    public static int ic_call_filled = 2131230983;
    public static int ic_call_history = 2131230984;
    public static int ic_call_hold_call_screen = 2131230985;
    public static int ic_call_incoming = 2131230986;
    public static int ic_call_log_permission = 2131230987;
    public static int ic_call_missed = 2131230988;
    public static int ic_call_outgoing = 2131230989;
    public static int ic_call_rejected = 2131230990;
    public static int ic_call_split_vector = 2131230991;
    public static int ic_call_voicemail = 2131230992;
    public static int ic_camera_pick = 2131230993;
    public static int ic_check = 2131230996;
    /**
     * ic_checkbox_checked and ic_checkbox_unchecked hold 2131230999 and 2131231000, one apart, as
     * do ic_radio_checked and ic_radio_unchecked at 2131231227 and 2131231228. Code that toggles a
     * state picks one field or the other by name.
     */
    public static int ic_checkbox_checked = 2131230999;
    public static int ic_checkbox_unchecked = 2131231000;
    public static int ic_close = 2131231010;
    public static int ic_conference_user_placeholder = 2131231014;
    public static int ic_contact = 2131231015;
    public static int ic_contact_info = 2131231016;
    public static int ic_contact_permission = 2131231017;
    public static int ic_contact_person = 2131231018;
    /**
     * The tab icon pairs run selected then unselected with values one apart, for example
     * ic_contacts_selected 2131231019 and ic_contacts_unselected 2131231020. The same pattern
     * holds for favorites, recent and settings further down, and the selector_ fields near the end
     * are separate entries again.
     */
    public static int ic_contacts_selected = 2131231019;
    public static int ic_contacts_unselected = 2131231020;
    public static int ic_default_profile = 2131231023;
    public static int ic_delete = 2131231024;
    /**
     * ic_detail_block (2131231028) and ic_detail_unblock (2131231029) are separate from
     * ic_call_detail_block (2131230977) and ic_block_number (2131230954); each name resolves to
     * its own number.
     */
    public static int ic_detail_block = 2131231028;
    public static int ic_detail_unblock = 2131231029;
    public static int ic_device = 2131231030;
    public static int ic_dial = 2131231031;
    public static int ic_dial_number = 2131231032;
    public static int ic_dial_pad = 2131231033;
    public static int ic_dial_pad_call_screen = 2131231034;
    public static int ic_edit = 2131231038;
    public static int ic_email = 2131231041;
    /**
     * ic_empty_star, ic_favourite_star, ic_filled_star, ic_star_favorite and ic_un_favourite are
     * five different fields with five different values, from 2131231043 up to 2131231273. Similar
     * wording does not make them aliases.
     */
    public static int ic_empty_star = 2131231043;
    public static int ic_event = 2131231044;
    public static int ic_favorites_selected = 2131231047;
    public static int ic_favorites_unselected = 2131231048;
    public static int ic_favourite_star = 2131231049;
    public static int ic_feedback = 2131231050;
    public static int ic_filled_star = 2131231091;
    public static int ic_gallery_pick = 2131231137;
    public static int ic_grid_layout_type = 2131231140;
    public static int ic_group = 2131231141;
    public static int ic_headset_vector = 2131231143;
    public static int ic_history = 2131231146;
    public static int ic_info = 2131231147;
    public static int ic_keypad = 2131231150;
    public static int ic_language = 2131231152;
    /**
     * This ic_launcher_background holds 2131231153, and ColorRes has a field of the same name
     * holding 2131099841. Static-importing both makes the bare name ambiguous, and the two values
     * are not interchangeable.
     */
    public static int ic_launcher_background = 2131231153;
    public static int ic_launcher_foreground = 2131231154;
    public static int ic_linear_layout_type = 2131231155;
    public static int ic_location = 2131231158;
    public static int ic_merge = 2131231165;
    public static int ic_message = 2131231166;
    public static int ic_message_filled = 2131231168;
    public static int ic_microphone_off_vector = 2131231169;
    public static int ic_more_vertical = 2131231175;
    public static int ic_mute = 2131231183;
    public static int ic_mute_call_screen = 2131231184;
    public static int ic_no_ads = 2131231187;
    public static int ic_note = 2131231188;
    public static int ic_notification_permission = 2131231190;
    public static int ic_organization = 2131231192;
    public static int ic_other_setting = 2131231197;
    public static int ic_overlay_permission = 2131231198;
    public static int ic_pause_vector = 2131231201;
    public static int ic_person_add = 2131231204;
    /**
     * The six fields starting with ic_phone_, from ic_phone_down_red_vector to ic_phone_vector,
     * hold consecutive values 2131231207 to 2131231212.
     */
    public static int ic_phone_down_red_vector = 2131231207;
    public static int ic_phone_down_vector = 2131231208;
    public static int ic_phone_green_vector = 2131231209;
    public static int ic_phone_one_vector = 2131231210;
    public static int ic_phone_two_vector = 2131231211;
    public static int ic_phone_vector = 2131231212;
    public static int ic_premium_crown = 2131231219;
    public static int ic_privacy_policy = 2131231223;
    public static int ic_pro_bg = 2131231224;
    public static int ic_quick_message_down = 2131231226;
    public static int ic_radio_checked = 2131231227;
    public static int ic_radio_unchecked = 2131231228;
    public static int ic_rate_us = 2131231229;
    public static int ic_recent_selected = 2131231230;
    public static int ic_recent_unselected = 2131231231;
    public static int ic_remove_dialed_number = 2131231234;
    public static int ic_remove_pic = 2131231235;
    public static int ic_search = 2131231240;
    public static int ic_settings_selected = 2131231248;
    public static int ic_settings_unselected = 2131231249;
    public static int ic_share = 2131231250;
    public static int ic_share_app = 2131231251;
    /**
     * ic_sim (2131231253) and ic_sim_1 (2131231254) are two separate fields with neighbouring
     * values.
     */
    public static int ic_sim = 2131231253;
    public static int ic_sim_1 = 2131231254;
    public static int ic_speaker = 2131231260;
    public static int ic_speaker_call_screen = 2131231261;
    public static int ic_star_favorite = 2131231262;
    public static int ic_support_twenty_four = 2131231266;
    public static int ic_swap = 2131231267;
    public static int ic_swap_calls_24 = 2131231268;
    public static int ic_terms_condition = 2131231270;
    public static int ic_theme = 2131231271;
    public static int ic_un_favourite = 2131231273;
    public static int ic_unlock_feature = 2131231277;
    /**
     * ic_user and ic_user_big sit one apart at 2131231279 and 2131231280, separate from
     * ic_default_profile, ic_contact_person and img_user_placeholder.
     */
    public static int ic_user = 2131231279;
    public static int ic_user_big = 2131231280;
    public static int ic_video_call = 2131231282;
    public static int ic_video_call_filled = 2131231283;
    public static int ic_volume_down_vector = 2131231285;
    public static int ic_volume_up_vector = 2131231286;
    public static int ic_website = 2131231288;
    public static int icn_incoming_speaker = 2131231290;
    public static int img_best_rating_indicator = 2131231292;
    /**
     * img_close (2131231294), ic_close (2131231010) and purchase_close (2131231402) are three
     * separate fields, so picking a close icon means naming the exact one.
     */
    public static int img_close = 2131231294;
    public static int img_empty_block_number = 2131231297;
    public static int img_favourite_no_data = 2131231298;
    public static int img_get_started = 2131231299;
    public static int img_no_data = 2131231300;
    public static int img_no_data_new = 2131231301;
    public static int img_permission_set = 2131231302;
    public static int img_rate_app = 2131231303;
    /**
     * img_rating1 through img_rating5 are five consecutive values, 2131231304 to 2131231308, so
     * rating n holds 2131231303 plus n, for example img_rating3 equals 2131231306. Code that
     * computes the value from n instead of naming the field would depend on that spacing staying
     * intact.
     */
    public static int img_rating1 = 2131231304;
    public static int img_rating2 = 2131231305;
    public static int img_rating3 = 2131231306;
    public static int img_rating4 = 2131231307;
    public static int img_rating5 = 2131231308;
    public static int img_splash_intro_icon = 2131231309;
    public static int img_user_placeholder = 2131231310;
    public static int img_warning = 2131231311;
    public static int language_ads_icon = 2131231320;
    public static int phone_call = 2131231395;
    public static int pill_background = 2131231398;
    public static int place_holder_image = 2131231399;
    public static int purchase_background = 2131231401;
    public static int purchase_close = 2131231402;
    public static int ripple_bg_round_circle_whitish = 2131231405;
    public static int round_circle = 2131231410;
    public static int round_circle_blu = 2131231411;
    public static int rounded_button_bg = 2131231417;
    public static int selector_btn_bg_color = 2131231422;
    public static int selector_button_color = 2131231423;
    public static int selector_check_box_button = 2131231424;
    public static int selector_contacts = 2131231427;
    public static int selector_favorites = 2131231428;
    public static int selector_radio_button = 2131231429;
    public static int selector_recent = 2131231430;
    public static int selector_rounded_check_box_button = 2131231431;
    public static int selector_settings = 2131231432;
    public static int switch_thumb = 2131231434;
    /**
     * touch_screen_svgrepo_com closes the list with the largest value, 2131231441. A field added
     * after it keeps declaration and numeric order aligned only if its value is larger.
     */
    public static int touch_screen_svgrepo_com = 2131231441;
}
