package model

/** A number of the system block list, as the in-call block check collects them. */
class BlockedNumber {
    var number: String? = null
}
