package listener

import model.CallOption

/** Receives a call row's action (call, message, video call, add contact, contact detail) for a number. */
interface CallOptionListener {
    fun onCallOptionSelected(phoneNumber: String, callOption: CallOption)
}
