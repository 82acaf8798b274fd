/*
 * Holds three int ids as static fields of an abstract class, named as view tags for a fragment
 * container, a special effects controller and a removing fragment's view.
 */
package app.resources.fragment;

public abstract class FragmentViewTags {
    public static int fragment_container_view_tag = 0x7f0a0247;

    public static int special_effects_controller_view_tag = 0x7f0a04cc;

    public static int visible_removing_fragment_view_tag = 0x7f0a05bc;
}
