/*
 * Holds a flat table of named integer identifiers, one public static int field per layout name,
 * which other classes read directly as LayoutIds.name. The class is abstract and declares no
 * methods, so it has no per-instance state and is used only through its static fields. None of the
 * fields is final, so none is a compile-time constant. The compiler doesn't inline them, each read
 * fetches the field's current value, and any class in the program can reassign one, which every
 * later reader then sees.
 */
package app.resource;

/**
 * Because the fields aren't constant expressions, they can't serve as case labels in a switch
 * statement, so code that branches on a layout identifier has to compare with if and else instead.
 */
public abstract class LayoutIds {
    /**
     * Values rise strictly in declaration order but leave gaps, so no identifier can be worked out
     * from its neighbour: activity_add_contact is 2131558430, yet the next field,
     * activity_blocked_number, is 2131558432, not 2131558431.
     */
    public static int activity_about_us = 2131558429;
    public static int activity_add_contact = 2131558430;
    public static int activity_blocked_number = 2131558432;
    public static int activity_call_details = 2131558433;
    public static int activity_call_history = 2131558434;
    public static int activity_call_new = 2131558435;
    public static int activity_conference = 2131558436;
    public static int activity_conference_new = 2131558437;
    public static int activity_dial = 2131558439;
    public static int activity_get_started = 2131558440;
    public static int activity_home = 2131558441;
    public static int activity_language_select = 2131558442;
    public static int activity_number_preview = 2131558444;
    public static int activity_other_setting = 2131558445;
    public static int activity_overlay_permission = 2131558446;
    public static int activity_permission = 2131558447;
    public static int activity_pick_contact = 2131558448;
    public static int activity_purchase = 2131558449;
    public static int activity_recent_call_detail = 2131558450;
    public static int activity_splash = 2131558451;
    public static int activity_view_all_call_history = 2131558452;
    public static int activity_web = 2131558453;
    /**
     * Names that share a prefix, such as the call_notification set, are separate fields with
     * separate values. Choosing one variant over another means naming that field, since this class
     * offers no lookup by prefix or suffix.
     */
    public static int call_notification = 2131558462;
    public static int call_notification_collapsed = 2131558463;
    public static int call_notification_new = 2131558464;
    public static int default_contact_app_dialog = 2131558466;
    public static int dialog_back_warning = 2131558483;
    public static int dialog_permission_desc_second_time = 2131558502;
    public static int dialog_rate_us = 2131558507;
    public static int fragment_audio_route_choose_dialog = 2131558530;
    public static int fragment_confirmation_dialog = 2131558531;
    public static int fragment_contact_pick_from_multiple = 2131558532;
    public static int fragment_contacts = 2131558533;
    public static int fragment_favorites = 2131558535;
    public static int fragment_get_started_intro = 2131558536;
    public static int fragment_get_started_permission = 2131558537;
    public static int fragment_image_picker = 2131558538;
    public static int fragment_information_dialog = 2131558539;
    public static int fragment_loading_dialog = 2131558540;
    public static int fragment_quick_message = 2131558543;
    public static int fragment_recent_call = 2131558544;
    public static int fragment_settings = 2131558546;
    public static int fragment_sim_selection_dialog = 2131558547;
    public static int item_audio_route = 2131558552;
    public static int item_blocked_contact = 2131558553;
    public static int item_call_log = 2131558556;
    public static int item_call_log_new = 2131558557;
    public static int item_conference_call = 2131558558;
    public static int item_conference_call_new = 2131558559;
    public static int item_contact = 2131558560;
    public static int item_contact_address = 2131558561;
    public static int item_contact_detail = 2131558562;
    public static int item_contact_email = 2131558563;
    public static int item_contact_event = 2131558564;
    public static int item_contact_phone_number = 2131558565;
    public static int item_contact_pick = 2131558566;
    public static int item_contact_website = 2131558567;
    public static int item_favorite_contact = 2131558572;
    public static int item_grid_favorite_contact = 2131558574;
    public static int item_header = 2131558575;
    public static int item_language = 2131558576;
    public static int item_linear_favorite_contact = 2131558577;
    public static int item_main_call_log = 2131558578;
    public static int item_quick_message = 2131558581;
    public static int item_search = 2131558583;
    public static int item_sim_card = 2131558585;
    public static int layout_banner_shimmer = 2131558587;
    public static int layout_big_native_ad_mob = 2131558588;
    public static int layout_calllog_filter = 2131558589;
    public static int layout_dial_pad = 2131558590;
    public static int layout_dialpad_new = 2131558591;
    public static int layout_language_big_native = 2131558592;
    public static int layout_list_type_file_list_native = 2131558593;
    public static int layout_no_data = 2131558594;
    public static int layout_sim_selection = 2131558595;
    public static int layout_simple_recycler_view = 2131558596;
    public static int layout_small_native_ad_mob = 2131558597;
    public static int layout_theme_selection = 2131558598;
    public static int list_item_caller = 2131558600;
    /**
     * The jump here, from 2131558600 to 2131558665, is the widest in the table and again shows
     * that a value can't be inferred from the field before it.
     */
    public static int raw_call_history_detail = 2131558665;
    public static int shimmer_native_with_media = 2131558671;
}
