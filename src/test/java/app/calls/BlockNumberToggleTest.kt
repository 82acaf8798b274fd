package app.calls

import android.app.Application
import android.provider.BlockedNumberContract.BlockedNumbers
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import com.google.i18n.phonenumbers.PhoneNumberUtil
import contacts.ContactsSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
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
class BlockNumberToggleTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own
     * repository. The second test reuses this repository's public parts to build a
     * BlockedNumberRepository.
     */
    private val repo = ContactRepository(ContactsSource(app), PermissionChecker(app), PhoneNumberUtil.getInstance(),
        app.getSystemService(TelephonyManager::class.java))

    @Before
    fun setUp() = StandInProviders.install(app, ShadowContentResolver::registerProviderInternal)

    /**
     * The PhoneNumberLookup is the suspending body of the flow. runBlocking makes the call
     * synchronous, and first() keeps only the first emitted value. The tests expect a second call
     * on the same number to undo the first.
     */
    private fun toggle(vararg numbers: String) = runBlocking { flow(PhoneNumberLookup(repo, arrayListOf(*numbers))).first() }

    /**
     * Lists each stored row as "original|e164", for example "+1 650-253-0000|6502530000". An empty
     * provider gives an empty list, and a null cursor fails the test through !!.
     */
    private fun blocked() = app.contentResolver.query(BlockedNumbers.CONTENT_URI, arrayOf("original_number", "e164_number"),
        null, null, null)!!.use { c -> List(c.count) { c.moveToNext(); c.getString(0) + "|" + c.getString(1) } }

    @Test
    fun blockThenUnblockANumber() {
        // Without default-dialer status nothing is written; the last test depends on exactly that.
        shadowOf(app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
        assertEquals(true, toggle("+1 650-253-0000"))
        assertEquals(listOf("+1 650-253-0000|6502530000"), blocked())
        // The same number toggled a second time is expected to report true again and remove its
        // row.
        assertEquals(true, toggle("+1 650-253-0000"))
        assertEquals(emptyList<String>(), blocked())
    }

    @Test
    fun blockedListThenUnblockOneNumber() = runBlocking {
        shadowOf(app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
        // Both numbers go through one lookup, and the returned value is not checked here.
        toggle("+1 650-253-0000", "+44 20 7123 4567")
        val blockedRepo = BlockedNumberRepository(repo.contacts, repo.permissions, repo.phoneNumberParser, repo.telephonyManager)
        // The numbers are expected back in the order they were blocked.
        assertEquals(listOf("+1 650-253-0000", "+44 20 7123 4567"), blockedRepo.getBlockedNumbers().first().map { it.number })
        assertEquals(true, blockedRepo.deleteNumberFlow("+44 20 7123 4567").first())
        assertEquals(listOf("+1 650-253-0000|6502530000"), blocked())
        // The second delete of an already removed number reports false instead of failing.
        assertEquals(false, blockedRepo.deleteNumberFlow("+44 20 7123 4567").first())
    }

    @Test
    fun blockedIdsAreFoundOnlyByTheDefaultDialer() = runBlocking {
        val telecom = shadowOf(app.getSystemService(TelecomManager::class.java))
        telecom.setDefaultDialerPackage(app.packageName)
        toggle("+1 650-253-0000")
        // Reads the _id of the only row, which the toggle just above inserted.
        val id = app.contentResolver.query(BlockedNumbers.CONTENT_URI, arrayOf("_id"), null, null, null)!!.use { it.moveToFirst(); it.getLong(0) }
        // HasContactsContinuation collects into this flow's collector, and the first emitted
        // Boolean is the answer.
        fun has(vararg ids: Long) = runBlocking { flow<Boolean> { HasContactsContinuation(repo, ids.toList()).collect(this) }.first() }
        // id + 1 names no stored row here, because only one row exists.
        assertEquals(listOf(true, false), listOf(has(id), has(id + 1)))
        // Once another package is the default dialer, even the stored id reports false.
        telecom.setDefaultDialerPackage("other.dialer")
        assertEquals(false, has(id))
    }

    @Test
    fun notTheDefaultDialerBlocksNothing() {
        // No default dialer is set in this test, so the toggle reports false.
        assertEquals(false, toggle("+1 650-253-0000"))
        assertEquals(emptyList<String>(), blocked())
    }
}
