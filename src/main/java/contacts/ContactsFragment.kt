/*
 * Shows the contacts in a RecyclerView with an alphabet fast scroller, a selection mode and a
 * bottom delete option. A contact content observer triggers loadContacts on the view model shared
 * with the activity, each list from contactsFlow_ goes to ContactListCollector2, and each value
 * from filterTypeFlow goes to SelectionModeToggle. fragmentActivity is set in onAttach before
 * onCreateView registers the observer with its content resolver, and onDestroyView unregisters it.
 * Helpers such as BindingFactory, ContactClickHandler and SelectionToggleListener take this
 * fragment plus an int that selects their behaviour, with the result cast to the expected type.
 */
package contacts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import addcontact.PermissionResultHandler
import app.block.ui.ListChangeListener
import android.Manifest
import androidx.recyclerview.selection.SelectionTracker
import com.priroro.contact.phonedialer.R
import com.reddit.indicatorfastscroll.FastScrollItemIndicator
import com.reddit.indicatorfastscroll.FastScrollerView
import dagger.hilt.android.AndroidEntryPoint
import fastscroller.impl.ContactsScrollListener
import app.calls.PermissionChecker
import app.ui.binding2.FragmentContactsBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.calllog.ContactData
import app.observers.ContactObserver
import com.fondesa.kpermissions.extension.permissionsBuilder
import app.binding.CallLogViewModel

@AndroidEntryPoint
class ContactsFragment : Fragment() {

    // Shared with the hosting activity
    val viewModel: CallLogViewModel by activityViewModels()
    @Inject
    lateinit var permissionManager: PermissionChecker

    /**
     * Built once on first use; index 0 of BindingFactory is cast to the contacts binding, and a
     * different index would fail this cast.
     */
    val binding by lazy { BindingFactory(this, 0)() as FragmentContactsBinding }
    @Inject
    lateinit var contactsAdapter: ContactsAdapter
    /**
     * Must be assigned before onCreateView runs, which onAttach guarantees because it is called
     * first.
     */
    lateinit var fragmentActivity: FragmentActivity
    val layoutManager by lazy { BindingFactory(this, 2)() as LinearLayoutManager }
    private val contactObserver by lazy { BindingFactory(this, 1)() as ContactObserver }

    /** Built by ContactListCollector2 on the first list. */
    var selectionTracker: SelectionTracker<Long>? = null

    /** Set by the picking screen: a tap returns the contact instead of opening it. */
    var isPickMode = false

    // Scroll direction hooks set by the home screen (ScrollListener kind 1)
    var isPendingAnimation = false
    var onPauseAction: (() -> Unit)? = null
    var onResumeAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reassigns the same host that onAttach already stored.
        activity?.let {
            fragmentActivity = it
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not a FragmentActivity.
        fragmentActivity = context as FragmentActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Paired with the unregister call in onDestroyView.
        contactObserver.register(
            fragmentActivity.contentResolver
        )
        binding.recyclerView.let {
            // The same lazy layoutManager is later used directly for scrolling, so it must be the
            // one attached here.
            it.layoutManager = layoutManager
            it.adapter = contactsAdapter
        }
        binding.sideBarView.apply {
            // The indicator for a row is the first letter of its name or header, uppercased.
            setupWithRecyclerView(binding.recyclerView, { position ->
                ContactClickHandler(this@ContactsFragment, 0)(position) as FastScrollItemIndicator?
            })
            // Tapping a letter scrolls to the first contact whose name begins with that letter.
            itemIndicatorSelectedCallbacks += object : FastScrollerView.ItemIndicatorSelectedCallback {
                override fun onItemIndicatorSelected(
                    indicator: FastScrollItemIndicator,
                    indicatorCenterY: Int,
                    itemPosition: Int
                ) {
                    // Only text indicators are handled; any other indicator kind returns without
                    // scrolling.
                    val indexPosition = (indicator as? FastScrollItemIndicator.Text)?.text ?: return
                    // Header rows and other non-ContactData items never match, and the comparison
                    // is on the exact first character.
                    val pos = contactsAdapter.differ.currentList.indexOfFirst {
                        (it as? ContactData)?.name?.firstOrNull()?.toString() == indexPosition
                    }
                    // No contact starts with the chosen letter, so the list stays where it is.
                    if (pos == -1) {
                        return
                    }
                    (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        pos,
                        binding.recyclerView.height / 200 * 3
                    ) ?: layoutManager.scrollToPositionWithOffset(
                        pos,
                        binding.recyclerView.height / 200 * 3
                    )
                }

            }
        }
        binding.fastScrollerThumbView.setupWithFastScroller(binding.sideBarView)
        contactsAdapter.onItemClick = { contact -> ContactClickHandler(this, 1)(contact) }
        // Keeps the list on the section picked in the fast scroller after updates
        contactsAdapter.differ.addListListener(ListChangeListener(ListChangeListener.CONTACTS, this))
        // After each list update, re-scrolls to the first contact under the letter stored in
        // viewModel.scrollIndicator, if one exists.
        contactsAdapter.differ.addListListener { _, _ ->
            val pos = contactsAdapter.differ.currentList.indexOfFirst {
                (it as? ContactData)?.name?.firstOrNull()?.toString() == viewModel.scrollIndicator
            }
            if (pos != -1) {
                layoutManager.scrollToPositionWithOffset(pos, binding.recyclerView.height / 200 * 3)
            }
        }
        // Scrolling down or up tells the home screen to hide or show its button
        binding.recyclerView.addOnScrollListener(ContactsScrollListener(this))
        // Hides the side bar once scrolling stops at the very bottom (canScrollVertically(1) is
        // false) and shows it in every other state.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    binding.sideBarView.alpha = 0f
                } else {
                    binding.sideBarView.alpha = 1f
                }
            }

        })
        // Contacts and the filter type below are both tied to the view lifecycle.
        // The list loads once when the view is created, then again on each change.
        contactObserver.contentChangeFlow
            .onStart { emit(Unit) }
            .onEach { viewModel.loadContacts() }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .launchIn(lifecycleScope)
        // Each emitted contact list is handed to ContactListCollector2, which also creates
        // selectionTracker on the first list.
        viewModel.contactsFlow_
            .onEach { ContactListCollector2(this)(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .launchIn(lifecycleScope)
        // receiveAsFlow reads a channel, so each filter value reaches only one collector.
        viewModel.filterTypeFlow.receiveAsFlow()
            .onEach { SelectionModeToggle(this)(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .launchIn(lifecycleScope)
        // The delete option asks for the contacts permissions first; the result handler confirms
        // and deletes the selected contacts.
        binding.bottomOptions.setOnItemSelectedListener { item ->
            if (item.itemId == R.id.nav_delete) {
                // Both read and write permissions are requested together, and the handler with
                // kind 1 receives the result.
                val request = fragmentActivity.permissionsBuilder(
                    Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS
                ).build()
                request.addListener(PermissionResultHandler(request, this, 1))
                request.send()
            }
            // Returning false leaves the menu item unselected after the tap.
            false
        }
        // Kind 0 is attached to the select-all button and kind 1 to the close-selection icon.
        binding.selectAll.setOnClickListener(SelectionToggleListener(this, 0))
        binding.imgCloseSelection.setOnClickListener(SelectionToggleListener(this, 1))
        return binding.root
    }

    override fun onDestroyView() {
        // Undoes the registration made in onCreateView before the view is torn down.
        fragmentActivity.contentResolver.unregisterContentObserver(contactObserver)
        super.onDestroyView()
    }

    companion object

}
