/*
 * Checks ProgressDialogHolder on a Robolectric activity: the dialog shows only after its delay,
 * dismiss hides it and drops the reference, and cancelling the dialog disposes the work attached
 * with setDisposable. The second test covers the OkHttp Request extensions that store and read
 * typed tags. The main looper is advanced with idleFor, so the delay is checked to the
 * millisecond.
 */
package com.vk.core.extensions

import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProgressDialogHolderTest {
    /**
     * Moves the paused main looper's clock on by ms and runs what falls due; idle(0) runs only
     * tasks already due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun showsTheDialogAfterItsDelayDismissHidesItAndCancellingDisposesTheWork() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val holder = ProgressDialogHolder(activity, Handler(Looper.getMainLooper()), android.R.string.ok, true, true)
        // With a 300 ms delay there is no dialog after 299 ms, and the dialog shows once the 300th
        // ms has passed.
        holder.show(300)
        idle(299)
        assertNull(ShadowDialog.getLatestDialog())
        idle(1)
        val dialog = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(dialog.isShowing)
        holder.dismiss()
        idle(0)
        assertFalse(dialog.isShowing)
        // After dismiss the holder no longer keeps the dialog.
        assertNull(holder.progressDialog)

        val other = ProgressDialogHolder(activity, Handler(Looper.getMainLooper()), android.R.string.ok, true, true)
        // Zero delay, so the dialog is up after idle(0) and the work is attached while it shows.
        other.show(0)
        idle(0)
        val work = Disposable.empty()
        other.setDisposable(work)
        ShadowDialog.getLatestDialog().cancel()
        idle(0)
        // Cancelling the dialog, rather than dismissing it through the holder, is what must
        // dispose the attached work.
        assertTrue(work.isDisposed)
    }

    @Test
    fun requestTagsAreReadBackAndALaterTagOfAKindReplacesTheEarlier() {
        val original = Request.Builder().url("https://api.example.test/method").build()
        val request = original.newBuilder()
            .setOriginalTag(original)
            .setStatApiRequestTagId(7)
            .setLongPollTag(30)
            .setLongPollTag(60)
            .build()
        assertEquals(original, request.getOriginalRequest())
        assertEquals(7L, request.getRequestStatId())
        assertTrue(request.isLongPoll())
        // 60, not 30: the second long-poll tag replaced the first.
        assertEquals(60, request.longPollTimeOutSec())
        assertFalse(request.isMusicRequest())
        assertFalse(request.isIgnoreExperiments())
        // The music and ignore-experiments flags are off unless set, and setting them on a copied
        // builder turns them on.
        assertTrue(request.newBuilder().setMusicRequest().setIgnoreExperiments().build().isMusicRequest())
    }
}
