/*
 * Switches between a list view and its empty-state view whenever an AsyncListDiffer publishes a
 * new list. The kind chooses the screen class that target is cast to and the views that get
 * toggled. In every branch the list is hidden and a placeholder shown when the list is empty. For
 * call history and dial, the placeholder is the ad view's root.
 */
package app.block.ui

import androidx.recyclerview.widget.AsyncListDiffer
import com.priroro.contact.phonedialer.presentation.features.block.BlockedNumberActivity
import com.priroro.contact.phonedialer.presentation.features.contacts.CallHistoryActivity
import com.priroro.contact.phonedialer.presentation.features.home.DialActivity
import contacts.ContactsFragment
import app.contacts.ui.FavoritesFragment
import app.calllog2.CallLogFragment
import androidx.core.view.isGone
import androidx.core.view.isVisible

class ListChangeListener<T>(
    private val kind: Int, private val target: Any
) : AsyncListDiffer.ListListener<T> {
    override fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) {

        // The target's real type must match the kind, or the cast in that branch throws a
        // ClassCastException.
        when (kind) {
            BLOCKED_NUMBERS -> {
                val activity = target as BlockedNumberActivity
                // isGone and isVisible are set from the same flag with opposite meaning, so
                // exactly one of the two views is shown.
                currentList.isEmpty().also { empty ->
                    activity.binding.layoutEmpty.root.isVisible = empty
                    activity.binding.rvContact.isGone = empty
                }

            }

            CALL_HISTORY -> {
                val activity = target as CallHistoryActivity
                currentList.isEmpty().let { empty ->
                    activity.binding.recyclerView.isGone = empty
                    activity.binding.adView.root.isVisible = empty
                }
            }

            CONTACTS -> {
                val activity = target as ContactsFragment
                currentList.isEmpty().also { empty ->
                    activity.binding.groupData.isGone = empty
                    activity.binding.layoutEmpty.root.isVisible = empty
                }
            }

            FAVORITES -> {
                val activity = target as FavoritesFragment
                currentList.isEmpty().let { empty ->
                    activity.binding.recyclerView.isGone = empty
                    activity.binding.emptyState.root.isVisible = empty
                }
            }

            DIAL -> {
                val activity = target as DialActivity
                currentList.isEmpty().let { empty ->
                    activity.binding.recyclerView.isGone = empty
                    activity.binding.adView.root.isVisible = empty
                }


            }

            else -> {
                // Every kind outside 0 to 4 falls here, so the target must then be a
                // CallLogFragment.
                val activity = target as CallLogFragment
                // Setting isVisible to false makes the view GONE, so it takes no layout space.
                activity.binding.recyclerView.isVisible = currentList.isNotEmpty()
                activity.binding.emptyView.isVisible = currentList.isEmpty()

            }

        }
    }

    companion object {
        const val BLOCKED_NUMBERS = 0
        const val CALL_HISTORY = 1
        const val CONTACTS = 2
        const val FAVORITES = 3
        /**
         * No constant names the call log case; any other value selects it.
         */
        const val DIAL = 4
    }

}
