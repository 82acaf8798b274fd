package app.models

/** A contact as the call screen loads it: name, number, photo and id. */
class ContactEntry(val name: String, val number: String, val photoUri: String?, val contactId: Int)
