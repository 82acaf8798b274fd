/*
 * Shows a frameless dialog listing phone numbers, hands the one whose dial view is tapped to a
 * callback, then closes. newInstance stores the list in the arguments; onAttach creates the picker
 * adapter, onCreate reads the list back, and onCreateView submits it to the adapter's differ and
 * wires clicks, relying on that lifecycle order.
 */
package app.contacts.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.AsyncListDiffer
import com.priroro.contact.phonedialer.R
import entities.Phone
import app.ui.binding2.ListContainerBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class ContactPickDialog(private val onContactsPicked: ((Phone) -> Unit)?): DialogFragment() {

    constructor() : this(null)

    private lateinit var phoneList: List<Phone>

    @Inject
    lateinit var contactPickAdapter: ContactListAdapter;

    private val viewBindingHolder: Lazy<ListContainerBinding> = lazy { ListContainerBinding.inflate(layoutInflater) };

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A dialog rebuilt by the framework through the no-argument constructor has no callback,
        // so it is dismissed.
        if(onContactsPicked == null) {
            this.dismiss();
        } else {
            requireContext()
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.custom_dialog)

            val args: Bundle? = arguments;
            var list: List<Phone>? = null

            if(args != null) {
                // The typed getParcelableArrayList exists from API 33; older devices use the
                // untyped call, where any exception yields null, and a missing or unreadable list
                // becomes empty.
                list = if (Build.VERSION.SDK_INT >= 33) {
                    args.getParcelableArrayList("phone_list", Phone::class.java)
                } else {
                    try {
                        @Suppress("DEPRECATION") val tmp: ArrayList<Phone>? = args.getParcelableArrayList("phone_list");

                        tmp
                    } catch(ex: Exception) { null }
                }
            }

            phoneList = list ?: emptyList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = viewBindingHolder.value


        binding.recyclerView.adapter = contactPickAdapter
        @Suppress("UNCHECKED_CAST")
        (contactPickAdapter.contextReference as AsyncListDiffer<Phone>).submitList(phoneList);
        // Callback first, then dismiss, so the picked Phone is delivered before the dialog closes.
        contactPickAdapter.onItemClick = { phone: Phone ->
            onContactsPicked?.invoke(phone)
            dismiss()
        }

        return binding.rootLayout;
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException unless the host is an AppCompatActivity; the assignment
        // follows super.onAttach, so this adapter is the one onCreateView uses.
        context as AppCompatActivity
        // What Hilt's injection would set: the picker adapter (its constructor takes nothing)
        contactPickAdapter = ContactListAdapter()
    }

    companion object {
        fun newInstance(callback: ((Phone) -> Unit)?, contactList: List<Phone>): ContactPickDialog {
            // The callback lives only in this constructor field, not in the arguments, so it does
            // not survive recreation.
            val fragment = ContactPickDialog(callback);

            // The list is stored under "phone_list", the same key that onCreate reads, as the
            // ArrayList that getParcelableArrayList returns.
            val args: Bundle = bundleOf(Pair("phone_list", ArrayList(contactList)));

            fragment.arguments = args;

            return fragment;
        }
    }
}
