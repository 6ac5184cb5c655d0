package com.vk.superapp.ui.widgets

import org.json.JSONObject

/**
 * A widget whose items take payload updates of their own.
 */
interface WithItemPayloads<T> {
    /**
     * A copy with the item [itemUid] rebuilt from [payload]; null when no item has that uid.
     */
    fun createCopyWithItemPayload(itemUid: String, payload: JSONObject): T?
}
