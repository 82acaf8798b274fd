/*
 * Packs many unrelated one-argument callbacks into one class. The constructor's kind picks the
 * branch that invoke runs, target is the object that branch casts and acts on, and p1 is the
 * call's argument. Most branches act for their side effects and return Unit. Kinds 11, 12, 18, 20,
 * 21 and the default branch return a value instead. A kind paired with the wrong target or
 * argument type fails only when invoked, as a ClassCastException from the cast in that branch.
 */
package ui.helpers

import A.u_2
import D.Q_2
import H2.J_2
import W.F_2
import W.K0_2
import W.Q0_2
import W.y_2
import Xb.x0_2
import android.database.Cursor
import android.view.Choreographer
import android.widget.TextView
import androidx.lifecycle.q0_2
import app.binding.HomeActivityInitCoroutine
import app.binding.RatingDialogFragment
import app.contacts.ui.ContactPickDialog
import app.parcel.creators.SelectedPhone
import app.tabs.TabHolder
import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import com.google.android.material.tabs.TabLayout
import com.reddit.indicatorfastscroll.FastScrollerView
import g0.A_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.I_2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.internal.AbortFlowException
import app.contacts2.v0_2
import xb.B_2
import y1.D0_2

/**
 * kind is fixed at construction, so one instance always runs the same branch. Any kind outside 0
 * to 28 falls to the else branch.
 */
