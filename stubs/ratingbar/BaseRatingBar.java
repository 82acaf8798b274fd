// Stand-in for BaseRatingBar of the SimpleRatingBar library (not served; see README, Stand-ins): the fields,
// initStars and rating members ScaleRatingBar and the rating dialog call. A row of star images; a tap on
// star n sets the rating to n.
package ratingbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Stars are drawn whole here (a rating of 2.5 fills three), and a tap sets the tapped star's
 * number, with none of the library's dragging, step size or tap-to-clear.
 */
public class BaseRatingBar extends LinearLayout {
    protected int numStars = 5;
    protected int starPadding;
    protected int starWidth;
    protected int starHeight;
    protected float minimumStars;
    protected float rating;
    protected float stepSize;
    protected float previousRating;
    protected boolean isIndicator;
    protected boolean scrollable;
    protected boolean clickable;
    protected boolean clearRatingEnabled;
    protected Drawable emptyDrawable;
    protected Drawable filledDrawable;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void initStars() {
        removeAllViews();
        for (int i = 1; i <= numStars; i++) {
            ImageView star = new ImageView(getContext());
            star.setPadding(starPadding, starPadding, starPadding, starPadding);
            final float value = i;
            star.setOnClickListener(v -> {
                if (!isIndicator && clickable) {
                    setRating(value);
                }
            });
            addView(star);
        }
    }

    public void setRating(float value) {
        previousRating = rating;
        rating = Math.max(minimumStars, Math.min(value, numStars));
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < rating ? filledDrawable : emptyDrawable);
        }
        if (listener != null) {
            listener.onRatingChange(this, rating, true);
        }
    }

    public float getRating() {
        return rating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }
}
