/*
 * Builds paints, a path and a fading color ramp. setBaseColor derives start, middle and end colors
 * from one base color at alpha 68, 20 and 0, and the constructor first applies opaque black. The
 * static color and position arrays are shared by all instances. shadowRadius matches edgeColors in
 * length, and cornerPositions matches cornerColors.
 */
package app.drawing;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPaints {
    public static final int[] edgeColors = new int[3];

    public static final float[] shadowRadius = new float[]{ 0.0f, 0.5f, 1.0f };

    public static final int[] cornerColors = new int[4];

    public static final float[] cornerPositions = new float[]{ 0.0f, 0.0f, 0.5f, 1.0f };

    public final Path path = new Path();

    public final Paint clearPaint = new Paint();

    public final Paint shadowPaint = new Paint();

    public final Paint edgePaint;

    public final Paint cornerPaint;

    public int startColor;

    public int middleColor;

    public int endColor;

    public ShadowPaints() {
        setBaseColor(-0x1000000);
        clearPaint.setColor(0);
        edgePaint = new Paint(4);
        edgePaint.setStyle(Paint.Style.FILL);
        // Copied after the fill style is set, so the corner paint inherits both flag 4 and FILL.
        cornerPaint = new Paint(edgePaint);
    }

    public final void setBaseColor(int baseColor) {
        startColor = ColorUtils.setAlphaComponent(baseColor, 68);
        middleColor = ColorUtils.setAlphaComponent(baseColor, 20);
        endColor = ColorUtils.setAlphaComponent(baseColor, 0);
        shadowPaint.setColor(startColor);
    }
}
