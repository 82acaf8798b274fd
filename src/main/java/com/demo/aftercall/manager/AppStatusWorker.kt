/*
 * Background worker that only logs a liveness message and reports success; it reads no input data
 * and produces no output.
 */
package com.demo.aftercall.manager

import android.content.Context
import android.util.Log

import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

class AppStatusWorker (context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        Log.d("AppStatusWorker", "App is alive and WorkManager executed the task.")
        return Result.success()
    }
}
