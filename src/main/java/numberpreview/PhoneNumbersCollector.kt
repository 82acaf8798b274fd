package numberpreview

import com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity

/** The contact's numbers: their block state is read again. */
class PhoneNumbersCollector(private val activity: NumberPreviewActivity) {
    suspend fun collect(numbers: List<String>) {
        activity.getViewModel().refreshBlockState(numbers)
    }
}
