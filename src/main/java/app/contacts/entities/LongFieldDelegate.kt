/*
 * Backs non-null Long properties by reading through the owner's getLongValue and substituting -1
 * when that returns null.
 */
package app.contacts.entities

import app.contacts.columns.Column
import kotlin.reflect.KProperty

public class LongFieldDelegate(private val owner: BaseCursorView, private val field: Column) {
    private val fallback = -1L

    public operator fun getValue(thisRef: BaseCursorView, property: KProperty<*>): Long {
        return owner.getLongValue(field) ?: fallback
    }

}
