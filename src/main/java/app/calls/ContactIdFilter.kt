/*
 * Kind 0 yields an equality criterion on the contact id; other kinds return the parameter
 * unchanged.
 */
package app.calls

import contacts.EntityTag
import querykit.equalTo

class ContactIdFilter(
    val kind: Int,
    val parameter: Long
) : (Any?) -> Any? {
    override fun invoke(query: Any?): Any? {
        return when (kind) {
            0 -> equalTo(EntityTag.Contact.id, parameter)
            else -> parameter
        }
    }
}
