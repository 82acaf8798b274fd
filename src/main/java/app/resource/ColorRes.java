/*
 * Maps colour names to integer identifiers through public static int fields, which other code
 * reads as ColorRes.name without creating an instance. Values rise strictly from the first field
 * to the last, so declaration order and numeric order agree. None of the fields is final. Each is
 * a variable set once when the class initializes, and an assignment anywhere changes the value
 * that every later reader sees.
 */
package app.resource;

/**
 * Being abstract, the class cannot be created with new, and it declares no methods, so everything
 * it offers is the static fields below.
 */
public abstract class ColorRes {
    /**
     * These fields are not constant expressions because they lack final, so none can be a case
     * label in a switch; compare them with == instead.
     */
    public static int ad_desc_color = 2131099676;
    public static int ads_background_color = 2131099677;
    public static int ads_banner_bg = 2131099678;
    public static int ads_banner_bg_b1 = 2131099679;
    public static int bg_default_dialog = 2131099689;
    public static int bg_dialer_pad_call = 2131099690;
    public static int bg_language_item_color = 2131099691;
    public static int bg_navigation_drawer_item_color = 2131099692;
    public static int bg_permission = 2131099693;
    public static int bg_popup_color = 2131099694;
    /**
     * black and blackFinal are two separate fields with values 2131099696 and 2131099697, and
     * blackFinal is just as reassignable as any other field here.
     */
    public static int black = 2131099696;
    public static int blackFinal = 2131099697;
    public static int black_and_white1 = 2131099698;
    public static int bottom_menu_color = 2131099699;
    public static int bottom_navigation_icon_color = 2131099700;
    public static int bottom_option_text_color = 2131099701;
    public static int btn_disable_color = 2131099713;
    public static int btn_disable_text_color = 2131099714;
    public static int c_0086FF = 2131099717;
    public static int c_323232 = 2131099718;
    public static int c_66000000 = 2131099719;
    public static int c_969696 = 2131099720;
    public static int c_DCDCDC = 2131099721;
    public static int c_E6F3F9 = 2131099722;
    public static int c_dialog_bg = 2131099723;
    public static int call_details_red = 2131099724;
    public static int call_details_secondary_color = 2131099725;
    public static int call_log_dial_icon_color = 2131099726;
    public static int call_recent_stroke = 2131099729;
    public static int card_color = 2131099730;
    public static int card_stroke_color = 2131099731;
    public static int close_icon_color = 2131099736;
    public static int colorWhite1 = 2131099738;
    public static int color_grey_dark1 = 2131099740;
    public static int contact_detail_divider_color = 2131099755;
    public static int contact_preview_bg1 = 2131099756;
    public static int danger = 2131099757;
    public static int default_bg = 2131099763;
    /**
     * description_gray (2131099768) and description_gray_color (2131099769) are distinct fields,
     * as are gray_description_color and subtitle_gray_color; changing one leaves the others as
     * they were.
     */
    public static int description_gray = 2131099768;
    public static int description_gray_color = 2131099769;
    public static int detail_title = 2131099808;
    public static int dialog_description_color = 2131099809;
    public static int dialog_negative_button_text_color = 2131099810;
    public static int drawer_icon_color = 2131099819;
    public static int error = 2131099820;
    public static int expanded_call_log_bg_color = 2131099823;
    public static int gntAdGreen1 = 2131099826;
    public static int gray_back1 = 2131099830;
    public static int gray_back2 = 2131099831;
    public static int gray_description_color = 2131099832;
    public static int gray_text = 2131099833;
    public static int header_color = 2131099835;
    public static int hint_text_color = 2131099839;
    /**
     * This ic_launcher_background holds 2131099841, while DrawableRes has a field of the same name
     * holding 2131231153. The two are not interchangeable, and static-importing both makes the
     * bare name ambiguous.
     */
    public static int ic_launcher_background = 2131099841;
    public static int info = 2131099842;
    public static int item_detail_bg = 2131099843;
    public static int item_stroke = 2131099844;
    public static int language_item_title_color = 2131099845;
    public static int language_stroke_color = 2131099846;
    public static int lavender = 2131099847;
    public static int lavender_bg = 2131099848;
    public static int lavender_bg1 = 2131099849;
    public static int lightTransparent = 2131099850;
    public static int light_green = 2131099851;
    public static int light_primary_color = 2131099853;
    public static int light_red = 2131099854;
    /**
     * The sequence steps from 2131099854 on light_red to 2131100290 here. Nothing in these fields
     * requires neighbouring names to have neighbouring values.
     */
    public static int main_back1 = 2131100290;
    public static int material3_bottom_navigation_color = 2131100291;
    public static int material3_bottom_navigation_icon_color = 2131100292;
    public static int material3_bottom_navigation_unselected_icon_color = 2131100293;
    public static int material3_indicator = 2131100294;
    public static int md_green_400 = 2131100599;
    public static int md_green_700 = 2131100605;
    public static int md_grey_black = 2131100626;
    public static int md_red = 2131100763;
    public static int md_red_400 = 2131100770;
    public static int md_red_700 = 2131100776;
    public static int more_option_back = 2131100820;
    public static int no_data_description_color = 2131100876;
    public static int primary_color = 2131100889;
    public static int profile_border_color = 2131100898;
    public static int progressbar_track_color = 2131100899;
    public static int red = 2131100904;
    public static int ripple_foreground = 2131100905;
    public static int search_bg_color = 2131100908;
    public static int secondary_text = 2131100909;
    public static int selected_color = 2131100915;
    public static int selected_item_color = 2131100916;
    /**
     * The selector_ entries share the plain int type with every other colour, so the type alone
     * does not tell a selector apart from a single colour entry.
     */
    public static int selector_call_option = 2131100917;
    public static int selector_item_bg = 2131100918;
    public static int selector_language_item_title_color = 2131100919;
    public static int selector_menu_text_color = 2131100920;
    public static int selector_switch_track_color = 2131100921;
    public static int setting_icon_color = 2131100922;
    public static int setting_subtitle_color = 2131100923;
    /**
     * shim_back (2131100924) and shimmer_back (2131100925) are two independent fields, so an edit
     * to one does not carry over to the other.
     */
    public static int shim_back = 2131100924;
    public static int shimmer_back = 2131100925;
    public static int silver1 = 2131100926;
    public static int step_dot_color = 2131100927;
    public static int stockeCard = 2131100928;
    public static int stroke_color = 2131100929;
    public static int subtitle_gray_color = 2131100930;
    public static int success = 2131100931;
    public static int swipeoption_blue = 2131100932;
    public static int tab_back_color = 2131100939;
    public static int tab_indicator_color = 2131100940;
    public static int text_color = 2131100943;
    public static int text_field_text_box_color = 2131100944;
    public static int text_field_text_box_stroke_color = 2131100945;
    public static int text_hint_color = 2131100946;
    public static int theme_color = 2131100948;
    public static int txt_black = 2131100961;
    public static int unselected_title_color = 2131100987;
    public static int view_bg_color = 2131100990;
    public static int warning = 2131100991;
    /**
     * white closes the list with the largest value, 2131100992. A field added after it keeps
     * declaration and numeric order aligned only if its value is larger.
     */
    public static int white = 2131100992;
}
