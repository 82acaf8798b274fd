/*
 * Shows details for one number or contact and lets the user call, message, block or unblock, or
 * delete it. The activity manages its own Hilt component holder: setupSession replaces the usual
 * super.onCreate call and releaseSession replaces super.onDestroy. onCreate may load a banner,
 * wires five action rows and a details list, and collects six view-model flows. Each emission goes
 * to a helper built with this activity. onResume closes the screen when any call-log or contacts
 * permission is missing, and shows the block row only when the app is the default dialer.
 */
package com.priroro.contact.phonedialer.presentation.features.numberdetail

import addcontact.ComponentInjector
import ads.SettingsHolder
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.calls2.PreviewBannerCallback
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.request.PermissionRequest
import com.priroro.contact.phonedialer.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import databinding.ContactsScreenBinding
import app.calls.PermissionChecker
import helpers.CallHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import language.LanguageSpacingDecoration
import numberpreview.BlockStateCollector
import app.contactdetail.ContactDetailAdapter
import app.contactdetail.ContactDetailViewModel
import numberpreview.ContactsPermissionCallback
import app.contactdetail.DelayCoroutine
import app.contactdetail.NumberPreviewClickListener
import app.contactdetail.NumberPreviewLoader
import numberpreview.PhoneNumbersCollector
import numberpreview.RefreshCollector
import app.contactdetail.ResultHandler
import app.contactdetail.ShareTextAction
import app.observers.ContactObserver
import app.ui.NumberPreviewOptionLambda
import app.billing.PurchaseHelper
import viewutils.CollectionUtils

class NumberPreviewActivity : BaseActivity(), GeneratedComponentManager<Any> {
    init {
        // Registered in init so the injector is in place before setupSession calls super.onCreate;
        // the lateinit fields below are not assigned in this class.
        addOnContextAvailableListener(ComponentInjector(this, 8))
    }


    /**
     * Filled by setupSession only when the application is a GeneratedComponentManager, and cleared
     * by releaseSession, so it may stay null.
     */
    var savedStateHolder: SavedStateHandleHolder? = null

    /**
     * Volatile together with the lock in getComponentManager gives double-checked locking, so
     * concurrent first calls still create exactly one ActivityComponentManager.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    lateinit var contactDetailsAdapter: ContactDetailAdapter
    lateinit var permissionManager: PermissionChecker
    lateinit var admobAdManager: SettingsHolder
    /**
     * Cleared in onDestroy before the content observer is unregistered.
     */
    var isObserving = false

    private val lock = Any()

    @get:JvmName("bindingValue")
    private val binding by lazy { ContactsScreenBinding.inflate(layoutInflater) }

    @get:JvmName("viewModelValue")
    private val viewModel: ContactDetailViewModel by viewModels()

    /**
     * Lazy, so the first access, possibly the one in onDestroy, creates the observer from
     * permissionManager.
     */
    val contactObserver by lazy { ContactObserver(permissionManager) }

    /** The block row's availability: blocking needs the default-dialer role. */
    val detailsHelper by lazy { permissionManager }

