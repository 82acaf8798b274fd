/*
 * Runs the action for one add-contact form button, chosen by the kind number fixed at
 * construction, against the activity's binding and view model.
 */
package addcontact

import android.view.View
import androidx.lifecycle.viewModelScope
import com.priroro.contact.phonedialer.presentation.features.add_contact.AddContactActivity
import kotlinx.coroutines.launch

/**
 * The add-contact form's buttons: 0 clears the note, 1 goes back, 2 and 3 open the photo picker,
 * 4 saves, 5 shows or hides the extra name fields, 6 clears the work fields.
 */
class AddContactClickListener(private val activity: AddContactActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = activity.binding
        when (kind) {
            0 -> binding.etNote.setText("")
            1 -> activity.onBackPressedDispatcher.onBackPressed()
            2, 3 -> {
                // Kinds 2 and 3 both open a new picker sheet whose choices go to
                // AddContactCallback with kind 0.
                val picker = BaseFragment()
                picker.clickCallback = AddContactCallback(activity, 0)
                picker.show(activity.supportFragmentManager, null)
            }
            4 -> {
                activity.hideKeyboard(view)
                // The keyboard is hidden first, then ContactLoader runs in a coroutine in the view
                // model's scope.
                activity.viewModel.viewModelScope.launch { activity.viewModel.ContactLoader() }
            }
            5 -> binding.groupContactName.visibility =
                if (binding.groupContactName.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            else -> {
                // Any kind not matched above, including 6, clears the three work fields.
                binding.etJobTitle.setText("")
                binding.etJobDepartment.setText("")
                binding.etJobCompany.setText("")
            }
        }
    }
}
