/*
 * Shows a reminder screen that lists stored reminders and offers a date-time picker and a color
 * strip for new entries. onCreateView resolves every required child view and packs them into
 * binding, which onViewCreated then uses to wire the create, cancel and save buttons.
 * loadReminders reads every row of the reminder table into the reminders field, rebuilds the list
 * adapter from it and toggles the empty-state image; it runs once at setup and again after each
 * save. binding must be set by onCreateView before onViewCreated or loadReminders run, and
 * reminderAdapter exists only after the first loadReminders call.
 */
package app.calls.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priroro.contact.phonedialer.R
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import app.binding.ReminderBinding
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import model.Reminder
import reminder.db.ReminderDatabaseHelper
import reminder.ReminderHistoryAdapter

class ReminderNewFragment : BaseFragment() {
    /**
     * Built on first access with requireContext(), so it must not be touched before the fragment
     * is attached; the same helper is then reused by every later load.
     */
    val databaseHelper by lazy {
        ReminderDatabaseHelper(requireContext())
    }
    /**
     * Replaced with a new instance on every loadReminders call; the cancel handler reads its items
     * to decide whether the empty view is shown.
     */
    lateinit var reminderAdapter: ReminderHistoryAdapter
    /**
     * Holds the rows from the most recent loadReminders call; it is swapped for a new list rather
     * than updated in place.
     */
    var reminders = arrayListOf<Reminder>()
    /**
     * Filled from the reminder_colors resource array at the start of onViewCreated, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var reminderColors: IntArray

    /**
     * Assigned only in onCreateView once every required view is found; on any miss that method
     * throws before assigning it.
     */
    lateinit var binding: ReminderBinding

    var selectedIndex: Int = 0

