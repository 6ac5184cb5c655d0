package ru.pelraro.auth.result

/**
 * Answer of VkAuth.bind: the bound VK account, none, or an error.
 */
interface CheckBindListener {
    fun silentAuth(vkId: String, vkToken: String)
    fun onNoVkAccount()
    fun onError(error: String)
}
