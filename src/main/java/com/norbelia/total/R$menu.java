/*
 * Holds three consecutive menu IDs, 2131689474 to 2131689476, from 0x7f0f0002.
 */
package com.norbelia.total;

public final class R$menu {

    public static int menu_7f0f0002 = 2131689474;

    public static int menu_7f0f0003 = 2131689475;

    public static int menu_7f0f0004 = 2131689476;
}
