// Stands in for the contacts library's where clause: SQL over the provider's columns with its
// values as parameters; the privileged (redacted) copy hides the values.
package contacts

class SelectionCriteria(val sql: String, val args: List<String>) {
    fun withPrivileges() = SelectionCriteria(sql, args.map { "*".repeat(it.length) })

    override fun toString() = "$sql $args"
}
