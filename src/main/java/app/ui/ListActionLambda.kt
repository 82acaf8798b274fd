/*
 * Implements several one-argument callbacks over one shared item list, with kind choosing the
 * body. Kinds 0, 1 and 5 place every item at offset 0,0 on the ItemPlacer passed in, using plain,
 * relative and layered placement. Kind 2 tests an Account's type against the list. Kinds 3 and 4
 * ignore the argument and build a PreferenceToggle from both number columns. Any unlisted kind
 * forwards the argument to each item as a ClickCallback.
 */
package app.ui

import android.accounts.Account
import callbacks.ClickCallback
import db.NumberColumn
import kotlin.jvm.internal.Lambda
import query.PreferenceToggle

// One class serves several small callbacks; kind selects which body runs.
class ListActionLambda(
    val kind: Int,
    val items: List<Any?>,
) : Lambda<Any?>(1), ClickCallback {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // A value that is not an ItemPlacer throws ClassCastException, and an empty list
                // places nothing.
                val addable = value as ItemPlacer
                for (index in 0 until items.size) {
                    ItemPlacer.placeAt(addable, items[index] as PlaceableItem, 0, 0)
                }
                return Unit
            }

            1 -> {
                val container = value as ItemPlacer
                for (index in 0 until items.size) {
                    ItemPlacer.placeRelativeAt(container, items[index] as PlaceableItem, 0, 0)
                }
                return Unit
            }

            2 -> {
                val payload = value as Account
                // Returns true when the type is absent, for example items ["a","b"] with type "c"
                // gives true, while type "a" gives false.
                return items.contains(payload.type).not()
            }

            3 -> {
                val normalized2 = NumberColumn.NormalizedNumber
                // The argument is never read, so the result depends only on items: two isIn
                // conditions, one per number column, joined with or.
                return PreferenceToggle.or(
                    PreferenceToggle.isIn(normalized2, items),
                    PreferenceToggle.isIn(NumberColumn.Number, items),
                )
            }

            4 -> {
                val normalized3 = NumberColumn.NormalizedNumber
                return PreferenceToggle.or(
                    PreferenceToggle.isIn(normalized3, items),
                    PreferenceToggle.isIn(NumberColumn.Number, items),
                )
            }

            5 -> {
                val modifiable = value as ItemPlacer
                val lastIndex = items.lastIndex
                // lastIndex is -1 for an empty list, which skips the loop. Three items give
                // indices 0, 1 and 2, and the loop breaks after 2.
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        ItemPlacer.placeWithLayerAt(modifiable, items[index] as PlaceableItem, 0, 0)
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }
                return Unit
            }

            6 -> {
                // An index outside 0 until items.size throws IndexOutOfBoundsException; otherwise
                // null is returned.
                val index = (value as Number).toInt()
                val handler6 = items[index]
                return null
            }

            7 -> {
                val index = (value as Number).toInt()
                val handler7 = items[index]
                return null
            }

            8 -> {
                val index = (value as Number).toInt()
                val handler8 = items[index]
                return null
            }

            else -> {
                // Items run in list order and all receive the same value; an item that is not a
                // ClickCallback throws ClassCastException.
                for (index in items.indices) {
                    (items[index] as ClickCallback).invoke(value)
                }
                return Unit
            }
        }
    }
}
