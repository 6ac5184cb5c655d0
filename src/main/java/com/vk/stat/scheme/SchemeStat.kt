/*
 * Defines the classes that statistics events are built from and the Gson adapters that write them.
 * Events and items keep their fields private, so Gson's field-by-field reflection is what reads
 * them. Enum values written through ValueSerializer become lower-case names, and
 * FilteredString.Serializer cuts strings to their limit. ItemPersistenceSerializer instead uses
 * its own plain Gson with none of these adapters registered, so it writes every field as stored.
 */
package com.vk.stat.scheme

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type as ReflectType

/**
 * The statistics event schema: every event is an EventItem, navigation (NAVGO to a screen, NAVBACK
 * to one) or an ACTION on a screen, carrying one item of its action in a TypeAction. GsonCreator
 * turns events into the JSON sent; GsonCreatorPersistence into the JSON kept on the device, which
 * holds every field as it was given so that it reads back whole.
 */
object SchemeStat {

    /**
     * The screen an event happened on or came from. Null in an EventItem means no screen.
     */
    enum class EventScreen {
        NOWHERE,
        START,
        START_PROCEED_AS,
        CAPTCHA,
        CONSENT_SCREEN,
        CONTACTING_SUPPORT,
        BANNED_ACCOUNT,
        RESTORE_ACCOUNT,
        PASSPORT_RESTORE,
        SILENT_AUTH_MIGRATION,
        FAST_SILENT_AUTH_DOWNLOAD,
        FAST_SILENT_AUTH_ERROR,
        FAST_SILENT_AUTH_EXISTING_ACCOUNT,
        FAST_SILENT_AUTH_SUCCESS,
        HAVE_ACCOUNT_QUESTION,
        HAVE_ACCOUNT_CREDENTIALS,
        HAVE_ACCOUNT_SUPPORT,
        OAUTH_ESIA,
        OAUTH_OK,
        OAUTH_REGISTRATION_PHONE,
        PARTIAL_EXPAND_ENTER_LOGIN_PASSWORD,
        PARTIAL_EXPAND_ENTER_PASSWORD,
        PARTIAL_SILENT_EXPAND_ENTER_PASSWORD,
        PARTIAL_SILENT_EXPAND_PASSWORD,
        PHONE_2FA_VERIFY,
        PHONE_2FA_VERIFY_LIB,
        REGISTRATION_PHONE,
        REGISTRATION_PHONE_VERIFY,
        REGISTRATION_PHONE_VERIFY_LIB,
        REGISTRATION_NAME,
        REGISTRATION_NAME_ADD,
        REGISTRATION_BDAY,
        REGISTRATION_BDAY_ADD,
        REGISTRATION_PASSWORD,
        REGISTRATION_PASSWORD_ADD,
        REGISTRATION_EXISTENT_ACCOUNT,
        VERIFICATION_ENTER_NUMBER,
        VERIFICATION_PHONE_VERIFY,
        VERIFICATION_BUSY_NUMBER,
        VK_MAIL_CREATE,
        MINI_APP,
    }

    /**
     * timestamp defaults to the construction time in epoch milliseconds, so an event records when
     * it was built, not when it was sent. prevScreen and typeAction default to null for events
     * that have neither.
     */
    class EventItem(
        private val type: Type,
        private val screen: EventScreen?,
        private val prevScreen: EventScreen? = null,
        private val typeAction: TypeAction? = null,
        private val timestamp: Long = System.currentTimeMillis(),
    ) {
        /**
         * NAVGO and NAVBACK are moves between screens; ACTION is something done on a screen.
         */
        enum class Type { NAVGO, NAVBACK, ACTION }

        /**
         * Persists the event field by field with a plain Gson. Nested filtered strings therefore
         * keep their full text, and enums keep their declared upper-case names.
         */
        class PersistenceSerializer : ItemPersistenceSerializer<EventItem>(EventItem::class.java)
    }

    /**
     * The item of an action event: one of the create() kinds.
     */
    class TypeAction private constructor(
        private val typeVkRunItem: TypeVkRunItem? = null,
        private val typeRegistrationItem: TypeRegistrationItem? = null,
        private val typeDevNullItem: TypeDevNullItem? = null,
    ) {
        /**
         * One factory per kind, each filling exactly one of the three fields. The private
         * constructor means only these factories can create a TypeAction.
         */
        companion object {
            fun create(item: TypeVkRunItem) = TypeAction(typeVkRunItem = item)
            fun create(item: TypeRegistrationItem) = TypeAction(typeRegistrationItem = item)
            fun create(item: TypeDevNullItem) = TypeAction(typeDevNullItem = item)
        }
    }

