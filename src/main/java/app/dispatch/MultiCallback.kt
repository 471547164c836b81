/*
 * Routes many unrelated callback interfaces through one class: each instance holds a target object
 * and an integer kind, fixed at construction, and each override casts target to the type it needs
 * and then either delegates or does the work inline. Methods with several behaviours branch on
 * kind, and any kind not listed falls into the final else branch. If target has the wrong type,
 * the cast throws ClassCastException. Where a call changes state, it changes the target's own
 * fields, never this object. The longest path, send, posts a gzipped JSON body and turns
 * connection failures, redirects, errors and successful replies into HttpResponse values.
 */
package app.dispatch

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View

import ads.AdLogger
import ads.CompletionListener
import ads.FullscreenHandler

import backend.HttpBackend

import callables.TaskFactory

import campaigns.CampaignsResponse

import codec.CodecInfo
import codec.CodecUtil
import codec.ScoreProvider

import com.applovin.impl.h5_2
import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener
import com.applovin.shadow.okhttp3.internal.Util
import com.chartboost.sdk.view.FullscreenAdActivity
import com.gg.stampmaker.imagewatermark.freemobileapp.R
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import com.unity3d.services.core.webview.WebView

import content.CampaignContent

import coroutines.ResultContinuation

import deferred.ProviderCallback
import deferred.ValueProvider

import encoders.EncodingFailure

import events.EventPriority
import events.TransportEvent

import functions.Mapper

import futures.FutureCompleter
import futures.FutureResolver

import handlers.CompletionHandler

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import jobs.BackgroundJob
import jobs.DeferredResult

import json.JsonEncoderConfig
import json.JsonObjectWriter

import logging.MessagingLog
import logging.TransportLog

import logrequests.LogRequest
import logrequests.LogResponseReader

import media.TrackFormat

import messaging.PreferenceStore
import messaging.ProviderHolder
import messaging.ScheduleCallback
import messaging.TestDeviceHelper
import messaging.TriggerUpdater

import model.ImageItem

import nativeads.TemplateStyles

import requests.HttpRequest

import seek.FramePositionMapper
import seek.StreamInfo

import selection.PositionListener

import session.AdResult
import session.AdSession

import streams.EventConsumer
import streams.EventPredicate

import transforms.Transformer

import transport.EventTransport
import transport.HttpResponse

import util.MathUtil

import viewcompat.InsetsListener
import viewcompat.ViewInsets

