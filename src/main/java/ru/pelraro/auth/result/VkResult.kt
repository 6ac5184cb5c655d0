/*
 * Result of VK silent auth: either a success that exposes VK token and id through getters, or an
 * error message.
 */
package ru.pelraro.auth.result

sealed class VkResult {

    class VkSuccess(vkToken: String, vkId: String) : VkResult() {
        private val vkToken = vkToken
        private val vkId = vkId

        fun getVkId(): String {
            return vkId
        }

        fun getVkToken(): String {
            return vkToken
        }
    }

    class VkError(val error: String) : VkResult()
}
