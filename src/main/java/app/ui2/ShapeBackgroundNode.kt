/*
 * Draws a background by filling shape with color and then with brush, and afterwards calls a() on
 * the draw scope. For the o0.c0_2.a shape it draws straight through q0.f_2. For any other shape it
 * builds an outline and caches it together with the size, layout direction and shape it was built
 * for, reusing it until one of those changes. An outline is filled as a rectangle, a path or a
 * round rectangle.
 */
package app.ui2

class ShapeBackgroundNode : i0.o_2(), D0.v_2 {

    var color: Long = 0L

    var brush: o0.p_2? = null

    var alpha: Float = 0f

    lateinit var shape: o0.h0_2

    var lastSize: n0.k? = null

    var lastLayoutDirection: W0.s_2? = null

    var lastOutline: o0.c0_2? = null

    var lastShape: o0.h0_2? = null

    override fun c(scope: q0.c_2) {
        // This is an identity check against one instance; this path needs no outline and leaves
        // the cache fields untouched.
        if (shape === o0.c0_2.a) {
            // Color is drawn only when o0.x_2.c finds it unlike o0.x_2.i.
            if (!o0.x_2.c(color, o0.x_2.i)) {
                q0.f_2.o(scope, color, 0L, 126)
            }
            val brush = brush
            if (brush != null) {
                q0.f_2.i0(scope, brush, 0L, 0L, alpha, null, 118)
            }
        } else {
            val drawScope = scope as D0.V_2
            val size = drawScope.a.S()
            val previousSize = lastSize
            val canvas = drawScope.a
            // The outline is recomputed only when size, layout direction or shape changed since the last draw.
            val outline: o0.c0_2 =
                if (previousSize == null || size != previousSize.a || drawScope.layoutDirection != lastLayoutDirection || lastShape != shape) {
                    shape.q(canvas.S(), drawScope.layoutDirection, scope)
                } else {
                    // This is non-null here because lastOutline is written together with lastSize,
                    // so a stored size means an outline was stored too.
                    lastOutline!!
                }
            // Color fills at a fixed alpha of 1.0f; only the brush fill below uses the alpha
            // field.
            if (!o0.x_2.c(color, o0.x_2.i)) {
                val fill = q0.h_2.INSTANCE
                when (outline) {
                    is o0.S -> {
                        val rect = outline.b
                        drawScope.k0(color, com.bumptech.glide.d_2.K(rect.a, rect.b), o7.v0_2.b(rect.c(), rect.b()), 1.0f, fill, null, 3)
                    }
                    is o0.T_2 -> {
                        val path = outline.c
                        if (path != null) {
                            drawScope.h(path, color, 1.0f, fill, null, 3)
                        } else {
                            val roundRect = outline.b
                            // Takes one radius from roundRect.h through n0.b_2.b and uses it for
                            // both the x and y axes.
                            val radius = n0.b_2.b(roundRect.h)
                            drawScope.W(color, com.bumptech.glide.d_2.K(roundRect.a, roundRect.b), o7.v0_2.b(roundRect.b(), roundRect.a()), b7.b_2.b(radius, radius), fill, 1.0f, null, 3)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            val brush = brush
            if (brush != null) {
                val alpha = alpha
                val fill = q0.h_2.INSTANCE
                when (outline) {
                    is o0.S -> {
                        val rect = outline.b
                        drawScope.O(brush, com.bumptech.glide.d_2.K(rect.a, rect.b), o7.v0_2.b(rect.c(), rect.b()), alpha, fill, null, 3)
                    }
                    is o0.T_2 -> {
                        val path = outline.c
                        if (path != null) {
                            drawScope.d(path, brush, alpha, fill, null, 3)
                        } else {
                            val roundRect = outline.b
                            val radius = n0.b_2.b(roundRect.h)
                            drawScope.c(brush, com.bumptech.glide.d_2.K(roundRect.a, roundRect.b), o7.v0_2.b(roundRect.b(), roundRect.a()), b7.b_2.b(radius, radius), alpha, fill, null, 3)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // The cache is updated after both fills, so the next draw compares against this
            // frame's size, direction and shape.
            lastOutline = outline
            lastSize = n0.k(canvas.S())
            lastLayoutDirection = drawScope.layoutDirection
            lastShape = shape
        }
        (scope as D0.V_2).a()
    }
}
