package app.contacts.ui

import androidx.recyclerview.widget.AsyncListDiffer
import app.calllog.FavoriteContact
import app.extensions.setVisible

/** ListChangeListener's FAVORITES kind, moved out: the favourites list's empty state. */
class FavoritesListChangeListener(private val target: Any) : AsyncListDiffer.ListListener<FavoriteContact> {
    override fun onCurrentListChanged(previousList: List<FavoriteContact>, currentList: List<FavoriteContact>) {
                val activity = target as FavoritesFragment
                currentList.isEmpty().let { empty ->
                    activity.binding.recyclerView.setVisible(!empty)
                    activity.binding.emptyState.root.setVisible(empty)
                }
    }
}
