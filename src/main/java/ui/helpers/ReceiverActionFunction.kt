/*
 * A zero-argument callable whose kind picks what invoke does to the bound receiver. The actions
 * are: calling r on a thumb view, finishing one of four activities, the two blocked-number file
 * actions, calling f on z_2, or sliding the home banner out or in. The other constructor values
 * only go to p_2 and are not read here. The receiver must suit the kind, or the cast in that
 * branch throws.
 */
package ui.helpers

import X9.j_2
import Y9.m_2
import android.content.ActivityNotFoundException
import android.content.Intent
import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import com.reddit.indicatorfastscroll.FastScrollerThumbView
import com.simplemobiletools.commons.activities.ContributorsActivity
import com.simplemobiletools.commons.activities.FAQActivity
import com.simplemobiletools.commons.activities.LicenseActivity
import com.simplemobiletools.commons.activities.ManageBlockedNumbersActivity
import app.ui.dispatch2.z_2
import kotlin.jvm.internal.p_2
import la.h_2
import ma.e_2
import na.g_2

/**
 * The values reach p_2 in a different order from these parameters, with flags second and receiver
 * fourth.
 */
class ReceiverActionFunction(
	arity: Int,
	receiver: Any?,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int,
	val kind: Int
) : p_2(
	arity,
	flags,
	owner,
	receiver,
	name,
	signature
), () -> Any? {

	override fun invoke(): Any? {
		when (kind) {
			0 -> {
				// Kinds 0 through 4 all call r on the thumb view, and kinds 12 and 13 likewise
				// both call f.
				val target: FastScrollerThumbView = receiver as FastScrollerThumbView
				target.r()
				return Unit
			}

			1 -> {
				val target: FastScrollerThumbView = receiver as FastScrollerThumbView
				target.r()
				return Unit
			}

			2 -> {
				val target: FastScrollerThumbView = receiver as FastScrollerThumbView
				target.r()
				return Unit
			}

			3 -> {
				val target: FastScrollerThumbView = receiver as FastScrollerThumbView
				target.r()
				return Unit
			}

			4 -> {
				val target: FastScrollerThumbView = receiver as FastScrollerThumbView
				target.r()
				return Unit
			}

			5 -> {
				(receiver as ContributorsActivity).finish()
				return Unit
			}

			6 -> {
				(receiver as FAQActivity).finish()
				return Unit
			}

			7 -> {
				(receiver as LicenseActivity).finish()
				return Unit
			}

			8 -> {
				(receiver as ManageBlockedNumbersActivity).finish()
				return Unit
			}

			9 -> {
				val activity = receiver as ManageBlockedNumbersActivity
				// When g_2.b() holds, this asks for an openable text/plain file with request code
				// 11. If no activity can handle the request, w0 shows j_2.system_service_disabled,
				// and any other failure goes to u0. Otherwise W gets 1 and an m_2 callback built
				// with 10.
				if (g_2.b()) {
					val intent = Intent("android.intent.action.GET_CONTENT")
					intent.addCategory("android.intent.category.OPENABLE")
					intent.setType("text/plain")
					try {
						activity.startActivityForResult(intent, 11)
					} catch (e: ActivityNotFoundException) {
						e_2.w0(
							activity,
							j_2.system_service_disabled,
							1
						)
					} catch (e: Exception) {
						e_2.u0(activity, e)
					}
				} else {
					activity.W(
						1,
						m_2(activity, 10)
					)
				}
				return Unit
			}

			10 -> {
				val activity = receiver as ManageBlockedNumbersActivity
				if (g_2.b()) {
					// getString's empty default means the !! fails only if a null was stored. The
					// path, true and the m_2 callback with 6 build h_2. Without g_2.b(), W gets 2
					// and m_2 with 9.
					val path = e_2.F(activity).b.getString(
						"last_blocked_numbers_export_path",
						""
					)!!
					val callback = m_2(activity, 6)
					h_2(
						activity,
						path,
						true,
						callback
					)
				} else {
					activity.W(
						2,
						m_2(activity, 9)
					)
				}
				return Unit
			}

			11 -> {
				val activity = receiver as ManageBlockedNumbersActivity
				activity.h0()
				return Unit
			}

			12 -> {
				(receiver as z_2).f()
				return Unit
			}

			13 -> {
				(receiver as z_2).f()
				return Unit
			}

			14 -> {
				// Kinds 14, 16 and 18 slide the banner out. Kinds 15, 17 and every other kind
				// slide it in.
				HomeActivity.slideOutBanner(receiver as HomeActivity)
				return Unit
			}

			15 -> {
				HomeActivity.slideInBanner(receiver as HomeActivity)
				return Unit
			}

			16 -> {
				HomeActivity.slideOutBanner(receiver as HomeActivity)
				return Unit
			}

			17 -> {
				HomeActivity.slideInBanner(receiver as HomeActivity)
				return Unit
			}

			18 -> {
				HomeActivity.slideOutBanner(receiver as HomeActivity)
				return Unit
			}

			else -> {
				HomeActivity.slideInBanner(receiver as HomeActivity)
				return Unit
			}
		}
	}
}
