/*
 * Fills a number preview screen from one Contact: the header (photo, name, first number, star), a
 * list of detail rows handed to the activity's adapter, the block row's visibility and the button
 * listeners. It keeps no state of its own and reads and writes the activity's fields, binding,
 * adapter, helper and view model directly. On the first call it also registers the activity's
 * contact observer and feeds its change flow into ContactsChangedHandler while the activity is at
 * least CREATED. A null contact updates only the header, then returns before the list, block row
 * and listeners are touched.
 */
package app.contactdetail

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.calllog.ContactDetail
import com.bumptech.glide.Glide
import com.priroro.contact.phonedialer.R
import com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity
import contacts.ContactType
import contactutil.phoneList
import entities.Contact
import entities.Phone
import android.provider.ContactsContract.CommonDataKinds as Kinds
import java.util.Calendar
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.extensions.setVisible

/**
 * The isObserving check reads the activity's field, so a second loader built for the same activity
 * still skips registering again.
 */
internal class NumberPreviewLoader(private val activity: NumberPreviewActivity) {
    @OptIn(FlowPreview::class)
    suspend fun load(contactInfo: Contact?) {
        // The isObserving flag makes repeated loads register the observer and start the collector
        // only once per activity.
        if (!activity.isObserving) {
            // Registration happens before the flag is set, and this class only ever sets the flag
            // to true, so the observer stays registered for later loads.
            activity.contactObserver.register(activity.contentResolver)
            activity.isObserving = true
            // Reload the preview whenever the contacts change, at most every 200 ms
            activity.contactObserver.contentChangeFlow
                .debounce(200L)
                .onEach { ContactsChangedHandler(activity).handle(it) }
                .flowWithLifecycle(activity.lifecycle, Lifecycle.State.CREATED)
                .launchIn(activity.lifecycleScope)
        }
        // The image source is the photo, falling back to the thumbnail when it is null.
        Glide
            .with(activity)
            .load(contactInfo?.photoUri ?: contactInfo?.photoThumbnailUri)
            .placeholder(R.drawable.place_holder_image)
            .circleCrop()
            .into(activity.getBinding().ivProfile)
        // A null contact, a null name and a blank name all hide the name. Text and selection
        // change only while it is visible, so a hidden view keeps its old text.
        activity.getBinding().tvName.setVisible(!contactInfo?.displayName.isNullOrBlank())
        if (activity.getBinding().tvName.isVisible) {
            activity.getBinding().tvName.text = (contactInfo?.displayName ?: "")
            // Selecting the TextView lets a marquee ellipsize scroll a long name, when the layout
            // sets one.
            activity.getBinding().tvName.isSelected = true
        }
        // Visibility is decided by contactInfo.phones, while the text below comes from
        // phoneList(). A null contact hides the number.
        activity.getBinding().tvNumber.setVisible(contactInfo?.phones?.isNotEmpty() == true)
        if (activity.getBinding().tvNumber.isVisible) {
            // This shows the first non-null of number, then normalized number, across entries in
            // order. For example, [(number=null, normalized="x"), (number="y")] gives "x".
            activity.getBinding().tvNumber.text =
                (contactInfo
                    ?.let { it.phoneList() }
                    ?.flatMap {
                        listOf(it.number, it.normalizedNumber)
                    }
                    ?.filterNotNull()
                    ?.firstOrNull())
            // Selected for the same marquee reason as the name.
            activity.getBinding().tvNumber.isSelected = true
        }

        try {
            // A null contactInfo throws here and is caught, leaving the star icon as it was.
            if (contactInfo!!.starred) {
                // Both branches set the icon and the tint together, so a switch between starred
                // and unstarred replaces both.
                activity.getBinding().ivFavourite.setImageResource(R.drawable.ic_favourite_star)
                activity.getBinding().ivFavourite.imageTintList = ColorStateList.valueOf(Color.parseColor("#FF9B36"))
            } else {
                activity.getBinding().ivFavourite.setImageResource(R.drawable.ic_un_favourite)
                activity.getBinding().ivFavourite.imageTintList =
                    ColorStateList.valueOf(activity.getColor(R.color.txt_black))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // From here on contactInfo is smart-cast to non-null. An early return leaves the previous
        // list, block row and button listeners in place.
        if (contactInfo == null) return
        // Everything except phones is read from the raw contacts and flattened across all of them
        // with no de-duplication, so one email stored in two raw contacts shows twice.
        val rawContacts = contactInfo.rawContacts
        // The order of the addAll calls sets the display order: phones, emails, organizations,
        // addresses, events, notes, websites.
        val userInfoList = ArrayList<ContactDetail>()
        // Every ContactDetail here gets a drawable, a string resource, the text, a ContactType and
        // a nullable Long that only event rows set.
        userInfoList.addAll(
            contactInfo.phoneList()
                .filter { it.type != null && it.number != null }
                .map {
                    // Phone rows need both a type and a number. Unlisted types show as "other".
                    ContactDetail(
                        R.drawable.phone_call,
                        when (it.type) {
                            Phone.Type.MOBILE -> R.string.mobile
                            Phone.Type.WORK -> R.string.work
                            Phone.Type.HOME -> R.string.home
                            Phone.Type.MAIN -> R.string.main
                            Phone.Type.FAX_WORK -> R.string.fax_work
                            Phone.Type.FAX_HOME -> R.string.fax_home
                            Phone.Type.PAGER -> R.string.pager
                            // A custom phone type shows the generic custom string, and the
                            // contact's own label is not passed on.
                            Phone.Type.CUSTOM -> R.string.custom
                            Phone.Type.CALLBACK -> R.string.callback
                            Phone.Type.CAR -> R.string.car
                            Phone.Type.COMPANY -> R.string.company
                            Phone.Type.OTHER_FAX -> R.string.other_fax
                            Phone.Type.RADIO -> R.string.radio
                            Phone.Type.WORK_MOBILE -> R.string.work_mobile
                            Phone.Type.WORK_PAGER -> R.string.work_pager
                            Phone.Type.ASSISTANT -> R.string.assistant
                            Phone.Type.MMS -> R.string.mms
                            else -> R.string.other
                        },
                        it.number ?: "",
                        ContactType.PHONE,
                        null,
                    )
                },
        )
        userInfoList.addAll(
            rawContacts.asSequence().flatMap { it.emails }
                .toList()
                .filter { it.address != null && it.type != null }
                .map {
                    // Email rows need both address and type. Any type but home, work or custom shows as
                    // "other".
                    ContactDetail(
                        R.drawable.ic_email,
                        when (it.type) {
                            Kinds.Email.TYPE_HOME -> R.string.home
                            Kinds.Email.TYPE_WORK -> R.string.work
                            // TYPE_CUSTOM is the shared BaseTypes value 0, so it matches here even
                            // though it is not an Email constant.
                            Kinds.BaseTypes.TYPE_CUSTOM -> R.string.custom
                            else -> R.string.other
                        },
                        it.address ?: "",
                        ContactType.EMAIL,
                        null,
                    )
                },
        )
        // Organization rows need title, department and company, joined in that order. For
        // example, "Manager, Sales, Acme".
        userInfoList.addAll(
            rawContacts.asSequence().mapNotNull { it.organization }
                .toList()
                .filter { it.title != null && it.department != null && it.company != null }
                .map {
                    // Each raw contact gives at most one organization. A missing title, department
                    // or company drops that organization instead of leaving a gap.
                    ContactDetail(
                        R.drawable.ic_organization,
                        R.string.organization,
                        "${it.title}, ${it.department}, ${it.company}",
                        ContactType.ORGANIZATION,
                        null,
                    )
                },
        )
        // Addresses are not filtered, so a null address gives a row with empty text.
        userInfoList.addAll(
            rawContacts.asSequence().flatMap { it.addresses }
                .toList()
                .map {
                    ContactDetail(
                        R.drawable.ic_location,
                        when (it.type) {
                            // Postal types use the same home, work, custom and other labels as
                            // emails, and a null type lands on other.
                            Kinds.StructuredPostal.TYPE_HOME -> R.string.home
                            Kinds.StructuredPostal.TYPE_WORK -> R.string.work
                            Kinds.BaseTypes.TYPE_CUSTOM -> R.string.custom
                            else -> R.string.other
                        },
                        it.formattedAddress ?: "",
                        ContactType.ADDRESS,
                        null,
                    )
                },
        )
        // Undated events are dropped. For example, a yearless event with month 2 and day 14 yields
        // March 14 of the current year at the current time of day, as epoch milliseconds. Calendar
        // is lenient by default, so a day past the month's end rolls into the next month instead
        // of failing.
        userInfoList.addAll(
            rawContacts.asSequence().flatMap { it.events }
                .toList()
                .filter { it.date != null }
                .map { event ->
                    val eventDate = event.date
                    // The text is the date's display form. The timestamp is built from the same
                    // date.
                    ContactDetail(
                        R.drawable.ic_event,
                        when (event.type) {
                            Kinds.Event.TYPE_BIRTHDAY -> R.string.birthday
                            Kinds.Event.TYPE_ANNIVERSARY -> R.string.anniversary
                            Kinds.BaseTypes.TYPE_CUSTOM -> R.string.custom
                            else -> R.string.other
                        },
                        eventDate?.let { date ->
                            date.toDisplayString()
                        } ?: "",
                        ContactType.EVENT,
                        eventDate?.let { date ->
                            Calendar.getInstance().apply {
                                // Without a year, the current year is kept. The time of day is
                                // also the current time. date.month is used as Calendar.MONTH, which
                                // counts from 0 (January = 0).
                                date.year?.let { year -> set(Calendar.YEAR, year) }
                                set(Calendar.MONTH, date.month)
                                set(Calendar.DAY_OF_MONTH, date.dayOfMonth)
                            }.time.time
                        },
                    )
                },
        )
        // Each raw contact gives at most one note row. A note that is null, empty or only
        // whitespace is skipped.
        userInfoList.addAll(
            rawContacts.asSequence().mapNotNull { it.note }
                .toList()
                .filter { !it.note.isNullOrBlank() }
                .map {
                    ContactDetail(
                        R.drawable.ic_note,
                        R.string.note,
                        it.note ?: "",
                        ContactType.NOTE,
                        null,
                    )
                },
        )
        // Website rows need a non-null url.
        userInfoList.addAll(
            rawContacts.asSequence().flatMap { it.websites }
                .toList()
                .filter { it.url != null }
                .map {
                    // Website rows show the url string exactly as stored.
                    ContactDetail(
                        R.drawable.ic_website,
                        R.string.website,
                        it.url ?: "",
                        ContactType.WEBSITE,
                        null,
                    )
                },
        )
        // A fresh ArrayList is built on every call and submitted whole, replacing the rows from
        // any earlier load.
        activity.contactDetailsAdapter.differ.submitList(userInfoList)
        // The block row is shown only when the blocker is available and the first entry of the
        // last contact result has at least one number or normalized number.
        activity.getBinding().llBlockUnblock.setVisible(
            if (activity.detailsHelper.isDefaultDialer()) {
                (
                    activity.getViewModel().contacts.replayCache
                        .lastOrNull()
                        ?.firstOrNull()
                        ?.let { it.phoneList() }
                        ?.flatMap { listOf(it.number, it.normalizedNumber) }
                        ?.filterNotNull()
                        ?: emptyList()
                ).isNotEmpty()
            } else {
                // Outside the default dialer role the row is always hidden. Inside it, the check
                // reads the view model's latest emitted list rather than contactInfo, and an empty
                // replay cache also hides the row.
                false
            },
        )
        // Call, message and share use one listener class, told apart by the indices 0, 1 and 2.
        // Each listener captures this load's contactInfo, so a later load replaces them with
        // listeners for the new contact.
        activity.getBinding().btnCall.setOnClickListener(ContactActionClickListener(contactInfo, activity, 0))
        activity.getBinding().btnMessage.setOnClickListener(ContactActionClickListener(contactInfo, activity, 1))
        activity.getBinding().btnShare.setOnClickListener(ContactActionClickListener(contactInfo, activity, 2))
        // Back and block use NumberPreviewClickListener with indices 5 and 6, and these listeners
        // get only the activity, not the contact.
        activity.getBinding().btnBack.setOnClickListener(NumberPreviewClickListener(activity, 5))
        activity.getBinding().btnBlock.setOnClickListener(NumberPreviewClickListener(activity, 6))
    }
}
