/*
 * Result of the VK bind call: token and id, or an error message.
 */
package ru.pelraro.auth.request

sealed class VkAuthResult : AuthOutcome() {
    class Success(val vkToken: String, val vkId: String) : VkAuthResult()
    class Error(val error: String) : VkAuthResult()
}
