/*
 * Drives FavoritesFragment from the scroll direction, using its pendingRefresh flag as a latch:
 * scrolling down sets it and invokes onPermissionGranted, scrolling up clears it and invokes
 * onPermissionDenied.
 */
package fastscroller.impl

import androidx.recyclerview.widget.RecyclerView
import app.contacts.ui.FavoritesFragment

/**
 * The favourites tab's branch (kind 2) of the shared scroll listener, in a class of its own.
 */
class FavoritesScrollListener(private val scroller: Any) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val sc = (scroller as FavoritesFragment)
                // Each callback fires once per change of direction: dy of 5, 8, then -3 fires the
                // first once and then the second once; a dy of 0 fires nothing.
                when {
                    dy > 0 -> {
                        if (!sc.pendingRefresh) {
                            sc.pendingRefresh = true
                            sc.onPermissionGranted?.invoke()
                        }
                    }

                    dy < 0 -> {
                        if (sc.pendingRefresh) {
                            sc.pendingRefresh = false
                            sc.onPermissionDenied?.invoke()
                        }
                    }
                }
    }
}
