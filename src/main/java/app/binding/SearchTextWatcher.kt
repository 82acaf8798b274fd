package app.binding

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.viewModelScope
import app.views.CollectionUtils
import com.priroro.contact.phonedialer.presentation.features.home.DialActivity
import kotlinx.coroutines.launch

@Suppress("unused")
class SearchTextWatcher(val kind: Int, val target: Any) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                val viewModel = (target as DialActivity).viewModel
                // The query is trimmed, so "  12 " becomes "12". Every edit launches a new
                // QueryCollector in viewModelScope.
                val query = editable.toString().trim()
                viewModel.viewModelScope.launch(block = QueryCollector(viewModel, query, null))
            }

            1 -> {
                val activity = target as DialActivity
                val imgAddContact = activity.binding.toolbarBinding.imgAddContact as AppCompatImageView
                // The add-contact icon's visibility follows whether the text is blank, and "   "
                // counts as blank.
                CollectionUtils.applyVisibility(imgAddContact, editable.toString().isBlank())
                val viewModel = activity.viewModel
                val query = editable.toString().trim()
                viewModel.viewModelScope.launch(block = QueryCollector(viewModel, query, null))
            }

        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }
}
