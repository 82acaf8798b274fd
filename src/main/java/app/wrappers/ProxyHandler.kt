/*
 * Implements many unrelated callback interfaces in one class. Each instance wraps a single target
 * object, and each override casts that target to the type it needs. Only d and toString read type;
 * every other override works solely from target. A caller must therefore use only the methods that
 * match the object the instance was built with, because a wrong cast throws ClassCastException.
 */
package app.wrappers

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import billing.PurchaseManager

import com.google.android.gms.internal.ads.BF
import com.google.android.gms.internal.ads.gk
import com.google.android.gms.internal.ads.je
import com.google.android.gms.internal.ads.yz
import com.google.android.gms.internal.ads.zw
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.view.GestureCropImageView

import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject

class ProxyHandler(@JvmField val type: Int, @JvmField val target: Any?) : p.j_2, M3.a_2, t3.a_2, j6.f_2, za.a_2,
    ReceiveOfferingsCallback, v3.s_2, p3.d_2, v3.B_2, yz, y1.e_2, ua.b_2 {

    /**
     * Type 17 makes toString print the ContentInfoCompat form.
     */
    constructor(contentInfo: ContentInfo) : this(17, contentInfo)

    /**
     * Uses type 4. The target comes from P2.e_2 and carries the context and the cache folder name.
     */
    constructor(context: Context) : this(4, P2.e_2().also {
        it.a_3 = context
        it.b = "image_manager_disk_cache"
    })

    /**
     * Type 11 gets an empty HashMap as its target, and any other type gets v3.z_2(7). Method d
     * depends on this, because a type 10 instance casts its target to v3.z_2.
     */
    constructor(type: Int) : this(type, if (type == 11) HashMap<Any?, Any?>() else v3.z_2(7))

    override fun a(): ClipData {
        return (target as ContentInfo).clip
    }

    override fun b() {
        (target as UCropActivity).O.setImageToWrapCropBounds(true)
    }

    override fun c(): Int {
        return (target as ContentInfo).flags
    }

    /**
     * Type 10 wraps the target in v3.c_2 with 1, and every other type wraps this handler in
     * v3.C_2.
     */
    override fun d(x: v3.x_2): v3.r_2 {
        if (type != 10) {
            return v3.C_2(this)
        }
        return v3.c_2(1, target as v3.z_2)
    }

    /**
     * Rotates about the centre of the view's rect u; for example, a delta of 84 turns the image by
     * 2 degrees. A zero angle leaves both the matrix and the label untouched.
     */
    override fun e(delta: Float) {
        val cropImageView: GestureCropImageView = (target as UCropActivity).O
        // The wheel delta is scaled down before it is applied as a rotation.
        val angle = delta / 42.0f
        val u: RectF = cropImageView.u
        val centerX = u.centerX()
        val centerY = u.centerY()
        if (angle != 0.0f) {
            val g: Matrix = cropImageView.g
            g.postRotate(angle, centerX, centerY)
            cropImageView.setImageMatrix(g)
            val listener = cropImageView.j
            if (listener != null) {
                // The array f is reused to hold the matrix values. The displayed angle is
                // recomputed from the skew and scale entries with atan2 and then negated, so it
                // reflects the whole matrix rather than only this step's delta.
                val values: FloatArray = cropImageView.f
                g.getValues(values)
                val skew = values[1].toDouble()
                g.getValues(values)
                val currentAngle = (-(Math.atan2(skew, values[0].toDouble()) * 57.29577951308232)).toFloat()
                val angleText: TextView? = (listener as ta.j_2).a.X
                if (angleText != null) {
                    // Shows one decimal in the default locale: 12.34 appears as 12.3° here, or
                    // 12,3° where a comma is the decimal mark.
                    angleText.setText(String.format(Locale.getDefault(), "%.1f\u00b0", currentAngle))
                }
            }
        }
    }

    /**
     * Copies the stream into file through a 65536-byte array taken from the pool. It returns true
     * only when the loop reaches end of stream and close succeeds. An IOException leaves the
     * result false and is logged only when debug logging is enabled for the tag.
     */
    override fun f(data: Any, file: File, options: p3.k): Boolean {
        val inputStream = data as InputStream
        val arrayPool = target as Ra.c_2
        val array = arrayPool.c(65536, ByteArray::class.java) as ByteArray
        var success = false
        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(array)
                if (read == -1) {
                    break
                }
                fileOutputStream.write(array, 0, read)
            }
            fileOutputStream.close()
            success = true
        } catch (ex: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", ex)
            }
        } finally {
            // Closes the stream if it was opened and ignores any failure, then hands the array
            // back to the pool in every outcome.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (ex: IOException) {
                }
            }
            arrayPool.g(array)
        }
        return success
    }

    override fun g() {
        (target as UCropActivity).O.f()
    }

    /**
     * Sends a GET built from the controller's URL and query parameters. If the response parses, it
     * caches the JSON, stores the instance identifier and publishes the settings. An IOException
     * is logged and skips all of that. Both paths return ma.e_2.C(null), while any other exception
     * in the request block propagates.
     */
    override fun h(o: Any?): j6.n_2 {
        val settingsController = target as K5.i_2
        val spiCall = settingsController.g as U5.e_2
        val settingsRequest = settingsController.c as t7.e_2
        val url = spiCall.b as String
        var writer: FileWriter? = null
        var settingsJson: JSONObject?
        try {
            val queryParams = U5.e_2.m(settingsRequest)
            val httpGetRequest = P2.v_2(url, queryParams)
            val headers = httpGetRequest.d as HashMap<String, String>
            headers["User-Agent"] = "Crashlytics Android SDK/19.1.0"
            headers["X-CRASHLYTICS-DEVELOPER-TOKEN"] = "YOUR_CRASHLYTICS_DEVELOPER_TOKEN"
            U5.e_2.g(httpGetRequest, settingsRequest)
            val requestMessage = "Requesting settings from $url"
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", requestMessage, null)
            }
            val paramsMessage = "Settings query params were: $queryParams"
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", paramsMessage, null)
            }
            // A null result from o is handled the same way as a failed request.
            settingsJson = spiCall.o(httpGetRequest.n())
        } catch (ex: IOException) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", ex)
            settingsJson = null
        }
        if (settingsJson != null) {
            val settings = (settingsController.d_3 as t7.c_2).i(settingsJson)
            val expiresAt = settings.c
            val cacheFile = settingsController.f as sa.h_2
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                // Adds expires_at to the JSON so the cache file carries the expiry. The settings
                // object was parsed before this put, so it is built without that key.
                settingsJson.put("expires_at", expiresAt)
                writer = FileWriter(cacheFile.b as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (ex: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", ex)
            } finally {
                // Runs whether or not the write failed; writer is still null if the FileWriter
                // constructor threw.
                m7.g_2.b(writer, "Failed to close settings writer.")
            }
            K5.i_2.d("Loaded settings: ", settingsJson)
            val instanceIdentifier = settingsRequest.f
            // Mode 0 is Context.MODE_PRIVATE, and apply saves asynchronously. After this, the
            // settings are stored in i before the object held by j receives them through d.
            val editor: SharedPreferences.Editor = (settingsController.b as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceIdentifier)
            editor.apply()
            (settingsController.i as AtomicReference<Any?>).set(settings)
            ((settingsController.j as AtomicReference<*>).get() as j6.h_2).d(settings)
        }
        return ma.e_2.C(null)
    }

    /**
     * Builds a new r3.s_2 on every call, passing the factory's seven fields cast and in
     * declaration order.
     */
    override fun j(): Any {
        val factory = target as r7.c_2
        return r3.s_2(factory.a as u3.c_2, factory.b as u3.c_2, factory.c as u3.c_2, factory.d as u3.c_2, factory.e as r3.t_2, factory.f as r3.v_2, factory.g as oa.e_2)
    }

    /**
     * Reports a result to the callback while holding its monitor, wrapping the value in zw with
     * 17.
     */
    override fun k(o: Any?) {
        val callback: BF = target as gk
        val value = o as w5.p_2
        synchronized(callback) {
            callback.v1(zw(17, value))
        }
    }

    override fun l(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.n_2(1, uri, target as ContentResolver)
    }

    override fun m(): ContentInfo {
        return target as ContentInfo
    }

    override fun n(): Int {
        return (target as ContentInfo).source
    }

    /**
     * Forwards to the toolbar's O callback and returns false when no callback is set.
     */
    override fun p(menu: p.l, menuItem: MenuItem): Boolean {
        val callback: p.j_2? = (target as Toolbar).O
        return callback != null && callback.p(menu, menuItem)
    }

    /**
     * Reports a failure the same way as k, wrapping the throwable's message, which may be null, in
     * je with 3. Both methods lock the callback, so they never run v1 at the same time.
     */
    override fun t(throwable: Throwable) {
        val callback: BF = target as gk
        val message = throwable.message
        synchronized(callback) {
            callback.v1(je(message, 3))
        }
    }

    /**
     * Only type 17 prints the ContentInfo; every other type falls back to the identity string from
     * Any.
     */
    override fun toString(): String {
        return when (type) {
            17 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * When the presenter is missing or its i() returns false, t() is called on the a of every
     * provider in the toolbar's list. That list is copy-on-write, so the loop walks a snapshot
     * that adds or removals during the loop do not affect. The callback is told in either case.
     */
    override fun v(menu: p.l) {
        val toolbar = target as Toolbar
        val presenter: q.k? = toolbar.a.t
        if (presenter == null || !presenter.i()) {
            for (provider in toolbar.G.c as CopyOnWriteArrayList<U1.I_2>) {
                provider.a.t()
            }
        }
        val callback: p.j_2? = toolbar.O
        if (callback != null) {
            callback.v(menu)
        }
    }
}
