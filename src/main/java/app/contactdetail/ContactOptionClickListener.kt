/*
 * Forwards a click on a row button to the adapter's onOptionSelected, with this listener's option
 * code and the row's description.
 */
package app.contactdetail

import android.view.View

import app.calllog.ContactDetail

class ContactOptionClickListener(
    private val adapter: ContactDetailAdapter,
    private val contactDetail: ContactDetail,
    private val option: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onOptionSelected?.invoke(option, contactDetail.description)
    }
}
