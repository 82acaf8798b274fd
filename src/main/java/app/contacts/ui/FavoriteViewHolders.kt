package app.contacts.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ShapeImageTextsBinding
import app.ui.views.OverlayBinding

/** A favourite as a list row. */
class FavoriteContactViewHolder(val binding: ShapeImageTextsBinding) : RecyclerView.ViewHolder(binding.rootLayout)

/** A favourite as a grid cell. */
class FavoriteGridViewHolder(val binding: OverlayBinding) : RecyclerView.ViewHolder(binding.rootLayout)
