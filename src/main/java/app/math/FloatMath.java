package app.math;

public abstract class FloatMath
{

    public static final float DEFAULT_EPSILON = 0.0001f;

    /**
     * Linearly interpolates between a and b by t.
     */
	public static float lerp(final float a, final float b, final float t) {
		// Example: lerp(2, 6, 0.25) = 0.25*6 + 0.75*2 = 3; t is not clamped.
		return (t * b) + ((1.0F - t) * a);
	}

}
