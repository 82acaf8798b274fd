package model

/** The ended call handed from PhoneStateReceiver to AfterCallActivity as JSON. */
data class CallDetails(
    val contactName: String,
    val phoneNumber: String,
    val contactId: String,
    val photoUri: String?,
    val callType: String,
    val callDuration: String,
    val callTime: String,
    val label: String = ""
)
