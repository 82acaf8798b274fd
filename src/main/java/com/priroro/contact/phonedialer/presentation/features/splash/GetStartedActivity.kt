package com.priroro.contact.phonedialer.presentation.features.splash

import addcontact.ComponentInjector
import ads.AdsConsentManager
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.getstarted.IntroFragment
import app.getstarted.PermissionFragment
import app.resource.LayoutIds
import app.resource.ViewIds
import app.ui.binding2.GetStartedBinding
import app.ui.listeners.GetStartedClickListener
import base.BaseActivity
import com.bumptech.glide.c_2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import lazy.LazyValue

/**
 * Onboarding: the intro page, then the permission cards. A later open (privacy accepted) or a
 * return with "OverlayGranted" starts on the permission page; with every permission held it goes on.
 */
class GetStartedActivity : BaseActivity() {
    init {
        addOnContextAvailableListener(ComponentInjector(this, 11))
    }

    lateinit var adsConsentManager: AdsConsentManager

    val binding: GetStartedBinding by LazyValue {
        val view = layoutInflater.inflate(LayoutIds.activity_get_started, null, false)
        GetStartedBinding(view as RelativeLayout, view.findViewById<MaterialCardView>(ViewIds.animatedCard),
            view.findViewById<MaterialCardView>(ViewIds.btnDummy), view.findViewById<LinearLayout>(ViewIds.llBottom),
            view.findViewById<TextView>(ViewIds.tvContinue), view.findViewById<TextView>(ViewIds.tvDummyText),
            view.findViewById<MaterialTextView>(ViewIds.tv_privacy), view.findViewById<ViewPager2>(ViewIds.viewPager))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment = if (position == 0) IntroFragment() else PermissionFragment()
        }
        if (c_2.U(this).prefs.getBoolean("is_privacy_accept", false) || intent.getStringExtra("permissionVar") == "OverlayGranted") {
            binding.viewPager.setCurrentItem(1, false)
            binding.llBottom.visibility = android.view.View.GONE
        }
        binding.animatedCard.setOnClickListener(GetStartedClickListener(13, this))
    }

    /** The phone card slides out in PermissionFragment; the overlay card is still to go. */
    fun onCallPermissionsGranted() {
    }

    /** Both permissions held on the permission page: the Start path (Home, or the language screen). */
    fun onAllPermissionsGranted() {
        GetStartedClickListener(13, this).onClick(binding.animatedCard)
    }

    companion object {
        // Named by class until the home and language screens are built beside this one.
        val HOME_ACTIVITY: String = com.priroro.contact.phonedialer.presentation.features.home.HomeActivity::class.java.name
        const val LANGUAGE_SELECT_ACTIVITY = "com.priroro.contact.phonedialer.presentation.features.language.LanguageSelectActivity"
    }
}
