package language

import android.view.View
import app.language.Language

/**
 * The language row's click, moved out of ActionClickListener (its kind 0). When the lookup yields
 * null the click is ignored, so neither the callback nor the redraw runs.
 */
class LanguageRowClickListener(
    private val adapter: LanguageAdapter,
    private val holder: LanguageViewHolder,
    private val language: Language
) : View.OnClickListener {

    override fun onClick(view: View) {
        val moshiItemList = adapter.differ.currentList
        val item = moshiItemList.getOrNull(holder.bindingAdapterPosition)
        if (item != null) {
            adapter.onLanguageClick?.invoke(language)
            // The old selection is saved before it is overwritten so both rows get
            // redrawn. The payload limits each redraw to the activated state.
            adapter.previousPosition = adapter.selectedPosition
            adapter.selectedPosition = holder.bindingAdapterPosition
            adapter.notifyItemChanged(
                adapter.previousPosition,
                LanguageAdapter.PAYLOAD_LANGUAGE_CHANGE
            )
            adapter.notifyItemChanged(
                adapter.selectedPosition,
                LanguageAdapter.PAYLOAD_LANGUAGE_CHANGE
            )
        }
    }
}
