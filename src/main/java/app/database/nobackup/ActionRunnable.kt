/*
 * A Runnable that holds four untyped argument slots and an integer selector, and on run casts the
 * slots to the types the chosen branch expects before doing that branch's work. The branches
 * cancel and reschedule work across a list of schedulers, hand a transport event to its registered
 * backend and report the outcome, adjust the call screen's status line, bind a conference-call
 * row's name and avatar, or pass their arguments on to billing and analytics helpers. Callers must
 * put each argument in the slot and type its kind reads, or run fails with a ClassCastException.
 */
package app.database.nobackup

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.work.impl.WorkDatabase
import app.resource.DrawableRes
import app.resource.StringIds
import app.resources2.Dimens
import app.ui.binding2.DialerCallBinding
import app.ui.binding2.MoreOptionsBinding
import avatars.AvatarColors
import backends.BackendAdapter
import billing.BillingResponse
import billing.ClientConnection
import callscreen.ConferenceCallAdapter
import colorutils.ColorHelper
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.interfaces.Callback
import com.simplemobiletools.commons.views.MyTextView
import common.GenerationalWorkId
import common.TransitionFactory
import contacts.CallContact
import contacts.ContactEntry
import diskcache.CacheStrategy
import downsample.CenterInsideTransform
import downsample.DownsampleMode
import imageoptions.ImageRequestOptions
import io.appmetrica.analytics.impl.D0_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import kotlin.jvm.internal.Ref
import messaging.EventTask
import schedule.ScheduleCallback
import scheduling.EventScheduler
import store.EventStore
import transitions.DrawableTransition
import transport.TransportEvent
import transport.TransportTarget
import util.NameFormatter
import java.util.Locale

