// Stands in for com.reddit:indicator-fast-scroll's FastScrollerThumbView (not served here): the
// bubble beside the letter index that shows the picked label at its height.
package com.reddit.indicatorfastscroll

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

class FastScrollerThumbView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val thumb = TextView(context).also { addView(it) }

    fun setupWithFastScroller(fastScrollerView: FastScrollerView) {
        fastScrollerView.itemIndicatorSelectedCallbacks += object : FastScrollerView.ItemIndicatorSelectedCallback {
            override fun onItemIndicatorSelected(indicator: FastScrollItemIndicator, indicatorCenterY: Int, itemPosition: Int) {
                thumb.text = (indicator as FastScrollItemIndicator.Text).text
                thumb.translationY = (indicatorCenterY - thumb.height / 2).toFloat()
            }
        }
    }
}
