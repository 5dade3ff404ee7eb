package com.google.android.gms.ads

// Stand-in for AdMob's banner size (an ad service, not served here): width and height in dp.

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}
