/*
 * Drives MainActivity under Robolectric and checks the entry screen: the Enter button, a banner
 * filled only after the consent info update answers, ads started once, and an interstitial shown
 * at most once before MenuActivity opens. Results are read from log lines counted by tag and
 * message, and from the queue of started activities.
 */
package com.sylabex.refleksikaki.main

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.sylabex.refleksikaki.R
import com.sylabex.refleksikaki.menu.MenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * JUnit makes a new instance per test, so each test that touches this gets its own fully
     * set-up activity.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    /**
     * Counts exact matches, so a line logged twice gives 2 and fails an expected 1.
     */
    private fun logged(tag: String, message: String) = ShadowLog.getLogsForTag(tag).count { it.msg == message }

    private fun pressEnterOpensMenu() {
        activity.findViewById<Button>(R.id.btnEnter).performClick()
        assertEquals(MenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun launchShowsEnterAndBannerAsksConsentAndStartsAdsOnce() {
        assertTrue(activity.findViewById<View>(R.id.btnEnter).isShown)
        assertEquals("Ad", activity.findViewById<TextView>(R.id.adView).text.toString())
        assertEquals(1, logged("UserMessagingPlatform", "Consent info updated: not required"))
        assertEquals(1, logged("Ads", "MobileAds initialized"))
    }

    @Test
    fun newUserGetsNoAdUntilTheConsentUpdateAllowsIt() {
        // Only create() runs, so the posted consent update is still queued and the banner stays
        // empty until idleMainLooper runs it.
        val pending = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val banner = pending.findViewById<TextView>(R.id.adView)
        assertEquals("", banner.text.toString())
        ShadowLooper.idleMainLooper()
        assertEquals("Ad", banner.text.toString())
    }

    @Test
    fun enterShowsTheLoadedInterstitialOnlyOnceBeforeTheMenu() {
        // Runs every queued and delayed main-looper task, so the interstitial handed over a second
        // after its load is ready before Enter.
        shadowOf(activity.mainLooper).runToEndOfTasks()
        pressEnterOpensMenu()
        assertEquals(1, logged("Ads", "Interstitial shown"))
        pressEnterOpensMenu()
        assertEquals(1, logged("Ads", "Interstitial shown"))
    }

    @Test
    fun enterBeforeTheInterstitialLoadsOpensTheMenuAtOnce() {
        // The looper is not advanced, so nothing has loaded and Enter opens the menu with no
        // interstitial.
        pressEnterOpensMenu()
        assertEquals(0, logged("Ads", "Interstitial shown"))
    }
}
