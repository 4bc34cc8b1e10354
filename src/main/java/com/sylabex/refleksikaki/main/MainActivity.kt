package com.sylabex.refleksikaki.main

import android.os.Bundle
import android.view.View
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.sylabex.refleksikaki.R
import com.sylabex.refleksikaki.base.BaseActivity
import com.sylabex.refleksikaki.menu.MenuActivity
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Entry screen. It asks for ad consent, loads a banner and an interstitial, and opens the menu
 * from btnEnter.
 */
class MainActivity : BaseActivity(), MainView {

    private var mInterstitialAd: InterstitialAd? = null
    private var consentInformation: ConsentInformation? = null
    /**
     * Cleared on the first show, so the interstitial plays at most once per activity instance.
     * Later presses open the menu directly.
     */
    private var isShowAds = true
    // Use an atomic boolean to initialize the Google Mobile Ads SDK only once.
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    private lateinit var presenter: MainPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main)

        // The consent request starts before presenter.onCreate, whose initView issues the ad
        // requests if consent already allows them; else initializeMobileAdsSdk issues them later.
        requestConsentForm()

        presenter = MainPresenter(this)
        presenter.onCreate(this)
    }

    private fun requestConsentForm() {

        // Set tag for under age of consent. false means users are not under age
        // of consent.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // The error callback does nothing, so on a failed update only the prior-session check
        // below can start the SDK.
        consentInformation?.requestConsentInfoUpdate(
            this,
            params,
            {
                // The consent information state was updated.
                // You are now ready to check if a form is available.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    this@MainActivity
                ) { formError ->
                    if (consentInformation!!.canRequestAds()) {
                        // Runs after the form is shown or skipped. formError is not inspected;
                        // only canRequestAds decides.
                        initializeMobileAdsSdk()
                    }
                }
            },
            { formError ->
            })

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation!!.canRequestAds()) {
            initializeMobileAdsSdk()
        }
    }

    private fun initializeMobileAdsSdk() {
        // Both the consent callback and the direct check in requestConsentForm can reach here.
        // getAndSet lets only the first call through.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        MobileAds.initialize(this)
        if (::presenter.isInitialized) initView()
    }

    /**
     * If no ad has loaded yet, or one was already shown, the menu opens at once. Otherwise it
     * opens when the ad is dismissed.
     */
    fun displayInterstitial() {
        if (mInterstitialAd != null && isShowAds) {
            isShowAds = false
            mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    MenuActivity.start(this@MainActivity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    MenuActivity.start(this@MainActivity)
                }

                override fun onAdShowedFullScreenContent() {
                }

                override fun onAdImpression() { }

                override fun onAdClicked() { }
            }
            mInterstitialAd!!.show(this)
        } else {
            MenuActivity.start(this)
        }
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.btnEnter -> {
                displayInterstitial()
            }
        }
    }

    override fun initView() {
        if (!consentInformation!!.canRequestAds()) return
        val mAdView = findViewById<AdView>(R.id.adView)
        // One request object serves both the banner and the interstitial load.
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        InterstitialAd.load(
            this,
            getString(R.string.admob_interstitial),
            adRequest,
            object : InterstitialAdLoadCallback() {
                // Loading is asynchronous. Until this runs, mInterstitialAd stays null and
                // btnEnter skips the ad.
                override fun onAdLoaded(interstitialAd: InterstitialAd) {

                    mInterstitialAd = interstitialAd
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    mInterstitialAd = null
                }
            }
        )
    }

    override fun initListener() {}
}
