/*
 * Feeds RegistrationFunnel calls through the real Stat tracker, then checks the events sent,
 * condensed by funnelSteps, against the expected funnel. The event made before any funnel has
 * started must be dropped. The rest must come out one line per call.
 */
package com.vk.registration.funnels

import com.vk.stat.Stat
import com.vk.stat.funnelSteps
import com.vk.stat.statSentDuring
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegistrationFunnelTest {
    @Test
    fun recordsTheSignUpScreensAndEventsThroughTheStatTracker() {
        Stat.init()
        statSentDuring(30_000) // what earlier tests left
        // Reset so no funnel is left from an earlier test, and the captcha call below has none to
        // join.
        RegistrationFunnelsTracker.reset()
        RegistrationFunnel.onProceedToCaptcha() // no funnel yet: dropped
        RegistrationFunnel.onStartWithLanding()
        RegistrationFunnel.onProceedToPhoneNumber()
        RegistrationFunnel.onIncorrectPhone()
        RegistrationFunnel.onProceedToCaptcha()
        RegistrationFunnel.onReturnFromCaptcha(isFilled = true)
        RegistrationFunnel.onProceedToCaptcha()
        RegistrationFunnel.onReturnFromCaptcha(isFilled = true)

        // 30 s of stat-thread time, so the periodic send has run and every batch is in.
        val steps = funnelSteps(statSentDuring(30_000))
        // Both returns from the captcha pass isFilled = true, yet only the first event carries the
        // captcha field; the second has no fields.
        assertEquals(
            listOf(
                "NAVGO START",
                "NAVGO START REGISTRATION_PHONE",
                "ACTION REGISTRATION_PHONE INCORRECT_PHONE_NUMBER",
                "NAVGO REGISTRATION_PHONE CAPTCHA",
                "NAVGO CAPTCHA REGISTRATION_PHONE [{\"name\":\"captcha\",\"value\":\"true\"}]",
                "NAVGO REGISTRATION_PHONE CAPTCHA",
                "NAVGO CAPTCHA REGISTRATION_PHONE",
            ),
            steps
        )
    }
}
