/*
 * Shows Language items in a RecyclerView, with lists supplied through the AsyncListDiffer and
 * diffed off the main thread. A full bind sets the row's activated state from isSelected, its
 * native-name title and a new click listener. A rebind carrying the language-change payload only
 * refreshes the activated state. View holders are inflated from the language item layout and fail
 * fast if a required child view is missing.
 */
package language

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.calls2.DiffItemCallback
import app.language.Language
import app.resource.LayoutIds
import app.resource.ViewIds
import com.google.android.material.textview.MaterialTextView
import databinding.ItemLanguageBinding

class LanguageAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val differ: AsyncListDiffer<Language> =
        AsyncListDiffer(this, DiffItemCallback<Language>(7))

    var previousPosition = RecyclerView.NO_POSITION
    /**
     * Set during full binds to the position of the row whose item is selected. Nothing here resets
     * it, so it keeps the last such position.
     */
    var selectedPosition = RecyclerView.NO_POSITION
    var onLanguageClick: ((Language) -> Unit)? = null

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val languageHolder = holder as LanguageViewHolder
        val moshiItemList = differ.currentList
        // getOrNull means an out-of-range position leaves the row untouched instead of throwing.
        val item = moshiItemList.getOrNull(position)
        if (item != null) {
            if (item.isSelected) {
                selectedPosition = languageHolder.bindingAdapterPosition
            }

            val binding = languageHolder.binding
            binding.root.isActivated = item.isSelected
            binding.title.text = item.languageNativeName

            val clickListener = LanguageRowClickListener(this, languageHolder, item)
            binding.root.setOnClickListener(clickListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val languageHolder = holder as LanguageViewHolder
        // Any other payloads, including an empty list, fall back to the full bind, so only the
        // exact language_change marker takes the cheap path.
        if (payloads.contains(PAYLOAD_LANGUAGE_CHANGE)) {
            val moshiItemList = differ.currentList
            val item = moshiItemList.getOrNull(position)
            if (item != null) {
                languageHolder.binding.root.isActivated = item.isSelected
            }
        } else {
            onBindViewHolder(
                languageHolder,
                position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(LayoutIds.item_language, parent, false)
        // missingId tracks which lookup failed so the exception can name it. The selection image
        // is only checked for presence and is not kept in the binding.
        var missingId = ViewIds.img_selection_status
        if (ViewBindings.findChildViewById<AppCompatImageView>(inflater, missingId) != null) {
            val layout = inflater as ConstraintLayout
            missingId = ViewIds.tv_title
            val title = ViewBindings.findChildViewById<MaterialTextView>(inflater, missingId)
            if (title != null) {
                return LanguageViewHolder(
                    ItemLanguageBinding(
                        layout,
                        title
                    )
                )
            }
        }
        throw NullPointerException("Missing required view with ID: ${inflater.resources.getResourceName(missingId)}")
    }

    companion object {
        const val PAYLOAD_LANGUAGE_CHANGE = "language_change"
    }
}
