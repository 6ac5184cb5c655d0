package com.vk.superapp.api.dto.common

/** One page of items and how many there are in all. */
data class VkList<T>(val items: List<T>, val count: Int)
