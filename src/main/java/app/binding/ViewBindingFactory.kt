/*
 * Turns one Function0 into many small jobs: the kind fixed at construction picks a branch in
 * invoke, and target is cast to the type that branch needs. Most branches inflate a screen or
 * dialog layout with no parent, look up each required child, and build a binding object; missingId
 * stops a build by throwing when any id is absent. Other branches list a directory into
 * FileDirItem objects, run one full focus-invalidation pass over a node tree, create database
 * helpers or a preferences manager, or make small UI updates. A target whose type does not fit its
 * kind fails with ClassCastException at the first cast.
 */
package app.binding

import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.U_2
import app.calllog2.ButtonDialogFragment
import app.calllog2.CallLogFragment
import callbacks.PendingAction
import com.airbnb.lottie.LottieAnimationView
import com.priroro.contact.phonedialer.presentation.features.language.LanguageSelectActivity
import com.priroro.contact.phonedialer.presentation.features.permission.PermissionActivity
import com.priroro.contact.phonedialer.presentation.features.settings.AboutUsActivity
import com.priroro.contact.phonedialer.presentation.features.settings.OtherSettingActivity
import com.priroro.contact.phonedialer.presentation.features.settings.WebActivity
import com.priroro.contact.phonedialer.presentation.features.splash.GetStartedActivity
import com.priroro.contact.phonedialer.presentation.features.splash.OverlayPermissionActivity
import com.demo.aftercall.PreferencesManager
import com.google.android.gms.internal.ads.tc_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.simplemobiletools.commons.views.Breadcrumbs
import com.simplemobiletools.commons.views.LineColorPicker
import commonsres.CommonsLayouts
import cursors.CursorValues
import databinding.BottomDeleteActionBinding
import app.ui.binding2.ButtonTwoTextBinding
import app.ui.binding2.ConfirmationDialogBinding
import app.ui.binding2.DualButtonBinding
import app.ui.binding2.GetStartedBinding
import app.ui.binding2.ImageTextBinding
import app.ui.binding2.LanguageSelectBinding
import app.ui.binding2.LottieRowBinding
import app.ui.binding2.RecentCallBinding
import app.ui.binding2.SwitchRowBinding
import app.ui.binding2.WebBinding
import defaultapp.DefaultContactDialog
import app.calls2.TaggedDelegate
import descriptorhash.DescriptorHashes
import descriptors.ElementDescriptor
import descriptors.PluginDescriptor
import documents.TreeDocument
import extensions.ContextExtensions
import extensions.StorageExtensions
import filelisting.DirectoryLister
import filelisting.ListingCallback
import filelisting.StorageRefresher
import focus.FocusInvalidator
import focus.FocusStatus
import focus.FocusTarget
import focusutils.FocusUtils
import formats.FormatSettings
import information.InformationDialog
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import app.models.FileDirItem
import modifiers.TreeNode
import nodetree.DelegatingTreeNode
import nodetree.NodeTraversal
import paths.PathUtils
import reminder.PreferencesHost
import app.calls.ui.ReminderNewFragment
import reminderdb.ReminderDatabaseHelper
import app.resource.LayoutIds
import app.resource.ViewIds
import app.sqlite.DatabaseHelperHolder
import sqlite.DatabaseOpenHelper
import vectorgraphics.RevisionHolder
import values.ValueHolder
import values.ValueSupplier
import vectors.NodeVector
import viewutil.ChildViews
import app.wrappers.TextInputView
import java.io.File
import java.net.URLDecoder

