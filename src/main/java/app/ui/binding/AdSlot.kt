package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resource.LayoutIds

/** The search list's header row (item_header): one text view. */
class AdSlot(val containerView: View) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            AdSlot(inflater.inflate(LayoutIds.item_header, parent, false))
    }
}
