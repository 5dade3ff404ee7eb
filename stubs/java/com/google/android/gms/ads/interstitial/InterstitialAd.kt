package com.google.android.gms.ads.interstitial

// Stand-in for AdMob's full-screen ad (an ad service, not served here): there is no ad network, so
// every load fails and no ad is ever shown.

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAd {
    abstract fun show(activity: Activity)

    companion object {
        // The answer is posted to the main thread, where a real load answers too.
        @JvmStatic
        fun load(
            context: Context,
            adUnitId: String,
            adRequest: AdRequest,
            loadCallback: InterstitialAdLoadCallback
        ) {
            val error = LoadAdError("No ad for $adUnitId: there is no ad network")
            Handler(Looper.getMainLooper()).post { loadCallback.onAdFailedToLoad(error) }
        }
    }
}
