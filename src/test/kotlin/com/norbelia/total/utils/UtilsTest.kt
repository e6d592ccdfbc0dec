/*
 * Checks the contact-format rules of Validator, the gift price of PriceCalculator and the two
 * DateUtils formats, using fixed inputs with known outputs.
 */
package com.norbelia.total.utils

import com.norbelia.total.bean.Goods
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.TimeZone

/** The rules of the feedback contact check, the gift price and the time formats. */
class UtilsTest {

    @Test
    fun contactCheckAcceptsEachTypeAndRefusesMalformed() {
        assertTrue(Validator.isQqValid("12345"))
        // A QQ number with a leading zero is refused, and so is one of 13 digits.
        assertFalse(Validator.isQqValid("01234"))
        assertFalse(Validator.isQqValid("1234567890123"))
        assertTrue(Validator.isEmailValid("a.b@example.com"))
        assertFalse(Validator.isEmailValid("a@example"))
        assertTrue(Validator.isPhoneValid("13812345678"))
        // A phone number needs 11 digits and a leading 1.
        assertFalse(Validator.isPhoneValid("1381234567"))
        assertFalse(Validator.isPhoneValid("23812345678"))
        assertTrue(Validator.isWeChatValid("wx_12345"))
        // A WeChat id must not start with a digit, and "wx123" is too short where the 8-character
        // one passes.
        assertFalse(Validator.isWeChatValid("1wx_12345"))
        assertFalse(Validator.isWeChatValid("wx123"))
        assertFalse(Validator.isEmailValid(""))
    }

    @Test
    fun priceIsPointsPerUnitTimesQuantityPlusFeeOnlyWhenDrawSquare() {
        // The expected figures fit 10 × 1000 × 2 = 20000 points, plus a fee of 5 percent, 1000,
        // only when draw_square is 1.
        assertEquals(21000L, PriceCalculator.calculatePrice(10f, Goods(draw_square = 1, platform_fee = 5), 2))
        assertEquals(20000L, PriceCalculator.calculatePrice(10f, Goods(draw_square = 0, platform_fee = 5), 2))
        // With the default Goods and quantity, 1.5 × 1000 gives 1500.
        assertEquals(1500L, PriceCalculator.calculatePrice(1.5f, Goods()))
    }

    @Test
    fun orderTimeIsDateAndTimeToTheSecond() {
        val zone = TimeZone.getDefault()
        // The formats use the default zone, so UTC fixes the text. The finally restores the zone
        // for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            assertEquals("2024-03-05 07:08:09", DateUtils.format("1709622489000", DateUtils.FormatType.ALL_TIME))
            assertEquals("2024_03_05_07_08_09", DateUtils.formatDate(1709622489000, "yyyy_MM_dd_HH_mm_ss"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
