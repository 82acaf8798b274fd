/*
 * Shows the user's favourite contacts as a list or a four-column grid, kept in step with the
 * contacts provider and the grid preference. During attach, Hilt component management wraps the
 * context and fills the adapter, preference store and permission checker, so those lateinit fields
 * are ready before onCreateView. onCreateView wires the RecyclerView, starts flows that resubmit
 * the favourites to the adapter's differ, and installs the tap and long-press handlers.
 * onDestroyView undoes the observer and preference registrations. A preference change switches the
 * span count and spacing without recreating the view.
 */
package app.contacts.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.CallLogViewModel
import app.block.ui.ListChangeListener
import app.calls.PermissionChecker
import app.observers.ContactObserver
import app.provider.CallLogEntryPoint
import android.content.Intent
import com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity
import entities.Phone
import helpers.CallHelper
import app.resource.DrawableRes
import app.resource.StringIds
import app.ui.binding2.AdListBinding
import app.ui.clicks.PreferenceStore
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import fastscroller.impl.FavoritesScrollListener
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FavoritesFragment : Fragment(),
    GeneratedComponentManager<Any?>,
    SharedPreferences.OnSharedPreferenceChangeListener {

    companion object

    /**
     * componentContext is the wrapped context that getContext returns. componentContextSet lets
     * getContext return it even when the host context is null.
     */
    private var componentContext: ContextWrapper? = null
    private var componentContextSet = false
    private val componentLock = Any()

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    /**
     * Set before the work in injectIfNeeded, so attach callbacks that reach it more than once
     * inject only once.
     */
    private var injected = false
    private var spacingDecoration = FavoriteSpacingDecoration(this)

    lateinit var config: PreferenceStore
    lateinit var permissionManager: PermissionChecker
    lateinit var fragmentActivity: FragmentActivity
    lateinit var favoriteContactAdapter: FavoriteContactAdapter

    private val viewModel: CallLogViewModel by viewModels()
    private val contactObserver by lazy { ContactObserver(permissionManager) }
    var pendingRefresh = false
    var onPermissionGranted: (() -> Unit)? = null
    var onPermissionDenied: (() -> Unit)? = null

    /**
     * Lazy on the fragment rather than on the view lifecycle, so a recreated view reuses the same
     * hierarchy and RecyclerView. onCreateView's first-setup check relies on this.
     */
    val binding by lazy { AdListBinding.inflate(layoutInflater) }

    override fun getContext(): Context? {
        // Before attach, with no host context and the flag unset, there is nothing to wrap, so
        // null is returned.
        if (super.getContext() == null && !componentContextSet) {
            return null
        }
        ensureInjected()
        return componentContext
    }

    // Wraps the host context so lookups resolve against this fragment's Hilt component
    private fun ensureInjected() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            componentContextSet = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * inject calls super.onAttach(context), which for an activity host also runs
     * onAttach(activity) below, so injection is done before the cast. A host that is not a
     * FragmentActivity makes the cast throw ClassCastException.
     */
    override fun onAttach(context: Context) {
        inject(context)
        fragmentActivity = context as FragmentActivity
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val androidContext = componentContext
        // If a context was already wrapped, it must belong to this same activity. A second attach
        // to a different activity fails here instead of keeping the old wrapper.
        Preconditions.checkState(
            androidContext == null || FragmentComponentManager.findActivity(androidContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureInjected()
        injectIfNeeded()
    }

    private fun injectIfNeeded() {
        if (!injected) {
            injected = true
            // The adapter gets the activity and a preference store from the activity component's
            // provider. config, permissionManager and the contacts source come from the singleton
            // component.
            val entryPoint = generatedComponent() as CallLogEntryPoint
            val componentImpl = entryPoint.activityComponent

            this.favoriteContactAdapter = FavoriteContactAdapter(
                componentImpl.activity,
                componentImpl.providerComponent.preferenceStoreProvider.get() as PreferenceStore
            )
            val componentImpl2 = entryPoint.singletonComponent
            this.config = componentImpl2.preferenceStoreProvider.get() as PreferenceStore
            this.permissionManager = componentImpl2.permissionCheckerProvider.get() as PermissionChecker
            componentImpl2.contactsSourceProvider.get()
        }
    }

    private fun inject(context: Context) {
        super.onAttach(context)
        ensureInjected()
        injectIfNeeded()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? FragmentActivity)?.let { fragmentActivity = it }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater see the component-wrapped context rather than the
        // bare host context.
        return baseInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(baseInflater, this)
        )
    }

    override fun onDestroyView() {
        // Undoes the two registrations made in onCreateView, so each new view registers them once
        // again.
        fragmentActivity.contentResolver.unregisterContentObserver(contactObserver)
        config.prefs.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        config.prefs.registerOnSharedPreferenceChangeListener(this)

        binding.emptyState.apply {
            (b as AppCompatImageView).setImageDrawable(ContextCompat.getDrawable(fragmentActivity, DrawableRes.img_favourite_no_data))
            (d as MaterialTextView).text = fragmentActivity.getString(StringIds.favourite_no_data_title)
            (c as MaterialTextView).text = fragmentActivity.getString(StringIds.favourite_no_data_description)

        }

        binding.recyclerView.apply {
            // adapter is null only the first time this lazily created RecyclerView is set up. The
            // decoration, list listener and scroll listener are therefore added once, while the
            // layout manager is rebuilt on every view creation.
            val firstSetup = adapter == null
            // Four spans in grid mode and one in list mode, where GridLayoutManager lays items out
            // as a single vertical column.
            layoutManager = GridLayoutManager(fragmentActivity, if (config.isFavoriteGridType()) 4 else 1)
            adapter = favoriteContactAdapter
            if (firstSetup) {
                addItemDecoration(spacingDecoration)
                favoriteContactAdapter.asyncListDiffer.addListListener(ListChangeListener(ListChangeListener.FAVORITES, this@FavoritesFragment))

                addOnScrollListener(FavoritesScrollListener(this@FavoritesFragment))
            }
        }

        // Collected in the view's lifecycle scope, so collection stops with onDestroyView. False
        // values are ignored; each true value takes one snapshot of the favourites with first()
        // and submits it.
        viewModel.shouldRequestPermissionFlow.onEach {
            if (!it) {
                return@onEach
            }
            // The starred contacts fill the list
            favoriteContactAdapter.asyncListDiffer.submitList(viewModel.contactRepository.getFavoriteContacts().first())

        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // As on the Contacts tab, the list follows the contacts provider: a deleted or newly starred contact.
        contactObserver.register(fragmentActivity.contentResolver)
        // Every provider change resubmits a fresh snapshot. This collector runs in the fragment's
        // own scope and stays active while the fragment is at least CREATED.
        contactObserver.contentChangeFlow
            .onEach { favoriteContactAdapter.asyncListDiffer.submitList(viewModel.contactRepository.getFavoriteContacts().first()) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .launchIn(lifecycleScope)

        favoriteContactAdapter.onContactClick = { favorite ->

            fragmentActivity.startActivity(
                Intent(fragmentActivity, NumberPreviewActivity::class.java)
                    .putExtra("contact_id", favorite.contactId)
            )
        }
        // Loads the contact's numbers on the IO dispatcher. Exactly one number is dialled at once,
        // while zero or several numbers go to ContactPickDialog. The number field is preferred
        // over the normalized one, and a phone with neither is ignored.
        favoriteContactAdapter.onContactLongClick = {favorite ->

            viewModel.contactRepository.getContactPhoneNumbers(favorite.contactId)
                    .flowOn(Dispatchers.IO)
                .onEach { pickedNumbers ->
                    val onSelect: (Phone) -> Unit = { picked ->
                        val target = picked.number ?: picked.normalizedNumber
                        if (target != null) {
                            fragmentActivity?.let { a ->
                                CallHelper.makeCall(
                                    a,
                                    target,
                                    null,
                                    permissionManager,
                                    com.bumptech.glide.c_2.Z(fragmentActivity)
                                )
                            }
                        }
                    }
                    if (pickedNumbers.size == 1) {
                        onSelect(pickedNumbers.first())
                    } else {
                        ContactPickDialog.newInstance(
                            onSelect,
                            pickedNumbers
                        )
                            .show(childFragmentManager, null)
                    }
                }
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .launchIn(lifecycleScope)
        }
        return binding.rootLayout
    }

    /**
     * Only the grid preference is handled here. The span count follows the preference, and the
     * visible rows are rebound so getItemViewType hands out the new type: with first visible 3 and
     * last visible 10, 8 rows are rebound. The spacing decoration is also replaced so its offsets
     * match the new mode.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "is_favorite_grid_type" -> {
                val layouManager = binding.recyclerView.layoutManager as? GridLayoutManager
                layouManager?.apply {
                    spanCount =  if (config.isFavoriteGridType()) 4 else 1
                    favoriteContactAdapter.notifyItemRangeChanged(
                        findFirstVisibleItemPosition(), findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1)

                }
                binding.recyclerView.apply {
                    removeItemDecoration(spacingDecoration)
                    spacingDecoration = FavoriteSpacingDecoration(this@FavoritesFragment)
                    addItemDecoration(spacingDecoration)

                }
            }
        }
    }


    /**
     * Wraps the default factory so the viewModels() delegate behind viewModel can build
     * Hilt-injected view models.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }
}
