// Stands in for the contacts library's data entities of a raw contact (name, phone, email,
// address, event, website, organization) and their type enums; each type carries the
// ContactsContract type value it is saved under.
package model

typealias PhoneContact = PhoneData
typealias EmailContact = EmailData
typealias EventContact = EventData
typealias WebsiteContact = WebsiteData
typealias AddressItem = AddressData
typealias WorkInfo = WorkInfoData

enum class PhoneType(val value: Int) { MOBILE(2), HOME(1), WORK(3), OTHER(7) }

enum class EmailType(val value: Int) { HOME(1), WORK(2), OTHER(3), MOBILE(4) }

enum class AddressType(val value: Int) { HOME(1), WORK(2), OTHER(3) }

enum class EventType(val value: Int) { BIRTHDAY(3), ANNIVERSARY(1), OTHER(2) }

class PhoneData(var type: PhoneType?, var number: String? = null)

class EmailData(var type: EmailType?, var address: String?, label: String?, isPrimary: Boolean, isRedacted: Boolean)

class EventData(var type: EventType?, label: String?, var date: EventDate?, isPrimary: Boolean, isRedacted: Boolean)

/** A date of an event; the year is optional. */
data class EventDate(val year: Int?, val month: Int, val dayOfMonth: Int)

class WebsiteData(var url: String?, isPrimary: Boolean, isRedacted: Boolean)

class AddressData(
    var type: AddressType?, var formattedAddress: String?, street: String?, poBox: String?, neighborhood: String?,
    city: String?, region: String?, postcode: String?, country: String?, label: String?, isPrimary: Boolean, isRedacted: Boolean,
)

class NameData(
    var displayName: String?, var namePrefix: String?, var firstName: String?, var middleName: String?, var lastName: String?,
    var nameSuffix: String?, var phoneticFirstName: String?, var phoneticMiddleName: String?, var phoneticLastName: String?,
    isPrimary: Boolean, isRedacted: Boolean,
)

class WorkInfoData(var company: String? = null, var department: String? = null, var title: String? = null)
