package filters

import contacts.NumberColumn
import contacts.SelectionCriteria
import querykit.isIn

/**
 * Where-builder for blocked numbers: kind 3, the row id is one of [numbers]; otherwise the entered
 * number is one of [numbers].
 */
class NumberListFilter(val kind: Int, val numbers: List<Any>) : (NumberColumn) -> SelectionCriteria? {
    override fun invoke(fields: NumberColumn): SelectionCriteria? = when (kind) {
        3 -> fields.Id isIn numbers
        else -> fields.Number isIn numbers
    }
}
