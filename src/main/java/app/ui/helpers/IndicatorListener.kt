package app.ui.helpers

import ui.helpers.TextModel

/**
 * Told which letter of the index was picked, with the range of rows it covers.
 */
interface IndicatorListener {
    fun scrollToIndicator(indicator: TextModel, rangeStart: Int, rangeEnd: Int)
}
