/*
 * Overrides replaceAll so that a HYDRATE replacement keeps device details the store already holds
 * for the first push subscription, while every other tag goes straight to the base class.
 */
package app.subscriptions

import app.prefs.PreferenceStore
import com.onesignal.common.modeling.q_2

class SubscriptionStore(prefs: PreferenceStore) : q_2<SubscriptionModel>(SubscriptionModelFactory, "subscriptions", prefs) {
    override fun replaceAll(models: List<SubscriptionModel>, tag: String) {
        if (tag != "HYDRATE") {
            super.replaceAll(models, tag)
            return
        }

        // Locks on the incoming list while it is patched and handed on.
        synchronized(models) {
            // The first push subscription keeps the device values and status of the stored model with the same id.
            for (model in models) {
                if (model.type != CallActivityCompanion.PUSH) {
                    continue
                }
                val outerModel = get(model.id)
                if (outerModel != null) {
                    model.sdk = outerModel.sdk
                    model.deviceOS = outerModel.deviceOS
                    model.carrier = outerModel.carrier
                    model.appVersion = outerModel.appVersion
                    model.status = outerModel.status
                }
                // Stops at the first push model even without a stored match, so later push models
                // keep their incoming values.
                break
            }
            super.replaceAll(models, tag)
        }
    }
}
