/*
 * WorkManager task that starts PhoneCallService when a process with foreground importance is found
 * and overlay drawing is allowed.
 */
package com.demo.aftercall.manager

import androidx.core.content.ContextCompat

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings

import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.demo.aftercall.services.PhoneCallService

class StartServiceWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        try {
            val activityManager =
                applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Only the first process with foreground importance is acted on; the loop breaks after
            // it whether or not the service was started.
            for (processInfo in activityManager.runningAppProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    val context = applicationContext
                    val deviceVersion = Build.VERSION.SDK_INT
                    // Without overlay permission the service is not started, and the worker still
                    // ends with success.
                    if (Settings.canDrawOverlays(context)) {
                        // From Android O onward the service is started as a foreground service;
                        // older versions use plain startService.
                        if (deviceVersion >= Build.VERSION_CODES.O) {
                            ContextCompat.startForegroundService(
                                applicationContext,
                                Intent(applicationContext, PhoneCallService::class.java)
                            )
                        } else {
                            applicationContext.startService(
                                Intent(
                                    applicationContext,
                                    PhoneCallService::class.java
                                )
                            )
                        }
                    }
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Success is returned even after a caught exception, so WorkManager does not retry this
        // run.
        return Result.success()
    }
}
