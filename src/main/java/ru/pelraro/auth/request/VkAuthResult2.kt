/*
 * A VK token and id, typed as an idle outcome rather than an error.
 */
package ru.pelraro.auth.request

class VkAuthResult2(
    val vkToken: String,
    val vkId: String
): AuthOutcome.Idle()
