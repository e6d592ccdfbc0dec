/*
 * Maps hex-named drawable fields to integer IDs, each the decimal form of its name's suffix, for
 * example 0x7f0801e7 = 2131231207.
 */
package com.norbelia.total;

public final class R$drawable {
    /**
     * The first three fields are declared out of numeric order; lookups go by field name, so
     * declaration order carries no meaning.
     */
    public static int drawable_7f0801e7 = 2131231207;
    public static int drawable_7f0801e8 = 2131231208;
    public static int drawable_7f0800c3 = 2131230915;
    /**
     * 0x7f080123 is 2131231011: 2131230720 for the shared 0x7f080000 prefix plus 0x123, which is
     * 291.
     */
    public static int drawable_7f080123 = 2131231011;
    public static int drawable_7f08012d = 2131231021;
    public static int drawable_7f08012e = 2131231022;
    public static int drawable_7f080135 = 2131231029;
    public static int drawable_7f080136 = 2131231030;
    public static int drawable_7f080137 = 2131231031;
    public static int drawable_7f08013b = 2131231035;
    public static int drawable_7f08013c = 2131231036;
    public static int drawable_7f08013d = 2131231037;
    public static int drawable_7f08013e = 2131231038;
    public static int drawable_7f080144 = 2131231044;
    public static int drawable_7f080148 = 2131231048;
    public static int drawable_7f080149 = 2131231049;
    public static int drawable_7f08014a = 2131231050;
    public static int drawable_7f08015a = 2131231066;
    public static int drawable_7f08015b = 2131231067;
    public static int drawable_7f080168 = 2131231080;
    public static int drawable_7f0801a5 = 2131231141;
    public static int drawable_7f0801a7 = 2131231143;
    public static int drawable_7f0801ac = 2131231148;
    public static int drawable_7f0801af = 2131231151;
    public static int drawable_7f0801b2 = 2131231154;
    public static int drawable_7f0801b4 = 2131231156;
    public static int drawable_7f0801b5 = 2131231157;
    /**
     * Fields are static but not final, so they are not compile-time constants and each read
     * fetches the current value.
     */
    public static int drawable_7f0801e6 = 2131231206;
}
