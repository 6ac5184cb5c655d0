/*
 * Loads and shows myTarget interstitial ads for each advertisement type, keeping at most one
 * loading or loaded ad per type in preloadInfos. preload starts a load whose result is stored for
 * later, while show either displays a ready ad, flags a loading one to be shown on arrival, or
 * starts a load meant to show immediately. The listener built in loadAd drives the state: on load
 * it shows or stores the ad, on display, video completion and dismiss it reports to the callback,
 * and on no fill it retries with the interstitial slot or reports failure. After each show a new
 * preload for the same type begins.
 */
package com.vk.superapp.advertisement

import android.content.Context
import com.my.target.ads.InterstitialAd
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.bridges.dto.AdUserData
import com.vk.superapp.bridges.superappBrowserFeatures
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.TimeUnit

class AdvertisementController(val callback: OnAdvertisementResultCallback) {

    interface OnAdvertisementResultCallback {
        fun onAdvertisementShow(adType: AdvertisementType)
        fun onAdvertisementFailed(adType: AdvertisementType)
        fun onAdvertisementDenied(adType: AdvertisementType)
    }

    /**
     * A null value and a missing key mean the same thing here: nothing is loading or loaded for
     * that type. Each loadAd call replaces the whole entry.
     */
    private val preloadInfos: MutableMap<AdvertisementType, PreloadInfo?> = mutableMapOf()
    private var userData = AdUserData()
    /**
     * Shared by all ad types. It is reset when a rewarded ad is displayed and set when its video
     * completes, so onDismiss can tell a finished view from an early close.
     */
    private var rewardEarned = false
    @get:JvmName("slotsValue")
    private val slots: Slots by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val feature = superappBrowserFeatures?.getAdSlotsFeature()
        if (feature?.isFeatureAvailable == true) {
            try {
                val json = feature.value?.let { JSONObject(it) }
                json?.let {
                    Slots.parse(json)
                } ?: Slots.DEFAULT
            } catch (e: Throwable) {
                Slots.DEFAULT
            }
        } else {
            Slots.DEFAULT
        }
    }

    private data class PreloadInfo(
        val ad: InterstitialAd,
        var isLoading: Boolean,
        var shouldShowOnLoad: Boolean,
        var loadedAd: InterstitialAd?,
        var loadingTime: Long,
    ) {
        fun isIdle() = !isLoading && loadedAd == null
        /**
         * A loaded ad stays ready for preloadTimeout (59 minutes) after it arrived. For example,
         * an ad loaded at t=0 stops being ready 1 ms after the 59th minute, and preload then
         * replaces it.
         */
        fun isReady() = !isLoading && loadedAd != null && System.currentTimeMillis() - loadingTime <= preloadTimeout
    }

    fun hasPreloadAd(adType: AdvertisementType) = preloadInfos[adType]?.isReady() ?: false

    fun setData(advertisementData: AdUserData) {
        this.userData = advertisementData
    }

    fun preload(context: Context, appId: Long, adType: AdvertisementType) {
        val preloadInfo = preloadInfos[adType]
        // Any entry that is not ready, including an expired one or one still loading, is replaced
        // by a new load.
        if (preloadInfo == null || !preloadInfo.isReady()) {
            // Need to preload ad
            loadAd(context, appId, adType, getSlotId(adType), shouldShowOnLoad = false)
        }
    }

    fun release() {
        preloadInfos.entries.forEach {
            it.value?.ad?.destroy()
            it.value?.loadedAd?.destroy()
        }
        preloadInfos.clear()
    }

    fun show(context: Context, appId: Long, adType: AdvertisementType) {
        val slotId = getSlotId(adType)
        val preloadInfo = preloadInfos[adType]
        if (preloadInfo != null && (preloadInfo.isLoading || preloadInfo.isReady())) {
            if (preloadInfo.isReady()) {
                preloadInfo.loadedAd!!.show()
                // The entry must be cleared first. The shown ad would otherwise still count as
                // ready, and preload would skip loading a new one.
                preloadInfos[adType] = null
                preload(context, appId, adType)
            } else if (preloadInfo.isIdle()) {
                preloadInfos[adType] = null
                callback.onAdvertisementFailed(adType)
            } else if (preloadInfo.isLoading) {
                preloadInfo.shouldShowOnLoad = true
            }
        } else {
            // No entry, or an idle or expired one: the load is flagged so that onLoad displays the
            // ad directly.
            loadAd(context, appId, adType, slotId, shouldShowOnLoad = true)
        }
    }

    private fun loadAd(
        context: Context,
        appId: Long,
        adType: AdvertisementType,
        slotId: Int,
        shouldShowOnLoad: Boolean,
    ) {
        val ad = InterstitialAd(slotId, context)
        ad.customParams.apply {
            // 2 - female, 1 - male
            gender = if (userData.isFemale) 2 else 1
            // Age is sent only when positive, so zero or a negative value leaves it unset.
            if (userData.age > 0) {
                age = userData.age
            }
        }
        ad.listener = object : InterstitialAd.InterstitialAdListener {
            override fun onLoad(ad: InterstitialAd) {
                // The entry is looked up by type when the callback fires. If there is no entry, as
                // after release, the loaded ad is neither shown nor stored.
                val preloadInfo = preloadInfos[adType]
                if (preloadInfo != null) {
                    if (preloadInfo.shouldShowOnLoad) {
                        ad.show()
                        preloadInfos[adType] = null
                        // Need to preload new ad
                        preload(context, appId, adType)
                    } else {
                        preloadInfo.isLoading = false
                        preloadInfo.loadedAd = ad
                        preloadInfo.loadingTime = System.currentTimeMillis()
                    }
                }
            }

            override fun onDisplay(ad: InterstitialAd) {
                // A rewarded ad reports success only after its video completes, so its display
                // just resets the reward flag.
                if (adType != AdvertisementType.REWARD) {
                    callback.onAdvertisementShow(adType)
                } else {
                    rewardEarned = false
                }
            }

            override fun onClick(ad: InterstitialAd) {}
            override fun onDismiss(ad: InterstitialAd) {
                // Closing a rewarded ad before onVideoCompleted has set rewardEarned reports a
                // denial.
                if (adType == AdvertisementType.REWARD && !rewardEarned) {
                    callback.onAdvertisementDenied(adType)
                }
            }
            override fun onVideoCompleted(ad: InterstitialAd) {
                if (adType == AdvertisementType.REWARD) {
                    callback.onAdvertisementShow(adType)
                    rewardEarned = true
                }
            }

            override fun onNoAd(reason: String, ad: InterstitialAd) {
                // When the rewarded slot has no fill, the load is retried with the interstitial
                // slot id and keeps the same show flag.
                if (slotId == getSlots().rewardedSlotId) {
                    loadAd(context, appId, adType, getSlots().interstitialSlotId, shouldShowOnLoad)
                } else {
                    with(preloadInfos[adType]) {
                        // A waiting show() call gets a failure and the entry is cleared. A
                        // background preload just stops loading, which leaves an idle entry for
                        // the next preload or show to replace.
                        if (this?.shouldShowOnLoad == true) {
                            callback.onAdvertisementFailed(adType)
                            preloadInfos[adType] = null
                        } else {
                            this?.isLoading = false
                        }
                    }
                }
            }
        }
        // Locale.ROOT keeps the lowercasing independent of the device locale, so REWARD is always
        // sent as reward.
        ad.customParams.setCustomParam("ad_format", adType.name.lowercase(Locale.ROOT))
        ad.customParams.setCustomParam("content_id", appId.toString())
        ad.load()
        // Stored with loadingTime 0; onLoad fills in the real time and the ad once it arrives.
        preloadInfos[adType] = PreloadInfo(
            ad = ad,
            isLoading = true,
            shouldShowOnLoad = shouldShowOnLoad,
            loadedAd = null,
            loadingTime = 0,
        )
    }

    /**
     * Types other than REWARD and INTERSTITIAL use the constant id, not the configured slots.
     */
    private fun getSlotId(adType: AdvertisementType) = when (adType) {
        AdvertisementType.REWARD -> getSlots().rewardedSlotId
        AdvertisementType.INTERSTITIAL -> getSlots().interstitialSlotId
        else -> MY_TARGET_SLOT_ID
    }

    private fun getSlots() = slots

    internal data class Slots(val rewardedSlotId: Int, val interstitialSlotId: Int) {
        companion object {
            fun parse(json: JSONObject) = Slots(
                rewardedSlotId = json.optInt("rewarded_slot_id", REWARDED_SLOT_ID),
                interstitialSlotId = json.optInt("interstitial_slot_id", INTERSTITIAL_SLOT_ID)
            )

            val DEFAULT = Slots(
                rewardedSlotId = REWARDED_SLOT_ID,
                interstitialSlotId = INTERSTITIAL_SLOT_ID
            )
        }
    }

    companion object {
        private val preloadTimeout = TimeUnit.MINUTES.toMillis(59) // 1h - 1min

        const val REWARDED_SLOT_ID = 801517 // slot id for rewarded
        const val INTERSTITIAL_SLOT_ID = 634793 // slot id for interstitial
        /**
         * Equal to INTERSTITIAL_SLOT_ID; used for every other ad type.
         */
        const val MY_TARGET_SLOT_ID = INTERSTITIAL_SLOT_ID
    }
}
