package com.vk.superapp.ui.uniwidgets

import com.vk.superapp.api.dto.app.WebImage
import org.json.JSONObject

/**
 * The objects (users, apps, ...) that widgets of one response refer to, with their pictures.
 */
class WidgetObjects(private val images: Map<String, WebImage>) {

    /**
     * The picture a block gives itself ("image": [sizes]) or the one of the object it names
     * ("object_type", "object_id"); null when neither is there.
     */
    fun findImage(block: JSONObject): WebImage? =
        block.optJSONArray("image")?.let { WebImage.parse(it) }
            ?: images["${block.optString("object_type")}/${block.optLong("object_id")}"]

    companion object {
        /**
         * "objects": {"<type>": [{"id": 1, "image": [sizes]}, ..], ..}; null gives no objects.
         */
        fun parse(json: JSONObject?): WidgetObjects {
            val images = HashMap<String, WebImage>()
            json?.keys()?.forEach { type ->
                val items = json.optJSONArray(type) ?: return@forEach
                for (i in 0 until items.length()) {
                    val item = items.optJSONObject(i) ?: continue
                    images["$type/${item.optLong("id")}"] = WebImage.parse(item.optJSONArray("image"))
                }
            }
            return WidgetObjects(images)
        }
    }
}
