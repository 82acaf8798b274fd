/*
 * Checks how ProviderComponent wires its parts. Both repositories share one contacts source, and
 * the contact repository holds the component's permission checker. dateFormat hands out a new
 * formatter on each get(). The ads consent manager is one object even across two components. An
 * unknown kind, 12, makes ServiceProvider.get() throw AssertionError.
 */
package app.provider

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.calls.ContactRepository
import app.calls.ContactRepository2
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceProviderTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun repositoriesShareTheComponentsSingletonsAndFormattersAreNewEachTime() {
        val component = ProviderComponent(app)
        val callLog = component.callLogRepositoryProvider.get() as ContactRepository2
        val contacts = component.contactRepositoryProvider.get() as ContactRepository

        assertSame(callLog.contacts, contacts.contacts)
        assertSame(component.permissionCheckerProvider.get(), contacts.permissions)
        assertNotSame(component.dateFormat.get(), component.dateFormat.get())
        // Two separate components yield the same instance, so this instance is held beyond any one
        // component.
        assertSame(component.adsConsentManagerProvider.get(), ProviderComponent(app).adsConsentManagerProvider.get())
    }

    @Test(expected = AssertionError::class)
    fun unknownKindThrows() {
        ServiceProvider(ProviderComponent(app), 12).get()
    }
}
