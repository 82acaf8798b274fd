package app.provider2

import app.banner.BannerManagerProvider

/**
 * Function that returns the shared value supplied by [BannerManagerProvider].
 */
internal object ActivityLookupFunction : () -> Any? {
    override fun invoke(): Any? {
        // Fetched on every call, so nothing is cached here.
        return BannerManagerProvider.getInstance()
    }
}
