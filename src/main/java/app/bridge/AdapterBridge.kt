/*
 * Implements callback, supplier and listener interfaces from ad networks, billing, tracking, crash
 * reporting and caption parsing on one class, with a single untyped delegate behind them all. Each
 * constructor fixes what delegate holds: a fresh container picked by a numeric kind, app-id shared
 * preferences built from a Context, or any passed object. Each method casts delegate to the type
 * it needs and then reads it or forwards to it, so calling a method whose type does not match the
 * delegate throws ClassCastException. No method reassigns delegate after construction, so one
 * instance only serves the methods that match what it was built with.
 */
package app.bridge

import accessibility.ViewCommand
import analytics.TrackingEvent
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import androidx.fragment.app.c0_2
import androidx.viewpager2.widget.ViewPager2
import billing.BillingManager
import billing.ProductDetailsHandler
import bytes.ParsableBytes
import cache.CacheKey
import collections.ListFactory
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.ads.k0
import com.vungle.mediation.VungleInterstitialAdapter
import compat.ContextDirs
import crash.CrashController
import dispatch.ListenerDispatcher
import drm.DrmConfig
import errors.RequestError
import flow.MutableState
import flow.StateFlows
import format.FormatBuilder
import format.FormatConstants
import format.TrackFormat
import holders.ValueHolder
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import listeners.ActionListener
import listeners.StateListener
import media.UserData
import metrics.EventPayload
import network.NetworkRequest
import observers.TrackingObserver
import org.chromium.net.c_2
import org.json.JSONObject
import pangle.PangleAppOpenAd
import paging.PagerAccessibility
import providers.ServiceProvider
import requests.RequestListener
import responses.ResponseCallback
import rewards.RewardedAdLoader
import schema.Descriptor
import sessions.SessionSource
import settings.AppSettings
import state.IdleState
import state.LoadState
import state.LockedState
import state.ProgressState
import state.ResetState
import suppliers.ObjectSupplier
import tasks.TaskHolder
import text.TextEncodings
import tracking.EventCache
import tracking.JsonUtils
import tracking.RequestCallback
import tracking.TrackingLog
import tracking.TrackingManager
import tracking.TrackingRequest