    /**
     * Carries no fields.
     */
    class TypeVkRunItem

    /**
     * A step of the sign-up funnel: an event (null for a plain move between screens) and the fields
     * of the screen left.
     */
    class TypeRegistrationItem(
        private val eventType: EventType?,
        private val fields: List<RegistrationFieldItem>? = null,
    ) {
        enum class EventType {
            ACCESS_TOKEN_PROVIDED,
            CODE_CALL,
            CODE_SEND,
            COMMON_SERVER_ERROR,
            ERROR_VK_MAIL_CREATED,
            ERROR_VK_MAIL_LOGIN,
            EXISTING_PHONE_NUMBER,
            INCORRECT_CAPTCHA,
            INCORRECT_NAME,
            INCORRECT_PASSWORD,
            INCORRECT_PHONE_NUMBER,
            INCORRECT_SMS_CODE,
            PARTIAL_EXPAND_SUCCESS,
            PROFILE_INFO_RETRIEVED,
            RESEND_SMS_CODE,
            RESEND_SMS_CODE_FAILED,
            SCREEN_LOADING_FAILED,
            SEND_SMS_CODE_FAILED,
            SEX_DETECTED,
            SILENT_AUTH_INFO_OBTAIN_ERROR,
            SMS_CODE_DETECTED,
            SUCCESS_2FA,
            UNIFIED_ACCOUNT_ALL_SERVICES,
            VK_MAIL_CREATED,
            VK_MAIL_SELECTED,
        }
    }

    /**
     * A field name and its value for the screen being left. Both are non-null.
     */
    class RegistrationFieldItem(private val name: String, private val value: String)

    /**
     * A free-form event: its strings are cut to MAX_LENGTH when sent.
     */
    class TypeDevNullItem(
        eventName: String,
        private val hitRate: Int? = null,
        eventType: String? = null,
        source: String? = null,
        private val cacheLoad: Int? = null,
        screen: String? = null,
    ) {
        /**
         * Each string is wrapped in a FilteredString that holds the whole value; the cut to
         * MAX_LENGTH happens only when FilteredString.Serializer writes it. For example, a
         * 300-character event name is sent as its first 256 characters. A null optional string
         * stays null inside its wrapper.
         */
        private val eventName = FilteredString(MAX_LENGTH).apply { value(eventName) }
        private val eventType = FilteredString(MAX_LENGTH).apply { value(eventType) }
        private val source = FilteredString(MAX_LENGTH).apply { value(source) }
        private val screen = FilteredString(MAX_LENGTH).apply { value(screen) }

        /**
         * Persisted with each wrapper's fields, value and maxLength, so full strings survive being
         * saved and read back.
         */
        class PersistenceSerializer : ItemPersistenceSerializer<TypeDevNullItem>(TypeDevNullItem::class.java)

        private companion object {
            const val MAX_LENGTH = 256
        }
    }

    /**
     * A string sent cut to maxLength; kept whole on the device.
     */
    class FilteredString(private val maxLength: Int) {
        /**
         * Stays null until value() is called, and is written as JSON null in that case.
         */
        private var value: String? = null

        fun value(value: String?) {
            this.value = value
        }

        class Serializer : JsonSerializer<FilteredString> {
            /**
             * take() returns the whole string when it is no longer than maxLength, so short values
             * pass unchanged. For example, maxLength 3 and "abcdef" give "abc".
             */
            override fun serialize(src: FilteredString, typeOfSrc: ReflectType, context: JsonSerializationContext): JsonElement =
                src.value?.let { JsonPrimitive(it.take(src.maxLength)) } ?: JsonNull.INSTANCE
        }
    }

    class TypeUniversalWidget {
        enum class ElementUiType { WIDGET, FOOTER, ITEM, BUTTON }

        class PersistenceSerializer : ItemPersistenceSerializer<TypeUniversalWidget>(TypeUniversalWidget::class.java)
    }

    class TypeMiniAppItem {
        enum class Type { ADD_TO_HOME_SCREEN, AUTO_ADD_TO_HOME_SCREEN_CLICK }
    }

    class TypeVoipCallItem {
        class PersistenceSerializer : ItemPersistenceSerializer<TypeVoipCallItem>(TypeVoipCallItem::class.java)
    }

