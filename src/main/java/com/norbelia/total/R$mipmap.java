/*
 * Maps hex-named mipmap fields to integer IDs; 0x7f10011a, for example, is 2131755008 plus 282,
 * giving 2131755290.
 */
package com.norbelia.total;

public final class R$mipmap {

    public static int mipmap_7f100000 = 2131755008;

    public static int mipmap_7f100008 = 2131755016;

    public static int mipmap_7f10000a = 2131755018;

    public static int mipmap_7f10011a = 2131755290;

    public static int mipmap_7f100120 = 2131755296;

    public static int mipmap_7f100125 = 2131755301;

    public static int mipmap_7f100132 = 2131755314;
}
