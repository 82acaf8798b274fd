/*
 * Groups six int resource ids as static fields, named for fragment open, close and fade enter and
 * exit animations; the class is abstract, so they are reached only through its name.
 */
package app.resources.fragment;

public abstract class FragmentAnimations {
    public static int fragment_close_enter = 0x7f020004;
    public static int fragment_close_exit = 0x7f020005;
    public static int fragment_fade_enter = 0x7f020006;
    public static int fragment_fade_exit = 0x7f020007;
    public static int fragment_open_enter = 0x7f020008;
    public static int fragment_open_exit = 0x7f020009;
}
