/*
 * Tells whether the device runs Android 10 (API 29) or newer.
 */
package util

import android.os.Build

object DeviceVersion {
    fun isQPlus(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
