/*
 * A DialogFragment base: subclasses override the two-argument onCreateView, and the framework's
 * three-argument call forwards to it without the saved state.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** Base of the app's dialogs: the host activity, a two-argument onCreateView and dismissInternal. */
open class ConfirmDialog : DialogFragment() {
    fun getHostActivity(): FragmentActivity? = activity

    /**
     * Returning null by default gives the dialog no content view.
     */
    open fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container)

    fun dismissInternal(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        // Pass true once state may be saved, where plain dismiss throws.
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
