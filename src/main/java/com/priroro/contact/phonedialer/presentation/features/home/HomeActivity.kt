/*
 * Runs the app's main screen: a four-page ViewPager2 (call log, contacts, favorites, settings)
 * kept in step with a bottom navigation bar, plus toolbar buttons, a banner, and ad and premium
 * controls. onCreate wires things in order: it registers the two activity-result launchers before
 * anything can launch them, and it shows an interstitial when the launching intent asks for one
 * and there is no subscription. Otherwise it calls requestDefaultDialer, which asks for the dialer
 * role or for runtime permissions and loads call logs once those permissions are held. Content
 * observers on the call log and contacts feed debounced flows that reload the view model's call
 * logs, and a shared-preference listener keeps the favorites layout icon in step with its flag.
 * onDestroy undoes those registrations, and onResume checks the purchase entitlement again to hide
 * ads.
 */
package com.priroro.contact.phonedialer.presentation.features.home

import addcontact.ComponentInjector
import android.Manifest
import android.app.Activity
import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.provider.CallLog
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import addcontact.PermissionResultHandler
import com.fondesa.kpermissions.extension.permissionsBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import ads.AdShowCallback
import ads.SettingsHolder
import banner.BannerAdListener
import base.BaseActivity
import com.priroro.contact.phonedialer.R
import com.priroro.contact.phonedialer.presentation.features.recentcalls.RecentCallDetailActivity
import com.priroro.contact.phonedialer.presentation.features.add_contact.AddContactActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityHomeBinding
import app.binding.HomeNavigationListener
import app.binding.HomeMenuClickListener
import app.binding.HomeResultListener
import app.ui.dispatch.HomePageChangeCallback
import app.settings.CallLogFilterCheckedListener
import app.binding.HomePagerAdapter
import app.binding.CallLogViewModel
import contacts.ContactsFragment
import app.calllog2.CallLogFragment
import app.contacts.ui.FavoritesFragment
import helpers.CallHelper
import viewutils.CollectionUtils
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import listener.CallOptionListener
import ui.helpers.HomeBackPress
import videocall.startVideoCall
import model.CallOption
import observer.CallLogObserver
import app.observers.ContactObserver
import app.calls.PermissionChecker
import app.settings.SettingsFragment
import app.billing.PurchaseHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements CallOptionListener so that actions chosen on a number (dial, message, video, add
 * contact, detail) are routed here. Implements OnSharedPreferenceChangeListener so the favorites
 * layout icon follows changes to its flag.
 */
