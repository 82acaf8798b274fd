/*
 * Builds the contact options screen in three steps: onCreate reads the contact arguments,
 * onCreateView inflates the layout and binds each option row into a MoreOptionsBinding, and
 * onViewCreated gives each bound row a label, an icon and a MoreOptionAction carrying a numeric
 * code. All rows go through the companion's bindOption extension, which wraps the action in an
 * AfterCallPageClickListener. Because binding is lateinit, onViewCreated depends on onCreateView
 * having run first.
 */
package app.calls.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.listeners.AfterCallPageClickListener
import app.views.OptionBinding
import base.BaseFragment
import bindings.MoreOptionsBinding
import com.priroro.contact.phonedialer.R
import androidx.viewbinding.ViewBindings

/**
 * Shows one row per contact option and wires each row to a MoreOptionAction. It needs the
 * arguments "contactID" and "contactNumber".
 */
class ContactOptionsFragment : BaseFragment() {
    /**
     * Assigned only by onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MoreOptionsBinding

    /**
     * After onCreate this is non-null, since a missing argument fails at !!, but an empty string
     * is still possible and selects the add-contact row.
     */
    var contactId: String? = null

    /**
     * Set in onCreate from the "contactNumber" argument; a missing argument throws there, so it is
     * never read uninitialized after onCreate.
     */
    lateinit var contactNumber: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)



        // requireArguments throws IllegalStateException when the fragment has no arguments bundle,
        // and !! throws NullPointerException when the key is absent.
        contactId = requireArguments().getString("contactID")!!
        contactNumber = requireArguments().getString("contactNumber")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // attachToRoot is false, so this call does not add the view to container; the returned
        // view is handed back to the caller instead.
        val view = inflater.inflate(R.layout.fragment_more_option, container, false)
        // Every option row has to be present; otherwise the missing id is reported.
        var missingId = R.id.calendar
        val calendarView: View? = ViewBindings.findChildViewById(view, missingId)
        if (calendarView != null) {
            val calendar = OptionBinding.bind(calendarView)
            missingId = R.id.editContact
            val editContactView: View? = ViewBindings.findChildViewById(view, missingId)
            if (editContactView != null) {
                val editContact = OptionBinding.bind(editContactView)
                missingId = R.id.messages
                val messagesView: View? = ViewBindings.findChildViewById(view, missingId)
                if (messagesView != null) {
                    val messages = OptionBinding.bind(messagesView)
                    missingId = R.id.sendMail
                    val sendMailView: View? = ViewBindings.findChildViewById(view, missingId)
                    if (sendMailView != null) {
                        val sendMail = OptionBinding.bind(sendMailView)
                        missingId = R.id.web
                        val webView: View? = ViewBindings.findChildViewById(view, missingId)
                        if (webView != null) {
                            val web = OptionBinding.bind(webView)
                            missingId = R.id.whatsApp
                            val whatsAppView: View? = ViewBindings.findChildViewById(view, missingId)
                            if (whatsAppView != null) {
                                OptionBinding.bind(whatsAppView)
                                // The layout root has to be a LinearLayout or this cast throws
                                // ClassCastException.
                                val layout = view as LinearLayout
                                binding = MoreOptionsBinding(calendar, editContact, messages, sendMail, web, 21)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName gives the full
        // package:type/name form of that id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    override fun onViewCreated(view: View) {

        // isNullOrEmpty treats null and "" alike: contactId "42" gives the edit-contact label with
        // code 0, while null or "" gives the add-contact label with code 1; the other rows always
        // get codes 2 to 5.
        if (!contactId.isNullOrEmpty()) {
            (binding.editContact as OptionBinding).bindOption(
                getString(R.string.edit_contact),
                R.drawable.ic_edit,
                MoreOptionAction(this, 0)
            )
        } else {
            (binding.editContact as OptionBinding).bindOption(
                getString(R.string.add_contact),
                R.drawable.ic_add_24,
                MoreOptionAction(this, 1)
            )
        }
        (binding.messages as OptionBinding).bindOption(
            getString(R.string.send_messages),
            R.drawable.ic_message_24,
            MoreOptionAction(this, 2)
        )
        (binding.sendMail as OptionBinding).bindOption(
            getString(R.string.send_mail),
            R.drawable.ic_email_24,
            MoreOptionAction(this, 3)
        )
        (binding.calendar as OptionBinding).bindOption(
            getString(R.string.calendar),
            R.drawable.ic_calendar_24,
            MoreOptionAction(this, 4)
        )
        (binding.web as OptionBinding).bindOption(
            getString(R.string.web),
            R.drawable.ic_web_24,
            MoreOptionAction(this, 5)
        )

    }

    companion object {
        const val DEFAULT_MODE = 0


        /**
         * Fills one row with its title text, its icon resource and a click listener on container
         * that wraps action; title, icon and container must be a TextView, an ImageView and a
         * LinearLayout, or the casts throw ClassCastException.
         */
        @JvmStatic
        fun OptionBinding.bindOption(text: String, iconRes: Int, action: () -> Unit) {
            (title as TextView).text = text
            (icon as ImageView).setImageResource(iconRes)
            (container as LinearLayout).setOnClickListener(AfterCallPageClickListener(19, action))
        }
    }
}
