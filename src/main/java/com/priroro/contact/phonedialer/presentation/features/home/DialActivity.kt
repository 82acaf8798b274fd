/*
 * Hosts two modes of one screen, chosen by viewModel.isForSearch: a search mode with a text field
 * and the keyboard, and a dial mode with a keypad in a bottom sheet. Text typed in the visible
 * field goes to a SearchTextWatcher, and searchResultsFlow pushes results into
 * SearchResultsAdapter while the activity is at least CREATED. Every keypad button routes through
 * onClick, which does one of three things: it turns digits into key events on etDial via dialKey,
 * places calls through CallHelper, or starts a refresh whose number comes back through
 * viewModel.refresh. A tel: URI in an ACTION_DIAL or ACTION_VIEW intent prefills the pad.
 */
package com.priroro.contact.phonedialer.presentation.features.home

import addcontact.ComponentInjector
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import com.bumptech.glide.c_2
import com.priroro.contact.phonedialer.R
import com.priroro.contact.phonedialer.presentation.features.add_contact.AddContactActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.SearchListBinding
import app.binding.SearchResultsAdapter
import app.block.ui.ListChangeListener
import app.binding.SearchTextWatcher
import app.binding.SearchViewModel
import app.binding.TriggerRefreshCollector
import app.calls2.ActionDelegate
import app.contacts.ui.ContactPickDialog
import entities.Phone
import app.binding.DialActivityInitializer
import androidx.activity.addCallback
import extensions.hide
import extensions.show
import helpers.CallHelper
import javax.inject.Inject
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import fastscroller.impl.DialPadHideScrollListener
import app.calls.PermissionChecker

/**
 * Dial pad activity to make a call or search for a contact
 */
@AndroidEntryPoint
class DialActivity : BaseActivity(), View.OnClickListener {
    init {
        addOnContextAvailableListener(ComponentInjector(this, 5))
    }


    companion object {
        /**
         * Passed to startActivityForResult when the add button opens AddContactActivity.
         */
        private const val REQUEST_CODE_ADD_CONTACT = 2
    }

    /**
     * Built on first access in onCreate; the unchecked cast throws ClassCastException if the
     * result is not a SearchListBinding.
     */
    val binding by lazy { DialActivityInitializer(this, 0).invoke() as SearchListBinding }
    /**
     * Created through SearchViewModel.Factory and kept across configuration changes, so
     * isForSearch and the flows outlive a rotation.
     */
    val viewModel by viewModels<SearchViewModel> { SearchViewModel.Factory }

    @Inject lateinit var permissionManager: PermissionChecker

    @Inject lateinit var searchResultAdapter: SearchResultsAdapter

    /**
     * BottomSheetBehavior.from throws IllegalArgumentException unless the dial pad root is a child
     * of a CoordinatorLayout and carries a BottomSheetBehavior; it is resolved on first use.
     */
    val bottomSheet by lazy { BottomSheetBehavior.from(binding.dialPad.root) }

    /**
     * Needed for the GlobalScope launch that shows the keyboard in search mode.
     */
    @OptIn(DelicateCoroutinesApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Update the system bars
        CallHelper.updateStatusBar(this)
        CallHelper.setSystemBarColor(this, ContextCompat.getColor(this, R.color.default_bg))

        setContentView(binding.rootLayout)
        // Focus goes to the search field in both modes, although dial mode hides that field below.
        binding.etSearch.requestFocus()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = searchResultAdapter
        binding.recyclerView.addOnScrollListener(DialPadHideScrollListener(this))

        // Collect viewModel flow changes
        viewModel.searchResultsFlow.onEach { results ->
            searchResultAdapter.differ.submitList(results)
        }.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).launchIn(lifecycleScope)
        // Each list the differ commits jumps the results back to the top, so new matches start in
        // view.
        searchResultAdapter.differ.addListListener { _, _ -> binding.recyclerView.scrollToPosition(0) }
        searchResultAdapter.differ.addListListener(ListChangeListener(ListChangeListener.DIAL, this))

