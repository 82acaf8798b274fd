package app.viewmodel

import androidx.lifecycle.p0_2

object ViewModelInstantiator {
    /**
     * The model class needs a no-argument constructor. Reflection failures are rethrown as
     * RuntimeException naming the class.
     */
    fun createInstance(modelClass: Class<*>): p0_2 {
        val vm: p0_2
        try {
            // A class that is not a p0_2 fails this cast with ClassCastException, which is not
            // caught.
            vm = modelClass.getDeclaredConstructor().newInstance() as p0_2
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
