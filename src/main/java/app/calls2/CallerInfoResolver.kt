/*
 * Fills in caller details for an ongoing call on a CallActivity and shows them. When the passed
 * contact has a contact id, it reads that contact's name and organization rows and builds a
 * RawContact from the first row, using ContactDataReader lookups keyed by raw contact id. The
 * call's number is then matched against that RawContact's phone numbers to pick a display label.
 * The label goes into the activity's avatar source, the photo-change flag is updated, the avatar
 * is posted to the image view, and notifyCallInfo runs last. The Ref holders are only read here.
 */
package app.calls2

import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.telecom.Call
import app.callinfo.notifyCallInfo
import app.contacts.ContactDataReader
import app.contacts3.ContactNameInfo
import app.contacts3.RawContact
import app.database.nobackup.ContactStateUtils
import app.database.nobackup.TaskRunnable
import app.helpers.CallHelper
import app.models.AvatarSource
import app.models.ContactEntry
import app.resources2.PhoneTypeLabels
import app.tasks.UiRunnable
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import com.simplemobiletools.commons.models.PhoneNumber
import kotlin.jvm.internal.Ref

suspend fun resolveCallerInfo(
    ctx: CallActivity,
    contact: Ref.ObjectRef<ContactEntry?>,
    name: Ref.ObjectRef<String?>,
    number: Ref.ObjectRef<String?>,
    call: Call) {

    // ci stays null when the contact id is 0 or the query finds no row, and the number lookups
    // below then give type 0 and an empty label.
    var ci: RawContact? = null
    val r = ContactDataReader(ctx)
    // A missing contact and a missing id both give 0, which skips the query.
    val cid = contact.element?.contactId ?: 0
    if (cid != 0) {
        val projs = ContactDataReader.projection()
        val MA = ContactsContract.Data.MIMETYPE
        // These fill the selection's three placeholders in order: the two mime types, then the
        // contact id.
        val args = arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, cid.toString())
        val s = "($MA = ? OR $MA = ?) AND ${ContactsContract.Data.CONTACT_ID} = ?"
        // The result is passed to getGroups further down to find this contact's groups.
        val groups = r.getContactIds()
        val cr = ctx.contentResolver
        val uri: Uri = ContactsContract.Data.CONTENT_URI
        // use closes the cursor, and a null cursor leaves ci null.
        ci = cr.query(uri, projs, s, args, null)?.use { cur: Cursor ->
            if(cur.moveToFirst()){
                // raw_contact_id is the key for every ContactDataReader map lookup below.
                val rc = ContactStateUtils.intColumn(cur,"raw_contact_id")
                val mi = ContactStateUtils.stringColumn(cur,"mimetype")
                var name2 = ""
                var first = ""
                var mid = ""
                var middleInit = ""
                var last = ""
                var prefix="";
                // st holds the mime type of the row the name parts are read from.
                var st: String? = mi
                // Organization rows may come first; step to the structured name row if there is one
                if (mi != ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE && !cur.isLast && cur.moveToNext()) {
                    st = ContactStateUtils.stringColumn(cur,"mimetype")
                }
                // Without a structured name row, all name parts stay empty strings.
                if (st== ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE) {
                    prefix = ContactStateUtils.stringColumn(cur,"data4")?:""
                    first= ContactStateUtils.stringColumn(cur,"data2")?:""
                    middleInit = ContactStateUtils.stringColumn(cur,"data5")?:""
                    mid = ContactStateUtils.stringColumn(cur,"data3")?:""
                    last= ContactStateUtils.stringColumn(cur,"data6")?:""
                }
                // Each reader call returns a map keyed by raw contact id, and a missing key falls
                // back to an empty string or list.
                val prefixes = r.getNamePrefix(rc)
                 name2= prefixes[rc] as String? ?: ""
                val thumb = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI).let {
                    if(cur.isNull(it)) null else cur.getString(it)
                }

                // A null photo column ends up as an empty string.
                val photoUri=thumb?:""
                val nums = r.getPhoneNumbers(rc)
                val numbers = nums[rc] as ArrayList<PhoneNumber>? ?: ArrayList()
                val eml = r.getEmails(rc)
                val emails = eml[rc] as ArrayList<Any?>? ?:ArrayList()
                val add = r.getAddresses(rc)
                val addresses = add[rc] as ArrayList<Any?>? ?: ArrayList()
                val ims = r.getIms(rc)
                // Inside this block ci names the IM list, not the RawContact being built.
                val ci = ims[rc] as ArrayList<Any?>? ?:ArrayList()
                val org = r.getNotes(rc)
                val notes = org[rc] as String? ?: ""
                val accountName = ContactStateUtils.stringColumn(cur,"account_name")?: ""
                val starred = ContactStateUtils.intColumn(cur,"starred")
                val customRingtone = ContactStateUtils.stringColumn(cur,"custom_ringtone")
                // In this block, contact is the row's contact_id and hides the parameter of the
                // same name.
                val contact = ContactStateUtils.intColumn(cur,"contact_id")
                val gs = r.getGroups(groups, contact)
                val chatGroups = gs[contact] as ArrayList<Any?>? ?: ArrayList()
                val contactPhotoUri = ContactStateUtils.stringColumn(cur,"photo_thumb_uri")?: ""
                val h = r.getNames(rc)
                val ni = h[rc] as ContactNameInfo? ?: ContactNameInfo("","")
                val webs = r.getWebsites(rc)
                val websites = webs[rc] as ArrayList<Any?>? ?: ArrayList()
                val ev = r.getEvents(rc)
                val events = ev[rc] as ArrayList<Any?>? ?: ArrayList()
                RawContact(rc,prefix,first,middleInit,mid,last,name2,photoUri,numbers,emails,addresses,ci,accountName,starred,contact,contactPhotoUri,null,notes,chatGroups,ni,websites,events,st!!,customRingtone)
            } else null }
    }
    val num = number.element

    var type=0
    // The match is exact string equality, so the same number formatted differently does not match
    // and type stays 0.
    num?.let { num ->
        ci?.phoneNumbers?.find { it.value==num }?.type?.let { type=it}
    }
    var label = ""
    // A custom label from the matched entry is used only when it is non-empty.
    num.let { num ->
        ci?.phoneNumbers?.find { it.value==num }?.label?.let {
            if (it.isNotEmpty()) {
                label=it
            }
        }
    }
    // Any nonzero type replaces the custom label. For example, TYPE_MOBILE gives the localized
    // mobile string, an unlisted type gives the "other" string, and type 0 keeps the custom label.
    if (type !=0){
        label=when(type) {
            Phone.TYPE_HOME -> PhoneTypeLabels.home
            Phone.TYPE_WORK -> PhoneTypeLabels.work
            Phone.TYPE_MOBILE -> PhoneTypeLabels.mobile
            Phone.TYPE_FAX_WORK -> PhoneTypeLabels.work_fax
            Phone.TYPE_FAX_HOME -> PhoneTypeLabels.home_fax
            Phone.TYPE_PAGER -> PhoneTypeLabels.pager
            Phone.TYPE_MAIN -> PhoneTypeLabels.main_number
            else -> PhoneTypeLabels.other
        }.let { ctx.getString(it) }
    }
    // The avatar uses the passed-in name and contact photo, not fields of the queried RawContact.
    ctx.avatarSource = AvatarSource(name.element, contact.element?.photoUri ?: "", number.element, label)
    val newUri = contact.element?.photoUri?.let { Uri.parse(it) }
    // A different URI marks the photo as changed. With the same URI, the flag is true only when
    // that URI is null or empty, so two nulls still count as changed.
    if (ctx.photoUri!=newUri){
        ctx.photoUri=newUri
        ctx.photoChanged=true
    }else{
        ctx.photoChanged=ctx.photoUri?.toString()?.isEmpty()?:true
    }
    // External calls get no drawable, and null is posted.
    val drawable = if (!CallHelper.isExternalCall(call))  ctx.avatarLoader.value.loadAvatar(ctx.avatarSource) else null
    // post queues the TaskRunnable on the view's UI thread, after any layout already pending
    // there.
    ctx.binding().avatarImage.post(TaskRunnable(ctx,13,drawable))
    // Exceptions from notifyCallInfo are printed and swallowed, so this function still returns
    // normally.
    try {
        notifyCallInfo(ctx,call,UiRunnable(ctx, 26, number))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
