package com.google.android.gms.ads.interstitial

// Stand-in for AdMob's full-screen ad load callback (an ad service, not served here).

import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {
    }

    open fun onAdFailedToLoad(error: LoadAdError) {
    }
}
