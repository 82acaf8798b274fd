package app.calls2

import Kb.b_2
import kotlin.jvm.internal.t_2

/**
 * Ignores its argument and always returns Unit.
 */
object ToUnitFunction : t_2(1), b_2 {
    override fun invoke(it: Any): Any {
        return Unit
    }
}
