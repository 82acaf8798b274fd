/*
 * Converts colors between two color spaces through one precomputed matrix. The init block builds
 * that matrix and adapts each side toward D50 when the white points differ. convert linearizes
 * each channel with the source EOTF, applies the matrix, re-encodes with the target OETF, and
 * packs the result with the original alpha.
 */
package colorspace

import graphics.ColorUtils

internal class ColorTransform(
    val source: ColorSpace,
    val target: ColorSpace,
    intent: Int
) : ColorTransformBase(target, source, target, null) {

    private val matrix: FloatArray

    init {
        val sourceWhite = source.whitePoint
        val destWhite = target.whitePoint
        // With matching white points, the two matrices are composed directly and no adaptation is
        // applied.
        val chad = if (ColorMath.isSameWhite(sourceWhite, destWhite)) {
            ColorMath.multiply(target.matrix, source.inverseMatrix)
        } else {
            val wp1 = sourceWhite.toXyz()
            val wp2 = destWhite.toXyz()
            val d50 = Illuminants.d50Xyz
            val m = Bradford.matrix

            var srcMatrix = source.inverseMatrix
            var dstMatrix = target.matrix
            if (!ColorMath.isSameWhite(sourceWhite, Illuminants.D50)) {
                // A Bradford adaptation toward D50 is folded in only for a side whose white point
                // is not already D50; copyOf passes in a fresh D50 array each time.
                val src = ColorMath.chromaticAdaptation(m, wp1, d50.copyOf())
                srcMatrix = ColorMath.multiply(src, srcMatrix)
            }
            if (!ColorMath.isSameWhite(destWhite, Illuminants.D50)) {
                val dst = ColorMath.chromaticAdaptation(m, wp2, d50.copyOf())
                dstMatrix = ColorMath.invert(ColorMath.multiply(dst, target.inverseMatrix))
            }

            var srcXYZ = srcMatrix

            // 3 is the absolute render intent
            if (intent == 3) {
                // Per-channel ratio of source to target white XYZ, e.g. X 0.95 over 0.96, applied
                // as a diagonal scale before the destination matrix.
                val gain = floatArrayOf(
                    wp1[0] / wp2[0], wp1[1] / wp2[1], wp1[2] / wp2[2]
                )
                srcXYZ = ColorMath.multiplyDiagonal(gain, srcXYZ)
            }
            ColorMath.multiply(dstMatrix, srcXYZ)
        }
        this.matrix = chad
    }

    override fun convert(r: Float, g: Float, b: Float, a: Float): Long {
        val eotf = source.eotf
        val linR = eotf.evaluate(r).toFloat()
        val linG = eotf.evaluate(g).toFloat()
        val linB = eotf.evaluate(b).toFloat()

        val x = ColorMath.transformX(matrix, linR, linG, linB)
        val y = ColorMath.transformY(matrix, linR, linG, linB)
        val z = ColorMath.transformZ(matrix, linR, linG, linB)

        val oetf = target.oetf
        val outR = oetf.evaluate(x).toFloat()
        val outG = oetf.evaluate(y).toFloat()
        val outB = oetf.evaluate(z).toFloat()

        return ColorUtils.pack(outR, outG, outB, a, target)
    }
}
