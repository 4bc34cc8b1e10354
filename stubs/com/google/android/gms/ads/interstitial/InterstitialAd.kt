/*
 * Stand-in for Google Mobile Ads' interstitials, which no registry here serves. A load hands an
 * ad over a second later on the main looper; show() plays it as shown and closed at once.
 */
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class InterstitialAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        Log.i("Ads", "Interstitial shown")
        fullScreenContentCallback?.run {
            onAdShowedFullScreenContent()
            onAdImpression()
            onAdDismissedFullScreenContent()
        }
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            Handler(Looper.getMainLooper()).postDelayed({ callback.onAdLoaded(InterstitialAd()) }, 1000)
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
