/*
 * Keeps a per-placement cache of ad sessions that asynchronous requests fill. fetchAds registers a
 * request, looks up the placement's config, starts the SDK call with a channel-backed listener and
 * handles each result it receives. A usable ad has its assets loaded and is appended to adCache,
 * and completeAdRequest then completes the request and runs the caller's callback. pollAd later
 * takes ads from the head of a placement's list and drops expired ones on the way. The requests
 * map is read and written only on the single-thread dispatcher, and setPlacementConfig must have
 * stored a config before fetchAds can succeed.
 */
package ads.placementcache

import android.content.Context
import com.yahoo.ads.YASAds
import com.yahoo.ads.b0
import com.yahoo.ads.g_2
import com.yahoo.ads.u_2
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object UnifiedAdManager {

    /**
     * One is made per fetchAds call and keyed in requests by the random requestId. ads collects
     * every session accepted for the request, so an error result completes it only while that set
     * is still empty.
     */
    class AdRequest2(val placementId: String, val onComplete: (u_2?) -> Unit) {
        val requestId: UUID = UUID.randomUUID()
        val ads = CopyOnWriteArraySet<g_2>()
        var finished = false
        var loadAttempts = 0
    }

    /**
     * isFinal marks the last result of a request and ends the receive loop in fetchAds.
     */
    class AdRequestResult(val adSession: g_2?, val error: u_2?, val isFinal: Boolean)

    /**
     * Creating one writes ttl onto the session, and pollAd compares that stored value with the
     * clock.
     */
    class CachedAd(val adSession: g_2, ttl: Long) {

        init {
            // expiry time of the session; 0 means it never expires
            adSession.h = ttl
        }
    }

    /**
     * Each placement's list keeps arrival order: fetchAds appends and pollAd removes from index 0,
     * so the oldest cached ad is served first.
     */
    val adCache = ConcurrentHashMap<String, CopyOnWriteArrayList<CachedAd>>()
    /**
     * This is a single thread, so work sent to dispatcher runs one task at a time in submission
     * order.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val dispatcher = executor.asCoroutineDispatcher()
    val logger = b0(UnifiedAdManager::class.java.simpleName)
    val TAG = UnifiedAdManager::class.java.simpleName
    /**
     * This is a plain HashMap, and every access to it in this object happens on dispatcher, whose
     * one thread orders them.
     */
    val requests = HashMap<UUID, AdRequest2>()
    val placementConfigs = ConcurrentHashMap<String, PlacementRequest>()

    @JvmStatic
    fun pollAd(placementId: String): g_2? {
        var adSession: g_2? = null
        val cachedAds = adCache[placementId]

        if (cachedAds != null) {
            // Expired entries are discarded on the way: with [expired, valid, valid], the first
            // two are removed, the second is returned and one stays cached.
            while (cachedAds.isNotEmpty() && adSession == null) {
                val cachedAd = cachedAds.removeAt(0)

                cachedAd?.let {
                    // A stored value of 0 never expires; otherwise the ad is usable only while the
                    // current time in milliseconds is below it, so a value of 1000 is already
                    // stale at time 1000.
                    val isValid = it.adSession.h == 0L || System.currentTimeMillis() < it.adSession.h

                    if (isValid) {
                        adSession = it.adSession

                    } else {
                        logger.a("Ad in cache expired for placementId: $placementId")
                    }
                }
            }

            // The key is removed once drained, so the next lookup sees null rather than an empty
            // list; the check is made again under the map's lock, so an ad added meanwhile stays.
            if (cachedAds.isEmpty()) {
                adCache.computeIfPresent(placementId) { _, ads -> ads.takeIf { it.isNotEmpty() } }
            }
        }

        if (adSession == null) {
            logger.g("No ads in cache for placementId: $placementId")
        }
        // The result is null when the placement has no list or every remaining entry had expired.
        return adSession
    }


    /**
     * Removing the id first means completion happens once: later calls for the same id, such as
     * further results of that request, only log. The callback gets the error, or null on success,
     * from a task launched separately on dispatcher rather than inline.
     */
    suspend fun completeAdRequest(requestId: UUID, adSession: g_2?, error: u_2?) {
        withContext(dispatcher) {
            logger.a("completeAdRequest")
            val request = requests.remove(requestId)
            if (request == null) {
                logger.a("trying to complete unknown request-id=$requestId")
            } else {
                if (error != null) {
                    CoroutineScope(dispatcher).launch {

                        logger.a("Error completing ad")
                        request.onComplete(error)
                    }
                } else {
                    CoroutineScope(dispatcher).launch {

                        logger.a("Invoking adRequest callback onCompletion")
                        request.onComplete(null)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun fetchAds(context: Context?, placementId: String, onComplete: (u_2?) -> Unit) {
        // Registration into requests runs on dispatcher, and the config lookup and SDK call then
        // move to Dispatchers.IO.
        CoroutineScope(dispatcher).launch {
            val request = AdRequest2(placementId, onComplete)
            requests[request.requestId] = request
            withContext(Dispatchers.IO) {
                val config = getPlacementConfig(request.placementId)
                if (config == null) {
                    logger.c("No placement configuration found for id = ${request.placementId}")

                    // The request is removed and failed with code -1 on dispatcher, and returning
                    // skips the SDK call.
                    CoroutineScope(dispatcher).launch {

                        requests.remove(request.requestId)
                        request.onComplete(u_2(TAG, "No placement configuration found for id = ${request.placementId}", -1))
                    }

                    return@withContext
                }

                // The SDK reports each ad of the request; every result is handled, up to the final one.
                val results = Channel<AdRequestResult>(Channel.UNLIMITED)
                YASAds.j(context, config.a, config.b, AdRequestListener(results))
                // The loop runs until a final result arrives; a cancelled receive becomes a final
                // error with code -2, so the loop also stops then.
                do {
                val result = try {
                    results.receive()
                } catch (e: CancellationException) {
                    AdRequestResult(null, u_2(TAG, "Ad request was canceled", -2), true)
                }

                val requestId = request.requestId

                // Results are matched back to their request on dispatcher; once completeAdRequest
                // has removed it, later results find nothing and are only logged.
                withContext(dispatcher) {
                    logger.a("handleAdRequestResult")
                    val ajr = requests[requestId]
                    if (ajr == null) {
                        logger.a("Could not find an active ad request job for id = $requestId")
                    } else {
                        // finished only ever changes from false to true, so a later non-final
                        // result cannot clear it.
                        if (!ajr.finished) {
                            ajr.finished = result.isFinal
                        }
                        val adSession = result.adSession
                        // A missing session or any error counts as a failure and is reported only
                        // when it is final and nothing was accepted before, so a non-final error
                        // followed by an ad is ignored.
                        if (adSession == null || result.error != null) {
                            if (ajr.ads.isEmpty() && result.isFinal) {
                                completeAdRequest(ajr.requestId, null, result.error)
                            }
                        } else {
                            ajr.ads.add(adSession)
                            adSession.i?.also { ad ->
                                withContext(Dispatchers.IO) {
                                    logger.a("Loading assets for ad")
                                    val error = try {
                                        // The coroutine waits until AssetReader resumes it with an
                                        // error, or with null when the load succeeded;
                                        // cancellation becomes error code -2.
                                        suspendCancellableCoroutine<u_2?> { cb ->
                                            ad.sendAdMessage(context, config.getRequestTimeout(), AssetReader(cb))
                                        }
                                    } catch (e: CancellationException) {
                                        u_2(TAG, "Load assets canceled", -2)
                                    }
                                    logger.a("load ad complete")
                                    if (error == null) {
                                        ajr.loadAttempts++

                                        withContext(dispatcher) {
                                            // The cache write is queued on the single thread
                                            // before completeAdRequest's own dispatch, so the ad
                                            // is in adCache before the callback runs.
                                            CoroutineScope(dispatcher).launch {
                                                // The expiry is the absolute time the placement
                                                // gives; 0 means the ad never expires.
                                                adCache.compute(ajr.placementId) { _, ads -> (ads ?: CopyOnWriteArrayList()).apply { addIfAbsent(CachedAd(adSession, config.getExpirationTime())) } }
                                            }
                                        }
                                    }
                                    // This is reached whether or not the load failed, so the first
                                    // ad whose asset load ends completes the whole request with
                                    // that load's error or null.
                                    completeAdRequest(ajr.requestId, adSession, error)
                                }
                            } ?: completeAdRequest(ajr.requestId, null, u_2(TAG, "No adapter for ad", -1))
                        }
                    }
                }
                } while (!result.isFinal)
            }
        }
    }


    @JvmStatic
    fun getPlacementConfig(placementId: String): PlacementRequest? = if (placementId.isBlank()) null else placementConfigs[placementId]

    @JvmStatic
    fun setPlacementConfig(placementId: String, placementConfig: PlacementRequest): Boolean {
        if (placementId.isBlank()) return false
        placementConfigs[placementId] = placementConfig
        return true
    }
}
