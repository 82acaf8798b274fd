/*
 * Adapts a LanguageSelectCallback into a LiveData Observer that forwards each emitted value to it.
 * Equality and hash follow the wrapped callback, so two wrappers around the same callback instance
 * count as one observer.
 */
package language

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverWrapper(private val function: LanguageSelectCallback) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
