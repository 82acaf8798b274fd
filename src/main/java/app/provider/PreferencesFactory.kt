package app.provider

import com.priroro.contact.phonedialer.common.PhoneCall
import com.demo.aftercall.jkanalytics.utils.PreferencesManager
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PreferencesFactory(val dependencies: PhoneCall, val kind: Int) :
    Lambda(0),
    Function0<PreferencesManager> {

    override fun invoke(): PreferencesManager {
        // Every kind builds the same PreferencesManager from the application context; each invoke
        // returns a new instance.
        return when (kind) {
            0 -> PreferencesManager(dependencies.applicationContext)

            else -> PreferencesManager(dependencies.applicationContext)
        }
    }
}
