/*
 * Names three integer identifiers for arrays as static int fields read through the class name.
 */
package app.resource;

public abstract class ArrayRes {
    public static int account_colors = 2130903042;
    public static int letter_tile_colors = 2130903052;
    public static int reminder_colors = 2130903076;
}
