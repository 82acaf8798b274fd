/*
 * Holds process-wide after-call state: a preferences store, an optional custom view and a theme
 * colour. init creates the preferences store, makes sure WorkManager exists and schedules
 * AppStatusWorker every eight hours under one unique name. init must run before setThemeColor,
 * which reads preferencesManager with !!.
 */
package com.demo.aftercall

import android.content.Context
import com.priroro.contact.phonedialer.R
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.demo.aftercall.manager.AppStatusWorker
import customview.AfterCallCustomView
import java.util.concurrent.TimeUnit

object AfterCall {

    private var themeColor: Int? = null
    var preferencesManager: PreferencesManager? = null
    var afterCallCustomView: AfterCallCustomView? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    fun init(context: Context) {
        this.preferencesManager = PreferencesManager(context)
        // Default configuration, used only when WorkManager has to be initialized here.
        val config = Configuration.Builder()
            .build()

        // Initialize WorkManager only when it has not been set up yet
        try {
            // The context-free getInstance throws IllegalStateException when WorkManager is not
            // set up, which sends control to the catch.
            @Suppress("DEPRECATION")
            WorkManager.getInstance()
        } catch (e: IllegalStateException) {
            WorkManager.initialize(context, config)
        }

        val workRequest = PeriodicWorkRequest.Builder(AppStatusWorker::class.java, 8, TimeUnit.HOURS)
            .build()
        // KEEP leaves an already scheduled AppStatusCheck in place, so calling init on every start
        // does not restart the eight-hour period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "AppStatusCheck",
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )
    }

    fun setThemeColor(context: Context,color:Int){
        // Zero means use the purple_500 resource; any other value is stored exactly as given.
        if (color!=0){
            themeColor =  color
        } else{
            themeColor = context.getColor(R.color.purple_500)
        }
        preferencesManager!!.setThemeColor(themeColor!!)
    }

}
