// Stands in for the contacts library's where-clause builder: a field equal (or not) to a value or
// in a list, and ascending order by a field.
package querykit

import contacts.Field
import contacts.SelectionCriteria

fun equalTo(field: Field, value: Any): SelectionCriteria = SelectionCriteria("${field.column} = ?", listOf(value.toString()))

infix fun Field.notEqualTo(value: Any): SelectionCriteria = SelectionCriteria("$column != ?", listOf(value.toString()))

infix fun Field.isIn(values: Collection<Any>): SelectionCriteria =
    SelectionCriteria("$column IN (${values.joinToString { "?" }})", values.map { it.toString() })

fun Field.asc() = "$column ASC"
