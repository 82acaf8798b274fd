package com.priroro.contact.phonedialer.presentation.features.numberdetail

import activitycomponents.ActivityComponentHolder
import ads.AdmobAdManager
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.q0_2
import androidx.lifecycle.u_2
import androidx.lifecycle.v0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import callbacks.TaggedDelegate
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.priroro.contact.phonedialer.R
import compat.ColorCompat
import compat.PermissionChecker
import componentholder.ComponentManager
import coroutines.CoroutineLauncher
import coroutines.DispatcherPool
import databinding.ContactsScreenBinding
import dialer.PermissionManager
import flows.FilteredFlow
import flows.FlowLauncher
import flows.OnEachFlow
import helpers.AdsHelper
import injection.InjectionListener
import language.LanguageSpacingDecoration
import numberpreview.ActionsCollector
import numberpreview.BackgroundSyncTask
import numberpreview.BlockStateCollector
import app.contactdetail.ContactDetailAdapter
import app.contactdetail.ContactDetailViewModel
import numberpreview.ContactDetailsCollector
import numberpreview.ContactsPermissionCallback
import app.contactdetail.NumberPreviewClickListener
import numberpreview.OptionsCollector
import numberpreview.PhoneNumbersCollector
import numberpreview.PreviewBackHandler
import numberpreview.PreviewLazyInitializer
import numberpreview.RefreshCollector
import observers.ContactObserver
import app.contactdetail.PermissionResultCallback
import app.holder.PermissionRequestChain
import permissionkit.PermissionKit
import savedstate.SavedStateHolder
import app.billing.PurchaseHelper
import viewutils.CollectionUtils

class NumberPreviewActivity : BaseActivity(), ComponentManager {

    var savedStateHolder: SavedStateHolder? = null

    /**
     * Volatile together with the lock in getComponentManager gives double-checked locking, so
     * concurrent first calls still create exactly one ActivityComponentHolder.
     */
    @Volatile
    private var componentManager: ActivityComponentHolder? = null

    lateinit var contactDetailsAdapter: ContactDetailAdapter
    lateinit var permissionManager: PermissionManager
    lateinit var admobAdManager: AdmobAdManager
    var isObserving = false

    private val lock = Any()
    var injected = false

    init {
        p(InjectionListener(this, 8))
    }

    private val binding by lazy(PreviewLazyInitializer(this, 0))

    private val viewModel: ContactDetailViewModel by viewModels()

    private val contactObserver by lazy(PreviewLazyInitializer(this, 1))

    val detailsHelper by lazy(PreviewLazyInitializer(this, 2))

    /**
     * READ_CONTACTS and WRITE_CONTACTS are requested as one chain. The callback is added before
     * run() so it is attached when the request starts.
     */
    fun requestContactsPermissions() {
        val request: PermissionRequestChain = PermissionKit.request(
            this,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
        ).build()
        val callback = ContactsPermissionCallback(request, this, 0)
        request.callbacks.add(callback)
        request.run()
    }

