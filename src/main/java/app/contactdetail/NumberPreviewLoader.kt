package app.contactdetail

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.calllog.ContactDetail
import com.bumptech.glide.Glide
import com.priroro.contact.phonedialer.R
import com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity
import contacttype.ContactType
import java.util.Calendar
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import viewutil.setVisibility
import viewutil.setVisibleFlag

internal class NumberPreviewLoader(private val activity: NumberPreviewActivity) {
    @OptIn(FlowPreview::class)
    suspend fun load(contactInfo: Ga.f_2?) {
        // The isActive flag makes repeated loads register the observer and start the collector
        // only once per activity.
        if (!activity.isActive) {
            activity.contactObserver.register(activity.contentResolver)
            activity.isActive = true
            // Reload the preview whenever the contacts change, at most every 200 ms
            activity.contactObserver.changes
                .asFlow()
                .debounce(200L)
                .onEach { ContactsChangedHandler(activity).handle(it) }
                .flowWithLifecycle(activity.lifecycle, Lifecycle.State.CREATED)
                .launchIn(activity.lifecycleScope)
        }
        // The image source is i, falling back to j when i is null.
        Glide
            .with(activity)
            .load(contactInfo?.i ?: contactInfo?.j)
            .placeholder(R.drawable.place_holder_image)
            .b()
            .into(activity.binding.ivProfile)
        activity.binding.tvName.setVisibility(contactInfo?.d_3.isNullOrBlank())
        // The text is written only if the view is still visible after the call above.
        if (activity.binding.tvName.isVisible) {
            activity.binding.tvName.text = (contactInfo?.d_3 ?: "")
            activity.binding.tvName.isSelected = true
        }
        activity.binding.tvNumber.setVisibleFlag(contactInfo?.k == true)
        if (activity.binding.tvNumber.isVisible) {
            // This shows the first non-null of h, then i, across entries in order. For example,
            // [(h=null, i="x"), (h="y")] gives "x".
            activity.binding.tvNumber.text =
                (contactInfo
                    ?.let { H2.J_2.Z(it) }
                    ?.flatMap {
                        listOf(it.h, it.i)
                    }
                    ?.filterNotNull()
                    ?.firstOrNull())
            activity.binding.tvNumber.isSelected = true
        }

        try {
            // A null contactInfo, g or b throws here and is caught, leaving the star icon as it
            // was.
            if (contactInfo!!.g!!.b!!) {
                activity.binding.ivFavourite.setImageResource(R.drawable.ic_favourite_star)
                activity.binding.ivFavourite.imageTintList = ColorStateList.valueOf(Color.parseColor("#FF9B36"))
            } else {
                activity.binding.ivFavourite.setImageResource(R.drawable.ic_un_favourite)
                activity.binding.ivFavourite.imageTintList =
                    ColorStateList.valueOf(activity.getColor(R.color.txt_black))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The views above are updated even for a null contact. The detail list, block row and
        // button listeners are set only for a non-null one.
        if (contactInfo == null) return
        val rawContacts = contactInfo.c
        // Sections are added as phone, email, organization, address, event, note, website. The
        // adapter shows them in this order.
        val userInfoList = ArrayList<ContactDetail>()
        userInfoList.addAll(
            H2.J_2.Z(contactInfo)
                .filter { it.f != null && it.h != null }
                .map {
                    // Phone rows need both a type f and a value h. Unlisted types show as "other".
                    ContactDetail(
                        R.drawable.phone_call,
                        when (it.f) {
                            Ga.j1_2.MOBILE -> R.string.mobile
                            Ga.j1_2.WORK -> R.string.work
                            Ga.j1_2.HOME -> R.string.home
                            Ga.j1_2.MAIN -> R.string.main
                            Ga.j1_2.FAX_WORK -> R.string.fax_work
                            Ga.j1_2.FAX_HOME -> R.string.fax_home
                            Ga.j1_2.PAGER -> R.string.pager
                            Ga.j1_2.CUSTOM -> R.string.custom
                            Ga.j1_2.CALLBACK -> R.string.callback
                            Ga.j1_2.CAR -> R.string.car
                            Ga.j1_2.COMPANY -> R.string.company
                            Ga.j1_2.OTHER_FAX -> R.string.other_fax
                            Ga.j1_2.RADIO -> R.string.radio
                            Ga.j1_2.WORK_MOBILE -> R.string.work_mobile
                            Ga.j1_2.WORK_PAGER -> R.string.work_pager
                            Ga.j1_2.ASSISTANT -> R.string.assistant
                            Ga.j1_2.MMS -> R.string.mms
                            else -> R.string.other
                        },
                        it.h ?: "",
                        ContactType.PHONE,
                        null,
                    )
                },
        )
        userInfoList.addAll(
            Ib.h_2(rawContacts.asSequence().map(Oa.e_2.INSTANCE), 4, B2.b_2(7))
                .toList()
                .filter { it.h != null && it.f != null }
                .map {
                    // Email rows need both h and f. Any type but home, work or custom shows as
                    // "other".
                    ContactDetail(
                        R.drawable.ic_email,
                        when (it.f) {
                            Ga.l.HOME -> R.string.home
                            Ga.l.WORK -> R.string.work
                            Ga.l.CUSTOM -> R.string.custom
                            else -> R.string.other
                        },
                        it.h ?: "",
                        ContactType.EMAIL,
                        null,
                    )
                },
        )
        // Organization rows need g, h and f, joined as "g, h, f". For example, "Acme, Sales,
        // Manager".
        userInfoList.addAll(
            Ib.h_2(rawContacts.asSequence().mapNotNull(Oa.k.INSTANCE), 4, B2.b_2(10))
                .toList()
                .filter { it.g != null && it.h != null && it.f != null }
                .map {
                    ContactDetail(
                        R.drawable.ic_organization,
                        R.string.organization,
                        "${it.g}, ${it.h}, ${it.f}",
                        ContactType.ORGANIZATION,
                        null,
                    )
                },
        )
        // Addresses are not filtered, so a null h gives a row with empty text.
        userInfoList.addAll(
            Ib.h_2(rawContacts.asSequence().map(Oa.c_2.INSTANCE), 4, B2.b_2(6))
                .toList()
                .map {
                    ContactDetail(
                        R.drawable.ic_location,
                        when (it.f) {
                            Ga.c_2.HOME -> R.string.home
                            Ga.c_2.WORK -> R.string.work
                            Ga.c_2.CUSTOM -> R.string.custom
                            else -> R.string.other
                        },
                        it.h ?: "",
                        ContactType.ADDRESS,
                        null,
                    )
                },
        )
        userInfoList.addAll(
            Ib.h_2(rawContacts.asSequence().map(Oa.g_2.INSTANCE), 4, B2.b_2(8))
                .toList()
                .filter { it.h != null }
                .map { event ->
                    val eventDate = event.h
                    // The text goes through Q5.a_2.I only when date.d is true. The timestamp is
                    // built from the same date.
                    ContactDetail(
                        R.drawable.ic_event,
                        when (event.f) {
                            Ga.v_2.BIRTHDAY -> R.string.birthday
                            Ga.v_2.ANNIVERSARY -> R.string.anniversary
                            Ga.v_2.CUSTOM -> R.string.custom
                            else -> R.string.other
                        },
                        eventDate?.let { date ->
                            val text = Ga.x_2.a(date)
                            if (date.d) Q5.a_2.I(text) else text
                        } ?: "",
                        ContactType.EVENT,
                        eventDate?.let { date ->
                            Calendar.getInstance().apply {
                                // Without a year, the current year is kept. The time of day is
                                // also the current time. date.b is used as Calendar.MONTH, which
                                // counts from 0 (January = 0).
                                date.a?.let { year -> set(Calendar.YEAR, year) }
                                set(Calendar.MONTH, date.b)
                                set(Calendar.DAY_OF_MONTH, date.c)
                            }.time.time
                        },
                    )
                },
        )
        // Blank or null notes are skipped.
        userInfoList.addAll(
            Ib.h_2(rawContacts.asSequence().mapNotNull(Oa.i_2.INSTANCE), 4, B2.b_2(9))
                .toList()
                .filter { !it.f.isNullOrBlank() }
                .map {
                    ContactDetail(
                        R.drawable.ic_note,
                        R.string.note,
                        it.f ?: "",
                        ContactType.NOTE,
                        null,
                    )
                },
        )
        // Website rows need a non-null f.
        userInfoList.addAll(
            Ib.h_2(rawContacts.asSequence().map(Oa.o_2.INSTANCE), 4, B2.b_2(12))
                .toList()
                .filter { it.f != null }
                .map {
                    ContactDetail(
                        R.drawable.ic_website,
                        R.string.website,
                        it.f ?: "",
                        ContactType.WEBSITE,
                        null,
                    )
                },
        )
        // A new list is built on every load, so each call replaces the whole adapter content.
        activity.contactDetailsAdapter.differ.submitList(userInfoList)
        // The block row is shown only when the blocker is available and the first entry of the
        // last contact result has at least one number in h or i.
        activity.binding.llBlockUnblock.setVisibleFlag(
            if (activity.callBlocker.isAvailable()) {
                (
                    activity.viewModel.repository.contactResults.a()
                        .lastOrNull()
                        ?.firstOrNull()
                        ?.let { H2.J_2.Z(it) }
                        ?.flatMap { listOf(it.h, it.i) }
                        ?.filterNotNull()
                        ?: emptyList()
                ).isNotEmpty()
            } else {
                false
            },
        )
        // Each button passes its own integer code, which picks the action inside the listener.
        activity.binding.btnCall.setOnClickListener(ContactActionClickListener(contactInfo, activity, 0))
        activity.binding.btnMessage.setOnClickListener(ContactActionClickListener(contactInfo, activity, 1))
        activity.binding.btnShare.setOnClickListener(ContactActionClickListener(contactInfo, activity, 2))
        activity.binding.btnBack.setOnClickListener(ActivityClickListener(activity, 5))
        activity.binding.btnBlock.setOnClickListener(ActivityClickListener(activity, 6))
    }
}
