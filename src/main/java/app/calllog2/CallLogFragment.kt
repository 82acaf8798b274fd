/*
 * Shows the call log in a RecyclerView, with multi-select and deletion, inside a Hilt-injected
 * fragment. Attaching wraps the context and injects the adapter and permission checker, so
 * onAttach must run before onCreateView uses them. onCreateView feeds the view model's call-log
 * flow into the adapter's differ and builds the selection tracker on the first emission. It also
 * follows the selection channel to show or hide the selection bars and clear the selection.
 * Deletion goes through a confirmation dialog whose result handler is a SelectionResultHandler.
 */
package app.calllog2

import contacts.SelectionChangeObserver
import contacts.SelectionTouchDetector
import contacts.ContactKeyProvider
import app.block.ui.ListChangeListener
import app.calllog.CallLogItem
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CallLogViewModel
import app.calls.PermissionChecker
import app.provider.CallLogEntryPoint
import app.resource.StringIds
import listener.CallOptionListener
import app.ui.binding2.RecentCallBinding
import app.ui.extensions.setVisibleGone
import dagger.hilt.android.flags.FragmentGetContextFix
import app.analytics.cache.SelectionItemPredicate
import app.analytics.cache.SelectionSetup
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CallLogFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Volatile so that the double-checked creation in generatedComponent sees a manager built on
     * another thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private var componentContext: ContextWrapper? = null
    /**
     * Holds the FragmentGetContextFix flag; when true, getContext keeps returning the wrapper even
     * after super.getContext() becomes null.
     */
    private var hasParentContext: Boolean = false
    /**
     * Makes injectComponent do its work only once per fragment instance, whichever attach callback
     * reaches it first.
     */
    private var injected: Boolean = false
    private val injectLock: Any = Any()
    lateinit var selectionTracker: SelectionTracker<Long>

    var onSelectionStart: (() -> Unit)? = null
    var onSelectionEnd: (() -> Unit)? = null
    /** Set while the list is scrolled down (onSelectionStart sent), cleared on scrolling back up. */
    var deleteInProgress: Boolean = false
    lateinit var fragmentActivity: FragmentActivity
    // Home's view model: its filter and reloads (settings, permission results) reach this list.
    val viewModel: CallLogViewModel by activityViewModels()
    var selectionEnabled: Boolean = false
    var isSelectionMode: Boolean = false
    /**
     * Lazy and held by the fragment, so a recreated view reuses the same inflated layout and
     * RecyclerView; inflation goes through the wrapped inflater from onGetLayoutInflater.
     */
    val binding by lazy { RecentCallBinding.inflate(layoutInflater) }

    lateinit var callLogAdapter: CallLogAdapter

    lateinit var permissionManager: PermissionChecker

    /**
     * Lazy single instances, so the remove-then-add calls in onCreateView always target the same
     * listener object.
     */
    private val listChangeListener by lazy { ListChangeListener<CallLogItem>(5, this) }
    private val scrollListener by lazy { CallLogScrollListener(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { fragmentActivity = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // callLogAdapter is injected during onAttach, so reading it here requires attachment to
        // have already happened.
        callLogAdapter.selectionEnabled = selectionEnabled
        // In pick mode a tap on a row returns that call.
        callLogAdapter.onValueChanged = SelectionResultHandler(this, 0)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(fragmentActivity)
            adapter = callLogAdapter
        }

        // Listening before the first list goes in: the first list may arrive at once.
        callLogAdapter.differ.removeListListener(listChangeListener)
        callLogAdapter.differ.addListListener(listChangeListener)
        viewModel.callLogsFlow.onEach {
            // Unselect any previewed call
            callLogAdapter.apply {
                // The unselect payload goes to the old positions before they reset to -1, so rows
                // that were being previewed redraw as unselected.
                notifyItemChanged(pendingPosition, "call_preview_unselect")
                notifyItemChanged(selectedPosition, "call_preview_unselect")
                pendingPosition =-1
                selectedPosition = -1
            }
            callLogAdapter.differ.submitList(it)

            // Built once, on the first emission, and only when selectionEnabled is false; later
            // lists reuse the same tracker.
            if (!::selectionTracker.isInitialized && !selectionEnabled) {
                selectionTracker = SelectionTracker.Builder(
                    "call_log_selection",
                    binding.recyclerView,
                    ContactKeyProvider(1, this),
                    SelectionTouchDetector(1, this),
                    SelectionSetup(22)
                ).withSelectionPredicate(SelectionItemPredicate(21)).build()
                callLogAdapter.selection = selectionTracker
                selectionTracker.addObserver(SelectionChangeObserver(2, this))
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED).launchIn(viewLifecycleOwner.lifecycleScope)

        binding.recyclerView.removeOnScrollListener(scrollListener)
        binding.recyclerView.addOnScrollListener(scrollListener)

        binding.selectAll.setOnClickListener(SelectAllClickListener(this, 0))
        // The dialog text reads selectionTracker's count at tap time, so the tracker has to exist
        // before this button is tapped.
        binding.delete.setOnClickListener{
            // Confirm first; SelectionResultHandler(1) deletes the selected rows on yes.
            OnboardingFactory.create(
                fragmentActivity.getString(StringIds.delete_calls),
                fragmentActivity.getString(
                    StringIds.delete_selected_call_log_description,
                    selectionTracker.selection.size()
                ),
                fragmentActivity.getString(StringIds.delete),
                SelectionResultHandler(this, 1)
            ).show(fragmentActivity.supportFragmentManager, null)

        }

        viewModel.selectionChannel.onEach {
            binding.bottomOptions.setVisibleGone(it)
            binding.llCallLogSelection.setVisibleGone(it)

            // False means selection ended: both bars hide and any selected rows are cleared, with
            // a guard because the tracker may not be built yet.
            if (!it) {
                if (::selectionTracker.isInitialized) {
                    selectionTracker.clearSelection()
                }
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED).launchIn(viewLifecycleOwner.lifecycleScope)


        return binding.root
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater onto Hilt's context wrapper, so views inflated through this fragment
        // get that wrapped context.
        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                layoutInflater,
                this
            )
        )
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // Wraps the default factory in Hilt's fragment factory for view models owned by this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun generatedComponent(): Any {
        // The unlocked check skips synchronization once the manager exists; the locked check stops
        // two threads from both creating one.
        if (componentManager == null) {
            synchronized(injectLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    private fun ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            hasParentContext =
                FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun injectComponent() {
        if (!injected) {
            injected = true
            // The component is cast to CallLogEntryPoint; the adapter comes from its activity
            // component and the permission checker from a singleton provider.
            val entryPoint = generatedComponent() as CallLogEntryPoint
            callLogAdapter = entryPoint.activityComponent.getAdapter()
            permissionManager = entryPoint.singletonComponent.permissionCheckerProvider.get() as PermissionChecker
        }
    }

    private fun inject(context: Context) {
        super.onAttach(context)
        ensureContext()
        injectComponent()
    }

    override fun getContext(): Context? {
        // Returns null when detached unless hasParentContext is set; otherwise the cached Hilt
        // wrapper is returned in place of the plain context.
        if (super.getContext() == null && !hasParentContext) {
            return null
        }
        ensureContext()
        return componentContext
    }

    /**
     * [Deprecated in Java]
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper: ContextWrapper? = componentContext
        val contextWrapper2: ContextWrapper? = contextWrapper
        // Throws IllegalStateException when a wrapper already exists for a different activity, so
        // one fragment instance cannot be attached across activities.
        Preconditions.checkState(
            if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper2) === activity) true else false,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        // AndroidX's onAttach(Context) calls this method when there is a host activity, so both
        // paths run ensureContext and injectComponent; their guards turn the second run into a
        // no-op.
        ensureContext()
        injectComponent()
    }

    override fun onAttach(context: Context) {
        inject(context)
        // The host must be a FragmentActivity or this cast throws; a host that is not a
        // CallOptionListener leaves actionListener null.
        fragmentActivity = context as FragmentActivity
        callLogAdapter.actionListener = context as? CallOptionListener
    }

    companion object
}
