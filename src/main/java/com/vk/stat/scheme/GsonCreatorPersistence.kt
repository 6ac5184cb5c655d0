/*
 * Builds a second Gson with the same Serializer adapters as GsonCreator except FilteredString. It
 * also adds PersistenceSerializer adapters for eleven types, among them EventItem,
 * TypeVoipCallItem and TypeDevNullItem. Those eleven types have no adapter in GsonCreator, so a
 * Gson from each creator may encode them differently. Data written with one should be read with a
 * Gson from the same creator.
 */
package com.vk.stat.scheme

import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal object GsonCreatorPersistence {
	/**
	 * Each call starts from an empty GsonBuilder, so Gson instances from here and from GsonCreator
	 * share no settings. Adding a type to one creator leaves the other unchanged.
	 */
	fun create(): Gson {
		val builder = GsonBuilder()
		builder.registerTypeAdapter(SchemeStat.StoryStickerItem.Style::class.java, SchemeStat.StoryStickerItem.Style.Serializer())
		builder.registerTypeAdapter(SchemeStat.PrivacyItem.PrivacyType::class.java, SchemeStat.PrivacyItem.PrivacyType.Serializer())
		builder.registerTypeAdapter(SchemeStat.TypeNetworkImagesItem.Protocol::class.java, SchemeStat.TypeNetworkImagesItem.Protocol.Serializer())
		// registerTypeAdapter binds each adapter to the exact class given. Subclasses of EventItem
		// and the other types listed here are not covered by these adapters.
		builder.registerTypeAdapter(SchemeStat.EventItem::class.java, SchemeStat.EventItem.PersistenceSerializer())
		builder.registerTypeAdapter(SchemeStat.TypeVoipCallItem::class.java, SchemeStat.TypeVoipCallItem.PersistenceSerializer())
		builder.registerTypeAdapter(SchemeStat.TypeMarketMarketplaceItem::class.java, SchemeStat.TypeMarketMarketplaceItem.PersistenceSerializer())
		builder.registerTypeAdapter(SchemeStat.SuperappGreeting::class.java, SchemeStat.SuperappGreeting.PersistenceSerializer())
		builder.registerTypeAdapter(SchemeStat.NetworkSignalInfo.SignalStrength::class.java, SchemeStat.NetworkSignalInfo.SignalStrength.Serializer())
		builder.registerTypeAdapter(SchemeStat.TypeWishlistItem::class.java, SchemeStat.TypeWishlistItem.PersistenceSerializer())
		builder.registerTypeAdapter(SchemeStat.TypeNetworkProtocol::class.java, SchemeStat.TypeNetworkProtocol.Serializer())
		builder.registerTypeAdapter(SchemeStat.TypeInstallReferrer::class.java, SchemeStat.TypeInstallReferrer.PersistenceSerializer())
		builder.registerTypeAdapter(SchemeStat.TypeUniversalWidget::class.java, SchemeStat.TypeUniversalWidget.PersistenceSerializer())
		builder.registerTypeAdapter(SchemeStat.TypeMiniAppCustomEventItem::class.java, SchemeStat.TypeMiniAppCustomEventItem.PersistenceSerializer())
		builder.registerTypeAdapter(SchemeStat.TypeMarketItem::class.java, SchemeStat.TypeMarketItem.PersistenceSerializer())
		builder.registerTypeAdapter(SchemeStat.SuperappItem::class.java, SchemeStat.SuperappItem.PersistenceSerializer())
		builder.registerTypeAdapter(SchemeStat.NetworkInfo.NetworkEffectiveType::class.java, SchemeStat.NetworkInfo.NetworkEffectiveType.Serializer())
		builder.registerTypeAdapter(SchemeStat.BaseOkResponse::class.java, SchemeStat.BaseOkResponse.Serializer())
		builder.registerTypeAdapter(SchemeStat.StoryGraffitiItem.Brush::class.java, SchemeStat.StoryGraffitiItem.Brush.Serializer())
		// TypeDevNullItem, the type that ImageCacheStatEventBuilder fills, gets an adapter only in
		// this creator and not in GsonCreator.
		builder.registerTypeAdapter(SchemeStat.TypeDevNullItem::class.java, SchemeStat.TypeDevNullItem.PersistenceSerializer())
		return builder.create()
	}
}
