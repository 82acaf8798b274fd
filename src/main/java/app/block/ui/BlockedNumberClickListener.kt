/*
 * Handles clicks on the blocked-number screen, with the action fixed by kind when the listener is
 * built. Kind 0 opens the contact picker through the activity's unblockLauncher. Kind 1 checks the
 * typed number and passes it to showBlockDialog. Kind 2 dismisses the input dialog. Any other kind
 * opens the purchase screen unless the subscription is already bought.
 */
package app.block.ui

import com.priroro.contact.phonedialer.presentation.features.home.PurchaseActivity
import com.priroro.contact.phonedialer.presentation.features.block.PickContactActivity
import android.content.Intent
import android.util.Patterns
import android.view.View
import app.billing.PurchaseHelper
import app.resource.StringIds
import com.bumptech.glide.c_2
import com.priroro.contact.phonedialer.presentation.features.block.BlockedNumberActivity

class BlockedNumberClickListener(val activity: BlockedNumberActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) { val activity = activity

            when (kind) {
                0 -> {
                    // PickContactActivity is named by class name until its screen is built.
                    activity.unblockLauncher.launch(Intent(activity, PickContactActivity::class.java))
                }

                1 -> {
                    // Trimming first means input made only of spaces counts as blank and gets the
                    // "enter a number" message, not the "invalid" one.
                    val number = activity.binding.numberInput.text.toString().trim()
                    when {
                        number.isBlank() -> {
                            // Both error branches move focus back to the field and keep its text,
                            // so the user can correct it.
                            activity.binding.numberInput.requestFocus()
                            c_2.p0(activity, activity.getString(StringIds.please_enter_a_number))
                        }

                        // Text that Patterns.PHONE rejects, such as letters only, stops here
                        // before any dialog opens.
                        !Patterns.PHONE.matcher(number).matches() -> {
                            activity.binding.numberInput.requestFocus()
                            c_2.p0(activity, activity.getString(StringIds.please_enter_a_valid_phone_number))
                        }

                        else -> {
                            activity.showBlockDialog(number)
                            // The field is cleared only after a number passed both checks and was
                            // handed to the dialog.
                            activity.binding.numberInput.setText("")
                        }
                    }
                }

                2 -> activity.inputDialog.dismiss()
                else -> {
                    // Only users without the subscription are sent to the purchase screen
                    if (PurchaseHelper.isPurchased(activity, "call_launcher_subscription")) {
                        // Leaves onClick with no action when the purchase check returns true.
                        return
                    }
                    // PurchaseActivity is named by class name until its screen is built.
                    activity.startActivity(Intent(activity.applicationContext, PurchaseActivity::class.java))
                }
            }

    }
}
