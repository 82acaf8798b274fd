package app.ui.binding2

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/** Binding of activity_recent_call_detail (built by RecentCallDetailBindingFactory). */
class RecentCallDetailBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val cvContactName: MaterialCardView,
    @JvmField val cvContactProfile: MaterialCardView,
    @JvmField val frameAd: FrameLayout,
    @JvmField val imgBlockUnblock: AppCompatImageView,
    @JvmField val imgProfilePhoto: ShapeableImageView,
    @JvmField val ivAddContact: ImageView,
    @JvmField val ivBack: ImageView,
    @JvmField val ivContactPhoto: ImageView,
    @JvmField val ivEditContact: LinearLayout,
    @JvmField val ivFavorite: ImageView,
    @JvmField val ivViewContactDetail: ImageView,
    @JvmField val llBlockUnblock: LinearLayout,
    @JvmField val llDeleteCallHistory: LinearLayout,
    @JvmField val llFavourite: LinearLayout,
    @JvmField val llShareContact: LinearLayout,
    @JvmField val progressBarPhoneLoading: ProgressBar,
    @JvmField val rvCallHistoryList: RecyclerView,
    @JvmField val tvBlockStatus: TextView,
    @JvmField val tvMore: TextView,
    @JvmField val tvNumber: MaterialTextView,
    @JvmField val tvPhoneName: TextView,
    @JvmField val tvTitle: MaterialTextView,
    @JvmField val txtNoDataFound: TextView
)
