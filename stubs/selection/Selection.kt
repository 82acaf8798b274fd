// Stands in for the contacts library's where-clause operators (no registry here serves that
// library): equal, LIKE with the value put in place of "placeholder" in the pattern, and OR.
package selection

import contacts.Field
import contacts.SelectionCriteria

infix fun Field.eq(value: String) = SelectionCriteria("$column = ?", listOf(value))

fun Field.like(value: String, pattern: String) = SelectionCriteria("$column LIKE ?", listOf(pattern.replace("placeholder", value)))

infix fun SelectionCriteria.or(other: SelectionCriteria) = SelectionCriteria("($sql) OR (${other.sql})", args + other.args)
