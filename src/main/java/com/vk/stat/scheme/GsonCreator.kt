/*
 * Builds a Gson with custom Serializer adapters for nine SchemeStat types, among them PrivacyType,
 * BaseOkResponse and FilteredString. SchemeStatJson keeps one instance from here for all of its
 * parsing and writing. Unlike GsonCreatorPersistence, it registers no PersistenceSerializer
 * adapters.
 */
package com.vk.stat.scheme

import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal object GsonCreator {
    /**
     * Returns a new Gson on every call, so callers that want one shared setup keep the instance,
     * as SchemeStatJson does.
     */
    fun create(): Gson {
        val builder = GsonBuilder()
        builder.registerTypeAdapter(SchemeStat.StoryStickerItem.Style::class.java, SchemeStat.StoryStickerItem.Style.Serializer())
        builder.registerTypeAdapter(SchemeStat.PrivacyItem.PrivacyType::class.java, SchemeStat.PrivacyItem.PrivacyType.Serializer())
        builder.registerTypeAdapter(SchemeStat.TypeNetworkImagesItem.Protocol::class.java, SchemeStat.TypeNetworkImagesItem.Protocol.Serializer())
        builder.registerTypeAdapter(SchemeStat.NetworkSignalInfo.SignalStrength::class.java, SchemeStat.NetworkSignalInfo.SignalStrength.Serializer())
        builder.registerTypeAdapter(SchemeStat.TypeNetworkProtocol::class.java, SchemeStat.TypeNetworkProtocol.Serializer())
        builder.registerTypeAdapter(SchemeStat.NetworkInfo.NetworkEffectiveType::class.java, SchemeStat.NetworkInfo.NetworkEffectiveType.Serializer())
        builder.registerTypeAdapter(SchemeStat.BaseOkResponse::class.java, SchemeStat.BaseOkResponse.Serializer())
        builder.registerTypeAdapter(SchemeStat.StoryGraffitiItem.Brush::class.java, SchemeStat.StoryGraffitiItem.Brush.Serializer())
        builder.registerTypeAdapter(SchemeStat.FilteredString::class.java, SchemeStat.FilteredString.Serializer())
        return builder.create()
    }
}
