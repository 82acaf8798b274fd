package contacts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginEnd
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priroro.contact.phonedialer.presentation.features.contacts.CallHistoryActivity
import com.reddit.indicatorfastscroll.FastScrollItemIndicator
import com.reddit.indicatorfastscroll.FastScrollerView
import dagger.hilt.android.AndroidEntryPoint
import app.calls.PermissionChecker
import app.ui.binding2.FragmentContactsBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.calllog.ContactData
import observer.ContactObserver
import app.binding.CallLogViewModel

@AndroidEntryPoint
class ContactsFragment : Fragment() {

    // Shared with the hosting activity
    private val viewModel: CallLogViewModel by activityViewModels()
    @Inject
    lateinit var permissionManager: PermissionChecker

    /**
     * Inflated once on first access, and the same binding is reused for the fragment's lifetime.
     */
    private val binding by lazy { FragmentContactsBinding.inflate(layoutInflater) }
    @Inject
    lateinit var contactsAdapter: ContactsAdapter
    private lateinit var fragmentActivity: FragmentActivity
    private val layoutManager by lazy { LinearLayoutManager(context) }
    private val contactObserver by lazy { ContactObserver() }

    /**
     * Keeps the value set in onAttach when activity is null here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            fragmentActivity = it
        }
    }

    /**
     * onAttach runs before onCreate, so fragmentActivity is set before any other callback uses it.
     * The cast throws if the host is not a FragmentActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentActivity = context as FragmentActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered on each view creation and unregistered in onDestroyView, so the two calls
        // must stay paired.
        contactObserver.register(
            fragmentActivity.contentResolver
        )
        binding.j.let {
            it.layoutManager = layoutManager
            it.adapter = contactsAdapter
        }
        binding.k.apply {
            // The indicator for a row is the first character of its name. An empty name throws
            // NoSuchElementException.
            setupWithRecyclerView(binding.j, { position ->
                FastScrollItemIndicator.Text(
                    (contactsAdapter.getItem(position) as ContactData).name.first().toString()
                )
            })
            itemIndicatorSelectedCallbacks += object : FastScrollerView.ItemIndicatorSelectedCallback {
                override fun onItemIndicatorSelected(
                    indicator: FastScrollItemIndicator,
                    indicatorCenterY: Int,
                    itemPosition: Int
                ) {
                    // Only text indicators are handled; any other kind is ignored.
                    val indexPosition = (indicator as? FastScrollItemIndicator.Text)?.text ?: return
                    val pos = contactsAdapter.differ.currentList.indexOfFirst {
                        (it as? ContactData)?.name?.first()?.toString() == indexPosition
                    }
                    // No row starts with the chosen letter.
                    if (pos == -1) {
                        return
                    }
                    (binding.j.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        pos,
                        binding.j.height / 200 * 3
                    ) ?: layoutManager.scrollToPositionWithOffset(
                        pos,
                        binding.j.height / 200 * 3
                    )
                }

            }
        }
        // The offset is height / 200 * 3 in integer math, e.g. height 1000 gives 15 px, and a
        // height under 200 gives 0.
        binding.d.setupWithFastScroller(binding.k)
        contactsAdapter.onItemClick = { contacts ->
            fragmentActivity.startActivity(
                CallHistoryActivity.open(
                    fragmentActivity,
                    contacts.numbers.map { contacts.aliases[it] ?: it },
                    contacts.id
                )
            )
        }
        // Keeps the list on the section picked in the fast scroller after updates
        contactsAdapter.differ.addListListener { _, _ ->
            val pos = contactsAdapter.differ.currentList.indexOfFirst {
                (it as? ContactData)?.name?.first()?.toString() == viewModel.scrollIndicator
            }
            // Does nothing when no row matches the saved indicator, e.g. after a filter removed
            // that letter.
            if (pos != -1) {
                layoutManager.scrollToPositionWithOffset(pos, binding.j.height / 200 * 3)
            }
        }
        binding.j.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Hides the fast scroller when the list is idle and cannot scroll further down.
                // Every other state shows it again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    binding.k.alpha = 0f
                } else {
                    binding.k.alpha = 1f
                }
            }

        })
        // Contacts are tied to the view lifecycle, while the filter type below is tied to the
        // fragment lifecycle.
        viewModel.contactsFlow
            .onEach { contactsAdapter.differ.submitList(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .launchIn(lifecycleScope)
        viewModel.filterTypeFlow
            .onEach { initSelectionMode(it) }
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .launchIn(lifecycleScope)
        // Position 1 selects the blocked filter and any other position clears it. The current
        // filter text is kept.
        binding.b.setOnItemSelectedListener { adapter, v, position: Int, id ->
            viewModel.setSelectionMode(
                if (position == 1) BlockedNumberWithNames::class.java else null,
                viewModel.filterText
            )
        }
        binding.g.setOnClickListener {
            // Skips the call when the mode is already active, so no redundant update is sent.
            if (viewModel.filterType != BlockedNumberWithNames::class.java) {
                viewModel.setSelectionMode(BlockedNumberWithNames::class.java, viewModel.filterText)
            }
        }
        binding.f.setOnClickListener {
            if (viewModel.filterType != null) {
                viewModel.setSelectionMode(null, viewModel.filterText)
            }
        }
        return binding.a
    }

    /**
     * Syncs the selector and the scroller margin with filterType. The blocked mode uses margin 0,
     * and every other mode uses 46.dp.
     */
    private fun initSelectionMode(filterType: Class<*>?) {
        if (filterType == BlockedNumberWithNames::class.java) {
            if (binding.b.selectedIndex != 1) {
                binding.b.setSelectedIndex(1, false)
            }
            if (binding.k.marginEnd != 0) {
                (binding.k.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginEnd = 0
                }.let {
                    // Reassigning layoutParams is what applies the new margin.
                    binding.k.layoutParams = it
                }
            }
        } else {
            if (binding.b.selectedIndex != 0) {
                binding.b.setSelectedIndex(0, false)
            }
            if (binding.k.marginEnd != 46.dp.toInt()) {
                (binding.k.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginEnd = 46.dp.toInt()
                }.let {
                    binding.k.layoutParams = it
                }
            }
        }
    }

    override fun onDestroyView() {
        // Unregisters before super so the observer from onCreateView does not outlive the view.
        fragmentActivity.contentResolver.unregisterContentObserver(contactObserver)
        super.onDestroyView()
    }

    companion object

}
