package app.calls2

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.beGone
import app.extensions.beVisible
import app.resource.R
import app.ui.binding.CallHistoryDetailBinding
import Bb.g_2
import P2.c_2
import n2.A_2
import n2.J_2
import n2.b_2
import n2.e_2
import n2.i0_2
import java.util.concurrent.Executors

/**
 * Shows CallerDetails rows. Held callers get merge and swap actions.
 */
class CallerAdapter : J_2() {
    var host: TaggedDelegate? = null

    init {
        // Builds a list differ on a shared two-thread diff executor and registers its list listener
        val itemCallback = DiffItemCallback(0)
        val listListener = A_2(this)
        val updateCallback = AdapterUpdateCallback(20, this)
        synchronized(b_2.a) {
            if (b_2.b == null) {
                b_2.b = Executors.newFixedThreadPool(2)
            }
        }
        e_2(updateCallback, c_2(b_2.b, itemCallback)).a(listListener)
    }

    /**
     * Item count, binding and submitList all read this lazily built differ, which compares items
     * with DiffItemCallback type 0.
     */
    val differ = lazy { e_2(this, DiffItemCallback(0)) }

    override fun a(): Int {
        return differ.value.f.size
    }

    override fun i(
        parent: ViewGroup,
        viewType: Int
    ): i0_2 {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_caller, parent, false)

        // id always holds the last looked-up view, so the exception names the first required view
        // that is missing.
        var id = R.id.callerName
        val callerName = g_2.m(view, id) as TextView?
        if (callerName != null) {
            id = R.id.callerStatus
            val callerStatus = g_2.m(view, id) as TextView?
            if (callerStatus != null) {
                id = R.id.gThumb
                if ((g_2.m(view, id) as ImageView?) != null) {
                    id = R.id.imgMerge
                    if ((g_2.m(view, id) as AppCompatImageView?) != null) {
                        id = R.id.imgSwap
                        val imgSwap = g_2.m(view, id) as AppCompatImageView?
                        if (imgSwap != null) {
                            id = R.id.llContactsMain
                            if ((g_2.m(view, id) as LinearLayout?) != null) {
                                id = R.id.llMerge
                                val llMerge = g_2.m(view, id) as LinearLayout?
                                if (llMerge != null) {
                                    id = R.id.llSwap
                                    val llSwap = g_2.m(view, id) as LinearLayout?
                                    if (llSwap != null) {
                                        // The layout root must be a ConstraintLayout, or this cast
                                        // throws.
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

    /**
     * Listeners are rebound on every bind so they carry this row's caller. Merge uses click type 0
     * and swap uses type 1.
     */
    override fun g(h: i0_2, position: Int) {
        val view = h as CallerViewHolder
        val caller = differ.value.f[view.c()] as CallerDetails

        (view.binding.callerName as TextView).text = if (caller.name.length > 0) caller.name else caller.number

        Log.e("callerDetail ----------->", caller.toString())

        (view.binding.callerStatus as TextView).text = caller.status
        // The status is matched against "On hold" ignoring case. Held rows are dimmed to 25%
        // opacity and show the swap and merge actions. Other rows are fully opaque with those
        // actions hidden.
        if (caller.status.equals("On hold", true)) {
            (view.binding.callerName as TextView).alpha = 0.25f
            (view.binding.callerStatus as TextView).alpha = 0.25f
            (view.binding.llSwap as LinearLayout).beVisible()
            (view.binding.llMerge as LinearLayout).beVisible()
        } else {
            (view.binding.llSwap as LinearLayout).beGone()
            (view.binding.llMerge as LinearLayout).beGone()
            (view.binding.callerName as TextView).alpha = 1.0f
            (view.binding.callerStatus as TextView).alpha = 1.0f
        }

        // An empty status hides the status line, so the chosen caller shows only a name.
        if (caller.status.isEmpty()) {
            (view.binding.callerStatus as TextView).beGone()
        } else {
            (view.binding.callerStatus as TextView).beVisible()
        }

        (view.binding.llMerge as LinearLayout).setOnClickListener(CallButtonClickListener(this, caller, 0))
        (view.binding.imgSwap as AppCompatImageView).setOnClickListener(CallButtonClickListener(this, caller, 1))
    }

    fun submitList(list: List<CallerDetails>) {
        differ.value.c(list)
    }
}
