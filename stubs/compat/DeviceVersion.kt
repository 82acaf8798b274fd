// Stands in for the device-version and main-thread helpers of the Simple-Commons library (not served by
// any registry here), which the app calls as DeviceVersion (compat., helpers., util., app.util.): only
// the members called.
package compat

import android.os.Build
import android.os.Handler
import android.os.Looper

object DeviceVersion {
    @JvmStatic
    fun isQPlus() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @JvmStatic
    fun isSPlus() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /** Scoped storage came with Android 10 (Q). */
    @JvmStatic
    fun isScopedStorageSupported() = isQPlus()

    /** Runs block on the main thread: at once when already there, else posted to it. */
    @JvmStatic
    fun dispatch(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }
}
