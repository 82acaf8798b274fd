/*
 * Runs the blocked-number screen. onCreate sets up a list of blocked numbers, a switch to block
 * unknown numbers, buttons that block a typed number or a contact, and an unlock row. It also
 * starts collecting the view model's flows into the adapter, the progress bar and a permission
 * check. The click, switch and result listeners all receive the activity, and its binding,
 * launchers and view model are public. Whether the switch or its locked text shows follows the
 * subscription check, which runs again on every resume. showBlockDialog asks for confirmation
 * before passing a number on.
 */
package com.priroro.contact.phonedialer.presentation.features.block

import addcontact.ComponentInjector
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import base.BaseActivity

import app.billing.PurchaseHelper

import app.block.ui.BlockedContactsAdapter
import blocked.BlockedItemClickListener
import app.block.ui.BlockedNumberClickListener
import app.block.ui.BlockedNumberResultListener
import app.block.ui.BlockedNumberViewModel
import app.block.ui.BlockUnknownCheckedListener
import app.block.ui.ListChangeListener
import app.block.ui.DialerRoleResultHandler
import app.block.ui.PermissionCheckCoroutine

import app.calllog2.OnboardingFactory

import com.priroro.contact.phonedialer.R

import app.ui.clicks.PreferenceStore

import dagger.hilt.android.AndroidEntryPoint

import databinding.ActivityBlockedNumberBinding

import app.extensions.setVisible

import app.calls.PermissionChecker

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import helpers.CallHelper

@AndroidEntryPoint
class BlockedNumberActivity : BaseActivity() {
    init {
        // Registered from init because a context-available listener only runs if it is added
        // before the context is attached, and that happens before onCreate.
        addOnContextAvailableListener(ComponentInjector(this, 1))
    }


    @Inject lateinit var blockedNumberAdapter: BlockedContactsAdapter
    @Inject lateinit var subscriptionHelper: PermissionChecker
    val viewModel: BlockedNumberViewModel by viewModels { BlockedNumberViewModel.Factory }
    /**
     * Inflated lazily. The first read is setContentView in onCreate, and every later read returns
     * the same views.
     */
    val binding by lazy { ActivityBlockedNumberBinding.inflate(layoutInflater) }
    /**
     * The two launchers differ only in the integer given to BlockedNumberResultListener: 0 for
     * blockLauncher, 1 for unblockLauncher.
     */
    lateinit var blockLauncher: ActivityResultLauncher<Intent>
    lateinit var unblockLauncher: ActivityResultLauncher<Intent>

    companion object {
        const val NO_VALUE = 0
    }
    /**
     * In onCreate its stored "is_block_unknown_number" boolean sets the switch's starting state,
     * and it is false when never written.
     */
    @Inject lateinit var config: PreferenceStore
    lateinit var inputDialog: android.app.Dialog
    /**
     * The content view is set before anything reads the binding. Both launchers are registered
     * here because registration is only allowed before the activity reaches STARTED.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        CallHelper.updateStatusBar(this)
        CallHelper.setSystemBarColor(this, ContextCompat.getColor(this, R.color.default_bg))
        setContentView(binding.root)

        // Initialize ActivityResultLauncher
        blockLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BlockedNumberResultListener(this, 0))
        unblockLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BlockedNumberResultListener(this, 1))

        // Apply the current state to the block unknown number row
        binding.clBlockUnknownNumber.setVisible(com.bumptech.glide.c_2.c0())

        // Set empty placeholder drawable
        (binding.layoutEmpty.ivEmpty as AppCompatImageView).setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.img_empty_block_number)
        )

        // Observe blocked numbers
        blockedNumberAdapter.differ.addListListener(ListChangeListener(ListChangeListener.BLOCKED_NUMBERS, this))
        // Each emitted list goes to the adapter's differ, and the list listener added just above
        // reacts to the change. Collection runs while the lifecycle is at least CREATED, so it
        // stops only on destroy.
        viewModel.numberEventsFlow
            .onEach { blockedNumberAdapter.differ.submitList(it) }
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .launchIn(lifecycleScope)
        // True shows the progress bar, and false sets it GONE.
        viewModel.loadingMutableState
            .onEach { binding.progressBar.isVisible = it }
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .launchIn(lifecycleScope)
        // A block or unblock that failed: the default-dialer prompt, or an error when the app is
        // already the default. STARTED, so the prompt is never shown after the state is saved.
        viewModel.blockEventsFlow
            .onEach { PermissionCheckCoroutine(this).run() }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)

        // Initialize block unknown number switch
        binding.blockSwitch.setChecked(
            config.prefs
                .getBoolean("is_block_unknown_number", false)
        )
        // Attached after setChecked, so restoring the saved value does not trigger
        // BlockUnknownCheckedListener.
        binding.blockSwitch.setOnCheckedChangeListener(BlockUnknownCheckedListener(this, 0))

        // Set up RecyclerView
        binding.rvContact.setAdapter(blockedNumberAdapter)
        blockedNumberAdapter.onItemClick = BlockedItemClickListener(this, 0)

        // Block the typed number
        binding.btnBlockNumber.setOnClickListener(BlockedNumberClickListener(this, 1))

        // Add blocked contact
        binding.addBlockContact.setOnClickListener(
            BlockedNumberClickListener(this, 0)
        )

        // Back button
        binding.clBack.setOnClickListener { dispatcher.onBackPressed() }

        // Unlock logic
        if (PurchaseHelper.isPurchased(
                this,
                "call_launcher_subscription"
            )
        ) {
            // When subscribed the switch is usable and the locked text is hidden. INVISIBLE keeps
            // each view's space, so the row does not resize when they swap.
            binding.blockSwitch.setVisibility(View.VISIBLE)
            binding.blockUnknownNumberTxt.setVisibility(View.INVISIBLE)
        } else {
            binding.blockSwitch.setVisibility(View.INVISIBLE)
            binding.blockUnknownNumberTxt.setVisibility(View.VISIBLE)
        }

        // Unlock button
        binding.clUnlock.setOnClickListener(
            BlockedNumberClickListener(this, 3)
        )

        // Tapping anywhere in the block-unknown row acts like the unlock button, because both
        // listeners are built with the same argument, 3.
        binding.clBlockUnknownNumber.setOnClickListener(
            BlockedNumberClickListener(this, 3)
        )
    }

    /**
     * Repeats the subscription check on every resume, so a purchase finished elsewhere shows the
     * switch when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        if (!PurchaseHelper.isPurchased(
                this,
                "call_launcher_subscription"
            )
        ) {
            binding.blockSwitch.setVisibility(View.INVISIBLE)
            binding.blockUnknownNumberTxt.setVisibility(View.VISIBLE)
        } else {
            binding.blockSwitch.setVisibility(View.VISIBLE)
            binding.blockUnknownNumberTxt.setVisibility(View.INVISIBLE)
        }
    }

    // Show block dialog
    fun showBlockDialog(phoneNumber: String) {
        // Only a true choice passes the number to DialerRoleResultHandler, so declining does
        // nothing. The dialog is shown without a tag.
        OnboardingFactory.create(
            getString(R.string.block_contact),
            getString(R.string.block_contact_warning),
            getString(R.string.block)
        ) { if (it) DialerRoleResultHandler(this, 0).invoke(phoneNumber) }.show(supportFragmentManager, null)
    }

}
