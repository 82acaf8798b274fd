package app.database.nobackup

import app.models.ContactEntry

/** Hands the loaded contacts to the call screen's callback: TaskRunnable's kind 21 in a class of its own. */
class ContactsLoadedTask(private val receiver: (List<ContactEntry?>) -> Unit, private val payload: List<*>) : Runnable {
    override fun run() {
        val callback = receiver
        val listContacts = payload
        val iterable: Iterable<*> = listContacts
        val list = ArrayList<ContactEntry?>()
        for (element in iterable) {
            // Every element must be a contact entry; all of them are kept.
            element as ContactEntry?
            list.add(element)
        }
        callback.invoke(list.toList())
    }
}