        if (viewModel.isForSearch) {
            binding.tvTitle.text = getString(R.string.search_contacts)
        } else {
            binding.tvTitle.text = getString(R.string.dial)
        }
        if (viewModel.isForSearch) {
            // Only an expanded sheet is hidden; a collapsed or settling one is left as it is.
            if (bottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
            }
            binding.etSearch.show()
            binding.imgOpenDialPad.hide()
            // Runs on the main thread half a second later; onResume hides the keyboard first, so
            // on launch the search field gets the keyboard only after this delay, and not at all
            // if the input service is unavailable.
            GlobalScope.launch(Dispatchers.Main) {
                delay(500)
                getSystemService(InputMethodManager::class.java)?.showSoftInput(binding.etSearch, 0)
            }

            // Search mode puts the mode 0 watcher on the search field, while dial mode instead
            // puts mode 1 on the pad field, so only the visible field has a watcher.
            binding.etSearch.addTextChangedListener(SearchTextWatcher(0, this))
        } else {
            binding.etSearch.hide()
            binding.imgOpenDialPad.show()
            binding.imgOpenDialPad.setOnClickListener { expandBottomSheet() }
            // Opens the sheet at start and again whenever the pad icon is tapped after the sheet
            // was hidden or collapsed.
            expandBottomSheet()

            binding.dialPad.etDial.addTextChangedListener(SearchTextWatcher(1, this))
        }

        // Hide the keyboard
        binding.dialPad.etDial.showSoftInputOnFocus = false

        // Call option click listener from search adapter
        searchResultAdapter.listener = ActionDelegate(this)

