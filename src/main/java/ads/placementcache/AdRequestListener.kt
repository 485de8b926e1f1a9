package ads.placementcache

import com.yahoo.ads.YASAds
import com.yahoo.ads.c_2
import com.yahoo.ads.g_2
import com.yahoo.ads.u_2
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.SendChannel

/** Passes each result of an ad request to the fetch loop; the channel closes after the final one. */
class AdRequestListener(private val results: SendChannel<UnifiedAdManager.AdRequestResult>) : YASAds.RequestListener {
    override fun onResult(adSession: g_2?, error: u_2?, isFinal: Boolean) {
        results.trySend(UnifiedAdManager.AdRequestResult(adSession, error, isFinal))
        if (isFinal) results.close()
    }
}

/** Resumes the fetch once the adapter's assets have loaded. */
class AssetReader(private val cb: CancellableContinuation<u_2?>) : c_2.a_2 {
    override fun onComplete(error: u_2?) {
        if (cb.isActive) cb.resume(error)
    }
}
