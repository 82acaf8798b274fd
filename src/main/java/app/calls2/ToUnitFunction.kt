/*
 * Function that ignores its single argument and always returns Unit.
 */
package app.calls2

import kotlin.jvm.internal.Lambda

object ToUnitFunction : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(it: Any): Any {
        return Unit
    }
}
