/*
 * Maps animation progress to a cosine wave whose swing decays exponentially, settling at 1.
 */
package app.telecom;

import android.view.animation.Interpolator;

public final class DampedOscillationInterpolator implements Interpolator {
    public double decayFactor;
    public double frequency;

    @Override
    public final float getInterpolation(float input)
    {
      // At input 0 both factors are 1, so the result is -1 + 1 = 0.
      return (float)(-Math.pow(Math.E, -input / decayFactor) * 1.0D * Math.cos(frequency * input) + 1.0D);
    }
}
