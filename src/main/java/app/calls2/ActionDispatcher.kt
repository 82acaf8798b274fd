/*
 * Routes many unrelated callback interfaces through one class: each callback casts the single
 * target field to the type it needs and forwards the call or works on it. The constructor fixes
 * kind and target. Only onFailed, onSuccess, onAdFailed and onAdDismissed switch on kind; the
 * other callbacks use target whatever kind was set. If target is not the type a method expects,
 * the cast throws ClassCastException, so an instance must only be registered for callbacks that
 * match its target. validateAndStoreProducts is the only method that replaces target after
 * construction.
 */
package app.calls2

import actionbar.ToolbarActionBarHost
import adevents.AdEventListener
import adload.AdLoadError
import ads.NativeAdHelper
import ads.NativeAdListener
import adsupport.AdViewController
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.util.JsonWriter
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.widget.RelativeLayout
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import billing.ProductQuery
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.f_2
import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import com.priroro.contact.phonedialer.presentation.features.language.LanguageSelectActivity
import com.demo.aftercall.jkanalytics.utils.PreferencesManager
import com.demo.aftercall.ui.activity.AfterCallActivity
import com.google.android.gms.internal.ads.Kf
import com.google.android.gms.internal.measurement.M4_2
import com.google.android.gms.internal.measurement.k0_2
import com.google.android.gms.internal.measurement.r0_2
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.simplemobiletools.commons.views.MyTextView
import coordinator.ChildLayoutParams
import events.MeasurementEventListener
import extensions.ViewVisibility
import freemarker.template.TemplateException
import inject.InstanceProvider
import inject.RepositoryProvider
import java.io.IOException
import java.io.PrintWriter
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Matcher
import jsonlog.DigestUtils
import jsonlog.JsonWritable
import lazyinit.ActivityInitializer
import local.LocalStore
import measurement.ConsentStatus
import measurement.ConsentStatusParser
import measurement.EventCallback
import measurement.EventLogger
import measurement.MeasurementService
import measurement.NetworkResponseCallback
import measurement.NetworkResponseHandler
import menu.MenuCallback
import menu.MenuModel
import menuhost.MenuProviderEntry
import numbers.NumberDesc
import output.TraceWriter
import app.billing.PurchaseHelper
import purchase.PurchaseListener
import recycler.ItemAdapter
import recycler.ListUpdateListener
import regex.PatternCache
import remote.RemoteStore
import repository.Repository
import systembars.SystemBarsHelper
import tasks.TaskContinuation
import tasks.TaskResult
import toolbar.MenuItemClickListener
import toolbar.ToolbarListener
import toolbar.ToolbarMenuItemListener
import viewcompat.ApplyInsetsListener
import viewcompat.WindowInsetsImpl
import viewcompat.WindowInsetsWrapper

