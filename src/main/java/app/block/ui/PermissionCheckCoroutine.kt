/*
 * When the app is not the default dialer, run() shows DefaultContactDialog, whose answer goes to
 * DialerRoleResultHandler kind 1 to request the role. When it already is, run() passes the common
 * error message to c_2.p0.
 */
package app.block.ui

import defaultapp.DefaultContactDialog
import app.resource.StringIds
import com.priroro.contact.phonedialer.presentation.features.block.BlockedNumberActivity

 class PermissionCheckCoroutine(
     val activity: BlockedNumberActivity,
 ) { fun run() {
            if (!activity.subscriptionHelper.isDefaultDialer()) {
                if (!activity.subscriptionHelper.isDefaultDialer()){
                    // Asks the user to make the app the default dialer
                    DefaultContactDialog (DialerRoleResultHandler(activity, 1)).show(
                        (activity).supportFragmentManager, null
                    )
                }
            }else{
                com.bumptech.glide.c_2.p0(activity, activity.getString(StringIds.common_error_message))

            }

     }
 }
