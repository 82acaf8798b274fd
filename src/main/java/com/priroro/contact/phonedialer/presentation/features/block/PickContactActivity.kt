/*
 * Hosts a two-page picker, with a call log page and a contacts page in a pager. The injected
 * fragments are switched into selection and pick mode before they are submitted to the pager
 * adapter. Page changes, bottom-navigation taps and the icon are handled by listeners that are
 * given this activity.
 */
package com.priroro.contact.phonedialer.presentation.features.block

import addcontact.ComponentInjector
import android.os.Bundle

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import base.BaseActivity

import blocked.PickContactViewModel

import app.calllog2.CallLogFragment

import app.ui.listeners.PickBackClickListener

import com.priroro.contact.phonedialer.R

import contacts.ContactsFragment

import dagger.hilt.android.AndroidEntryPoint

import app.ui.binding2.PagerNavBinding

import app.binding.HomePagerAdapter

import javax.inject.Inject

import listeners.BottomNavReselectedListener

import navigation.BottomNavSelectedListener

import app.ui.dispatch.PickPageChangeCallback

import helpers.CallHelper

@AndroidEntryPoint
class PickContactActivity : BaseActivity() {
    init {
        addOnContextAvailableListener(ComponentInjector(this, 2))
    }


    @Inject lateinit var pagerAdapter: HomePagerAdapter
    @Inject lateinit var callLogFragment: CallLogFragment
    @Inject lateinit var contactsFragment: ContactsFragment
    private val viewModel: PickContactViewModel by viewModels()
    val binding by lazy { PagerNavBinding.inflate(layoutInflater) }

    companion object {
        const val NO_VALUE = 0
    }
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        CallHelper.updateStatusBar(this)
        CallHelper.setSystemBarColor(this, ContextCompat.getColor(this, R.color.default_bg))
        setContentView(binding.root)

        // Both flags are set before the fragments enter the adapter, so the pages are created
        // already in these modes.
        callLogFragment.selectionEnabled = true
        contactsFragment.isPickMode = true

        // List order is page order: the call log is at position 0 and contacts is at 1.
        pagerAdapter.differ.submitList(
            listOf(
                callLogFragment,
                contactsFragment,
            )
        )

        binding.pager.setAdapter(pagerAdapter)
        // Takes the size of the list just submitted, 2 for these fragments. Neither page is then
        // destroyed while the other is shown, so each keeps its selection state when swiping.
        binding.pager.setOffscreenPageLimit(pagerAdapter.differ.currentList.size)

        val callback =
            PickPageChangeCallback(this)
        binding.pager.registerOnPageChangeCallback(callback)

        binding.bottomNavigation.setOnItemSelectedListener(
            BottomNavSelectedListener(15, this)
        )

        binding.bottomNavigation.setOnItemReselectedListener(
            BottomNavReselectedListener(24)
        )

        binding.icon.setOnClickListener(
            PickBackClickListener(5, this)
        )
    }
}