    class TypeMarketMarketplaceItem {
        class PersistenceSerializer : ItemPersistenceSerializer<TypeMarketMarketplaceItem>(TypeMarketMarketplaceItem::class.java)
    }

    class SuperappGreeting {
        class PersistenceSerializer : ItemPersistenceSerializer<SuperappGreeting>(SuperappGreeting::class.java)
    }

    class TypeWishlistItem {
        class PersistenceSerializer : ItemPersistenceSerializer<TypeWishlistItem>(TypeWishlistItem::class.java)
    }

    class TypeInstallReferrer {
        class PersistenceSerializer : ItemPersistenceSerializer<TypeInstallReferrer>(TypeInstallReferrer::class.java)
    }

    class TypeMiniAppCustomEventItem {
        class PersistenceSerializer : ItemPersistenceSerializer<TypeMiniAppCustomEventItem>(TypeMiniAppCustomEventItem::class.java)
    }

    class TypeMarketItem {
        class PersistenceSerializer : ItemPersistenceSerializer<TypeMarketItem>(TypeMarketItem::class.java)
    }

    class SuperappItem {
        class PersistenceSerializer : ItemPersistenceSerializer<SuperappItem>(SuperappItem::class.java)
    }

    class StoryStickerItem {
        /**
         * These enums declare no constants. Serialize is therefore never reached for them, and
         * deserialize finds no match and returns null.
         */
        enum class Style { ; class Serializer : ValueSerializer<Style>(Style::class.java) }
    }

    class StoryGraffitiItem {
        enum class Brush { ; class Serializer : ValueSerializer<Brush>(Brush::class.java) }
    }

    class PrivacyItem {
        enum class PrivacyType { ; class Serializer : ValueSerializer<PrivacyType>(PrivacyType::class.java) }
    }

    class TypeNetworkImagesItem {
        enum class Protocol { ; class Serializer : ValueSerializer<Protocol>(Protocol::class.java) }
    }

    class NetworkSignalInfo {
        enum class SignalStrength { ; class Serializer : ValueSerializer<SignalStrength>(SignalStrength::class.java) }
    }

    class NetworkInfo {
        enum class NetworkEffectiveType { ; class Serializer : ValueSerializer<NetworkEffectiveType>(NetworkEffectiveType::class.java) }
    }

    enum class TypeNetworkProtocol { ; class Serializer : ValueSerializer<TypeNetworkProtocol>(TypeNetworkProtocol::class.java) }

    enum class BaseOkResponse { ; class Serializer : ValueSerializer<BaseOkResponse>(BaseOkResponse::class.java) }

    /**
     * Writes a value type as its lower-case name and reads it back.
     */
    open class ValueSerializer<T : Enum<T>>(private val type: Class<T>) : JsonSerializer<T>, JsonDeserializer<T> {
        /**
         * For example, a constant FOO_BAR is written as "foo_bar".
         */
        override fun serialize(src: T, typeOfSrc: ReflectType, context: JsonSerializationContext): JsonElement =
            JsonPrimitive(src.name.lowercase())

        /**
         * Compares each constant's lower-cased name with the JSON string, so "Foo_Bar" in the JSON
         * matches nothing. An unknown string returns null rather than throwing. enumConstants is
         * null only when type is not an enum, and the safe call covers that case.
         */
        override fun deserialize(json: JsonElement, typeOfT: ReflectType, context: JsonDeserializationContext): T? =
            type.enumConstants?.firstOrNull { it.name.lowercase() == json.asString }
    }

    /**
     * Writes an item field by field as it holds them (filtered strings whole) and reads it back.
     */
    open class ItemPersistenceSerializer<T>(private val type: Class<T>) : JsonSerializer<T>, JsonDeserializer<T> {
        /**
         * Uses the shared plain Gson rather than context, so the registered adapters are not
         * applied to the item's fields. Delegating to context for the same type would call this
         * serializer again.
         */
        override fun serialize(src: T, typeOfSrc: ReflectType, context: JsonSerializationContext): JsonElement =
            fieldsGson.toJsonTree(src)

        override fun deserialize(json: JsonElement, typeOfT: ReflectType, context: JsonDeserializationContext): T =
            fieldsGson.fromJson(json, type)

        private companion object {
            // A single Gson serves every persistence serializer. Gson instances can be used from
            // several threads at once.
            val fieldsGson = Gson()
        }
    }
}