        // The latest call's number, loaded when the call button is pressed on an empty pad, fills
        // the pad.
        viewModel.refresh.onEach {
            // setText replaces the whole pad text and, in dial mode, fires the mode 1 watcher just
            // like typed input.
            binding.dialPad.etDial.setText(it)
        }.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).launchIn(lifecycleScope)

        binding.clearButton.setOnClickListener(this)
        binding.dialPad.addButton.setOnClickListener(this)
        binding.dialPad.key1.setOnClickListener(this)
        binding.dialPad.key2.setOnClickListener(this)
        binding.dialPad.key3.setOnClickListener(this)
        binding.dialPad.key4.setOnClickListener(this)
        binding.dialPad.key5.setOnClickListener(this)
        binding.dialPad.key6.setOnClickListener(this)
        binding.dialPad.key7.setOnClickListener(this)
        binding.dialPad.key8.setOnClickListener(this)
        binding.dialPad.key9.setOnClickListener(this)
        binding.dialPad.keyStar.setOnClickListener(this)
        binding.dialPad.key0.setOnClickListener(this)
        // A long press on 0 types '+'; returning true consumes the press so the ordinary click
        // does not also type '0'.
        binding.dialPad.key0.setOnLongClickListener {
            dialKey('+', it)
            true
        }
        binding.dialPad.keyHash.setOnClickListener(this)
        binding.dialPad.backspace.setOnClickListener(this)
        // A long press on backspace empties the pad at once; returning true keeps the
        // single-character delete from also firing.
        binding.dialPad.backspace.setOnLongClickListener {
            binding.dialPad.etDial.setText("")
            true
        }
        binding.dialPad.callButton.setOnClickListener(this)

        // Finishes instead of using default back handling; the clear button reaches this callback
        // through onBackPressed too.
        onBackPressedDispatcher.addCallback {
            finish()
        }

        // Prefills the pad only for ACTION_DIAL or ACTION_VIEW with a tel: URI; other schemes and
        // intents without data leave it empty.
        if ((intent.action == Intent.ACTION_DIAL || intent.action == Intent.ACTION_VIEW) && intent.data != null) {
            if (intent.dataString?.startsWith("tel:") == true) {
                // Percent escapes are decoded before the scheme is cut off, so tel:%2B1%20555
                // becomes +1 555 on the pad.
                val recipient = Uri.decode(intent.dataString)
                val number = recipient.substringAfter("tel:")
                binding.dialPad.etDial.setText(number)
                // Puts the cursor after the last character so key presses append.
                binding.dialPad.etDial.setSelection(number.length)
            }
        }
    }

    /**
     * Runs on every resume, including right after onCreate, so neither mode starts with the
     * keyboard open until the search-mode delay shows it.
     */
    override fun onResume() {
        super.onResume()
        // Hide the soft keyboard
        getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(
            window.decorView.windowToken, 0
        )
    }

    /**
     * Expand the bottom sheet if it is hidden or collapsed
     */
    fun expandBottomSheet() {
        // Dragging, settling, half-expanded and already expanded states are left unchanged.
        if (listOf(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_COLLAPSED).contains(
                bottomSheet.state
            )
        ) {
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {

        if (v == null) return

        // Acts as back, which the callback registered in onCreate turns into finish().
        if (v == binding.clearButton) {
            onBackPressedDispatcher.onBackPressed()
            return
        }

        if (v == binding.dialPad.addButton) {
            // The trimmed pad text is passed under "number"; the pad is cleared and unfocused
            // right after launching, without waiting for a result.
            startActivityForResult(
                Intent(this, AddContactActivity::class.java)
                    .putExtra("number", binding.dialPad.etDial.text.toString().trim()),
                REQUEST_CODE_ADD_CONTACT
            )
            binding.dialPad.etDial.setText("")
            binding.dialPad.etDial.clearFocus()
            return
        }

        // Maps each keypad button to its character; any other view yields null and falls through
        // to the call and backspace checks.
        val c: Char? = when (v) {
            binding.dialPad.key1 -> '1'
            binding.dialPad.key2 -> '2'
            binding.dialPad.key3 -> '3'
            binding.dialPad.key4 -> '4'
            binding.dialPad.key5 -> '5'
            binding.dialPad.key6 -> '6'
            binding.dialPad.key7 -> '7'
            binding.dialPad.key8 -> '8'
            binding.dialPad.key9 -> '9'
            binding.dialPad.keyStar -> '*'
            binding.dialPad.key0 -> '0'
            binding.dialPad.keyHash -> '#'
            else -> null
        }
        if (c != null) {
            dialKey(c, v)
            return
        }
        if (v == binding.dialPad.callButton) {
            // Whitespace-only text counts as empty: "  " trims to "", so instead of calling, a
            // refresh is launched in the view model's scope and its number later fills the pad
            // through the refresh flow.
            if (binding.dialPad.etDial.text.toString().trim().isEmpty()) {
                viewModel.viewModelScope.launch(block = TriggerRefreshCollector(viewModel))
                return
            }
            // The trimmed number is called, and the pad is cleared as soon as makeCall returns.
            CallHelper.makeCall(
                this,
                binding.dialPad.etDial.text.toString().trim(),
                null,
                permissionManager,
                c_2.Z(this)
            )
            binding.dialPad.etDial.setText("")
        } else if (v == binding.dialPad.backspace) {
            // Only a key-down DEL is sent, which deletes the character before the cursor or the
            // selected text, as a hardware backspace would.
            binding.dialPad.etDial.dispatchKeyEvent(
                KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0)
            )
            // FLAG_IGNORE_GLOBAL_SETTING makes the vibration happen even when haptic feedback is
            // off in system settings.
            v.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }
    }

    /** A contact's numbers to choose from (ActionDelegate, for a contact of several numbers); the chosen one is called. */
    fun showNumberChooser(phones: List<Phone>) {
        // The dialog's callback prefers number and falls back to normalizedNumber; when both are
        // null, nothing is called.
        ContactPickDialog.newInstance({ phone ->
            (phone.number ?: phone.normalizedNumber)?.let { CallHelper.makeCall(this, it, null, permissionManager, c_2.Z(this)) }
        }, phones).show(supportFragmentManager, null)
    }

    /**
     * Types one character into the pad by sending a key-down event, so it lands at the cursor and
     * replaces any selection, then vibrates the given view if there is one. Any character not
     * listed, such as 'x', maps to KEYCODE_POUND, so both '#' and unknown input type '#'.
     */
    fun dialKey(keyCode: Char, view: View?) {
        val code = when (keyCode) {
            '0' -> KeyEvent.KEYCODE_0
            '1' -> KeyEvent.KEYCODE_1
            '2' -> KeyEvent.KEYCODE_2
            '3' -> KeyEvent.KEYCODE_3
            '4' -> KeyEvent.KEYCODE_4
            '5' -> KeyEvent.KEYCODE_5
            '6' -> KeyEvent.KEYCODE_6
            '7' -> KeyEvent.KEYCODE_7
            '8' -> KeyEvent.KEYCODE_8
            '9' -> KeyEvent.KEYCODE_9
            '*' -> KeyEvent.KEYCODE_STAR
            '+' -> KeyEvent.KEYCODE_PLUS
            else -> KeyEvent.KEYCODE_POUND
        }
        binding.dialPad.etDial.dispatchKeyEvent(KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, code, 0))
        view?.performHapticFeedback(
            HapticFeedbackConstants.VIRTUAL_KEY,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
    }

}
