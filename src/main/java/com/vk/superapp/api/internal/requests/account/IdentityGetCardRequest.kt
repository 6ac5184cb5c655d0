package com.vk.superapp.api.internal.requests.account

import com.vk.superapp.api.internal.requests.identity.IdentityGetCard

/** The account group's name for the identity card request. */
internal typealias IdentityGetCardRequest = IdentityGetCard
