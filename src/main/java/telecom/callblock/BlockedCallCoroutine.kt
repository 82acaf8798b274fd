/*
 * Decides whether to reject a call in two passes that run one after the other on the same call.
 * The first pass runs only when the unknown-number setting is on: it reduces the caller's tel:
 * handle to a national number and rejects the call when no contact matches it. The second pass
 * reads the system blocked-number list, when allowed, and rejects the call when any entry compares
 * equal to the caller's number. Both passes reject through CallService.rejectOrDisconnect, and
 * either pass can end the whole function early with a plain return.
 */
package telecom.callblock

import android.app.role.RoleManager
import android.net.Uri
import android.os.Build
import android.provider.BlockedNumberContract
import android.telecom.Call
import android.telecom.TelecomManager
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import app.telecom.AccentRemover
import app.telecom.TelecomUtils
import com.bumptech.glide.c_2
import com.priroro.contact.phonedialer.presentation.callingmodule.services.CallService
import com.priroro.contact.phonedialer.presentation.callingmodule.services.CallService.Companion.rejectOrDisconnect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.BlockedNumber
import androidx.core.content.ContextCompat

suspend fun BlockedCallCoroutine(service: CallService, call: Call) {

    run l1@ {
        // return@l1 skips only this pass, so the blocked-list pass still runs when the setting is
        // off.
        if (!c_2.c0() ||
            !c_2.U(service).prefs.getBoolean("is_block_unknown_number", false)
        ) return@l1

        // A plain return, so a call that isn't incoming also skips the blocked-list pass.
        if (call.details.callDirection != Call.Details.DIRECTION_INCOMING) return

        // Reading the handle can throw NullPointerException, and that case becomes null, which the
        // tel: check below rejects.
        var contactNumber = try {
            call.details?.handle?.toString()
        } catch (e: NullPointerException) {
            null
        }
        contactNumber = Uri.decode(contactNumber)

        if (contactNumber == null || !contactNumber.startsWith("tel:")) return@l1

        // The number itself is the default, so "tel:+15551234567" becomes "+15551234567".
        contactNumber = contactNumber.substringAfter("tel:", contactNumber)
        // Falls back to the raw number when it can't be parsed.
        val nationalNumber = try {
            // The network country ISO, upper-cased, is the default region for numbers without a
            // country code; "+1 555-123-4567" yields national number "5551234567".
            service.phoneNumberUtil.run {
                parse(
                    PhoneNumberUtils.normalizeNumber(contactNumber),
                    service.telephonyManager.networkCountryIso.uppercase()
                ).nationalNumber.toString()
            }
        } catch (e: Exception) {
            contactNumber
        }
        // The contact query is synchronous, so it is moved onto the IO dispatcher.
        val exists = withContext(Dispatchers.IO) {
            ContactLookupCoroutine(service, nationalNumber)
        }
        // After a rejection, execution still continues into the second pass.
        if (!exists) rejectOrDisconnect(service, call)
    }

    run l2@ {
        // A plain return, unlike return@l1 above, ends the whole function.
        if (!c_2.c0()) return

        val applicationContext = service.applicationContext
        val contactsList = ArrayList<BlockedNumber>()
        val isDefaultDialer = try {
            if (applicationContext.packageName.startsWith(applicationContext.packageName)) {
                if (!applicationContext.packageName.startsWith(applicationContext.packageName) ||
                    Build.VERSION.SDK_INT < 29
                ) {
                    // Below API 29, the app counts as the default dialer when TelecomManager
                    // reports its package.
                    val telecomManager = applicationContext.getSystemService("telecom") as TelecomManager
                    telecomManager.defaultDialerPackage == applicationContext.packageName
                } else {
                    // From API 29 on, the dialer role must be both available and held.
                    val manager = applicationContext.getSystemService("role") as RoleManager
                    TelecomUtils.isDialerRoleAvailable(manager) && TelecomUtils.isDialerRoleHeld(manager)
                }
            } else {
                true
            }
        } catch (e: Exception) {
            // Any failure, such as a missing system service making the cast throw, counts as not
            // the default dialer.
            false
        }

        // Without both conditions contactsList stays empty, and the matching loop below finds
        // nothing.
        if (isDefaultDialer && ContextCompat.checkSelfPermission(applicationContext, "android.permission.READ_CONTACTS") == 0) {
            try {
                val uri = BlockedNumberContract.BlockedNumbers.CONTENT_URI
                val projection = arrayOf("_id", "original_number", "e164_number")
                // A null cursor makes !! throw into the catch below; use closes the cursor however
                // the loop ends.
                applicationContext.contentResolver.query(uri, projection, null, null, null)!!.use { cursor ->
                while (cursor.moveToNext()) {
                    cursor.getLong(cursor.getColumnIndex(projection[0]))
                    val originalNumber: String = cursor.getString(cursor.getColumnIndex(projection[1]))
                    var e164Number = cursor.getString(cursor.getColumnIndex(projection[2]))
                    if (e164Number == null || TextUtils.isEmpty(e164Number)) {
                        e164Number = originalNumber
                    }
                    AccentRemover.stripAccents(e164Number)
                    val blockedNumber = BlockedNumber()
                    // Each entry keeps the number as originally stored, and that is the value the
                    // comparison below uses.
                    blockedNumber.number = originalNumber
                    contactsList.add(blockedNumber)
                }
                }
            } catch (e: Exception) {
                // A failed read is only logged, and matching proceeds with whatever entries were
                // gathered before it.
                e.printStackTrace()
            }
        }

        var contactNumber = try {
            call.details?.handle?.toString()
        } catch (e: NullPointerException) {
            null
        }
        contactNumber = Uri.decode(contactNumber)

        if (contactNumber != null && contactNumber.startsWith("tel:")) {
            contactNumber = contactNumber.substringAfter("tel:", contactNumber)
            for (c in contactsList) {
                // Number comparison: the entry "+15551234567" matches the incoming "5551234567".
                if (PhoneNumberUtils.compare(c.number!!, contactNumber)) {
                    // The direction is checked only on a match, and an outgoing call returns
                    // without scanning further entries.
                    if (call.details.callDirection != Call.Details.DIRECTION_INCOMING) return
                    rejectOrDisconnect(service, call)
                }
            }
        }
    }
}
