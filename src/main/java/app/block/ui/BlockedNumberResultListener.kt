/*
 * Handles a result returned to the blocked-numbers screen from another activity, with the
 * constructor's kind choosing the handling. Kind 0 follows the default-dialer request and checks
 * whether the app may now block numbers. Any other kind reads a picked contact or call-log entry
 * from the returned intent, compares its number with the numbers the adapter currently shows, and
 * then either reports a duplicate or opens the block dialog.
 */
package app.block.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.resource.StringIds
import com.bumptech.glide.c_2
import androidx.core.content.IntentCompat
import com.priroro.contact.phonedialer.presentation.features.block.BlockedNumberActivity
import app.calllog.ContactData
import app.calllog.CallLogData

class BlockedNumberResultListener(
    private val activity: BlockedNumberActivity,
    private val kind: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(or: ActivityResult) {
        when (kind) {
            // Result of asking to become the default dialer
            0 -> {
                val permissionManager = activity.subscriptionHelper
                // The message is built when either check fails, and the result code is not read,
                // so a cancelled request gets the same check as an accepted one.
                if (!permissionManager.isDefaultDialer() || !permissionManager.canBlockNumbers()) {
                    val string = activity.getString(
                        StringIds.you_need_to_set_as_default_dialer_for_block_unblock_numbers,
                        activity.getString(StringIds.app_name)
                    )
                    // The formatted message, which names the app, is passed to c_2.p0 together
                    // with the activity.
                    c_2.p0(activity, string)
                }
            }

            else -> {
                // Any result code other than RESULT_OK, such as a cancel, ends the handling
                // without any effect.
                when (or.resultCode) {
                    Activity.RESULT_OK -> {
                        // A result with no data intent is ignored.
                        or.data?.let { data ->
                            IntentCompat.getParcelableExtra(data, "pick_contact", ContactData::class.java)?.let { data ->
                                val blockListNumberList =
                                    activity.blockedNumberAdapter.differ.currentList.flatMap {
                                        // Each listed entry adds both its raw and its normalized
                                        // number, with nulls dropped, so a picked number is found
                                        // if it equals either form.
                                        listOf(it.number, it.normalizedNumber).filterNotNull()
                                    }
                                val selectedNumber = data.contactNumber
                                // The match is exact string equality, so the same number written
                                // in another format is not treated as a duplicate.
                                if (blockListNumberList.contains(selectedNumber)) {
                                    c_2.p0(
                                        activity,
                                        activity.getString(StringIds.selected_number_is_already_in_block_list)
                                    )
                                } else {
                                    activity.showBlockDialog(selectedNumber)
                                }
                            }

                            // The two extras are read independently, so an intent carrying both
                            // would be handled twice, once for each.
                            IntentCompat.getParcelableExtra(data, "pick_call_log", CallLogData::class.java)?.let { data ->
                                val blockListNumberList =
                                    activity.blockedNumberAdapter.differ.currentList.flatMap {
                                        listOf(it.number, it.normalizedNumber).filterNotNull()
                                    }
                                val selectedNumber = data.number
                                if (blockListNumberList.contains(selectedNumber)) {
                                    c_2.p0(
                                        activity,
                                        activity.getString(StringIds.selected_number_is_already_in_block_list)
                                    )
                                } else {
                                    activity.showBlockDialog(selectedNumber)
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }


}