@Suppress("UNCHECKED_CAST")
class ActionRunnable(
    @JvmField val first : Any?,
    @JvmField val second: Any?,
    @JvmField val third : Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind  : Int
) : Runnable {
    /**
     * Puts the list in the first slot and the connection, callback and response in the next three,
     * with kind 4; branch 4 reads them back in that same order.
     */
    constructor(callback: ClientConnection, consumer: Callback, result: BillingResponse, list: List<*>) : this(list, callback, consumer, result, 4)
    override fun run() {
        // Any kind other than 0 to 4 falls into the else branch, which expects an object, two
        // Strings and error details.
        when (kind) {
            0 -> {

                val listPtr = first  as List<WorkScheduler>
                val ok   = second as GenerationalWorkId
                val input= third  as androidx.work.c_2
                val inner = fourth as WorkDatabase
                // Every scheduler cancels the work spec id first, and only after the loop does the
                // schedule call get the same list together with the config and database.
                for (node in listPtr) node.cancel(ok.workSpecId)
                ConnectionRefHolder.schedule(input, inner, listPtr)
            }
            1 -> {
                val envelope= first  as EventScheduler
                val target   = second as TransportTarget
                val plan    = third  as ScheduleCallback
                val ctx= fourth as TransportEvent
                val log = EventScheduler.logger
                try {
                    // A null lookup means no backend is registered under the target's backend
                    // name.
                    val pipeline = envelope.backends.get(target.backendName)
                    if (pipeline == null) {
                        val msg = "Transport backend '${target.backendName}' is not registered"
                        log.warning(msg)
                        // The failure goes to the callback instead of being thrown, and no event
                        // is stored in this case.
                        plan.onSchedule(IllegalArgumentException(msg))
                    } else {
                        // The backend prepares the event, and the store then runs an EventTask of
                        // kind 1 that carries the scheduler, the target and the prepared event.
                        val prepared = (pipeline as BackendAdapter).prepareEvent(ctx)
                        val store = envelope.guard
                        (store as EventStore).runGuarded(EventTask(envelope, target, prepared, 1))
                        // A null argument signals success, and it is reached only when runGuarded
                        // returns without throwing.
                        plan.onSchedule(null)
                    }
                } catch (ex: Exception) {
                    // Exceptions from the lookup, the preparation, the store or the success
                    // callback itself are logged here and passed to onSchedule.
                    log.warning("Error scheduling event ${ex.message}")
                    plan.onSchedule(ex)
                }
            }
            2 -> {
                // Hides the name line when the contact is missing or has an unknown name
                val just   = first as Ref.ObjectRef<*>
                val binding= second as DialerCallBinding
                val state  = third as Ref.ObjectRef<*>
                val activity=fourth as CallActivity

                // The ref is read when run executes, so the last value assigned before then is the
                // one used.
                val contact = just.element as ContactEntry?

                if (contact == null || contact.number == null) {
                    binding.statusText.text = activity.getString(StringIds.unknown)
                    binding.statusText.visibility = View.GONE
                    // This return ends run, so the check against the state ref below is skipped.
                    return
                } else {
                    // The status line is hidden only when the state text equals the localized
                    // unknown string; otherwise its visibility is left as it is.
                    if (state.element == activity.getString(StringIds.unknown)) {
                        binding.statusText.visibility = View.GONE
                    }
                }
            }
            3 -> {
                // ConferenceCallAdapter item: name and contact image
                val dialogVar=first as MoreOptionsBinding
                val model = second as CallContact
                val adaptee=third as ConferenceCallAdapter
                val holder=fourth as View

                // A null name throws here, and an empty name is shown as the unknown-caller
                // string.
                var name: String = model.name!!
                if (name.isEmpty()) {
                    name = holder.context.getString(StringIds.unknown_caller)
                }

                (dialogVar.itemConferenceCallName as MyTextView).run {
                    text = name

                }

                val activity = adaptee.activity
                // A contact without a photo URI throws a NullPointerException before any image is
                // loaded.
                val photoUri = model.photoUri!!
                val imageView = dialogVar.itemConferenceCallImage as ImageView
                // The letter avatar uses the raw model name, not the unknown-caller substitute
                // shown as text.
                val contactName = model.name!!
                var drawable: Drawable? = activity.getDrawable(DrawableRes.ic_contact)
                if (drawable == null) {
                    // Draw a letter avatar when no contact drawable is available
                    val resources = activity.resources
                    val chars = NameFormatter.normalize(contactName).toCharArray()
                    // The first character of the normalized name is upper-cased in the default
                    // locale, and "A" is used when the normalized name is empty.
                    val letter = chars.firstOrNull()?.toString()?.uppercase(Locale.getDefault()) ?: "A"
                    val size = activity.resources.getDimension(Dimens.normal_icon_size).toInt()
                    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    val view = TextView(activity)
                    view.layout(0, 0, size, size)
                    val circlePaint = Paint()
                    val colors = AvatarColors.colors
                    // The colour comes from the name's hash: for a hash of 7 and five colours, the
                    // index is 7 % 5 = 2.
                    circlePaint.color = (colors[Math.abs(contactName.hashCode()) % colors.size] as Number).toLong().toInt()
                    circlePaint.isAntiAlias = true
                    val radius = size / 2.0f
                    val textPaint = Paint()
                    textPaint.color = ColorHelper.contrastColor(circlePaint.color)
                    textPaint.isAntiAlias = true
                    textPaint.textAlign = Paint.Align.CENTER
                    // The text size equals the radius, which is half the icon size.
                    textPaint.textSize = radius
                    textPaint.style = Paint.Style.FILL
                    canvas.drawCircle(radius, radius, radius, circlePaint)
                    val centerX = canvas.width / 2.0f
                    val centerY = (canvas.height / 2).toFloat()
                    val descent = textPaint.descent()
                    // The baseline is shifted so the glyph sits centred: for an ascent of -40 and
                    // a descent of 10, the baseline is centerY + 15.
                    canvas.drawText(letter, centerX, centerY - (textPaint.ascent() + descent) / 2, textPaint)
                    view.draw(canvas)
                    drawable = BitmapDrawable(resources, bitmap)
                }
                // The options use the resource cache strategy and center crop, with the contact
                // drawable or letter avatar as the default drawable.
                val options = (((ImageRequestOptions().withCacheStrategy(CacheStrategy.RESOURCE) as ImageRequestOptions)
                    .withDefaultDrawable(drawable) as ImageRequestOptions).centerCrop()) as ImageRequestOptions
                // The image is requested as a Drawable from the contact's photo URI, bound to the
                // adapter's activity.
                val builder = com.bumptech.glide.b_2.b(activity).b(activity).k(Drawable::class.java).F(photoUri)
                val transition = DrawableTransition()
                transition.factory = TransitionFactory(9)
                val request = (builder.G(transition).m(drawable) as com.bumptech.glide.k<*>).a(options)
                // The center-inside options are built once, kept in a static field and reused by
                // every later run.
                if (ImageRequestOptions.centerInsideOptions == null) {
                    val centerInside = ImageRequestOptions()
                        .withScaleTransform(DownsampleMode.CENTER_INSIDE, CenterInsideTransform()) as ImageRequestOptions
                    if (centerInside.isLocked && !centerInside.isAutoCloneEnabled) {
                        throw IllegalStateException("You cannot auto lock an already locked options object, try clone() first")
                    }
                    // The object is set to auto-clone and then locked before it is shared, so the
                    // guard above can only fail if a freshly built object is already locked.
                    centerInside.isAutoCloneEnabled = true
                    centerInside.isLocked = true
                    ImageRequestOptions.centerInsideOptions = centerInside
                }
                // The shared center-inside options are applied after the per-contact options, and
                // the request then targets the row's image view.
                request.a(ImageRequestOptions.centerInsideOptions).E(imageView)

            }
            4 -> {

                // The slots are read in the order the secondary constructor stored them.
                val dimensions           = fourth as BillingResponse
                val consumer = first as List<*>
                `PurchasesOrchestrator$Companion$canMakePayments$2$1`.b(second as ClientConnection, third as Callback, dimensions, consumer)
            }
            else -> {
                val alertText = third  as String
                val evt= fourth as PluginErrorDetails
                // The detail values are passed in the order of the call, which differs from the
                // order of the slots.
                D0_2.a(first as D0_2, second as String, alertText, evt)
            }
        }
    }
}
