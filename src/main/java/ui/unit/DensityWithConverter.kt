/*
 * A Compose Density whose dp-to-sp and sp-to-dp conversions go through a FontScaleConverter
 * instead of a plain fontScale multiplier.
 */
package ui.unit

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.fontscaling.FontScaleConverter

/**
 * A [Density] that converts between dp and sp through [converter] instead of [fontScale].
 */
data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: FontScaleConverter,
) : Density {
    override fun Dp.toSp(): TextUnit = TextUnit(converter.convertDpToSp(value), TextUnitType.Sp)
    override fun TextUnit.toDp(): Dp {
        // Only sp values are accepted, so an em TextUnit fails this check with an
        // IllegalStateException.
        check(type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        return Dp(converter.convertSpToDp(value))
    }
}
