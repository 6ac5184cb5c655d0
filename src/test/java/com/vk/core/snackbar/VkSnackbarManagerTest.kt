/*
 * Exercises the shared VkSnackbarManager with fake callbacks that log each show and dismiss. Bar
 * reports back to the manager at once, as a real snackbar would. Timeouts are driven by idling the
 * paused main looper, so exact durations can be checked. The second test uses a callback that
 * never reports its dismissal, to show what the manager holds back meanwhile.
 */
package com.vk.core.snackbar

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VkSnackbarManagerTest {
    /** A snackbar that tells the manager when it is shown and gone, as a real one does. */
    private class Bar(val name: String, val log: MutableList<String>) : VkSnackbarManager.Callback {
        override fun show() {
            log += "show $name"
            VkSnackbarManager.onShown(this)
        }

        override fun dismiss() {
            log += "dismiss $name"
            VkSnackbarManager.onDismissed(this)
        }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun showsOneAtATimeDismissesOnTimeoutAndPauses() {
        val log = mutableListOf<String>()
        val a = Bar("a", log)
        val b = Bar("b", log)
        VkSnackbarManager.show(a, VkSnackbarManager.SHOW_DURATION)
        VkSnackbarManager.show(b, VkSnackbarManager.SHOW_DURATION)
        // Showing b while a is current makes the manager dismiss a; a reports at once, so b shows
        // within the same show call.
        assertEquals(listOf("show a", "dismiss a", "show b"), log)

        VkSnackbarManager.pauseTimeout(b)
        idle(5000)
        // While paused, b outlives 5000 ms without being dismissed.
        assertEquals(3, log.size)
        VkSnackbarManager.restoreTimeoutIfPaused(b)
        idle(3999)
        assertEquals(3, log.size)
        idle(1)
        // After the restore the dismissal comes exactly 4000 ms later: nothing at 3999, "dismiss
        // b" at 4000.
        assertEquals("dismiss b", log.last())
    }

    @Test
    fun theLastQueuedIsShownNextAndADismissedOneTimesOutNoMore() {
        val log = mutableListOf<String>()
        // a logs its dismissal but never calls onDismissed, so the manager still counts it as on
        // screen.
        val a = object : VkSnackbarManager.Callback {
            override fun show() { log += "show a"; VkSnackbarManager.onShown(this) }
            override fun dismiss() { log += "dismiss a" } // still on screen until its animation ends
        }
        val b = Bar("b", log)
        val c = Bar("c", log)
        VkSnackbarManager.show(a, VkSnackbarManager.SHOW_DURATION)
        VkSnackbarManager.show(b, VkSnackbarManager.SHOW_DURATION)
        VkSnackbarManager.show(c, VkSnackbarManager.SHOW_DURATION)
        idle(VkSnackbarManager.SHOW_DURATION)
        // a is asked to go twice, and neither b nor c shows while a hasn't reported its dismissal.
        assertEquals(listOf("show a", "dismiss a", "dismiss a"), log)

        VkSnackbarManager.onDismissed(a)
        // Once a reports, the last one queued, c, shows, and b never does.
        assertEquals("show c", log.last())
        VkSnackbarManager.dismiss(c)
        idle(VkSnackbarManager.SHOW_DURATION)
        // c, dismissed by hand before its timeout, gets no second dismiss after a full
        // SHOW_DURATION.
        assertEquals(listOf("show a", "dismiss a", "dismiss a", "show c", "dismiss c"), log)
    }
}
