/*
 * Shows the callers of an ongoing call in a RecyclerView. Lists passed to submitList are diffed in
 * the background by an AsyncListDiffer, and its current list is read back for counting and
 * binding. Each row shows the caller's name or number and status, dims held callers and shows
 * their swap and merge controls. Those controls get a CallButtonClickListener, with type 0 for
 * merge and 1 for swap. The listener then edits the host activity through this adapter.
 */
package app.calls2

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings as ViewFinder
import com.priroro.contact.phonedialer.R
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import viewutils.CollectionUtils as CallHelper
import app.ui.binding.CallHistoryDetailBinding

class CallerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the activity whose caller list and views the click listeners change. While it is
     * null, taps on the row controls do nothing.
     */
    var host: CallActivity? = null

    init {
        // Builds a list differ on a shared two-thread diff executor and registers its list listener
        val itemCallback = DiffItemCallback<CallerDetails>(0)
        val listListener = AsyncListDiffer.ListListener<CallerDetails> { _, _ -> }
        val updateCallback = AdapterListUpdateCallback(this)
        AsyncListDiffer(updateCallback, AsyncDifferConfig.Builder(itemCallback).build()).addListListener(listListener)
    }

    /**
     * The differ is built on first use, with the adapter itself receiving the updates. Its type 0
     * callback treats two callers as the same item only when both number and status match, so a
     * status change shows as a removal plus an insertion, not an in-place change.
     */
    val differ = lazy { AsyncListDiffer(this, DiffItemCallback<CallerDetails>(0)) }

    override fun getItemCount(): Int {
        return differ.value.currentList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_caller, parent, false)

        // id always holds the last id looked up, so if a required child is missing, the exception
        // below names the first missing one. All eight views must exist before a holder is made.
        var id = R.id.callerName
        val callerName = ViewFinder.findChildViewById<View>(view, id) as TextView?
        if (callerName != null) {
            id = R.id.callerStatus
            val callerStatus = ViewFinder.findChildViewById<View>(view, id) as TextView?
            if (callerStatus != null) {
                id = R.id.gThumb
                if ((ViewFinder.findChildViewById<View>(view, id) as ImageView?) != null) {
                    id = R.id.imgMerge
                    if ((ViewFinder.findChildViewById<View>(view, id) as AppCompatImageView?) != null) {
                        id = R.id.imgSwap
                        val imgSwap = ViewFinder.findChildViewById<View>(view, id) as AppCompatImageView?
                        if (imgSwap != null) {
                            id = R.id.llContactsMain
                            if ((ViewFinder.findChildViewById<View>(view, id) as LinearLayout?) != null) {
                                id = R.id.llMerge
                                val llMerge = ViewFinder.findChildViewById<View>(view, id) as LinearLayout?
                                if (llMerge != null) {
                                    id = R.id.llSwap
                                    val llSwap = ViewFinder.findChildViewById<View>(view, id) as LinearLayout?
                                    if (llSwap != null) {
                                        // The inflated root must be a ConstraintLayout; any other
                                        // root type fails this cast.
                                        val root = view as ConstraintLayout
                                        return CallerViewHolder(
                                            CallHistoryDetailBinding(root, callerName, callerStatus, imgSwap, llMerge, llSwap, 2)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        val view = h as CallerViewHolder
        // The caller comes from the differ's current list, the same list getItemCount sizes. A
        // caller with an empty name shows its number instead.
        val caller = differ.value.currentList[position]

        (view.binding.callerName as TextView).text = if (caller.name.length > 0) caller.name else caller.number

        Log.e("callerDetail ----------->", caller.toString())

        (view.binding.callerStatus as TextView).text = caller.status
        // "On hold" is matched ignoring case. Held rows drop name and status to a quarter opacity
        // and show the swap and merge controls. Any other status hides those controls and restores
        // full opacity.
        if (caller.status.equals("On hold", true)) {
            (view.binding.callerName as TextView).alpha = 0.25f
            (view.binding.callerStatus as TextView).alpha = 0.25f
            CallHelper.show(view.binding.llSwap as LinearLayout)
            CallHelper.show(view.binding.llMerge as LinearLayout)
        } else {
            CallHelper.hide(view.binding.llSwap as LinearLayout)
            CallHelper.hide(view.binding.llMerge as LinearLayout)
            (view.binding.callerName as TextView).alpha = 1.0f
            (view.binding.callerStatus as TextView).alpha = 1.0f
        }

        // An empty status, which the swap path gives the chosen caller, hides the status line
        // completely.
        if (caller.status.isEmpty()) {
            CallHelper.hide(view.binding.callerStatus as TextView)
        } else {
            CallHelper.show(view.binding.callerStatus as TextView)
        }

        (view.binding.llMerge as LinearLayout).setOnClickListener(CallButtonClickListener(this, caller, 0))
        (view.binding.imgSwap as AppCompatImageView).setOnClickListener(CallButtonClickListener(this, caller, 1))
    }

    /**
     * Rows change only once the background diff has finished. A newer submission replaces the
     * result of one still being diffed.
     */
    fun submitList(list: List<CallerDetails>) {
        differ.value.submitList(list)
    }
}
