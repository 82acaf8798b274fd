/*
 * Handles clicks on the purchase screen, with the action code picking the behavior: 0 and 1 open
 * the privacy policy and terms pages through WebActivity, 2 starts a subscription purchase, and
 * any other code finishes the activity. The purchase path runs only when c_2.b0 returns true. It
 * disables the monthly plan card and hands the plan to the Purchases shared instance, together
 * with result handlers tied to the activity.
 */
package app.binding

import android.view.View
import app.billing.Subscriptions
import app.calls2.PurchaseResultDispatcher
import app.billing.SubscriptionResultHandler
import com.priroro.contact.phonedialer.R
import com.priroro.contact.phonedialer.presentation.features.home.PurchaseActivity
import com.priroro.contact.phonedialer.presentation.features.settings.WebActivity
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchaseWith

class PurchaseClickListener(
    private val activity: PurchaseActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (action) {
            0 -> {

                WebActivity.Companion.openWebPage(
                    activity,
                    activity.getString(R.string.privacy_policy_url),
                    activity.getString(R.string.privacy_policy)
                )

            }
            1 -> {

                WebActivity.Companion.openWebPage(
                    activity,
                    activity.getString(R.string.term_condition_url),
                    activity.getString(R.string.term_conditions)
                )

            }
            2 -> {

                if (com.bumptech.glide.c_2.b0(this@PurchaseClickListener.activity, true)) {

                    this@PurchaseClickListener.activity.binding.cvMonthlyPlan.isEnabled = false

                    // The same dispatcher, built with code 14, goes to both result handlers below.
                    val resultCallback = PurchaseResultDispatcher(14, this@PurchaseClickListener.activity)

                    // Purchase the base plan of the first package of the current offering
                    val option = Subscriptions.offering
                        ?.availablePackages
                        ?.firstOrNull()
                        ?.product
                        ?.subscriptionOptions
                        ?.basePlan

                    // If the offering, its packages, the product or its base plan is absent, the
                    // chain gives null and no purchase starts.
                    if (option != null) {
                        val params = PurchaseParams.Builder(this@PurchaseClickListener.activity, option).build()
                        // purchaseWith takes the error callback before the success callback, so
                        // the first handler receives errors and the second receives successes.
                        Purchases.sharedInstance.purchaseWith(
                            params,
                            SubscriptionResultHandler(resultCallback, this@PurchaseClickListener.activity),
                            SubscriptionResultHandler(this@PurchaseClickListener.activity, resultCallback)
                        )
                    }

                }

            }
            else -> {

                this@PurchaseClickListener.activity.finish()

            }
        }

    }

}
