/*
 * Returns a new CallerAdapter on every invoke; no instance is shared.
 */
package app.calls2

import kotlin.jvm.functions.Function0

object FreshInstanceFactory : Function0<Any?> {
        override fun invoke() = CallerAdapter()
    }
