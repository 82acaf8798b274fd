/*
 * Bundles many roles into one class: stable selects the role and target holds the object it works
 * on, so most overrides cast target to their role's type and throw ClassCastException on an
 * instance built for another role. Constructors fix pairs such as 1 with a settings File, 4 with
 * an LruModelCache, 9 with a ClipData-based value and 10 with an insets controller. The
 * InputStream methods throw DefaultImageHeaderParser.Reader.EndOfFileException at end of stream,
 * and k and t handle SignalGenerator web view setup outcomes, with t retrying.
 */
package app.ui3

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController
import app.ads.api.AdKind
import app.ads.api.AdRequestData
import app.ads.client.AdsFlags
import app.ads.internal.AdsRuntime
import app.ads.query.QueryCallback
import app.ads.signals.SignalGenerator
import app.ads.signals.WebViewHandle
import app.ads.tasks.DeferredTask
import app.ads.util.AdExecutors
import app.ads.util.Logger2
import app.callbacks.DelegateCallback
import app.common.CommonUtils
import app.compat.ContentInfoBuilder
import app.compat.ContentInfoWrapper
import app.compat.InsetsControllerApi30
import app.content.PlatformContentInfo
import app.data.BufferRewinder
import app.insets.InsetsControllerLegacy
import app.loaders.AssetFetcherFactory
import app.loaders.DataLoader
import app.loaders.FactoryLoader
import app.loaders.LoaderFactory
import app.loaders.LoaderRegistry
import app.loaders.LocalResourceLoader
import app.loaders.LruModelCache
import app.loaders.UriFetcherFactory
import app.storage.FileStore
import app.utils.AudioRoutingUtils
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.google.android.gms.internal.ads.R7_2
import com.google.android.gms.internal.ads.qI
import com.google.android.gms.internal.ads.tc_2
import com.google.android.gms.internal.ads.v8_2
import com.google.android.gms.internal.ads.yz
import java.io.File
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import org.json.JSONObject

// [stable] selects the role this instance plays; [target] holds the object that role works on.
class  TaggedDelegate(val stable: Int, val target: Any) : LoaderFactory, AssetFetcherFactory, UriFetcherFactory, yz, ContentInfoBuilder, BufferRewinder, DelegateCallback, com.bumptech.glide.load.data.g_2 {

    constructor(): this(4, LruModelCache(0, 500))

    constructor(c: FileStore): this(1, File(c.directory as File, "com.crashlytics.settings.json"))

    /**
     * API 30 and later get InsetsControllerApi30 holding the view; earlier releases get
     * InsetsControllerLegacy.
     */
    constructor(c: View?): this(10,
            if (Build.VERSION.SDK_INT >= 30)
                InsetsControllerApi30(10, c).apply { this.view = c }
            else
                InsetsControllerLegacy(10, c))

    constructor(c: WindowInsetsController?): this(10, InsetsControllerApi30(10, null).apply { this.controller = c })

    constructor(data: ClipData, i: Int): this(9, qI.d(data, i))

    /**
     * Reads two bytes big-endian: the left i() runs first, so bytes 0x12 then 0x34 give 0x1234.
     */
    override fun a() = (i().toInt() shl 8) or i().toInt()

    /**
     * Returns how many of c bytes were skipped; a negative c skips nothing and returns 0.
     */
    override fun b(c: Long): Long {
        if (c < 0) {
            return 0;
        }
        var remaining = c
        while (remaining > 0) {
            val skipped = (target as InputStream).skip(remaining)
            // skip may return 0 early, so one read() tells end of stream (stop) from a byte that
            // counts as one skipped; e.g. c = 10, skips of 4 then 0 and a byte read leave 5.
            if (skipped > 0) {
                remaining -= skipped
            } else if (target.read() == -1) {
                break
            } else {
                remaining--
            }
        }
        return c - remaining
    }
    override fun build() = ContentInfoWrapper(PlatformContentInfo((target as ContentInfo.Builder).build()))

    override fun release() {}

    /**
     * Role 3 builds over target as an AssetManager, role 5 over Resources plus the registry's
     * Uri-to-InputStream loader; any other role gets a FactoryLoader wrapping this instance.
     */
    override fun createLoader(registry: LoaderRegistry): DataLoader = when (stable) {
        3 -> LocalResourceLoader(target as AssetManager, 0, this)
        5 -> LocalResourceLoader(target as Resources, registry.loaderFor(Uri::class.java, InputStream::class.java))
        else -> FactoryLoader(this)
    }

    override fun setExtras(bundle: Bundle?) = qI.m(target as ContentInfo.Builder, bundle)

