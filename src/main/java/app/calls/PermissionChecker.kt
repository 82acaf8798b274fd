/*
 * Wraps ContextCompat permission checks and platform role queries for the repositories; every
 * method reads the current state on each call, and nothing is cached.
 */
package app.calls

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.BlockedNumberContract
import android.telecom.TelecomManager
import androidx.core.content.ContextCompat

/**
 * The app's permission and role checks.
 */
class PermissionChecker(val context: Context) {

    /**
     * True only when every listed permission is granted; an empty argument list gives true.
     */
    private fun granted(vararg permissions: String) = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    fun hasCallLogPermission() = granted(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG)

    fun hasCallPermissions() = granted(Manifest.permission.CALL_PHONE)

    fun hasContactsPermission() = granted(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)

    fun canReadContacts() = granted(Manifest.permission.READ_CONTACTS)

    fun canBlockNumbers() = BlockedNumberContract.canCurrentUserBlockNumbers(context)

    /**
     * READ_PHONE_STATE is required on top of the three grouped checks.
     */
    fun hasRequiredPermissions() = hasCallLogPermission() && hasContactsPermission() && hasCallPermissions() &&
        granted(Manifest.permission.READ_PHONE_STATE)

    /**
     * A missing TelecomManager gives null, which never equals the package name, so the result is
     * then false.
     */
    fun isDefaultDialer() =
        context.getSystemService(TelecomManager::class.java)?.defaultDialerPackage == context.packageName
}
