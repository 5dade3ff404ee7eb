package com.google.android.gms.ads

// Stand-in for an AdMob ad request (an ad service, not served here): it carries nothing.

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
