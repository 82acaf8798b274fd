/*
 * Feeds each emitted contact list into the adapter's differ and, only on the first call, builds
 * the Long-keyed selection tracker over the fragment's recycler view. The tracker is stored on the
 * fragment, handed to the adapter and observed by a kind-0 SelectionChangeObserver.
 */
package contacts

import android.view.View
import androidx.recyclerview.selection.SelectionTracker
import app.calllog.ContactListItem
import app.analytics.cache.SelectionItemPredicate
import app.analytics.cache.SelectionSetup

class ContactListCollector2
    (
    val f: ContactsFragment,
) {

    /**
     * Bind the contact rows and lazily create the multi-selection tracker on first emission.
     */
    suspend operator fun invoke(data: List<ContactListItem>) {
        f.binding.selectionHint.visibility = View.GONE
        f.contactsAdapter.differ.submitList(data)
        // The null check keeps one tracker for the fragment, so its selection carries across later
        // list emissions.
        if (f.selectionTracker == null) {
            val trackerBuilder = SelectionTracker.Builder(
                "saved_contact_selection",
                f.binding.recyclerView,
                ContactKeyProvider(0, f),
                SelectionTouchDetector(0, f),
                SelectionSetup(22),
            )
            trackerBuilder.withSelectionPredicate(SelectionItemPredicate(21))
            f.selectionTracker = trackerBuilder.build()
            f.contactsAdapter.tracker = f.selectionTracker!!
            f.selectionTracker!!.addObserver(SelectionChangeObserver(0, f))
        }
    }
}
