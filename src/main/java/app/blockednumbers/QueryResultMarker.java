/*
 * A marker type that places blocked-number query results in the shared result-marker hierarchy; it
 * adds no members.
 */
package app.blockednumbers;

import app.data.ResultMarker;

public interface QueryResultMarker extends ResultMarker
{

}
