package app.calls

import android.net.Uri
import android.provider.ContactsContract.PhoneLookup
import android.telephony.TelephonyManager
import app.blockednumbers.BlockedNumbersDelete
import app.blockednumbers.BlockedNumbersPrivileges
import app.blockednumbers.ElementFieldSelector
import com.google.i18n.phonenumbers.PhoneNumberUtil
import contacts.ContactsSource
import contacts.commit
import contacts.findAsync
import filters.NumberListFilter
import kotlinx.coroutines.flow.flow

/**
 * The blocked-numbers list and unblocking.
 */
class BlockedNumberRepository(
    val contacts: ContactsSource,
    val permissions: PermissionChecker,
    val phoneNumberParser: PhoneNumberUtil,
    val telephonyManager: TelephonyManager,
) {
    /** All blocked numbers, oldest first; empty when the app may not read them. */
    fun getBlockedNumbers() = flow { emit(contacts.blockedNumbers().query().findAsync()) }

    /** Unblocks every entry of [number]; emits whether any was found and all were removed. */
    fun deleteNumberFlow(number: String) = flow {
        val blocked = contacts.blockedNumbers().query().withWhere(NumberListFilter(4, listOf(number))).findAsync()
        val ids = blocked.map(ElementFieldSelector).toSet()
        emit(BlockedNumbersDelete(contacts, BlockedNumbersPrivileges(contacts.context), ids, null, false).commit().isSuccessful)
    }

    /** Blocks [numbers] through the block toggle; emits whether it succeeded. */
    fun blockContactsFlow(numbers: List<String>) =
        flow(PhoneNumberLookup(ContactRepository(contacts, permissions, phoneNumberParser, telephonyManager), ArrayList(numbers)))

    /** The name of the contact that holds [number], or null. */
    fun getContactNameFlow(number: String) = flow {
        val uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        emit(contacts.context.contentResolver.query(uri, arrayOf(PhoneLookup.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null })
    }
}
