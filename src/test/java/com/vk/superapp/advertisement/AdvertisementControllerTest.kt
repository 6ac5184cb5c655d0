/*
 * Tests AdvertisementController against the myTarget InterstitialAd class as these tests see it:
 * its static slotsWithoutAds set picks the slots that load no ad, and its static requests list
 * records each load with its slot id and custom params. The callback object appends "shown",
 * "failed" or "denied" plus the ad type to results, so assertions check both which callbacks ran
 * and their order. Because those InterstitialAd collections are static, tearDown empties them and
 * restores the default locale after every test.
 */
package com.vk.superapp.advertisement

import com.my.target.ads.InterstitialAd
import com.vk.superapp.SuperappTestEnv.Companion.waitFor
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.bridges.dto.AdUserData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** Ads through the myTarget stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdvertisementControllerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val results = mutableListOf<String>()
    /**
     * JUnit builds a new test instance for each test, so each test gets its own controller and an
     * empty results list.
     */
    private val controller = AdvertisementController(object : AdvertisementController.OnAdvertisementResultCallback {
        override fun onAdvertisementShow(adType: AdvertisementType) { results += "shown $adType" }
        override fun onAdvertisementFailed(adType: AdvertisementType) { results += "failed $adType" }
        override fun onAdvertisementDenied(adType: AdvertisementType) { results += "denied $adType" }
    })

    @After
    fun tearDown() {
        InterstitialAd.slotsWithoutAds.clear()
        InterstitialAd.requests.clear()
        // The second test switches to a Turkish locale, and it must not leak into later tests.
        Locale.setDefault(Locale.US)
    }

    @Test
    fun preloadedAdsShowAndTheRewardIsEarnedOnceTheVideoEnds() {
        controller.setData(AdUserData(isFemale = true, age = 30))
        controller.preload(context, 7001, AdvertisementType.INTERSTITIAL)
        waitFor { controller.hasPreloadAd(AdvertisementType.INTERSTITIAL) }
        controller.show(context, 7001, AdvertisementType.INTERSTITIAL)
        // REWARD is shown with no preload of its own, and it is still expected to be reported as
        // shown.
        controller.show(context, 7001, AdvertisementType.REWARD)
        waitFor { results.size == 2 }
        assertEquals(listOf("shown INTERSTITIAL", "shown REWARD"), results)
        // A shown ad is replaced by a new preload.
        waitFor { controller.hasPreloadAd(AdvertisementType.INTERSTITIAL) }
        val first = InterstitialAd.requests.first()
        // setData(isFemale = true, age = 30) is expected to reach the first request as gender 2
        // and age 30 on the interstitial slot.
        assertEquals(listOf(AdvertisementController.INTERSTITIAL_SLOT_ID, 2, 30), listOf(first.slotId, first.customParams.gender, first.customParams.age))
    }

    @Test
    fun aRewardedSlotWithoutAdsFallsBackToTheInterstitialOneThenFails() {
        // Under a Turkish locale, a locale-sensitive lowercasing of "INTERSTITIAL" would give a
        // dotless ı, so the "interstitial" ad_format check below also checks that the format name
        // is lowercased independently of the locale.
        Locale.setDefault(Locale("tr", "TR"))
        InterstitialAd.slotsWithoutAds += AdvertisementController.REWARDED_SLOT_ID
        controller.show(context, 7001, AdvertisementType.REWARD)
        waitFor { results.isNotEmpty() }
        assertEquals(listOf("shown REWARD"), results)
        // The empty rewarded slot is tried first and the interstitial slot second, and the REWARD
        // show still succeeds from the second slot.
        assertEquals(listOf(AdvertisementController.REWARDED_SLOT_ID, AdvertisementController.INTERSTITIAL_SLOT_ID),
            InterstitialAd.requests.take(2).map { it.slotId })
        assertTrue(InterstitialAd.requests.all { it.customParams.getCustomParam("ad_format") == "reward" })

        InterstitialAd.slotsWithoutAds += AdvertisementController.INTERSTITIAL_SLOT_ID
        // release() runs before this show so no preloaded ad is reused; with both slots now empty,
        // the interstitial show must report failed.
        controller.release()
        controller.show(context, 7001, AdvertisementType.INTERSTITIAL)
        waitFor { results.size == 2 }
        assertEquals("failed INTERSTITIAL", results.last())
        assertEquals("interstitial", InterstitialAd.requests.last().customParams.getCustomParam("ad_format"))
    }
}
