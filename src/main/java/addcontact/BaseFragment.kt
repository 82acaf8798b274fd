/*
 * A bottom sheet that inflates the image picker layout and gives each of its four views a
 * ChoiceClickListener holding this sheet and a number. The caller sets clickCallback before
 * showing it.
 */
package addcontact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding2.FragmentImagePickerBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The photo picker sheet: gallery, camera or remove, reported to [clickCallback] as 0, 1 or 2. */
class BaseFragment : BottomSheetDialogFragment() {
    var clickCallback: ((Int) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentImagePickerBinding.inflate(inflater)
        // Gallery gets 1, camera 2, remove 0 and close 3.
        binding.tvFromGallery.setOnClickListener(ChoiceClickListener(this, 1))
        binding.tvFromCamera.setOnClickListener(ChoiceClickListener(this, 2))
        binding.tvRemovePhoto.setOnClickListener(ChoiceClickListener(this, 0))
        binding.imgClose.setOnClickListener(ChoiceClickListener(this, 3))
        return binding.root
    }
}
