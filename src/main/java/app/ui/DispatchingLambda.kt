/*
 * Packs many unrelated two-argument callbacks into one Function2 whose behavior is fixed when it
 * is built. Each instance stores a case number and two captured values, and invoke casts p1, p2
 * and those values to the types that case expects. Most cases take a W.o_2 composer and an int of
 * flags, and either skip through S() or emit UI. Case 9 binds a file or folder row with a size
 * label and an icon load, case 8 styles a text view, and the default case adds a range of
 * blocked-number ids to a set. The stored values are vals, so one instance always runs the same
 * case with the same captures.
 */
package app.ui

import B0.D_2
import B0.J_2
import B0.T_2
import B0.c0_2
import B0.u0_2
import B0.y0_2
import B0.z_2
import D0.E0_2
import E.P0_2
import E.W0_2
import E0.B1_2
import U.p1_2
import W.X0_2
import actionmenu.ActionItem
import app.ui.ActionLambda
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.adapters.ClickCallback2
import app.models.ContributorSection
import app.contacts2.CollectionUtils
import app.extensions.config
import app.extensions.getRestrictedPathUri
import app.extensions.isPathOnDevice
import app.extensions.isRestrictedPath
import app.extensions.launchViewIntent
import app.models.BlockedNumber
import app.models.ContributorItem
import app.models.FileDirItem
import app.models.LabelItem
import app.resources2.R
import app.screens.LicenseScreen
import app.views.ViewHolder
import com.simplemobiletools.commons.activities.LicenseActivity
import com.simplemobiletools.commons.views.MyTextView
import java.io.File
import java.text.DecimalFormat
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.log10
import kotlin.math.pow

/**
 * Two-argument lambdas merged into one class; [caseId] selects the body that runs.
 */
