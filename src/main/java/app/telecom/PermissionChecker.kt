/*
 * Checks each requested runtime permission against the context and returns false at the first one
 * not granted.
 */
package app.telecom

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionChecker {
    fun hasPermissions(context: Context?, permissions: Array<out String?>): Boolean {
        try {
            // An empty array skips the loop and returns true.
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(context!!, permission!!) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        } catch (e : Exception){
            e.printStackTrace()
        }
        return true
    }
}
