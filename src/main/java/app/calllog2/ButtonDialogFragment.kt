/*
 * Shows a confirmation dialog whose title, description and button label come from the "title",
 * "description" and "button_text" arguments. The user's choice is reported through the optional
 * onButtonClick callback. onCreate must copy the arguments before onViewCreated writes them into
 * the lazily inflated binding. Each click is routed to a DialogButtonListener, which invokes the
 * callback and dismisses.
 */
package app.calllog2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.ui.binding2.ConfirmationDialogBinding
import app.resource.StyleIds

class ButtonDialogFragment(
    val onButtonClick: ((Boolean) -> Unit)? = null
) : DialogFragment() {

    companion object {}

    lateinit var title: String
    lateinit var description: String
    lateinit var buttonText: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireActivity()

        // -----------------------
        // Read arguments
        // -----------------------
        arguments?.let { args ->
            title = args.getString("title", "")
            // Any missing key reads as an empty string rather than null.
            description = args.getString("description", "")
            buttonText = args.getString("button_text", "")

            }

        // setStyle is called in onCreate, before the dialog is built, so that the custom style is
        // applied.
        setStyle(STYLE_NORMAL, StyleIds.custom_dialog)
        // Without a callback there is nothing to answer, so close right away
        if (onButtonClick == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is the first access to the lazy binding, so it is inflated here and later accesses
        // reuse the same view.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.title.text = title
        binding.description.text = description
        binding.buttonText.text = buttonText

         // positive reports false and buttonText reports true, matching DialogButtonListener's
         // action codes 0 and any other value.
         binding.positive.setOnClickListener(DialogButtonListener(this, 0))
        binding.buttonText.setOnClickListener(DialogButtonListener(this, 1))
     }

    /**
     * Inflated once with the fragment's own layoutInflater on first access.
     */
    val binding: ConfirmationDialogBinding by lazy {
        ConfirmationDialogBinding.inflate(layoutInflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The dialog is only meant to be hosted by an AppCompat activity
        context as AppCompatActivity
    }
}
