package app.binding

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.resource.LayoutIds
import app.resource.ViewIds
import app.ui.binding2.ImageTextBinding
import app.ui.binding2.SwitchRowBinding
import app.ui.binding2.WebBinding
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.priroro.contact.phonedialer.presentation.features.settings.AboutUsActivity
import com.priroro.contact.phonedialer.presentation.features.settings.OtherSettingActivity
import com.priroro.contact.phonedialer.presentation.features.settings.WebActivity

/** The settings pages' bindings, moved out of the merged ViewBindingFactory (its kinds 16 to 18). */
class SettingsPageBindings(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            16 -> {
                // activity_about_us
                val view = (target as AboutUsActivity).layoutInflater.inflate(LayoutIds.activity_about_us, null, false)
                ViewBindings.findChildViewById<View>(view, ViewIds.img_app_icon) as AppCompatImageView? ?: view.missingId(ViewIds.img_app_icon)
                val imgBack = ViewBindings.findChildViewById<View>(view, ViewIds.img_back) as AppCompatImageView? ?: view.missingId(ViewIds.img_back)
                val root = view as ConstraintLayout
                ViewBindings.findChildViewById<View>(view, ViewIds.toolbar) as ConstraintLayout? ?: view.missingId(ViewIds.toolbar)
                ViewBindings.findChildViewById<View>(view, ViewIds.tv_app_name) as MaterialTextView? ?: view.missingId(ViewIds.tv_app_name)
                ViewBindings.findChildViewById<View>(view, ViewIds.tv_description) as MaterialTextView? ?: view.missingId(ViewIds.tv_description)
                val tvVersionName = ViewBindings.findChildViewById<View>(view, ViewIds.tv_version_name) as MaterialTextView?
                    ?: view.missingId(ViewIds.tv_version_name)
                ImageTextBinding(root, imgBack, tvVersionName)
            }
            17 -> {
                // activity_other_setting
                val view = (target as OtherSettingActivity).layoutInflater
                    .inflate(LayoutIds.activity_other_setting, null, false)
                ViewBindings.findChildViewById<View>(view, ViewIds.after_call) as MaterialTextView? ?: view.missingId(ViewIds.after_call)
                ViewBindings.findChildViewById<View>(view, ViewIds.after_call_subtitle) as MaterialTextView?
                    ?: view.missingId(ViewIds.after_call_subtitle)
                val clAfterCallScreen = ViewBindings.findChildViewById<View>(view, ViewIds.clAfterCallScreen) as LinearLayout?
                    ?: view.missingId(ViewIds.clAfterCallScreen)
                val ivBack = ViewBindings.findChildViewById<View>(view, ViewIds.ivBack) as ImageView? ?: view.missingId(ViewIds.ivBack)
                val root = view as RelativeLayout
                ViewBindings.findChildViewById<View>(view, ViewIds.mainContain) as LinearLayout? ?: view.missingId(ViewIds.mainContain)
                val switchAfterCall = ViewBindings.findChildViewById<View>(view, ViewIds.switch_after_call) as SwitchMaterial?
                    ?: view.missingId(ViewIds.switch_after_call)
                ViewBindings.findChildViewById<View>(view, ViewIds.tvTitle) as MaterialTextView? ?: view.missingId(ViewIds.tvTitle)
                SwitchRowBinding(root, clAfterCallScreen, ivBack, switchAfterCall)
            }
            else -> {
                // activity_web
                val view = (target as WebActivity).layoutInflater.inflate(LayoutIds.activity_web, null, false)
                val imgBack = ViewBindings.findChildViewById<View>(view, ViewIds.img_back) as AppCompatImageView? ?: view.missingId(ViewIds.img_back)
                val root = view as ConstraintLayout
                val progressbar = ViewBindings.findChildViewById<View>(view, ViewIds.progressbar) as LinearProgressIndicator?
                    ?: view.missingId(ViewIds.progressbar)
                ViewBindings.findChildViewById<View>(view, ViewIds.toolbar) as ConstraintLayout? ?: view.missingId(ViewIds.toolbar)
                val tvTitle = ViewBindings.findChildViewById<View>(view, ViewIds.tv_title) as MaterialTextView? ?: view.missingId(ViewIds.tv_title)
                val webView = ViewBindings.findChildViewById<View>(view, ViewIds.web_view) as WebView? ?: view.missingId(ViewIds.web_view)
                WebBinding(root, imgBack, progressbar, tvTitle, webView)
            }
        }
    }
}

private fun View.missingId(@IdRes id: Int): Nothing {
    val resourceName = getResources().getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
}
