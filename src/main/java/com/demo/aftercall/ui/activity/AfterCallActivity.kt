package com.demo.aftercall.ui.activity

import reminder.ContactPagerAdapter
import app.banner.AdListenerImpl
import ads.BannerAdListener
import app.banner.BannerAdManager
import app.banner.BannerManagerProvider
import app.ui.aftercall.AfterCallClickListener
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.LruCache
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.bumptech.glide.Glide
import com.demo.aftercall.PreferencesManager
import com.priroro.contact.phonedialer.R
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import databinding.ActivityAfterCallBinding
import model.CallDetails
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import app.call.CallConstants
import app.call.CallUtils
import utils.HomeWatcher
import utils.HomeWatcherReceiver
import utils.OnHomePressedListener
import java.util.Locale
import com.demo.aftercall.jkanalytics.utils.PreferencesManager as AnalyticsPreferencesManager

/**
 * After-call screen. It reads "event_id", "phone_number" and "call_details" (CallDetails as JSON)
 * from the launching intent.
 */
class AfterCallActivity : AppCompatActivity() {
    private lateinit var mHomeWatcher: HomeWatcher
    private val binding by lazy { ActivityAfterCallBinding.inflate(layoutInflater) }
    private val preferencesManager by lazy { PreferencesManager(this) }
    private val jsonParser by lazy { Gson() }

