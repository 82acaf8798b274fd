// Stands in for the contacts library's helper that lists a contact's phones.
package contactutil

import entities.Contact
import entities.Phone

fun Contact.phoneList(): List<Phone> = phones
