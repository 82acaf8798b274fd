// Stand-in for io.appmetrica.analytics.AppMetrica and AppMetricaConfig (AppMetrica SDK; see README,
// Stand-ins): activation is taken and nothing is sent.
package io.appmetrica.analytics

import android.content.Context

object AppMetrica {
    @JvmStatic
    fun activate(context: Context, config: AppMetricaConfig) {
    }
}

class AppMetricaConfig private constructor() {
    class Builder internal constructor() {
        fun withAnrMonitoring(enabled: Boolean) = this
        fun withAnrMonitoringTimeout(seconds: Int) = this
        fun build() = AppMetricaConfig()
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String) = Builder()
    }
}
