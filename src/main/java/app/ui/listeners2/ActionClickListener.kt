/*
 * Routes view clicks to one of several handlers chosen by kind, casting primary and extra to the
 * types that handler expects. A kind with no matching branch does nothing, while a primary or
 * extra of the wrong type throws ClassCastException at click time. Handlers forward to adapter
 * callbacks, build a path picker, gate an action behind a password dialog, or dismiss a dialog and
 * request phone permissions.
 */
package app.ui.listeners2

import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import app.actions.ViewActions
import app.block.ui.MultiStepCallback
import app.blocked.ui.ItemActionLambda
import app.calllog.CallLogData
import app.calllog.ContactData
import app.calllog2.CallLogAdapter
import app.calllog2.NativeAdViewHolder
import app.calls.ui.ReminderNewFragment
import app.contactdetail.ContactDetailAdapter
import app.contactdetail.ContactDetailHolder
import app.contacts.list.ContactItemHolder
import contacts.ContactsAdapter
import app.contacts.ui.ContactListAdapter
import app.dialogs.ItemPasswordDialog
import app.ui.listeners2.ItemSelectionHelper
import app.dialogs.PathPickerDialog
import app.parcel.creators.PhoneEntry
import reminder.ReminderHistoryAdapter
import reminder.ReminderHistoryViewHolder
import app.views.CollectionUtils
import com.priroro.contact.phonedialer.presentation.features.splash.OverlayPermissionActivity
import com.demo.aftercall.receiver.ReminderReceiver
import com.simplemobiletools.commons.views.MyFloatingActionButton
import m2.d_2
import java.util.Calendar

// Shared click listener; [kind] picks which of the bundled click handlers runs.
class ActionClickListener(val primary: Any, val kind: Int, val extra: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (primary as ItemSelectionHost).onItemClick(extra)
            8 -> {
                val adapter = primary as ContactsAdapter
                val holder = extra as ContactItemHolder
                // getOrNull guards against a stale or unset position: for a list of 3 items, a
                // position of -1 or 3 yields null and the safe cast skips the callback; items that
                // are not ContactData are skipped the same way.
                val item = adapter.currentList.getOrNull(holder.c())
                (item as? ContactData)?.let {
                    adapter.onContactClick?.invoke(it)
                }
            }
            9 -> {
                val adapter = primary as ContactListAdapter
                val phone = extra as PhoneEntry
                // The callback is nullable, so a click before one is assigned is ignored.
                adapter.onPhoneClick?.invoke(phone)
            }
            11 -> {
                val helper = primary as ItemSelectionHelper
                val item = extra
                val path = helper.path
                val callback = MultiStepCallback(item, 3, helper)
                // Constructed with the helper's current path and the callback built above; this
                // listener keeps no reference to the dialog.
                PathPickerDialog(helper.activity, path, true, callback = callback)
            }
            12 -> {
                val picker = primary as PathPickerDialog
                val buttonDial = extra as MyFloatingActionButton
                val openAction = ViewActions(buttonDial, 24, picker)
                val activity = picker.activity
                // With password protection on, openAction reaches the password dialog along with
                // the stored hash and protection type instead of running; otherwise it runs at
                // once.
                if (CollectionUtils.getConfig(activity).prefs.getBoolean("password_protection", false)) {
                    val passwordHash = CollectionUtils.getConfig(activity).prefs.getString("password_hash", "")!!
                    val protectionType = CollectionUtils.getConfig(activity).prefs.getInt("protection_type", 0)
                    ItemPasswordDialog(activity, passwordHash, protectionType, ItemActionLambda(2, openAction))
                } else {
                    openAction.invoke()
                }
            }
            15 -> {
                val dialog = primary as Dialog
                val activity = extra as OverlayPermissionActivity
                // The dialog is dismissed before the request, so it is gone when the system prompt
                // appears; the grant result comes back to the activity's
                // onRequestPermissionsResult with this requestCode.
                dialog.dismiss()
                val requestCode = activity.permissionRequestCode
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf("android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE"),
                    requestCode
                )
            }
        }
    }
}
