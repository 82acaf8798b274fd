/*
 * Shows a list of call-log entries in a single RecyclerView, fed by CallHistoryViewModel. The view
 * model's refreshFlow is collected for as long as the activity is at least CREATED, and each
 * emission is handed to CallHistoryListUpdater. The injected CallLogAdapter's differ then reports
 * each committed list to two listeners, one of which scrolls back to the top. Callers build the
 * launch intent with open().
 */
package com.priroro.contact.phonedialer.presentation.features.contacts

import addcontact.ComponentInjector
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import app.block.ui.ListChangeListener
import app.calllog2.CallLogAdapter
import com.priroro.contact.phonedialer.R
import contacts.CallHistoryListUpdater
import contacts.CallHistoryViewModel
import contacts.CallOptionClickListener
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.RecyclerAdBinding
import helpers.CallHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.calls.PermissionChecker

@AndroidEntryPoint
class CallHistoryActivity : BaseActivity() {
    init {
        addOnContextAvailableListener(ComponentInjector(this, 3))
    }


    /**
     * Inflated on first access, which is setContentView in onCreate, so layoutInflater is ready by
     * then.
     */
    val binding by lazy { RecyclerAdBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<CallHistoryViewModel>()

    /**
     * It is lateinit and first read in onCreate; if injection has not happened by then, the read
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var callHistoryAdapter: CallLogAdapter

    @Inject lateinit var permissionManager: PermissionChecker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Update the system bars
        CallHelper.updateStatusBar(this)
        CallHelper.setSystemBarColor(this, ContextCompat.getColor(this, R.color.default_bg))

        setContentView(binding.rootLayout)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = callHistoryAdapter

        // Collect viewModel flow changes
        viewModel.refreshFlow.onEach(CallHistoryListUpdater(this)::invoke)
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .launchIn(lifecycleScope)
        // Listen to list changes and update the rv
        callHistoryAdapter.differ.addListListener { _, _ -> binding.recyclerView.scrollToPosition(0) }
        // Runs on each list the differ commits, alongside the scroll-to-top listener added just
        // before it.
        callHistoryAdapter.differ.addListListener(ListChangeListener(ListChangeListener.CALL_HISTORY, this))
        // Option taps on a row go to a CallOptionClickListener built with this activity.
        callHistoryAdapter.actionListener = CallOptionClickListener(this)

        // Goes through the dispatcher rather than finish(), so any registered back callbacks still
        // run.
        binding.icon.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    companion object {
        /**
         * Under the keys CallHistoryViewModel reads: the calls of [numbers], or with none, of all the numbers of
         * the contact [id] (the view model shows whichever of its two loaders answers last, so give one).
         */
        fun open(context: Context, numbers: List<String>, id: Long): Intent =
            Intent(context, CallHistoryActivity::class.java)
                .putStringArrayListExtra("number", ArrayList(numbers))
                .putExtra("contact_id", id)
    }
}
