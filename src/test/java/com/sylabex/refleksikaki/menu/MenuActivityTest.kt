/*
 * Exercises MenuActivity under Robolectric: the 37-row list with its banner, the detail dialog a
 * row tap opens, the share, rate and about entries of the options menu, and the two-press back
 * exit. Each test gets a freshly set-up activity from the field initialisers. Rows are reached by
 * scrolling and idling so their holders exist, and menu entries are fired through the window's
 * options panel instead of by tapping a view.
 */
package com.sylabex.refleksikaki.menu

import android.content.DialogInterface
import android.content.Intent
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.refleksikaki.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MenuActivityTest {

    /**
     * Field initialisers run per test instance, so every test starts from a new activity that has
     * been created, started and resumed.
     */
    private val activity = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
    private val rvList = activity.findViewById<RecyclerView>(R.id.rvList)

    /**
     * RecyclerView binds only rows near the visible area; scrolling and then idling the looper
     * lays out the target row, so its view holder is not null.
     */
    private fun row(position: Int): TextView {
        rvList.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        return rvList.findViewHolderForAdapterPosition(position)!!.itemView as TextView
    }

    private fun chooseFromOptionsMenu(id: Int) {
        // performPanelIdentifierAction returns whether the action was handled, so this also fails
        // when the id has no menu entry.
        assertTrue(activity.window.performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0))
    }

    @Test
    fun menuListsThe37PointsUnderTheAppNameWithTheBanner() {
        assertEquals("Refleksi Kaki", activity.title)
        assertEquals("Ad", activity.findViewById<TextView>(R.id.adView).text.toString())
        assertEquals(37, rvList.adapter!!.itemCount)
        assertEquals("Kepala", row(0).text)
        assertEquals("Ginjal", row(22).text)
        assertEquals("Kelamin", row(36).text)
    }

    @Test
    fun tappingARowOpensItsTitleDescriptionAndPictureUntilClosed() {
        // Checks row 0 and row 22, each against its own drawable; the loop leaves Ginjal's dialog
        // as the latest one for the check below.
        for ((position, picture) in listOf(0 to R.drawable.satu, 22 to R.drawable.duapuluhdua)) {
            val row = row(position)
            val title = row.text
            row.performClick()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(title, dialog.findViewById<TextView>(R.id.tvTitle).text)
            val description = dialog.findViewById<TextView>(R.id.tvDesc).text.toString()
            // Only the title's first word must open the description, so a title of several words
            // still passes.
            assertTrue(description.startsWith(title.split(" ")[0]))
            val image = dialog.findViewById<ImageView>(R.id.ivImg).drawable
            assertEquals(picture, shadowOf(image).createdFromResId)
            dialog.findViewById<TextView>(R.id.btnClose).performClick()
            assertFalse(dialog.isShowing)
        }
        // Ginjal's description is two strings joined with +.
        val ginjal = ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(R.id.tvDesc).text
        // The double space after the comma is matched exactly, so the joined text must keep it.
        assertTrue(ginjal.contains("gagal ginjal,  infeksi ginjal") && ginjal.endsWith("tiga liter sehari."))
    }

    @Test
    fun shareOffersTheAppNameAndStoreLinkThroughAChooser() {
        chooseFromOptionsMenu(R.id.share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Bagikan lewat", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // getParcelableExtra with only a key is deprecated on newer API levels; the suppression
        // keeps that warning out.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("Refleksi Kaki", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!
            .contains("https://play.google.com/store/apps/details?id=com.sylabex.refleksikaki&hl=id"))
    }

    @Test
    fun rateOpensTheStorePage() {
        chooseFromOptionsMenu(R.id.rate)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.sylabex.refleksikaki&hl=id", intent.dataString)
    }

    @Test
    fun aboutShowsTheVersionUntilOk() {
        chooseFromOptionsMenu(R.id.about)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Refleksi Kaki", shadowOf(dialog).title)
        assertEquals("Version Name : 1.8.6\nVersion Code : 16", shadowOf(dialog).message)
        // The dismissal goes through the looper, hence the idle before isShowing is checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun backClosesTheMenuOnlyWhenPressedTwiceInTime() {
        activity.onBackPressed()
        assertEquals("Tekan sekali lagi untuk keluar", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // The 2100 ms advance passes BaseActivity's 2000 ms interval, so the next press counts as
        // a first press again and only the third, immediate press finishes.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
