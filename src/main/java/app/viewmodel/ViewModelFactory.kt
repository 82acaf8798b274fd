/*
 * Creates each requested ViewModel through ViewModelInstantiator's no-argument constructor call.
 * It ignores the creation extras and casts the result to the requested type without a check.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        val javaClass = modelClass.java

        @Suppress("UNCHECKED_CAST")
        return ViewModelInstantiator.createInstance(javaClass) as T
    }
}
