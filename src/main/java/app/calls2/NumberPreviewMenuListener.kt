/*
 * Handles the number preview's popup menu for the contact the screen shows, which is taken as the
 * first contact of the newest list in the view model's contacts replay cache. Item 0 builds a
 * vCard URI from that contact's lookup key and sends it with ACTION_SEND. Item 1 deletes the
 * contact through the repository and passes the result to the view model. Any other item id
 * returns false, so the menu treats it as not handled.
 */
package app.calls2

import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.viewModelScope
import com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The number preview's popup menu (0 shares the contact as a vCard, 1 deletes it):
 * TaggedDelegate's menu branch (p) in a class of its own.
 */
class NumberPreviewMenuListener(val target: NumberPreviewActivity) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val listener = this
        if (listener != null) {
            val activity = listener.target
            when (item.itemId) {
                0 -> {
                    // The replay cache keeps recent emissions, and lastOrNull takes the newest
                    // list; an empty cache or an empty list leaves nothing to share.
                    val group = activity.getViewModel().contacts.replayCache.lastOrNull()
                    if (group != null) {
                        val contact = group.firstOrNull()
                        if (contact != null) {
                            var contactUri: Uri? = null
                            val lookupKey = contact.lookupKey
                            // With a blank lookup key no URI is built and nothing is shared. The
                            // item is still reported as handled.
                            if (!lookupKey.isNullOrBlank()) {
                                // Appending the lookup key as a path segment of CONTENT_VCARD_URI
                                // gives a URI that the contacts provider serves as that contact's
                                // vCard.
                                contactUri = ContactsContract.Contacts.CONTENT_VCARD_URI.buildUpon()
                                    .appendPath(lookupKey)
                                    .build()
                            }
                            var shareIntent: Intent? = null
                            if (contactUri != null) {
                                shareIntent = Intent(Intent.ACTION_SEND)
                                // EXTRA_STREAM carries the URI, and the vCard MIME type tells the
                                // receiving app how to read it.
                                shareIntent.type = ContactsContract.Contacts.CONTENT_VCARD_TYPE
                                shareIntent.putExtra(Intent.EXTRA_STREAM, contactUri)
                            }
                            if (shareIntent != null) {
                                activity.startActivity(shareIntent)
                            }
                        }
                    }
                    return true
                }
                1 -> {
                    val viewModel = activity.getViewModel()
                    val group = viewModel.contacts.replayCache.lastOrNull()
                    if (group != null) {
                        val contact = group.firstOrNull()
                        if (contact != null) {
                            // The delete runs on IO and onContactDeleted receives its Boolean
                            // result; the job lives in viewModelScope, so it outlives the menu and
                            // stops when the view model is cleared.
                            viewModel.repository.deleteContact(contact)
                                .flowOn(Dispatchers.IO)
                                .onEach { viewModel.onContactDeleted(it) }
                                .launchIn(viewModel.viewModelScope)
                        }
                    }
                    // Like item 0, this is reported as handled even when no contact is cached.
                    return true
                }
                else -> return false
            }
        }
        return false
    }
}
