/*
 * Builds a click listener that hands a remapped index to the owner's optional callback, then
 * dismisses the owner.
 */
package addcontact

import android.view.View

fun ChoiceClickListener(owner: BaseFragment, choice: Int) = View.OnClickListener {
    // Choices 1, 2 and 0 become callback indexes 0, 1 and 2; any other value only dismisses.
    when (choice) {
        1 -> {
            owner.apply {
                this.clickCallback?.invoke(0)
                this.dismiss()
            }
        }
        2 -> {
            owner.apply {
                this.clickCallback?.invoke(1)
                this.dismiss()
            }
        }
        0 -> {
            owner.apply {
                this.clickCallback?.invoke(2)
                this.dismiss()
            }
        }
        else -> {
            owner.dismiss()
        }
    }
}
