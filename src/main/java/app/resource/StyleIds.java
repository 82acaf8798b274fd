/*
 * Maps style and theme names to integer identifiers through public static int fields that other
 * classes read by name. As in the layout and string tables, the fields are not final, so each read
 * returns the current value and none of them can be a switch case label.
 */
package app.resource;

public abstract class StyleIds {
    public static int AperoAppTheme_Ads = 2132017164;
    /**
     * Unlike the layout and string tables, values here don't follow declaration order:
     * AppTheme_PopupOverlay is 2132017453, while the next field, App_Custom_Indicator, is lower at
     * 2132017165, so code must not assume sorted values.
     */
    public static int AppTheme_PopupOverlay = 2132017453;
    public static int App_Custom_Indicator = 2132017165;
    public static int BottomNavigationStyle = 2132017809;
    public static int BottomNavigationViewActiveTextStyle = 2132017810;
    public static int BottomNavigationViewInActiveTextStyle = 2132017811;
    public static int DialogAnimationZoom = 2132017820;
    public static int RoundedCornersDialog = 2132017881;
    public static int Theme_PhoneCall = 2132018200;
    public static int Theme_Splash = 2132018201;
    public static int Widget_App_TextInputLayout = 2132018327;
    /**
     * From here the lower-case names take a separate, higher run of values, from 2132018715 up to
     * 2132018741.
     */
    public static int bottom_menu_theme = 2132018715;
    public static int bottom_option_style = 2132018716;
    public static int call_detail_option_style = 2132018717;
    public static int circular_imageview = 2132018718;
    public static int custom_dialog = 2132018719;
    public static int dial_pad_main_number_call_style = 2132018720;
    public static int dial_pad_main_number_style = 2132018721;
    public static int dial_pad_main_style = 2132018722;
    public static int dial_pad_sub_number_call_style = 2132018723;
    public static int dial_pad_sub_number_style = 2132018724;
    public static int home_bottom_option_style = 2132018725;
    public static int home_navigation_item_style = 2132018726;
    public static int home_web_options_style = 2132018727;
    public static int loading_dialog = 2132018728;
    public static int materialSwitchStyle = 2132018729;
    public static int permission_description = 2132018730;
    public static int permission_title_style = 2132018731;
    public static int rawDialerLoutStyle = 2132018732;
    public static int rawDialerTextSubTitleStyle = 2132018733;
    public static int rawDialerTextTitleStyle = 2132018734;
    public static int rounded_corner_15_imageview = 2132018736;
    public static int scroller_text_Style = 2132018737;
    public static int splash_button_style = 2132018738;
    public static int style_call_option = 2132018739;
    public static int toolbar_title = 2132018741;
}
