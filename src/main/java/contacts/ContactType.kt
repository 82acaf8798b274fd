package contacts

/**
 * Kind of a row on the contact detail screen.
 */
enum class ContactType { PHONE, EMAIL, ORGANIZATION, ADDRESS, EVENT, NOTE, WEBSITE }
