/*
 * Configures a star rating bar from XML attributes in its one constructor. Base-class defaults are
 * set first, styled attributes override them, and the results are clamped and given fallback
 * drawables. Only then are the stars built and the initial rating applied, so initStars and
 * setRating see settled values.
 */
package com.priroro.contact.phonedialer.presentation.features.rating;

import app.resource.DrawableRes;
import app.resource.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;

import java.util.UUID;

import androidx.core.content.ContextCompat;

import ratingbar.BaseRatingBar;
import ratingbar.OnRatingChangeListener;

public class ScaleRatingBar extends BaseRatingBar {
    public final String uuid;
    public Handler handler;
    public OnRatingChangeListener onRatingChangeListener;

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        // The defaults below are written before the attributes are read, because each getter takes
        // the current field as its fallback value.
        super(context, attrs, 0);
        super.starPadding = 20;
        super.minimumStars = 0.0f;
        super.rating = -1.0f;
        super.stepSize = 1.0f;
        super.previousRating = 0.0f;
        super.isIndicator = false;
        super.scrollable = true;
        super.clickable = true;
        super.clearRatingEnabled = true;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.BaseRatingBar);
        // The XML rating is held in a local and applied only at the end through setRating, after
        // the stars exist; the rating field stays -1 until then.
        float initialRating = typedArray.getFloat(StyleableIds.BaseRatingBar_srb_rating, 0.0f);
        super.numStars = typedArray.getInt(StyleableIds.BaseRatingBar_srb_numStars, this.numStars);
        super.stepSize = typedArray.getFloat(StyleableIds.BaseRatingBar_srb_stepSize, this.stepSize);
        super.minimumStars = typedArray.getFloat(StyleableIds.BaseRatingBar_srb_minimumStars, this.minimumStars);
        super.starPadding = typedArray.getDimensionPixelSize(StyleableIds.BaseRatingBar_srb_starPadding, this.starPadding);
        super.starWidth = typedArray.getDimensionPixelSize(StyleableIds.BaseRatingBar_srb_starWidth, 0);
        super.starHeight = typedArray.getDimensionPixelSize(StyleableIds.BaseRatingBar_srb_starHeight, 0);
        if (typedArray.hasValue(StyleableIds.BaseRatingBar_srb_drawableEmpty)) {
            this.emptyDrawable = ContextCompat.getDrawable(context, typedArray.getResourceId(StyleableIds.BaseRatingBar_srb_drawableEmpty, -1));
        } else {
            this.emptyDrawable = null;
        }
        if (typedArray.hasValue(StyleableIds.BaseRatingBar_srb_drawableFilled)) {
            this.filledDrawable = ContextCompat.getDrawable(context, typedArray.getResourceId(StyleableIds.BaseRatingBar_srb_drawableFilled, -1));
        } else {
            this.filledDrawable = null;
        }
        super.isIndicator = typedArray.getBoolean(StyleableIds.BaseRatingBar_srb_isIndicator, this.isIndicator);
        super.scrollable = typedArray.getBoolean(StyleableIds.BaseRatingBar_srb_scrollable, this.scrollable);
        super.clickable = typedArray.getBoolean(StyleableIds.BaseRatingBar_srb_clickable, this.clickable);
        super.clearRatingEnabled = typedArray.getBoolean(StyleableIds.BaseRatingBar_srb_clearRatingEnabled, this.clearRatingEnabled);
        // Recycled right after the last read; the values and drawables already copied out are kept
        // in fields.
        typedArray.recycle();
        // A zero or negative star count falls back to 5, so srb_numStars=0 gives five stars.
        if (this.numStars <= 0) {
            this.numStars = 5;
        }
        if (starPadding < 0) {
            starPadding = 0;
        }
        // A missing drawable attribute leaves its field null, so the bundled empty or filled star
        // icon is used instead.
        if (this.emptyDrawable == null) {
            this.emptyDrawable = ContextCompat.getDrawable(getContext(), DrawableRes.ic_empty_star);
        }
        if (this.filledDrawable == null) {
            this.filledDrawable = ContextCompat.getDrawable(getContext(), DrawableRes.ic_filled_star);
        }
        // The step is clamped to [0.1, 1]: 2.0 becomes 1.0 and 0.05 becomes 0.1.
        if ( stepSize > 1.0f) {
            stepSize = 1.0f;
        } else if ( stepSize < 0.1f) {
            stepSize = 0.1f;
        }
        // Minimum stars are clamped to [0, numStars]; a value that is not a multiple of the step falls back to the step
        float minStars = minimumStars;
        float maxStars = this.numStars;
        float step = stepSize;
        if (minStars < 0.0f) {
            minStars = 0.0f;
        }
        float clampedStars = minStars;
        if (minStars > maxStars) {
            clampedStars = maxStars;
        }
        // Example with five stars and step 0.5: minimumStars 1.3 leaves 0.3 on the modulo, so the
        // minimum becomes 0.5; 1.5 leaves 0 and is kept; 7 is first clamped to 5, which divides
        // evenly.
        if (clampedStars % step != 0.0f) {
            minStars = step;
        } else {
            minStars = clampedStars;
        }
        this.minimumStars = minStars;
        initStars();
        setRating(initialRating);
        // Each instance gets a random identifier, and the Handler binds to the looper of the
        // thread running the constructor.
        this.uuid = UUID.randomUUID().toString();
        this.handler=new Handler();
    }

}
