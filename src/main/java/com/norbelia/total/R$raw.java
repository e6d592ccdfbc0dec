/*
 * Maps four raw resource names to consecutive integer IDs, 2131886080 through 2131886083.
 */
package com.norbelia.total;

public final class R$raw {
    public static int donghuang_windwos11 = 2131886080;
    public static int firebase_common_keep = 2131886081;
    public static int tai_yue_yuan_12900ks = 2131886082;
    public static int zeus_keep_res_live = 2131886083;
}
