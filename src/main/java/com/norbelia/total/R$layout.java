/*
 * Maps hex-named layout fields to integer resource IDs, each the decimal value of the field's hex
 * suffix. All share the 0x7f0d0000 prefix, 2131558400, so a field's value is that base plus its
 * last four hex digits.
 */
package com.norbelia.total;

/**
 * Fields are public, static and not final; other code can reassign them, and the compiler will not
 * inline their values.
 */
public final class R$layout {
    /**
     * 0x7f0d0052 gives 2131558400 + 82 = 2131558482.
     */
    public static int layout_7f0d0052 = 2131558482;
    /**
     * Suffixes skip 0x53 and 0x54 here, one of many gaps, so no entry's ID can be found by its
     * position in the list.
     */
    public static int layout_7f0d0055 = 2131558485;
    public static int layout_7f0d0056 = 2131558486;
    public static int layout_7f0d0061 = 2131558497;
    public static int layout_7f0d0075 = 2131558517;
    public static int layout_7f0d0076 = 2131558518;
    public static int layout_7f0d0090 = 2131558544;
    public static int layout_7f0d0091 = 2131558545;
    public static int layout_7f0d0092 = 2131558546;
    public static int layout_7f0d0095 = 2131558549;
    public static int layout_7f0d0096 = 2131558550;
    public static int layout_7f0d0097 = 2131558551;
    public static int layout_7f0d0098 = 2131558552;
    public static int layout_7f0d0099 = 2131558553;
    public static int layout_7f0d009a = 2131558554;
    public static int layout_7f0d009b = 2131558555;
    public static int layout_7f0d009c = 2131558556;
    public static int layout_7f0d009d = 2131558557;
    public static int layout_7f0d009e = 2131558558;
    public static int layout_7f0d00a0 = 2131558560;
    public static int layout_7f0d00aa = 2131558570;
    public static int layout_7f0d00b7 = 2131558583;
    public static int layout_7f0d00b8 = 2131558584;
    public static int layout_7f0d00b9 = 2131558585;
    /**
     * 0x7f0d00f9 is 2131558400 + 249 = 2131558649, following a jump from 0x7f0d00b9.
     */
    public static int layout_7f0d00f9 = 2131558649;
    public static int layout_7f0d00fd = 2131558653;
    /**
     * From here two ranges alternate, the 0x7f0d003x to 0x7f0d004x IDs with 0x7f0d00fe onward;
     * each line still pairs a name with its own value.
     */
    public static int layout_7f0d0030 = 2131558448;
    public static int layout_7f0d00fe = 2131558654;
    public static int layout_7f0d0031 = 2131558449;
    public static int layout_7f0d0100 = 2131558656;
    public static int layout_7f0d0032 = 2131558450;
    public static int layout_7f0d0101 = 2131558657;
    public static int layout_7f0d0033 = 2131558451;
    public static int layout_7f0d0102 = 2131558658;
    public static int layout_7f0d0034 = 2131558452;
    public static int layout_7f0d0103 = 2131558659;
    public static int layout_7f0d0035 = 2131558453;
    public static int layout_7f0d0104 = 2131558660;
    public static int layout_7f0d0037 = 2131558455;
    public static int layout_7f0d0105 = 2131558661;
    public static int layout_7f0d0039 = 2131558457;
    public static int layout_7f0d0111 = 2131558673;
    public static int layout_7f0d003a = 2131558458;
    /**
     * 0x7f0d0129 is 2131558400 + 297 = 2131558697.
     */
    public static int layout_7f0d0129 = 2131558697;
    public static int layout_7f0d003b = 2131558459;
    public static int layout_7f0d012a = 2131558698;
    public static int layout_7f0d003d = 2131558461;
    public static int layout_7f0d012b = 2131558699;
    public static int layout_7f0d003e = 2131558462;
    public static int layout_7f0d012c = 2131558700;
    public static int layout_7f0d003f = 2131558463;
    public static int layout_7f0d012d = 2131558701;
    public static int layout_7f0d0041 = 2131558465;
    public static int layout_7f0d012e = 2131558702;
    public static int layout_7f0d0042 = 2131558466;
    public static int layout_7f0d012f = 2131558703;
    public static int layout_7f0d0043 = 2131558467;
    public static int layout_7f0d0130 = 2131558704;
    /**
     * The interleaving ends here; the rest of the class continues the lower range alone up to
     * 0x7f0d0050.
     */
    public static int layout_7f0d0044 = 2131558468;
    public static int layout_7f0d0045 = 2131558469;
    public static int layout_7f0d0046 = 2131558470;
    public static int layout_7f0d0047 = 2131558471;
    public static int layout_7f0d0049 = 2131558473;
    public static int layout_7f0d004a = 2131558474;
    public static int layout_7f0d004c = 2131558476;
    public static int layout_7f0d004d = 2131558477;
    public static int layout_7f0d004f = 2131558479;
    /**
     * 0x50 is 80, giving 2131558480.
     */
    public static int layout_7f0d0050 = 2131558480;
}
