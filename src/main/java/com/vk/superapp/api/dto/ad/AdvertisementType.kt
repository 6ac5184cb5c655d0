package com.vk.superapp.api.dto.ad

/** The kinds of full-screen ad a mini app can show. */
enum class AdvertisementType { REWARD, INTERSTITIAL }
