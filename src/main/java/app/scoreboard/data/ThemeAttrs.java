/*
 * Holds three fixed groups of attribute resource IDs: primary, secondary and extra. Some IDs
 * appear in two groups, such as the third primary entry, which is also the third secondary one.
 */
package app.scoreboard.data;

public final class ThemeAttrs {
    public static final int[] primaryAttrIds = {
            2130968864,
            2130968866,
            2130968873,
    };

    public static final int[] secondaryAttrIds = {
            2130968862,
            2130968863,
            2130968864,
            2130968874,
    };

    public static final int[] extraAttrIds = {
            2130968860,
            2130968861,
            2130968865,
            2130968866,
            2130968867,
            2130968868,
            2130968869,
            2130968870,
            2130968871,
            2130968872,
    };
}
