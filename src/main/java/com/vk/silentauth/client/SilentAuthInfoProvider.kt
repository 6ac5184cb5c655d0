package com.vk.silentauth.client

import com.vk.silentauth.SilentAuthInfo

/** Gives the users that can be signed in without a password. */
interface SilentAuthInfoProvider {
    /** Waits at most [timeout] ms. */
    fun getSilentAuthInfos(timeout: Long): List<SilentAuthInfo>
    fun setAppId(appId: Int)
    fun setApiVersion(apiVersion: String)
}
