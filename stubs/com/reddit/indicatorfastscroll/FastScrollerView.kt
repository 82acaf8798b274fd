// Stands in for com.reddit:indicator-fast-scroll's FastScrollerView (not served here): a column
// with one label per section of the attached list (the distinct indicators of its rows, in order);
// touching or tapping a label scrolls the list to the section's first row and tells the callbacks.
package com.reddit.indicatorfastscroll

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Unlike the library's view, this one reads none of the library's styling attributes: attrs reach
 * only LinearLayout, and each label is a plain centred TextView.
 */
class FastScrollerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface ItemIndicatorSelectedCallback {
        fun onItemIndicatorSelected(indicator: FastScrollItemIndicator, indicatorCenterY: Int, itemPosition: Int)
    }

    val itemIndicatorSelectedCallbacks: MutableList<ItemIndicatorSelectedCallback> = ArrayList()

    private var recyclerView: RecyclerView? = null
    private var getItemIndicator: (Int) -> FastScrollItemIndicator? = { null }
    private var useDefaultScroller = true

    /** Each label with the position of the first row it stands for. */
    var itemIndicatorsWithPositions: List<Pair<FastScrollItemIndicator, Int>> = emptyList()
        private set

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    /**
     * showIndicator is accepted but never consulted here, so every distinct indicator gets a
     * label, whereas the library uses it to leave some out.
     */
    fun setupWithRecyclerView(
        recyclerView: RecyclerView,
        getItemIndicator: (Int) -> FastScrollItemIndicator?,
        showIndicator: ((FastScrollItemIndicator, Int, Int) -> Boolean)? = null,
        useDefaultScroller: Boolean = true,
    ) {
        this.recyclerView = recyclerView
        this.getItemIndicator = getItemIndicator
        this.useDefaultScroller = useDefaultScroller
        val adapter = recyclerView.adapter ?: throw IllegalStateException("RecyclerView must have an adapter")
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = update()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = update()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = update()
        })
        update()
    }

    private fun update() {
        val count = recyclerView?.adapter?.itemCount ?: 0
        val seen = LinkedHashMap<FastScrollItemIndicator, Int>()
        for (position in 0 until count) {
            val indicator = getItemIndicator(position) ?: continue
            if (indicator !in seen) seen[indicator] = position
        }
        itemIndicatorsWithPositions = seen.toList()
        removeAllViews()
        itemIndicatorsWithPositions.forEach { (indicator, position) ->
            addView(TextView(context).apply {
                text = (indicator as FastScrollItemIndicator.Text).text
                gravity = Gravity.CENTER
                setOnClickListener { select(indicator, top + height / 2, position) }
            })
        }
    }

    private fun select(indicator: FastScrollItemIndicator, centerY: Int, position: Int) {
        if (useDefaultScroller) recyclerView?.scrollToPosition(position)
        itemIndicatorSelectedCallbacks.forEach { it.onItemIndicatorSelected(indicator, centerY, position) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (event.y.toInt() in child.top until child.bottom) {
                    val (indicator, position) = itemIndicatorsWithPositions[i]
                    select(indicator, child.top + child.height / 2, position)
                    break
                }
            }
            return true
        }
        return super.onTouchEvent(event)
    }
}
