/*
 * Handles scroll events for several unrelated owners: the mode given at construction picks one
 * branch, and that branch casts the untyped scroller to the type it needs. Mode 0 maps the list's
 * range, extent and offset to a handle position along one axis and shows, moves or disables the
 * handle and track. Modes 4 and 5 shift stored points by the scroll deltas and then call the
 * owner's update methods. Mode 6 recomputes thumb lengths and positions and flags for both axes.
 * Mode 8 slides an image out or back depending on the sign of dy.
 */
package fastscroller.impl

import android.util.Log
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller

import app.calls.ui.ReminderNewFragment

import m2.b_2
import m2.o_2
import n2.r_2

import kotlin.math.min

/**
 * Any mode other than 0, 4, 5, 6 or 8 ignores every event, and a scroller of the wrong type fails
 * with ClassCastException on the first scroll.
 */
class ScrollListener(private val mode: Int, private val scroller: Any) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            0 -> {
                val sc = (scroller as RecyclerViewFastScroller)
                // The branch is skipped only when p and b are both true.
                if (!sc.p || !sc.b) {
                    // v sums every vertical delta so it can serve as the offset when
                    // calculateScrollPositionManually is set; deltas that arrive while the branch
                    // is skipped are lost from that sum.
                    sc.v += dy

                    // A layout manager that is not a LinearLayoutManager or a subclass makes this
                    // cast throw.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                    val s = when (layoutManager.orientation) {
                        LinearLayoutManager.HORIZONTAL -> Triple(
                            recyclerView.computeHorizontalScrollRange(),
                            recyclerView.computeHorizontalScrollExtent(),
                            recyclerView.computeHorizontalScrollOffset()
                        )

                        LinearLayoutManager.VERTICAL -> {

                            // The manual path replaces RecyclerView's estimated range and offset
                            // with fullContentHeight and the summed v, and keeps the measured
                            // extent.
                            if (sc.calculateScrollPositionManually) Triple(
                                sc.fullContentHeight,
                                recyclerView.computeVerticalScrollExtent(),
                                sc.v
                            ) else Triple(
                                recyclerView.computeVerticalScrollRange(),
                                recyclerView.computeVerticalScrollExtent(),
                                recyclerView.computeVerticalScrollOffset()
                            )
                        }

                        else -> throw IllegalStateException(
                            "The orientation of the LinearLayoutManager should be horizontal or vertical"
                        )
                    }
                    val scrollRange = (s.first)
                    val scrollExtent = (s.second)
                    val scrollOffset = (s.third)