    fun getComponentManager(): ActivityComponentHolder {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentHolder(this)
                }
            }
        }
        return componentManager!!
    }

    fun getBinding(): ContactsScreenBinding {
        // The lazy value is not typed as ContactsScreenBinding, so this cast fixes its type. It
        // throws ClassCastException if the initializer yields anything else.
        return binding as ContactsScreenBinding
    }

    fun getViewModel(): ContactDetailViewModel {
        return viewModel
    }

    /**
     * This calls super.onCreate itself, so onCreate must call this method first and must not call
     * super.onCreate again. A retained holder is obtained only when the application is a
     * ComponentManager, and its extras are filled only if it reports needing them.
     */
    fun setupSession(bundle: Bundle?) {
        super.onCreate(bundle)
        if (application is ComponentManager) {
            val holder = getComponentManager().retainedStateHolder()
            savedStateHolder = holder
            if (holder.needsExtras()) {
                holder.extras = f()
            }
        }
    }

    /**
     * This is the matching teardown for setupSession: super.onDestroy runs first, and then the
     * holder's extras are cleared.
     */
    fun releaseSession() {
        super.onDestroy()
        savedStateHolder?.extras = null
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    override fun c(): v0_2 {
        return d_2.e0(this, super.c())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupSession(savedInstanceState)
        AdsHelper.hideSystemBars(this)
        AdsHelper.setStatusColor(this, ColorCompat.getColor(this, R.color.default_bg))

        setContentView(getBinding().root)
        // The background sync runs on the IO dispatcher and only when the view model asks for a
        // refresh.
        if (getViewModel().shouldRefresh) {
            CoroutineLauncher.launch(
                q0_2.c(this@NumberPreviewActivity),
                DispatcherPool.io,
                null,
                BackgroundSyncTask(2, null),
                2
            )
        }
        // The banner follows the same gating as the language screen: no subscription and both
        // conditions true. Otherwise the frame is hidden.
        if (!PurchaseHelper.isPurchased(
                this@NumberPreviewActivity, "call_launcher_subscription")
        ) {
            if (c_2.b0(this@NumberPreviewActivity, false) && d_2.a_3) {
                this@NumberPreviewActivity.admobAdManager.showAdsBanner(
                    this@NumberPreviewActivity,
                    getBinding().frameAd,
                    getString(R.string.CONTACT_DETAIL_BANNER_2025),
                    TaggedDelegate(16, this@NumberPreviewActivity))
            } else {
                CollectionUtils.hide(getBinding().frameAd)
            }
        } else {
            CollectionUtils.hide(getBinding().frameAd)
        }
        getBinding().btnBack.setOnClickListener(NumberPreviewClickListener(this, 0))
        getBinding().llCall.setOnClickListener(NumberPreviewClickListener(this, 1))
        getBinding().llMessage.setOnClickListener(NumberPreviewClickListener(this, 2))
        getBinding().llBlockUnblock.setOnClickListener(NumberPreviewClickListener(this, 3))
        getBinding().llDelete.setOnClickListener(NumberPreviewClickListener(this, 4))

        val recyclerView: RecyclerView = getBinding().rvDetails
        recyclerView.setLayoutManager(LinearLayoutManager(1))
        recyclerView.setAdapter(contactDetailsAdapter)
        recyclerView.i(
            LanguageSpacingDecoration(
                recyclerView, 1
            )
        )

        this.contactDetailsAdapter.onOptionSelected =
            PermissionResultCallback(16, this@NumberPreviewActivity)

        // All six view-model streams are launched with the same lifecycle and CREATED state, each
        // passing through OnEachFlow to its own collector.
        val detailsFlow = OnEachFlow(getViewModel().contactDetails, ContactDetailsCollector(this, null), 1)
        val state = u_2.CREATED
        val activityLifecycle = this.a_3
        FlowLauncher.launchIn(q0_2.a(detailsFlow, activityLifecycle, state), q0_2.c(this))
        val numbersFlow = FilteredFlow(getViewModel().phoneNumbers, 5)
        FlowLauncher.launchIn(
            q0_2.a(OnEachFlow(numbersFlow, PhoneNumbersCollector(this, null), 1), activityLifecycle, state),
            q0_2.c(this)
        )
        FlowLauncher.launchIn(
            q0_2.a(OnEachFlow(getViewModel().options, OptionsCollector(this, null), 1), activityLifecycle, state),
            q0_2.c(this)
        )
        FlowLauncher.launchIn(
            q0_2.a(OnEachFlow(getViewModel().refreshes, RefreshCollector(this, null), 1), activityLifecycle, state),
            q0_2.c(this)
        )
        FlowLauncher.launchIn(
            q0_2.a(OnEachFlow(getViewModel().actions, ActionsCollector(this, null), 1), activityLifecycle, state),
            q0_2.c(this)
        )
        FlowLauncher.launchIn(
            q0_2.a(OnEachFlow(getViewModel().blockState, BlockStateCollector(this, null), 1), activityLifecycle, state),
            q0_2.c(this)
        )
        c_2.J(e(), PreviewBackHandler(this, 2))
    }

    override fun onDestroy() {
        // isObserving is cleared before unregistering. contactObserver is lazy, so if nothing
        // touched it earlier, it is created here only to be unregistered.
        isObserving = false
        val observer = contactObserver as ContactObserver
        contentResolver.unregisterContentObserver(observer)
        releaseSession()
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume, so revoking any one of the four call-log or contacts
        // permissions closes the screen. finish() does not return early, so the row below is still
        // updated.
        if (PermissionChecker.check(
                this,
                Manifest.permission.READ_CALL_LOG
            ) != PackageManager.PERMISSION_GRANTED
            || PermissionChecker.check(
                this,
                Manifest.permission.WRITE_CALL_LOG
            ) != PackageManager.PERMISSION_GRANTED
            || PermissionChecker.check(
                this,
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
            || PermissionChecker.check(
                this,
                Manifest.permission.WRITE_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            finish()
        }
        // The block/unblock row is visible only while the app is the default dialer.
        CollectionUtils.setVisible(
            getBinding().llBlockUnblock,
            permissionManager.isDefaultDialer()
        )
    }

    companion object
}
