/*
 * Handles taps on MessagesFragment's preset reply rows, acting on the owner's binding and
 * selectedOption. Action 0 makes the rows behave as a single-choice list that can be emptied. Any
 * other action sends the row's text by SMS, then resets the selection and the message field. Both
 * paths hide the keyboard and take focus away from the message field.
 */
package app.calls.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.binding.OptionItemBinding
import app.call.CallUtils
import com.priroro.contact.phonedialer.R

/**
 * The owner must already have its binding set, since every branch reads it.
 */
class OptionClickListener(
    private val owner: MessagesFragment,
    private val optionView: OptionItemBinding,
    private val action: Int
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View?) {

        when (action) {
            0 -> {
                val messageText: View = owner.binding.messageText as EditText
                val inputManager = owner.requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden using the message field's window token, so the field does
                // not need focus.
                inputManager.hideSoftInputFromWindow(messageText.windowToken, 0)
                (owner.binding.messageText as EditText).clearFocus()
                (owner.binding.sendMessage as ImageView).visibility = android.view.View.GONE

                // Tapping row A twice checks it and then unchecks it. Tapping A and then B
                // unchecks A and checks B.
                val sameOption = owner.selectedOption == optionView
                val sendIcon = optionView.sendIcon as ImageView
                val checkIcon = optionView.checkIcon as ImageView

                if (sameOption) {
                    checkIcon.setImageResource(R.drawable.ic_unchecked_24)
                    sendIcon.visibility = android.view.View.GONE
                    owner.selectedOption = null
                } else {
                    // The earlier row is reset first so only one check mark and one send icon are
                    // ever visible.
                    owner.selectedOption?.let {
                        (it.checkIcon as ImageView).setImageResource(R.drawable.ic_unchecked_24)
                        (it.sendIcon as ImageView).visibility = android.view.View.GONE
                    }
                    checkIcon.setImageResource(R.drawable.ic_checked_24)
                    sendIcon.visibility = android.view.View.VISIBLE

                    owner.selectedOption = optionView
                }
            }

            else -> {
                // Any action other than 0 sends the row's label text, as shown on screen.
                val optionText = optionView.optionText as TextView
                Toast.makeText(
                    owner.requireActivity(),
                    optionText.text,
                    Toast.LENGTH_SHORT
                ).show()
                // The contact number comes from the owner's arguments, and the toast repeats the
                // text being sent.
                CallUtils.sendMessage(owner.requireActivity(), optionText.text.toString(), owner.contactNumber)

                // Clears whichever row is selected, which also hides the send icon that was just
                // tapped.
                owner.selectedOption?.let {
                    (it.checkIcon as ImageView).setImageResource(R.drawable.ic_unchecked_24)
                    (it.sendIcon as ImageView).visibility = android.view.View.GONE
                }
                owner.selectedOption = null
                val messageText: View = owner.binding.messageText as EditText
                val inputManager = owner.requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(messageText.windowToken, 0)
                (owner.binding.messageText as EditText).clearFocus()
                (owner.binding.messageText as EditText).text.clear()
            }
        }

    }
}
