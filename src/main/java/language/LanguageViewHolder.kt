package language

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemLanguageBinding

/** A row of the language list. */
class LanguageViewHolder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root)
