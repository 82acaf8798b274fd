package app.calls

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import app.calllog.ContactData
import app.calllog.ContactHeader
import com.google.i18n.phonenumbers.PhoneNumberUtil
import contacts.ContactsSource
import entities.Contact
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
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

@RunWith(RobolectricTestRunner::class)
class ContactLoadersTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val repo = ContactRepository(ContactsSource(app), PermissionChecker(app), PhoneNumberUtil.getInstance(),
        app.getSystemService(TelephonyManager::class.java))

    @Before
    fun setUp() {
        StandInProviders.install(app, ShadowContentResolver::registerProviderInternal)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
    }

    /** A contact with a name and its numbers; the first is primary. Returns its contact id. */
    private fun contact(name: String, vararg numbers: String): Long {
        // The last path segment of the returned URI is the new raw contact's id.
        val raw = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!.toLong()
        // Writes one data row linked to the raw contact, where primary is 1 or 0 for is_primary.
        fun data(mime: String, value: String, primary: Int) = app.contentResolver.insert(ContactsContract.Data.CONTENT_URI,
            ContentValues().apply { put("raw_contact_id", raw); put("mimetype", mime); put("data1", value); put("is_primary", primary) })
        data(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name, 0)
        numbers.forEachIndexed { i, n -> data(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, n, if (i == 0) 1 else 0) }
        return app.contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, arrayOf("contact_id"), "_id = ?",
            arrayOf(raw.toString()), null)!!.use { it.moveToFirst(); it.getLong(0) }
    }

    @Test
    fun contactListHasLetterHeadersWithOtherCharactersFirst() = runBlocking {
        contact("bob", "555-0102")
        contact("Anna", "555-0101")
        // Alex has two numbers, and only the first is marked primary.
        contact("Alex", "555-0103", "555-0104")
        // A name that starts with a digit, placed under a non-letter header.
        contact("2Pac", "555-0105")

        val rows = repo.getContacts().first()

        // The "2" header comes before the letters. The sort ignores case, so "bob" sits under "B"
        // after "Anna", and Alex comes before Anna.
        assertEquals(listOf("2", "2Pac", "A", "Alex", "Anna", "B", "bob"),
            rows.map { (it as? ContactHeader)?.title ?: (it as ContactData).name })
        // Index 3 is Alex, and his row shows the primary number, not 555-0104.
        assertEquals("555-0103", (rows[3] as ContactData).contactNumber)
    }

    @Test
    fun oneContactsNumbers() = runBlocking {
        val id = contact("Anna", "555-0101", "555-0199")
        contact("Bob", "555-0102")
        // Only Anna's numbers, in the order they were written; Bob's number is left out.
        assertEquals(listOf("555-0101", "555-0199"), repo.getContactPhoneNumbers(id).first().map { it.number })
    }

    @Test
    fun searchFindsContactsByNumberOrName() = runBlocking {
        contact("Anna", "555-0101")
        contact("Bob", "777-0102")
        // "777" matches Bob only through his number 777-0102.
        assertEquals(listOf("Bob"), flow(ContactSearchFetcher(repo, "777")).first().map { it.title })
        // The lower-case "ann" still finds "Anna". single() checks that the fetcher emits exactly
        // once.
        assertEquals(listOf(listOf("555-0101")), flow(ContactSearchFetcher(repo, "ann")).toList().single().map { it.numberList })
    }

    @Test
    fun oneContactLoadedByIdThenDeleted() = runBlocking {
        val id = contact("Anna", "555-0101")
        contact("Bob", "777-0102")
        // FirstContactContinuation collects into this flow's collector; first() takes the loaded
        // contact.
        val anna = flow<Contact> { FirstContactContinuation(repo, id).collect(this) }.first()
        assertEquals("Anna", anna.displayName)
        // Deleting reports true, after which only Bob is listed.
        assertEquals(true, repo.deleteContact(anna).first())
        assertEquals(listOf("Bob"), repo.getContacts().first().filterIsInstance<ContactData>().map { it.name })
    }

    @Test
    fun withoutContactsPermissionListsAreEmpty() = runBlocking {
        val id = contact("Anna", "555-0101")
        // The permission is denied after the data exists, so emptiness comes from the permission
        // check.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS)
        assertEquals(emptyList<Any>(), repo.getContacts().first())
        assertEquals(emptyList<Any>(), repo.getContactPhoneNumbers(id).first())
    }
}
