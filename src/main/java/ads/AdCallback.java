/*
 * Callback contract reporting whether an ad failed or was shown.
 */
package ads;

public interface AdCallback {
    void onAdFailed();
    void onAdShown();
}
