package com.vk.auth.credentials

/** The device's saved sign-in credentials, where the app uses them. */
interface VkCredentialsManager
