/*
 * Lists the reasons an insert of a blocked number can fail, with UNKNOWN as the fallback.
 */
package app.blockednumbers;

public enum BlockedNumberFailure
{

    NUMBER_ALREADY_BLOCKED,
    NUMBER_IS_BLANK,
    UNKNOWN,

    ;

}
