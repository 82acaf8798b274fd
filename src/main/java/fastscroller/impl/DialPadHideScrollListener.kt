package fastscroller.impl

import androidx.recyclerview.widget.RecyclerView
import com.priroro.contact.phonedialer.presentation.features.home.DialActivity

/** The dial screen's branch of ScrollListener (mode 3), moved out: scrolling the results hides the dial pad. */
class DialPadHideScrollListener(private val scroller: Any) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val sc = (scroller as DialActivity)
                // Every scroll state change, including a change to idle, reaches this check. The
                // sheet is hidden (5) only when it is not hidden already.
                if (sc.bottomSheet.state != 5) {
                    sc.bottomSheet.state = 5
                }
    }
}
