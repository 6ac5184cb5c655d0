package com.vk.superapp.bridges.dto

/** Who the ads are for; an age of 0 is unknown. */
data class AdUserData(val isFemale: Boolean = false, val age: Int = 0)
