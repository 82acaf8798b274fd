/*
 * Zero-argument lambda that always returns X_2.INSTANCE; the companion keeps one shared instance
 * with arity 0.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

class DefaultResultLambda(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override operator fun invoke(): Any? = X_2.INSTANCE

    companion object {
        @JvmField
        val INSTANCE = DefaultResultLambda(0)
    }
}
