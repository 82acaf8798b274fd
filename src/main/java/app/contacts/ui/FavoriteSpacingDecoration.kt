package app.contacts.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources3.SdpDimens

/**
 * The spacing branch (mode 0) of FavoriteItemDecoration, in a class of its own; its mode 1 is
 * recyclerview-selection's band drawing.
 */
class FavoriteSpacingDecoration(private val owner: Any) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,  state: RecyclerView.State) {
        // Every side gets the offset, so neighbouring cells end up two offsets apart.
        val offset = spacing()
        outRect.left = offset
        outRect.top = offset
        outRect.right = offset
        outRect.bottom = offset
  }

  /**
   * Returns 0 in linear mode, so rows touch.
   */
  fun spacing (): Int {
    val this_ = owner as FavoritesFragment
    return if (this_.config.isFavoriteGridType()) this_.fragmentActivity.resources.getDimensionPixelSize(SdpDimens._5sdp) else 0
  }
}
