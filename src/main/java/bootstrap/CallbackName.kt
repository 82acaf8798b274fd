package bootstrap

import app.ui.clicks.PreferenceStore
import com.priroro.contact.phonedialer.common.PhoneCall

/** Sets the application's injected fields before its onCreate reads them. */
object CallbackName {
    @JvmStatic
    fun initialize(app: PhoneCall) {
        app.config = PreferenceStore(app)
    }
}