    /**
     * READ_CONTACTS and WRITE_CONTACTS are requested as one chain. The callback is added before
     * send() so it is attached when the request starts.
     */
    fun requestContactsPermissions() {
        val request: PermissionRequest = permissionsBuilder(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
        ).build()
        val callback = ContactsPermissionCallback(request, this, 0)
        request.addListener(callback)
        request.send()
    }

    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        // The non-null assertion holds because componentManager is only ever assigned a new
        // instance and is never set back to null.
        return componentManager!!
    }

    fun getBinding(): ContactsScreenBinding {
        return binding
    }

    fun getViewModel(): ContactDetailViewModel {
        return viewModel
    }

    /**
     * This calls super.onCreate itself, so onCreate must call this method first and must not call
     * super.onCreate again. A retained holder is obtained only when the application is a
     * GeneratedComponentManager, and its extras are filled only if it reports needing them.
     */
    fun setupSession(bundle: Bundle?) {
        super.onCreate(bundle)
        if (application is GeneratedComponentManager<*>) {
            val holder = getComponentManager().savedStateHandleHolder
            savedStateHolder = holder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /**
     * Must be called once from onDestroy, in place of super.onDestroy, so the retained holder is
     * cleared after the activity's own teardown.
     */
    fun releaseSession() {
        super.onDestroy()
        savedStateHolder?.clear()
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    /**
     * Wraps the default factory with Hilt's activity factory; the viewModels() delegate above
     * reads this property, so viewModel is created through it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        setupSession(savedInstanceState)
        CallHelper.hideSystemBars(this)
        CallHelper.setStatusColor(this, ContextCompat.getColor(this, R.color.default_bg))

        setContentView(getBinding().root)
        if (getViewModel().shouldRefresh) {
            // The delay runs on the IO dispatcher in lifecycleScope and is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) { DelayCoroutine().run(this) }
        }
        if (!PurchaseHelper.isPurchased(
                this@NumberPreviewActivity, "call_launcher_subscription")
        ) {
            // A banner is requested only without a subscription and when c_2.b0 and d_2.a_3 both
            // hold; otherwise the ad frame is hidden.
            if (c_2.b0(this@NumberPreviewActivity, false) && d_2.a_3) {
                this@NumberPreviewActivity.admobAdManager.loadBannerAd(
                    this@NumberPreviewActivity,
                    getBinding().frameAd,
                    getString(R.string.CONTACT_DETAIL_BANNER_2025),
                    PreviewBannerCallback(16, this@NumberPreviewActivity))
            } else {
                CollectionUtils.hide(getBinding().frameAd)
            }
        } else {
            CollectionUtils.hide(getBinding().frameAd)
        }
        // Each row gets its own NumberPreviewClickListener, told apart only by the integer passed
        // with the activity.
        getBinding().btnBack.setOnClickListener(NumberPreviewClickListener(this, 0))
        getBinding().llCall.setOnClickListener(NumberPreviewClickListener(this, 1))
        getBinding().llMessage.setOnClickListener(NumberPreviewClickListener(this, 2))
        getBinding().llBlockUnblock.setOnClickListener(NumberPreviewClickListener(this, 3))
        getBinding().llDelete.setOnClickListener(NumberPreviewClickListener(this, 4))

        val recyclerView: RecyclerView = getBinding().rvDetails
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        // contactDetailsAdapter must already be injected here, since it is a lateinit field.
        recyclerView.setAdapter(contactDetailsAdapter)
        recyclerView.addItemDecoration(
            LanguageSpacingDecoration(
                recyclerView, 1
            )
        )

        // Set after the adapter is attached to the list; selected options are sent to
        // NumberPreviewOptionLambda.
        this.contactDetailsAdapter.onOptionSelected =
            NumberPreviewOptionLambda(16, this@NumberPreviewActivity)

        // All six view-model streams are launched with the same lifecycle and CREATED state, each
        // passing through onEach to its own collector.
        val detailsFlow = getViewModel().contactDetails.onEach { NumberPreviewLoader(this).load(it) }
        // With CREATED, each flow is collected from now until the activity is destroyed, so
        // collection also goes on while the screen is stopped.
        val state = Lifecycle.State.CREATED
        val activityLifecycle = this.lifecycle
        detailsFlow.flowWithLifecycle(activityLifecycle, state).launchIn(lifecycleScope)
        // Null phone-number values are dropped, so PhoneNumbersCollector only sees non-null lists.
        val numbersFlow = getViewModel().phoneNumbers.filterNotNull()
        numbersFlow.onEach { PhoneNumbersCollector(this).collect(it) }.flowWithLifecycle(activityLifecycle, state)
            .launchIn(lifecycleScope)
        getViewModel().options.onEach { ShareTextAction(this).share(it) }.flowWithLifecycle(activityLifecycle, state)
            .launchIn(lifecycleScope)
        getViewModel().refreshes.onEach { RefreshCollector(this).collect(it) }.flowWithLifecycle(activityLifecycle, state)
            .launchIn(lifecycleScope)
        getViewModel().actions.onEach { ResultHandler(this).handle(it) }.flowWithLifecycle(activityLifecycle, state)
            .launchIn(lifecycleScope)
        getViewModel().blockState.onEach { BlockStateCollector(this).collect(it) }.flowWithLifecycle(activityLifecycle, state)
            .launchIn(lifecycleScope)
        c_2.J(onBackPressedDispatcher) { finish() }
    }

    override fun onDestroy() {
        // releaseSession comes last because it runs super.onDestroy.
        isObserving = false
        val observer = contactObserver as ContactObserver
        contentResolver.unregisterContentObserver(observer)
        releaseSession()
    }

    override fun onResume() {
        super.onResume()
        // finish() does not return early, so the block row visibility below is still updated. The
        // block row is rechecked on every resume, so a change of default dialer made elsewhere
        // shows up on return.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CALL_LOG
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_CALL_LOG
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            finish()
        }
        CollectionUtils.setVisible(
            getBinding().llBlockUnblock,
            permissionManager.isDefaultDialer()
        )
    }

    companion object
}
