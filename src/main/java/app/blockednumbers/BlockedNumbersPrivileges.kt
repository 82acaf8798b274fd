/*
 * Allows blocking only when the platform lets the current user block numbers and this app is the
 * default dialer or the default SMS app.
 */
package app.blockednumbers

import android.content.Context
import android.provider.BlockedNumberContract
import android.provider.Telephony
import android.telecom.TelecomManager

/**
 * Whether the app may manage blocked numbers (moved out of [BlockedNumbersHelper]).
 */
class BlockedNumbersPrivileges(val context: Context) {

    fun canBlockNumbers(): Boolean {
        val currentDialApp = (context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager).defaultDialerPackage
        val currentSmsApp = Telephony.Sms.getDefaultSmsPackage(context)
        // Either default role is enough, and a null package from either lookup simply fails its
        // comparison.
        val canReceiveSmsBroadcast = context.packageName.let {
            it == currentDialApp || it == currentSmsApp
        }
        return BlockedNumberContract.canCurrentUserBlockNumbers(context) && canReceiveSmsBroadcast
    }
}
