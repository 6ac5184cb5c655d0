/*
 * Stands in for the myTarget ad SDK's full-screen ad (com.my.target.ads.InterstitialAd), which the
 * registry doesn't serve. The ad network has an ad for every slot except those in slotsWithoutAds;
 * a shown ad is watched to its end and closed. Listener calls come on the main thread, as the SDK's.
 */
package com.my.target.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.my.target.common.CustomParams

class InterstitialAd(val slotId: Int, @Suppress("UNUSED_PARAMETER") context: Context) {

    interface InterstitialAdListener {
        fun onLoad(ad: InterstitialAd)
        fun onNoAd(reason: String, ad: InterstitialAd)
        fun onClick(ad: InterstitialAd)
        fun onDisplay(ad: InterstitialAd)
        fun onDismiss(ad: InterstitialAd)
        fun onVideoCompleted(ad: InterstitialAd)
    }

    val customParams = CustomParams()
    var listener: InterstitialAdListener? = null
    private var destroyed = false
    private val main = Handler(Looper.getMainLooper())

    fun load() = main.post {
        if (destroyed) return@post
        requests += this
        if (slotId in slotsWithoutAds) listener?.onNoAd("No ad for slot $slotId", this) else listener?.onLoad(this)
    }

    fun show() = main.post {
        if (destroyed) return@post
        listener?.onDisplay(this)
        listener?.onVideoCompleted(this)
        listener?.onDismiss(this)
    }

    fun destroy() {
        destroyed = true
        listener = null
    }

    companion object {
        /** Slots the network has no ad for now. */
        val slotsWithoutAds: MutableSet<Int> = HashSet()

        /** The ad requests the network got, in order. */
        val requests: MutableList<InterstitialAd> = ArrayList()
    }
}
