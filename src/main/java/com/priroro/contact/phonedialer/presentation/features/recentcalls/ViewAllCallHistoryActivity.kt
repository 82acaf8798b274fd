/*
 * Builds the screen that lists call history. onCreate sets the view binding as content, reads the
 * number from the intent, and gives the list a vertical layout and the back button its handler. It
 * then hands CallHistoryLoader a copy of the SIM subscription slots and runs it on the IO
 * dispatcher, tied to the activity's lifecycle.
 */
package com.priroro.contact.phonedialer.presentation.features.recentcalls

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ViewAllCallHistoryBindingFactory
import app.calllog2.CallHistoryLoader
import app.calllog2.CallLogSection
import app.ui.binding2.ViewAllCallHistoryBinding
import app.ui.listeners.ViewAllCallHistoryBackListener
import base.BaseActivity
import com.bumptech.glide.d_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sim.SimUtils

/** All calls of the number in the extra "phoneNumber", grouped by day (opened from the detail screen's "more"). */
class ViewAllCallHistoryActivity : BaseActivity() {
    private val binding = d_2.r0(ViewAllCallHistoryBindingFactory(this))
    lateinit var phoneNumber: String
    @JvmField
    val callLogs = ArrayList<CallLogSection>()

    fun getBinding(): ViewAllCallHistoryBinding = binding.value

    fun normalizeNumber(number: String?): String = RecentCallDetailActivity.normalizePhoneNumber(number)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        // A missing extra gives null, and Kotlin's null.toString() stores the text "null", so
        // phoneNumber is always initialised after this line.
        phoneNumber = intent.getStringExtra("phoneNumber").toString()
        getBinding().rvCallHistoryList.layoutManager = LinearLayoutManager(this)
        getBinding().ivBack.setOnClickListener(ViewAllCallHistoryBackListener(this))
        // HashMap copies the slots on the main thread before the IO coroutine reads them.
        val slots = HashMap(SimUtils.getSubscriptionSlots(this))
        lifecycleScope.launch(Dispatchers.IO) { CallHistoryLoader(this@ViewAllCallHistoryActivity, slots).load() }
    }
}
