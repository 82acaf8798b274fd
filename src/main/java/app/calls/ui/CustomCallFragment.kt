/*
 * Shows after-call details for one contact whose name and number arrive as required fragment
 * arguments. onCreateView inflates the layout and builds the binding, and onViewCreated then
 * depends on that binding being set. onViewCreated hides the custom view container and starts a
 * coroutine. The coroutine normalises the number, loads today's missed-call data from
 * CallLogRepository on the IO dispatcher, and passes the result to the UI thread while the
 * fragment is still added. Click listeners are attached to three of the layouts after the
 * coroutine is launched, so they do not wait for the data.
 */
package app.calls.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.calls2.ContactItemHolder
import app.ui.listeners.AfterCallPageClickListener
import calllog.CallLogRepository
import com.demo.aftercall.AfterCall
import com.priroro.contact.phonedialer.R
import com.google.android.gms.internal.ads.I3_2
import io.appmetrica.analytics.impl.Rn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Must be created with "contactName" and "contactNumber" in its arguments; the binding is only
 * valid between onCreateView and the destruction of the view.
 */
class CustomCallFragment : Fragment() {
    lateinit var binding: I3_2
    var lastCallLog: calllog.CallRecord? = null
    var contactNumber: String = ""
    var contactName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are mandatory: a missing key makes !! throw NullPointerException while
        // the fragment is being created.
        contactName = requireArguments().getString("contactName")!!
        contactNumber = requireArguments().getString("contactNumber")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_custom_view, container, false)

        // id holds the child being looked up; a missing one ends the lookup and is reported below
        var id = R.id.addCustomView
        // The labelled do-while(false) runs once, and any break jumps straight to the throw below.
        // Because id is updated before each lookup, it still names the missing child at that
        // point; for example, if callIcon is absent, the message reports the resource name of
        // R.id.callIcon.
        bind@ do {
            val addCustomView = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: break@bind
            id = R.id.callDateTime
            val callDateTime = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.callDuration
            // callDuration is only checked for presence and is not passed into the binding.
            ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.callIcon
            val callIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = R.id.callName
            val callName = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.callTime
            val callTime = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.contactName
            val contactNameView = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.contactNumber
            val contactNumberView = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.lastCallLayout
            val lastCallLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@bind
            id = R.id.missedCallLayout
            val missedCallLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@bind
            id = R.id.totalCallCount
            val totalCallCount = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.totalCallLayout
            val totalCallLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@bind

            // Assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException.
            val root = view as LinearLayout
            binding = I3_2(
                addCustomView, callDateTime, callIcon, callName, callTime, contactNameView,
                contactNumberView, lastCallLayout, missedCallLayout, totalCallCount, totalCallLayout
            )
            return root
        } while (false)
        // Reached only through a break, so id is the first required child that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {

        AfterCall.afterCallCustomView
        // The custom view container is always hidden
        (binding.a as FrameLayout).visibility = android.view.View.GONE
        Log.e("CustomFragment----->","initView")
        try {
            if (isAdded) {
                // lifecycleScope cancels this coroutine when the fragment is destroyed, so the
                // query cannot outlive it.
                lifecycleScope.launch {
                    try {
                        Log.e("CustomFragment----->","getTodayMissedCallData")
                        // Dashes and spaces are removed before the lookup, so "555-123 4567" is
                        // queried as "5551234567".
                        val number = contactNumber
                            .replace("-", "")
                            .replace(" ", "")

                        // The call-log query runs off the main thread, and the coroutine resumes
                        // on the main dispatcher with the result.
                        val data = withContext(Dispatchers.IO) {
                            CallLogRepository(requireContext()).getTodayMissedCallData(number)
                        }

                        // Checked again because the fragment may have been detached while the IO
                        // call ran, and requireActivity would then throw.
                        if (isAdded) {
                            Log.e("CustomFragment----->","updateUI")

                            // Execution is already on the main thread here, so runOnUiThread runs
                            // the runnable immediately rather than queuing it.
                            requireActivity().runOnUiThread( Rn(
                                data, 14, this@CustomCallFragment
                            ))
                        }
                    } catch (e: Exception) {
                        // Any failure in the query or the update is printed and swallowed, leaving
                        // the views as inflated.
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (binding.h as LinearLayout).setOnClickListener(AfterCallPageClickListener(17, this))
        (binding.k as LinearLayout).setOnClickListener(ContactItemHolder(1))
        (binding.i as LinearLayout).setOnClickListener(ContactItemHolder(1))
    }

}
