/*
 * Shows TipTextWindow in three ways around a fixed anchor rectangle on an AppCompatActivity: as a
 * dialog through show, as a view added to the window manager, and with an anonymous background
 * type through showAsDialog. Every test records the reasons passed to onDismissListener in
 * reasons. JUnit makes a new instance for each test, so the activity and the list start fresh.
 */
package com.vk.core.tips

import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TipTextWindowTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * The anchor in screen pixels: left 100, top 100, right 300, bottom 160.
     */
    private val rect = RectF(100f, 100f, 300f, 160f)
    private val reasons = mutableListOf<Int>()

    /**
     * With the default of 0 it runs only the tasks already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun showsAsDialogWithItsTextsBelowTheAnchorAndDismissesWhenTimeIsUp() {
        val dialog = TipTextWindow(
            activity, "Title", "Description",
            onDismissListener = { reasons += it },
            dismissDelayTimeMs = 3000L
        ).show(activity, rect)
        idle()
        assertTrue(dialog.isShowing)
        assertEquals("Title", dialog.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Description", dialog.findViewById<TextView>(R.id.description)!!.text.toString())
        val anchor = dialog.findViewById<TipAnchorView>(R.id.anchor)!!
        val bubble = anchor.getChildAt(0)
        val onScreen = IntArray(2).also { anchor.getLocationOnScreen(it) }
        // onScreen[1] is the anchor view's y on screen and bubble.top is relative to it, so the
        // bubble's top must sit at or below the rect's bottom of 160, with 4 px of slack.
        assertTrue(onScreen[1] + bubble.top >= rect.bottom - 4)

        idle(3000)
        assertFalse(dialog.isShowing)
        // Exactly one reason, from the 3000 ms delay running out.
        assertEquals(listOf(TipTextWindow.DISMISS_TIME_EXPIRED), reasons)
    }

    @Test
    fun showsAsViewAndABubbleClickDismissesWithItsReason() {
        var clicked = false
        val window = TipTextWindow(
            activity, "Title", null,
            onClickListener = View.OnClickListener { clicked = true },
            onDismissListener = { reasons += it }
        )
        window.showAsView(activity, rect)!!
        idle()
        assertEquals(TipTextWindow.STATE_SHOWN, window.showState)
        // ShadowWindowManagerImpl lists the views added straight to the window manager; the tip's
        // root is the last TipAnchorView among them.
        val views = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views
        val root = views.last { it is TipAnchorView } as TipAnchorView
        // With a null description that text view is GONE.
        assertEquals(View.GONE, root.findViewById<View>(R.id.description).visibility)

        root.findViewById<View>(R.id.bg).performClick()
        assertTrue(clicked)
        assertEquals(listOf(TipTextWindow.DISMISS_REASON_BUBBLE_CLICK), reasons)
        // The bubble click reports its reason and also detaches the root from the window.
        assertFalse(root.isAttachedToWindow)
    }

    @Test
    fun anAnimatedTipIsShownAfterItsAppearanceAndDismissedOnce() {
        val window = TipTextWindow(
            activity, "Title", null,
            backgroundType = object : WindowBackground.Type() {},
            onDismissListener = { reasons += it },
            dismissDelayTimeMs = 1000L
        )
        val tooltip = window.showAsDialog(activity, rect)
        idle(500)
        // The tip must be in STATE_SHOWN 500 ms after showAsDialog.
        assertEquals(TipTextWindow.STATE_SHOWN, window.showState)
        idle(5000)
        // Within 5000 ms the 1000 ms delay expires, and the expiry reason is recorded only once.
        assertEquals(listOf(TipTextWindow.DISMISS_TIME_EXPIRED), reasons)
        tooltip.dismiss()
    }
}
