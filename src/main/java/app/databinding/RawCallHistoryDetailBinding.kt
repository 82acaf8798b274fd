/*
 * Inflates raw_call_history_detail and wraps its root and six child views in one object, so
 * callers reach each view by field instead of looking it up.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.resource.LayoutIds
import app.resource.ViewIds

/** Binding of raw_call_history_detail: one call of a day's list. */
class RawCallHistoryDetailBinding(
    @JvmField val root: LinearLayout,
    @JvmField val txtCallerName: TextView,
    @JvmField val tvSimIndexNumber: TextView,
    @JvmField val txtCallDuration: TextView,
    @JvmField val txtType: TextView,
    @JvmField val imgCallType: ImageView,
    @JvmField val llLine: View
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RawCallHistoryDetailBinding {
            // With attachToParent true and a non-null parent, inflate returns the parent rather
            // than the row, so the LinearLayout cast below holds only for the row's own root.
            val view = inflater.inflate(LayoutIds.raw_call_history_detail, parent, attachToParent)
            // findViewById gives null for an id the layout lacks, and the non-null constructor
            // parameters then fail at once.
            return RawCallHistoryDetailBinding(
                view as LinearLayout, view.findViewById(ViewIds.txtCallerName), view.findViewById(ViewIds.tvSimIndexNumber),
                view.findViewById(ViewIds.txtCallDuration), view.findViewById(ViewIds.txtType),
                view.findViewById(ViewIds.imgCallType), view.findViewById(ViewIds.llLine)
            )
        }
    }
}
