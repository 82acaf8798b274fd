package com.priroro.contact.phonedialer

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import stubs.StandInProviders

/**
 * The start command: plays the host, which creates the Application (PhoneCall, from the manifest),
 * registers the stand-in providers and opens the launcher activity; each activity it starts is
 * followed. Prints the visible texts of the screen it lands on and writes target/start-screen.png.
 * -Dstart.opens=N opens the app N times in a row (the same stored settings).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun start() {
        StandInProviders.install(app, ShadowContentResolver::registerProviderInternal)
        var screen: Activity? = null
        repeat(System.getProperty("start.opens", "1").toInt()) { screen = open() }
        val decor = screen!!.window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        println("Screen: ${screen!!.javaClass.name}")
        texts(decor).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${png.absolutePath}")
    }

    /** One open from the launcher: the launcher activity, then each activity started in turn. */
    private fun open(): Activity {
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity
        while (true) {
            println("Opens ${intent.component!!.className}")
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity ?: return activity
            try {
                Class.forName(next.component!!.className)
            } catch (e: ClassNotFoundException) {
                println("Goes on to ${next.component!!.className}, which is not built yet")
                return activity
            }
            intent = next
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
