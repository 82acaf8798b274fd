package com.priroro.contact.phonedialer.presentation.features.block

import android.os.Bundle

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import base.BaseActivity

import blocked.PickContactViewModel

import app.calllog2.CallLogFragment

import clicks.BackClickListener

import com.priroro.contact.phonedialer.R

import contacts.ContactsFragment

import dagger.hilt.android.AndroidEntryPoint

import app.ui.binding2.PagerNavBinding

import app.binding.HomePagerAdapter

import javax.inject.Inject

import listeners.BottomNavReselectedListener

import navigation.BottomNavSelectedListener

import pager.HomePageChangeCallback

import utils.setSystemBarsColor
import utils.setupSystemBars

@AndroidEntryPoint
class PickContactActivity : BaseActivity() {

    @Inject lateinit var homePagerAdapter: HomePagerAdapter
    @Inject lateinit var recentFragment: CallLogFragment
    @Inject lateinit var contactFragment: ContactsFragment
    private val viewModel: PickContactViewModel by viewModels()
    private val binding by lazy { PagerNavBinding.inflate(layoutInflater) }

    companion object {
        const val NO_VALUE = 0
    }
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setupSystemBars()
        setSystemBarsColor(ContextCompat.getColor(this, R.color.default_bg))
        setContentView(binding.root)

        // Pick mode is set on the injected fragments before they are handed to the pager, so they
        // start in pick mode.
        recentFragment.isPickMode = true
        contactFragment.isPickMode = true

        // List order sets the page index: 0 is recents, 1 is contacts.
        homePagerAdapter.pages.submit(
            listOf(
                recentFragment,
                contactFragment,
            )
        )

        binding.homePager.setAdapter(homePagerAdapter)
        // The limit equals the page count, so every page stays attached and keeps its state when
        // switching tabs.
        binding.homePager.setOffscreenPageLimit(homePagerAdapter.pages.items.size)

        val callback =
            HomePageChangeCallback(2, this)
        binding.homePager.registerOnPageChangeCallback(callback)

        binding.rbHomeBottomNav.setOnItemSelectedListener(
            BottomNavSelectedListener(15, this)
        )

        binding.rbHomeBottomNav.setOnItemReselectedListener(
            BottomNavReselectedListener(24)
        )

        binding.clBack.setOnClickListener(
            BackClickListener(5, this)
        )
    }
}
