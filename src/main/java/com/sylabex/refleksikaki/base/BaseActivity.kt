package com.sylabex.refleksikaki.base

import android.app.Activity
import android.os.SystemClock
import android.widget.Toast

abstract class BaseActivity : Activity() {

    private var lastBackPressedAt: Long? = null

    /**
     * The first press only shows a hint. A second press within BACK_PRESS_INTERVAL closes the
     * screen; a later one counts as a first press again.
     */
    fun closeWhenBackPressedTwice() {
        val now = SystemClock.uptimeMillis()
        val last = lastBackPressedAt
        lastBackPressedAt = now
        if (last != null && now - last < BACK_PRESS_INTERVAL) {
            finish()
        } else {
            Toast.makeText(this, "Tekan sekali lagi untuk keluar", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val BACK_PRESS_INTERVAL = 2000L
    }
}
