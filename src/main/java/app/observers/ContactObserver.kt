package app.observers

import android.content.ContentResolver
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import app.calls.PermissionChecker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Watches the contacts provider; each change is sent on contentChangeFlow.
 */
class ContactObserver(val permissionManager: PermissionChecker) : ContentObserver(Handler(Looper.getMainLooper())) {
    private val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val contentChangeFlow = changes.asSharedFlow()

    /** Registers only while contacts can be read; the provider refuses observers otherwise. */
    fun register(resolver: ContentResolver) {
        if (permissionManager.canReadContacts()) {
            resolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, this)
        }
    }

    override fun onChange(selfChange: Boolean) {
        changes.tryEmit(Unit)
    }
}
