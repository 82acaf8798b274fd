package app.ui.binding2

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Binding of activity_view_all_call_history (built by ViewAllCallHistoryBindingFactory). */
class ViewAllCallHistoryBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val progressBarPhoneLoading: ProgressBar,
    @JvmField val rlLoad: RelativeLayout,
    @JvmField val rvCallHistoryList: RecyclerView,
    @JvmField val txtNoDataFound: TextView
)
