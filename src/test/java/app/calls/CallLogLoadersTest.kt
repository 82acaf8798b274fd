package app.calls

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.provider.CallLog
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import app.calllog.CallLogData
import app.calllog.CallLogFilterType
import app.calllog.CallLogHeader
import com.google.i18n.phonenumbers.PhoneNumberUtil
import contacts.ContactsSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import stubs.StandInProviders
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CallLogLoadersTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Header titles are expected in this "dd-MM-yyyy" form, for example "02-03-2024".
     */
    private val repo = ContactRepository2(app, ContactsSource(app), PermissionChecker(app), PhoneNumberUtil.getInstance(),
        app.getSystemService(TelephonyManager::class.java), SimpleDateFormat("dd-MM-yyyy"))

    @Before
    fun setUp() {
        StandInProviders.install(app, ShadowContentResolver::registerProviderInternal)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS)
    }

    /**
     * Calendar months count from zero, so 2 is March: day(1, 9) is 1 March 2024 at 09:00 local
     * time. The millisecond field keeps its current value, so only the order of the results
     * matters.
     */
    private fun day(d: Int, hour: Int) = Calendar.getInstance().apply { set(2024, 2, d, hour, 0, 0) }.timeInMillis

    /**
     * Inserts one call with a fixed 42-second duration. The type codes follow CallLog.Calls: 1 is
     * incoming, 2 outgoing and 3 missed. The returned URI ends in the row id.
     */
    private fun call(number: String, date: Long, type: Int) = app.contentResolver.insert(CallLog.Calls.CONTENT_URI,
        ContentValues().apply { put("number", number); put("date", date); put("duration", 42); put("type", type) })!!

    @Test
    fun missedCallsGroupedByDayAndNumberWithContactNames() = runBlocking {
        // Contact "Ann" with the number 555-0101, written as raw data rows keyed by mimetype
        // strings.
        val raw = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!
        for ((mime, value) in listOf("vnd.android.cursor.item/name" to "Ann", "vnd.android.cursor.item/phone_v2" to "555-0101"))
            app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
                put("raw_contact_id", raw.lastPathSegment!!.toLong()); put("mimetype", mime); put("data1", value) })
        // Two missed calls from the same number on 1 March. Of the 5550102 calls, only the one on
        // the next day is missed, because type 1 is incoming and the MISSED filter leaves it out.
        val first = call("555 0101", day(1, 9), 3)
        val second = call("555 0101", day(1, 11), 3)
        call("5550102", day(1, 12), 1)
        call("5550102", day(2, 10), 3)

        // The expected result is the newest day first, each header followed by its entries. Both
        // 555 0101 calls fold into one entry named after Ann, because her saved number matches.
        val items = repo.getCallLogsByTypeFilter(CallLogFilterType.MISSED)

        assertEquals(listOf("02-03-2024", "5550102", "01-03-2024", "Ann"),
            items.map { (it as? CallLogHeader)?.title ?: (it as CallLogData).name })
        // Grouped row ids are newest first: the 11:00 call comes before the 09:00 call.
        assertEquals(listOf(second.lastPathSegment!!.toLong(), first.lastPathSegment!!.toLong()),
            (items[3] as CallLogData).peerCallLogIdList)
        // 5550102 matches no contact, while Ann's row does.
        assertEquals(listOf(false, true), listOf(items[1], items[3]).map { (it as CallLogData).isNumberSaved })
    }

    @Test
    fun contactsCallHistoryMatchesItsNumbersWrittenWithOrWithoutSpaces() = runBlocking {
        val raw = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!
        app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            // The saved number contains both a space and a dash.
            put("raw_contact_id", raw.lastPathSegment!!.toLong()); put("mimetype", "vnd.android.cursor.item/phone_v2"); put("data1", "555 01-01") })
        // The first two calls are to the saved number in two spellings; 5550102 belongs to no
        // contact.
        call("5550101", day(1, 9), 1)
        call("555 01-01", day(1, 10), 2)
        call("5550102", day(1, 11), 2)
        val contactId = app.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, arrayOf("_id"), null, null, null)!!
            .use { it.moveToFirst(); it.getLong(0) }

        // Only calls matching the contact are expected, newest first: the 10:00 call, then the
        // 09:00 call.
        val items = ContactNumbersQuery(repo, contactId).filteredCallLogs.first()

        assertEquals(listOf("555 01-01", "5550101"), items.filterIsInstance<CallLogData>().map { it.number })
    }

    @Test
    fun searchByNumberMatchesPartOfTheNumber() = runBlocking {
        call("5550101", day(1, 9), 2)
        call("7770000", day(1, 10), 1)
        // "5501" occurs inside "5550101" but not inside "7770000".
        assertEquals(listOf("5550101"), NumberSearchLoader("5501", repo).searchResultCallLogs.first().map { it.number })
    }

    @Test
    fun withoutCallLogPermissionNothingIsRead() = runBlocking {
        call("5550101", day(1, 9), 3)
        // The permission is denied after the row exists, so the loaders must check it at read
        // time.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALL_LOG)
        assertEquals(emptyList<Any>(), repo.getCallLogsByTypeFilter(CallLogFilterType.ALL))
        // A count of -1 marks the denied case, separate from a real count of 0.
        assertEquals(-1, repo.getCallLogCountByType(CallLogFilterType.ALL).first())
        assertEquals(emptyList<String>(), LatestCallNumberLoader(repo).emitLatestCallNumber.toList())
    }

    @Test
    fun emptyCallLogGivesNoRowsAndNoLatestNumber() = runBlocking {
        // With no calls the loaders give no rows and emit no latest number.
        assertEquals(emptyList<Any>(), repo.getCallLogsByTypeFilter(CallLogFilterType.ALL))
        assertEquals(emptyList<String>(), LatestCallNumberLoader(repo).emitLatestCallNumber.toList())
        call("5550101", day(1, 9), 2)
        call("5550199", day(2, 9), 1)
        // The latest call is chosen by date: the 2 March call wins over the 1 March one.
        assertEquals(listOf("5550199"), LatestCallNumberLoader(repo).emitLatestCallNumber.toList())
    }
}
