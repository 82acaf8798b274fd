/*
 * An insert result for blocked numbers that adds a success flag to the shared operation-result
 * contract.
 */
package app.blockednumbers;

import app.data.OperationResult;

public interface BlockedNumbersInsertResult extends OperationResult
{

    public boolean isSuccessful();

}
