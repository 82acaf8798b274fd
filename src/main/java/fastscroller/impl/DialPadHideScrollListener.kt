package fastscroller.impl

import androidx.recyclerview.widget.RecyclerView
import com.priroro.contact.phonedialer.presentation.features.home.DialActivity

/** The dial screen's branch of ScrollListener (mode 3): scrolling the results hides the dial pad. */
class DialPadHideScrollListener(private val scroller: Any) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val sc = (scroller as DialActivity)
                // Every scroll state change, including a change to idle, reaches this check. C(5)
                // runs only when L is not already 5.
                if (sc.bottomSheet.state != 5) {
                    sc.bottomSheet.state = 5
                }
    }
}
