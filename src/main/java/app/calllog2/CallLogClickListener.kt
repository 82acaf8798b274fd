/*
 * Click handler for one control in a call-log row. It maps its fixed actionType to a CallOption
 * and passes that option, together with the row's number, to the owning adapter's actionListener.
 * Nothing happens when actionListener is null, and callLogItem must be a CallLogData or the cast
 * throws ClassCastException.
 */
package app.calllog2

import android.view.View
import model.CallOption
import app.calllog.CallLogData
import app.calllog.CallLogItem

class CallLogClickListener (
    private val owner: CallLogAdapter,
    private val callLogItem: CallLogItem,
    private val actionType: Int /* 0, 1 -> call $number, 2 -> message to $number, 3 -> video call to $number, else -> view/save contact */) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Types 0 and 1 both dial. Any type other than 0 to 3 opens contact details when the
        // number is saved and offers to add it otherwise.
        when (actionType) {
            0 -> {
                owner.actionListener?.onCallOptionSelected((callLogItem as CallLogData).number,
                    CallOption.DIAL_NUMBER
                )
            }
            1 -> {
                owner.actionListener?.onCallOptionSelected((callLogItem as CallLogData).number,
                    CallOption.DIAL_NUMBER
                )
            }
            2 -> {
                owner.actionListener?.onCallOptionSelected(
                    (callLogItem as CallLogData).number,
                    CallOption.MESSAGE_TO_NUMBER
                )
            }
            3 -> {
                owner.actionListener?.onCallOptionSelected(
                    (callLogItem as CallLogData).number,
                    CallOption.VIDEO_CALL_TO_NUMBER
                )
            }
            else -> {
                owner.actionListener?.onCallOptionSelected(
                    (callLogItem as CallLogData).number,
                    if ((callLogItem as CallLogData).isNumberSaved)
                        CallOption.CONTACT_DETAIL_OF_NUMBER
                    else CallOption.ADD_CONTACT_NUMBER
                )
            }
        }
    }
}