class DispatchingLambda : Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke. Values 0 through 15 each have their own body, and any other
     * value runs the default branch, which merges a blocked-number range.
     */
    @JvmField
    val caseId: Int

    /**
     * arg1 and arg2 hold the captured values. Their real types differ per case and are recovered
     * only by the casts in invoke, so a constructor call must pass them in the order its case
     * reads them; for example, case 14 reads the ContributorItem from arg1 and the Kb.b_2 from
     * arg2.
     */
    @JvmField
    val arg1: Any?

    @JvmField
    val arg2: Any?

    constructor(onClick: Kb.b_2, ignored: Int, color: o0.x_2?) {
        // Fixes the case to 12, and the Int parameter is not stored. color may be null, in which
        // case branch 12 reads the color through the composer instead.
        this.caseId = 12
        this.arg1 = onClick
        this.arg2 = color
    }

    /**
     * Every branch returns Unit except case 1, which returns true, and case 5, which returns the
     * T_2 produced by the captured measure policy. A mismatch between the stored values and a
     * case's casts throws ClassCastException only when invoke runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            0 -> {
                val composer = p1 as W.o_2
                // The flags are masked with 11. Only when that leaves 2 and C() returns true does
                // the branch call S() and emit nothing; otherwise the body runs. The same guard
                // opens cases 4, 7 and 10 through 15.
                if (((p2 as Number).toInt() and 11) == 2 && (composer as W.t_2).C()) {
                    composer.S()
                } else {
                    // The boolean is read from the state holder on every call and passed to both
                    // b0 and g. The content lambda in arg2 runs only while it is true; otherwise o
                    // receives g's result. Both paths close with w().
                    val currentBool = (arg1 as D_2).f.value as Boolean
                    val composerImpl = composer as W.t_2
                    composerImpl.b0(currentBool)
                    val activeChanged = composerImpl.g(currentBool)
                    if (currentBool) {
                        val content = arg2 as Function2<Any?, Any?, Any?>
                        content.invoke(composerImpl, 0)
                    } else {
                        composerImpl.o(activeChanged)
                    }
                    composerImpl.w()
                }
                return Unit
            }

            1 -> {
                // The two values are swapped when the task is built: the second one is passed to
                // P0_2 before the first.
                val firstValue = (p1 as Number).toFloat()
                val secondValue = (p2 as Number).toFloat()
                val task = P0_2(arg2 as W0_2, secondValue, firstValue, null)
                // Hands the task to Xb.H_2.t with arg1 and the flag 3, then reports true once t
                // returns.
                Xb.H_2.t(arg1 as Xb.E_2, null, null, task, 3)
                return true
            }

            2 -> {
                // The change goes to z0.g_2.a together with arg1 before a() is called on it. The
                // drag amount from p2 is written into the shared LongRef last, so the holder of
                // that ref sees the latest amount after each call.
                val change = p1 as y0.r_2
                val dragAmount = (p2 as n0.e_2).a
                z0.g_2.a(arg1 as z0.f_2, change)
                change.a()
                (arg2 as Ref.LongRef).element = dragAmount
                return Unit
            }

            3 -> {
                val primaryValue = (p1 as Number).toFloat()
                val previous = arg1 as Ref.FloatRef
                val oldVal = previous.element
                // The FloatRef keeps the last value, and a in arg2 receives only the delta from
                // it; the result is added back. Example: with 10 stored and 30 arriving, a gets
                // 20, and the ref becomes 10 plus whatever a returns.
                previous.element = (arg2 as F.f0_2).a(primaryValue - oldVal) + oldVal
                return Unit
            }

            4 -> {
                val composerState = p1 as W.o_2
                if (((p2 as Number).toInt() and 11) == 2 && (composerState as W.t_2).C()) {
                    composerState.S()
                } else {
                    val contentFactory = arg1 as J.y_2
                    // The item provider is fetched fresh from the factory's b on each call, so the
                    // index cached in arg2 may be stale against it.
                    val itemProvider = contentFactory.b.invoke() as I.l
                    val cachedContent = arg2 as J.x_2
                    var currentIndex = cachedContent.c
                    val itemCount = itemProvider.c()
                    val key = cachedContent.a
                    // The cached index c is reused only while it is in range and the provider's
                    // key at it still matches; otherwise the key is looked up again. Example: a
                    // cached 5 with 3 items forces a lookup. A result of -1 leaves c as it was but
                    // marks the item absent.
                    if (currentIndex >= itemCount || itemProvider.d(currentIndex) != key) {
                        currentIndex = itemProvider.d.b(key)
                        if (currentIndex != -1) {
                            cachedContent.c = currentIndex
                        }
                    }
                    // hasItem chooses between emitting the item through o7.v0_2.d and passing g's
                    // result to o. Both paths then close with w().
                    val hasItem = currentIndex != -1
                    val composerImpl = composerState as W.t_2
                    composerImpl.b0(hasItem)
                    val activeChanged = composerImpl.g(hasItem)
                    if (hasItem) {
                        o7.v0_2.d(itemProvider, contentFactory.a, currentIndex, cachedContent.a, composerImpl, 0)
                    } else {
                        composerImpl.o(activeChanged)
                    }
                    composerImpl.w()
                    // Runs after w(), keyed by the item key, with a J_2 built around the cached
                    // content.
                    W.e_2.c(key, J_2(21, cachedContent), composerImpl)
                }
                return Unit
            }

            5 -> {
                val measureScope = p1 as y0_2
                // The packed constraints value is unwrapped from p2 and rewrapped in a new W0.b_2.
                // The measure policy in arg2 then receives a J.D_2 built from the factory and the
                // measure scope, not the scope itself.
                val constraints = (p2 as W0.b_2).a
                val contentFactory = arg1 as J.y_2
                val layoutScope = J.D_2(contentFactory, measureScope)
                val measurePolicy = arg2 as Function2<Any?, Any?, Any?>
                return measurePolicy.invoke(layoutScope, W0.b_2(constraints)) as T_2
            }

            6 -> {
                val composer = p1 as W.o_2
                // Unlike its neighbours, this case masks the flags with 3. In the non-skip path,
                // the function held by arg1 is invoked with arg2, the composer and 0.
                if ((3 and (p2 as Number).toInt()) == 2 && (composer as W.t_2).C()) {
                    composer.S()
                } else {
                    (arg1 as W.g0_2).a.invoke(arg2, composer, 0)
                }
                return Unit
            }

            7 -> {
                val composer = p1 as W.o_2
                if (((p2 as Number).toInt() and 11) == 2 && (composer as W.t_2).C()) {
                    composer.S()
                } else {
                    val impl = composer as W.t_2
                    // Z and s(false) bracket the lookup of a stored value. N() returns what the
                    // composer holds, and a new activity::finish reference is stored through i0
                    // only when f reports the activity changed or the slot holds the W.n_2.b
                    // marker.
                    impl.Z(1157296644)
                    val activity = arg1 as LicenseActivity
                    val changed = impl.f(activity)
                    var remembered = impl.N()
                    if (changed || remembered === W.n_2.b) {
                        remembered = activity::finish
                        impl.i0(remembered)
                    }
                    impl.s(false)
                    val goBack = remembered as Function0<*>
                    val activity1 = arg1 as LicenseActivity
                    // LicenseScreen gets the stored finish callback, the list in arg2 and
                    // launchViewIntent bound to the same activity.
                    LicenseScreen(goBack, arg2 as Ub.b_2, activity1::launchViewIntent, impl, 48)
                }
                return Unit
            }

            8 -> {
                val itemView = p1 as View
                // p1 is cast straight to MyTextView, so the view passed in must be of that class.
                val textView = itemView as MyTextView
                val adapter = arg1 as ClickCallback2
                textView.text = arg2 as String
                // Color and size are read from the ClickCallback2 in arg1 at bind time, so a
                // change there shows on the next bind.
                textView.setTextColor(adapter.textColor)
                textView.setTextSize(0, adapter.fontSize)
                return Unit
            }

            9 -> {
                val itemView = p1 as View
                val viewHolder = ViewHolder.bindListItem(itemView)
                val contributorSection = arg1 as ContributorSection
                val fileDirItem = arg2 as FileDirItem
                val name = fileDirItem.name
                val nameText = viewHolder.itemName as MyTextView
                nameText.text = name
                val textColor = contributorSection.textColor
                nameText.setTextColor(textColor)
                val textSize = contributorSection.fontSize
                nameText.setTextSize(0, textSize)
                val descriptionText = viewHolder.itemDetails as MyTextView
                descriptionText.setTextColor(textColor)
                descriptionText.setTextSize(0, textSize)
                val activity = contributorSection.activity
                val iconView = viewHolder.itemIcon as ImageView
                // Folders show the folder drawable and a plural count string, with children used
                // as both the quantity and the format argument. Files get a size label, an
                // extension-based icon fallback and an image load.
                if (fileDirItem.isDirectory) {
                    iconView.setImageDrawable(contributorSection.folderDrawable)
                    val resources = activity.resources
                    val children = fileDirItem.children
                    descriptionText.text = resources.getQuantityString(R.plurals.items, children, children)
                } else {
                    val fileSize = fileDirItem.size
                    // Sizes of 0 or less go straight to "0 B", since log10 of such input is not
                    // finite. Otherwise the unit index is the truncated log base 1024. Example:
                    // 1536 bytes gives about 1.06, so index 1, and 1536/1024 formats as "1.5",
                    // which is passed with a space and "kB" to W.p_2.A.
                    val humanReadable = if (fileSize <= 0L) {
                        "0 B"
                    } else {
                        val units = arrayOf("B", "kB", "MB", "GB", "TB")
                        val sizeInBytes = fileSize.toDouble()
                        val unitIndex = (log10(sizeInBytes) / log10(1024.0)).toInt()
                        val sizeText = DecimalFormat("#,##0.#").format(sizeInBytes / 1024.0.pow(unitIndex))
                        W.p_2.A(sizeText, " ", units[unitIndex])
                    }
                    descriptionText.text = humanReadable
                    val fileDrawables = contributorSection.fileDrawables
                    val dotIndex = name.lastIndexOf(".")
                    // The extension is the text after the last dot, or the whole name when there
                    // is none. Example: "photo.JPG" yields "jpg" after lowercasing with the
                    // default locale. That key is looked up in fileDrawables, and a miss falls
                    // back to the section's fileDrawable.
                    val extension = if (dotIndex == -1) name else name.substring(1 + dotIndex, name.length)
                    val lowercaseExt = extension.lowercase(Locale.getDefault())
                    val drawableSelection = fileDrawables[lowercaseExt] ?: contributorSection.fileDrawable
                    val imageFallback = drawableSelection as Drawable
                    val lastModified = fileDirItem.modified
                    val path = fileDirItem.path
                    // A modified value of 1 or less is replaced by the file's timestamp read from
                    // disk.
                    val modified = if (lastModified <= 1L) File(path).lastModified() else lastModified
                    // The key joins path, modification time and size, for example
                    // "/d/a.png-500-2048", so a change in any of the three yields a different key
                    // for K3.d_2.
                    val cacheKey = "$path-$modified-$fileSize"
                    val options = ((((H3.f_2().r(K3.d_2(cacheKey)) as H3.f_2)
                        .e(r3.o_2.RESOURCE) as H3.f_2)
                        .b() as H3.f_2)
                        .g(imageFallback)) as H3.f_2
                    // The load model starts as the path string. For .apk names it becomes the icon
                    // loaded from the package archive, after sourceDir and publicSourceDir are
                    // pointed at the file. It stays the path when the archive info is null.
                    var model: Any = path
                    if (name.endsWith(".apk", true)) {
                        val itemLayout = viewHolder.root as RelativeLayout
                        val archiveInfo = itemLayout.context.packageManager.getPackageArchiveInfo(path, 1)
                        if (archiveInfo != null) {
                            val appInfo = archiveInfo.applicationInfo!!
                            appInfo.sourceDir = path
                            appInfo.publicSourceDir = path
                            model = appInfo.loadIcon(itemLayout.context.packageManager)
                        }
                    }
                    // No load starts once the activity is destroyed or finishing; the row keeps
                    // its new text, but the icon view is left untouched.
                    val hostIsAlive = !activity.isDestroyed && !activity.isFinishing
                    if (hostIsAlive) {
                        // Restricted paths switch to the activity's URI for them. The device
                        // branch applies only when a device is connected and the model is still a
                        // String, so an apk icon model is never rewritten.
                        if (activity.isRestrictedPath(path)) {
                            model = activity.getRestrictedPathUri(path)
                        } else if (contributorSection.hasDeviceConnected && model is String) {
                            val modelPath = model
                            if (activity.isPathOnDevice(modelPath)) {
                                val treeUri = activity.config.treeUri
                                val partition = activity.config.partition
                                // The root path prefix is cut off and slashes are escaped.
                                // Example: with rootPath "/r" and path "/r/a/b.txt", the model
                                // becomes treeUri + "/document/" + partition + "%3A" +
                                // "%2Fa%2Fb.txt".
                                val relativePath = modelPath.substring(activity.config.rootPath.length)
                                model = treeUri + "/document/" + partition + "%3A" + relativePath.replace("/", "%2F")
                            }
                        }
                        // The GIF check uses the model's string form. GIFs load as Bitmap with
                        // n_2.k and the shared options. Everything else loads as Drawable with a
                        // P2.f_2(9) transition and the y3.g_2 and y3.A_2(cornerRadius) transforms.
                        if (model.toString().endsWith(".gif", true)) {
                            com.bumptech.glide.b_2.b(activity).c(activity).k(Bitmap::class.java)
                                .a(com.bumptech.glide.n_2.k).F(model).a(options).E(iconView)
                        } else {
                            val glideLoad = com.bumptech.glide.b_2.b(activity).c(activity)
                                .k(Drawable::class.java).F(model)
                            val transitionOptions = A3.d_2()
                            transitionOptions.a = P2.f_2(9)
                            val applyOptions = glideLoad.G(transitionOptions).a(options)
                            val centerCrop = y3.g_2()
                            val cornerRadius = contributorSection.cornerRadius
                            val transforms = arrayOf<p3.o_2>(centerCrop, y3.A_2(cornerRadius))
                            (applyOptions.v(p3.h_2(*transforms), true) as com.bumptech.glide.k).E(iconView)
                        }
                    }
                }
                return Unit
            }

            10 -> {
                val composer = p1 as W.o_2
                if (((p2 as Number).toInt() and 11) == 2 && (composer as W.t_2).C()) {
                    composer.S()
                } else {
                    val semanticsModifier = I0.p_2.a(i0.p_2.Companion, a1.k.INSTANCE)
                    val popupLayout = arg1 as a1.t_2
                    val sizeCallback = a1.g_2(popupLayout, 1)
                    val inspectorInfo = B1_2.a
                    val sizedModifier = semanticsModifier.d(c0_2(sizeCallback, inspectorInfo))
                    // When popupLayout cannot calculate its position, alpha 0 is applied through
                    // a_2.b; otherwise the sized modifier is used unchanged.
                    val alphaValue = if (popupLayout.canCalculatePosition) 1.0f else 0.0f
                    val graphicsModifier = if (alphaValue != 1.0f) {
                        androidx.compose.ui.graphics.a_2.b(sizedModifier, 0.0f, 0.0f, alphaValue, null, true, 126971)
                    } else {
                        sizedModifier
                    }
                    val contentState = arg2 as W.l0_2
                    // The content is obtained through e0.b_2.b from a z_2 around the state in
                    // arg2. It is invoked with 6 only after the layout node below is set up.
                    val content = e0.b_2.b(composer, 606497925, z_2(9, contentState))
                    val composerImpl = composer as W.t_2
                    composerImpl.Z(1406149896)
                    val measurePolicy = a1.m_2.INSTANCE
                    composerImpl.Z(-1323940314)
                    val compoundKeyHash = composerImpl.P
                    val localValueMap = composerImpl.m()
                    val factory = D0.n_2.b
                    val materialized = u0_2.g(graphicsModifier)
                    // The value held in a must be a W.f_2; if it is not, W.e_2.z() is called and a
                    // NullPointerException is thrown.
                    if (composerImpl.a !is W.f_2) {
                        W.e_2.z()
                        throw NullPointerException()
                    }
                    composerImpl.c0()
                    // When O is set, a node is created from the factory; otherwise l0() is called.
                    // The measure policy and local values are then written in both paths.
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.l0()
                    }
                    W.e_2.K(D0.n_2.f, composerImpl, measurePolicy)
                    W.e_2.K(D0.n_2.e, composerImpl, localValueMap)
                    val setHash = D0.n_2.g
                    // The compound key hash is written only when O is set or the stored value
                    // differs from it.
                    if (composerImpl.O || composerImpl.N() != compoundKeyHash) {
                        A.p_2.y(compoundKeyHash, composerImpl, compoundKeyHash, setHash)
                    }
                    A.p_2.z(0, materialized, X0_2(composerImpl), composerImpl, 2058660585)
                    content.invoke(composerImpl, 6)
                    // The four closing calls follow the content in this fixed order, with s(true)
                    // the only one passing true.
                    composerImpl.s(false)
                    composerImpl.s(true)
                    composerImpl.s(false)
                    composerImpl.s(false)
                }
                return Unit
            }

            11 -> {
                val composer = p1 as W.o_2
                if (((p2 as Number).toInt() and 11) == 2 && (composer as W.t_2).C()) {
                    composer.S()
                } else {
                    val item = arg1 as ActionItem
                    // The icon comes from the ActionItem, and the String in arg2 is passed as the
                    // second argument of U.r0_2.b.
                    U.r0_2.b(item.icon, arg2 as String, null, 0L, composer, 0, 12)
                }
                return Unit
            }

            12 -> {
                val composerState = p1 as W.o_2
                if (((p2 as Number).toInt() and 11) == 2 && (composerState as W.t_2).C()) {
                    composerState.S()
                } else {
                    val composerImpl = composerState as W.t_2
                    composerImpl.Z(1157296644)
                    val clickCallback = arg1 as Kb.b_2
                    // The E0_2 wrapper around the callback is rebuilt only when f reports the
                    // callback changed or the slot holds the W.n_2.b marker; otherwise the stored
                    // wrapper is reused.
                    val changedFlag = composerImpl.f(clickCallback)
                    var rememberedLambda = composerImpl.N()
                    if (changedFlag || rememberedLambda === W.n_2.b) {
                        rememberedLambda = E0_2(1, clickCallback)
                        composerImpl.i0(rememberedLambda)
                    }
                    composerImpl.s(false)
                    val clickable = rememberedLambda as Function0<*>
                    composerImpl.Z(-853315012)
                    // A null arg2 makes the branch read the color through k(U.f0_2.a). In both
                    // paths only the a value of the o0.x_2 is passed on.
                    val customColor = arg2 as o0.x_2?
                    val colorValue = if (customColor == null) {
                        (composerImpl.k(U.f0_2.a) as o0.x_2).a
                    } else {
                        customColor.a
                    }
                    composerImpl.s(false)
                    // The button always gets ActionLambda.iconContent as its content and null for
                    // its second and third arguments.
                    CollectionUtils.actionButton(
                        clickable,
                        null,
                        null,
                        colorValue,
                        ActionLambda.iconContent,
                        composerImpl,
                        24576
                    )
                }
                return Unit
            }

            13 -> {
                val composerI = p1 as W.o_2
                if (((p2 as Number).toInt() and 11) == 2 && (composerI as W.t_2).C()) {
                    composerI.S()
                } else {
                    val item = arg1 as LabelItem
                    // The title is resolved from titleId through c_2.r0 with this composer. The
                    // modifier passed on is fillModifier combined with the i0.p_2 in arg2.
                    val text = com.bumptech.glide.c_2.r0(item.titleId, composerI)
                    val modifierCompanion = i0.p_2.Companion
                    val fillModifier = androidx.compose.foundation.layout.c_2.a
                    modifierCompanion.d(fillModifier)
                    val combined = fillModifier.d(arg2 as i0.p_2)
                    p1_2.b(
                        text,
                        combined,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerI,
                        0,
                        0,
                        131068
                    )
                }
                return Unit
            }

            14 -> {
                val composer = p1 as W.o_2
                if (((p2 as Number).toInt() and 11) == 2 && (composer as W.t_2).C()) {
                    composer.S()
                } else {
                    val contributorItem = arg1 as ContributorItem
                    val itemText = com.bumptech.glide.c_2.r0(contributorItem.titleId, composer)
                    val modifierCompanion = i0.p_2.Companion
                    val composerImpl = composer as W.t_2
                    composerImpl.Z(511388516)
                    val onClick = arg2 as Kb.b_2
                    // Kotlin's or on Booleans does not short-circuit, so f runs for both the
                    // callback and the item on every pass. The D.g_2 lambda is rebuilt when either
                    // one changed.
                    val anyChanged = composerImpl.f(onClick) or composerImpl.f(contributorItem)
                    var keyValue = composerImpl.N()
                    if (anyChanged || keyValue === W.n_2.b) {
                        keyValue = D.g_2(onClick, 20, contributorItem)
                        composerImpl.i0(keyValue)
                    }
                    composerImpl.s(false)
                    val click =
                        androidx.compose.foundation.a_2.c(modifierCompanion, false, keyValue as Function0<*>, 7)
                    p1_2.b(
                        itemText,
                        click,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerImpl,
                        0,
                        0,
                        131068
                    )
                }
                return Unit
            }

            15 -> {
                val composer = p1 as W.o_2
                if (((p2 as Number).toInt() and 11) == 2 && (composer as W.t_2).C()) {
                    composer.S()
                } else {
                    val item = arg1 as BlockedNumber
                    val numberText = item.label.toString()
                    // The blocked number's label is shown via toString, with b_2.f applied to the
                    // modifier from arg2 using 8 and 2.
                    val paddingModifier = androidx.compose.foundation.layout.b_2.f(arg2 as i0.p_2, 8, 2)
                    p1_2.b(
                        numberText,
                        paddingModifier,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131068
                    )
                }
                return Unit
            }

            else -> {
                val blockedFirst = p1 as BlockedNumber
                val blockedSecond = p2 as BlockedNumber
                val blockedList = arg1 as Ub.b_2
                // Both blocked numbers are located in the list in arg1. A missing one gives -1 and
                // is dropped, and if neither is found the state is left unchanged.
                val firstIndex = blockedList.indexOf(blockedFirst)
                val secondIndex = blockedList.indexOf(blockedSecond)
                val indexPairList = arrayOfNulls<Int>(2)
                indexPairList[0] = firstIndex
                indexPairList[1] = secondIndex
                val validIndexes = indexPairList.filterNotNull().filter { it != -1 }
                if (validIndexes.isEmpty()) {
                    return Unit
                }
                val mutableState = arg2 as W.l0_2
                val selectedIds = mutableState.value as Set<Long>
                // Every item between the two positions, inclusive, is added regardless of argument
                // order. Example: in A, B, C, D with p1 = D and p2 = B, the indexes are 3 and 1,
                // so subList(1, 4) gives B, C, D and their ids are added. When only one number is
                // found, just its id is added.
                val minIndex = validIndexes.minOrNull()!!
                val maxIndex = validIndexes.maxOrNull()!!
                val blockedSubList = blockedList.subList(minIndex, maxIndex + 1)
                val idList = blockedSubList.map { numberToBlock -> (numberToBlock as BlockedNumber).id }
                // A new set is assigned instead of changing the old one, so the state holder
                // receives a fresh value. Ids already selected stay present once.
                mutableState.value = selectedIds + idList
                return Unit
            }
        }
    }

    /**
     * The general constructor takes caseId between the two captured values, unlike the field
     * order.
     */
    constructor(arg1: Any?, caseId: Int, arg2: Any?) {
        this.caseId = caseId
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Fixes the case to 14; the Int parameter is not stored.
     */
    constructor(item: ContributorItem, onClick: Kb.b_2, ignored: Int) {
        this.caseId = 14
        this.arg1 = item
        this.arg2 = onClick
    }
}
