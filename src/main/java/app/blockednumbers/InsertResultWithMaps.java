package app.blockednumbers;

import app.data.QueryResult;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class InsertResultWithMaps implements BlockedNumbersInsertResult
{

    public final /*non-nullable*/ Map<?, Long> blockedNumbersMap;
    public final /*non-nullable*/ Map<?,/*non-nullable*/BlockedNumberFailure> failureReasons;
    public final boolean redacted;

    public final /*non-nullable*/ Lazy<Object> successfulLazy;

    /**
     * Keys are the new entries; values are an id (null when it failed) in one map and a failure
     * reason in the other.
     */
    public InsertResultWithMaps(
            /*non-nullable*/ final LinkedHashMap<?, Long> blockedNumbersMap,
            /*non-nullable*/ final LinkedHashMap<?,/*non-nullable*/BlockedNumberFailure> failureReasons,
            final boolean redacted
    ) {
        super();
        this.blockedNumbersMap = blockedNumbersMap;
        this.failureReasons = failureReasons;
        this.redacted = redacted;

        LazyKt.lazy(new MapValueQuery(this, 0));
        // Success is computed from the two maps on first read, not during construction.
        final Lazy<Object> successfulLazy = LazyKt.lazy(new MapValueQuery(this, 1));
        this.successfulLazy = successfulLazy;
    }


    @Override
    public boolean isSuccessful() {
        return (Boolean) this.successfulLazy.getValue();
    }

    @Override
    public /*non-nullable*/ QueryResult redactedCopy() {
        // Both maps are copied; their entries carry no private values to hide.
        return new InsertResultWithMaps(
                new LinkedHashMap<>(this.blockedNumbersMap),
                new LinkedHashMap<>(this.failureReasons),
                true
        );
    }

    @Override
    public String toString() {
        // Printing forces the lazy success computation.
        final boolean isSuccessful = this.isSuccessful();
        return new StringBuilder("\n            BlockedNumbersInsert.Result {\n                isSuccessful: ")
                .append(isSuccessful).append("\n                blockedNumbersMap: ").append(this.blockedNumbersMap)
                .append("\n                failureReasons: ").append(this.failureReasons).append("\n                isRedacted: ")
                .append(this.redacted).append("\n            }\n        ").toString();
    }

}
