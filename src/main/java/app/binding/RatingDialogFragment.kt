/*
 * Shows the rate-us layout as a full-style dialog and wires its cancel, rate and exit buttons to
 * RatingDialogClickListener with codes 0, 1 and 2. The host FragmentActivity is stored in
 * onAttach, before onCreate hides the system bars on it. The click handler reads that activity
 * along with binding and config.
 */
package app.binding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ui.clicks.PreferenceStore
import com.priroro.contact.phonedialer.R
import app.ui.binding2.DialogRateUsBinding
import helpers.CallHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RatingDialogFragment : DialogFragment() {

    @Inject
    lateinit var config: PreferenceStore

    val binding by lazy { DialogRateUsBinding.inflate(layoutInflater) }

    lateinit var fragmentActivity : FragmentActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not a FragmentActivity.
        fragmentActivity = context as FragmentActivity
        // Runs after super.onAttach, where Hilt injects fields, so this replaces the injected
        // config.
        config = com.bumptech.glide.c_2.U(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            fragmentActivity = it
        }

        CallHelper.hideSystemBars(fragmentActivity)

        // Called before the dialog is built, so the style applies.
        setStyle(STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setDimAmount(0.6f)

        binding.ratingBar.setOnRatingChangeListener { _, rating, _ ->
        }
        binding.btnCancel.setOnClickListener(RatingDialogClickListener(this, 0))
        binding.btnRate.setOnClickListener(RatingDialogClickListener(this, 1))
        binding.btnExit.setOnClickListener(RatingDialogClickListener(this, 2))
        return binding.root
    }

    companion object

}
