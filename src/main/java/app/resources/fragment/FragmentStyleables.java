/*
 * Pairs each int array of attribute ids with index constants that pick positions inside it; for
 * example Fragment_android_tag = 2 selects Fragment[2], 0x010100d1, the same value that
 * FragmentContainerView_android_tag = 1 selects from the shorter array.
 */
package app.resources.fragment;

public abstract class FragmentStyleables {
    public static int[] Fragment = {0x01010003, 0x010100d0, 0x010100d1};
    public static int Fragment_android_id = 1;
    public static int Fragment_android_name = 0;
    public static int Fragment_android_tag = 2;
    public static int[] FragmentContainerView = {0x01010003, 0x010100d1};
    public static int FragmentContainerView_android_name = 0;
    public static int FragmentContainerView_android_tag = 1;
}
