/*
 * Drives PurchaseActivity under Robolectric through BillingClientHolder, Subscriptions.offering
 * and the customer-info handlers. Each test checks the price shown, the premium flags in
 * PurchaseHelper and PreferencesManager, or the navigation. The open helper sets the activity up
 * and drains the main looper before any assertion. The online helper fakes an internet connection
 * for paths that check connectivity. The reset step clears the shared product list and offering
 * after each test so they cannot leak into the next one.
 */
package app.billing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.calls2.PurchaseResultDispatcher
import billing.BillingClientHolder
import billing.CustomerInfoListener
import com.priroro.contact.phonedialer.common.PhoneCall
import subscription.SubscriptionStatusHandler
import billing.SkuDetails
import com.demo.aftercall.jkanalytics.utils.PreferencesManager
import com.priroro.contact.phonedialer.R
import com.priroro.contact.phonedialer.presentation.features.home.PurchaseActivity
import com.priroro.contact.phonedialer.presentation.features.settings.WebActivity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.SubscriptionOption
import com.revenuecat.purchases.models.SubscriptionOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class PurchaseActivityTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun open(): PurchaseActivity {
        val activity = Robolectric.buildActivity(PurchaseActivity::class.java).setup().get()
        // Runs any work the activity posted during setup before the test reads its views.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun online() {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Gives the active network the INTERNET capability, so a connectivity check sees the
        // device as online.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @After
    fun reset() {
        // Both are process-wide statics, so each test must restore them.
        BillingClientHolder.products = emptyList()
        Subscriptions.offering = null
    }

    @Test
    fun showsThePriceTheBillingSideGives() {
        BillingClientHolder.products = listOf(SkuDetails("premiummonthly", "1.99 USD"))
        // The monthly price text is taken unchanged from the billing product whose id is
        // premiummonthly.
        assertEquals("1.99 USD", open().binding.tvMonthlyPrice.text.toString())
    }

    @Test
    fun subscribeWithTheStoreUnreachableStaysFree() {
        online()
        // A minimal offering with one package and one subscription option, so the plan click has
        // something to buy.
        Subscriptions.offering = Offering(listOf(Package(StoreProduct(SubscriptionOptions(SubscriptionOption())))))
        val activity = open()
        // The flag is set first so the assertion below can see it cleared.
        PurchaseHelper.saveState("call_launcher_subscription_type_month", true, activity)
        activity.binding.cvMonthlyPlan.performClick()

        // The purchase was tried and its failure cleared the monthly flag.
        assertFalse(PurchaseHelper.isPurchased(activity, "call_launcher_subscription_type_month"))

        // The failed purchase must leave both premium stores off.
        assertFalse(PurchaseHelper.isPurchased(activity, "call_launcher_subscription"))
        assertFalse(PreferencesManager(activity).isPremium())
        // The failure re-enables the plan so the user can retry; the screen stays.
        assertTrue(activity.binding.cvMonthlyPlan.isEnabled)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun paidEntitlementTurnsPremiumOn() {
        val activity = open()
        val paid = CustomerInfo(EntitlementInfos(mapOf("PhoneCallPro" to EntitlementInfo(true))))
        // Calls the result handler as the store would after a purchase, with no error and an
        // active PhoneCallPro entitlement.
        SubscriptionResultHandler(activity, PurchaseResultDispatcher(14, activity)).invoke(null, paid)

        assertTrue(PurchaseHelper.isPurchased(activity, "call_launcher_subscription"))
        assertTrue(PreferencesManager(activity).isPremium())
        // Becoming premium closes the purchase screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun paidEntitlementAtStartStoresPremium() {
        val app = ApplicationProvider.getApplicationContext<PhoneCall>()
        val paid = CustomerInfo(EntitlementInfos(mapOf("PhoneCallPro" to EntitlementInfo(true))))
        // This is the start-up path: the customer-info listener hands the paid info to
        // SubscriptionStatusHandler, whose onSuccess writes both stores.
        CustomerInfoListener(2, SubscriptionStatusHandler(20, app)).onReceived(paid)

        assertTrue(PurchaseHelper.isPurchased(app, "call_launcher_subscription"))
        assertTrue(PreferencesManager(app).isPremium())
    }

    @Test
    fun privacyOpensItsPageAndCloseFinishes() {
        online()
        val activity = open()
        activity.binding.tvPrivacy.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component?.className)
        // WebActivity receives the address in the web_url extra.
        assertEquals(activity.getString(R.string.privacy_policy_url), started.getStringExtra("web_url"))

        activity.binding.btnClose.performClick()
        assertTrue(activity.isFinishing)
    }
}
