package contacts

import android.view.View
import cache.ItemLifecycle
import cache.ItemPredicate
import app.calllog.ContactListItem
import selection.SelectionTrackerBuilder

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
        // The tracker is built once, on the first list. Later emissions only resubmit data, so the
        // observer is never registered twice.
        if (f.selectionTracker == null) {
            val trackerBuilder = SelectionTrackerBuilder(
                "saved_contact_selection",
                f.binding.recyclerView,
                ContactKeyProvider(0, f),
                SelectionTouchDetector(0, f),
                ItemPredicate(22),
            )
            trackerBuilder.selectionPredicate = ItemLifecycle(21)
            f.selectionTracker = trackerBuilder.close()
            // The adapter gets the tracker before any observer fires, so rows can bind their
            // selection state.
            f.contactsAdapter.tracker = f.selectionTracker!!
            f.selectionTracker!!.addObserver(SelectionChangeObserver(0, f))
        }
    }
}