class ActionDispatcher : InstanceProvider, EventCallback, NetworkResponseCallback, TraceWriter, ToolbarListener,
    ToolbarMenuItemListener, ApplyInsetsListener, PurchaseListener, AdEventListener, TaskContinuation,
    ListUpdateListener, Kf, MenuCallback, MenuItemClickListener, JsonWritable, NativeAdListener {
    // Selects which of the callback behaviours below applies to this instance
    val kind: Int
    /**
     * The receiver every callback casts to its own expected type; it may be null only for
     * instances built with the kind-only constructor.
     */
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }
    /**
     * Kind 16 stores the first view as target; the second argument is not kept.
     */
    constructor(view: MyTextView, frameLayout: MyTextView) {
        kind = 16
        target = view
    }

    /**
     * Kind 15 stores only the edit text as target.
     */
    constructor(rlChar: RelativeLayout, etChar: TextInputEditText) {
        kind = 15
        target = etChar
    }

    /**
     * Kind 2 keeps a read-only view of a HashMap copy of source.a, so later changes to source.a do
     * not show through.
     */
    constructor(source: f_2) {
        this.kind = 2
        this.target = Collections.unmodifiableMap(HashMap(source.a))
    }
    /**
     * Kind 23 gets its own PatternCache, which matchesPattern requires as target.
     */
    constructor() {
        this.kind = 23
        this.target = PatternCache(26)
    }

    private fun doNothing() {
    }

    /**
     * Target must be a MeasurementService. A logger channel is picked from the event type's
     * ordinal and the two flags, then called with as many values as args holds.
     */
    fun logTypedEvent(
        eventType: M4_2,
        arg: String?,
        args: List<Any?>,
        isReward: Boolean,
        isStart: Boolean
    ) {
        val preLibReport = target as MeasurementService
        // For ordinals 4 and 1 isReward is checked before isStart; for example, ordinal 1 with
        // isReward false and isStart true selects warningStartLog. Ordinals other than 0, 1, 3 and
        // 4 fall to verboseLog.
        val loggerToUse = when (eventType.ordinal) {
            0 -> preLibReport.logger.errorLog
            3 -> preLibReport.logger.debugLog
            4 -> {
                when {
                    isReward -> preLibReport.logger.infoRewardLog
                    isStart.not() -> preLibReport.logger.infoLog
                    else -> preLibReport.logger.infoStartLog
                }
            }
            1 -> {
                when {
                    isReward -> preLibReport.logger.warningRewardLog
                    isStart.not() -> preLibReport.logger.warningLog
                    else -> preLibReport.logger.warningStartLog
                }
            }
            else -> preLibReport.logger.verboseLog
        }

        // Only lists of one to three values are passed on; an empty list or one with four or more
        // values calls h with arg alone.
        when (args.size) {
            1 -> loggerToUse.g(args[0], arg)
            2 -> loggerToUse.f(args[0], args[1], arg)
            3 -> loggerToUse.i(arg, args[0], args[1], args[2])
            else ->
                loggerToUse.h(arg)
        }
    }


    /**
     * Only a null or empty str is handled: an "_err" event with origin "auto" and the current time
     * is logged through the EventLogger target. Any non-empty str throws. str2 is never read.
     */
    override fun onEvent(str: String?, str2: String?, bundle: Bundle?) {
        if (TextUtils.isEmpty(str)) {
            (target as EventLogger).logEvent(
                "auto",
                "_err",
                bundle,
                true,
                true,
                System.currentTimeMillis()
            )
            return
        }
        throw IllegalStateException("Unexpected call on client side")
    }

    /**
     * The ListUpdateListener callbacks pass ranges to the adapter's observable; onChanged instead
     * calls the adapter itself with a null payload.
     */
    override fun onInserted(p0: Int, p1: Int) {
        (target as ItemAdapter).observable.notifyItemRangeInserted(p0, p1)
    }

    /**
     * A TemplateException prints through its own d method, and any other throwable prints a
     * standard stack trace; both write to the PrintWriter target.
     */
    override fun printStackTrace(p0: Throwable) {
        if (p0 is TemplateException) (p0 as TemplateException).d(target as PrintWriter)
        else p0.printStackTrace(target as PrintWriter)
    }

    /**
     * Kind 13 reverts the home screen to non-premium (the purchase screen's kind moved to
     * PurchaseResultDispatcher).
     */
    override fun onFailed() {
        when (kind) {
            13 -> {
                Log.e("QKAPP", "onFailed: MainActivity")
                // Target must be a HomeActivity.
                val mainA = target as HomeActivity
                HomeActivity.handlePurchaseFailure(mainA)
                PurchaseHelper.saveState("call_launcher_subscription", false, mainA)
                c_2.U(mainA).c(false)
                // When the last-purchase flag is set, the banner may be loaded and the flag is
                // then saved as false, with c_2.U(mainA).c(false) repeated.
                if (PurchaseHelper.isPurchased(
                        mainA.applicationContext,
                        "call_launcher_last_purchase"
                    )
                ) {
                    if (c_2.b0(mainA, false)) {
                        ViewVisibility.show(mainA.binding.frameAd)
                        mainA.loadBannerAd()
                    }
                    PurchaseHelper.saveState("call_launcher_last_purchase", false, mainA)
                    c_2.U(mainA).c(false)
                }
                // The ad frame and premium entry are touched only when c_2.b0 returns true; the
                // premium entry is hidden on page index 3 and shown on any other page.
                if (c_2.b0(mainA, false)) {
                    ViewVisibility.show(mainA.binding.frameAd)
                    if (mainA.binding.viewPager.currentItem == 3) {
                        ViewVisibility.hide(mainA.binding.llPremium)
                    } else {
                        ViewVisibility.show(mainA.binding.llPremium)
                    }
                }
                // The value obtained through an ActivityInitializer of kind 4 must be a
                // PreferencesManager; premium false is persisted last.
                val mainVm = d_2.r0(ActivityInitializer(mainA, 4)).value
                (mainVm as PreferencesManager).putPremium(false)
            }

        }
    }

    override fun onResponse(p0: String?, p1: Int, p2: IOException?, p3: ByteArray?, p4: Map<*, *>?) {
        (target as NetworkResponseHandler).handleResponse(p0, p1, p2, p3, p4)
    }

    override fun onRemoved(p0: Int, p1: Int) {
        (target as ItemAdapter).observable.notifyItemRangeRemoved(p0, p1)
    }

    /**
     * The container is hidden, the current ad is dropped and the shared isLoading flag is cleared
     * before continueWithoutAd, so the flag does not stay set after a failed load.
     */
    override fun onAdFailedToLoad(p0: AdLoadError) {
        with(target as AfterCallActivity) {
            binding.value.adContainer.visibility = View.GONE
            nativeAdHelper.value.currentAd = null
            NativeAdHelper.isLoading = false

            continueWithoutAd()
        }
    }

    override fun printNewLine() {
        (target as PrintWriter).println()
    }

    /**
     * Only kind 18 reacts; every other kind ignores the failure.
     */
    override fun onAdFailed() {
        when (kind) {
            18 -> {
                ViewVisibility.hide((target as LanguageSelectActivity).binding.frameAd)
            }

            else -> {}
        }
    }

    /**
     * A new Repository is built on each call from the provider's local and remote stores; nothing
     * is cached here.
     */
    override fun get(): Any? {
        val factory: RepositoryProvider = target as RepositoryProvider
        return Repository(factory.localStore as LocalStore, factory.remoteStore as RemoteStore)
    }

    override fun print(p0: String?) {
        (target as PrintWriter).print(p0)
    }

    @Throws(IOException::class)
    override fun writeTo(p0: JsonWriter) {
        // Bodies under 10000 bytes are embedded as Base64. Larger ones are replaced by an MD5
        // digest, and the digest key is left out if DigestUtils returns null. For 12000 bytes the
        // object holds bodydigest and bodylength 12000.
        p0.name("params").beginObject()
        val body = target as ByteArray
        val bodyLen = body.size

        // The Base64 text is built even for large bodies because the digest is taken over that
        // text, not the raw bytes; the size threshold and bodylength use the raw byte count.
        val bodyBase64 = Base64.encodeToString(body, Base64.DEFAULT)
        if (bodyLen < 10000) {
            p0.name("body").value(bodyBase64)
        } else {
            val bodyMd5 = DigestUtils.digest(bodyBase64, "MD5")
            if (bodyMd5 != null) {
                p0.name("bodydigest").value(bodyMd5)
            }
        }
        p0.name("bodylength").value(bodyLen.toLong())
        p0.endObject()
    }

    override fun onAdDismissed() {
        when (kind) {
            18 -> {
                // If the screen is not active, the close is recorded in pendingAdClose for later;
                // otherwise adClosedEvent is set to true at once.
                with(target as LanguageSelectActivity) {
                    if (isScreenActive.not()) {
                        pendingAdClose = true
                    } else (viewModel.value).adClosedEvent.setValue(true)
                }
            }

            else -> {}
        }
    }

    override fun onApplyInsets(view: View?, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        with(target as CoordinatorLayout) {
            // Insets equal to the stored n skip all work, including requestLayout.
            if (n != insets) {
                var p = insets

                n = p

                // o is true only for a top inset above zero.
                o = p.getTopInset() > 0

                // Drawing is turned off only when there is no top inset and no background, for
                // example a top inset of 0 and a null background.
                setWillNotDraw(o.not() && background == null)

                val a: WindowInsetsImpl = insets.impl
                if (a.isConsumed().not()) {
                    for (i in 0..<childCount) {
                        val child = getChildAt(i)
                        // Children that do not fit system windows are skipped, and so are fitting
                        // children without a behavior.
                        if (!child.fitsSystemWindows) {
                            continue
                        }

                        val lp = child.layoutParams as ChildLayoutParams

                        val cda = lp.behavior
                        if (cda != null) {
                            // Each behavior gets the insets the one before it left; once they
                            // are consumed the later children get none.
                            p = cda.onApplyWindowInsets(this, child, p)
                            if (p.impl.isConsumed()) {
                                break
                            }
                        }

                    }
                }

                // Layout is requested whenever the insets changed, whether or not any behavior
                // ran.
                requestLayout()
            }
            // The incoming insets are returned unchanged, not what the behaviors left.
            return insets
        }
    }



    override fun onMoved(p0: Int, p1: Int) {
        (target as ItemAdapter).observable.notifyItemMoved(p0, p1)
    }

    override fun onSuccess() {
        when (kind) {
            13 -> {
                Log.e("QKAPP", "onSuccess: MainActivity")
                val mainA = target as HomeActivity
                val decorView = mainA.window.decorView
                // Below API 30 the bars are shown through systemUiVisibility; from API 30 on, the
                // insets controller shows status and navigation bars, and the code does nothing if
                // the controller is null.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                } else {
                    val windCon = decorView.windowInsetsController
                    windCon?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    windCon?.let {
                        SystemBarsHelper.applyBehavior(it)
                    }
                }
                PurchaseHelper.saveState("call_launcher_subscription", true, mainA)
                PurchaseHelper.saveState("call_launcher_last_purchase", true, mainA)
                ViewVisibility.hide(mainA.binding.frameAd)
                ViewVisibility.hide(mainA.binding.llPremium)
                val settingsFragment = mainA.settingsFragment
                // The settings banner is updated only while the fragment is attached. It re-reads
                // the subscription flag saved above instead of assuming its value.
                if (settingsFragment.isAdded) {
                    if (!PurchaseHelper.isPurchased(
                            settingsFragment.requireContext(),
                            "call_launcher_subscription"
                        )
                    ) {
                        settingsFragment.binding.premiumBanner.visibility = View.VISIBLE
                    } else {
                        settingsFragment.binding.premiumBanner.visibility = View.GONE
                    }
                }
                // The value obtained through an ActivityInitializer of kind 5 must be a
                // PreferencesManager; premium true is persisted last.
                val mainVm = d_2.r0(ActivityInitializer(mainA, 5)).value
                (mainVm as PreferencesManager).putPremium(true)
            }

        }
    }

    override fun onMenuItemSelected(l: MenuModel, i: MenuItem): Boolean {
        val menuView = target as ActionMenuView
        val clickListener = menuView.A
        if (clickListener != null) {
            val toolbar = (clickListener as ActionDispatcher).target as Toolbar
            var handledByProvider = false
            // The loop stops at the first provider entry that claims the selection.
            for (entry in toolbar.G.c as CopyOnWriteArrayList<*>) {
                if ((entry as MenuProviderEntry).provider.handlesSelection()) {
                    handledByProvider = true
                    break
                }
            }
            val result: Boolean
            if (handledByProvider) {
                result = true
            } else {
                val toolbarMenu = toolbar.I
                if (toolbarMenu != null) {
                    result =
                        ((toolbarMenu as ActionDispatcher).target as ToolbarActionBarHost)
                            .windowCallback.onMenuItemSelected(0, i)

                } else {
                   result = false

                }
            }
            return result
        }
        return false
    }

    override fun onChanged(p0: Int, p1: Int) {
        (target as ItemAdapter).notifyItemRangeChanged(p0, p1, null)
    }

    override fun printLine(p0: Any?) {
        (target as PrintWriter).println(p0)
    }

    /**
     * All parameters are ignored; f0 is called only when adListener is set.
     */
    override fun s(p0: String?, p1: Int, p2: String?, p3: Boolean) {
        with(target as AdViewController) {
            adListener?.f0()
        }
    }

    /**
     * The parameter kind shadows the field kind here. An empty pattern never matches. lookingAt is
     * checked first, and a full match is still required: with pattern \d{3}, "123" returns true,
     * while "1234" passes lookingAt but fails matches.
     */
    fun matchesPattern(str: CharSequence, kind: NumberDesc): Boolean {
        val contentString = kind.pattern
        if (contentString.length != 0) {
            val matcher: Matcher = (target as PatternCache).getPattern(contentString).matcher(str)
            return if (matcher.lookingAt()) matcher.matches() else false
        }
        return false
    }


    override fun onMenuModeChange(p0: MenuModel?) {
        val menuView = (target as ActionMenuView).v
        // Does nothing when v is null.
        menuView?.onMenuModeChange(p0)
    }

    @Throws(Exception::class)
    override fun then(p0: TaskResult?): Any? {
        // The task result is ignored; the Callable target's value is returned, and any exception
        // from call propagates.
        val call = target as Callable<*>
        return call.call()
    }

    fun registerEventListener(listener: MeasurementEventListener) {
        val sdk = target as com.google.android.gms.internal.measurement.l0_2
        // The duplicate check and the append run under one lock on sdk.e, so two calls with the
        // same listener cannot both add it. Listeners are compared with equals against each pair's
        // first.
        val wrapper: k0_2 = synchronized(sdk.e) {
            for (i in 0 until sdk.e.size) {
                if (listener == (sdk.e[i] as Pair<*, *>).first) {
                    Log.w(sdk.a, "OnEventListener already registered.")
                    return
                }
            }
            val created = k0_2(listener)
            sdk.e.add(Pair(listener, created))
            created
        }
        if (sdk.i != null) {
            try {
                sdk.i.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e1: Exception) {
                // Only the listed exception types fall through to the fallback. Any other
                // exception is rethrown, and the wrapper stays recorded in sdk.e.
                when (e1) {
                    is RemoteException, is BadParcelableException, is IllegalArgumentException,
                    is IllegalStateException, is NetworkOnMainThreadException, is NullPointerException,
                    is SecurityException, is UnsupportedOperationException ->
                        Log.w(
                            sdk.a,
                            "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                        )
                    else -> throw e1
                }
            }
        }
        // Reached when sdk.i is null or when direct registration failed with one of the listed
        // exceptions.
        sdk.f(r0_2(sdk, wrapper, 2))
    }

    /**
     * An empty list throws. Entries of type play_pass_subs are left out of the type check, so
     * [subs, play_pass_subs] passes while [subs, inapp] throws. An element that is not a
     * ProductQuery throws ClassCastException. On success, target is replaced by B_2.t's result.
     */
    fun validateAndStoreProducts(productList: ArrayList<*>) {
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }

        val productTypes = HashSet<Any?>()
        for (product in productList) {
            if ("play_pass_subs" != (product as ProductQuery).productType) {
                productTypes.add(product.productType)
            }
        }

        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }

        target = com.google.android.gms.internal.play_billing.B_2.t(productList)
    }

    /**
     * isLoading is cleared after showAd returns or throws. An exception is printed and the screen
     * continues without an ad.
     */
    override fun onAdLoaded() {
        with(target as AfterCallActivity) {
            try {
                NativeAdHelper.showAd(
                    nativeAdHelper.value,
                    this,
                    binding.value.adContainer,
                    adUnitId
                )

                NativeAdHelper.isLoading = false
            } catch (e: Exception) {
                e.printStackTrace()
                NativeAdHelper.isLoading = false
                continueWithoutAd()
            }
        }
    }


    companion object {
        @JvmStatic
        fun ofOptionalChar(str: String?): ActionDispatcher {
            // Only a one-character string is parsed; null, empty or longer input gives
            // UNINITIALIZED. The result has kind 4 and holds the status as its target.
            val empty = if (str.isNullOrEmpty() || str.length > 1) ConsentStatus.UNINITIALIZED
            else ConsentStatusParser.fromChar(str[0])
            return ActionDispatcher(4, empty)
        }
    }

}
