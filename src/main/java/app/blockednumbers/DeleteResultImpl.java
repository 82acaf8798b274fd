/*
 * A fixed delete result holding two primitive flags. redactedCopy returns a new instance with the
 * same success value and redacted set to true. toString prints both flags in an indented block.
 */
package app.blockednumbers;

import app.compose.RecomposeHelpers;

import app.data.QueryResult;

public final class DeleteResultImpl implements BlockedNumbersDeleteResult
{

    public final boolean successful;
    public final boolean redacted;

    public DeleteResultImpl(final boolean successful, final boolean redacted) {
        super();
        this.successful = successful;
        this.redacted = redacted;
    }


    @Override
    public boolean isSuccessful() {
        return this.successful;
    }

    @Override
    public QueryResult redactedCopy() {
        // Both fields are primitives, so the copy shares no state with this instance; only the
        // redaction flag can differ.
        return new DeleteResultImpl(this.successful, true);
    }

    @Override
    public String toString() {
        return RecomposeHelpers.appendAndBuild(new StringBuilder("\n            BlockedNumbersDelete.Result {\n                isSuccessful: ")
                .append(this.successful).append("\n                isRedacted: "), this.redacted, "\n            }\n        ");
    }

}
