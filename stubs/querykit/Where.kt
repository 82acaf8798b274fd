// Stands in for the contacts library's where-clause builder: a field equal (or not) to a value.
package querykit

import contacts.Field
import contacts.Where

fun equalTo(field: Field, value: Any): Where = Where("${field.column} = ?", listOf(value.toString()))

infix fun Field.notEqualTo(value: Any): Where = Where("$column != ?", listOf(value.toString()))
