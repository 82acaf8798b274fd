package app.blockednumbers;

import app.compose.RecomposeHelpers;

import app.util.CommonUtils;

import app.data.QueryResult;

import lazy.LazyValue;

import java.util.LinkedHashMap;
import java.util.Map;

public final class InsertResultWithMaps implements BlockedNumbersInsertResult
{

    public final /*non-nullable*/ Map<String,/*non-nullable*/Long> blockedNumbersMap;
    public final /*non-nullable*/ Map<String,/*non-nullable*/BlockedNumberFailure> failureReasons;
    public final boolean redacted;

    public final /*non-nullable*/ LazyValue successfulLazy;

    /**
     * Keys are strings; values are an id in one map and a failure reason in the other.
     */
    public InsertResultWithMaps(
            /*non-nullable*/ final LinkedHashMap<String,/*non-nullable*/Long> blockedNumbersMap,
            /*non-nullable*/ final LinkedHashMap<String,/*non-nullable*/BlockedNumberFailure> failureReasons,
            final boolean redacted
    ) {
        super();
        this.blockedNumbersMap = blockedNumbersMap;
        this.failureReasons = failureReasons;
        this.redacted = redacted;

        com.bumptech.glide.d_2.r0(new InsertResultLambda(this, 0));
        // Success is computed from the two maps on first read, not during construction.
        final LazyValue successfulLazy = com.bumptech.glide.d_2.r0(new InsertResultLambda(this, 1));
        this.successfulLazy = successfulLazy;
    }


    @Override
    public boolean isSuccessful() {
        return (Boolean) this.successfulLazy.getValue();
    }

    @Override
    public /*non-nullable*/ QueryResult redactedCopy() {
        // Both maps are rebuilt through mapKeysToPlain. The casts hold because the constructor
        // only accepts LinkedHashMap instances.
        return new InsertResultWithMaps(
                CommonUtils.mapKeysToPlain((LinkedHashMap) this.blockedNumbersMap),
                CommonUtils.mapKeysToPlain((LinkedHashMap) this.failureReasons),
                true
        );
    }

    @Override
    public String toString() {
        // Printing forces the lazy success computation.
        final boolean isSuccessful = this.isSuccessful();
        return RecomposeHelpers.appendAndBuild(new StringBuilder("\n            BlockedNumbersInsert.Result {\n                isSuccessful: ")
                .append(isSuccessful).append("\n                blockedNumbersMap: ").append(this.blockedNumbersMap)
                .append("\n                failureReasons: ").append(this.failureReasons).append("\n                isRedacted: "),
                this.redacted, "\n            }\n        ");
    }

}
