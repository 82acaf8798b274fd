/*
 * A query result that is both a list of blocked numbers and an operation result, and carries
 * Kotlin's collection-mapping marker.
 */
package app.blockednumbers;

import app.data.OperationResult;

import kotlin.jvm.internal.markers.KMappedMarker;

import app.parcel.creators.BlockedNumber;

import java.util.List;

public interface BlockedNumbersQueryResult extends List<BlockedNumber>, OperationResult, KMappedMarker
{

}
