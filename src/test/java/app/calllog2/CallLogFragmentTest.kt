/*
 * Runs CallLogFragment inside RecentsHostActivity on RecentsTestApp, against providers installed
 * by StandInProviders, with call-log, phone and contacts permissions granted. Each test inserts
 * calls through the content resolver, launches the fragment and waits in settle until the list
 * reaches the expected size. The rows helper reads the laid-out list back as text, writing headers
 * as '# ' plus their title to match the day helper. The press helper sends raw touch events, so
 * selection goes through the real gesture path.
 */
package app.calllog2

import com.bumptech.glide.Glide
import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.CallLog
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.TextView
import android.graphics.drawable.ColorDrawable
import androidx.test.core.app.ApplicationProvider
import app.calllog.CallLogData
import app.calllog.CallLogFilterType
import app.resource.ViewIds
import model.CallOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import stubs.StandInProviders
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = RecentsTestApp::class)
class CallLogFragmentTest {

    /** Glide is a process-wide singleton: each class starts it anew on its own application. */
    @Before
    fun freshGlide() = Glide.tearDown()
    private val app: RecentsTestApp = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Registers the providers with Robolectric's resolver before any fragment query runs.
        StandInProviders.install(app, ShadowContentResolver::registerProviderInternal)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS)
    }

    /**
     * Returns that day at the given hour; the minutes and seconds stay those of the current time,
     * which the header's date format ignores. For example, daysAgo(1, 11) is yesterday at 11 with
     * the current minute.
     */
    private fun daysAgo(days: Int, hour: Int) =
        Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -days); set(Calendar.HOUR_OF_DAY, hour) }.timeInMillis

    /** Header text: Robolectric's DateUtils.isToday never answers true, so headers keep their day titles. */
    private fun day(days: Int) = "# " + SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(daysAgo(days, 9))

    private fun call(number: String, date: Long, type: Int) = app.contentResolver.insert(CallLog.Calls.CONTENT_URI,
        ContentValues().apply { put("number", number); put("date", date); put("duration", 5); put("type", type) })

    /**
     * The host adds the fragment under the tag recents with commitNow, so it can be found right
     * after setup.
     */
    private fun launch(intent: Intent = Intent(app, RecentsHostActivity::class.java)): CallLogFragment {
        val host = Robolectric.buildActivity(RecentsHostActivity::class.java, intent).setup().get()
        return host.supportFragmentManager.findFragmentByTag("recents") as CallLogFragment
    }

    /** Lets the IO load and the list diff finish, then lays the list out. */
    private fun settle(fragment: CallLogFragment, until: () -> Boolean = { true }) {
        // Polls at most 100 times with a 20 ms sleep each, about 2 seconds in all, so an until
        // condition that never holds ends the wait instead of hanging; the layout below runs
        // either way.
        var tries = 0
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!until() && ++tries < 100)
        // An exact 1080x1920 measure and layout makes RecyclerView bind its rows, so getChildAt
        // and findViewHolderForAdapterPosition return views.
        fragment.binding.root.apply { measure(1080 or View.MeasureSpec.EXACTLY, 1920 or View.MeasureSpec.EXACTLY); layout(0, 0, 1080, 1920) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A row with a tv_title gives its trimmed text; any other row is a header TextView, returned
     * with the '# ' prefix. Every position must be laid out, or the non-null assertion fails.
     */
    private fun rows(fragment: CallLogFragment): List<String> = fragment.binding.recyclerView.let { rv ->
        (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }.map { v ->
            v.findViewById<TextView>(ViewIds.tv_title)?.text?.toString()?.trim() ?: "# " + (v as TextView).text
        }
    }

    /**
     * Touches 10 px in from the row's left edge at its vertical middle. For a long press the
     * looper advances past the long-press timeout plus 200 ms before the up event, so the
     * long-press callback fires first.
     */
    private fun press(fragment: CallLogFragment, row: View, long: Boolean) {
        val rv = fragment.binding.recyclerView
        val x = row.left + 10f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        if (long) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200L))
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun callsShowUnderDayHeadersOneRowPerNumberPerDay() {
        call("5550101", daysAgo(0, 9), CallLog.Calls.INCOMING_TYPE)
        call("5550101", daysAgo(0, 10), CallLog.Calls.MISSED_TYPE)
        call("5550102", daysAgo(1, 11), CallLog.Calls.OUTGOING_TYPE)
        val fragment = launch()
        // The two 5550101 calls today share one row, giving four items: today's header, 5550101,
        // yesterday's header, 5550102.
        settle(fragment) { fragment.callLogAdapter.itemCount == 4 }

        assertEquals(listOf(day(0), "5550101", day(1), "5550102"), rows(fragment))
        assertEquals(View.GONE, fragment.binding.emptyView.visibility)
    }

    @Test
    fun anUnknownNumbersRowGetsTheUserIconOnTheMainThread() {
        call("5550101", daysAgo(0, 9), CallLog.Calls.INCOMING_TYPE)
        val fragment = launch()
        // Child 0 is the day header, so child 1 is the call row; the wait lasts until its photo
        // holds a drawable.
        settle(fragment) { fragment.binding.recyclerView.getChildAt(1)?.findViewById<ImageView>(ViewIds.img_profile_photo)?.drawable != null }
        val row = fragment.binding.recyclerView.getChildAt(1)
        val photo = row.findViewById<ImageView>(ViewIds.img_profile_photo)
        // A number with no contact shows the photo view and hides llTextChar.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(photo.visibility, row.findViewById<View>(ViewIds.llTextChar).visibility))
        assertTrue(photo.background is ColorDrawable && photo.drawable != null)
    }

    @Test
    fun missedFilterShowsOnlyMissedCalls() {
        call("5550101", daysAgo(0, 9), CallLog.Calls.INCOMING_TYPE)
        call("5550102", daysAgo(0, 10), CallLog.Calls.MISSED_TYPE)
        val fragment = launch()
        settle(fragment) { fragment.callLogAdapter.itemCount == 3 }

        // The filter is set before the reload so that loadCallLogs uses it.
        fragment.viewModel.selectedFilterType.value = CallLogFilterType.MISSED
        fragment.viewModel.loadCallLogs()
        settle(fragment) { fragment.callLogAdapter.itemCount == 2 }

        assertEquals(listOf(day(0), "5550102"), rows(fragment))
    }

    @Test
    fun tapOpensThePreviewWhoseCallButtonCallsTheNumber() {
        call("5550101", daysAgo(0, 9), CallLog.Calls.INCOMING_TYPE)
        val fragment = launch()
        settle(fragment) { fragment.callLogAdapter.itemCount == 2 }
        val row = fragment.binding.recyclerView.getChildAt(1)

        // The first tap only reveals llOption; the call itself goes through img_call.
        row.performClick()
        settle(fragment)
        assertEquals(View.VISIBLE, row.findViewById<View>(ViewIds.llOption).visibility)
        row.findViewById<View>(ViewIds.img_call).performClick()

        // The request reaches the host through CallOptionListener as DIAL_NUMBER with the row's
        // number.
        assertEquals(listOf("5550101" to CallOption.DIAL_NUMBER),
            (fragment.requireActivity() as RecentsHostActivity).actions)
    }

    @Test
    fun inPickModeATapReturnsTheCall() {
        call("5550101", daysAgo(0, 9), CallLog.Calls.INCOMING_TYPE)
        // The pick extra makes the host set selectionEnabled, so a tap returns the call to the
        // caller.
        val fragment = launch(Intent(app, RecentsHostActivity::class.java).putExtra("pick", true))
        settle(fragment) { fragment.callLogAdapter.itemCount == 2 }

        fragment.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val host = shadowOf(fragment.requireActivity())
        assertEquals(Activity.RESULT_OK, host.resultCode)
        // The result carries the picked call as a CallLogData extra, and the host finishes.
        assertEquals("5550101", host.resultIntent.getParcelableExtra<CallLogData>("pick_call_log")!!.number)
        assertEquals(true, fragment.requireActivity().isFinishing)
    }

    @Test
    fun selectedCallsAreDeletedAfterConfirmation() {
        call("5550101", daysAgo(0, 9), CallLog.Calls.INCOMING_TYPE)
        call("5550101", daysAgo(0, 10), CallLog.Calls.MISSED_TYPE)
        call("5550102", daysAgo(0, 11), CallLog.Calls.OUTGOING_TYPE)
        call("5550103", daysAgo(0, 12), CallLog.Calls.OUTGOING_TYPE)
        val fragment = launch()
        // Four calls from three numbers: the two 5550101 calls share one row, giving a header and
        // three rows.
        settle(fragment) { fragment.callLogAdapter.itemCount == 4 }
        val rv = fragment.binding.recyclerView

        // A long press on the first row starts selection and a tap on the third adds it; only the
        // middle row, 5550102, stays unselected.
        press(fragment, rv.getChildAt(1), long = true)
        press(fragment, rv.getChildAt(3), long = false)
        assertEquals(View.VISIBLE, fragment.binding.bottomOptions.visibility)
        fragment.binding.delete.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Delete asks for confirmation through one ButtonDialogFragment, and its buttonText
        // confirms.
        val dialog = fragment.requireActivity().supportFragmentManager.fragments.filterIsInstance<ButtonDialogFragment>().single()
        dialog.binding.buttonText.performClick()
        settle(fragment) { fragment.callLogAdapter.itemCount == 2 }

        // Deleting a grouped row removes every call behind it: both 5550101 calls go along with
        // 5550103's, leaving a single call.
        val left = app.contentResolver.query(CallLog.Calls.CONTENT_URI, arrayOf("number"), null, null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        assertEquals(listOf("5550102"), left)
        assertEquals(listOf(day(0), "5550102"), rows(fragment))
        assertEquals("Call log deleted", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun selectAllThenDeleteEmptiesTheCallLog() {
        call("5550101", daysAgo(0, 9), CallLog.Calls.INCOMING_TYPE)
        call("5550102", daysAgo(1, 9), CallLog.Calls.MISSED_TYPE)
        val fragment = launch()
        settle(fragment) { fragment.callLogAdapter.itemCount == 4 }

        press(fragment, fragment.binding.recyclerView.getChildAt(1), long = true)
        fragment.binding.selectAll.performClick()
        // Select all counts call rows, not headers: two rows across two days give 2 selected.
        assertEquals("2 selected", fragment.binding.selectionCount.text.toString())
        fragment.binding.delete.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fragment.requireActivity().supportFragmentManager.fragments.filterIsInstance<ButtonDialogFragment>().single()
            .binding.buttonText.performClick()
        settle(fragment) { fragment.callLogAdapter.itemCount == 0 }

        assertEquals(0, app.contentResolver.query(CallLog.Calls.CONTENT_URI, null, null, null, null)!!.use { it.count })
        assertEquals(View.VISIBLE, fragment.binding.emptyView.visibility)
    }

    @Test
    fun emptyCallLogShowsTheEmptyView() {
        val fragment = launch()
        // The wait ends once the list is hidden, which marks the empty state.
        settle(fragment) { fragment.binding.recyclerView.visibility == View.GONE }

        assertEquals(View.VISIBLE, fragment.binding.emptyView.visibility)
        assertEquals(View.GONE, fragment.binding.recyclerView.visibility)
    }
}
