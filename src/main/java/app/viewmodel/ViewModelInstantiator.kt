package app.viewmodel

import androidx.lifecycle.ViewModel

object ViewModelInstantiator {
    /**
     * The model class needs a no-argument constructor. Reflection failures are rethrown as
     * RuntimeException naming the class.
     */
    fun createInstance(modelClass: Class<*>): ViewModel {
        val vm: ViewModel
        try {
            // A class that is not a ViewModel fails this cast with ClassCastException, which is not
            // caught.
            vm = modelClass.getDeclaredConstructor().newInstance() as ViewModel
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }

        return vm
    }
}
