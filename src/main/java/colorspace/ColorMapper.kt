/*
 * Maps one color component through the owner's bounded transfer functions: mode 0 clamps to
 * min..max and then encodes, while any other mode decodes and then clamps the result.
 */
package colorspace

class ColorMapper(
    private val owner: ColorSpace,
    private val mode: Int
) : (Double) -> Double {
    override fun invoke(v: Double): Double {
        return when (mode) {
            0 -> {
                val clamped = ColorMath.clamp(v, owner.min, owner.max)
                owner.encodeBounded.evaluate(clamped)
            }
            else -> {
                val decoded = owner.decodeBounded.evaluate(v)
                ColorMath.clamp(decoded, owner.min, owner.max)
            }
        }
    }
}
