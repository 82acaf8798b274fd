// Stands in for the contacts library's photo change that removes a raw contact's photo.
package fields

object PhotoRemoved
