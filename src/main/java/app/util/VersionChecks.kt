/*
 * True when the device runs Android 6.0 (API 23) or newer.
 */
package app.util

import android.os.Build

fun isMarshmallowOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
