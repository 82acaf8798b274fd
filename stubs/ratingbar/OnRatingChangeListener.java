// Stand-in for the rating-change listener of the SimpleRatingBar library (not served; see README, Stand-ins).
package ratingbar;

public interface OnRatingChangeListener {
    void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
}
