/*
 * Each invocation builds a new PreferencesManager from the PhoneCall's application context, and
 * every value of kind takes the same construction path.
 */
package app.provider

import com.priroro.contact.phonedialer.common.PhoneCall
import com.demo.aftercall.jkanalytics.utils.PreferencesManager

class PreferencesFactory(val dependencies: PhoneCall, val kind: Int) : () -> PreferencesManager {

    override fun invoke(): PreferencesManager {
        return when (kind) {
            0 -> PreferencesManager(dependencies.applicationContext)

            else -> PreferencesManager(dependencies.applicationContext)
        }
    }
}
