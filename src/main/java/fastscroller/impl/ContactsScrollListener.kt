/*
 * Turns the contacts list's vertical scroll direction into one call per change. Scrolling down
 * sets isPendingAnimation and runs onPauseAction; scrolling up clears it and runs onResumeAction.
 * Repeated events in the same direction do nothing.
 */
package fastscroller.impl

import androidx.recyclerview.widget.RecyclerView
import contacts.ContactsFragment

/**
 * The contacts tab's branch (kind 1) of the shared scroll listener, in a class of its own.
 */
class ContactsScrollListener(private val scroller: Any) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val sc = (scroller as ContactsFragment)
                // A dy of zero matches neither branch, so a purely horizontal scroll leaves the
                // flag and actions untouched.
                when {
                    dy > 0 -> {
                        if (!sc.isPendingAnimation) {
                            sc.isPendingAnimation = true
                            sc.onPauseAction?.invoke()
                        }
                    }

                    dy < 0 -> {
                        if (sc.isPendingAnimation) {
                            sc.isPendingAnimation = false
                            sc.onResumeAction?.invoke()
                        }
                    }
                }
    }
}
