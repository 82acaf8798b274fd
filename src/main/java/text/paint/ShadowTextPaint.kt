package text.paint

import android.graphics.Paint
import android.text.TextPaint
import app.ui.dispatch2.Fill
import app.ui.dispatch2.HeightUpdateListener
import app.ui.dispatch2.Stroke
import com.google.android.gms.internal.ads.yn
import geometry.Size
import storage.Brush
import storage.Color
import storage.ShaderBrush
import storage.SolidColor
import storage.toArgb

/**
 * Anti-aliased text paint that remembers the last draw style, shadow and decoration, so setting
 * the same value again does no work.
 */
class ShadowTextPaint(density: Float) : TextPaint(Paint.ANTI_ALIAS_FLAG) {

    private var drawStyle: HeightUpdateListener? = null

    private var shadow: storage.EntityTag = storage.EntityTag.None

    private var textDecoration: extras.EntityMarker = extras.EntityMarker.None

    init {
        this.density = density
    }

    val paintDelegate: yn = yn(this)

    fun applyBrush(brush: Brush?, size: Size, alpha: Float) {
        // Only a usable brush is applied: a solid colour must be specified, and a shader needs a
        // known size. A null brush goes to the delegate; an unusable non-null brush leaves the
        // paint untouched.
        if (brush != null &&
            ((brush is SolidColor && brush.value != Color.Unspecified) ||
                (brush is ShaderBrush && size != Size.Unspecified))
        ) {
            // NaN alpha keeps the paint's current alpha, e.g. 255 gives 1.0; any other value is
            // clamped to 0..1, so 1.4 becomes 1.
            val target = if (alpha.isNaN()) (paintDelegate.b as Paint).alpha / 255f else alpha.coerceIn(0f, 1f)
            brush.applyTo(target, size, paintDelegate)
        } else if (brush == null) {
            paintDelegate.j(null)
        }
    }

    fun setDrawStyle(drawStyle: HeightUpdateListener?) {
        // Null means keep the current style, not reset it.
        if (drawStyle == null) return
        if (this.drawStyle != drawStyle) {
            this.drawStyle = drawStyle
            if (drawStyle == Fill) {
                // 0: fill painting style
                paintDelegate.m(0)
            } else if (drawStyle is Stroke) {
                // 1: stroke painting style
                paintDelegate.m(1)
                (paintDelegate.b as Paint).strokeWidth = drawStyle.width
                (paintDelegate.b as Paint).strokeMiter = drawStyle.miter
                paintDelegate.l(drawStyle.cap)
                paintDelegate.k(drawStyle.join)
                (paintDelegate.b as Paint).pathEffect = null
            }
        }
    }

    fun setShadow(shadow: storage.EntityTag?) {
        // Null keeps the current shadow; None clears the layer.
        if (shadow == null) return
        if (this.shadow != shadow) {
            this.shadow = shadow
            if (shadow == storage.EntityTag.None) {
                clearShadowLayer()
            } else {
                val radius = this.shadow.radius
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

    fun setTextDecoration(textDecoration: extras.EntityMarker?) {
        if (textDecoration == null) return
        if (this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration
            // Both flags are reassigned every time, so mask 3 turns both on and mask 0 turns both
            // off.
            val mask = this.textDecoration.mask
            // Bit 1 marks underline, bit 2 marks line-through
            isUnderlineText = (mask or 1) == mask
            isStrikeThruText = (mask or 2) == mask
        }
    }
}
