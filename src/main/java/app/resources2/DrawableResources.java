/*
 * Holds a fixed table of named integer identifiers for drawable images, icons, backgrounds and
 * selectors, exposed as public static int fields. The class has no methods or state beyond these
 * fields, so callers read a value by naming the field on the class. Each value is set once, when
 * the class is initialised, and stays put unless other code assigns to it. Read in declaration
 * order, the values rise strictly and the names are in ASCII order, so each value's position
 * matches its name's place in that sort.
 */
package app.resources2;

/**
 * Declared abstract with no abstract members, so it cannot be instantiated with new; it serves
 * only as a holder for static fields, which need no instance.
 */
public abstract class DrawableResources {
    /**
     * None of the fields is final, so none is a compile-time constant: they cannot appear as case
     * labels in a switch, and any code can reassign them. Since they are also not volatile, a
     * write from one thread is not guaranteed to be seen by another without synchronization. The
     * values have gaps between neighbours, for example 2131230840 here and 2131230871 on the next
     * field, so two names being adjacent does not mean their values differ by one.
     */
    public static int actionmenu_background = 2131230840;
    public static int black_dialog_background = 2131230871;
    public static int bottom_sheet_bg = 2131230872;
    public static int bottom_sheet_bg_black = 2131230873;
    public static int button_background = 2131230882;
    public static int button_background_rounded = 2131230883;
    public static int button_background_stroke = 2131230884;
    public static int circle_background = 2131230886;
    public static int color_picker_circle = 2131230888;
    public static int dialog_bg = 2131230915;
    public static int dialog_you_background = 2131230916;
    public static int divider = 2131230917;
    public static int gradient_background = 2131230925;
    public static int gradient_background_flipped = 2131230926;
    /**
     * From here the ic_ prefixed names start, and their values keep rising from 2131230935. Any
     * new field should keep both the name order and the value order, so that a reader can still
     * rely on the two matching.
     */
    public static int ic_add_person_vector = 2131230935;
    public static int ic_arrow_left_vector = 2131230946;
    public static int ic_arrow_right_vector = 2131230947;
    public static int ic_article_vector = 2131230948;
    public static int ic_attach_file_vector = 2131230949;
    public static int ic_bell_vector = 2131230952;
    public static int ic_block_vector = 2131230956;
    public static int ic_business_vector = 2131230961;
    public static int ic_camera_vector = 2131230994;
    public static int ic_change_view_vector = 2131230995;
    public static int ic_check_circle_vector = 2131230997;
    public static int ic_check_vector = 2131230998;
    public static int ic_chevron_left_vector = 2131231002;
    public static int ic_chevron_right_unpadded_vector = 2131231003;
    public static int ic_chevron_right_vector = 2131231004;
    public static int ic_clear_vector = 2131231006;
    public static int ic_clock_filled_vector = 2131231008;
    public static int ic_clock_vector = 2131231009;
    public static int ic_code_vector = 2131231012;
    public static int ic_column_count_vector = 2131231013;
    public static int ic_copy_vector = 2131231021;
    public static int ic_cross_vector = 2131231022;
    public static int ic_delete_vector = 2131231027;
    public static int ic_dialpad_vector = 2131231035;
    public static int ic_dollar_vector = 2131231036;
    public static int ic_drag_handle_vector = 2131231037;
    public static int ic_edit_vector = 2131231040;
    public static int ic_face_vector = 2131231045;
    public static int ic_facebook_vector = 2131231046;
    /**
     * The ic_file_ entries from here to ic_file_zip form one unbroken run of 40 consecutive
     * values, 2131231051 through 2131231090 (2131231051 + 39). Nothing in the class enforces that
     * run, because any field can be reassigned, so code should look up each value through its
     * field rather than computing it from an offset.
     */
    public static int ic_file_aep = 2131231051;
    public static int ic_file_ai = 2131231052;
    public static int ic_file_avi = 2131231053;
    public static int ic_file_css = 2131231054;
    public static int ic_file_csv = 2131231055;
    public static int ic_file_dbf = 2131231056;
    public static int ic_file_doc = 2131231057;
    public static int ic_file_dwg = 2131231058;
    public static int ic_file_exe = 2131231059;
    public static int ic_file_fla = 2131231060;
    public static int ic_file_flv = 2131231061;
    /**
     * ic_file_generic sits inside the run in its alphabetical place, at 2131231062, between
     * ic_file_flv at 2131231061 and ic_file_html at 2131231063, rather than apart from the other
     * file icons.
     */
    public static int ic_file_generic = 2131231062;
    public static int ic_file_html = 2131231063;
    public static int ic_file_ics = 2131231064;
    public static int ic_file_indd = 2131231065;
    public static int ic_file_iso = 2131231066;
    public static int ic_file_jpg = 2131231067;
    public static int ic_file_js = 2131231068;
    public static int ic_file_json = 2131231069;
    public static int ic_file_m4a = 2131231070;
    public static int ic_file_mp3 = 2131231071;
    public static int ic_file_mp4 = 2131231072;
    public static int ic_file_ogg = 2131231073;
    public static int ic_file_pdf = 2131231074;
    public static int ic_file_plproj = 2131231075;
    public static int ic_file_png = 2131231076;
    public static int ic_file_ppt = 2131231077;
    public static int ic_file_prproj = 2131231078;
    public static int ic_file_psd = 2131231079;
    public static int ic_file_rtf = 2131231080;
    public static int ic_file_sesx = 2131231081;
    public static int ic_file_sql = 2131231082;
    public static int ic_file_svg = 2131231083;
    public static int ic_file_txt = 2131231084;
    public static int ic_file_vcf = 2131231085;
    public static int ic_file_wav = 2131231086;
    public static int ic_file_wmv = 2131231087;
    public static int ic_file_xls = 2131231088;
    public static int ic_file_xml = 2131231089;
    public static int ic_file_zip = 2131231090;
    public static int ic_filter_vector = 2131231092;
    public static int ic_fingerprint_vector = 2131231093;
    /**
     * The ic_flag_ entries from here to ic_flag_welsh_vector make a second unbroken run of 40
     * values, 2131231094 through 2131231133. Three Chinese variants sit side by side at
     * 2131231099, 2131231100 and 2131231101, distinguished only by the suffixes cn, hk and tw.
     */
    public static int ic_flag_arabic_vector = 2131231094;
    public static int ic_flag_azerbaijani_vector = 2131231095;
    public static int ic_flag_basque_vector = 2131231096;
    public static int ic_flag_bengali_vector = 2131231097;
    public static int ic_flag_catalan_vector = 2131231098;
    public static int ic_flag_chinese_cn_vector = 2131231099;
    public static int ic_flag_chinese_hk_vector = 2131231100;
    public static int ic_flag_chinese_tw_vector = 2131231101;
    public static int ic_flag_croatian_vector = 2131231102;
    public static int ic_flag_czech_vector = 2131231103;
    public static int ic_flag_danish_vector = 2131231104;
    public static int ic_flag_dutch_vector = 2131231105;
    public static int ic_flag_finnish_vector = 2131231106;
    public static int ic_flag_french_vector = 2131231107;
    public static int ic_flag_galician_vector = 2131231108;
    public static int ic_flag_german_vector = 2131231109;
    public static int ic_flag_greek_vector = 2131231110;
    public static int ic_flag_hebrew_vector = 2131231111;
    public static int ic_flag_hindi_vector = 2131231112;
    public static int ic_flag_hungarian_vector = 2131231113;
    public static int ic_flag_indonesian_vector = 2131231114;
    public static int ic_flag_italian_vector = 2131231115;
    public static int ic_flag_japanese_vector = 2131231116;
    public static int ic_flag_korean_vector = 2131231117;
    public static int ic_flag_lithuanian_vector = 2131231118;
    public static int ic_flag_nepali_vector = 2131231119;
    public static int ic_flag_norwegian_vector = 2131231120;
    public static int ic_flag_persian_vector = 2131231121;
    public static int ic_flag_polish_vector = 2131231122;
    public static int ic_flag_portuguese_vector = 2131231123;
    public static int ic_flag_romanian_vector = 2131231124;
    public static int ic_flag_russian_vector = 2131231125;
    public static int ic_flag_slovak_vector = 2131231126;
    public static int ic_flag_slovenian_vector = 2131231127;
    public static int ic_flag_spanish_vector = 2131231128;
    public static int ic_flag_swedish_vector = 2131231129;
    public static int ic_flag_tamil_vector = 2131231130;
    public static int ic_flag_turkish_vector = 2131231131;
    public static int ic_flag_ukrainian_vector = 2131231132;
    public static int ic_flag_welsh_vector = 2131231133;
    /**
     * Sorting is by raw character code, which is why ic_folder_open_vector at 2131231134 comes
     * before ic_folder_outline_vector at 2131231135, and ic_folder_vector follows at 2131231136.
     */
    public static int ic_folder_open_vector = 2131231134;
    public static int ic_folder_outline_vector = 2131231135;
    public static int ic_folder_vector = 2131231136;
    public static int ic_github_vector = 2131231138;
    public static int ic_google_play_vector = 2131231139;
    public static int ic_group_circle_bg = 2131231142;
    public static int ic_heart_vector = 2131231144;
    public static int ic_hide_vector = 2131231145;
    public static int ic_info_vector = 2131231148;
    public static int ic_label_vector = 2131231151;
    public static int ic_link_vector = 2131231156;
    public static int ic_lock_outlined_vector = 2131231159;
    public static int ic_lock_vector = 2131231160;
    public static int ic_mail_vector = 2131231164;
    public static int ic_microphone_vector = 2131231170;
    public static int ic_minus_circle_vector = 2131231171;
    public static int ic_minus_vector = 2131231172;
    public static int ic_move_to_bottom_vector = 2131231176;
    public static int ic_move_to_top_vector = 2131231177;
    public static int ic_move_vector = 2131231178;
    public static int ic_next_outline_vector = 2131231185;
    public static int ic_next_vector = 2131231186;
    public static int ic_orientation_auto_vector = 2131231193;
    public static int ic_orientation_landscape_vector = 2131231194;
    public static int ic_orientation_portrait_vector = 2131231195;
    public static int ic_pause_crossed_vector = 2131231199;
    public static int ic_pause_outline_vector = 2131231200;
    public static int ic_pause_vector = 2131231201;
    public static int ic_people_outline_vector = 2131231202;
    public static int ic_people_vector = 2131231203;
    public static int ic_person_outline_vector = 2131231205;
    public static int ic_person_vector = 2131231206;
    public static int ic_phone_one_vector = 2131231210;
    public static int ic_phone_two_vector = 2131231211;
    public static int ic_phone_vector = 2131231212;
    public static int ic_pin_filled_vector = 2131231213;
    public static int ic_pin_vector = 2131231214;
    public static int ic_place_vector = 2131231215;
    public static int ic_play_outline_vector = 2131231216;
    public static int ic_play_vector = 2131231217;
    public static int ic_plus_vector = 2131231218;
    /**
     * Underscore sorts before lowercase letters, which is why ic_prev_outline_vector at 2131231220
     * comes ahead of ic_previous_vector at 2131231221.
     */
    public static int ic_prev_outline_vector = 2131231220;
    public static int ic_previous_vector = 2131231221;
    public static int ic_print_vector = 2131231222;
    public static int ic_question_mark_vector = 2131231225;
    public static int ic_reddit_vector = 2131231232;
    public static int ic_redo_vector = 2131231233;
    public static int ic_rename_vector = 2131231236;
    public static int ic_reset_vector = 2131231237;
    public static int ic_save_vector = 2131231238;
    public static int ic_sd_card_vector = 2131231239;
    public static int ic_search_vector = 2131231242;
    public static int ic_select_all_vector = 2131231243;
    public static int ic_send_vector = 2131231245;
    public static int ic_set_as_vector = 2131231246;
    public static int ic_settings_cog_vector = 2131231247;
    public static int ic_share_vector = 2131231252;
    public static int ic_sim_vector = 2131231255;
    public static int ic_simple_phone_vector = 2131231256;
    public static int ic_sms_vector = 2131231257;
    public static int ic_snooze_vector = 2131231258;
    public static int ic_sort_vector = 2131231259;
    public static int ic_star_outline_vector = 2131231263;
    public static int ic_star_vector = 2131231264;
    public static int ic_stop_vector = 2131231265;
    public static int ic_telegram_vector = 2131231269;
    public static int ic_three_dots_vector = 2131231272;
    public static int ic_undo_vector = 2131231275;
    public static int ic_unhide_vector = 2131231276;
    public static int ic_usb_vector = 2131231278;
    public static int ic_vibrate_vector = 2131231281;
    public static int ic_view_contact_details_vector = 2131231284;
    /**
     * The img_ prefixed values jump ahead of the last ic_ value: 2131231284 for
     * ic_view_contact_details_vector becomes 2131231295 here.
     */
    public static int img_color_picker_hue = 2131231295;
    /**
     * The five img_write_storage entries run from 2131231312 to 2131231316 with no gaps. The
     * variants, marked by the suffixes create_doc_sdk_30, otg, sd and sdk_30, sort after the plain
     * name because each begins with an underscore after the shared stem.
     */
    public static int img_write_storage = 2131231312;
    public static int img_write_storage_create_doc_sdk_30 = 2131231313;
    public static int img_write_storage_otg = 2131231314;
    public static int img_write_storage_sd = 2131231315;
    public static int img_write_storage_sdk_30 = 2131231316;
    /**
     * After the img_ group the values jump from 2131231316 to 2131231398. The remaining
     * background, ripple, selector and widget fields then continue strictly upward to the end of
     * the class.
     */
    public static int pill_background = 2131231398;
    public static int popup_menu_bg_you = 2131231400;
    /**
     * The six ripple_ entries run from 2131231403 to 2131231409 with one gap. The value 2131231405
     * is not used, between ripple_background and ripple_bottom_corners.
     */
    public static int ripple_all_corners = 2131231403;
    public static int ripple_background = 2131231404;
    public static int ripple_bottom_corners = 2131231406;
    public static int ripple_selector_background = 2131231407;
    public static int ripple_selector_you_background = 2131231408;
    public static int ripple_top_corners = 2131231409;
    public static int search_menu_background = 2131231418;
    public static int section_holder_stroke = 2131231419;
    /**
     * selector at 2131231421 is followed by selector_clickable at 2131231425, and 2131231422 to
     * 2131231424 have no field here. selector_clickable_you then takes the very next value,
     * 2131231426.
     */
    public static int selector = 2131231421;
    public static int selector_clickable = 2131231425;
    public static int selector_clickable_you = 2131231426;
    public static int shortcut_plus = 2131231433;
    public static int top_popup_menu_bg_dark = 2131231439;
    public static int top_popup_menu_bg_light = 2131231440;
    /**
     * transparent_button and transparent_button_pressed hold the neighbouring values 2131231442
     * and 2131231443, and the pressed variant sorts second because of its longer name.
     */
    public static int transparent_button = 2131231442;
    public static int transparent_button_pressed = 2131231443;
    /**
     * The last two fields, 2131231463 and 2131231464, are the highest values in the class. A field
     * added after them must use a larger value to keep the ascending order.
     */
    public static int widget_config_seekbar_background = 2131231463;
    public static int widget_round_background = 2131231464;
}
