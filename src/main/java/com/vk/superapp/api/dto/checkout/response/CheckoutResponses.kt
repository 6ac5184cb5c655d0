package com.vk.superapp.api.dto.checkout.response

import com.vk.superapp.api.dto.checkout.model.VkData3DS
import org.json.JSONObject
import java.util.Locale

/** Every checkout answer carries a status. */
abstract class VkCheckoutResponse(val status: VkCheckoutResponseStatus) {
    enum class VkCheckoutResponseStatus {
        OK, ERROR;

        companion object {
            fun parse(json: JSONObject) = valueOf(json.getString("status").uppercase(Locale.ROOT))
        }
    }
}

/** The user's bound cards and wallet state. */
class InitResponse(json: JSONObject) : VkCheckoutResponse(VkCheckoutResponseStatus.parse(json)) {
    val methods: List<JSONObject> = json.optJSONArray("methods").let { a -> List(a?.length() ?: 0) { a!!.getJSONObject(it) } }
    val walletStatus: String = json.optString("wallet_status")
}

class CardDeleteResponse(json: JSONObject) : VkCheckoutResponse(VkCheckoutResponseStatus.parse(json))

class SetBonusModeResponse(json: JSONObject) : VkCheckoutResponse(VkCheckoutResponseStatus.parse(json))

class CalculateAmountsResponse(json: JSONObject) : VkCheckoutResponse(VkCheckoutResponseStatus.parse(json)) {
    val amount: Int = json.getInt("amount")
    val bonusAmount: Int = json.optInt("bonus_amount")
}

class VkCheckoutCreateWalletResponse(json: JSONObject) : VkCheckoutResponse(VkCheckoutResponseStatus.parse(json))

class TransactionStatusResponse(json: JSONObject) : VkCheckoutResponse(VkCheckoutResponseStatus.parse(json)) {
    enum class VkCheckoutTransactionStatus { PROCESSING, DONE, FAILED, ENROLLED_3DS }

    val transactionStatus = VkCheckoutTransactionStatus.valueOf(json.getString("transaction_status").uppercase(Locale.ROOT))
    val data3ds: VkData3DS? = json.optJSONObject("data_3ds")?.let(VkData3DS::parse)
}
