// Stands in for androidx.recyclerview:recyclerview-selection's ItemKeyProvider (not served here):
// the key of a position and the position of a key.
package androidx.recyclerview.selection

abstract class ItemKeyProvider<K : Any>(val scope: Int) {
    abstract fun getKey(position: Int): K?

    abstract fun getPosition(key: K): Int

    companion object {
        const val SCOPE_MAPPED = 0
        const val SCOPE_CACHED = 1
    }
}
