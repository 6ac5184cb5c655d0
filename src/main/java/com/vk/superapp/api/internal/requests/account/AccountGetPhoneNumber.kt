package com.vk.superapp.api.internal.requests.account

/** The user's phone number, signed for the mini app [appId]. */
internal class AccountGetPhoneNumber(appId: Long) : AccountGetSignedData(appId, "account.getPhoneNumber", "phone_number")
