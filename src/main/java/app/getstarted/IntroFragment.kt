/*
 * Inflates the intro page layout and checks that both of its required child layouts are present.
 * If either is missing it fails at once with an exception that names the resource; otherwise it
 * returns the inflated root unchanged.
 */
package app.getstarted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.priroro.contact.phonedialer.R

class IntroFragment : Fragment() {

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_get_started_intro, container, false)
        val llIntroDesc = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llIntroDesc)
        val llIntroIcon = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llIntroIcon)
        if (llIntroDesc == null || llIntroIcon == null) {
            // report the first missing view
            val missingId = if (llIntroDesc == null) R.id.llIntroDesc else R.id.llIntroIcon
            // getResourceName gives the full package:type/entry form, so the exception message
            // identifies the exact layout id that is missing.
            val resName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException; the
        // two child views that were found are checked for presence only and are not kept.
        return view as RelativeLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { bundle ->
            bundle.getString("arg_text")
        }
    }
}