// `kind` selects which of the callback behaviours below this instance provides for `target`.
class MultiCallback(val target: Any?, val kind: Int) :
    NativeAd.OnNativeAdLoadedListener,
    PositionListener,
    Continuation<Any?, Any?>,
    Mapper,
    com.applovin.impl.sdk.c_2.b_2,
    InsetsListener,
    OnSuccessListener<Any?>,
    FramePositionMapper,
    EventConsumer,
    EventPredicate,
    ProviderCallback,
    FutureResolver<Any?>,
    EventListener.Factory,
    Transformer,
    ScoreProvider,
    CompletionListener
{

    override fun loadImage(pos: Int) {
        // Kind 1 reads a resource id from the fragment's imageResIds; every other kind treats
        // target as an ItemImageFragment and loads that item's image.
        if (kind == 1) {
            val frag = target as ResourceImageFragment
            // -1 marks a slot without an image
            val resId = frag.imageResIds[pos].takeIf { it != -1 } ?: return
            val request = com.bumptech.glide.b_2.d(frag.requireContext())
                .i(Drawable::class.java)
                .B(resId)
            // The built request and an ImageTarget for the fragment go to z; the second
            // ImageTarget argument is 0 here and 1 in the item branch.
            request.z(ImageTarget(frag, 0), request)
        } else {
            val frag = target as ItemImageFragment
            // A null item at pos returns without loading anything.
            val item = frag.items[pos] ?: return
            val request = com.bumptech.glide.b_2.d(frag.requireContext())
                .i(Drawable::class.java)
                .B(item.image)
            request.z(ImageTarget(frag, 1), request)
        }
    }

    override fun a(value: com.applovin.impl.sdk.c_2.a_2) {
        com.applovin.impl.sdk.d_2.b(target as com.applovin.impl.sdk.d_2, value)
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val view = target as View
        val styles = TemplateStyles()
        // The template view must exist under R.id.my_template inside the target view, or the cast
        // to TemplateView fails; styles are set before the ad is attached.
        val template = view.findViewById<View>(R.id.my_template) as TemplateView
        template.setStyles(styles)
        template.setNativeAd(nativeAd)
    }

    override fun accept(o: Any?) {
        // Kind 17 gathers trigger event names across all messages; every other kind updates
        // test-device state.
        if (kind == 17) {
            val binding = target as TriggerUpdater

            val data = o as CampaignsResponse
            // A HashSet drops duplicates, so an event named by several triggers or messages
            // appears once.
            val eventSet = HashSet<String>()

            data.messages().forEach { experiment ->
                experiment.triggers().forEach { trigger ->
                    if (!TextUtils.isEmpty(trigger.event().name)) {
                        eventSet.add(trigger.event().name)
                    }
                }
            }

            if (eventSet.size > 50) {
                MessagingLog.logInfo("Too many contextual triggers defined - limiting to 50")
            }

            MessagingLog.logDebug("Updating contextual triggers for the following analytics events: $eventSet")
            // The collected set is passed to setEventNames even when it is empty.
            binding.listener.setEventNames(eventSet)
        } else {
            target as TestDeviceHelper

            val remote = o as CampaignsResponse
            val preferences = target.preferences as PreferenceStore

            // Once the device is a test device, neither launch counting nor the campaign check
            // runs again.
            if (!target.isTestDevice) {
                if (target.isFreshInstall) {
                    // Counts launches while the install is fresh: at launchCount 4 this call makes
                    // it 5, which meets the threshold, clears the flag and persists fresh_install
                    // as false, so counting stops.
                    target.launchCount++
                    if (target.launchCount >= 5) {
                        target.isFreshInstall = false
                        preferences.setBoolean("fresh_install", false)
                    }
                }
                // A single test campaign in the response marks the device as a test device, both
                // in memory and in preferences under test_device.
                if (remote.messages().any { it.isTestCampaign() }) {
                    target.isTestDevice = true
                    preferences.setBoolean("test_device", true)
                    MessagingLog.logInfo("Setting this device as a test device")
                }
            }
        }
    }

    override fun apply(o: Any?): Any? {
        if (kind == 8) {
            return com.applovin.impl.sdk.ad.b_2.a(target as com.applovin.impl.sdk.ad.e_2, o as h5_2)
        }
        // For every other kind the casts only check types; the AdResult comes back unchanged, and
        // a mismatch throws ClassCastException.
        target as AdSession
        val result = o as AdResult
        return result
    }

    override fun attachCompleter(completer: FutureCompleter<Any?>): Any? {
        val job: BackgroundJob = target as DeferredResult
        // Registers a CompletionHandler holding the completer and the job on the job's completion;
        // the returned value is a fixed descriptive string.
        job.invokeOnCompletion(CompletionHandler(5, completer, job))
        return "Deferred.asListenableFuture"
    }

    override fun onSuccess(result: Any?) {
        // Kinds 11 and 13 forward the result, together with the target, to a static helper; any
        // other kind invokes target as a function with the result.
        if (kind == 11) {
            AndroidAppSetIdDataSource.a(target as ResultContinuation, result)
        } else if (kind == 13) {
            com.vungle.ads.internal.platform.a_2.a(
                target as com.vungle.ads.internal.platform.a_2,
                result as AppSetIdInfo
            )
        } else {
            (target as androidx.fragment.app.l_2).invoke(result)
        }
        return
    }

    override fun test(o: Any?): Boolean {
        val eventName = target as String
        val content = o as CampaignContent

        // For ON_FOREGROUND, a test campaign matches regardless of its triggers.
        if (eventName == "ON_FOREGROUND" && content.isTestCampaign()) return true

        // Otherwise a condition matches when its trigger's string form or its event name equals
        // eventName; any stops at the first hit, so at most one debug line is logged per call.
        return content.triggers().any { condition ->
            (condition.trigger().toString() == eventName || condition.event().name == eventName).also { hit ->
                if (hit) MessagingLog.logDebug("The event $eventName is contained in the list of triggers")
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Kind 5 releases one count of the latch; every branch ignores the incoming task's result.
        if (kind == 5) {
            (target as CountDownLatch).countDown()
            return null
        } else if (kind == 6) {
            // Kind 6 returns a new task from the factory, so a chained continuation waits for that
            // task.
            return (target as TaskFactory).call() as Task<*>
        } else {
            (target as Runnable).run()
            // Any other kind runs the Runnable synchronously and returns an already-completed task
            // whose result is null.
            return Tasks.forResult(null)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: ViewInsets): ViewInsets {
        // Kinds 10 and 12 hand off to a static method of the target's class; other kinds only log
        // and pass the insets through unchanged.
        return if (kind == 10) {
            AndroidWebViewContainer.b(target as AndroidWebViewContainer, view, insets)
        } else if (kind == 12) {
            WebView.a(target as WebView, view, insets)
        } else {
            FullscreenAdActivity.e
            AdLogger.debug("WindowInsets updated: $insets", null)
            insets
        }
    }

    // Converts a time in microseconds to a sample index within the stream.
    override fun clampFrame(x: Long): Long {
        val m = target as StreamInfo
        // Example: x = 500000 at sampleRate 44100 gives 22050. Results below 0 become 0, and
        // results past the end become totalSamples - 1. Multiplying before dividing keeps
        // precision that dividing first would lose.
        return MathUtil.constrain(x * m.sampleRate / 1_000_000L, 0L, m.totalSamples - 1L)
    }

    override fun matchEvent(o: Any?): Int {
        target as TrackFormat
        // convert the incoming payload to the class type we expect
        val codec = o as CodecInfo
        // Returns 1 only when the codec's MIME type equals the format's sample MIME type or its
        // alternative and the codec reports the format as supported; otherwise returns 0.
        return if (
            (codec.mimeType == target.sampleMimeType || codec.mimeType == CodecUtil.alternativeMimeType(target)) &&
            codec.isFormatSupported(target, false)
        ) 1 else 0
    }

    override fun create(call: Call): EventListener {
        return Util.a(target as EventListener, call)
    }

    override fun handle(provider: ValueProvider) {
        target as ProviderHolder
        // provider.get() is called right away, so the holder keeps the value rather than the
        // provider.
        target.value = provider.get()
    }

    override fun onComplete() {
        val handler = target as FullscreenHandler?
        FullscreenAdActivity.e
        // A null handler makes this a no-op.
        handler?.finish()
    }

    // Wraps the bytes in a TransportEvent with default priority and hands it to the target
    // transport along with a ScheduleCallback built with 8.
    fun sendBytes(bytes: ByteArray) {
        (target as EventTransport).schedule(TransportEvent(bytes, EventPriority.DEFAULT, null), ScheduleCallback(8))
    }

    // Posts the gzipped JSON request and maps the outcome to a response; redirects carry the new location.
    @Throws(IOException::class)
    fun send(request: HttpRequest): HttpResponse {
        val backend = target as HttpBackend
        val url = request.url as URL
        val logTag = TransportLog.tag("CctTransportBackend")
        if (Log.isLoggable(logTag, Log.INFO)) {
            Log.i(logTag, String.format("Making request to: %s", url))
        }

        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed, so 301, 302 and 307 reach the status check below and are
        // returned with their Location.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")

        // The API key header is sent only when the request carries a key.
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        try {
            // The JSON goes through a BufferedWriter into a gzip stream, and closing both streams
            // at the end of use writes the gzip trailer. This completes the body before the
            // response code is read.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder = backend.encoder
                    val body = request.body as LogRequest
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.config as JsonEncoderConfig
                    val jsonWriter = JsonObjectWriter(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    jsonWriter.write(body)
                    jsonWriter.finish()
                    // Flushing pushes buffered characters into the gzip stream. The BufferedWriter
                    // itself is never closed, so without this flush the tail of the JSON would be
                    // lost.
                    jsonWriter.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException, so they
            // must be caught before it to map to 500 rather than 400.
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: EncodingFailure) {
            // Encoding failures and any other I/O error while writing map to 400. Each of these
            // early responses has no redirect URL and a zero wait.
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        }

        // Reading the status is outside the try, so an IOException here propagates to the caller.
        val responseCode = connection.responseCode
        val logTag3 = TransportLog.tag("CctTransportBackend")
        if (Log.isLoggable(logTag3, Log.INFO)) {
            Log.i(logTag3, String.format("Status Code: %d", responseCode))
        }

        TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))

        // Example: a 307 returns code 307 with the Location URL, and a 404 returns 404 with no
        // URL; in both cases the body is never read.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val redirectUrl = connection.getHeaderField("Location")
            return HttpResponse(responseCode, URL(redirectUrl), 0L)
        } else if (responseCode != 200) {
            return HttpResponse(responseCode, null, 0L)
        }

        return connection.inputStream.use { stream ->
            val input = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(stream)
            } else {
                stream
            }
            input.use {
                // The parsed waitMillis becomes the third HttpResponse field, which is 0 on every
                // non-200 path.
                val nextBatchWaitMillis = LogResponseReader.read(BufferedReader(InputStreamReader(it))).waitMillis
                HttpResponse(responseCode, null, nextBatchWaitMillis)
            }
        }
    }

}
