/*
 * Dialog fragment that shows two strings from its arguments and a single button that dismisses it,
 * and runs the optional onDismissCallback each time it is dismissed. onAttach captures the host
 * activity before onCreate hides its system bars and applies the custom style.
 */
package app.ui.permissions

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.resource.StyleIds
import app.ui.binding2.ButtonTwoTextBinding
import helpers.CallHelper

class CustomDialogFragment(
    private val onDismissCallback: (() -> Unit)? = null
) : DialogFragment() {

    private val binding by lazy { ButtonTwoTextBinding.inflate(layoutInflater) }

    private lateinit var fragmentActivity: FragmentActivity
    /**
     * title and description are set only when arguments exist; without arguments, onCreateView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var title: String
    private lateinit var description: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { fragmentActivity = it }
        CallHelper.hideSystemBars(fragmentActivity)
        setStyle(STYLE_NORMAL, StyleIds.custom_dialog)
        arguments?.let {
            title = it.getString("title", "")
            description = it.getString("description", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The title argument fills subtitleText and the description fills titleText.
        binding.subtitleText.text = title
        binding.titleText.text = description
        binding.button.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base handling for any dismissal, not only one caused by the button.
        onDismissCallback?.invoke()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentActivity = context as FragmentActivity
    }

    companion object
}
