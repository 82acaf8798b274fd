/*
 * Pairs two integer arrays with index fields named after each array, so an entry is read as
 * BaseRatingBar[BaseRatingBar_srb_numStars]; that is index 6, which yields 2130969681.
 */
package app.resource;

public abstract class StyleableIds {
    /**
     * Having no initializer, this field and RippleBackground_rb_color take Java's default of 0,
     * the first index of their arrays.
     */
    public static int BaseRatingBar_srb_clearRatingEnabled;
    public static int BaseRatingBar_srb_clickable = 1;
    public static int BaseRatingBar_srb_drawableEmpty = 2;
    public static int BaseRatingBar_srb_drawableFilled = 3;
    public static int BaseRatingBar_srb_isIndicator = 4;
    public static int BaseRatingBar_srb_minimumStars = 5;
    public static int BaseRatingBar_srb_numStars = 6;
    public static int BaseRatingBar_srb_rating = 7;
    public static int BaseRatingBar_srb_scrollable = 8;
    public static int BaseRatingBar_srb_starHeight = 9;
    public static int BaseRatingBar_srb_starPadding = 10;
    public static int BaseRatingBar_srb_starWidth = 11;
    public static int BaseRatingBar_srb_stepSize = 12;
    public static int RippleBackground_rb_color;
    public static int RippleBackground_rb_duration = 1;
    public static int RippleBackground_rb_radius = 2;
    public static int RippleBackground_rb_rippleAmount = 3;
    public static int RippleBackground_rb_scale = 4;
    public static int RippleBackground_rb_strokeWidth = 5;
    public static int RippleBackground_rb_type = 6;
    /**
     * Thirteen entries cover the srb_ indices 0 to 12.
     */
    public static int[] BaseRatingBar = {2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680,
            2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687};
    /**
     * Seven entries match the rb_ indices 0 to 6; index 7 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] RippleBackground = {2130969570, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575,
            2130969576};
}
