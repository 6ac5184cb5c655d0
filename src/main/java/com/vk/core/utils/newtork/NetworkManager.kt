package com.vk.core.utils.newtork

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.rxjava3.core.Observable

sealed class NetworkStatus {
    object Available : NetworkStatus()
    object Lost : NetworkStatus()
}

/** The device's default network going up and down; [init] gives it the app's context. */
object NetworkManager {
    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /** Each change of the default network, from subscription on. */
    fun observeStatus(): Observable<NetworkStatus> = Observable.create { emitter ->
        val manager = appContext.getSystemService(ConnectivityManager::class.java)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = emitter.onNext(NetworkStatus.Available)
            override fun onLost(network: Network) = emitter.onNext(NetworkStatus.Lost)
        }
        manager.registerDefaultNetworkCallback(callback)
        emitter.setCancellable { manager.unregisterNetworkCallback(callback) }
    }
}
