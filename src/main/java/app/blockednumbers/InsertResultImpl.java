/*
 * An insert result without maps; only the redaction flag varies, and redactedCopy returns a new
 * instance with that flag set.
 */
package app.blockednumbers;


import app.data.QueryResult;

public final class InsertResultImpl implements BlockedNumbersInsertResult
{

    public final boolean redacted;

    public InsertResultImpl(final boolean redacted) {
        super();
        this.redacted = redacted;
    }


    @Override
    public boolean isSuccessful() {
        // Returns false whatever the redaction flag is, which matches the literal false that
        // toString prints.
        return false;
    }

    @Override
    public /*non-nullable*/ QueryResult redactedCopy() {
        return new InsertResultImpl(true);
    }

    @Override
    public String toString() {
        return new StringBuilder("\n            BlockedNumbersInsert.Result {\n                isSuccessful: false\n                isRedacted: ")
                .append(this.redacted).append("\n            }\n        ").toString();
    }

}
