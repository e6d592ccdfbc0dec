/*
 * Maps hex-named color fields to integer resource IDs; each value is the field's hex suffix in
 * decimal, so 0x7f060048 is 2131099720.
 */
package com.norbelia.total;

public final class R$color {
    public static int color_7f060048 = 2131099720;
    public static int color_7f06004b = 2131099723;
    public static int color_7f06004d = 2131099725;
    public static int color_7f060052 = 2131099730;
    public static int color_7f060053 = 2131099731;
    public static int color_7f060058 = 2131099736;
    public static int color_7f06005b = 2131099739;
    public static int color_7f060060 = 2131099744;
    public static int color_7f060061 = 2131099745;
    public static int color_7f060065 = 2131099749;
    public static int color_7f060067 = 2131099751;
    public static int color_7f060068 = 2131099752;
    public static int color_7f06006b = 2131099755;
    /**
     * Values jump from 0x7f06006b to 0x7f060370, so the IDs are not contiguous and cannot be
     * derived by counting fields.
     */
    public static int color_7f060370 = 2131100528;
    public static int color_7f060398 = 2131100568;
    public static int color_7f060399 = 2131100569;
    public static int color_7f06039a = 2131100570;
}
