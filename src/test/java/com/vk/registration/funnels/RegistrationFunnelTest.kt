package com.vk.registration.funnels

import com.vk.stat.Stat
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
        RegistrationFunnel.onProceedToCaptcha() // no funnel yet: dropped
        RegistrationFunnel.onStartWithLanding()
        RegistrationFunnel.onProceedToPhoneNumber()
        RegistrationFunnel.onIncorrectPhone()
        RegistrationFunnel.onProceedToCaptcha()
        RegistrationFunnel.onReturnFromCaptcha(isFilled = true)
        RegistrationFunnel.onProceedToCaptcha()
        RegistrationFunnel.onReturnFromCaptcha(isFilled = true)

        val steps = statSentDuring(30_000).flatten().map { event ->
            val item = event["typeAction"]?.asJsonObject?.get("typeRegistrationItem")?.asJsonObject
            listOfNotNull(
                event["type"].asString, event["prevScreen"]?.asString, event["screen"]?.asString,
                item?.get("eventType")?.asString, item?.get("fields")?.toString()
            ).joinToString(" ")
        }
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
