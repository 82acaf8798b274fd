/*
 * Names seven integer identifiers for fonts as static int fields, consecutive from 2131296256 to
 * 2131296262.
 */
package app.resource;

public abstract class FontRes {
    public static int breeze_sans_regular = 2131296256;
    public static int roboto_medium = 2131296257;
    public static int rubik_bold = 2131296258;
    public static int rubik_light = 2131296259;
    public static int rubik_medium = 2131296260;
    public static int rubik_regular = 2131296261;
    public static int rubik_semi_bold = 2131296262;
}
