package app.view

import android.view.View
import common.PreferenceToggle
import views.ProcessInfo

/**
 * Releases the listeners held by pooled views.
 */
object ViewDisposer {
    /**
     * Releases the listeners registered on every view yielded for [view],
     * the most recently added listener first.
     */
    fun disposeViews(view: View) {
        for (parent in PreferenceToggle.buildIterator(ProcessInfo(view, null))) {
            // When the view has no holder yet, an empty one is created and tagged, so the inner
            // loop runs zero times.
            val holder = getOrCreateHolder(parent)
            // Release in reverse order (LIFO)
            for (index in holder.listeners.lastIndex downTo 0) {
                holder.listeners[index].owner.release()
            }
        }
    }

    /**
     * Gets or creates the CallHistoryViewHolder for this view.
     */
    fun getOrCreateHolder(view: View): CallHistoryViewHolder {
        val tagKey = holderTagKey
        // A tag stored under this key that is not a CallHistoryViewHolder throws
        // ClassCastException here.
        return (view.getTag(tagKey) as CallHistoryViewHolder?)
            ?: CallHistoryViewHolder().also { view.setTag(tagKey, it) }
    }

    val holderTagKey = R.id.pooling_container_listener_holder_tag
    val isPoolingTagKey = R.id.is_pooling_container_tag
}
