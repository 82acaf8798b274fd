package app.blockednumbers;

import app.data.OperationResult;

import app.markers.CollectionMarker;

import app.parcel.creators.BlockedNumber;

import java.util.List;

/**
 * A query result is itself the list of blocked numbers found.
 */
public interface BlockedNumbersQueryResult extends List<BlockedNumber>, OperationResult, CollectionMarker
{

}
