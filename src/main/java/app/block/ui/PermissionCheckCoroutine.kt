package app.block.ui

import app.dialogs.DefaultContactDialogFragment
import app.resource.StringIds
import com.bumptech.glide.AppHelpers
import com.priroro.contact.phonedialer.presentation.features.block.BlockedNumberActivity

 /**
  * The dialer prompt is shown only when the app is not the default dialer. When it already is, a
  * generic error toast appears instead.
  */
 class PermissionCheckCoroutine(
     val activity: BlockedNumberActivity,
 ) { fun run() {
            if (!activity.permissionManager.isDefaultDialer()) {
                if (!activity.permissionManager.isDefaultDialer()){
                    // Asks the user to make the app the default dialer
                    DefaultContactDialogFragment (DialerRoleResultHandler(activity, 1)).show(
                        (activity).supportFragmentManager, null
                    )
                }
            }else{
                AppHelpers.showToast(activity, activity.getString(StringIds.common_error_message))

            }

     }
 }
