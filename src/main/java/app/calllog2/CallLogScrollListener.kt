package app.calllog2

import androidx.recyclerview.widget.RecyclerView

/**
 * The call log branch (mode 7), moved out of fastscroller.impl.ScrollListener:
 * scrolling down calls onSelectionStart once, scrolling back up calls onSelectionEnd once.
 */
class CallLogScrollListener(private val sc: CallLogFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when {
            dy > 0 -> {
                if (!sc.deleteInProgress) {
                    sc.deleteInProgress = true
                    sc.onSelectionStart?.invoke()
                }
            }

            dy < 0 -> {
                if (sc.deleteInProgress) {
                    sc.deleteInProgress = false
                    sc.onSelectionEnd?.invoke()
                }
            }
        }
    }
}
