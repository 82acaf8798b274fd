package com.priroro.contact.phonedialer.presentation.features.permission

import addcontact.ComponentInjector
import android.content.Intent
import app.calls.PermissionChecker
import app.ui.clicks.PreferenceStore
import base.BaseActivity
import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity

/**
 * The permission screen as the wiring names it: ComponentInjector (kind 9) sets its fields and
 * PermissionResultHandler (case 3) hands it a permission request's result. Nothing in the app starts it.
 */
class PermissionActivity : BaseActivity() {
    init {
        addOnContextAvailableListener(ComponentInjector(this, 9))
    }

    lateinit var permissionManager: PermissionChecker
    lateinit var config: PreferenceStore

    /** After a permission request: once the app has what it needs, Home opens in its place. */
    fun handleResult() {
        if (permissionManager.hasRequiredPermissions()) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }
}