    // Sized in kilobytes: one eighth of the available heap
    private val avatarCache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 1024).toInt() / 8) {
        // This must return kilobytes to match the cache limit. A 120x120 ARGB_8888 avatar is
        // 57,600 bytes and counts as 56.
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
    }
    private var phoneNumber: String? = null
    var callDetails: CallDetails? = null
    private var contactName: String = ""
    private var contactLabel: String = ""
    /**
     * The order sets the tab icon for positions 0 to 3. A pager with more than four pages would
     * index past this array.
     */
    private val iconResIds = intArrayOf(
        R.drawable.ic_list_24,
        R.drawable.ic_message_24,
        R.drawable.ic_notifications_24,
        R.drawable.ic_more_horiz_24
    )
    private val adLoader by lazy { BannerManagerProvider.getInstance() }
    private val locationPermissions = listOf(
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_COARSE_LOCATION"
    )

    private var eventId: String = ""

    companion object {
        /**
         * Points at the most recently created screen; assigned in onCreate.
         */
        var instance: AfterCallActivity? = null
        /**
         * This is set from phoneNumber.toString(), so a missing number is stored as the text
         * "null".
         */
        var lastPhoneNumber: String = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.hide(WindowInsetsCompat.Type.navigationBars())
        // Navigation bars stay hidden; a swipe shows them only briefly.
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        setContentView(binding.root)
        instance = this

        try {
            if (intent != null) {
                eventId = intent.getStringExtra("event_id") ?: ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val analyticsPreferences by lazy { AnalyticsPreferencesManager(this) }
        if (CallUtils.isNetworkAvailable(this) && !analyticsPreferences.isPremium()) {
            if (CallUtils.isNetworkAvailable(this)) {
                // If the shared banner is already loaded, it is shown now. If it exists but is
                // neither loaded nor showing, it is shown when its listener reports a load.
                // Otherwise a fresh banner is requested.
                if (adLoader.adView != null && BannerAdManager.isLoaded) {
                    Log.e("Banner Ad ---->", "if")

                    BannerAdManager.showBanner(adLoader, this, binding.adViewContainer, eventId)
                } else if (adLoader.adView != null && !BannerAdManager.isShowing) {
                    Log.e("Banner Ad ---->", "else if")
                    val onBannerLoaded: () -> Unit = {
                        BannerAdManager.showBanner(adLoader, this, binding.adViewContainer, eventId)
                    }
                    // This replaces any listener already set on the shared AdView.
                    adLoader.adView?.adListener = AdListenerImpl(onBannerLoaded, adLoader)
                } else if (!BannerAdManager.isShowing) {
                    Log.e("Banner Ad ---->", "else onAdLoadFailed")
                    loadBanner()
                } else {
                    Log.e("Banner Ad ---->", "else")
                    loadBanner()
                }
            } else {
                binding.adViewContainer.visibility = View.GONE
            }

        } else {
            binding.adViewContainer.visibility = View.GONE

        }
        if (intent != null) {
            intent.getStringExtra("phone_state")
            phoneNumber = intent.getStringExtra("phone_number")
            val details = intent.getStringExtra("call_details")
            // "call_details" is required. Without it the !! throws and onCreate fails.
            callDetails = jsonParser.fromJson(details!!, CallDetails::class.java)

            // Set theme color
            binding.tabLayout.setBackgroundColor(preferencesManager.getThemeColor(this))

            callDetails?.let {
                binding.textCallTime.text = it.callTime

                val pendingValue = CallConstants.pendingValue
                // Name fallback order: the saved contact name, then CallConstants.pendingValue
                // unless it starts with the private-number title, then the raw number, then the
                // private-number title.
                contactName = if (callDetails!!.contactName.isNotEmpty()) callDetails!!.contactName else if (!pendingValue.isNullOrEmpty() && !pendingValue.startsWith(getString(R.string.title_private_number))) pendingValue else if (callDetails!!.phoneNumber.isNotEmpty()) callDetails!!.phoneNumber else getString(R.string.title_private_number)

                binding.textContactName.text = contactName
                binding.textCallDuration.text = callDetails!!.callDuration
                binding.textCallType.text = callDetails!!.callType

                // Unnamed callers all map to the private-number title, so they share one cached
                // avatar.
                val key = callDetails!!.contactName.ifEmpty { getString(R.string.title_private_number) }
                val bitmap: Bitmap? = avatarCache.get(key)
                if (bitmap == null) {
                    // Photos are loaded by Glide straight into the view and are not put in
                    // avatarCache. Only drawn avatars are cached.
                    if (!callDetails!!.photoUri.isNullOrEmpty() && callDetails!!.photoUri!!.isNotEmpty()) {
                        Glide.with(this)
                            .asBitmap()
                            .load(callDetails!!.photoUri)
                            .centerInside()
                            .into(binding.imageContact)
                        Glide.with(this)
                            .asBitmap()
                            .load(callDetails!!.photoUri)
                            .centerInside()
                            .into(binding.imageContact)

                    } else {
                        val contactName = callDetails!!.contactName
                        contactName.split(" ")
                        // An empty name gives an empty letter, which falls through to the person
                        // icon below.
                        val firstLetter = if (callDetails!!.contactName.isNotEmpty()) {
                            contactName[0].toString().uppercase(Locale.getDefault())
                        } else {
                            ""
                        }
                        val backgroundColor = getColor(R.color.gray_200)

                        // This is 120 px square, so the cached bitmap is 120 * 120 * 4 = 57,600
                        // bytes.
                        val audioIconSize = 120
                        val audioImageBitmap =
                            Bitmap.createBitmap(
                                audioIconSize,
                                audioIconSize,
                                Bitmap.Config.ARGB_8888
                            )
                        val canvas = Canvas(audioImageBitmap)

                        // Draw background circle
                        val paint = Paint().apply {
                            color = backgroundColor
                            style = Paint.Style.FILL
                        }
                        canvas.drawCircle(
                            audioIconSize / 2f,
                            audioIconSize / 2f,
                            audioIconSize / 2f,
                            paint
                        )

                        // Draw first letter or icon
                        if (firstLetter.isNotEmpty() && Character.isLetter(firstLetter[0])) {
                            paint.apply {
                                color = Color.WHITE
                                // Uppercasing can turn one character into two (for example "ß"
                                // becomes "SS"), so two-character results get the smaller size.
                                textSize = if (firstLetter.length > 1) 48f else 56f
                                textAlign = Paint.Align.CENTER
                                typeface = Typeface.create(
                                    Typeface.DEFAULT,
                                    Typeface.NORMAL
                                )
                            }
                            val xPos = canvas.width / 2
                            // Moves the baseline so the glyph is vertically centred. Ascent is
                            // negative, so for example ascent -52 and descent 14 give 60 + 19 =
                            // 79.
                            val yPos =
                                (canvas.height / 2 - (paint.descent() + paint.ascent()) / 2)
                            canvas.drawText(firstLetter, xPos.toFloat(), yPos.toFloat(), paint)
                        } else {
                            val drawable = ContextCompat.getDrawable(
                                this,
                                R.drawable.round_person_24
                            )!!
                            val bitmap =
                                if (drawable is BitmapDrawable && drawable.bitmap != null) {
                                    drawable.bitmap
                                } else {
                                    val iconBitmap =
                                        if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                                            Bitmap.createBitmap(
                                                drawable.intrinsicWidth,
                                                drawable.intrinsicHeight,
                                                Bitmap.Config.ARGB_8888
                                            )
                                        } else {
                                            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                                        }
                                    val iconCanvas = Canvas(iconBitmap)
                                    drawable.setBounds(0, 0, iconCanvas.width, iconCanvas.height)
                                    drawable.draw(iconCanvas)
                                    iconBitmap
                                }

                            // Center the icon
                            val left = (canvas.width - bitmap.width) / 2
                            val top = (canvas.height - bitmap.height) / 2
                            canvas.drawBitmap(
                                bitmap,
                                left.toFloat(),
                                top.toFloat(),
                                null // No paint needed for bitmap drawing
                            )
                        }
                        val finalKey = callDetails!!.contactName.ifEmpty { getString(R.string.title_private_number) }
                        // An existing entry for this key is kept, not replaced.
                        if (avatarCache.get(finalKey) == null) {
                            avatarCache.put(finalKey, audioImageBitmap)
                        }
                        binding.imageContact.setImageBitmap(audioImageBitmap)
                    }

                } else {
                    binding.imageContact.setImageBitmap(bitmap)
                }

                contactLabel = callDetails!!.label
            }

            // Set app icon
            val actionAppIcon = binding.actionAppIcon
            try {
                val applicationIcon = actionAppIcon.context.packageManager.getApplicationIcon(packageName)
                actionAppIcon.setImageDrawable(applicationIcon)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            val pagerAdapter by lazy(LazyThreadSafetyMode.NONE) { ContactPagerAdapter(this, phoneNumber.orEmpty(), contactName, callDetails?.contactId.orEmpty()) }
            // Setup ViewPager and TabLayout
            binding.viewPager.adapter = pagerAdapter
            // The mediator must be attached after the adapter is set so each position gets a tab
            // and icon.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.setIcon(iconResIds[position])
                tab.text = resources.getStringArray(R.array.caption_after_call_tabs)[position]
            }.attach()

            binding.actionClose.setOnClickListener {
                finish()
            }
            binding.actionCall.setOnClickListener(AfterCallClickListener(this, 0))
            binding.actionAppIcon.setOnClickListener {
                try {
                    val launchIntent: Intent? = packageManager.getLaunchIntentForPackage(packageName)
                    if (launchIntent != null) {
                        startActivity(launchIntent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val adContainer by lazy { binding.adViewContainer }
            // Hides the banner while the soft keyboard is open
            KeyboardVisibilityEvent.setEventListener(this, object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    adContainer.visibility = if (isOpen) View.GONE else View.VISIBLE
                }
            })

            lastPhoneNumber = phoneNumber.toString()
        }

        mHomeWatcher = HomeWatcher(this)
        mHomeWatcher.listener = object : OnHomePressedListener {
            override fun onHomeLongPressed() {
                if (!isFinishing) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAndRemoveTask()
                    } else {
                        finish()
                    }
                }
            }

            override fun onRecentAppsPressed() {
            }

            // Home and long-press home both close the screen and drop its task, unless it is
            // already finishing.
            override fun onHomePressed() {
                if (!isFinishing) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAndRemoveTask()
                    } else {
                        finish()
                    }
                }
            }
        }
        mHomeWatcher.receiver = HomeWatcherReceiver(mHomeWatcher)

        val receiver = mHomeWatcher.receiver
        if (receiver != null) {
            // The receiver registered here is unregistered in onDestroy through the same context.
            ContextCompat.registerReceiver(mHomeWatcher.context, receiver, mHomeWatcher.filter, ContextCompat.RECEIVER_EXPORTED)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (instance === this) {
            instance = null
        }

        if (mHomeWatcher.receiver != null) {
            Log.e("hg", "action:" + "unregister")
            // mHomeWatcher is assigned in onCreate before any path that can reach here.
            mHomeWatcher.context.unregisterReceiver(mHomeWatcher.receiver)
        }
    }

    private fun loadBanner() {
        var loadedBanner: AdView? = null
        var loadError: LoadAdError? = null

        BannerAdManager.buildAdRequest()
        val adUnitId = resources.getString(R.string.Hiral_CDO_01_BANNER_com_priroro_contact_phonedialer)
        val nativeAdContainer: FrameLayout = binding.adViewContainer

        val onBannerResult: (AdView?, LoadAdError?) -> Unit = { banner, error ->
            loadedBanner = banner
            loadError = error
        }

        try {
            val adView01 = AdView(this)
            adView01.setAdUnitId(adUnitId)

            // Clearing first leaves the container holding only the new banner.
            nativeAdContainer.removeAllViews()
            nativeAdContainer.addView(adView01)

            val adSize = AdSize.getPortraitInlineAdaptiveBannerAdSize(this, AdSize.FULL_WIDTH)
            // The size must be set before loadAd. Full width adapts the height to the device.
            adView01.setAdSize(adSize)

            adView01.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            adView01.adListener = BannerAdListener(
                nativeAdContainer,
                onBannerResult,
                adView01
            )

            val extra = Bundle()
            // Asks AdMob for a collapsible banner anchored at the bottom edge.
            extra.putString("collapsible", "bottom")

            val adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extra)
                .build()

            adView01.loadAd(adRequest)

        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }

    /**
     * finishAndRemoveTask keeps this screen out of recents. If it throws, a plain finish is used
     * instead.
     */
    override fun onBackPressed() {
        try {
            if (intent != null) {
                finishAndRemoveTask()

            } else {
                finish()

            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }
}
