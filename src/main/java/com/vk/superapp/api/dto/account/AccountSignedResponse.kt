package com.vk.superapp.api.dto.account

/** A value (email, phone number) with the sign that lets a mini app check it. */
data class AccountSignedResponse(val sign: String, val data: String)
