// Stands in for the contacts library's new (not yet inserted) blocked-number entity.
package entities

class NewBlockedNumber(val number: String?, val normalizedNumber: String?)
