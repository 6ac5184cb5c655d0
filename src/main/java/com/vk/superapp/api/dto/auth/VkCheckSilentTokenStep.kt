/*
 * Lists silent token check steps, each paired with its string alias.
 */
package com.vk.superapp.api.dto.auth

enum class VkCheckSilentTokenStep(val alias: String) {
    PHONE_VALIDATION("phone_validation")
}
