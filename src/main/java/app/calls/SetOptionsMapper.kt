/*
 * Sets a contact's options flag in one of two modes. With switchId 0, the receiver is treated as
 * MutableOptions and enabled becomes the inverse of the contact's current value. With any other
 * switchId, fresh options are built through that same toggle and assigned to the receiver as a
 * MutableContact.
 */
package app.calls

import entities.Contact
import entities.MutableContact
import entities.MutableOptions

class SetOptionsMapper(
    private val rawContact: Contact,
    private val switchId: Int,
) : (Any?) -> Unit {

    override fun invoke(receiver: Any?) {
        when (switchId) {
            0 -> {
                // Toggle the option relative to the contact's current value
                val options = receiver as MutableOptions
                // Missing options count as disabled. A contact with no options therefore ends up
                // enabled (true), and one with enabled true ends up false.
                val current = rawContact.options?.enabled ?: false
                options.enabled = !current
            }
            else -> {
                val copy = receiver as MutableContact
                val setOptions = SetOptionsMapper(rawContact, 0)
                // The fresh options start from three nulls and false, and only enabled is then
                // set. Other option values of the contact are not carried over.
                val options = MutableOptions(null, null, null, false)
                setOptions.invoke(options)
                copy.options = options
            }
        }
    }
}
