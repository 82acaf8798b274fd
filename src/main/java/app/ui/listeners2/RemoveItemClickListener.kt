/*
 * Handles clicks on the add-contact form: kinds 1 to 5 each remove one field row, for addresses,
 * websites, events, emails or phones, from both the on-screen layout and the form's current state,
 * and kind 6 offers a choice of account. The roles of primary and extra swap by kind: for kinds 1
 * to 5 primary is the AddContactActivity and extra the field's data object, while for kind 6
 * primary is the accounts and extra the activity. Removal from state depends on the activity's
 * currentState, so the view and the data change together on each click.
 */
package app.ui.listeners2

import android.accounts.Account
import android.view.View
import androidx.lifecycle.viewModelScope
import addcontact.AccountForwarder
import app.parcel.creators.AccountContact
import app.parcel.creators.NewContactState
import app.resource.StringIds
import app.resource.StyleIds
import com.bumptech.glide.c_2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.priroro.contact.phonedialer.presentation.features.add_contact.AddContactActivity
import kotlinx.coroutines.launch
import model.AddressData
import model.EmailData
import model.EventData
import model.PhoneData
import model.WebsiteData

// The add-contact form's row removal (kinds 1-5) and account choice (kind 6), moved out of the merged
// ActionClickListener.
class RemoveItemClickListener(val primary: Any, val kind: Int, val extra: Any) : View.OnClickListener {

    /**
     * Any kind other than 1 to 6 does nothing, and a primary or extra of the wrong type for its
     * kind throws ClassCastException at the cast.
     */
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val ctx = primary as AddContactActivity
                val h = extra as AddressData
                // The keyboard is hidden using the clicked view before that view's row is detached
                // from the layout.
                ctx.hideKeyboard(view)
                val layout = ctx.binding.layoutAddresses
                // Removes the clicked view's parent, the whole field row, so the button must sit
                // directly inside that row.
                layout.removeView(view.getParent() as View)
                // An account-backed contact may span several raw contacts, so the field is removed
                // from each of them.
                if (ctx.currentState is AccountContact) {
                    val contact = ctx.currentState as? AccountContact
                    // remove drops only the first element equal to h in each raw contact's list; a
                    // raw contact without such an element is left unchanged.
                    contact?.rawContacts?.forEach { rawContact ->
                        rawContact.addresses.remove(h)
                    }
                } else if (ctx.currentState is NewContactState) {
                    // When currentState is neither AccountContact nor NewContactState, the row
                    // leaves the screen but the field stays in the form's data.
                    val contact = ctx.currentState as? NewContactState
                    contact?.let { c ->
                        c.addresses.remove(h)
                    }
                }
            }
            // Kinds 2 to 5 repeat kind 1's steps, each with its own layout and its own list on the
            // raw contacts or the new contact.
            2 -> {
                val ctx = primary as AddContactActivity
                val h = extra as WebsiteData
                ctx.hideKeyboard(view)
                val layout = ctx.binding.layoutWebsites
                layout.removeView(view.getParent() as View)
                if (ctx.currentState is AccountContact) {
                    val contact = ctx.currentState as? AccountContact
                    contact?.rawContacts?.forEach { rawContact ->
                        rawContact.websites.remove(h)
                    }
                } else if (ctx.currentState is NewContactState) {
                    val contact = ctx.currentState as? NewContactState
                    contact?.let { c ->
                        c.websites.remove(h)
                    }
                }
            }
            3 -> {
                val ctx = primary as AddContactActivity
                val h = extra as EventData
                ctx.hideKeyboard(view)
                val layout = ctx.binding.layoutEvents
                layout.removeView(view.getParent() as View)
                if (ctx.currentState is AccountContact) {
                    val contact = ctx.currentState as? AccountContact
                    contact?.rawContacts?.forEach { rawContact ->
                        rawContact.events.remove(h)
                    }
                } else if (ctx.currentState is NewContactState) {
                    val contact = ctx.currentState as? NewContactState
                    contact?.let { c ->
                        c.events.remove(h)
                    }
                }
            }
            4 -> {
                val ctx = primary as AddContactActivity
                val h = extra as EmailData
                ctx.hideKeyboard(view)
                val layout = ctx.binding.layoutEmails
                layout.removeView(view.getParent() as View)
                if (ctx.currentState is AccountContact) {
                    val contact = ctx.currentState as? AccountContact
                    contact?.rawContacts?.forEach { rawContact ->
                        rawContact.emails.remove(h)
                    }
                } else if (ctx.currentState is NewContactState) {
                    val contact = ctx.currentState as? NewContactState
                    contact?.let { c ->
                        c.emails.remove(h)
                    }
                }
            }
            5 -> {
                val ctx = primary as AddContactActivity
                val h = extra as PhoneData
                ctx.hideKeyboard(view)
                val layout = ctx.binding.layoutPhones
                layout.removeView(view.getParent() as View)
                if (ctx.currentState is AccountContact) {
                    val contact = ctx.currentState as? AccountContact
                    contact?.rawContacts?.forEach { rawContact ->
                        rawContact.phones.remove(h)
                    }
                } else if (ctx.currentState is NewContactState) {
                    val contact = ctx.currentState as? NewContactState
                    contact?.let { c ->
                        c.phones.remove(h)
                    }
                }
            }
            6 -> {
                // Here primary holds the accounts and extra the activity, the reverse of kinds 1
                // to 5.
                val h = primary as Iterable<Account>
                val ctx = extra as AddContactActivity
                // With no accounts only a message is shown; otherwise the dialog items follow the
                // iteration order of h.
                if (h.toList().isEmpty()) {
                    c_2.p0(ctx, ctx.getString(StringIds.no_account_found))
                } else {
                    val builder = MaterialAlertDialogBuilder(ctx, StyleIds.custom_dialog)
                    builder.setTitle(ctx.getString(StringIds.select_account))
                    // Names are taken in list order, so the index the dialog reports points at the
                    // account in the same position of h.toList(); for example, tapping the second
                    // row forwards the second account. Two accounts with the same name show as
                    // identical rows.
                    val arr = h.toList().map { it.name }.toTypedArray()
                    // The chosen account is handed to the view model inside viewModelScope, so
                    // that work is cancelled if the view model is cleared before it finishes.
                    builder.setItems(arr) { _, which -> ctx.viewModel.viewModelScope.launch { ctx.viewModel.AccountForwarder(h.toList()[which]) } }
                    // The dialog shows the account names as a tappable list, themed with the
                    // custom dialog style.
                    builder.create().show()
                }
            }
        }
    }
}