@AndroidEntryPoint
class HomeActivity : BaseActivity(), CallOptionListener,
    SharedPreferences.OnSharedPreferenceChangeListener {
    init {
        // The listener runs once the activity's Context is available, which happens inside
        // super.onCreate, so it is done before the rest of onCreate runs.
        addOnContextAvailableListener(ComponentInjector(this, 6))
    }


    /**
     * Inflated on first access. setContentView in onCreate is that first access, and every later
     * view lookup reuses the same instance.
     */
    val binding by lazy { ActivityHomeBinding.inflate(layoutInflater) }

    /**
     * Scoped to this activity by the viewModels delegate, so it survives configuration changes.
     * loadCallLogs is the reload call used by the permission path, both content observers and
     * onNewIntent.
     */
    val viewModel: CallLogViewModel by viewModels()

    /**
     * Lazy so that permissionManager, an injected lateinit, is already set when onCreate first
     * builds the observer; building it earlier would throw UninitializedPropertyAccessException.
     */
    private val callLogObserver by lazy { CallLogObserver(permissionManager) }

    /**
     * Lazy for the same reason as callLogObserver: it needs the injected permissionManager.
     */
    private val contactsObserver by lazy { ContactObserver(permissionManager) }

    private val preferenceManager by lazy { com.bumptech.glide.c_2.U(this) }

    /**
     * Its differ list is set to the four fragments in onCreate. The page indexes used by
     * ivContacts (1) and ivSettings (3) depend on that order.
     */
    @Inject
    lateinit var pagerAdapter: HomePagerAdapter

    @Inject
    lateinit var callLogFragment: CallLogFragment

    @Inject
    lateinit var contactsFragment: ContactsFragment

    @Inject
    lateinit var favoritesFragment: FavoritesFragment

    @Inject
    lateinit var settingsFragment: SettingsFragment

    @Inject
    lateinit var permissionManager: PermissionChecker

    /**
     * onCreate reads its ad, loaded and loading state to decide on the interstitial, and
     * loadAdBanner asks it for the banner.
     */
    @Inject
    lateinit var admobAdManager: SettingsHolder

    /**
     * Assigned in onCreate through registerForActivityResult, which must happen before the
     * activity is STARTED. Any use before that assignment throws.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Intent>

    /** The Recents filter popup of the menu (HomeMenuClickListener kind 0). */
    val popupWindow: Lazy<PopupWindow> = lazy {
        // Inflated without a parent, so the RadioGroup's own root layout params are dropped and
        // the popup sizes it as wrap content.
        val filters = layoutInflater.inflate(R.layout.layout_calllog_filter, null) as RadioGroup
        // Passing true makes the popup focusable, so it takes touches and can be dismissed by back
        // or an outside tap. The transparent background leaves the filter layout's own look.
        PopupWindow(filters, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).also {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The checked-change listener receives the popup and this activity, with kind 2.
            filters.setOnCheckedChangeListener(CallLogFilterCheckedListener(it, this, 2))
        }
    }

    /**
     * Receives the outcome of the role request or the change-default-dialer intent, handled by
     * HomeResultListener kind 1.
     */
    lateinit var defaultAppLauncher: ActivityResultLauncher<Intent>

    /**
     * With startReq false and this app not the default dialer, it asks for the role, and the
     * permission check waits for the launcher result. In every other case it goes straight to the
     * permission check. Example: not default and false leads to the role prompt; already default
     * leads to loadCallLogs if permissions are held, or to a permission request if not.
     */
    fun requestDefaultDialer(startReq: Boolean) {

        // Logs the allow-default analytics event once only. The isHasDefaultEventSend flag is set
        // before logging, so later calls find it true and skip the event.
        if (permissionManager.isDefaultDialer() && !com.bumptech.glide.c_2.U(this).prefs
                .getBoolean("isHasDefaultEventSend", false)
        ) {
            com.bumptech.glide.c_2.U(this).prefs.edit().putBoolean("isHasDefaultEventSend", true)
                .apply()
            val bundle = Bundle()
            val firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
            firebaseAnalytics.logEvent("pc_home_allow_default_dialer", bundle)
        }

        if (!permissionManager.isDefaultDialer() && !startReq) {
            if (com.bumptech.glide.c_2.c0()) {
                val roleManager = getSystemService(
                    RoleManager::class.java
                )
                // The prompt is launched only while the role is available and not yet held, so
                // repeated calls do not raise it again once it is granted.
                if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_DIALER) && !roleManager.isRoleHeld(
                        RoleManager.ROLE_DIALER
                    )
                ) {
                    defaultAppLauncher.launch(
                        roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER)
                    )
                }
            } else {

                // The telecom change-default-dialer intent names this package. If no activity
                // handles it, launch throws ActivityNotFoundException and a short error message is
                // shown instead.
                val intent = Intent("android.telecom.action.CHANGE_DEFAULT_DIALER")
                intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", packageName)

                try {
                    defaultAppLauncher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    // Handle the exception if no suitable activity was found
                    val error = getString(R.string.no_app_found)
                    com.bumptech.glide.c_2.p0(this, error)
                } catch (e: Exception) {
                    // Handle any other exceptions that may occur
                    val error = getString(R.string.common_error_message)
                    com.bumptech.glide.c_2.p0(this, error)
                }
            }
        } else {
            // Reached when this app is already the default dialer or when startReq is true.
            if (permissionManager.hasRequiredPermissions()) {
                viewModel.loadCallLogs()
            } else {
                // Declare the permissions to request
                val permissions = mutableListOf(
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.WRITE_CALL_LOG,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_PHONE_STATE
                )

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13 (API level 33)
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is added
                    // only there. The builder below takes the first permission apart from the
                    // rest, and PermissionResultHandler kind 2 receives the outcome.
                    permissions.add(Manifest.permission.POST_NOTIFICATIONS)
                }

                // Request all permissions
                permissionsBuilder(permissions[0], *permissions.drop(1).toTypedArray()).build().apply { addListener(PermissionResultHandler(this, this@HomeActivity, 2)) }.send()
            }
        }
    }

    /**
     * Order matters here: setContentView runs before any binding listener is attached, and both
     * launchers are registered before requestDefaultDialer can launch them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CallHelper.enableEdgeToEdge(this)

        CallHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.default_bg))

        setContentView(binding.root)

        // One-time home-load event: the flag is written before logging, so the event fires only on
        // the first creation.
        if (!com.bumptech.glide.c_2.U(this).prefs.getBoolean("isFirstTimeHomeLoadEvent", false)) {
            com.bumptech.glide.c_2.U(this).prefs.edit()
                .putBoolean("isFirstTimeHomeLoadEvent", true).apply()
            val bundle = Bundle()
            val firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
            firebaseAnalytics.logEvent("pc_home_screen_load", bundle)
        }

        // The lists reload when the permissions are held; otherwise the requests are made again.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), HomeResultListener(this, 0)
        )

        // Kind 1 handles the default-dialer result, separate from kind 0 registered just above.
        defaultAppLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), HomeResultListener(this, 1)
        )

        // When the launching intent carries is_show_interstitial_ads as true and the subscription
        // is not owned, the interstitial path runs instead of requestDefaultDialer for this
        // launch.
        val isFromCallShow = intent.getBooleanExtra("is_show_interstitial_ads", false)

        if (isFromCallShow) {

            if (!PurchaseHelper.isPurchased(this, "call_launcher_subscription")) {
                // The extra is cleared so later reads of this intent in this instance see false.
                intent.putExtra("is_show_interstitial_ads", false)

                val string = getString(R.string.HOME_INTERSTITIAL_2025)
                // HomeNavigationListener serves as the ad listener here. Each branch that shows no
                // ad calls reset on it.
                val adListener = HomeNavigationListener(this)
                if (admobAdManager.isConnected(this)) {
                    Random().nextInt(1)
                    val interstitialAd = admobAdManager.ad
                    if (interstitialAd != null) {
                        // The ad is shown only when it is loaded and no load is in progress.
                        // AdShowCallback receives the holder, the listener and the ad unit string
                        // for the full-screen callbacks.
                        if (admobAdManager.loaded && !admobAdManager.loading) {
                            interstitialAd.fullScreenContentCallback =
                                AdShowCallback(admobAdManager, adListener, this, string)
                            interstitialAd.show(this)
                        } else {
                            Log.e("Ads", "Ads still loading!")
                            adListener.reset()
                        }
                    } else {
                        // No ad ready yet: start loading one for the next time
                        if (!TextUtils.isEmpty(string)) {
                            // TextUtils.isEmpty covers both null and empty, so no load starts
                            // without an ad unit id.
                            admobAdManager.loadAd(this, string)
                        }
                        adListener.reset()
                    }
                } else {
                    adListener.reset()
                }
            } else {
                requestDefaultDialer(false)
            }

        } else {
            requestDefaultDialer(false)
        }

        // Initial icon: isFavoriteGridType true gives ic_linear_layout_type and false gives
        // ic_grid_layout_type. onSharedPreferenceChanged uses the same mapping.
        binding.ivLayoutType.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                if (com.bumptech.glide.c_2.U(this).isFavoriteGridType()) R.drawable.ic_linear_layout_type else R.drawable.ic_grid_layout_type
            )
        )

        //region UI Components
        pagerAdapter.differ.submitList(
            listOf(
                callLogFragment,
                contactsFragment,
                favoritesFragment,
                settingsFragment
            )
        )

        binding.viewPager.also {
            it.adapter = pagerAdapter
            // A limit equal to the page count (4) keeps every other page alive beside the current
            // one, so switching tabs does not recreate fragments.
            it.offscreenPageLimit = pagerAdapter.differ.currentList.size

            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Pager position maps one-to-one to the bottom menu index, so the menu must
                    // keep the same item order as the fragment list.
                    binding.bottomNavigation.menu.getItem(position).isChecked = true
                }
            })
            // The toolbar buttons, banner and the tabs' FAB hooks follow the page.
            it.registerOnPageChangeCallback(HomePageChangeCallback(this))
        }

        binding.bottomNavigation.also {
            // Tab taps go through HomeNavigationListener. The empty reselect listener below makes
            // tapping the current tab do nothing.
            it.setOnItemSelectedListener(HomeNavigationListener(this))

            it.setOnItemReselectedListener {}
        }

        viewModel.callLogsFlow.onEach {
            it
        }.flowWithLifecycle(
            lifecycle,
            Lifecycle.State.CREATED
        ).launchIn(lifecycleScope)

        binding.btnSetDefault.setOnClickListener {
            // When the banner is showing, it slides out and is hidden before the role request runs
            // with startReq false.
            if (binding.layoutBanner.visibility == View.VISIBLE) {
                slideOutBanner()
                binding.layoutBanner.visibility = View.GONE
            }

            requestDefaultDialer(false)
        }
        binding.ivContacts.setOnClickListener {
            // Index 1 is contactsFragment in the list submitted above.
            binding.viewPager.currentItem = 1
        }
        binding.ivLayoutType.setOnClickListener {
            // Flips is_favorite_grid_type and sets a matching icon in each branch. The write goes
            // through the same prefs object that this activity listens on.
            if (com.bumptech.glide.c_2.U(this).prefs.getBoolean("is_favorite_grid_type", false)) {
                com.bumptech.glide.c_2.U(this).prefs.edit()
                    .putBoolean("is_favorite_grid_type", false).apply()
                binding.ivLayoutType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_linear_layout_type))
            } else {
                com.bumptech.glide.c_2.U(this).prefs.edit().putBoolean("is_favorite_grid_type", true)
                    .apply()
                binding.ivLayoutType.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_grid_layout_type
                    )
                )
            }

        }
        // Kind 0 opens the Recents filter popup described on popupWindow. Kinds 1, 3 and 4 serve
        // the dial pad FAB, the search panel and the add-contact button.
        binding.imgMore.setOnClickListener(HomeMenuClickListener(this, 0))
        binding.fabDialPad.setOnClickListener(HomeMenuClickListener(this, 1))
        binding.clSearchPanel.setOnClickListener(HomeMenuClickListener(this, 3))
        binding.imgAddContact.setOnClickListener(HomeMenuClickListener(this, 4))
        binding.ivSettings.setOnClickListener {

            // Index 3 is settingsFragment.
            binding.viewPager.currentItem = 3
        }
        binding.layoutBanner.setOnClickListener {
            // Each branch logs a select_content event whose ids depend on c_2.G. The banner then
            // opens this app's settings page for the incoming_notification_channel_id channel.
            if (com.bumptech.glide.c_2.G(this)) {
                val bundle = Bundle().apply {
                    putString("item_id", "launcher_enable_description")
                    putString("item_name", "launcher_enable_description")
                    putString("content_type", "image")
                }
                FirebaseAnalytics.getInstance(applicationContext)
                    .logEvent("select_content_desc", bundle)
            } else {

                val bundle = Bundle().apply {
                    putString("item_id", "launcher_enable_arrow")
                    putString("item_name", "launcher_enable_arrow")
                    putString("content_type", "image")
                }
                FirebaseAnalytics.getInstance(applicationContext)
                    .logEvent("select_content_arrow", bundle)
            }

            val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                putExtra(Settings.EXTRA_CHANNEL_ID, "incoming_notification_channel_id")
            }
            startActivity(intent)
        }

        // Unregistered in onDestroy. SharedPreferences keeps its listeners weakly, and since the
        // activity is the listener itself, it stays referenced for as long as the activity is
        // alive.
        com.bumptech.glide.c_2.U(this).prefs.registerOnSharedPreferenceChangeListener(this)
        //endregion

        //region Contact Observation
        contentResolver.run {
            // The call-log observer is registered only if the permission is already held at
            // creation. A grant made later does not register it in this instance.
            if (callLogObserver.permissionManager.hasCallLogPermission()) {
                registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver)
            }
            contactsObserver.register(this)
        }

        // Debounce turns bursts of change notifications into one reload. A reload runs only after
        // 500 ms with no new change: five changes 100 ms apart give one reload, 500 ms after the
        // last one.
        callLogObserver.contentChangeFlow
            .debounce(500L)
            .onEach { viewModel.loadCallLogs() }
            .launchIn(lifecycleScope)

        // Contact changes also reload the call logs, with a 300 ms quiet window. Both collections
        // run in lifecycleScope and stop when the activity is destroyed.
        contactsObserver.contentChangeFlow
            .debounce(300)
            .onEach { viewModel.loadCallLogs() }
            .launchIn(lifecycleScope)
        //endregion

        if (!com.bumptech.glide.c_2.U(this).prefs.getBoolean("IS_SECOND_TIME_OPEN_APP", false)) {
            // Records that the app has been opened before. It is written once, and nothing in this
            // class clears it.
            com.bumptech.glide.c_2.U(this).prefs.edit().putBoolean("IS_SECOND_TIME_OPEN_APP", true)
                .apply()
        }

        // HomeBackPress receives this activity and is passed to c_2.J together with the back-press
        // dispatcher.
        com.bumptech.glide.c_2.J(onBackPressedDispatcher, HomeBackPress(this))

        val packageManager = packageManager
        val packageName = packageName // Current package name
        // firstInstallTime is the first install in epoch milliseconds and stays the same across
        // updates.
        val firstInstallTime =
            packageManager.getPackageInfo(packageName, 0).firstInstallTime // Install time

        val installDate: String =
            java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
                .format(Date(firstInstallTime))

        println("App Installed on: $installDate")

        val currentDate: String = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
            .format(Date())

        println("App Installed on Today: $currentDate")

        // Parsing both timestamps again with a date-only pattern drops the time of day, so the
        // difference counts calendar days. Installed two days ago at 23:00 and now 09:00 gives 2
        // days, not 1.
        val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val d1: Date = formatter.parse(installDate)
        val d2: Date = formatter.parse(currentDate)

        //in milliseconds
        val diff: Long = d2.time - d1.time

        // Prints whether at least three days have passed. TimeUnit.convert truncates, so a
        // difference of 2 days and 23 hours counts as 2.
        println("App Installed on Days between: ${
            TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) >= 3}")

        // Without the subscription, the banner loads, the premium button shows and the navigation
        // bar is hidden. With it, the premium button and the ad frame are both hidden.
        if (!PurchaseHelper.isPurchased(this, "call_launcher_subscription")) {
            loadAdBanner()

            binding.ivPremium.visibility =
                View.VISIBLE


            hideSystemBars(this)
        } else {
            binding.ivPremium.visibility = View.GONE
            CollectionUtils.hide(binding.frameAd)
        }
        binding.ivPremium.setOnClickListener {

            // The premium button hides itself before the purchase screen opens. onCreate shows it
            // again on the next creation if there is no subscription.
            binding.ivPremium.visibility = View.GONE


            // Create an intent to open a new activity
            val intent = Intent(this, PurchaseActivity::class.java)

            // Add any data you want to pass to the new activity using intent.putExtra()
            intent.putExtra("phoneNumber", "")

            startActivity(intent)
        }
    }

    /**
     * Moves the banner right by its height plus 100 px. slideInBanner brings translationX back to
     * 0, so the banner reappears only after that call.
     */
    private fun slideOutBanner() {
        // Animate the banner to slide to the right
        binding.layoutBanner.animate()
            .translationX(binding.layoutBanner.height + 100f) // Slide out to the right
            .setDuration(300) // Animation duration
            .start()
    }

    fun slideInBanner() {
        // Animate the banner back to its original position
        binding.layoutBanner.animate()
            .translationX(0f) // Slide back in
            .setDuration(300) // Animation duration
            .start()
    }

    /**
     * Hides the dial pad FAB and its label together; showFAB restores both.
     */
    fun hideFAB() {
        binding.fabDialPad.hide()
        binding.tvKeypad.visibility = View.GONE
    }

    fun showFAB() {
        binding.fabDialPad.show()
        binding.tvKeypad.visibility = View.VISIBLE
    }

    /**
     * On API 30 and above, only the navigation bar is hidden through WindowInsetsController, and a
     * swipe shows it for a moment. Older versions use systemUiVisibility flags.
     */
    fun hideSystemBars(activity: Activity) {
        val decorView = activity.window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = decorView.windowInsetsController
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsets.Type.navigationBars())
                windowInsetsController.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Hide the navigation bar for devices below API 30, keeping the status bar style per night mode
            val nightMode = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            // Outside night mode, the flags are replaced with a light status bar plus sticky
            // immersive hide-navigation. In night mode, the current flags are kept, the light
            // status bar bit is cleared and the same two flags are added.
            if (nightMode != 1 && nightMode != Configuration.UI_MODE_NIGHT_YES) {
                activity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            } else {
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
        }
    }

    /**
     * Undoes the observer and preference listener registrations from onCreate before
     * super.onDestroy.
     */
    override fun onDestroy() {
        contentResolver.unregisterContentObserver(callLogObserver)
        contentResolver.unregisterContentObserver(contactsObserver)
        com.bumptech.glide.c_2.U(this).prefs.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    /**
     * When an intent relaunches this existing instance, it arrives here. The bitmask test reloads
     * call logs only if FLAG_ACTIVITY_REORDER_TO_FRONT is among its flags.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0) {
            viewModel.loadCallLogs()
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the navigation bar again on every resume. Before API 30, only the light status bar
        // bit of the current flags is kept before sticky immersive and hide-navigation are added.
        // Any exception is only printed.
        try {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                window.decorView.windowInsetsController?.let {
                    it.hide(WindowInsets.Type.navigationBars())

                }
            } else {
                // Hide the navigation bar for devices below API 30
                window.decorView.systemUiVisibility =
                    (window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) // Hide navigation bar
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // FETCH_CURRENT asks RevenueCat for up-to-date customer info. Any active entitlement hides
        // the premium button and the ad frame. An empty set, or an error, leaves them as they
        // were.
        Purchases.sharedInstance.getCustomerInfo(
            CacheFetchPolicy.FETCH_CURRENT,
            object : ReceiveCustomerInfoCallback {
                override fun onReceived(customerInfo: CustomerInfo) {
                    if (customerInfo.entitlements.active.isNotEmpty()) {
                        binding.ivPremium.visibility = View.GONE
                        CollectionUtils.hide(binding.frameAd)
                    }
                }

                override fun onError(error: PurchasesError) {
                    // Keep the current state when customer info can't be fetched
                }
            }
        )
    }

    private fun loadAdBanner() {
        // Load banner ad
        if (com.bumptech.glide.c_2.b0(this, false) && com.bumptech.glide.d_2.a_3) {

            val string = getString(R.string.HOME_BANNER_2025)
            admobAdManager.loadBannerAd(this, binding.frameAd, string, BannerAdListener(this))
        } else {
            CollectionUtils.hide(binding.frameAd)
        }
    }

    override fun onSharedPreferenceChanged(shared: SharedPreferences?, key: String?) {
        // Only is_favorite_grid_type is handled. A null key, as sent when the preferences are
        // cleared on newer APIs, matches no branch.
        when (key) {

            "is_favorite_grid_type" -> {
                binding.ivLayoutType.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        if (com.bumptech.glide.c_2.U(this).isFavoriteGridType()) R.drawable.ic_linear_layout_type else R.drawable.ic_grid_layout_type
                    )
                )
            }
        }
    }


    /**
     * Routes an action chosen on a number. Options not listed fall to the empty else branch and do
     * nothing.
     */
    override fun onCallOptionSelected(phoneNumber: String, callOption: CallOption) {
        when (callOption) {
            CallOption.DIAL_NUMBER -> CallHelper.makeCall(
                this,
                phoneNumber,
                null,
                permissionManager,
                com.bumptech.glide.c_2.Z(this)
            )

            CallOption.MESSAGE_TO_NUMBER -> com.bumptech.glide.c_2.j0(
                this,
                "",
                phoneNumber
            )

            CallOption.VIDEO_CALL_TO_NUMBER -> startVideoCall(
                this,
                phoneNumber
            )

            // Opens AddContactActivity with contact_id -1L and the number as extras.
            CallOption.ADD_CONTACT_NUMBER -> startActivity(Intent(this, AddContactActivity::class.java).putExtra("contact_id", -1L).putExtra("number", phoneNumber))

            CallOption.CONTACT_DETAIL_OF_NUMBER -> {
                // Only the empty string is refused. A blank or malformed number still opens the
                // detail screen.
                if (phoneNumber != "") {
                    // Create an intent to open a new activity
                    val intent = Intent(this, RecentCallDetailActivity::class.java)

                    // Add any data you want to pass to the new activity using intent.putExtra()
                    intent.putExtra("phoneNumber", phoneNumber)

                    // Start the new activity
                    this.startActivity(intent)
                } else {
                    // Display a Toast message for invalid phone number
                    Toast.makeText(this, "Invalid Phone Number", Toast.LENGTH_SHORT).show()
                }
            }

            else -> {}
        }
    }

    companion object {
        const val NO_FLAGS: Int = 0
    }
}
