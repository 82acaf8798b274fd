package app.binding

import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import helpers.CallHelper

/**
 * Dismiss callback of Home's "grant permissions in settings" prompt (kind 3, its only caller):
 * opens the app's settings page through permissionLauncher, whose result reloads the lists.
 */
class HomeDialogListener(private val activity: HomeActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        CallHelper.openSettings(activity, activity.permissionLauncher)
    }
}
