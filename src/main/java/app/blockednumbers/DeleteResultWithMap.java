/*
 * A delete result that keeps a map of per-id outcomes and a where-clause result map. isSuccessful
 * reads a LazyValue that the constructor builds once and casts the value to Boolean on each call.
 * redactedCopy passes the id map through unchanged, runs the where map through
 * CommonUtils.normalizeKeys and marks the copy redacted. toString reads isSuccessful before it
 * prints both maps.
 */
package app.blockednumbers;

import app.builders.MapBuilder;

import app.compose.RecomposeHelpers;

import app.ui.ZeroArgLambda;

import app.util.CommonUtils;

import app.data.QueryResult;

import lazy.LazyValue;

import java.util.Map;

public final class DeleteResultWithMap implements BlockedNumbersDeleteResult
{

    /**
     * The field is declared as a Map, but the only assignment, in the constructor, stores a
     * MapBuilder; redactedCopy relies on this when it casts the field back.
     */
    public final /*non-nullable*/ Map<String,/*non-nullable*/Boolean> blockedNumberIdsResultMap;
    public final /*non-nullable*/ Map whereResultMap;
    public final boolean redacted;

    public final /*non-nullable*/ LazyValue successfulLazy;

    public DeleteResultWithMap(
            final /*non-nullable*/ MapBuilder blockedNumberIdsResultMap,
            final /*non-nullable*/ Map whereResultMap,
            final boolean redacted
    ) {
        super();
        this.blockedNumberIdsResultMap = blockedNumberIdsResultMap;
        this.whereResultMap = whereResultMap;
        this.redacted = redacted;

        // The lazy value is created once per instance, with this object passed into the lambda,
        // before the constructor returns.
        final LazyValue lazy = com.bumptech.glide.d_2.r0(new ZeroArgLambda(25, this));
        this.successfulLazy = lazy;
    }

    @Override
    public boolean isSuccessful() {
        final Boolean result = (Boolean) this.successfulLazy.getValue();
        // Returning the Boolean unboxes it, so this throws NullPointerException if the lazy value
        // yields null.
        return result;
    }

    @Override
    public /*non-nullable*/ QueryResult redactedCopy() {
        final /*non-nullable*/ Map whereResultMapCopy = CommonUtils.normalizeKeys(this.whereResultMap);
        // The cast cannot fail, because the constructor only ever stores a MapBuilder in this
        // field.
        return new DeleteResultWithMap((MapBuilder) this.blockedNumberIdsResultMap, whereResultMapCopy, true);
    }

    @Override
    public String toString() {
        // Printing calls getValue on the lazy success value, so calling toString may be the first
        // thing that evaluates it.
        final boolean isSuccessful = this.isSuccessful();
        return RecomposeHelpers.appendAndBuild(new StringBuilder("\n            BlockedNumbersDelete.Result {\n                isSuccessful: ")
                .append(isSuccessful).append("\n                blockedNumberIdsResultMap: ").append(this.blockedNumberIdsResultMap)
                .append(",\n                whereResultMap: ").append(this.whereResultMap).append("\n                isRedacted: "),
                this.redacted, "\n            }\n        ");
    }

}
