// Stands in for androidx.recyclerview:recyclerview-selection (not served by the registries here):
// the tracker the app builds with SelectionTracker.Builder. A long press on a row selects its key;
// while anything is selected a tap toggles the row under it. The touches it acts on are consumed,
// so the row's own click does not run. Changes reach observers and the adapter (payload
// "Selection-Changed"), as the library's tracker does. Called members only.
package androidx.recyclerview.selection

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class Selection<K> internal constructor(internal val keys: LinkedHashSet<K> = LinkedHashSet()) : Iterable<K> {
    fun size(): Int = keys.size
    fun isEmpty(): Boolean = keys.isEmpty()
    fun contains(key: K): Boolean = keys.contains(key)
    override fun iterator(): Iterator<K> = keys.toList().iterator()
}

open class SelectionTracker<K> internal constructor(
    private val recyclerView: RecyclerView,
    private val keyProvider: ItemKeyProvider<K>,
    private val predicate: SelectionPredicate<K>,
) {
    val selection = Selection<K>()
    private val observers = mutableListOf<SelectionObserver<K>>()

    abstract class SelectionObserver<K> {
        open fun onItemStateChanged(key: K, selected: Boolean) {}
        open fun onSelectionRefresh() {}
        open fun onSelectionChanged() {}
    }

    abstract class SelectionPredicate<K> {
        abstract fun canSetStateForKey(key: K, nextState: Boolean): Boolean
        abstract fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean
        abstract fun canSelectMultiple(): Boolean
    }

    fun addObserver(observer: SelectionObserver<K>) {
        observers += observer
    }

    fun hasSelection(): Boolean = !selection.isEmpty()

    fun isSelected(key: K?): Boolean = key != null && selection.contains(key)

    fun select(key: K): Boolean = setState(key, true)

    fun deselect(key: K): Boolean = setState(key, false)

    fun setItemsSelected(keys: Iterable<K>, selected: Boolean): Boolean {
        var changed = false
        for (key in keys) changed = setState(key, selected, notify = false) or changed
        if (changed) observers.forEach { it.onSelectionChanged() }
        return changed
    }

    fun clearSelection(): Boolean {
        if (selection.isEmpty()) return false
        setItemsSelected(selection.keys.toList(), false)
        return true
    }

    private fun setState(key: K, selected: Boolean, notify: Boolean = true): Boolean {
        if (selection.contains(key) == selected || !predicate.canSetStateForKey(key, selected)) return false
        if (selected) {
            if (!predicate.canSelectMultiple()) clearSelection()
            selection.keys += key
        } else {
            selection.keys -= key
        }
        val position = keyProvider.getPosition(key)
        if (position != RecyclerView.NO_POSITION) recyclerView.adapter?.notifyItemChanged(position, SELECTION_CHANGED_MARKER)
        observers.forEach { it.onItemStateChanged(key, selected) }
        if (notify) observers.forEach { it.onSelectionChanged() }
        return true
    }

    class Builder<K>(
        private val selectionId: String,
        private val recyclerView: RecyclerView,
        private val keyProvider: ItemKeyProvider<K>,
        private val detailsLookup: ItemDetailsLookup<K>,
        private val storage: StorageStrategy<K>,
    ) {
        private var predicate: SelectionPredicate<K> = object : SelectionPredicate<K>() {
            override fun canSetStateForKey(key: K, nextState: Boolean) = true
            override fun canSetStateAtPosition(position: Int, nextState: Boolean) = true
            override fun canSelectMultiple() = true
        }

        fun withSelectionPredicate(predicate: SelectionPredicate<K>): Builder<K> = apply { this.predicate = predicate }

        /**
         * The builder takes selectionId and storage but neither checks nor uses them, so the
         * selection is never saved to or restored from instance state. The library's builder
         * rejects an empty selectionId, and its tracker saves and restores the selection under
         * that id.
         */
        fun build(): SelectionTracker<K> {
            val tracker = SelectionTracker(recyclerView, keyProvider, predicate)
            var longPressed = false
            val gestures = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                    detailsLookup.getItemDetails(e)?.getSelectionKey()?.let { tracker.select(it); longPressed = true }
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    if (!tracker.hasSelection()) return false
                    val key = detailsLookup.getItemDetails(e)?.getSelectionKey() ?: return false
                    return if (tracker.isSelected(key)) tracker.deselect(key) else tracker.select(key)
                }
            }).apply { setOnDoubleTapListener(null) } // each quick tap is a tap of its own
            recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                // A tap that toggled a row, and the lift that ends a long press on a row, are consumed,
                // so the row's own click does not run too.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    if (e.actionMasked == MotionEvent.ACTION_DOWN) longPressed = false
                    return gestures.onTouchEvent(e) || (e.actionMasked == MotionEvent.ACTION_UP && longPressed)
                }
            })
            return tracker
        }
    }

    companion object {
        const val SELECTION_CHANGED_MARKER = "Selection-Changed"
    }
}

abstract class ItemKeyProvider<K>(val scope: Int) {
    abstract fun getKey(position: Int): K?
    abstract fun getPosition(key: K): Int

    companion object {
        const val SCOPE_MAPPED = 0
        const val SCOPE_CACHED = 1
    }
}

abstract class ItemDetailsLookup<K> {
    abstract fun getItemDetails(e: MotionEvent): ItemDetails<K>?

    abstract class ItemDetails<K> {
        abstract fun getPosition(): Int
        abstract fun getSelectionKey(): K?
    }
}

abstract class StorageStrategy<K>(val type: Class<K>)
