package app.binding

import app.calllog.CallLogEntry
import com.priroro.contact.phonedialer.presentation.features.home.DialActivity

/**
 * Submits each received list of search results to the differ of the
 * activity's search result adapter.
 */
class SearchResultsObserver(private val activity: DialActivity) : suspend (List<CallLogEntry>) -> Unit {
    override suspend fun invoke(value: List<CallLogEntry>) {
        // Each list replaces the one shown; a blank query arrives as an empty list.
        activity.searchResultAdapter.differ.submitList(value)
    }
}
