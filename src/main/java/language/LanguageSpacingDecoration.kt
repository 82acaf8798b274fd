/*
 * Adds pixel offsets around language list rows, reading the size once from a dimension resource at
 * construction.
 */
package language

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources3.SdpDimens

/**
 * Spacing decoration for RecyclerView items
 * Adds spacing on left and right, below each item and above the first one;
 * kind 1 halves the vertical spacing
 */
class LanguageSpacingDecoration(private val recyclerView: RecyclerView,  private val kind : Int) :
    RecyclerView.ItemDecoration() {

    private val spacing: Int = recyclerView.resources.getDimensionPixelSize(SdpDimens._10sdp)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (kind) {
            0 -> {
                // super resets outRect to zero first. With a spacing of 20px, kind 0 gives every
                // row 20 left, right and bottom, and only position 0 gets a 20 top, so rows sit 20
                // apart.
                super.getItemOffsets(outRect, view, parent, state)

                outRect.apply {
                    left = spacing
                    right = spacing
                    top = if (parent.getChildAdapterPosition(view) == 0) spacing else 0
                    bottom = spacing
                }
            }
            else -> {
                super.getItemOffsets(outRect, view, parent, state)

                outRect.apply {
                    left = spacing
                    right = spacing
                    // Any kind other than 0 lands here. Integer division halves the spacing, so
                    // 21px gives the first row a top of 10 and each row 10 below.
                    top = if (parent.getChildAdapterPosition(view) == 0) spacing / 2 else 0
                    bottom = spacing / 2
                }
            }

        }

    }
}
