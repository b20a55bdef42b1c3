// Stand-in for Google Mobile Ads interstitials (not served here): every load succeeds, show() shows
// nothing and fails while the activity is not in the foreground.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

class InterstitialAd internal constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /** No ad is shown: the ad counts as dismissed at once, or fails when the activity is not resumed. */
    fun show(activity: Activity) {
        if ((activity as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        } else {
            fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError(3, "The app is not in the foreground"))
        }
    }

    companion object {
        /** Posts onAdLoaded to the main thread. */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            Handler(Looper.getMainLooper()).post { callback.onAdLoaded(InterstitialAd()) }
        }
    }
}