class AdapterBridge
    : PAGAppOpenAdInteractionListener,
        ObjectSupplier,
        SuccessContinuation<Any?, Any?>,
        k0,
        ViewCommand,
        RequestListener,
        SessionSource,
        RequestCallback,
        StateListener,
        ServiceProvider,
        OnUserEarnedRewardListener,
        c_2,
        ActionListener,
        BillingClientStateListener {
    // Shared by every method; the no-argument constructor leaves it null, so any method that casts
    // it to a non-null type throws.
    var delegate: Any? = null

    companion object { @Volatile var instance: AdapterBridge? = null }

    // Kind 1 gives an empty AtomicReference, 6 a ParsableBytes of size 10, 7 a state flow starting
    // at IdleState.DEFAULT, 8 an empty list and 28 a concurrent map of capacity 16; any other
    // kind, such as 3, gives an empty HashSet, which is the type snapshotSet expects.
    constructor(kind: Int) {
        delegate = when (kind) {
            1 -> AtomicReference<Any?>(null)
            6 -> ParsableBytes(10)
            7 -> StateFlows.create(IdleState.DEFAULT)
            8 -> ArrayList<Any?>()
            28 -> ConcurrentHashMap<Any, Any>(16)
            else -> HashSet<Any?>()
        }
    }

    // Detects an app restore: the no-backup directory is not restored from backup, so a missing
    // marker next to non-empty preferences means the preferences came back from a backup and are
    // cleared. On a fresh install the preferences are empty, so the marker is only created.
    constructor(ctx: Context) {
        val sp = ctx.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        delegate = sp
        val noBackupDir = ContextDirs.getNoBackupFilesDir(ctx)
        val marker = File(noBackupDir, "com.google.android.gms.appid-no-backup")
        if (!marker.exists()) {
            try {
                // Locks on this, the same monitor that the synchronized clearPreferences uses.
                if (marker.createNewFile() && !synchronized(this) { sp.all.isEmpty() }) {
                    Log.i("FirebaseMessaging", "App restored, clearing state")
                    clearPreferences()
                }
            } catch (e: IOException) {
                // A failed marker creation is only logged at debug level, and the preferences are
                // left as they are.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: ${e.message}")
                }
            }
        }
    }

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    constructor()

    // Opens a read channel on the delegate File; a missing file throws, and the caller owns the
    // channel and must close it.
    override fun a(): FileChannel {
        val jsonFile = delegate as File
        return FileInputStream(jsonFile).channel
    }

    // This and the next three tracking methods expect a TrackingManager and forward to it or to
    // its tracker unchanged.
    override fun forwardEvent(event: TrackingEvent?) {
        val oi = delegate as TrackingManager
        oi.tracker.forwardEvent(event)
    }

    override fun handleEvent(event: TrackingEvent, state: EventPayload?) {
        val oi = delegate as TrackingManager
        oi.track(event, state)
    }

    override fun notifyEvent(event: TrackingEvent?, arg: EventPayload?) {
        val oi = delegate as TrackingManager
        oi.tracker.notifyEvent(event, arg)
    }

    override fun registerCallback(callback: TrackingObserver?) {
        val oi = delegate as TrackingManager
        oi.tracker.registerCallback(callback)
    }

    override fun onRequestSucceeded(
        req: TrackingRequest?,
        response: JSONObject?,
    ) {
    }

    override fun onRequestFailed(
        req: TrackingRequest?,
        error: RequestError?,
    ) {
        // A null request throws here, before anything is cached.
        TrackingLog.error("Request ${req!!.endpoint} failed!", null)
        var ja = req.events
        if (ja != null) {
            val cache = delegate as EventCache
            try {
                var e = JsonUtils.toList(ja)
                for (entry in e) {
                    var o = entry as JSONObject
                    // Key is the event name followed by its timestamp, e.g. "open" and 1234 give
                    // "open1234"; two events with the same name and timestamp overwrite each
                    // other.
                    var key: String = o.getString("event_name") + o.getLong("event_timestamp")
                    var json: String = o.toString()
                    // Each entry is applied asynchronously on its own; an exception in a later
                    // entry stops the loop but keeps the entries already saved.
                    cache.preferences.edit().putString(key, json).apply()
                }
            } catch (exception: Exception) {
                TrackingLog.error("cacheEventToTrackingRequestBodyAndSave error ${exception}", null)
            }
        }
    }

    override fun forwardRequest(
        request: NetworkRequest?,
        callback: ResponseCallback?,
    ) {
        val oi = delegate as TrackingManager
        oi.handleRequest(request, callback)
    }

    fun onShown(offer: ListenerDispatcher?) {
    }

    @Synchronized
    fun clearPreferences() {
        val sp = delegate as SharedPreferences
        // commit writes synchronously, so the preferences are empty once this returns.
        sp.edit().clear().commit()
    }

    // Two-level lookup that returns null both when the descriptor has no row and when the row
    // lacks the key.
    fun lookupValue(
        descriptor: Descriptor,
        recordKey: CacheKey?,
    ): Any? {
        val snapshot = delegate as ConcurrentHashMap<Descriptor, Map<CacheKey?, Any?>>
        val row = snapshot[descriptor]
        if (row != null) {
            return row[recordKey]
        }
        return null
    }

    override fun advancePage(anchor: View): Boolean {
        val v = anchor as ViewPager2
        val p = delegate as PagerAccessibility
        // The target index comes from the anchor's current page, while the move is made on the
        // pager held by the delegate.
        val index = v.currentItem + 1
        val pager = p.view as ViewPager2
        if (pager.r) {
            pager.c(index, true)
        }
        // Reports the action as handled whether or not the page moved.
        return true
    }

    // Reads caption service descriptors (tag 134); the last one found replaces the held list.
    fun parseCaptions(animationConfig: UserData?): List<*>? {
        // If no tag 134 is found, the held list is returned unchanged; the delegate itself is
        // never updated.
        var captions = delegate as List<*>?
        val ra: ParsableBytes = ParsableBytes(animationConfig?.payload as ByteArray)
        while (ra.bytesLeft() > 0) {
            val type = ra.readUnsignedByte()
            val size = ra.readUnsignedByte()
            // End of the descriptor body, computed before reading it, so setPosition below skips
            // any unread bytes whatever the tag; e.g. at position 0 with size 8, the next
            // descriptor starts at 10.
            val offset = ra.position + size
            if (type == 134) {
                // Only the low five bits count, e.g. 0xE1 gives 1 caption; each caption then takes
                // 6 bytes: 3 of language, 1 service byte, 1 flag byte and 1 skipped.
                val captionCount: Int = ra.readUnsignedByte() and 0x1F
                val parts = ArrayList<TrackFormat>()
                for (i in 0 until captionCount) {
                    val lang = ra.readString(3, TextEncodings.LANGUAGE_CODE)
                    val service = ra.readUnsignedByte()
                    // High bit set means CEA-708 with the low six bits as channel, e.g. 0x85 gives
                    // channel 5; otherwise CEA-608 on channel 1.
                    val quality = (service and 128) != 0
                    val cFlags: Int
                    val format: String
                    if (quality) {
                        cFlags = (service and 63)
                        format = "application/cea-708"
                    } else {
                        format = "application/cea-608"
                        cFlags = 1
                    }
                    val byte = ra.readUnsignedByte().toByte()
                    ra.skipBytes(1)
                    // For CEA-708, bit 64 of the flag byte becomes a single init byte of 1 or 0;
                    // CEA-608 gets no init data.
                    val binData: MutableList<ByteArray?>? =
                        if (quality) {
                            Collections.singletonList(
                                if ((byte.toInt() and 64) != 0) byteArrayOf(1) else byteArrayOf(0),
                            )
                        } else {
                            null
                        }
                    val builder =
                        (
                            FormatBuilder().apply {
                                this.sampleMimeType = format
                                this.language = lang
                                this.accessibilityChannel = cFlags
                                this.initializationData = binData
                            }
                        )
                    var trackFormat = TrackFormat(builder)
                    parts.add(trackFormat)
                }
                captions = parts
            }
            ra.setPosition(offset)
        }
        return captions
    }

    override fun onAdClicked() {
        val adFlow = delegate as PangleAppOpenAd
        // Pangle events are dropped when no ad callback is set.
        adFlow.adCallback?.reportAdClicked()
    }

    override fun onAdClicked(ad: BaseAd) {
        val handler = delegate as VungleInterstitialAdapter

        if (VungleInterstitialAdapter.k(handler) != null) {
            VungleInterstitialAdapter.k(handler).onAdClicked(handler)
        }
    }

    override fun onAdDismissed() {
        val adFlow = delegate as PangleAppOpenAd
        // A Pangle dismissal is reported as the ad being closed.
        adFlow.adCallback?.onAdClosed()
    }

    // A Vungle end event is forwarded as onAdClosed.
    override fun onAdEnd(ad: BaseAd) {
        val handler = delegate as VungleInterstitialAdapter

        if (VungleInterstitialAdapter.k(handler) != null) {
            VungleInterstitialAdapter.k(handler).onAdClosed(handler)
        }
    }

    override fun onAdFailedToLoad(
        ad: BaseAd,
        error: VungleError,
    ) {
        // The error is converted and logged before forwarding, so it is logged even when nothing
        // is forwarded.
        val toError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, toError.toString())

        val handler = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(handler) != null) {
            VungleInterstitialAdapter.k(handler).onAdFailedToLoad(handler, toError)
        }
    }

    // Play failures are only logged, not forwarded.
    override fun onAdFailedToPlay(
        ad: BaseAd,
        error: VungleError,
    ) {
        var adError: AdError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
    }

    override fun onAdImpression(ad: BaseAd) {}

    override fun onAdLeftApplication(ad: BaseAd) {
        val handler = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(handler) != null) {
            VungleInterstitialAdapter.k(handler).onAdLeftApplication(handler)
        }
    }

    override fun onAdLoaded(ad: BaseAd) {
        val handler = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(handler) != null) {
            VungleInterstitialAdapter.k(handler).onAdLoaded(handler)
        }
    }

    override fun onAdShowed() {
        val adFlow = delegate as PangleAppOpenAd
        // Opened is reported before the impression.
        adFlow.adCallback?.onAdOpened()
        adFlow.adCallback?.reportAdImpression()
    }

    override fun onAdStart(ad: BaseAd) {
        val handler = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(handler) != null) {
            // A Vungle start event is forwarded as onAdOpened.
            VungleInterstitialAdapter.k(handler).onAdOpened(handler)
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Code 0 is the billing OK result; any other result is ignored with no retry.
        if (billingResult.responseCode == 0) {
            var b = delegate as BillingManager
            // Asks for the one subscription product "my_plan"; ProductDetailsHandler receives the
            // result together with the manager.
            b.client.queryProductDetailsAsync(
                QueryProductDetailsParams
                    .newBuilder().setProductList(
                            ListFactory.of(
                                QueryProductDetailsParams.Product.newBuilder().setProductId("my_plan").setProductType("subs").build(),
                            ),
                        ).build(),
                ProductDetailsHandler(b),
            )
        }
    }

    override fun onUserEarnedReward(string: RewardItem) {
        val adFlow = delegate as RewardedAdLoader
        // The reward item is not read; only the event is passed on.
        adFlow.rewardCallback.onUserEarnedReward()
    }

    fun currentState(): LoadState? {
        val st = delegate as MutableState
        return st.value as LoadState?
    }

    fun getConfig(): DrmConfig? {
        return delegate as DrmConfig?
    }

    fun snapshotSet(): Set<*>? {
        // The lock is held only while wrapping; the returned set is a read-only view of the live
        // set, not a copy, so later reads through it are unsynchronized.
        synchronized(delegate as HashSet<*>) { return Collections.unmodifiableSet(delegate as HashSet<*>) }
    }

    fun getSessionId(): UUID? {
        return FormatConstants.DEFAULT_UUID
    }

    fun getFlags(): Int {
        return 1
    }

    // Continuation after settings load: null settings log a warning and skip sending; otherwise
    // reports are prepared, sent on the controller's worker executor, then reportsHandled is
    // completed. Both paths return a task already completed with null.
    override fun then(result: Any?): Task<Any?> {
        val settings = result as AppSettings?
        val holder = delegate as TaskHolder
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult(null)
        }
        val controller = holder.controller as CrashController
        CrashController.prepareReports(controller)
        controller.reportCoordinator.sendReports(null, controller.worker.executor)
        // trySetResult does not throw if the result was already set.
        controller.reportsHandled.trySetResult(null)
        return Tasks.forResult(null)
    }

    fun onDismissed(offer: ListenerDispatcher?) {
    }

    // Returns the current value of the delegate ValueHolder.
    override fun provide(): Any? = (delegate as ValueHolder).value

    // Replaces the held state unless it is a progress state at an equal or higher level or a locked state.
    fun updateState(newState: LoadState) {
        val ref = delegate as MutableState
        var currentData: Any?
        var next: LoadState
        // Compare-and-set loop: if another thread changed the state between the read and the
        // write, the decision is made again on the new value.
        do {
            currentData = ref.value
            next = currentData as LoadState
            val busy = next !is ResetState && next != IdleState.DEFAULT
            // Idle or reset states are always replaced; a progress state only by a higher level,
            // e.g. level 2 gives way to 3 but not to 2.
            if (!busy || (next is ProgressState && newState.level > next.level)) {
                next = newState
            } else if (next !is ProgressState && next !is LockedState) {
                // Any other busy state that is neither progress nor locked makes the call throw,
                // and nothing is written.
                throw c0_2(4)
            }
        } while (!ref.compareAndSet(currentData, next))
    }
}
