// Stands in for androidx.recyclerview:recyclerview-selection's SelectionTracker, its Builder,
// Selection, StorageStrategy and SelectionPredicates (not served here). Only what the app calls:
// a long press on a row selects it; while anything is selected a tap toggles the row; observers
// hear each key's change; select-all and clear.
package androidx.recyclerview.selection

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class Selection<K : Any> internal constructor(internal val keys: LinkedHashSet<K>) : Iterable<K> {
    fun size() = keys.size

    fun isEmpty() = keys.isEmpty()

    fun contains(key: K) = key in keys

    override fun iterator() = keys.toList().iterator()
}

class StorageStrategy<K : Any> private constructor() {
    companion object {
        @JvmStatic
        fun createLongStorage() = StorageStrategy<Long>()
    }
}

abstract class SelectionTracker<K : Any> {
    abstract val selection: Selection<K>

    abstract fun hasSelection(): Boolean

    abstract fun isSelected(key: K?): Boolean

    abstract fun select(key: K): Boolean

    abstract fun deselect(key: K): Boolean

    abstract fun setItemsSelected(keys: Iterable<K>, selected: Boolean): Boolean

    abstract fun clearSelection(): Boolean

    abstract fun addObserver(observer: SelectionObserver<K>)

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

    class Builder<K : Any>(
        private val selectionId: String,
        private val recyclerView: RecyclerView,
        private val keyProvider: ItemKeyProvider<K>,
        private val detailsLookup: ItemDetailsLookup<K>,
        private val storage: StorageStrategy<K>,
    ) {
        private var predicate: SelectionPredicate<K> = SelectionPredicates.createSelectAnything()

        fun withSelectionPredicate(predicate: SelectionPredicate<K>) = apply { this.predicate = predicate }

        fun build(): SelectionTracker<K> {
            val tracker = DefaultTracker(predicate)
            val detector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                    detailsLookup.getItemDetails(e)?.getSelectionKey()?.let { tracker.select(it) }
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    if (!tracker.hasSelection()) return false
                    val key = detailsLookup.getItemDetails(e)?.getSelectionKey() ?: return false
                    if (tracker.isSelected(key)) tracker.deselect(key) else tracker.select(key)
                    return true
                }
            })
            recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) =
                    detector.onTouchEvent(e) && tracker.hasSelection()
            })
            return tracker
        }
    }
}

object SelectionPredicates {
    @JvmStatic
    fun <K> createSelectAnything() = object : SelectionTracker.SelectionPredicate<K>() {
        override fun canSetStateForKey(key: K, nextState: Boolean) = true
        override fun canSetStateAtPosition(position: Int, nextState: Boolean) = true
        override fun canSelectMultiple() = true
    }
}

private class DefaultTracker<K : Any>(private val predicate: SelectionTracker.SelectionPredicate<K>) : SelectionTracker<K>() {
    override val selection = Selection(LinkedHashSet<K>())
    private val observers = ArrayList<SelectionObserver<K>>()

    override fun hasSelection() = !selection.isEmpty()

    override fun isSelected(key: K?) = key != null && selection.contains(key)

    override fun select(key: K) = change(key, true)

    override fun deselect(key: K) = change(key, false)

    override fun setItemsSelected(keys: Iterable<K>, selected: Boolean) = keys.map { change(it, selected) }.any { it }

    override fun clearSelection() = setItemsSelected(selection.keys.toList(), false)

    override fun addObserver(observer: SelectionObserver<K>) {
        observers += observer
    }

    private fun change(key: K, selected: Boolean): Boolean {
        if (!predicate.canSetStateForKey(key, selected)) return false
        val changed = if (selected) selection.keys.add(key) else selection.keys.remove(key)
        if (changed) {
            observers.forEach { it.onItemStateChanged(key, selected) }
            observers.forEach { it.onSelectionChanged() }
        }
        return changed
    }
}
