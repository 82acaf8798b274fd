/*
 * Acts as a one-argument callback for ContactsFragment whose behavior is fixed by its type. Type 0
 * turns a list position into a fast-scroll letter, and type 1 handles a tap on a contact. Any
 * other type reacts to a yes/no answer by syncing the selected contacts through the view model.
 */
package contacts

import android.app.Activity
import android.content.Intent
import com.reddit.indicatorfastscroll.FastScrollItemIndicator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.calllog.ContactData
import app.calllog.ContactHeader
import com.priroro.contact.phonedialer.presentation.features.contacts.CallHistoryActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Locale

class ContactClickHandler(
    private val fragment: ContactsFragment,
    private val type: Int
) : (Any?) -> Any? {
    override fun invoke(parameter: Any?): Any? {
        return when (type) {
            0 -> {
                // A non-Int parameter throws ClassCastException; an index outside the current list
                // returns null instead of an indicator.
                val index = parameter as Int
                val item = fragment.contactsAdapter
                    .differ.currentList
                    .getOrNull(index) ?: return null
                val title = when (item) {
                    is ContactHeader -> item.title
                    is ContactData -> item.name
                }
                // Only the first character is kept, uppercased with Locale.ROOT, so a contact
                // named "anna" yields "A" on any device locale. An empty title yields an indicator
                // with empty text.
                FastScrollItemIndicator.Text(
                    text = title
                        .firstOrNull()
                        ?.toString()
                        ?.uppercase(Locale.ROOT)
                        .orEmpty()
                )
            }
            1 -> {
                val item = parameter as ContactData
                // In pick mode, the tap returns the contact as the activity result
                // and closes the activity instead of opening its call history.
                if (fragment.isPickMode) {
                    // Hands the picked contact back to the calling activity
                    fragment.fragmentActivity
                        .setResult(Activity.RESULT_OK, Intent().apply { putExtra("pick_contact", item) })
                    // Finishing right after setResult delivers RESULT_OK with the pick_contact
                    // extra to the calling activity.
                    fragment.fragmentActivity.finish()
                } else {
                    fragment.fragmentActivity.startActivity(
                        CallHistoryActivity.open(fragment.fragmentActivity, emptyList(), item.id)
                    )
                }
                Unit
            }
            else -> {
                // The parameter must be a Boolean; false does nothing, and the branch still
                // returns Unit.
                if (parameter as Boolean) {
                    fragment.run {
                        val selectedContacts =
                            contactsAdapter
                                .differ.currentList
                                .filterIsInstance<ContactData>()
                                .filter { selectionTracker!!.isSelected(it.id) }
                                .map { it.id }
                        // selectionTracker must be set or the !! throws. Each emission goes to a
                        // new ContactDeleteResultHandler for this fragment, and collection runs in
                        // lifecycleScope only while the lifecycle is at least CREATED.
                        viewModel
                            .syncContacts(selectionTracker!!.selection.toList())
                            .onEach { ContactDeleteResultHandler(this)(it) }
                            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                            .launchIn(lifecycleScope)
                    }
                }
                Unit
            }
        }
    }
}
