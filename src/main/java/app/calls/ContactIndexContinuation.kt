package app.calls

import Da.a0_2
import Da.x_2
import H2.Z
import H2.j
import X6.R
import app.calllog.ContactData
import app.calllog.ContactHeader
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ContactIndexContinuation(
    private val owner: ContactRepository,
) {
    /**
     * Emits one flat list that mixes ContactHeader and ContactData items. Without contacts
     * permission the list is empty.
     */
    suspend fun collect(collector: FlowCollector<List<Any>>) {
        if (!owner.permissions.hasContactsPermission()) {
            collector.emit(emptyList())
            return
        }
        val alpha = mutableListOf<Any>()
        val other = mutableListOf<Any>()
        val alphaHeaders = mutableSetOf<String>()
        val otherHeaders = mutableSetOf<String>()
        if (!owner.permissions.hasContactsPermission()) {
            collector.emit(alpha)
            return
        }
        val query = owner.source.b().apply {
            f(a0_2.Contact.c.R(""))
            c(
                arrayOf<Da.a_2>(
                    a0_2.Contact.b,
                    a0_2.Contact.c,
                    a0_2.Contact.g,
                    a0_2.Contact.a,
                    a0_2.Phone.d,
                    a0_2.Phone.c
                ).asSequence()
            )
            d(x_2.DisplayNamePrimary.j())
        }
        val dataSourceResult = withContext(Aa.a_2.a) {
            query.f()
        }
        // A missing name or number becomes an empty string, and a missing favorite state becomes
        // false.
        val contacts = dataSourceResult.map { dataRow ->
            val aId = dataRow.a
            val name = dataRow.b ?: ""
            val number = dataRow.d_3 ?: ""

            val isFavorite = dataRow.g?.b ?: false

            // Label of the primary phone, else of the first phone
            val primaryPhone = dataRow.Z().firstOrNull { it.d_3 }
            val primaryLabel =
                primaryPhone?.let { it.i ?: it.h } ?: dataRow.Z().firstOrNull()?.let { it.i ?: it.h } ?: ""

            ContactData(
                contactId = aId,
                name = name,
                number = number,
                label = primaryLabel,
                isfavorite = isFavorite,
                startsWith = dataRow.i,
                matchSummary = dataRow.j
            )
        }

        // The grouping key is the number's first character, uppercased. An empty number is grouped
        // under "#".
        contacts.forEach { c ->

            val firstChar = c.number.firstOrNull()?.toString()?.uppercase() ?: "#"

            if (firstChar in "A".."Z") {
                // A header is added only before the first contact with its key. Later contacts
                // with that key are appended where they fall in query order.
                if (alphaHeaders.add(firstChar)) {
                    alpha.add(ContactHeader(firstChar))
                }
                alpha.add(c)
            } else {

                if (otherHeaders.add(firstChar)) {
                    other.add(ContactHeader(firstChar))
                }
                other.add(c)
            }


        }
        // All non-letter entries come before the A–Z entries. For example, "#" and "1" items
        // precede "A" items.
        collector.emit(other + alpha)
    }
}
