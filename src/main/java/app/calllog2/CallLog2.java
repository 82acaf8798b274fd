/*
 * Serializable record of one call-log entry: original and current phone number, country code, time
 * and duration as strings, plus an int call type. toString renders it in the CallLogModel text
 * format.
 */
package app.calllog2;

import java.io.Serializable;

public final class CallLog2 implements Serializable {
    public String callDuration;

    public String callLogTime;

    public int callType;

    public String countryCode;

    public String originalPhoneNumber;

    public String phoneNumber;

    /**
     * Every new instance starts at 1; nothing in this class changes it.
     */
    public int version = 1;

    public CallLog2() {
    }

    public final String toString() {
        String countryCode = this.countryCode;
        String phoneNumber = this.phoneNumber;
        String originalPhoneNumber = this.originalPhoneNumber;
        String callLogTime = this.callLogTime;
        int callType = this.callType;
        String callDuration = this.callDuration;

        // Only six fields are interpolated; id, contactId, isSpam and the other CallLogModel
        // fields are fixed literals, and a null field prints as null, e.g. countryCode='null'.
        StringBuilder stringbuilder =
                new StringBuilder(
                        "CallLogModel{id=0, rawContactId='null', contactId='null', userName='null', photoIdUri='null', countryCode='")
                        .append(countryCode)
                        .append("', phoneNumber='")
                        .append(phoneNumber)
                        .append("', originalPhoneNumber='");
        stringbuilder.append(originalPhoneNumber).append("', callLogTime='").append(callLogTime).append("', callType=");
        return stringbuilder
                .append(callType)
                .append(", callDuration='")
                .append(callDuration)
                .append("', userEmail='null', callCount=0, spamCount='null', isSpam=false, isNameSaved=false, isNameFromPNL=false, spamType=null}")
                .toString();
    }
}
