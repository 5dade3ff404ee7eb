package com.google.android.gms.ads

// Stand-in for AdMob's load error (an ad service, not served here): why no ad came.

class LoadAdError internal constructor(val message: String) {
    override fun toString(): String = message
}
