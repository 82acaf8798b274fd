package app.binding

import android.content.Intent
import android.widget.EditText
import entities.Phone
import helpers.CallHelper
import com.priroro.contact.phonedialer.presentation.features.home.DialActivity
import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import com.google.android.material.textfield.TextInputEditText

/**
 * Callbacks of the dial screen, selected by [kind]: 0 handles the back press,
 * any other value places a call to the number of the given entry.
 */
class DialActivityCallback(
    private val activity: DialActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Kind 0 handles back in three steps: first clear a non-empty search text, then clear
            // a non-empty search bar text, and only then leave the screen.
            0 -> {
                // Back press: clear a non-empty search text first, otherwise leave the screen.
                if (activity.viewModel.isForSearch == true &&
                    activity.binding.etSearch.text.toString().trim().length > 0
                ) {
                    val searchField: EditText = activity.binding.etSearch
                    searchField.setText("")
                    searchField.requestFocus()
                } else if (activity.viewModel.isForSearch == false &&
                    (activity.binding.dialPad.etDial as TextInputEditText).text.toString().trim()
                        .length > 0
                ) {
                    (activity.binding.dialPad.etDial as TextInputEditText).setText("")
                    // The search bar branch also expands the bottom sheet after clearing the text,
                    // which the search field branch does not.
                    activity.expandBottomSheet()
                } else {
                    // When this activity is the task root, finishing alone would close the task,
                    // so the home screen is started first.
                    if (activity.isTaskRoot) {
                        activity.startActivity(Intent(activity, HomeActivity::class.java))
                    }
                    activity.finish()
                }
            }
            else -> {
                // Any value that is not a Phone throws here.
                val entry = p1 as Phone
                // Uses number when present and normalizedNumber only when it is null; if both are
                // null, no call is placed.
                val value = entry.number ?: entry.normalizedNumber
                if (value != null) {
                    val permissionManager = activity.permissionManager
                    CallHelper.makeCall(
                        activity,
                        value,
                        null,
                        permissionManager,
                        com.bumptech.glide.c_2.Z(activity)
                    )
                }
            }
        }
    }
}