/** Shared lambda: [kind] selects what [invoke] builds or runs on [target]. */
class ViewBindingFactory(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Creates an instance of kind 11 whose target is the descriptor; settings is accepted but not
     * stored, so invoke never sees it.
     */
    constructor(descriptor: ElementDescriptor, settings: FormatSettings) : this(11, descriptor)

    /** Binds `activity_get_started.xml`. */
    private fun bindGetStarted(): GetStartedBinding {
        // Inflating with a null parent and attachToRoot false returns a detached root, so every
        // lookup below searches only this new tree.
        val view = (target as GetStartedActivity).layoutInflater.inflate(LayoutIds.activity_get_started, null, false)
        // Each lookup uses the same pattern: the nullable cast passes null through to missingId,
        // which throws with the id's resource name, so the binding is built only when every id
        // exists. A view of the wrong class still fails the cast with ClassCastException.
        val animatedCard = ChildViews.find(view, ViewIds.animatedCard) as MaterialCardView? ?: view.missingId(ViewIds.animatedCard)
        val btnDummy = ChildViews.find(view, ViewIds.btnDummy) as MaterialCardView? ?: view.missingId(ViewIds.btnDummy)
        val llBottom = ChildViews.find(view, ViewIds.llBottom) as LinearLayout? ?: view.missingId(ViewIds.llBottom)
        // The root itself must be a RelativeLayout, or this cast throws before the remaining
        // lookups run.
        val root = view as RelativeLayout
        val tvContinue = ChildViews.find(view, ViewIds.tvContinue) as TextView? ?: view.missingId(ViewIds.tvContinue)
        val tvDummyText = ChildViews.find(view, ViewIds.tvDummyText) as TextView? ?: view.missingId(ViewIds.tvDummyText)
        val tvPrivacy = ChildViews.find(view, ViewIds.tv_privacy) as MaterialTextView? ?: view.missingId(ViewIds.tv_privacy)
        val viewPager = ChildViews.find(view, ViewIds.viewPager) as ViewPager2? ?: view.missingId(ViewIds.viewPager)
        // Arguments must follow the binding constructor's order: the root first, then the children
        // in the order shown.
        return GetStartedBinding(root, animatedCard, btnDummy, llBottom, tvContinue, tvDummyText, tvPrivacy, viewPager)
    }

    /** Binds `fragment_information_dialog.xml`. */
    private fun bindInformationDialog(): ButtonTwoTextBinding {
        // Inflates through the dialog's own inflater rather than an activity's, with no parent,
        // for the same detached-root lookups.
        val view = (target as InformationDialog).getInflater().inflate(LayoutIds.fragment_information_dialog, null, false)
        val btnOkay = ChildViews.find(view, ViewIds.btn_okay) as MaterialButton? ?: view.missingId(ViewIds.btn_okay)
        val tvDescription = ChildViews.find(view, ViewIds.tv_description) as MaterialTextView? ?: view.missingId(ViewIds.tv_description)
        val tvTitle = ChildViews.find(view, ViewIds.tv_title) as MaterialTextView? ?: view.missingId(ViewIds.tv_title)
        // The root is cast to ConstraintLayout only here, after all three lookups have passed.
        return ButtonTwoTextBinding(view as ConstraintLayout, btnOkay, tvDescription, tvTitle)
    }

    /** Binds `activity_overlay_permission.xml`. */
    private fun bindOverlayPermission(): LottieRowBinding {
        // Same detached inflation as the other binders, here from the overlay-permission
        // activity's inflater.
        val view = (target as OverlayPermissionActivity).layoutInflater
            .inflate(LayoutIds.activity_overlay_permission, null, false)
        val ivEnableImage = ChildViews.find(view, ViewIds.ivEnableImage) as ImageView? ?: view.missingId(ViewIds.ivEnableImage)
        val root = view as RelativeLayout
        // The animation field is filled from the setOverlayPermissions id, which is why the
        // variable name and the id differ.
        val lottieAnimationView = ChildViews.find(view, ViewIds.setOverlayPermissions) as LottieAnimationView?
            ?: view.missingId(ViewIds.setOverlayPermissions)
        val tvPrivacy = ChildViews.find(view, ViewIds.tv_privacy) as MaterialTextView? ?: view.missingId(ViewIds.tv_privacy)
        // Order matches LottieRowBinding: root, image, animation, privacy text.
        return LottieRowBinding(root, ivEnableImage, lottieAnimationView, tvPrivacy)
    }

    /**
     * Advances the counter by one only when the holder's revision equals the counter's current
     * value. With revision 5 and counter 5 the counter becomes 6; a second call compares 5 with 6
     * and does nothing, so one revision advances the counter at most once.
     */
    private fun advanceRevision(): Any {
        val holder = target as RevisionHolder
        val revision = holder.revision
        val counter = holder.counter
        if (revision == counter.current()) {
            counter.update(counter.current() + 1)
        }
        // Returns Unit so this helper, like the other side-effect kinds, gives invoke a non-null
        // Any result.
        return Unit
    }

    /**
     * Stores in i the left edge of the first child of b, reading it fresh on each call.
     */
    private fun updateBreadcrumbsOffset(): Any {
        val breadcrumbs = target as Breadcrumbs
        // With a first child at left 24 the result is 24; with no children it is 0, so
        // getChildAt(0) is never called on an empty group.
        breadcrumbs.i = if (breadcrumbs.b.childCount > 0) breadcrumbs.b.getChildAt(0).left else 0
        return Unit
    }

    /**
     * Rebuilds the picker's child views from e once, then calls a(c, false) after all children
     * exist.
     */
    private fun populateColors(): Any {
        val picker = target as LineColorPicker
        // a_3 is replaced by the current width only while it is still zero, so a nonzero value set
        // earlier is kept.
        if (picker.a_3 == 0) {
            picker.a_3 = picker.width
        }
        // d is set before any view is removed, so the rebuild runs at most once per picker, and
        // later calls only do the width check above.
        if (!picker.d) {
            picker.d = true
            picker.removeAllViews()
            val inflater = LayoutInflater.from(picker.context)
            // Each entry of e is turned into an Int color and gets its own inflated view.
            // Inflating with the picker as parent but attachToRoot false gives picker layout
            // params, and the explicit addView keeps children in the same order as e.
            for (color in picker.e) {
                val colorValue = color.toInt()
                val colorView = inflater.inflate(CommonsLayouts.empty_image_view, picker, false)
                colorView.setBackgroundColor(colorValue)
                picker.addView(colorView)
            }
            // Runs only inside the one-time rebuild, after the loop, so it always sees the full
            // set of color views.
            picker.a(picker.c, false)
        }
        return Unit
    }

    private fun createReminderDatabase(): Any {
        // Each call builds a new helper for the file cdo_reminder_db.db at version 1 with no
        // cursor factory, using the context returned by the fragment's requireAppContext.
        return ReminderDatabaseHelper((target as ReminderNewFragment).requireAppContext(), "cdo_reminder_db.db", null, 1)
    }

    /**
     * Chooses where the database file lives, builds a DatabaseOpenHelper with the holder's
     * callback and recovery flag, and applies the holder's write-ahead-logging choice before
     * returning it.
     */
    private fun createOpenHelper(): Any {
        val holder = target as DatabaseHelperHolder
        val helper: SQLiteOpenHelper
        // Only a non-null name together with useNoBackupFilesDir moves the file into
        // noBackupFilesDir; for example, name app.db becomes the absolute path of app.db inside
        // that directory. A null name or a false flag passes holder.name through unchanged.
        if (holder.name != null && holder.useNoBackupDirectory) {
            val noBackupFilesDir = holder.context.noBackupFilesDir
            val absolutePath = File(noBackupFilesDir, holder.name).absolutePath
            helper = DatabaseOpenHelper(
                holder.context,
                absolutePath,
                TaggedDelegate(28),
                holder.callback,
                holder.allowDataLossOnRecovery
            )
        } else {
            // Both branches pass the same delegate, callback and allowDataLossOnRecovery, so only
            // the name argument differs between them.
            helper = DatabaseOpenHelper(
                holder.context,
                holder.name,
                TaggedDelegate(28),
                holder.callback,
                holder.allowDataLossOnRecovery
            )
        }
        // setWriteAheadLoggingEnabled is applied before the helper leaves this method, so the
        // setting is in place before this code hands the helper to anyone who opens the database.
        helper.setWriteAheadLoggingEnabled(holder.writeAheadLoggingEnabled)
        return helper
    }

    /**
     * Returns the holder's value as it is, null included; no default is substituted.
     */
    private fun heldValue(): Any? {
        return (target as ValueHolder).value
    }

    /**
     * Each call works out its result again from kind and target and caches nothing, so repeated
     * calls repeat inflation, I/O or traversal.
     */
    override fun invoke(): Any? {
        return when (kind) {
            1 -> {
                // The descriptor and its typeParameters are both passed to
                // DescriptorHashes.hashOf, whose result is returned as is.
                val descriptor = target as PluginDescriptor
                DescriptorHashes.hashOf(descriptor, descriptor.typeParameters)
            }
            2 -> {
                // activity_language_select
                val view = (target as LanguageSelectActivity).layoutInflater
                    .inflate(LayoutIds.activity_language_select, null, false)
                // Same find-or-throw pattern as the private binders; the root is cast to
                // ConstraintLayout after the first three lookups.
                val frameAd = ChildViews.find(view, ViewIds.frame_ad) as FrameLayout? ?: view.missingId(ViewIds.frame_ad)
                val imgBack = ChildViews.find(view, ViewIds.img_back) as AppCompatImageView? ?: view.missingId(ViewIds.img_back)
                val imgCheck = ChildViews.find(view, ViewIds.img_check) as AppCompatImageView? ?: view.missingId(ViewIds.img_check)
                val root = view as ConstraintLayout
                val rvLanguage = ChildViews.find(view, ViewIds.rv_language) as RecyclerView? ?: view.missingId(ViewIds.rv_language)
                val tapToContinueButton = ChildViews.find(view, ViewIds.tapToContinueButton) as AppCompatButton?
                    ?: view.missingId(ViewIds.tapToContinueButton)
                // The toolbar is looked up only so that a missing or wrongly typed toolbar throws;
                // the binding does not keep it.
                ChildViews.find(view, ViewIds.toolbar) as ConstraintLayout? ?: view.missingId(ViewIds.toolbar)
                LanguageSelectBinding(root, frameAd, imgBack, imgCheck, rvLanguage, tapToContinueButton)
            }
            3 -> {
                // Lists the direct children of lister.path and hands the list to callback. Paths
                // that need document access are deferred to the activity, OTG paths are read
                // through a document tree, and all other paths are read through java.io.File with
                // timestamps from MediaStore.
                val lister = target as DirectoryLister
                val path = lister.path
                // Every branch that finishes here calls this callback exactly once, with an empty
                // list when nothing can be read.
                val callback = ListingCallback(lister, 4)
                val activity = lister.activity
                if (StorageExtensions.needsDocumentAccess(activity, path)) {
                    // Nothing is listed here: the path, callback and lister go into a
                    // PendingAction for handleDocumentAccess, and this kind returns without
                    // calling the callback itself.
                    activity.handleDocumentAccess(path, PendingAction(lister, path, callback, 21))
                } else if (StorageExtensions.isOtgPath(activity, path)) {
                    val showHidden = lister.showHidden
                    val items = ArrayList<FileDirItem>()
                    val treeUri = ContextExtensions.getConfig(activity).getOtgTreeUri()
                    // If the stored tree URI cannot be opened, the error is shown and the stored
                    // OTG path, tree URI and partition are set to empty strings, so later listings
                    // do not reuse the failing settings. The null result then leads to an empty
                    // list.
                    val rootDocument: TreeDocument? = try {
                        TreeDocument.fromTree(activity.applicationContext, Uri.parse(treeUri))
                    } catch (e: Exception) {
                        ContextExtensions.showErrorToast(activity, e)
                        ContextExtensions.getConfig(activity).prefs.edit().putString("otg_real_path_2", "").apply()
                        ContextExtensions.getConfig(activity).setOtgTreeUri("")
                        ContextExtensions.getConfig(activity).setOtgPartition("")
                        null
                    }
                    if (rootDocument != null) {
                        var document: TreeDocument = rootDocument
                        // Splitting drops trailing empty parts, so a/b/ gives a and b. The walk
                        // then moves down one matching child per part, starting at the tree root.
                        val parts = path.split("/").dropLastWhile { it.isEmpty() }
                        for (part in parts) {
                            // When the path is the OTG root itself, the loop stops at once and the
                            // root's own children are listed.
                            if (path == ContextExtensions.getOtgPath(activity)) {
                                break
                            }
                            // The otg: prefix and empty parts from doubled slashes do not name
                            // folders, so they are skipped. A part with no matching child leaves
                            // document where it was, and the next part is searched from that same
                            // folder.
                            if (part != "otg:" && part != "") {
                                val child = document.findChild(part)
                                if (child != null) {
                                    document = child
                                }
                            }
                        }
                        val children = document.children()
                        val existing = ArrayList<TreeDocument>()
                        for (child in children) {
                            // Only children that report exists() are kept; the rest are left out
                            // of the result.
                            if (child.exists()) {
                                existing.add(child)
                            }
                        }
                        // Prefix that every child's document URI is expected to start with: the
                        // tree URI, /document/, the partition, and %3A. Cutting it off leaves the
                        // path relative to the partition.
                        val prefix = ContextExtensions.getConfig(activity).getOtgTreeUri() + "/document/" +
                            ContextExtensions.getConfig(activity).getOtgPartition() + "%3A"
                        for (child in existing) {
                            val name = child.getDisplayName()
                            // Children without a display name are always skipped. Names starting
                            // with a dot are skipped unless showHidden is set.
                            if (name == null || !showHidden && name.startsWith(".", false)) {
                                continue
                            }
                            val isDirectory = child.isFolder()
                            val documentUri = child.getDocumentUri().toString()
                            val relativePath = documentUri.substring(prefix.length)
                            // URL decoding turns the relative part back into a plain path. For
                            // example, DCIM%2Fa.jpg becomes DCIM/a.jpg, and the full path is the
                            // OTG path followed by /DCIM/a.jpg.
                            val fullPath = "${ContextExtensions.getOtgPath(activity)}/${URLDecoder.decode(relativePath, "UTF-8")}"
                            // Folders get size 0. Their child count comes from a second children()
                            // call that neither checks exists() nor filters hidden names.
                            val size = if (isDirectory) 0L else child.getSize()
                            val childCount = if (isDirectory) child.children().size else 0
                            val lastModified = child.getModified()
                            items.add(FileDirItem(fullPath, name, isDirectory, childCount, size, lastModified))
                        }
                        callback.invoke(items)
                    } else {
                        // When the tree cannot be opened, the callback still fires, with the empty
                        // list.
                        callback.invoke(items)
                    }
                } else {
                    // First collects MediaStore modification times for direct children, keyed by
                    // full path, and then walks the real directory with File.
                    val lastModifiedByPath = HashMap<String, Long>()
                    val projection = arrayOf("_display_name", "date_modified")
                    val contentUri = MediaStore.Files.getContentUri("external")
                    // With path /root/dir, /root/dir/a.mp3 matches the first pattern and not the
                    // second, so it is kept. /root/dir/x/a.mp3 matches both and is dropped. Rows
                    // without a MIME type are also dropped.
                    val selectionArgs = arrayOf("$path/%", "$path/%/%")
                    // Direct children only; failures leave the map empty and fall back to File.lastModified-less items.
                    try {
                        activity.contentResolver.query(
                            contentUri, projection,
                            "_data LIKE ? AND _data NOT LIKE ? AND mime_type IS NOT NULL", selectionArgs,
                            null
                        )?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                do {
                                    try {
                                        // date_modified is in seconds, so multiplying by 1000
                                        // gives milliseconds; 1000 becomes 1000000. A zero result
                                        // is not stored, and an exception on one row skips only
                                        // that row.
                                        val lastModified = CursorValues.longValue(cursor, "date_modified") * 1000
                                        if (lastModified != 0L) {
                                            val name = CursorValues.stringValue(cursor, "_display_name")
                                            // The key must equal the File's absolutePath for the
                                            // later lookup to find it; a different form of the
                                            // same path gets no timestamp.
                                            lastModifiedByPath["$path/$name"] = lastModified
                                        }
                                    } catch (e: Exception) {
                                    }
                                } while (cursor.moveToNext())
                            }
                        }
                    } catch (e: Exception) {
                    }
                    val items = ArrayList<FileDirItem>()
                    // listFiles returns null when the path is not a readable directory; the
                    // callback then gets the empty list.
                    val files = File(path).listFiles()?.toList()
                    if (files == null) {
                        callback.invoke(items)
                    } else {
                        for (file in files) {
                            // Dot-named entries are skipped unless showHidden is set, the same
                            // rule the OTG branch applies.
                            if (!lister.showHidden) {
                                if (file.name.startsWith('.')) {
                                    continue
                                }
                            }
                            val absolutePath = file.absolutePath
                            val name = PathUtils.filenameOf(absolutePath)
                            val size = file.length()
                            // Removing the entry lets each timestamp be used once. Having a
                            // MediaStore row is taken to mean a file, so isDirectory is false
                            // without asking the file system. Entries without a row get 0 and are
                            // checked with file.isDirectory.
                            var lastModified: Long? = lastModifiedByPath.remove(absolutePath)
                            val isDirectory = if (lastModified != null) false else file.isDirectory
                            if (lastModified == null) {
                                lastModified = 0L
                            }
                            val childCount: Int
                            if (isDirectory) {
                                val showHidden = lister.showHidden
                                val filePath = file.path
                                // Subfolders that need document access are counted through the
                                // document tree, and a URI equal to Uri.EMPTY counts as 0
                                // children.
                                if (StorageExtensions.needsDocumentAccess(activity, filePath)) {
                                    val documentPath = file.path
                                    val documentUri = Uri.parse(StorageExtensions.getDocumentUri(activity, documentPath))
                                    if (documentUri == Uri.EMPTY) {
                                        childCount = 0
                                    } else {
                                        val documentId = StorageExtensions.getDocumentId(activity, documentPath)
                                        childCount = StorageExtensions.countChildren(
                                            activity,
                                            StorageExtensions.getTreeUri(activity, documentPath),
                                            documentUri,
                                            documentId,
                                            showHidden
                                        )
                                    }
                                } else {
                                    // Other subfolders are counted with listFiles, leaving out dot
                                    // names unless showHidden is set; a null listing counts as 0.
                                    val children = file.listFiles()
                                    if (children != null) {
                                        val visible = ArrayList<File>()
                                        for (child in children) {
                                            if (!showHidden) {
                                                if (child.name.startsWith('.')) {
                                                    continue
                                                }
                                            }
                                            visible.add(child)
                                        }
                                        childCount = visible.size
                                    } else {
                                        childCount = 0
                                    }
                                }
                            } else {
                                childCount = 0
                            }
                            // Constructor order is path, name, isDirectory, childCount, size,
                            // lastModified, the same as in the OTG branch.
                            items.add(FileDirItem(absolutePath, name, isDirectory, childCount, size, lastModified))
                        }
                        callback.invoke(items)
                    }
                }
                Unit
            }
            4 -> {
                // Passes the target to StorageRefresher.refresh and returns Unit.
                StorageRefresher.refresh(target as StorageRefresher)
                Unit
            }
            5 -> {
                // Kind bit 0x400 marks nodes that can be focus targets.
                val invalidator = target as FocusInvalidator
                // propertiesNodes is only iterated here and cleared after the loop, so this loop
                // does not change it.
                val iterator = invalidator.propertiesNodes.iterator()
                val targetNodes = invalidator.targetNodes
                while (iterator.hasNext()) {
                    val owner = iterator.next() as TreeNode
                    if (owner.node.isAttached) {
                        // Walks the owner's node and its delegate chains. A FocusTarget is
                        // collected. A delegating node with the bit has its delegate chain
                        // scanned: exactly one delegate with the bit becomes the next node, and
                        // continue skips the pop. A second match pushes the current candidate and
                        // every later match onto pending, and those are then taken back one at a
                        // time with NodeTraversal.pop until it yields null.
                        var node: TreeNode? = owner.node
                        var pending: NodeVector? = null
                        while (node != null) {
                            if (node is FocusTarget) {
                                targetNodes.add(node)
                            } else if ((node.kindSet and 0x400) != 0 && node is DelegatingTreeNode) {
                                var delegate: TreeNode? = node.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x400) != 0) {
                                        if (++count == 1) {
                                            node = delegate
                                        } else {
                                            if (pending == null) {
                                                pending = NodeVector(arrayOfNulls<TreeNode>(16))
                                            }
                                            if (node != null) {
                                                pending.add(node)
                                                node = null
                                            }
                                            pending.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Reached for targets, for nodes without the bit and for chains with
                            // zero or several matches; a null pending ends the walk.
                            node = NodeTraversal.pop(pending)
                        }
                        // Second half for the same owner: its descendants are searched for
                        // targets, and a node detached by now throws.
                        val start = owner.node
                        if (!start.isAttached) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        // The stack starts with the start node's child or, when it has none, with
                        // whatever NodeTraversal.addChildren pushes for it.
                        val stack = NodeVector(arrayOfNulls<TreeNode>(16))
                        val child = start.child
                        if (child == null) {
                            NodeTraversal.addChildren(stack, start)
                        } else {
                            stack.add(child)
                        }
                        while (stack.isNotEmpty()) {
                            var current: TreeNode? = stack.removeAt(stack.size - 1) as TreeNode
                            // When childKindSet lacks the bit, the node's children are pushed and
                            // its own chain is not followed.
                            if ((current!!.childKindSet and 0x400) == 0) {
                                NodeTraversal.addChildren(stack, current)
                                continue
                            }
                            // Otherwise the child chain is followed to the first node carrying the
                            // bit. That node gets the same delegate walk as above, and break ends
                            // the chain there, so nodes further down this chain are not visited
                            // from it.
                            while (current != null) {
                                if ((current.kindSet and 0x400) != 0) {
                                    var nested: NodeVector? = null
                                    while (current != null) {
                                        if (current is FocusTarget) {
                                            targetNodes.add(current)
                                        } else if ((current.kindSet and 0x400) != 0 && current is DelegatingTreeNode) {
                                            var delegate: TreeNode? = current.delegate
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.kindSet and 0x400) != 0) {
                                                    if (++count == 1) {
                                                        current = delegate
                                                    } else {
                                                        if (nested == null) {
                                                            nested = NodeVector(arrayOfNulls<TreeNode>(16))
                                                        }
                                                        if (current != null) {
                                                            nested.add(current)
                                                            current = null
                                                        }
                                                        nested.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        current = NodeTraversal.pop(nested)
                                    }
                                    break
                                }
                                current = current.child
                            }
                        }
                    }
                }
                val propertiesNodes = invalidator.propertiesNodes
                // Cleared only after every owner has been walked, so all targets are collected
                // before any event node is handled.
                propertiesNodes.clear()
                // Holds targets reached from an event node that were also collected above; the
                // final loop refreshes these even when their status did not change.
                val refreshed = LinkedHashSet<FocusTarget>()
                val eventNodes = invalidator.eventNodes
                for (eventNode in eventNodes) {
                    val owner = eventNode as TreeNode
                    // An event node that is no longer attached is told Inactive and gets no walk.
                    if (!owner.node.isAttached) {
                        eventNode.onFocusEvent(FocusStatus.Inactive)
                        continue
                    }
                    var node: TreeNode? = owner.node
                    // Stays true unless the walk reaches a target collected in the first phase.
                    // Such a target is marked refreshed instead, and this node gets no event from
                    // this loop.
                    var requiresUpdate = true
                    var lastTarget: FocusTarget? = null
                    var pending: NodeVector? = null
                    // Becomes true on the second FocusTarget met in either the self walk or the
                    // descendant walk of this event node.
                    var hasMultipleTargets = false
                    while (node != null) {
                        if (node is FocusTarget) {
                            if (lastTarget != null) {
                                hasMultipleTargets = true
                            }
                            if (targetNodes.contains(node)) {
                                refreshed.add(node)
                                requiresUpdate = false
                            }
                            lastTarget = node
                        } else if ((node.kindSet and 0x400) != 0 && node is DelegatingTreeNode) {
                            var delegate: TreeNode? = node.delegate
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x400) != 0) {
                                    if (++count == 1) {
                                        node = delegate
                                    } else {
                                        if (pending == null) {
                                            pending = NodeVector(arrayOfNulls<TreeNode>(16))
                                        }
                                        if (node != null) {
                                            pending.add(node)
                                            node = null
                                        }
                                        pending.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        node = NodeTraversal.pop(pending)
                    }
                    // Same descendant walk as in the first phase, but each target found updates
                    // lastTarget, hasMultipleTargets and refreshed instead of being collected.
                    val start = owner.node
                    if (!start.isAttached) {
                        throw IllegalStateException("visitChildren called on an unattached node")
                    }
                    val stack = NodeVector(arrayOfNulls<TreeNode>(16))
                    val child = start.child
                    if (child == null) {
                        NodeTraversal.addChildren(stack, start)
                    } else {
                        stack.add(child)
                    }
                    while (stack.isNotEmpty()) {
                        var current: TreeNode? = stack.removeAt(stack.size - 1) as TreeNode
                        if ((current!!.childKindSet and 0x400) == 0) {
                            NodeTraversal.addChildren(stack, current)
                            continue
                        }
                        while (current != null) {
                            if ((current.kindSet and 0x400) != 0) {
                                var nested: NodeVector? = null
                                while (current != null) {
                                    if (current is FocusTarget) {
                                        if (lastTarget != null) {
                                            hasMultipleTargets = true
                                        }
                                        if (targetNodes.contains(current)) {
                                            refreshed.add(current)
                                            requiresUpdate = false
                                        }
                                        lastTarget = current
                                    } else if ((current.kindSet and 0x400) != 0 && current is DelegatingTreeNode) {
                                        var delegate: TreeNode? = current.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                if (++count == 1) {
                                                    current = delegate
                                                } else {
                                                    if (nested == null) {
                                                        nested = NodeVector(arrayOfNulls<TreeNode>(16))
                                                    }
                                                    if (current != null) {
                                                        nested.add(current)
                                                        current = null
                                                    }
                                                    nested.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    current = NodeTraversal.pop(nested)
                                }
                                break
                            }
                            current = current.child
                        }
                    }
                    // Status choice: with several targets, FocusUtils.statusOf(eventNode) decides.
                    // With one, that target's current status is used, or Inactive when it is null.
                    // With none, Inactive is sent.
                    if (requiresUpdate) {
                        val status: FocusStatus
                        if (hasMultipleTargets) {
                            status = FocusUtils.statusOf(eventNode)
                        } else if (lastTarget != null) {
                            status = lastTarget.currentStatus() ?: FocusStatus.Inactive
                        } else {
                            status = FocusStatus.Inactive
                        }
                        eventNode.onFocusEvent(status)
                    }
                }
                // Cleared after the loop so every event node is visited once in this pass.
                eventNodes.clear()
                // Detached targets are skipped. For attached ones, the status is read before and
                // after invalidateFocus. Going from Inactive to Active triggers refreshEventNodes;
                // an unchanged status triggers it only if the target is in refreshed.
                for (focusTarget in targetNodes) {
                    if (focusTarget.isAttached) {
                        val previous = focusTarget.currentStatus()
                        focusTarget.invalidateFocus()
                        if (previous == focusTarget.currentStatus() && !refreshed.contains(focusTarget)) {
                            continue
                        }
                        FocusUtils.refreshEventNodes(focusTarget)
                    }
                }
                targetNodes.clear()
                refreshed.clear()
                // Each set was cleared earlier in this pass, so these throw only if an entry was
                // added after its clear while the pass was running.
                if (propertiesNodes.isNotEmpty()) {
                    throw IllegalStateException("Unprocessed FocusProperties nodes")
                }
                if (eventNodes.isNotEmpty()) {
                    throw IllegalStateException("Unprocessed FocusEvent nodes")
                }
                if (targetNodes.isNotEmpty()) {
                    throw IllegalStateException("Unprocessed FocusTarget nodes")
                }
                Unit
            }
            6 -> {
                (target as FocusTarget).refreshFocus()
                Unit
            }
            7 -> {
                val input = target as TextInputView
                // Puts the cursor after the last character; for text abc the selection becomes 3.
                input.setSelection(input.text.toString().length)
                Unit
            }
            8 -> {
                // activity_permission
                val view = (target as PermissionActivity).layoutInflater
                    .inflate(LayoutIds.activity_permission, null, false)
                // Only the button, the notification group and the root go into the binding. All
                // other ids are looked up just so that a missing or wrongly typed view throws.
                val btnGrantPermission = ChildViews.find(view, ViewIds.btn_grant_permission) as MaterialButton?
                    ?: view.missingId(ViewIds.btn_grant_permission)
                ChildViews.find(view, ViewIds.group_call_log) as Group? ?: view.missingId(ViewIds.group_call_log)
                ChildViews.find(view, ViewIds.group_contact) as Group? ?: view.missingId(ViewIds.group_contact)
                val groupNotification = ChildViews.find(view, ViewIds.group_notification) as Group?
                    ?: view.missingId(ViewIds.group_notification)
                ChildViews.find(view, ViewIds.group_overlay) as Group? ?: view.missingId(ViewIds.group_overlay)
                ChildViews.find(view, ViewIds.img_call_log) as AppCompatImageView? ?: view.missingId(ViewIds.img_call_log)
                ChildViews.find(view, ViewIds.img_contact) as AppCompatImageView? ?: view.missingId(ViewIds.img_contact)
                ChildViews.find(view, ViewIds.img_notification) as AppCompatImageView? ?: view.missingId(ViewIds.img_notification)
                ChildViews.find(view, ViewIds.img_overlay) as AppCompatImageView? ?: view.missingId(ViewIds.img_overlay)
                ChildViews.find(view, ViewIds.img_permission) as AppCompatImageView? ?: view.missingId(ViewIds.img_permission)
                ChildViews.find(view, ViewIds.tv_call_log_permission_description) as MaterialTextView?
                    ?: view.missingId(ViewIds.tv_call_log_permission_description)
                ChildViews.find(view, ViewIds.tv_call_log_permission_title) as MaterialTextView?
                    ?: view.missingId(ViewIds.tv_call_log_permission_title)
                ChildViews.find(view, ViewIds.tv_contact_permission_description) as MaterialTextView?
                    ?: view.missingId(ViewIds.tv_contact_permission_description)
                ChildViews.find(view, ViewIds.tv_contact_permission_title) as MaterialTextView?
                    ?: view.missingId(ViewIds.tv_contact_permission_title)
                ChildViews.find(view, ViewIds.tv_notification_permission_description) as MaterialTextView?
                    ?: view.missingId(ViewIds.tv_notification_permission_description)
                ChildViews.find(view, ViewIds.tv_notification_permission_title) as MaterialTextView?
                    ?: view.missingId(ViewIds.tv_notification_permission_title)
                ChildViews.find(view, ViewIds.tv_overlay_permission_description) as MaterialTextView?
                    ?: view.missingId(ViewIds.tv_overlay_permission_description)
                ChildViews.find(view, ViewIds.tv_overlay_permission_title) as MaterialTextView?
                    ?: view.missingId(ViewIds.tv_overlay_permission_title)
                ChildViews.find(view, ViewIds.tv_permission_description) as MaterialTextView?
                    ?: view.missingId(ViewIds.tv_permission_description)
                ChildViews.find(view, ViewIds.tv_permission_title) as MaterialTextView?
                    ?: view.missingId(ViewIds.tv_permission_title)
                BottomDeleteActionBinding(view as ConstraintLayout, btnGrantPermission, groupNotification)
            }
            9 -> {
                // default_contact_app_dialog
                val view = (target as DefaultContactDialog).getInflater()
                    .inflate(LayoutIds.default_contact_app_dialog, null, false)
                // The divider is kept as a plain View, so any view class passes; only its presence
                // is required.
                val bottomVerticalDivider: View = ChildViews.find(view, ViewIds.bottom_vertical_divider)
                    ?: view.missingId(ViewIds.bottom_vertical_divider)
                val btnCancel = ChildViews.find(view, ViewIds.btn_cancel) as MaterialButton? ?: view.missingId(ViewIds.btn_cancel)
                val btnSetAsDefault = ChildViews.find(view, ViewIds.btn_set_as_default) as MaterialButton?
                    ?: view.missingId(ViewIds.btn_set_as_default)
                // The icon and title must exist but are not kept in the binding.
                ChildViews.find(view, ViewIds.img_app_icon) as ShapeableImageView? ?: view.missingId(ViewIds.img_app_icon)
                ChildViews.find(view, ViewIds.title) as MaterialTextView? ?: view.missingId(ViewIds.title)
                DualButtonBinding(view as ConstraintLayout, bottomVerticalDivider, btnCancel, btnSetAsDefault)
            }
            10 -> (target as U_2).e()
            11 -> {
                val descriptor = target as ElementDescriptor
                val count = descriptor.elementCount()
                val names = arrayOfNulls<String>(count)
                if (count > 0) {
                    descriptor.elementName(0)
                    throw NullPointerException()
                }
                names
            }
            12 -> {
                // fragment_confirmation_dialog
                val view = (target as ButtonDialogFragment).getInflater()
                    .inflate(LayoutIds.fragment_confirmation_dialog, null, false)
                // The confirmation button, close icon, description and title must all exist before
                // the binding is built.
                val btnConfirmation = ChildViews.find(view, ViewIds.btn_confirmation) as MaterialButton?
                    ?: view.missingId(ViewIds.btn_confirmation)
                val imgClose = ChildViews.find(view, ViewIds.img_close) as AppCompatImageView? ?: view.missingId(ViewIds.img_close)
                val tvDescription = ChildViews.find(view, ViewIds.tv_description) as MaterialTextView?
                    ?: view.missingId(ViewIds.tv_description)
                val tvTitle = ChildViews.find(view, ViewIds.tv_title) as MaterialTextView? ?: view.missingId(ViewIds.tv_title)
                ConfirmationDialogBinding(view as ConstraintLayout, btnConfirmation, imgClose, tvDescription, tvTitle)
            }
            14 -> {
                // fragment_recent_call
                val view = (target as CallLogFragment).getInflater().inflate(LayoutIds.fragment_recent_call, null, false)
                val bottomOptions = ChildViews.find(view, ViewIds.bottom_options) as BottomNavigationView?
                    ?: view.missingId(ViewIds.bottom_options)
                // Kept as a plain View and not placed in the binding directly.
                val clNoData: View = ChildViews.find(view, ViewIds.cl_no_data) ?: view.missingId(ViewIds.cl_no_data)
                // The view is passed through tc_2.g, and that result, not the view, fills the
                // binding's no-data slot.
                val noData = tc_2.g(clNoData)
                val imgCloseSelection = ChildViews.find(view, ViewIds.img_close_selection) as AppCompatImageView?
                    ?: view.missingId(ViewIds.img_close_selection)
                val imgSelectionStatus = ChildViews.find(view, ViewIds.img_selection_status) as AppCompatImageView?
                    ?: view.missingId(ViewIds.img_selection_status)
                val llCallLogSelection = ChildViews.find(view, ViewIds.ll_call_log_selection) as ConstraintLayout?
                    ?: view.missingId(ViewIds.ll_call_log_selection)
                val pbDataProgress = ChildViews.find(view, ViewIds.pbDataProgress) as ProgressBar?
                    ?: view.missingId(ViewIds.pbDataProgress)
                val rvCallLog = ChildViews.find(view, ViewIds.rv_call_log) as RecyclerView? ?: view.missingId(ViewIds.rv_call_log)
                val tvSelectionCount = ChildViews.find(view, ViewIds.tv_selection_count) as MaterialTextView?
                    ?: view.missingId(ViewIds.tv_selection_count)
                // The root must be a ConstraintLayout; the other arguments follow the binding's
                // order.
                RecentCallBinding(
                    view as ConstraintLayout, bottomOptions, noData, imgCloseSelection,
                    imgSelectionStatus, llCallLogSelection, pbDataProgress, rvCallLog, tvSelectionCount
                )
            }
            // Kinds 19 to 28 call the private helpers above. Any unlisted kind, including 0, 13
            // and 15 to 18, falls to the ValueSupplier branch.
            19 -> bindGetStarted()
            20 -> bindInformationDialog()
            21 -> bindOverlayPermission()
            22 -> advanceRevision()
            23 -> updateBreadcrumbsOffset()
            24 -> populateColors()
            // Each call builds a new PreferencesManager from the host's getAppContext result.
            25 -> PreferencesManager((target as PreferencesHost).getAppContext())
            26 -> createReminderDatabase()
            27 -> createOpenHelper()
            28 -> heldValue()
            else -> (target as ValueSupplier).supply()
        }
    }
}

/**
 * The return type Nothing lets each `?:` in the binders keep the found view typed as non-null.
 */
private fun View.missingId(@IdRes id: Int): Nothing {
    // getResourceName itself throws Resources.NotFoundException for an id that is not a resource,
    // so that exception replaces this message.
    val resourceName = getResources().getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
}