    /**
     * Casting to Buffer binds the call to Buffer.position(int) rather than the ByteBuffer override
     * that Java 9 added and older runtimes lack.
     */
    override fun rewind() = (target as ByteBuffer).also { (it as Buffer).position(0) }

    override fun setLinkUri(uri: Uri?) = qI.l(target as ContentInfo.Builder, uri)

    override fun setFlags(flags: Int) = qI.k(target as ContentInfo.Builder, flags)

    /**
     * Returns the next byte as 0 to 255; the -1 end marker becomes EndOfFileException rather than
     * a value.
     */
    override fun i(): Short {
        val b = (target as InputStream).read()
        if (b == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return b.toShort()
    }

    override fun buildFetcher(assets: AssetManager, path: String) = com.bumptech.glide.load.data.k(assets, path, 1)

    override fun k(result: Any?) {
        val p = result as WebViewHandle?
        Logger2.debug("Initialized webview successfully for SDKCore.")
        // Reporting success and setting initialized happen only when the R7_2.zzjB flag is true;
        // otherwise only the debug log runs.
        if (AdsFlags.instance.store.a(R7_2.zzjB) as Boolean) {
            AudioRoutingUtils.report(
                (target as SignalGenerator).eventSink, "sgs",
                Pair("se", "query_g"),
                Pair("ad_format", AdKind.BANNER.name),
                Pair("rtype", 6.toString()),
                Pair("scar", "true"),
                Pair("sgi_rn", target.retryCount.get().toString())
            )
            target.let {
                it.initialized.set(true)
            }
        }
    }

    override fun buildFetcher(uri: Uri?) = com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 1)

    /**
     * Reads until length bytes or end of stream and returns the count, so length 8 with 5 bytes
     * left returns 5; it throws only if end of stream comes before any byte.
     */
    override fun m(length: Int, buffer: ByteArray): Int {
        var totalBytesRead = 0
        var byteRead = 0
        while (totalBytesRead < length) {
            byteRead = (target as InputStream).read(buffer, totalBytesRead, length - totalBytesRead)
            if (byteRead == -1) break
            totalBytesRead += byteRead
        }
        if (totalBytesRead == 0 && byteRead == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return totalBytesRead
    }

    override fun t(e: Throwable) {
        AdsRuntime.instance.reporter.h("SignalGeneratorImpl.initializeWebViewForSignalCollection", e)
        AudioRoutingUtils.report(
            (target as SignalGenerator).eventSink, "sgf",
            Pair("sgf_reason", e.message),
            Pair("se", "query_g"),
            Pair("ad_format", AdKind.BANNER.name),
            Pair("rtype", 6.toString()),
            Pair("scar", "true"),
            Pair("sgi_rn", target.retryCount.get().toString())
        )
        Logger2.error("Failed to initialize webview for loading SDKCore. ", e)
        // The checks short-circuit, so retryCount grows only when the flag is on and initialized
        // is false; with a limit of 3 under R7_2.zzjC, counts 0 to 2 pass, allowing three retries.
        if (AdsFlags.instance.store.a(R7_2.zzjB) as Boolean && !target.initialized.get() && target.retryCount.getAndIncrement() < AdsFlags.instance.store.a(
                R7_2.zzjC
            ) as Int
        ) {
            target.initializeWebView()
        }
    }

    /**
     * Reads in cached settings data if it exists
     */
    fun readCachedSettings(): JSONObject? {
        var fis: java.io.FileInputStream? = null
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Checking for cached settings...", null)
        }
        try {
            // A missing file returns null, and any exception, including unparsable JSON, is logged
            // and also gives null.
            if (!(target as File).exists()) {
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Settings file does not exist.", null)
                }
                return null
            }
            fis = java.io.FileInputStream(target)
            val content = CommonUtils.streamToString(fis)
            return JSONObject(content)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to fetch cached settings", e)
        } finally {
            // Runs on every path, including the missing-file return while fis is still null.
            CommonUtils.closeOrLog(fis, "Error while closing settings cache file.")
        }
        return null
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"

        /**
         * Calls R7_2.a(context) first; only when v8_2.zzj and the R7_2.zzla flag are both true
         * does a DeferredTask run on the background executor, otherwise tc_2's k gets the callback
         * directly.
         */
        @JvmStatic
        fun generateQueryInfo(context: Context, format: AdKind, request: AdRequestData, callback: QueryCallback) {
            R7_2.a(context)
            if (v8_2.zzj.c() as Boolean) {
                if (AdsFlags.instance.store.a(R7_2.zzla) as Boolean) {
                    AdExecutors.background.execute(DeferredTask(context, format, request, callback, 17))
                    return
                }
            }
            tc_2(context, format, request.payload).k(callback)
        }
    }
}
