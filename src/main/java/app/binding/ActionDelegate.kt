package app.binding

import android.app.Activity
import app.calllog.SearchResultCallLog
import app.calllog.SearchResultContact

/** The search list's listener: a call-log row's icon calls its number, a contact row's its first number. */
class ActionDelegate(val activity: Activity, private val onCall: (String) -> Unit) {
    fun handleAction(item: Any) {
        when (item) {
            is SearchResultCallLog -> onCall(item.number)
            is SearchResultContact -> item.numberList.firstOrNull()?.let(onCall)
            else -> {}
        }
    }
}
