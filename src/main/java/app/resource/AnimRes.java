/*
 * Holds named integer identifiers for animations in public static int fields, read by class name,
 * with each value larger than the one before it.
 */
package app.resource;

public abstract class AnimRes {
    public static int animate_zoom_enter = 2130771980;
    public static int animate_zoom_exit = 2130771981;
    public static int bounce_hint_language = 2130771982;
    public static int bounce_jump = 2130771983;
    public static int rotation = 2130772021;
    public static int scale_down = 2130772022;
    public static int scale_up = 2130772023;
    public static int slide_down = 2130772025;
    public static int slide_up = 2130772026;
}
