/*
 * Opens the add-contact screen, passing the contact id and phone number as intent extras.
 */
package addcontact

import android.content.Context
import android.content.Intent
import com.priroro.contact.phonedialer.presentation.features.add_contact.AddContactActivity

object AddContactLauncher {
    fun start(context: Context, contactId: Long?, number: String?) {
        val intent = Intent(context, AddContactActivity::class.java)
        // A null id is sent as -1L, so the id extra is always present.
        intent.putExtra("contact_id", contactId ?: -1L)
        intent.putExtra("number", number)
        context.startActivity(intent)
    }

    fun startWithNumber(context: Context, number: String? = null) = start(context, null, number)
}