                    // Content no longer than the visible extent cannot scroll, so it goes to the
                    // else branch, which also keeps the division below away from zero.
                    if (scrollExtent < scrollRange) {

                        if (dy != 0 && layoutManager.orientation == LinearLayoutManager.VERTICAL) {
                            RecyclerViewFastScroller.d(sc.handleImageView, true)
                            sc.handleImageView.isEnabled = true
                            sc.trackView.isEnabled = true
                        }
                        // Offset as a fraction of the scrollable distance, times the travel the
                        // handle has: offset 500, range 3000, extent 1000 and b(sc) 100 give 500 /
                        // 2000 * 900 = 225.
                        val handleY = scrollOffset.toFloat() / (scrollRange - scrollExtent) * (scrollExtent - RecyclerViewFastScroller.b(sc))
                        // The handle is moved only when the delta lies along the list's own axis.
                        if (dy != 0 && layoutManager.orientation == LinearLayoutManager.VERTICAL ||
                            dx != 0 && layoutManager.orientation == LinearLayoutManager.HORIZONTAL
                        ) {
                            sc.e(handleY)

                        }
                    } else {
                        // Only a horizontal scroll with nonzero dx disables the handle and track
                        // here; vertical content that fits leaves them as they were.
                        if (dx != 0 && layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                            RecyclerViewFastScroller.d(sc.handleImageView, false)
                            sc.trackView.isEnabled = false
                            sc.handleImageView.isEnabled = false
                        }
                    }
                }
            }

            4 -> {
                val sc = (scroller as b_2)
                // When g() is false, the scroll changes nothing in this branch.
                if (sc.g()) {
                    val origin = sc.j
                    // Both j and i must be set; if either is null, the branch logs and returns
                    // with nothing changed.
                    if (origin == null) {
                        Log.e(
                            "BandSelectionHelper",
                            "onScrolled called while mOrigin null."
                        )
                        return
                    }
                    if (sc.i == null) {
                        Log.e(
                            "BandSelectionHelper",
                            "onScrolled called while mCurrentPosition null."
                        )
                        return
                    }
                    // The origin moves against the scroll, so dy 30 lowers origin.y by 30 before
                    // h() runs.
                    origin.y -= dy
                    sc.h()
                }
            }

            5 -> {

                val sc = (scroller as o_2)
                val active: Boolean = sc.m
                // While m is false, the deltas are dropped, not stored for later.
                if (!active) {
                    return
                }
                // j gathers both deltas, so it tracks the point through every scroll while m is
                // true.
                sc.j.x += dx
                sc.j.y += dy
                sc.f()
                val prevCurrent = sc.l
                // l is recomputed from the moved j, and a() and e() run only when the new value
                // differs from the old one.
                sc.l = sc.b(sc.j)
                if (sc.l != prevCurrent) {
                    sc.a()
                    sc.e()
                }
            }

            6 -> {
                // The offsets come from the recyclerView passed in, but the ranges below come from
                // sc.s.
                val itemX = recyclerView.computeHorizontalScrollOffset()
                val itemY = recyclerView.computeVerticalScrollOffset()


                val sc = (scroller as r_2)
                val verticalContentLength = sc.s.computeVerticalScrollRange()
                // t is true only when the content is longer than r and r is at least a; u follows
                // the same rule with q.
                sc.t = verticalContentLength - sc.r > 0 && sc.r >= sc.a
                val horizontalContentLength: Int = sc.s.computeHorizontalScrollRange()
                sc.u = horizontalContentLength - sc.q > 0 && sc.q >= sc.a
                if (sc.t || sc.u) {
                    if (sc.t) {
                        val visibleHeight = sc.r.toFloat()
                        // Midpoint of the visible span scaled to the view: r 1000, offset 2000 and
                        // range 5000 give (500 + 2000) * 1000 / 5000 = 500.
                        sc.l = ((visibleHeight / 2f + itemY) * visibleHeight / verticalContentLength).toInt()
                        // Integer division: 1000 * 1000 / 5000 gives a length of 200, capped at r
                        // when the content is barely longer than the view.
                        sc.k = min(
                            sc.r,
                            sc.r * sc.r / verticalContentLength
                        )
                    }
                    if (sc.u) {
                        val visibleWidth = sc.q.toFloat()
                        sc.o = ((visibleWidth / 2f + itemX) * visibleWidth / horizontalContentLength).toInt()
                        sc.n = min(
                            sc.q,
                            sc.q * sc.q / horizontalContentLength
                        )
                    }
                    // j(1) is called only while v is 0 or 1; when neither axis can scroll, j(0) is
                    // called unless v is already 0.
                    if (sc.v == 0 || sc.v == 1) {
                        sc.j(1)
                    }
                } else {
                    if (sc.v != 0) {
                        sc.j(0)
                    }
                }
            }

            8 ->{
                val sc = (scroller as ReminderNewFragment)
                when {
                    // A positive dy slides the image along X by its height plus 50, so height 120
                    // gives 170; a negative dy returns it to 0, and dy 0 leaves it alone.
                    dy > 0 -> {
                        sc.binding.image.animate().translationX(sc.binding.image.height.toFloat() + 50)
                            .setInterpolator(AccelerateInterpolator(2f)).start()
                    }

                    dy < 0 -> {
                        sc.binding.image.animate().translationX(0f)
                            .setInterpolator(DecelerateInterpolator(2f)).start()
                    }
                }
            }
        }
    }
}
