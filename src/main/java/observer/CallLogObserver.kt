/*
 * Turns each call-log change callback, run on the main thread, into a Unit signal with no replay.
 */
package observer

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import app.calls.PermissionChecker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Watches the call log; each change is sent on contentChangeFlow. */
class CallLogObserver(val permissionManager: PermissionChecker) : ContentObserver(Handler(Looper.getMainLooper())) {
    /**
     * Late collectors miss earlier signals; one buffer slot keeps tryEmit non-suspending, and
     * signals are dropped while it is full.
     */
    private val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val contentChangeFlow = changes.asSharedFlow()

    override fun onChange(selfChange: Boolean) {
        changes.tryEmit(Unit)
    }
}
