/*
 * One test of StateListReducer with a hand-built MutableState that records what the reducer
 * writes. Emitting an ItemAddedEvent sets the state to true. A deselect that wraps a new
 * ItemAddedEvent leaves it true, while a deselect that wraps the instance that was added resets it
 * to false.
 */
package app.events

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StateListReducerTest {

    @Test
    fun itemStateStaysTrueUntilTheSameAddedEventIsRemoved() = runBlocking {
        // A minimal MutableState that starts at false; the reducer's writes land in value.
        val active = object : MutableState<Any?> {
            override var value: Any? = false
            override fun component1() = value
            override fun component2(): (Any?) -> Unit = { value = it }
        }
        val reducer = StateListReducer(ArrayList<Any>(), active, 0)
        val added = ItemAddedEvent()
        reducer.emit(added)
        // A fresh event instance must not count as the one that was added.
        reducer.emit(ItemDeselectedEvent(ItemAddedEvent()))
        assertEquals(true, active.value)
        reducer.emit(ItemDeselectedEvent(added))
        assertEquals(false, active.value)
    }
}