    private val reminderScrollListener = object : RecyclerView.OnScrollListener(){
        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?
        ): View {
        val view = inflater.inflate(R.layout.fragment_reminder_new, parent, false)
        // Look up every child view; the first one missing aborts with its resource name
        var id = R.id.cancelReminder
        val cancelReminder = ViewBindings.findChildViewById<AppCompatButton>(view, id)
        if (cancelReminder != null) {
            id = R.id.clearTitle
            // clearTitle and reminderLayout are only checked for presence; neither is passed to
            // the binding.
            if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                id = R.id.createReminder
                val createReminder = ViewBindings.findChildViewById<ImageView>(view, id)
                if (createReminder != null) {
                    id = R.id.edReminderTitle
                    val edReminderTitle = ViewBindings.findChildViewById<EditText>(view, id)
                    if (edReminderTitle != null) {
                        id = R.id.emptyView
                        val emptyView = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (emptyView != null) {
                            id = R.id.reminderColorListView
                            val reminderColorListView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                            if (reminderColorListView != null) {
                                id = R.id.reminderDateTimePicker
                                val reminderDateTimePicker =
                                    ViewBindings.findChildViewById<SingleDateAndTimePicker>(view, id)
                                if (reminderDateTimePicker != null) {
                                    id = R.id.reminderLayout
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                        id = R.id.reminderListView
                                        val reminderListView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                        if (reminderListView != null) {
                                            id = R.id.saveReminder
                                            val saveReminder = ViewBindings.findChildViewById<AppCompatButton>(view, id)
                                            if (saveReminder != null) {
                                                id = R.id.setReminderLayout
                                                val setReminderLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                if (setReminderLayout != null) {
                                                    // The layout root must be a LinearLayout; any other
                                                    // root type fails here with ClassCastException.
                                                    val root = view as LinearLayout
                                                    binding = ReminderBinding(
                                                        cancelReminder, createReminder, edReminderTitle, emptyView,
                                                        reminderColorListView, reminderDateTimePicker, reminderListView,
                                                        saveReminder, setReminderLayout, 8
                                                    )
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returns null; id still holds the resource of
        // that failed lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(
        view: View
    ) {
        reminderColors = resources.getIntArray(R.array.reminder_colors)

        (binding.createReminder as ImageView).setOnClickListener {
            (binding.edReminderTitle as EditText).visibility = LinearLayout.GONE

            (binding.cancelReminder as AppCompatButton).visibility = LinearLayout.VISIBLE

            (binding.saveReminder as AppCompatButton).visibility = LinearLayout.VISIBLE

            (binding.reminderDateTimePicker as SingleDateAndTimePicker).visibility = LinearLayout.VISIBLE

        }

        (binding.cancelReminder as AppCompatButton).setOnClickListener {
            (binding.edReminderTitle as EditText).visibility = LinearLayout.VISIBLE

            (binding.cancelReminder as AppCompatButton).visibility = LinearLayout.GONE

            (binding.saveReminder as AppCompatButton).visibility = LinearLayout.GONE

            (binding.reminderDateTimePicker as SingleDateAndTimePicker).visibility = LinearLayout.GONE
            (binding.emptyView as ImageView).visibility =
                if (reminderAdapter.items.isEmpty()) LinearLayout.VISIBLE else LinearLayout.GONE

        }


        (binding.saveReminder as AppCompatButton).setOnClickListener {
            // Saves the reminder with the caller's number and sets its alarm.
            ReminderClickListener(this, 2).onClick(it)

            (binding.edReminderTitle as EditText).visibility = LinearLayout.VISIBLE

            (binding.cancelReminder as AppCompatButton).visibility = LinearLayout.GONE

            (binding.saveReminder as AppCompatButton).visibility = LinearLayout.GONE

            (binding.reminderDateTimePicker as SingleDateAndTimePicker).visibility = LinearLayout.GONE
            // Reloads from the database after the save listener has run, so the list and empty
            // view are rebuilt from the current rows.
            loadReminders()

        }

        // The picker gets a fixed English locale instead of following the device locale.
        val defaultLocale = java.util.Locale("en")

        (binding.reminderDateTimePicker as SingleDateAndTimePicker).setCustomLocale(defaultLocale)

        // Runs before any click can reach the cancel handler, which needs reminderAdapter to be
        // initialized.
        loadReminders()

        // The color choices scroll sideways in a single row.
        val layoutManager1 =
            LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
        (binding.reminderColorListView as RecyclerView).layoutManager = layoutManager1

        val reminderColorAdapter =
            ReminderColorAdapter(this, requireContext())
        (binding.reminderColorListView as RecyclerView).adapter = reminderColorAdapter
    }

    /**
     * Loads every row of cdo_reminder in the order SQLite returns them and rebuilds the visible
     * list from that snapshot; with an empty table the list is empty and emptyView is shown.
     */
    fun loadReminders() {

        val dbrd = databaseHelper
        // This local list shadows the reminders field until it is stored once the read is
        // finished.
        val reminders = ArrayList<Reminder>()
        val db = dbrd.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM cdo_reminder", null)
        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws IllegalArgumentException if the named column is absent,
            // so a table lacking any of these five columns aborts the load.
            val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
            val title = cursor.getString(cursor.getColumnIndexOrThrow("_title"))
            val time = cursor.getLong(cursor.getColumnIndexOrThrow("_time"))
            val color = cursor.getInt(cursor.getColumnIndexOrThrow("_color"))
            val mobileNumber = cursor.getString(cursor.getColumnIndexOrThrow("_mobileNumber"))
            reminders.add(Reminder(id, title, time, color, mobileNumber))
        }
        cursor.close()
        // The database handle is closed after every load; the next call reopens it through
        // readableDatabase.
        db.close()


        this.reminders = reminders

        if (reminders.isNotEmpty()) {
            (binding.emptyView as ImageView).visibility = ImageView.GONE
        } else {
            (binding.emptyView as ImageView).visibility = ImageView.VISIBLE
        }




        // A new adapter is created and attached on each call, so any state held by the previous
        // one is discarded.
        reminderAdapter = ReminderHistoryAdapter(requireContext())


        (binding.reminderListView as RecyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        (binding.reminderListView as RecyclerView).adapter = reminderAdapter


        // The adapter gets its own fresh list, so later reassignment of the reminders field does
        // not alter its items.
        reminderAdapter.items = ArrayList()
        reminderAdapter.items?.addAll(reminders)
        // A full refresh is used because the whole item list has been replaced.
        reminderAdapter.notifyDataSetChanged()


        (binding.reminderListView as RecyclerView).removeOnScrollListener(reminderScrollListener)
        (binding.reminderListView as RecyclerView).addOnScrollListener(reminderScrollListener)


        // Set again on each call because the adapter it belongs to was just replaced.
        reminderAdapter.deleteListener = ReminderHistoryAdapter.ClickListener(this)
    }

}
