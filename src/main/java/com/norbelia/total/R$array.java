/*
 * Holds one integer resource ID, 0x7f030001 written in decimal.
 */
package com.norbelia.total;

public final class R$array {

    public static int array_7f030001 = 2130903041;
}
