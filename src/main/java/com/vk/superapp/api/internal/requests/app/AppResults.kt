package com.vk.superapp.api.internal.requests.app

import org.json.JSONObject

enum class ConfirmResult { OK, FAILURE }

/** A subscription order that was created (or resumed) and waits for the user's confirmation. */
data class CreateSubscriptionResult(val orderId: Int, val confirmHash: String) {
    companion object {
        fun parse(json: JSONObject) = CreateSubscriptionResult(json.getInt("order_id"), json.getString("confirm_hash"))
    }
}

/** The subscription that a confirmed order started. */
data class SubscriptionConfirmResult(val subscriptionId: Int) {
    companion object {
        fun parse(json: JSONObject) = SubscriptionConfirmResult(json.getInt("subscription_id"))
    }
}
