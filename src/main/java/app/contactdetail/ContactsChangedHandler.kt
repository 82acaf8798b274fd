package app.contactdetail

import com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity

/** A change in the contacts provider: the shown contact is read again. */
internal class ContactsChangedHandler(private val activity: NumberPreviewActivity) {
    fun handle(change: Unit) {
        activity.getViewModel().refresh()
    }
}
