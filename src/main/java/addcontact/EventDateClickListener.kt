/*
 * Opens a date picker for one event row, starting at the event's date or today. The chosen date is
 * stored on the event, and the row is redrawn through the activity's eventView with its index.
 */
package addcontact

import android.app.DatePickerDialog
import android.view.View
import com.priroro.contact.phonedialer.presentation.features.add_contact.AddContactActivity
import databinding.ItemContactEventBinding
import model.EventData
import model.EventDate
import java.util.Calendar

/** An event row's date: a date picker whose choice becomes the event's date, and the row is bound again. */
class EventDateClickListener(
    private val activity: AddContactActivity,
    private val event: EventData,
    private val binding: ItemContactEventBinding,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = Calendar.getInstance()
        val date = event.date
        // Calendar and the picker count months from 0, while EventDate counts from 1, so January
        // is stored as 1 and handed back to the picker as 0.
        DatePickerDialog(activity, { _, year, month, day ->
            event.date = EventDate(year, month + 1, day)
            activity.eventView(index, event)
        }, date?.year ?: now.get(Calendar.YEAR), (date?.month ?: (now.get(Calendar.MONTH) + 1)) - 1,
            date?.dayOfMonth ?: now.get(Calendar.DAY_OF_MONTH)).show()
    }
}
