package com.vk.superapp.api.internal.requests.account

/** The user's email, signed for the mini app [appId]. */
internal class AccountGetEmail(appId: Long) : AccountGetSignedData(appId, "account.getEmail", "email")
