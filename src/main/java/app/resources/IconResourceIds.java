/*
 * Static int resource ids for icon drawables, among them sign-in button icons and text in light,
 * dark, focused, normal and disabled variants.
 */
package app.resources;

public abstract class IconResourceIds
{

    /**
     * These fields are not final, so they are not compile-time constants: code that uses them
     * reads the current value at run time, and any assignment changes what every reader sees.
     */
    public static int common_full_open_on_phone = 2131230889;
    public static int common_google_signin_btn_icon_dark = 2131230890;
    public static int common_google_signin_btn_icon_dark_focused = 2131230891;
    public static int common_google_signin_btn_icon_dark_normal = 2131230892;
    public static int common_google_signin_btn_icon_dark_normal_background = 2131230893;
    public static int common_google_signin_btn_icon_disabled = 2131230894;
    public static int common_google_signin_btn_icon_light = 2131230895;
    public static int common_google_signin_btn_icon_light_focused = 2131230896;
    public static int common_google_signin_btn_icon_light_normal = 2131230897;
    public static int common_google_signin_btn_icon_light_normal_background = 2131230898;
    public static int common_google_signin_btn_text_dark = 2131230899;
    public static int common_google_signin_btn_text_dark_focused = 2131230900;
    public static int common_google_signin_btn_text_dark_normal = 2131230901;
    public static int common_google_signin_btn_text_dark_normal_background = 2131230902;
    public static int common_google_signin_btn_text_disabled = 2131230903;
    public static int common_google_signin_btn_text_light = 2131230904;
    public static int common_google_signin_btn_text_light_focused = 2131230905;
    public static int common_google_signin_btn_text_light_normal = 2131230906;
    public static int common_google_signin_btn_text_light_normal_background = 2131230907;
    public static int googleg_disabled_color_18 = 2131230923;
    public static int googleg_standard_color_18 = 2131230924;

}
