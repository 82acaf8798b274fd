/*
 * Lets the user reply to a contact by SMS with either a typed message or one of three preset
 * texts. onCreate requires the contact number argument, and onCreateView binds the required
 * children or throws naming the first missing one. onViewCreated wires focus, text and send
 * listeners on the message field, then calls bindOption for each preset. bindOption attaches
 * OptionClickListener instances that read and write selectedOption. Through that field, at most
 * one preset is checked at a time.
 */
package app.calls.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.binding.OptionItemBinding
import app.binding.MessageTextWatcher
import app.ui.listeners.AfterCallPageClickListener
import app.ui.listeners.MessageFocusListener
import bindings.MoreOptionsBinding
import com.demo.aftercall.PreferencesManager
import com.priroro.contact.phonedialer.R

class MessagesFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MoreOptionsBinding


    /**
     * The currently checked preset, or null when none is checked; OptionClickListener replaces or
     * clears it on every tap.
     */
    var selectedOption: OptionItemBinding? = null

    /**
     * Built on first access, which needs an attached context, so it can only be used from
     * onViewCreated onward.
     */
    val preferencesManager by lazy {
        PreferencesManager(requireContext())
    }

    var contactNumber: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The value is discarded; this only enforces that "contactID" is present, throwing
        // NullPointerException if it is missing.
        requireArguments().getString("contactID")!!
        contactNumber = requireArguments().getString("contactNumber")!!

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        val view = inflater.inflate(R.layout.fragment_messages, container, false)

        // id holds the child being looked up; a missing one ends the lookup and is reported below
        var id = R.id.callLaterLayout
        // Single-pass block: a missing child breaks out with id still naming it, and the throw
        // below reports it.
        bind@ do {
            val callLaterView = ViewBindings.findChildViewById<View>(view, id) ?: break@bind
            // Each preset row is an included layout, bound separately to reach its check icon,
            // send icon and text.
            val callLaterLayout = OptionItemBinding.bind(callLaterView)
            id = R.id.li_main
            // Only checked for presence; li_main and sendLayout are not kept in the binding.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@bind
            id = R.id.messageText
            val messageText = ViewBindings.findChildViewById<EditText>(view, id) ?: break@bind
            id = R.id.notTalkLayout
            val notTalkView = ViewBindings.findChildViewById<View>(view, id) ?: break@bind
            val notTalkLayout = OptionItemBinding.bind(notTalkView)
            id = R.id.onWayLayout
            val onWayView = ViewBindings.findChildViewById<View>(view, id) ?: break@bind
            val onWayLayout = OptionItemBinding.bind(onWayView)
            id = R.id.sendLayout
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@bind
            id = R.id.sendMessage
            val sendMessage = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind

            // The layout root must be a NestedScrollView, or the cast throws.
            val root = view as NestedScrollView
            binding = MoreOptionsBinding(callLaterLayout, messageText, notTalkLayout, onWayLayout, sendMessage, 20)
            return root
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {

        (binding.messageText as EditText).setOnFocusChangeListener(MessageFocusListener(3, this))
        (binding.messageText as EditText).addTextChangedListener(MessageTextWatcher(2, this))

        (binding.sendMessage as ImageView).setOnClickListener(AfterCallPageClickListener(18, this))

        // Each preset is bound to its string resource; these three rows are the only candidates
        // for selectedOption.
        bindOption(binding.notTalkLayout as OptionItemBinding, getString(R.string.can_not_talk_right_now))
        bindOption(binding.callLaterLayout as OptionItemBinding, getString(R.string.can_call_you_later))
        bindOption(binding.onWayLayout as OptionItemBinding, getString(R.string.i_am_on_my_way))
    }


    /**
     * Styles one preset row with the current theme colour, sets its label, and attaches two
     * OptionClickListener instances. Action 0 on the row toggles the selection, and action 1 on
     * the send icon sends the row's text.
     */
    fun bindOption(option: OptionItemBinding, message: String) {

        // The colour is read from PreferencesManager on every call, so a theme change is picked up
        // the next time a row is bound.
        val theme = ColorStateList.valueOf(
            preferencesManager.getThemeColor(requireActivity())
        )
        (option.checkIcon as ImageView).setImageTintList(theme)
        val sendIcon = option.sendIcon as ImageView
        sendIcon.imageTintList = ColorStateList.valueOf(
            preferencesManager.getThemeColor(requireActivity())
        )
        (binding.sendMessage as ImageView).imageTintList = ColorStateList.valueOf(
            preferencesManager.getThemeColor(requireActivity())
        )

        (option.optionText as TextView).text = message

        (option.optionLayout as LinearLayout).setOnClickListener(
            OptionClickListener(this, option, 0)
        )

        // The send icon stays hidden until OptionClickListener makes it visible for the selected
        // row.
        sendIcon.setOnClickListener(OptionClickListener(this, option, 1))

    }



}
