/*
 * A list of blocked numbers from a query, copied from the given list when it is built, plus flags
 * for whether a result limit was breached and whether the result is redacted. The contains,
 * indexOf, lastIndexOf and remove overrides turn away any argument that is not a BlockedNumber,
 * null included, before ArrayList sees it. redactedCopy rebuilds the list with
 * RedactedCopies.toPlainList and keeps limitBreached. toString shows only the size and the first
 * element.
 */
package app.blockednumbers;

import kotlin.collections.CollectionsKt;

import app.parcel.creators.BlockedNumber;

import kotlin.text.StringsKt;

import app.util.RedactedCopies;

import app.data.QueryResult;

import java.util.ArrayList;
import java.util.List;

public final class QueryResultList extends ArrayList<BlockedNumber> implements BlockedNumbersQueryResult
{

    public final boolean limitBreached;
    public final boolean redacted;

    public QueryResultList(final /*non-nullable*/ List<BlockedNumber> get, final boolean limitBreached, final boolean redacted) {
        // ArrayList's copy constructor copies the elements, so later changes to the caller's list
        // do not show up here.
        super(get);
        this.limitBreached = limitBreached;
        this.redacted = redacted;
    }


    @Override
    public boolean contains(/*nullable*/ final Object element) {
        // Null fails the instanceof test, so contains(null) returns false without searching the
        // list.
        if(!(element instanceof BlockedNumber)) return false;
        return super.contains(element);
    }

    @Override
    public int indexOf(/*nullable*/ final Object element) {
        // A foreign type or null returns -1 at once, the same answer as "not found".
        if(!(element instanceof BlockedNumber)) return -1;
        return super.indexOf(element);
    }

    @Override
    public int lastIndexOf(/*nullable*/ final Object element) {
        if(!(element instanceof BlockedNumber)) return -1;
        return super.lastIndexOf(element);
    }

    @Override
    public /*non-nullable*/ QueryResult redactedCopy() {
        final /*non-nullable*/ List<BlockedNumber> copySet = RedactedCopies.toPlainList(this);
        return new QueryResultList(copySet, this.limitBreached, true);
    }

    @Override
    public boolean remove(final Object element) {
        if(!(element instanceof BlockedNumber)) return false;
        return super.remove(element);
    }

    @Override
    public String toString() {
        // trimIndent removes the shared leading indentation, which gives lines such as "Number of
        // blocked numbers found: 3". For an empty list, firstOrNull gives null, which prints as
        // "null".
        return StringsKt.trimIndent("\n            BlockedNumbersQuery.Result {\n                Number of blocked numbers found: "
                + super.size() + "\n                First blocked number: " + CollectionsKt.firstOrNull(this)
                + "\n                isLimitBreached: " + this.limitBreached + "\n                isRedacted: " + this.redacted
                + "\n            }\n        ");
    }

}
