/*
 * Splits a phone number into a country-code string and a digits-only national number. Numbers
 * starting with "+" are parsed by libphonenumber. Other numbers take the stored
 * DEFAULT_COUNTRY_CODE and keep only their own digits. Without prefs they are returned unchanged
 * with an empty code.
 */
package app.calllog2

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.regex.Pattern

class PhoneNumberParser {

    var prefs: SharedPrefsStore? = null

    fun parseNumber(phoneNumber: String): Pair<String, String> {

        var code = ""
        var fPhoneNumber = phoneNumber

        if (phoneNumber.startsWith("+")) {
            try {
                val phoneUtil = PhoneNumberUtil.getInstance()
                // An empty region works because the number carries its own + prefix, so "+1 650
                // 555 0100" yields ("1", "6505550100").
                val number = phoneUtil.parse(phoneNumber.trim { it <= ' ' }, "")

                code = number.countryCode.toString()
                fPhoneNumber = number.nationalNumber.toString()

                val pattern = Pattern.compile("[^0-9]")
                val matcher = pattern.matcher(fPhoneNumber)

                fPhoneNumber = matcher.replaceAll("")

            } catch (e: Exception) {
                // Any parse failure returns two empty strings, not the original input.
                e.printStackTrace()
                code = ""
                fPhoneNumber = ""
            }
        }
        else{
            if (prefs != null) {
                // For example, "(650) 555-0100" becomes "6505550100" paired with the stored code,
                // or with an empty code when none is stored.
                code = prefs!!.prefs.getString("DEFAULT_COUNTRY_CODE", "")!!

                val pattern = Pattern.compile("[^0-9]")
                val matcher = pattern.matcher(fPhoneNumber)

                fPhoneNumber = matcher.replaceAll("")
            }
        }

        return Pair(code, fPhoneNumber)
    }
}
