// Stands in for androidx.recyclerview:recyclerview-selection's ItemDetailsLookup (not served
// here): the row (position and key) under a touch.
package androidx.recyclerview.selection

import android.view.MotionEvent

abstract class ItemDetailsLookup<K : Any> {
    abstract fun getItemDetails(e: MotionEvent): ItemDetails<K>?

    abstract class ItemDetails<K : Any> {
        abstract fun getPosition(): Int

        abstract fun getSelectionKey(): K?
    }
}
