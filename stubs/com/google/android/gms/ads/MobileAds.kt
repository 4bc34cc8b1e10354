/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves.
 * Only the members that the app calls. No network: a banner is a labelled placeholder.
 */
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.widget.TextView

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {
        Log.i("Ads", "MobileAds initialized")
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError

class LoadAdError : AdError()

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
}

/** The banner slot: loadAd shows the word "Ad" on a plain band, 50dp high. */
class AdView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    fun loadAd(request: AdRequest) {
        text = "Ad"
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.rgb(255, 213, 79))
        minHeight = (50 * resources.displayMetrics.density).toInt()
    }
}
