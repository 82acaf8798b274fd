package filters

import contacts.NumberColumn
import contacts.SelectionCriteria
import querykit.isIn

/**
 * Where-builder for blocked numbers: the entered number is one of [numbers].
 */
class NumberListFilter(val kind: Int, val numbers: List<String>) : (NumberColumn) -> SelectionCriteria? {
    override fun invoke(fields: NumberColumn): SelectionCriteria? = fields.Number isIn numbers
}
