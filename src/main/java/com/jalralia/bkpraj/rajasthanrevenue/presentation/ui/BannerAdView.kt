/*
 * Shows a standard-size banner ad, centered across the full width, as a classic Android view
 * inside Compose. The factory wraps the AdView in a FrameLayout and loads a request once, at
 * creation, and onRelease destroys it.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.ui

import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

@Composable
fun BannerAdView() {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        AndroidView(factory = {
            FrameLayout(it).apply {
                val adView = AdView(it)
                adView.setAdSize(AdSize.BANNER)
                adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
                adView.loadAd(AdRequest.Builder().build())
                // onRelease depends on the ad staying the first and only child of this layout.
                addView(adView)
            }
        }, onRelease = {
            // The ad view is destroyed once the banner leaves the composition for good.
            (it.getChildAt(0) as AdView).destroy()
        })
    }
}
