package com.vk.auth.main

import com.vk.auth.DefaultAuthActivity

/** The app's auth activity: its screens go through VkClientDefaultAuthRouter. */
open class VkClientAuthActivity : DefaultAuthActivity() {
    override fun createRouter(fragmentContainerId: Int) =
        VkClientDefaultAuthRouter(this, supportFragmentManager, fragmentContainerId, false)
}
