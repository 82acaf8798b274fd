/*
 * Application subclass that runs one-time startup work, but only in the app's main process; any
 * other process of the app returns right after super.onCreate. In the main process it applies the
 * stored night mode and posts a startup runnable to the main looper. It then activates AppMetrica,
 * makes sure WorkManager has an instance, configures RevenueCat and requests the current customer
 * info. Last, it sets up AfterCall and its first-run permission flag. AfterCall.init must run
 * before preferencesManager is read, and Purchases.configure must run before sharedInstance is
 * used.
 */
package com.priroro.contact.phonedialer.common

import startup.InitRunnable

import androidx.work.impl.WorkManagerImpl as WorkScheduler

import app.resource.ColorRes
import com.demo.aftercall.AfterCall
import app.resource.StringIds

import app.ui.clicks.PreferenceStore

import base.BaseApplication

import androidx.work.Configuration

import bootstrap.CallbackName

import androidx.appcompat.app.AppCompatDelegate

import billing.CustomerInfoListener
import subscription.SubscriptionStatusHandler

import androidx.core.content.ContextCompat

import android.app.ActivityManager
import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log

import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

class PhoneCall : BaseApplication() {

    lateinit var config: PreferenceStore

    override fun onCreate() {
        super.onCreate()

        // The process name is compared with the package name, because the main process carries the
        // package name. On API 28 and above the name is read directly; below that it is looked up
        // among running processes by pid. If no process matches, the !! throws and the outer catch
        // counts this as the main process, so startup is never skipped because the name was
        // unknown.
        val isMainProcess = try {
            val processName =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Application.getProcessName()
                } else {
                    val currentProcessName = try {
                        val pid = Process.myPid()
                        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                        am.runningAppProcesses.find { it.pid == pid }?.processName
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    currentProcessName!!
                }

            packageName == processName
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }

        if(!isMainProcess){
            Log.d("App", "Skipping initialization in non-main process")
            return
        }
        CallbackName.initialize(this)

        // Unset preferences read as -1 (MODE_NIGHT_FOLLOW_SYSTEM). A stored -100, equal to
        // MODE_NIGHT_UNSPECIFIED, leaves the default night mode untouched.
        if (config.prefs.getInt("app_theme_type", -1) != -100) {
            AppCompatDelegate.setDefaultNightMode(config.prefs.getInt("app_theme_type", -1))
        }
        try {
            // The runnable is posted rather than run here: onCreate itself runs on the main
            // looper, so the runnable executes only after onCreate returns.
            Handler(Looper.getMainLooper()).post(InitRunnable(6, this))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This local val shadows the config property for the rest of the method.
        val config = AppMetricaConfig.newConfigBuilder(getString(StringIds.appmetrica_key))
            .withAnrMonitoring(true)
            .withAnrMonitoringTimeout(7).build()
        AppMetrica.activate(applicationContext, config)

        val configBuilder = Configuration.Builder()
        val configuration = configBuilder.build()

        try {
            // The exception is thrown and caught right here, so a null instance goes straight into
            // the reset branch below, while an existing instance skips it.
            if (WorkScheduler.getInstance() == null) {
                throw IllegalStateException(
                    "WorkManager is not initialized properly.  The most " +
                        "likely cause is that you disabled WorkManagerInitializer in your manifest " +
                        "but forgot to call WorkManager#initialize in your " +
                        "Application#onCreate or a ContentProvider."
                )
            }
        } catch (e: IllegalStateException) {
            // Delete the stored database and preferences, then initialize again with the configuration.

            deleteDatabase(WorkScheduler::class.java.simpleName)
            getSharedPreferences(WorkScheduler::class.java.simpleName, MODE_PRIVATE)?.edit()
                ?.clear()?.apply()

            // This is only reached when no instance exists, so initialize is not called twice.
            WorkScheduler.initialize(this, configuration)
        }

        Purchases.debugLogsEnabled = true
        Purchases.logLevel = LogLevel.ERROR

        val key = resources.getString(StringIds.revenuecat_key)
        // Purchases must be configured before sharedInstance is read below.
        Purchases.configure(PurchasesConfiguration.Builder(this,key ).build())


        val callback = SubscriptionStatusHandler(20, this)

        // FETCH_CURRENT asks for up-to-date customer info rather than a cached copy, and the
        // result is delivered to the handler through the listener.
        Purchases.sharedInstance.getCustomerInfo(
            CacheFetchPolicy.FETCH_CURRENT,
            CustomerInfoListener(2, callback)
        )


        AfterCall.init(this)
        // Set theme color
        AfterCall.setThemeColor(this, ContextCompat.getColor(this, ColorRes.primary_color))

        // This throws if AfterCall.init did not set preferencesManager. The flag is written as
        // true on the first run, so every later run only logs the update branch.
        val  onceInsert = AfterCall.preferencesManager!!.isOnceInsertPermission()
        Log.e("PermissionSyncClass", onceInsert.toString())

        if (!onceInsert) {
            Log.e("PermissionSyncClass", "putOnceInsertPermission")
            AfterCall.preferencesManager!!.putOnceInsertPermission(true)

        }
        else{
            Log.e("PermissionSyncClass", "UpdatePermission")
        }

    }
}
