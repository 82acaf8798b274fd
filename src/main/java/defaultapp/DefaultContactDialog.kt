/*
 * A DialogFragment whose view is the DualButtonBinding layout, wired up in onCreateView; the
 * answer goes to an optional callback, so when none is given the buttons only dismiss.
 */
package defaultapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.resource.StyleIds
import app.ui.binding2.DualButtonBinding

/**
 * The "set as default dialer" prompt: cancel answers false, set-as-default answers true; either
 * closes the dialog.
 */
class DefaultContactDialog(private val onAnswer: ((Any?) -> Any)? = null) : DialogFragment() {

    /**
     * Inflated on first access, which is onCreateView, using the fragment's own inflater rather
     * than the one passed in.
     */
    private val binding by lazy { DualButtonBinding.inflate(layoutInflater) }

    fun getInflater(): LayoutInflater = layoutInflater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.custom_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding.leftButton.setOnClickListener { dismiss(); onAnswer?.invoke(false) }
        binding.rightButton.setOnClickListener { dismiss(); onAnswer?.invoke(true) }
        return binding.rootLayout
    }
}
