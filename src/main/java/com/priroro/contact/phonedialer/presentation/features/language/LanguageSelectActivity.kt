/*
 * Runs the language picker that sits in front of HomeActivity. onCreate hides the system bars, may
 * load an adaptive banner, launches LanguageListTask, observes the language view model, asks for
 * phone-state permissions and may show an interstitial. proceedToHome can save the chosen language
 * and opens HomeActivity, passing flags that depend on purchase state and on whether a language
 * was saved before. Several steps depend on the "call_launcher_subscription" purchase check and on
 * the view model's isFromCallDetails flag.
 */
package com.priroro.contact.phonedialer.presentation.features.language

import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import addcontact.ComponentInjector
import ads.SettingsHolder
import ads.BannerLoadListener
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.i_2
import androidx.lifecycle.lifecycleScope
import callbacks.ActionListener
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.priroro.contact.phonedialer.R
import app.ui.binding2.LanguageSelectBinding
import helpers.CallHelper
import languageui.AdViewModel
import language.FunctionObserverWrapper
import language.LanguageAdapter
import language.BaseLanguageActivity
import language.LanguageSelectCallback
import languageui.LanguageListTask
import languageui.LanguageViewModel
import app.ui.clicks.PreferenceStore
import app.billing.PurchaseHelper
import viewutils.CollectionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LanguageSelectActivity : BaseLanguageActivity(0) {
    init {
        // Registered in init so it is in place before super.onCreate makes the context available.
        // The lateinit fields below are not assigned in this class, so they must be set before
        // onCreate reads admobAdManager.
        addOnContextAvailableListener(ComponentInjector(this, 7))
    }

    lateinit var languageAdapter: LanguageAdapter
    lateinit var config: PreferenceStore
    lateinit var admobAdManager: SettingsHolder
    /**
     * Set to true by onPermissionsGranted; adRequested only decides whether that call also shows
     * the ad frame.
     */
    var adReady = false
    var adRequested = false

    // The private accessors take other JVM names, so the public getters below can keep theirs.
    @get:JvmName("bindingValue")
    private val binding by lazy { LanguageSelectBinding.inflate(layoutInflater) }
    @get:JvmName("languageViewModelValue")
    private val languageViewModel: LanguageViewModel by viewModels()
    private val adViewModel: AdViewModel by viewModels()

    fun getBinding(): LanguageSelectBinding {
        return binding
    }

    fun getLanguageViewModel(): LanguageViewModel {
        return languageViewModel
    }

    /**
     * Called after the permission check in onCreate passes or after any result for request code
     * 100.
     */
    fun onPermissionsGranted() {
        if (adRequested) {
            CollectionUtils.show(getBinding().frameAd)
        }
        adReady = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CallHelper.hideSystemBars(this@LanguageSelectActivity)
        CallHelper.setStatusColor(
            this@LanguageSelectActivity,
            ContextCompat.getColor(this@LanguageSelectActivity, R.color.default_bg)
        )

        val decor = window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decor.windowInsetsController?.apply {
                hide(WindowInsets.Type.navigationBars())
                // Hidden navigation returns briefly on a swipe and hides again.
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Below API 30
            val uiMode = this@LanguageSelectActivity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            // In night mode, the light-status-bar bit is cleared from the current flags, keeping
            // every other bit, before the immersive and hide-navigation flags are
            // added. In light mode the three flags replace the old value outright.
            if (uiMode == 1 || uiMode == Configuration.UI_MODE_NIGHT_YES) {
                decor.systemUiVisibility =
                    ((decor.systemUiVisibility and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
                            or SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            } else {
                window.decorView.systemUiVisibility =
                    (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or SYSTEM_UI_FLAG_IMMERSIVE_STICKY or SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            }
        }

        setContentView(getBinding().root)
        // A banner is attempted only when PurchaseHelper reports no call_launcher_subscription
        // and both following conditions hold. In every other case the ad frame is hidden.
        if (!PurchaseHelper.isPurchased(
                this@LanguageSelectActivity, "call_launcher_subscription")
        ) {
            // No banner is attempted unless c_2.b0 and d_2.a_3 both hold.
            if (c_2.b0(this@LanguageSelectActivity, false) && d_2.a_3
            ) {
                val adManager = this@LanguageSelectActivity.admobAdManager
                val frameAd: FrameLayout = getBinding().frameAd
                val adUnitId = getString(R.string.LANGUAGE_BANNER_2025)
                val onBannerResult = ActionListener(18, this@LanguageSelectActivity)
                try {
                    // When the manager reports no connection, no AdView is created and the frame
                    // keeps its layout state.
                    if (adManager.isConnected(this@LanguageSelectActivity)) {
                        val bannerView = AdView(this@LanguageSelectActivity)
                        bannerView.setAdUnitId(adUnitId)
                        frameAd.addView(bannerView)
                        // The second argument caps the inline adaptive banner at 300 dp high.
                        val adSize = AdSize.getInlineAdaptiveBannerAdSize(-1, 300)
                        bannerView.setAdSize(adSize)
                        val request = AdRequest.Builder().build()
                        Log.e("AdmobAdManager", "adaptiveBanner Height: " + bannerView.height)
                        // BannerLoadListener gets the frame, the banner and ActionListener(18,
                        // this), which receives the load result.
                        bannerView.setAdListener(BannerLoadListener(frameAd, bannerView, onBannerResult))
                        bannerView.loadAd(request)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("AdmobAdManager", "LoadAdaptiveBanner: " + e.toString())
                }
            } else {
                CollectionUtils.hide(getBinding().frameAd)
            }
        } else {
            CollectionUtils.hide(getBinding().frameAd)
        }

        getLanguageViewModel()
        // lifecycleScope cancels this task when the activity is destroyed.
        lifecycleScope.launch(
            Dispatchers.Main,
            block = LanguageListTask(this@LanguageSelectActivity, null)
        )
        // Observing with this activity as owner ties delivery to its lifecycle.
        getLanguageViewModel().changes.observe(
            this@LanguageSelectActivity,
            FunctionObserverWrapper(LanguageSelectCallback(this@LanguageSelectActivity, 1))
        )

        // On API 33 and above both POST_NOTIFICATIONS and READ_PHONE_STATE must already be granted
        // to skip the request. Below that only READ_PHONE_STATE is checked, but READ_PHONE_STATE
        // and CALL_PHONE are requested together. Both requests use code 100, which
        // onRequestPermissionsResult matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                onPermissionsGranted()
            } else {
                ActivityCompat.requestPermissions(
                    this@LanguageSelectActivity,
                    arrayOf(
                        Manifest.permission.POST_NOTIFICATIONS,
                        Manifest.permission.READ_PHONE_STATE
                    ),
                    100
                )
            }
        } else {
            // Below Android 13
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                onPermissionsGranted()
            } else {
                ActivityCompat.requestPermissions(
                    this@LanguageSelectActivity,
                    arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE),
                    100
                )
            }
        }
        this@LanguageSelectActivity.adViewModel.subscriptionState.observe(
            this@LanguageSelectActivity,
            i_2(2, this@LanguageSelectActivity)
        )

        // The interstitial is shown only when the screen was not opened from call details and
        // there is no subscription; it is given the application context.
        if (!getLanguageViewModel().isFromCallDetails) {
            if (!PurchaseHelper.isPurchased(
                    this@LanguageSelectActivity, "call_launcher_subscription"
                )
            ) {
                this@LanguageSelectActivity.admobAdManager.show(
                    this@LanguageSelectActivity.applicationContext,
                    getString(R.string.HOME_INTERSTITIAL_2025)
                )
            }
        }

        getBinding().languageHint.visibility = View.VISIBLE
        val animation =
            AnimationUtils.loadAnimation(this@LanguageSelectActivity, R.anim.bounce_hint_language)
        getBinding().languageHint.startAnimation(animation)
    }

    /**
     * me is computed before the prefs are written, so it reflects the earlier state. For example,
     * on the first call for an unpurchased user with interstitial true, is_language_selected is
     * still false, so me is true, and the flag is then saved. A later call sees true and passes
     * false. When interstitial is false nothing is saved.
     */
    fun proceedToHome(interstitial: Boolean) {

        var me = false

        if (!PurchaseHelper.isPurchased(
                this@LanguageSelectActivity,
                "call_launcher_subscription"
            )
        ) {
            if (!config.prefs.getBoolean("is_language_selected", false)) {
                me = true
            }
        }

        if (interstitial) {
            config.prefs.edit()
                .putString("selected_language", getLanguageViewModel().selectedLanguage).apply()

            config.prefs.edit().putBoolean("is_language_selected", true)
                .apply()
        }
        CallHelper.hideSystemBars(this@LanguageSelectActivity)
        getLanguageViewModel().selectedLanguage = getLanguageViewModel().selectedLanguage
        // Only the path not opened from call details passes extras, so HomeActivity gets
        // is_show_interstitial_ads only there.
        if (!getLanguageViewModel().isFromCallDetails) {
            val intent = Intent(this@LanguageSelectActivity, HomeActivity::class.java)
            intent.putExtra("is_from_language_screen", true)
            intent.putExtra("is_show_interstitial_ads", me)
            startActivity(intent)
        } else {
            startActivity(
                Intent(
                    this@LanguageSelectActivity,
                    HomeActivity::class.java
                )
            )
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For request code 100, onPermissionsGranted runs whatever grantResults holds.
        if (requestCode == 100) {
            onPermissionsGranted()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
