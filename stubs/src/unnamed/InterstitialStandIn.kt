/*
 * Stand-in for the Mobile Ads SDK's interstitial load (InterstitialAd.load): ad services are not
 * rebuilt here. No ad is requested or loaded; the load callback hears that none loaded.
 */
package unnamed

import android.content.Context
import com.google.android.gms.ads.AdRequest

object InterstitialLoader {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialLoadCallback) = callback.onAdFailedToLoad()
}
