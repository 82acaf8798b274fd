/*
 * Tests the after-call background pieces under Robolectric. PhoneCallService must hold a wake lock
 * and a foreground notification between create and destroy. StartServiceWorker must start that
 * service only when overlays are allowed. AfterCall.init must keep a single unique work item named
 * AppStatusCheck across repeated calls. The worker tests go through startWorker, which builds a
 * fresh WorkManager after the @Before hook has dropped the previous one.
 */
package com.demo.aftercall

import android.app.ActivityManager
import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.demo.aftercall.manager.StartServiceWorker
import com.demo.aftercall.services.PhoneCallService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowSettings
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class AfterCallServiceTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * WorkManager.initialize fails if an instance already exists in the process, so clearing the
     * delegate lets each test install its own configuration.
     */
    @Before
    fun forgetEarlierWorkManager() = WorkManagerImpl.setDelegate(null)

    /**
     * Returns the worker's final state, or the last state read if the work is still unfinished
     * after 50 rounds of about 20 ms each.
     */
    private fun startWorker(): WorkInfo.State {
        // Reports the app's process as IMPORTANCE_FOREGROUND before the worker runs, so any code
        // that reads running-process importance sees the app in front.
        val foreground = ActivityManager.RunningAppProcessInfo().apply {
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(foreground))
        // Runs each task on the calling thread, and is given to WorkManager for both work and
        // internal tasks, so the work does not wait on WorkManager's own thread pools.
        val direct = Executor { it.run() }
        WorkManager.initialize(app, Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build())
        val request = OneTimeWorkRequest.Builder(StartServiceWorker::class.java).build()
        WorkManager.getInstance(app).enqueue(request)
        var state = WorkInfo.State.ENQUEUED
        // Each round first returns if the state is finished, then drains main-looper tasks, pauses
        // 20 ms and reads the state again by request id.
        repeat(50) {
            if (state.isFinished) return state
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            state = WorkManager.getInstance(app).getWorkInfoById(request.id).get()!!.state
        }
        return state
    }

    @Test
    fun serviceHoldsWakeLockAndNotificationWhileTheCallLasts() {
        // create() alone must acquire the wake lock and post the foreground notification, and
        // destroy() must release the same lock.
        val controller = Robolectric.buildService(PhoneCallService::class.java).create()
        val lock = ShadowPowerManager.getLatestWakeLock()
        assertTrue(lock.isHeld)
        val notification = shadowOf(controller.get()).lastForegroundNotification
        // android.text is the Notification.EXTRA_TEXT key, so this reads the notification's body
        // text.
        assertEquals("After Call is active", notification.extras.getCharSequence("android.text").toString())
        controller.destroy()
        assertFalse(lock.isHeld)
    }

    @Test
    fun workerStartsTheServiceWithOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(true)
        assertEquals(WorkInfo.State.SUCCEEDED, startWorker())
        // nextStartedService removes and returns the oldest recorded startService intent, which
        // here is the one the worker issued.
        assertEquals(PhoneCallService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun workerStartsNothingWithoutOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(false)
        assertEquals(WorkInfo.State.SUCCEEDED, startWorker())
        // The worker still reports success when overlays are not allowed; it only starts no
        // service.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun initKeepsTheScheduledHeartbeat() {
        // single() fails unless exactly one work item exists, and the id must match after the
        // second init, so repeated init keeps the scheduled work instead of replacing it.
        AfterCall.init(app)
        val first = WorkManager.getInstance(app).getWorkInfosForUniqueWork("AppStatusCheck").get().single().id
        AfterCall.init(app)
        assertEquals(first, WorkManager.getInstance(app).getWorkInfosForUniqueWork("AppStatusCheck").get().single().id)
    }
}
