package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.resource.LayoutIds
import app.resource.ViewIds
import app.ui.binding2.RecentCallDetailBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.priroro.contact.phonedialer.presentation.features.recentcalls.RecentCallDetailActivity

/** The recent call detail screen's binding, ViewBindingFactory's kind 13 in a class of its own. */
class RecentCallDetailBindingFactory(private val target: Any?) : () -> RecentCallDetailBinding {
    override fun invoke(): RecentCallDetailBinding {
                // activity_recent_call_detail
                val view = (target as RecentCallDetailActivity).layoutInflater
                    .inflate(LayoutIds.activity_recent_call_detail, null, false)
                ViewBindings.findChildViewById<LinearLayout>(view, ViewIds.bottomOption) ?: view.missingId(ViewIds.bottomOption)
                val cvContactName = ViewBindings.findChildViewById<MaterialCardView>(view, ViewIds.cvContactName)
                    ?: view.missingId(ViewIds.cvContactName)
                val cvContactProfile = ViewBindings.findChildViewById<MaterialCardView>(view, ViewIds.cvContactProfile)
                    ?: view.missingId(ViewIds.cvContactProfile)
                val frameAd = ViewBindings.findChildViewById<FrameLayout>(view, ViewIds.frame_ad) ?: view.missingId(ViewIds.frame_ad)
                val imgBlockUnblock = ViewBindings.findChildViewById<AppCompatImageView>(view, ViewIds.imgBlockUnblock)
                    ?: view.missingId(ViewIds.imgBlockUnblock)
                val imgProfilePhoto = ViewBindings.findChildViewById<ShapeableImageView>(view, ViewIds.img_profile_photo)
                    ?: view.missingId(ViewIds.img_profile_photo)
                val ivAddContact = ViewBindings.findChildViewById<ImageView>(view, ViewIds.ivAddContact) ?: view.missingId(ViewIds.ivAddContact)
                val ivBack = ViewBindings.findChildViewById<ImageView>(view, ViewIds.ivBack) ?: view.missingId(ViewIds.ivBack)
                val ivContactPhoto = ViewBindings.findChildViewById<ImageView>(view, ViewIds.ivContactPhoto)
                    ?: view.missingId(ViewIds.ivContactPhoto)
                val ivEditContact = ViewBindings.findChildViewById<LinearLayout>(view, ViewIds.ivEditContact)
                    ?: view.missingId(ViewIds.ivEditContact)
                val ivFavorite = ViewBindings.findChildViewById<ImageView>(view, ViewIds.ivFavorite) ?: view.missingId(ViewIds.ivFavorite)
                val ivViewContactDetail = ViewBindings.findChildViewById<ImageView>(view, ViewIds.ivViewContactDetail)
                    ?: view.missingId(ViewIds.ivViewContactDetail)
                val llBlockUnblock = ViewBindings.findChildViewById<LinearLayout>(view, ViewIds.llBlockUnblock)
                    ?: view.missingId(ViewIds.llBlockUnblock)
                val llDeleteCallHistory = ViewBindings.findChildViewById<LinearLayout>(view, ViewIds.llDeleteCallHistory)
                    ?: view.missingId(ViewIds.llDeleteCallHistory)
                val llFavourite = ViewBindings.findChildViewById<LinearLayout>(view, ViewIds.llFavourite)
                    ?: view.missingId(ViewIds.llFavourite)
                val llShareContact = ViewBindings.findChildViewById<LinearLayout>(view, ViewIds.llShareContact)
                    ?: view.missingId(ViewIds.llShareContact)
                val root = view as RelativeLayout
                ViewBindings.findChildViewById<LinearLayout>(view, ViewIds.mainContain) ?: view.missingId(ViewIds.mainContain)
                val progressBarPhoneLoading = ViewBindings.findChildViewById<ProgressBar>(view, ViewIds.progressBarPhoneLoading)
                    ?: view.missingId(ViewIds.progressBarPhoneLoading)
                ViewBindings.findChildViewById<RelativeLayout>(view, ViewIds.rlProfile) ?: view.missingId(ViewIds.rlProfile)
                val rvCallHistoryList = ViewBindings.findChildViewById<RecyclerView>(view, ViewIds.rvCallHistoryList)
                    ?: view.missingId(ViewIds.rvCallHistoryList)
                val tvBlockStatus = ViewBindings.findChildViewById<TextView>(view, ViewIds.tvBlockStatus)
                    ?: view.missingId(ViewIds.tvBlockStatus)
                val tvMore = ViewBindings.findChildViewById<TextView>(view, ViewIds.tvMore) ?: view.missingId(ViewIds.tvMore)
                val tvNumber = ViewBindings.findChildViewById<MaterialTextView>(view, ViewIds.tv_Number) ?: view.missingId(ViewIds.tv_Number)
                val tvPhoneName = ViewBindings.findChildViewById<TextView>(view, ViewIds.tvPhoneName) ?: view.missingId(ViewIds.tvPhoneName)
                val tvTitle = ViewBindings.findChildViewById<MaterialTextView>(view, ViewIds.tvTitle) ?: view.missingId(ViewIds.tvTitle)
                val txtNoDataFound = ViewBindings.findChildViewById<TextView>(view, ViewIds.txtNoDataFound)
                    ?: view.missingId(ViewIds.txtNoDataFound)
                return RecentCallDetailBinding(
                    root, cvContactName, cvContactProfile, frameAd,
                    imgBlockUnblock, imgProfilePhoto, ivAddContact, ivBack, ivContactPhoto,
                    ivEditContact, ivFavorite, ivViewContactDetail, llBlockUnblock, llDeleteCallHistory,
                    llFavourite, llShareContact, progressBarPhoneLoading, rvCallHistoryList, tvBlockStatus,
                    tvMore, tvNumber, tvPhoneName, tvTitle, txtNoDataFound
                )
    }
}

private fun View.missingId(@IdRes id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: ".plus(getResources().getResourceName(id)))
