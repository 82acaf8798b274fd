package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.resource.LayoutIds
import app.resource.ViewIds
import app.ui.binding2.ViewAllCallHistoryBinding
import com.priroro.contact.phonedialer.presentation.features.recentcalls.ViewAllCallHistoryActivity

/** The view-all call history screen's binding, ViewBindingFactory's kind 15 in a class of its own. */
class ViewAllCallHistoryBindingFactory(private val target: Any?) : () -> ViewAllCallHistoryBinding {
    override fun invoke(): ViewAllCallHistoryBinding {
                // activity_view_all_call_history
                val view = (target as ViewAllCallHistoryActivity).layoutInflater
                    .inflate(LayoutIds.activity_view_all_call_history, null, false)
                val ivBack = ViewBindings.findChildViewById<ImageView>(view, ViewIds.ivBack) ?: view.missingId(ViewIds.ivBack)
                val root = view as RelativeLayout
                val progressBarPhoneLoading = ViewBindings.findChildViewById<ProgressBar>(view, ViewIds.progressBarPhoneLoading)
                    ?: view.missingId(ViewIds.progressBarPhoneLoading)
                val rlLoad = ViewBindings.findChildViewById<RelativeLayout>(view, ViewIds.rlLoad) ?: view.missingId(ViewIds.rlLoad)
                val rvCallHistoryList = ViewBindings.findChildViewById<RecyclerView>(view, ViewIds.rvCallHistoryList)
                    ?: view.missingId(ViewIds.rvCallHistoryList)
                val txtNoDataFound = ViewBindings.findChildViewById<TextView>(view, ViewIds.txtNoDataFound)
                    ?: view.missingId(ViewIds.txtNoDataFound)
                return ViewAllCallHistoryBinding(root, ivBack, progressBarPhoneLoading, rlLoad, rvCallHistoryList, txtNoDataFound)
    }
}

private fun View.missingId(@IdRes id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: ".plus(getResources().getResourceName(id)))