class DispatchingLambda(val kind: Int, val target: Any?) : Lambda<Any?>(1), (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? {
		// Only kind 12 reads this, so a holder with no predicate yields true.
		var defaultResult = true
		when (kind) {
			0 -> {
				(target as FastScrollerView).d()
				return Unit
			}

			1 -> {
				// Removal matches the callback object, so target must be the same FrameCallback
				// instance that was posted to F_2.a_3.
				F_2.a_3.removeFrameCallback(target as Choreographer.FrameCallback)
				return Unit
			}

			2 -> {
				// p1 may be null. It becomes the cause of e2, so whoever receives e2 can still
				// reach the original failure.
				val e1: Throwable? = p1 as Throwable?
				val e2 = CancellationException("Recomposer effect job completed")
				e2.initCause(e1)
				val recomposer = target as Q0_2
				// The lock on recomposer.b makes reading c and changing state one step for anyone
				// else holding that lock.
				synchronized(recomposer.b) {
					val job = recomposer.c
					// With a job, the state goes to ShuttingDown, the job gets e2, o is cleared
					// and a Q_2 handler carrying e1 is attached. Without a job, e2 is kept in d
					// and the state goes straight to ShutDown.
					if (job != null) {
						recomposer.r.l(K0_2.ShuttingDown)
						job.a(e2)
						recomposer.o = null
						job.k(Q_2(recomposer, 19, e1))
					} else {
						recomposer.d = e2
						recomposer.r.l(K0_2.ShutDown)
					}
				}

				return Unit
			}

			3 -> {
				(target as y_2).d(p1)
				return Unit
			}

			4 -> {
				val windowInsets = p1 as D0_2
				val insets = windowInsets.a.f(15)
				// Only b and d_3 of the insets are used, passed to f0 as start and end.
				val start = insets.b
				val end = insets.d_3
				(target as Y9.e_2).f0(
					start,
					end
				)
				return Unit
			}

			5 -> {
				val list = p1 as ArrayList<*>
				val sink = (target as Y9.j_2).c
				var value: Any?
				var contributors: Any?
				// Retries until the state flow accepts the new value
				do {
					// Each pass re-reads sink.value and rebuilds contributors from list. A null on
					// either side becomes bc.H_2.NULL before both go to m.
					value = sink.value
					contributors = v0_2.Q(list)
					if (value == null) {
						value = bc.H_2.NULL
					}
					if (contributors == null) {
						contributors = bc.H_2.NULL
					}
				} while (!sink.m(value, contributors))
				return Unit
			}

			6 -> {
				val unit = p1 as W0.c_2
				(target as androidx.compose.ui.node.a_2).T(unit)
				return Unit
			}

			7 -> {
				(target as Continuation<Unit>).resumeWith(Result.success(Unit))
				return Unit
			}

			8 -> {
				val e1 = p1 as Throwable?
				val futureHolder = target as androidx.work.s_2
				// A null cause means normal completion, and the future must already be done or
				// this throws. A CancellationException cancels the future. Any other error fails
				// it with its cause if there is one, e.g. a wrapper around an IOException passes
				// the IOException.
				if (e1 == null) {
					if (!futureHolder.a.isDone) {
						throw IllegalArgumentException("Failed requirement.".toString())
					}
				} else if (e1 is CancellationException) {
					futureHolder.a.cancel(true)
				} else {
					val future = futureHolder.a
					val cause: Throwable? = e1.cause
					future.l(cause ?: e1)
				}

				return Unit
			}

			9 -> {
				(target as X6.d_2<*>).cancel(false)
				return Unit
			}

			10 -> {
				val channel = target as Xb.q_2
				val sender = channel as x0_2
				// Only when c() is true does the sender get an AbortFlowException that carries the
				// channel itself.
				if (sender.c()) {
					sender.E(AbortFlowException(channel))
				}

				return Unit
			}

			11 -> {
				return target as TextView
			}

			12 -> {
				val predicate = (target as f0.i_2).c
				// If c is null, or a(p1) returns null, the result is true.
				return predicate?.a(p1) ?: defaultResult
			}

			13 -> {
				val observer = target as A_2
				val skip: Boolean = observer.h
				// When h is set, p1 is ignored. Otherwise the scope in i and its key b must be
				// non-null, or !! throws. The set is made once and also stored in scope.f under
				// key, so later calls reuse it.
				if (!skip) {
					synchronized(observer.f) {
						val scope = observer.i!!
						val key: Any = scope.b!!
						val depth: Int = scope.d
						var set: u_2? = scope.c
						if (set == null) {
							set = u_2()
							scope.c = set
							scope.f.j(key, set)
						}

						scope.c(p1, depth, key, set)
					}
				}

				return Unit
			}

			14 -> {
				(target as gc.h_2).b()
				return Unit
			}

			15 -> {
				val builder = p1 as kc.a_2
				builder.b = B_2.INSTANCE
				return Unit
			}

			16 -> {
				val builder = p1 as kc.a_2
				v0_2.N(I_2.INSTANCE)
				// Adds "type" and then "value". The value's name wraps the class name from g(),
				// e.g. Foo gives "kotlinx.serialization.Polymorphic<Foo>".
				kc.a_2.a(builder, "type", mc.p0_2.a)
				val dispatch = target as ic.d_2
				kc.a_2.a(
					builder,
					"value",
					S5.f_2.o(
						"kotlinx.serialization.Polymorphic<" + (dispatch.a as kotlin.jvm.internal.i_2).g() + ">",
						kc.t_2.INSTANCE,
						arrayOfNulls<kc.p_2>(0),
						kc.s_2.INSTANCE
					)
				)
				builder.b = dispatch.b
				return Unit
			}

			17 -> {
				val selected = p1 as SelectedPhone
				val dialog = target as ContactPickDialog
				val callback = dialog.onContactsPicked
				// The listener is optional, and the dialog is closed through Y(false, false)
				// either way.
				callback?.invoke(selected)
				dialog.Y(false, false)
				return Unit
			}

			18 -> {
				(p1 as k0.f_2).C0(target as k0.b_2)
				return true
			}

			19 -> {
				val activity = target as HomeActivity
				// Cases are checked in order. While viewPager.r is false,
				// HomeActivityInitCoroutine is launched. Otherwise a pager off page 0 returns to
				// page 0. Otherwise, if is_rate_app is not yet saved, it is saved and the rating
				// dialog is shown. Once it is saved, the activity finishes with its affinity.
				if (!activity.binding.viewPager.r) {
					Xb.H_2.t(q0_2.c(activity), null, null, HomeActivityInitCoroutine(activity, null), 3)
				} else if (activity.binding.viewPager.currentItem != 0) {
					activity.binding.viewPager.setCurrentItem(0)
				} else if (!com.bumptech.glide.c_2.U(activity).a.getBoolean(
						"is_rate_app",
						false
					)
				) {
					// The flag is written before the dialog is shown, so this branch shows the
					// dialog at most once.
					com.bumptech.glide.c_2.U(activity).a.edit().putBoolean("is_rate_app", true)
						.apply()
					val ratingDialogFragment = RatingDialogFragment()
					ratingDialogFragment.b0(activity.J(), "")
				} else {
					activity.finishAffinity()
				}

				return Unit
			}

			20 -> {
				val index = (p1 as Number).toInt()
				val holder = target as kc.q_2
				// Joins the name and a(), e.g. f[2] = "id" and g[2].a() = "Int" give "id: Int". An
				// index out of range throws.
				return holder.f[index] + ": " + holder.g[index].a()
			}

			21 -> {
				return "*"
			}

			22 -> {
				val dialog = p1 as j.f_2
				(target as la.c_2).b = dialog
				return Unit
			}

			23 -> {
				val dialog = p1 as j.f_2
				(target as la.d_2).b = dialog
				return Unit
			}

			24 -> {
				val index = (p1 as Number).toInt()
				val tab = ((target as TabHolder).tabLayout as TabLayout).h(index)
				// A null from h(index) is ignored. A tab whose f is null throws before reaching l.
				if (tab != null) {
					val parent = tab.f ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
					parent.l(tab, true)
				}

				return Unit
			}

			25 -> {
				val dialog = p1 as j.f_2
				(target as la.o_2).c = dialog
				return Unit
			}

			26 -> {
				val dialog = p1 as j.f_2
				(target as la.B_2).b = dialog
				return Unit
			}

			27 -> {
				val cursor = p1 as Cursor

				try {
					// Rows with _id 0 are skipped. A later row with the same path overwrites the
					// earlier id. Any exception, including a null path at !!, drops only that row.
					val id = J_2.G(cursor, "_id")
					if (id != 0L) {
						val path = J_2.L(cursor, "_data")
						val ids: HashMap<String, Long> = target as HashMap<String, Long>
						ids.put(path!!, id)
					}
				} catch (e: Exception) {
					// rows that can't be read are skipped
				}

				return Unit
			}

			28 -> {
				val builder = p1 as kc.a_2
				// c must be a B_2 or the cast throws.
				val annotations = (target as ic.a_2).c as B_2
				builder.b = annotations
				return Unit
			}

			else -> {
				// Works like kind 20, but takes the name from e and the value from i(index).
				val index = (p1 as Number).toInt()
				val descriptor = target as mc.b0_2
				return descriptor.e[index] + ": " + descriptor.i(index).a()
			}
		}
	}
}
