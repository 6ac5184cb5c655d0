/*
 * Adds dismissing open dialogs and showing a password prompt to SignUpRouter.
 */
package com.vk.auth.main

import com.vk.auth.ui.askpassword.VkAskPasswordData

interface VkClientAuthRouter : SignUpRouter {
    fun cancelDialogs()
    fun openAskPassword(askPasswordData: VkAskPasswordData)
}
