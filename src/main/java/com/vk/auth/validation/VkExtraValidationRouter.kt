/*
 * Declares one navigation call for each follow-up screen, and each call takes the data its screen
 * needs.
 */
package com.vk.auth.validation

import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.signup.VkAdditionalSignUpData

/** Opens the screens a refused sign-in leads to. */
internal interface VkExtraValidationRouter {
    fun openInstallService(info: VkInstallServiceRouterInfo)
    fun openAdditionSignUp(data: VkAdditionalSignUpData)
    fun openPassport(info: VkPassportRouterInfo)
    fun openBannedUserPage(info: VkBanRouterInfo)
    fun openEnterEmail(data: VkEmailRequiredData)
}
