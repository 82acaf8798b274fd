/*
 * Shows a subscription screen: it themes the window and system bars from a stored theme choice or
 * the system night mode, shows its layout, asks RevenueCat for offerings, wires four click targets
 * and opens a billing connection. The billing client is built with this activity as its
 * PurchasesListener. The connection is started in onCreate and ended in onDestroy.
 * onSkuDetailsLoaded fills in the monthly price once product details arrive.
 */
package com.priroro.contact.phonedialer.presentation.features.home

import app.wrappers.OfferingsListener
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.Window
import android.view.WindowManager
import base.BaseActivity
import billing.BillingClientHolder
import billing.BillingResult
import billing.PurchasesListener
import billing.SkuDetails
import billingopts.PurchaseListener
import billingsetup.BillingClientBuilder
import app.calls2.BillingSetupListener
import androidx.core.view.WindowInsetsControllerCompat
import com.bumptech.glide.c_2
import com.revenuecat.purchases.Purchases
import app.ui.binding2.ActivityPurchaseBinding
import app.binding.OfferingsIgnoreLambda
import app.binding.PurchaseClickListener

class PurchaseActivity : BaseActivity(), PurchasesListener {

    /**
     * Assigned near the end of onCreate; onDestroy calls end() on it, so onCreate must have got
     * that far.
     */
    lateinit var billingClient: BillingClientHolder

    /**
     * NONE skips locking; every use shown, including the one posted by onSkuDetailsLoaded, runs on
     * the main thread.
     */
    val binding by lazy(mode = LazyThreadSafetyMode.NONE) { ActivityPurchaseBinding.inflate(layoutInflater) }

    val productId = "premiummonthly"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        val window: Window = window
        val mode: Int = c_2.U(this@PurchaseActivity).prefs.getInt("app_theme_type", -1)
        val isDarkTheme: Boolean
        // Stored type 1 forces light and 2 forces dark; any other value, including the -1 default
        // when nothing is stored, follows the system night flag. For example, -1 on a device in
        // night mode gives isDarkTheme true.
        when (mode) {
            1 -> isDarkTheme = false
            2 -> isDarkTheme = true
            else -> isDarkTheme =
                this@PurchaseActivity.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
        // The bar controller picks its implementation by API level.
        val controller = WindowInsetsControllerCompat(window, window.decorView)

        // A light bar appearance means dark icons, so icons are dark exactly when the theme is
        // light.
        val darkIcons = !isDarkTheme
        controller.isAppearanceLightStatusBars = darkIcons
        controller.isAppearanceLightNavigationBars = darkIcons

        window.statusBarColor = if (isDarkTheme) {
            0xFF121212.toInt()   // dark theme color
        } else {
            0xFFFFFFFF.toInt()   // light theme color
        }

        window.navigationBarColor = if (isDarkTheme) {
            0xFF000000.toInt()   // dark theme color
        } else {
            0xFFFFFFFF.toInt()   // light theme color
        }

        // Below API 30 the older systemUiVisibility flags are also set to match the controller's
        // choice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val decor = window.decorView.systemUiVisibility
            if (!isDarkTheme) {
                // API 26+ has both
                val newFlags =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        decor or (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                    else
                        decor or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

                window.decorView.systemUiVisibility = newFlags
            } else {
                // Remove light icons (use white icons again)
                val newFlags =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        // Masking with the inverted bits clears only the light flags and keeps any
                        // other visibility flags already on the decor view.
                        decor and (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).inv()
                    else
                        decor and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()

                window.decorView.systemUiVisibility = newFlags
            }
        }
        setContentView(binding.root)
        // Purchases.sharedInstance needs RevenueCat to be configured before this activity starts.
        Purchases.sharedInstance.getOfferings(OfferingsListener(8, OfferingsIgnoreLambda))

        // Each click target gets its own PurchaseClickListener, told apart only by the integer
        // passed with the activity.
        binding.cvMonthlyPlan.setOnClickListener(PurchaseClickListener(this, 2))
        binding.tvPrivacy.setOnClickListener(PurchaseClickListener(this, 0))

        binding.tvTerm.setOnClickListener(PurchaseClickListener(this, 1))

        binding.btnClose.setOnClickListener(PurchaseClickListener(this, 3))

        val builder = BillingClientBuilder(this@PurchaseActivity)
        builder.listener = (this@PurchaseActivity)
        builder.purchaseListener = (PurchaseListener(19))
        this@PurchaseActivity.billingClient = builder.build()

        this@PurchaseActivity.billingClient.startConnection(BillingSetupListener(11, this@PurchaseActivity))
    }

    override fun onDestroy() {
        super.onDestroy()
        billingClient.end()
    }

    /** Shows the price of the queried product; with no details the layout's text stays. */
    fun onSkuDetailsLoaded(result: BillingResult, details: List<SkuDetails>) {
        // The first entry's price is shown only when result.a is zero and the list is not empty;
        // runOnUiThread lets this be called from any thread.
        if (result.a == 0 && details.isNotEmpty()) {
            runOnUiThread { binding.tvMonthlyPrice.text = details[0].price }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Any?>?
    ) {
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
