/*
 * A callback that is given a Store once one can be used.
 */
package app.prefs.callback;

public interface StoreCallback
{

    public void onStoreAvailable(final Store store);

}
