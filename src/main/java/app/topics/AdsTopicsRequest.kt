/*
 * Value object for a topics request: the SDK name is always the fixed string set in the
 * constructor, and only shouldRecordObservation comes from the caller.
 */
package app.topics

class AdsTopicsRequest {

    val adsSdkName: String
    val shouldRecordObservation: Boolean;

    constructor(shouldRecordObservation: Boolean) {
        this.adsSdkName = "com.google.android.gms.ads"
        this.shouldRecordObservation = shouldRecordObservation
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is AdsTopicsRequest) return false

        return adsSdkName == other.adsSdkName && shouldRecordObservation == other.shouldRecordObservation;
    }

    override fun hashCode(): Int {
        // Both fields feed the hash, matching equals, so equal requests hash alike.
        var hash = adsSdkName.hashCode()

        hash = 31 * hash + shouldRecordObservation.hashCode()

        return hash
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=$adsSdkName, shouldRecordObservation=$shouldRecordObservation"
    }
}
