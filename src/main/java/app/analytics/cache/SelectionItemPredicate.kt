package app.analytics.cache

import androidx.recyclerview.selection.SelectionTracker

/** Selection rule of the call log list (kind 21): every row may change state, many at once. */
class SelectionItemPredicate(val kind: Int) : SelectionTracker.SelectionPredicate<Long>() {
    override fun canSetStateForKey(key: Long, nextState: Boolean) = true
    override fun canSetStateAtPosition(position: Int, nextState: Boolean) = true
    override fun canSelectMultiple() = true
}
