package app.calls

import Da.a0_2
import X6.o

class ContactIdFilter(
    val kind: Int,
    val parameter: Long
) : (Any?) -> Any? {
    override fun invoke(query: Any?): Any? {
        // Kind 0 builds a contact-id condition. Other kinds return the parameter itself.
        return when (kind) {
            0 -> (query as a0_2).Contact.a.o(parameter)
            else -> parameter
        }
    }
}
