/*
 * Checks how PhoneNumberParser splits a number into a country code and national digits.
 */
package app.calllog2

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneNumberParserTest {

    @Test
    fun internationalNumberSplitsIntoCountryCodeAndDigits() {
        // With a leading +, the code is read from the number itself.
        assertEquals(Pair("1", "6505550100"), PhoneNumberParser().parseNumber("+1 650-555-0100"))
    }

    @Test
    fun unparsableInternationalNumberGivesEmptyParts() {
        // An international number with no digits gives two empty strings instead of an error.
        assertEquals(Pair("", ""), PhoneNumberParser().parseNumber("+abc"))
    }

    @Test
    fun localNumberTakesTheStoredDefaultCountryCode() {
        val store = SharedPrefsStore(ApplicationProvider.getApplicationContext())
        store.editor.putString("DEFAULT_COUNTRY_CODE", "44").commit()
        val parser = PhoneNumberParser().apply { prefs = store }
        // Without a +, the code comes from DEFAULT_COUNTRY_CODE in the prefs store, and the digits
        // keep their leading zero.
        assertEquals(Pair("44", "02071234567"), parser.parseNumber("(020) 7123-4567"))
        // A fresh parser returns the short 020 7 unchanged, space included, with no code.
        assertEquals(Pair("", "020 7"), PhoneNumberParser().parseNumber("020 7"))
    }
}
