/*
 * A TextPaint that remembers the last draw style, shadow and text decoration it was given. It
 * pushes each one onto the paint only when the new value differs from the remembered one, so
 * repeated calls with equal values change nothing. Brushes go through a Compose AndroidPaint
 * wrapper around this same paint. The three remembering setters ignore null, while a null brush
 * clears the shader.
 */
package text.paint

import android.graphics.Paint
import android.text.TextPaint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextDecoration

class ShadowTextPaint(density: Float) : TextPaint(Paint.ANTI_ALIAS_FLAG) {

    private var drawStyle: DrawStyle? = null

    private var shadow: Shadow = Shadow.None

    private var textDecoration: TextDecoration = TextDecoration.None

    init {
        // Initializers run in textual order, so the density is already set when paintDelegate
        // wraps this paint.
        this.density = density
    }

    val paintDelegate: AndroidPaint = AndroidPaint(this)

    fun applyBrush(brush: Brush?, size: Size, alpha: Float) {
        if (brush != null &&
            ((brush is SolidColor && brush.value != Color.Unspecified) ||
                (brush is ShaderBrush && size != Size.Unspecified))
        ) {
            // NaN keeps the paint's current alpha: a framework alpha of 128 gives 128 / 255 ≈
            // 0.502. Other values are clamped, so 1.5 becomes 1.0 and -0.2 becomes 0.
            val target = if (alpha.isNaN()) paintDelegate.asFrameworkPaint().alpha / 255f else alpha.coerceIn(0f, 1f)
            brush.applyTo(size, paintDelegate, target)
        } else if (brush == null) {
            paintDelegate.shader = null
        }
    }

    fun setDrawStyle(drawStyle: DrawStyle?) {
        if (drawStyle == null) return
        // The remembered value is updated even for draw styles other than Fill and Stroke, and
        // those leave the paint style unchanged.
        if (this.drawStyle != drawStyle) {
            this.drawStyle = drawStyle
            if (drawStyle == Fill) {
                // 0: fill painting style
                paintDelegate.style = PaintingStyle.Fill
            } else if (drawStyle is Stroke) {
                // 1: stroke painting style
                paintDelegate.style = PaintingStyle.Stroke
                paintDelegate.asFrameworkPaint().strokeWidth = drawStyle.width
                paintDelegate.asFrameworkPaint().strokeMiter = drawStyle.miter
                paintDelegate.strokeCap = drawStyle.cap
                paintDelegate.strokeJoin = drawStyle.join
                // Any path effect left from earlier use is dropped whenever a stroke style is
                // applied.
                paintDelegate.asFrameworkPaint().pathEffect = null
            }
        }
    }

    fun setShadow(shadow: Shadow?) {
        if (shadow == null) return
        if (this.shadow != shadow) {
            // Because the comparison is against the remembered shadow, which starts as
            // Shadow.None, passing Shadow.None clears the layer only after a real shadow was set.
            this.shadow = shadow
            if (shadow == Shadow.None) {
                clearShadowLayer()
            } else {
                val radius = this.shadow.blurRadius
                setShadowLayer(
                    // A zero radius would remove the shadow layer, so use the smallest positive value
                    if (radius == 0f) Float.MIN_VALUE else radius,
                    this.shadow.offset.x,
                    this.shadow.offset.y,
                    this.shadow.color.toArgb()
                )
            }
        }
    }

    fun setTextDecoration(textDecoration: TextDecoration?) {
        if (textDecoration == null) return
        if (this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration
            val mask = this.textDecoration.mask
            // Bit 1 marks underline, bit 2 marks line-through
            isUnderlineText = (mask or 1) == mask
            isStrikeThruText = (mask or 2) == mask
        }
    }
}
