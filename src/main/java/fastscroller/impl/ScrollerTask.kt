/*
 * Runs one of three layout steps on the fast scroller, chosen by mode. Mode 0 resets the handle's
 * scale to 1. Mode 1 attaches a touch listener to the handle. Any other mode pins the handle to
 * the track's cross-axis edge and places the popup beside the track, then replays a scroll
 * callback.
 */
package fastscroller.impl

import android.view.View

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller

import listeners.TouchListener

import T9.k

class ScrollerTask(private val scroller: RecyclerViewFastScroller, private val mode: Int) : Runnable {
    override fun run() {
        with(scroller) {

            when (mode) {
                0 -> {
                    handleImageView.scaleX = 1f
                    handleImageView.scaleY = 1f
                }

                1 -> {
                    val handleTouchListener = TouchListener(1, scroller)
                    // When b is false, the listener is created but never attached.
                    if (b) {
                        handleImageView.setOnTouchListener(handleTouchListener)
                    }
                }

                else -> {
                    // Values of g other than the two shown set no positions, but still reach the
                    // onScrolled call below.
                    when (g) {
                        k.VERTICAL -> {
                            handleImageView.x = 0f
                            popupTextView.apply {
                                // RTL adds the track width to the track's x and LTR subtracts the popup width:
                                // track at 900, track 40 wide and popup 120 wide gives 940 or 780.
                                x = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) trackView.x + trackView.width
                                else trackView.x - popupTextView.width
                            }
                        }

                        k.HORIZONTAL -> {
                            handleImageView.y = 0f
                            popupTextView.apply {
                                y = trackView.y - popupTextView.height
                            }
                        }

                        else -> {}
                    }

                    // Zero deltas send a scroll callback without a real scroll, after the
                    // positions above are already set.
                    y.onScrolled(recyclerView, 0, 0)

                }
            }



        }
    }
}
