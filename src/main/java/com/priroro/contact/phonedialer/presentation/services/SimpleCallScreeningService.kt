/*
 * Screens each incoming call against the system blocked-numbers provider and tells telecom whether
 * to reject it or let it through. onScreenCall reads the caller's number from the call handle.
 * Only when PermissionChecker reports this app as the default dialer does it query
 * BlockedNumberContract, turning each row into a BlockedNumber whose comparison form is its last
 * nine characters without spaces. The number is checked first for exact matches, then against
 * entries containing * used as regex wildcards. Exactly one respondToCall is made per call: all
 * flags are set when the call is blocked, and all are cleared otherwise.
 */
package com.priroro.contact.phonedialer.presentation.services

import android.database.Cursor
import android.os.Build
import android.provider.BlockedNumberContract
import android.telecom.Call
import android.telecom.CallScreeningService
import android.telephony.PhoneNumberUtils
import android.util.Log
import androidx.annotation.RequiresApi
import app.calllog.BlockedNumber
import app.calls.PermissionChecker
import dagger.hilt.android.AndroidEntryPoint
import java.text.Normalizer
import java.util.regex.Pattern
import javax.inject.Inject

/** Rejects calls from numbers in the system blocked-numbers list. */
@RequiresApi(Build.VERSION_CODES.N)
@AndroidEntryPoint
class SimpleCallScreeningService : CallScreeningService() {
    @Inject
    lateinit var permissionManager: PermissionChecker

    // Stands for Hilt's member injection, which no processor generates here.
    override fun onCreate() {
        super.onCreate()
        // onScreenCall dereferences this field, so it must be set here before any call is
        // screened.
        permissionManager = PermissionChecker(applicationContext)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun trimToLastNineDigits(number: String): String {
            // Only strings made of digits, +, -, parentheses, space, * and # are trimmed; anything
            // else is returned unchanged.
            val p = Pattern.compile("^[0-9+\\-\\)\\( *#]+$")
            if (p.matcher(number).matches()) {
                val s = Normalizer.normalize(number, Normalizer.Form.NFD)

                val pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
                val normalized = pattern.matcher(s).replaceAll("")

                val size = normalized.length

                // Separators count toward the nine: "+1 (555) 123-4567" (17 characters) keeps its
                // last nine, " 123-4567"; shorter input is kept whole.
                val fromIndex = Math.max(0, size - 9)
                return normalized.substring(fromIndex)
            } else {
                return number
            }
        }

    }

    override fun onScreenCall(callDetails: Call.Details) {
        // For a tel: handle this part is the number; with no handle c is null and the call is
        // allowed.
        val c = callDetails.handle?.schemeSpecificPart
        var isBlocked = false
        c?.let {
            // normalizeNumber drops formatting characters, so phoneNo is only digits and a
            // possible leading +.
            val phoneNo: String = PhoneNumberUtils.normalizeNumber(c)
            val retSet: MutableList<BlockedNumber> = ArrayList()
            // The blocked-numbers provider is read only when this app is the default dialer;
            // otherwise retSet stays empty and the call is allowed.
            if (permissionManager.isDefaultDialer()) {
                val uri = BlockedNumberContract.BlockedNumbers.CONTENT_URI
                val projection: Array<String> = arrayOf(
                    BlockedNumberContract.BlockedNumbers.COLUMN_ID,
                    BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER,
                    BlockedNumberContract.BlockedNumbers.COLUMN_E164_NUMBER
                )
                // Removes spaces left by trimming, e.g. " 123-4567" becomes "123-4567".
                val removeReplace: String.() -> String = { replace(" ", "") }
                val callback: (Cursor) -> Unit = blockedNumberProvider@{

                    val blockedNumber = try {

                        val index =
                            it.getColumnIndex(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER)
                        val indexId =
                            it.getColumnIndex(BlockedNumberContract.BlockedNumbers.COLUMN_ID)
                        val indexE164 =
                            it.getColumnIndex(BlockedNumberContract.BlockedNumbers.COLUMN_E164_NUMBER)
                        // getColumnIndex gives -1 for a missing column. A row without an original
                        // number is skipped, a missing id becomes 0, and a missing E.164 value
                        // falls back to the original number.
                        val number = if (index == -1) null else it.getString(index)
                        val numberE164 = if (indexE164 == -1) null else it.getString(indexE164)
                        if (number == null) null else
                            BlockedNumber(
                                id = if (indexId == -1) 0 else it.getLong(indexId),
                                number = number,
                                numberToCompare = trimToLastNineDigits(number).run(removeReplace),
                                normalizedNumber = numberE164 ?: number
                            )
                    } catch (e: Exception) {
                        // A row that fails to read is dropped so the remaining rows are still
                        // collected.
                        null
                    }
                    val element: BlockedNumber? = blockedNumber
                    if (element != null) retSet.add(element)
                }

                try {
                    contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            do {
                                callback(cursor)
                            } while (cursor.moveToNext())
                        }
                    }
                } catch (e: Exception) {
                    // Query failures are only logged, and matching continues with whatever rows
                    // were collected, possibly none.
                    Log.e("TAG", "queryCursor error: ")
                }
            }
            // Example: caller +15551234567 trims to 551234567.
            val lastNineDigits = trimToLastNineDigits(phoneNo)
            // Exact matches are checked first, wildcard entries only when none matched
            for (number in retSet) {
                // An entry 5551234567 also trims to 551234567, so it matches that caller on the
                // first test.
                if (lastNineDigits == number.numberToCompare
                    || lastNineDigits == number.number
                    || PhoneNumberUtils.stripSeparators(phoneNo) == number.number
                ) {
                    isBlocked = true
                    break
                }
            }
            if (!isBlocked) {
                for (nu in retSet) {
                    val fullNumber = nu.number
                    if (fullNumber.contains("*")) {
                        // + is escaped and * becomes .*, and matches() requires the whole number
                        // to fit. For example, entry +1555* becomes \+1555.* and blocks
                        // +15551234567.
                        if (Pattern.compile(
                                PhoneNumberUtils.stripSeparators(fullNumber)
                                    .replace("+", "\\+").replace("*", ".*")
                            )
                                .matcher(phoneNo).matches()
                        ) {
                            isBlocked = true
                            break
                        }
                    }
                }
            }
        }
        if (isBlocked) {
            // A blocked call is disallowed and rejected, and left out of the call log and
            // notifications.
            respondToCall(callDetails, CallScreeningService.CallResponse.Builder().setDisallowCall(true)
                .setRejectCall(true)
                .setSkipCallLog(true)
                .setSkipNotification(true).build())

        } else {
            // Every other call, including one with no number, passes through with all flags false.
            respondToCall(callDetails, CallScreeningService.CallResponse.Builder().setDisallowCall(false)
                .setRejectCall(false)
                .setSkipCallLog(false)
                .setSkipNotification(false).build())
        }
    }
}
