/*
 * Holds four constant int arrays for shared use; final fixes only the references, so array
 * elements can still be reassigned.
 */
package app.ui;

public final class Attrs {
    public static final int[] groupAttrs = {2130969325, 2130969326, 2130969327};
    public static final int[] cardAttrs = {2130969035, 2130969407};
    public static final int[] pickerAttrs = {2130969599};
    public static final int[] dialogAttrs = {2130968735, 2130968839, 2130968876, 2130968948, 2130969056, 2130969065, 2130969599};
}
