/*
 * Spaces and draws favourite items according to mode. Mode 0 pads every side of each item by
 * spacing(), which is the _5sdp dimension in pixels in grid layout and 0 otherwise; mode 1 draws
 * through the owner, and all other modes draw nothing.
 */
package app.contacts.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources3.SdpDimens

class FavoriteItemDecoration(private val mode: Int, private val owner: Any) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,  state: RecyclerView.State) {
    when (mode) {
      0 -> {
        val offset = spacing()
        outRect.left = offset
        outRect.top = offset
        outRect.right = offset
        outRect.bottom = offset
      }
      else -> super.getItemOffsets(outRect, view, parent, state)
    }
  }

  override fun onDraw(canvas: Canvas, view: RecyclerView) {
    when (mode) {
      1 -> {
        val this_ = owner as m2.c_2
        this_.c.draw(canvas)
      }
      else -> Unit
    }
  }

  fun spacing (): Int {
    // owner must be a FavoritesFragment here, or the cast throws. Because every cell adds the
    // offset on its own sides, neighbouring cells end up two offsets apart.
    val this_ = owner as FavoritesFragment
    return if (this_.config.isFavoriteGridType()) this_.fragmentActivity.resources.getDimensionPixelSize(SdpDimens._5sdp) else 0
  }
}
