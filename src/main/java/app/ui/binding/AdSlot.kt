package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resource.LayoutIds
import com.google.android.material.textview.MaterialTextView

/** A list's header row (item_header): one text view, which is also the root. */
class AdSlot(val containerView: View) {
    val root: View get() = containerView
    val tvTitle: MaterialTextView get() = containerView as MaterialTextView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            AdSlot(inflater.inflate(LayoutIds.item_header, parent, false))
    }
}
