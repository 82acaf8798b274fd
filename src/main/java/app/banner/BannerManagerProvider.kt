/*
 * Returns one shared BannerAdManager, created lazily under a class lock with double-checked
 * locking.
 */
package app.banner

object BannerManagerProvider {
    fun getInstance(): BannerAdManager = BannerAdManager.instance
        ?: synchronized(BannerAdManager::class.java) {
            BannerAdManager.instance ?: BannerAdManager().also { BannerAdManager.instance = it }
        }
}
