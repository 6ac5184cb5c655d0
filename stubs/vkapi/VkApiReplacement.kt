/*
 * Stands in for the VK API servers (api.vk.com: /method/{name}, and the OAuth host oauth.vk.com:
 * /token, /auth_by_token) on loopback, for tests and the start command. The client reaches it when
 * the system property vk.api.url (OkHttpExecutor.HOST_PROPERTY) holds the base URL that start()
 * returns. It answers from the users and the apps catalog of a data file (vk-api-data.json beside
 * this file) and keeps what methods change: sign-ups add or complete users, sign-ins issue tokens, badge clicks
 * and clearing recents stick, and so do the home-screen suggestions an app has shown. An unknown method gets the API's error envelope (code 3).
 */
package vkapi

import com.sun.net.httpserver.HttpExchange
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.pelraro.stubs.LoopbackJsonServer
import ru.pelraro.stubs.objects

/**
 * Keeps all state in memory, seeded once from the data file, so anything a test changes lasts only
 * as long as this object; unlike VK, the tokens, codes and sids it hands out are readable
 * counter-based strings.
 */
class VkApiReplacement(data: JSONObject = loadData()) : LoopbackJsonServer() {

    /** An API error answered as {"error": {"error_code", "error_msg"}}. */
    class ApiError(val code: Int, message: String) : Exception(message)

    /** One request: its form/query parameters and the user its access_token names, if any. */
    inner class Call(val params: Map<String, String>) {
        fun string(name: String): String = params[name] ?: throw ApiError(100, "One of the parameters specified was missing or invalid: $name is undefined")
        fun int(name: String, default: Int): Int = params[name]?.toIntOrNull() ?: default
        val user: JSONObject? get() = params["access_token"]?.let { tokens[it] }?.let { users[it] }
        fun requireUser(): JSONObject = user ?: throw ApiError(5, "User authorization failed: invalid access_token")
    }

    private val users = LinkedHashMap<Int, JSONObject>()
    private val tokens = HashMap<String, Int>()
    private val exchangeTokens = HashMap<String, Int>()
    private val validations = HashMap<String, Validation>()
    private val apps = LinkedHashMap<Long, JSONObject>()
    private val catalogSections = data.getJSONArray("catalog_sections")
    private val vkAppsSections = data.getJSONObject("vk_apps_sections")
    private val recentApps = mutableListOf<Long>()
    private val widgets = data.getJSONObject("widgets")
    private val silentAuthProviders = data.getJSONArray("silent_auth_providers")
    private val articles = data.getJSONArray("articles")
    private val homeScreenSuggestionsShown = HashSet<String>()

    /** Codes "sent" by SMS, by phone: what the user would read on the phone. */
    val sentCodes = HashMap<String, String>()

    /** A code sent to [phone] (or an e-mail address); [hash] proves its confirmation to a phone_activation_sid sign-in. */
    private class Validation(val phone: String, val code: String, val hash: String, var confirmed: Boolean = false) {
        var sends = 1
    }

    /**
     * Sign-ups that complete an existing user (by their sid): the additional sign-up of a user the
     * data file gives "signup_fields", the e-mail sign-up of one marked "email_signup". Once
     * auth.signup completed one, its [csrfHash] lets the extend_sid grant sign the user in.
     */
    private class SignUp(val userId: Int) {
        var csrfHash: String? = null
    }

    private val signUps = HashMap<String, SignUp>()

    /**
     * Silent tokens (token to its uuid and user id): those other VK apps of a user handed over
     * (seeded), those the host gave users who may put off their phone validation, and those
     * given to a service (auth.getCredentialsForService), which checks them here.
     */
    private val silentTokens = HashMap<String, Pair<String, Int>>()

    private val methods = HashMap<String, (Call) -> Any>()
    private val oauthPaths = HashMap<String, (Call) -> JSONObject>()
    private var counter = 0

    init {
        data.getJSONArray("users").objects().forEach { users[it.getInt("id")] = it }
        data.optJSONArray("silent_tokens")?.objects()?.forEach { silentTokens[it.getString("token")] = it.getString("uuid") to it.getInt("user_id") }
        data.getJSONArray("apps").objects().forEach { apps[it.getLong("id")] = it }
        data.getJSONArray("recent_apps").let { a -> (0 until a.length()).forEach { recentApps += a.getLong(it) } }
        registerAccountAndAuth()
        registerApps()
    }

    /** Serves [name] (e.g. "apps.search"): the handler's value becomes {"response": value}. */
    fun method(name: String, handler: (Call) -> Any) {
        methods[name] = handler
    }

    /** Serves an OAuth-host path (e.g. "/token"): the handler's object is the whole answer. */
    fun oauth(path: String, handler: (Call) -> JSONObject) {
        oauthPaths[path] = handler
    }

    override fun answer(path: String, params: Map<String, String>, exchange: HttpExchange): Pair<Int, JSONObject> =
        if (path.startsWith("/method/")) 200 to callMethod(path.removePrefix("/method/"), Call(params))
        else oauthPaths[path]?.let { handler -> runCatching { handler(Call(params)) }.fold({ 200 to it }, { 400 to oauthError(it) }) }
            ?: (404 to JSONObject().put("error", "not_found"))

    private fun callMethod(name: String, call: Call): JSONObject = try {
        val handler = methods[name] ?: throw ApiError(3, "Unknown method passed: $name")
        JSONObject().put("response", handler(call))
    } catch (e: ApiError) {
        JSONObject().put("error", JSONObject().put("error_code", e.code).put("error_msg", e.message))
    }

    private fun oauthError(e: Throwable) = JSONObject().put("error", (e as? OAuthError)?.error ?: "invalid_request")
        .put("error_description", e.message).also { json -> (e as? OAuthError)?.extra?.forEach { (k, v) -> json.put(k, v) } }

    private class OAuthError(val error: String, message: String, val extra: Map<String, Any> = emptyMap()) : Exception(message)

    private fun issueToken(userId: Int): JSONObject {
        val token = "token-$userId-${++counter}"
        tokens[token] = userId
        return JSONObject().put("access_token", token).put("user_id", userId).put("expires_in", 0)
    }

    private fun registerAccountAndAuth() {
        oauth("/token") { call ->
            when (call.params["grant_type"]) {
                "password" -> {
                    val login = call.string("username")
                    val user = users.values.firstOrNull { it.optString("phone") == login || it.optString("email") == login }
                    if (user == null || user.getString("password") != call.string("password")) {
                        throw OAuthError("invalid_client", "Username or password is incorrect")
                    }
                    user.optJSONObject("ban_info")?.let { throw OAuthError("user_banned", "User is banned", mapOf("ban_info" to it)) }
                    if (user.optBoolean("deactivated")) {
                        throw OAuthError("user_deactivated", "User is deactivated", mapOf("access_token" to issueToken(user.getInt("id")).getString("access_token")))
                    }
                    user.optJSONArray("signup_fields")?.let { throw OAuthError("need_signup", "Sign-up is not finished", mapOf("signup_fields" to it, "sid" to newSignUp(user))) }
                    if (user.optBoolean("email_signup")) throw OAuthError("need_email_signup", "Sign up by e-mail", mapOf("sid" to newSignUp(user)))
                    if (user.optBoolean("need_validation") && call.params["sid"]?.let { validations[it]?.confirmed } != true) {
                        val sid = newValidation(user.getString("phone")).first
                        throw OAuthError("need_validation", "Phone validation needed",
                            mapOf("validation_type" to "2fa_sms", "validation_sid" to sid, "phone_mask" to mask(user.getString("phone"))))
                    }
                    if (user.optBoolean("need_phone_validation") && !user.optBoolean("phone_validated")) {
                        // The silent_token_ttl of 600 sent back here is never enforced:
                        // /check_silent_token accepts this token for as long as the object lives,
                        // whereas VK's silent tokens expire after their ttl.
                        val silentToken = "silent-${user.getInt("id")}-${++counter}"
                        silentTokens[silentToken] = "uuid-$silentToken" to user.getInt("id")
                        throw OAuthError("need_phone_validation", "Confirm the phone", mapOf(
                            "validation_sid" to newValidation(user.getString("phone")).first, "phone_mask" to mask(user.getString("phone")),
                            "silent_token" to silentToken, "silent_token_uuid" to "uuid-$silentToken", "silent_token_ttl" to 600))
                    }
                    issueToken(user.getInt("id"))
                }
                "phone_confirmation_sid" -> {
                    val validation = validations[call.string("sid")]?.takeIf { it.confirmed && it.phone == call.string("username") }
                        ?: throw OAuthError("invalid_request", "Phone is not confirmed")
                    issueToken(users.values.firstOrNull { it.optString("phone") == validation.phone }?.getInt("id")
                        ?: throw OAuthError("invalid_request", "No account with this phone"))
                }
                "phone_activation_sid" -> {
                    val validation = validations[call.string("sid")]?.takeIf { it.confirmed && it.hash == call.string("hash") }
                        ?: throw OAuthError("invalid_request", "Phone is not confirmed")
                    val user = users.values.first { it.optString("phone") == validation.phone }
                    user.put("phone_validated", true)
                    issueToken(user.getInt("id"))
                }
                "extend_partial_token" -> {
                    val user = tokens[call.string("partial_token")]?.let { users[it] }?.takeIf { call.string("extend_hash").isNotEmpty() }
                        ?: throw OAuthError("invalid_token", "Partial token is invalid")
                    if (user.getString("password") != call.string("password")) throw OAuthError("invalid_client", "Password is incorrect")
                    issueToken(user.getInt("id"))
                }
                "extend_sid" -> {
                    val sid = call.string("sid")
                    val signUp = signUps[sid]?.takeIf { it.csrfHash != null && it.csrfHash == call.string("hash") }
                        ?: throw OAuthError("invalid_request", "Sign-up is not finished")
                    signUps.remove(sid)
                    issueToken(signUp.userId)
                }
                "exchange_token" -> issueToken(exchangeTokens[call.string("exchange_token")]?.takeIf { it == call.int("user_id", 0) }
                    ?: throw OAuthError("invalid_token", "Exchange token is invalid"))
                else -> throw OAuthError("unsupported_grant_type", "Unknown grant type ${call.params["grant_type"]}")
            }
        }
        oauth("/auth_by_token") { call -> issueToken(call.requireUser().getInt("id")) }
        oauth("/check_silent_token") { call ->
            val (uuid, userId) = silentTokens[call.string("token")] ?: throw OAuthError("invalid_token", "Silent token is invalid")
            val user = users.getValue(userId)
            if (uuid != call.string("uuid")) throw OAuthError("invalid_token", "Silent token is invalid")
            if (user.optBoolean("need_phone_validation") && !user.optBoolean("phone_validated") && "phone_validation" !in call.string("skip").split(",")) {
                throw OAuthError("invalid_request", "Phone validation is not skipped")
            }
            issueToken(userId)
        }
        oauth("/get_esia_signature") { call ->
            call.string("client_secret")
            // client_secret only has to be present, and its value is ignored; the client_secret
            // returned is a counter-based string rather than a signature computed from anything,
            // unlike VK, which returns a real signature.
            JSONObject().put("client_secret", "esia-sig-${++counter}").put("state", "state-$counter")
                .put("timestamp", SimpleDateFormat("yyyy.MM.dd HH:mm:ss Z", Locale.US).format(Date()))
        }

        method("account.getProfileShortInfo") { call ->
            call.requireUser().let { JSONObject(it, arrayOf("id", "first_name", "last_name", "sex", "bdate", "photo_200", "phone", "email")) }
        }
        method("users.get") { call ->
            val ids = call.params["user_ids"]?.split(",")?.map { it.toInt() } ?: listOf(call.requireUser().getInt("id"))
            JSONArray(ids.mapNotNull { users[it] }.map { JSONObject(it, arrayOf("id", "first_name", "last_name", "sex", "photo_100", "photo_200")) })
        }
        method("auth.validatePhone") { call ->
            val known = call.params["sid"]?.takeIf { sid -> validations[sid]?.phone.let { it != null && call.params["phone"] in listOf(null, it) } }
            val sid = if (known != null) {
                // The same validation: its code is sent again, until the flood limit.
                val validation = validations.getValue(known)
                if (++validation.sends > MAX_CODE_SENDS) throw ApiError(9, "Flood control: too many codes sent")
                sentCodes[validation.phone] = validation.code
                known
            } else {
                newValidation(call.string("phone").takeIf { it.matches(PHONE_NUMBER) } ?: throw ApiError(1000, "Invalid phone number")).first
            }
            JSONObject().put("sid", sid).put("validation_type", if (call.params["voice"] == "1") "call_reset" else "sms")
                .put("libverify_support", false)
        }
        method("auth.validatePhoneConfirm") { call ->
            val sid = call.string("sid")
            val validation = confirm(sid, call.string("code"))
            val profile = users.values.firstOrNull { it.optString("phone") == validation.phone }
            JSONObject().put("sid", sid).put("hash", validation.hash).putOpt("profile", profile?.let {
                JSONObject(it, arrayOf("first_name", "last_name", "phone")).put("has_2fa", it.optBoolean("need_validation"))
            }).put("signup_fields", JSONArray(SIGN_UP_FIELDS)) // a new account may take the phone of one without 2FA
        }
        method("auth.validateEmail") { call ->
            val sid = call.string("sid")
            val user = signUps[sid]?.let { users.getValue(it.userId) }?.takeIf { it.optBoolean("email_signup") }
                ?: throw ApiError(1112, "Sign-up session not found")
            newValidation(user.getString("email"), sid)
            JSONObject().put("sid", sid)
        }
        method("auth.validateEmailConfirm") { call ->
            val sid = call.string("sid")
            confirm(sid, call.string("code"))
            JSONObject().put("sid", sid).put("signup_fields", JSONArray(SIGN_UP_FIELDS))
        }
        method("auth.validateLogin") { call ->
            val login = call.string("login")
            val user = users.values.firstOrNull { it.optString("phone") == login || it.optString("email") == login }
                ?: throw ApiError(1000, "No account with this login")
            val isPhone = user.optString("phone") == login
            JSONObject().put("is_phone", isPhone).putOpt("sid", if (isPhone) newValidation(login).first else null)
        }
        method("auth.checkPhone") { call ->
            if (users.values.any { it.optString("phone") == call.string("phone") }) throw ApiError(1004, "This phone number is already used")
            1
        }
        method("auth.signup") { call ->
            val sid = call.string("sid")
            signUps[sid]?.let { signUp ->
                // Completes the user the sid was given for; an e-mail sign-up once its code is confirmed.
                val user = users.getValue(signUp.userId)
                if (user.optBoolean("email_signup") && validations[sid]?.confirmed != true) throw ApiError(1112, "E-mail is not validated")
                fill(user, call).apply { remove("signup_fields"); remove("email_signup") }
                if (call.params["extend"] == "1") signUp.csrfHash = "csrf-$sid-${++counter}"
                return@method JSONObject().put("mid", signUp.userId).putOpt("csrf_hash", signUp.csrfHash)
            }
            val validation = validations[sid]?.takeIf { it.confirmed } ?: throw ApiError(1112, "Phone is not validated")
            users.values.filter { it.optString("phone") == validation.phone }.forEach { owner ->
                // the phone moves to the new account, unless its account has 2FA
                if (owner.optBoolean("need_validation")) throw ApiError(1004, "This phone number is already used")
                owner.remove("phone")
            }
            val id = (users.keys.maxOrNull() ?: 0) + 1
            users[id] = fill(JSONObject().put("id", id).put("first_name", "").put("last_name", "").put("sex", 0).put("phone", validation.phone).put("password", ""), call)
            JSONObject().put("mid", id)
        }
        method("auth.getExchangeToken") { call ->
            val token = "exchange-${call.requireUser().getInt("id")}-${++counter}"
            exchangeTokens[token] = call.requireUser().getInt("id")
            JSONObject().put("token", token)
        }
        method("auth.getExchangeTokenInfo") { call ->
            val user = exchangeTokens[call.string("exchange_token")]?.let { users[it] } ?: throw ApiError(1116, "Exchange token is invalid")
            JSONObject(user, arrayOf("first_name", "last_name", "photo_200")).put("user_id", user.getInt("id"))
        }
        method("auth.getCredentialsForService") { call ->
            // A silent token of the signed-in user for the asking service on the device uuid.
            val userId = call.requireUser().getInt("id")
            val token = "silent-$userId-${++counter}"
            silentTokens[token] = call.string("uuid") to userId
            JSONArray().put(JSONObject().put("token", token).put("uuid", call.string("uuid")))
        }
        method("auth.getSilentAuthProviders") { silentAuthProviders }
        method("auth.logout") { call ->
            call.requireUser()
            tokens.remove(call.string("access_token"))
            1
        }
    }

    private fun registerApps() {
        method("apps.getMiniAppsCatalog") { call ->
            val page = catalogSections.objects().drop(call.int("offset", 0)).take(call.int("count", 10))
            catalogAnswer(page)
        }
        method("apps.getMiniAppsCatalogSearch") {
            val recent = JSONObject().put("id", "recent").put("type", "apps_horizontal_cell_list").put("track_code", "recent")
                .put("header", JSONObject().put("title", "Recent"))
                .put("apps", JSONArray(recentApps.map { JSONObject().put("app_id", it) }))
            val categories = catalogSections.objects().filter { it.getString("type") == "apps_categories" }
            catalogAnswer((if (recentApps.isEmpty()) emptyList() else listOf(recent)) + categories)
        }
        method("apps.clearRecents") {
            recentApps.clear()
            1
        }
        method("apps.search") { call ->
            val query = call.string("q").lowercase()
            val found = apps.values.filter { query in it.getString("title").lowercase() }
            JSONObject().put("count", found.size).put("items", JSONArray(
                found.drop(call.int("offset", 0)).take(call.int("count", 10)).map { JSONObject().put("app", it) }
            ))
        }
        method("apps.getVkApps") { call ->
            val sectionId = call.string("section_id")
            val section = vkAppsSections.optJSONObject(sectionId) ?: throw ApiError(100, "Unknown section $sectionId")
            val ids = section.getJSONArray("apps").let { a -> List(a.length()) { a.getLong(it) } }
            val count = call.int("count", ids.size)
            JSONArray().put(JSONObject().put("id", sectionId).put("title", section.getString("title")).put("count", ids.size)
                .put("view_type", "list_simple")
                .put("items", JSONArray(ids.drop(call.int("offset", 0)).take(count).mapNotNull { apps[it] })))
        }
        method("apps.get") { call ->
            JSONObject().put("items", JSONArray(listOfNotNull(apps[call.string("app_id").toLong()])))
        }
        method("apps.getEmbeddedUrl") { call ->
            // The app's own URL with the link's params it lacks and the launch params of the user who opens it.
            val app = apps[call.string("app_id").toLong()] ?: throw ApiError(100, "Unknown app ${call.params["app_id"]}")
            val base = app.optString("webview_url").ifEmpty { throw ApiError(100, "App ${app.getLong("id")} has no web view") }
            // Only vk_app_id, vk_user_id and vk_ts are added, and no sign, whereas VK adds more
            // vk_ fields (such as vk_platform) and signs the launch parameters so that a mini app
            // can check them.
            val launch = "vk_app_id=${app.getLong("id")}&vk_user_id=${call.requireUser().getInt("id")}&vk_ts=${System.currentTimeMillis() / 1000}"
            val params = { url: String -> java.net.URI(url).rawQuery?.split('&').orEmpty() }
            val query = (params(call.string("url")) - params(base).toSet() + launch).joinToString("&")
            JSONObject().put("view_url", base + (if ('?' in base) "&" else "?") + query)
        }
        method("superApp.markBadgeAsClicked") { call ->
            val uid = call.string("uid")
            val item = catalogSections.objects().flatMap { it.optJSONArray("items")?.objects().orEmpty() }.firstOrNull { it.optString("uid") == uid }
                ?: throw ApiError(100, "Unknown item $uid")
            val badge = JSONObject().put("promo", "").put("is_new", false).put("has_dot", false).put("counter", 0)
            item.put("badge_info", badge)
            badge
        }
        method("explore.getWidgetsTest") { widgets }
        method("articles.getByLink") { call ->
            JSONObject().put("items", JSONArray(articles.objects().filter { it.getString("url") == call.string("url") }))
        }
        method("apps.needShowAddToMainScreen") { call ->
            val app = call.string("app_id")
            JSONObject().put("need_show_on_start", "$app:on_start" !in homeScreenSuggestionsShown)
                .put("need_show_on_close", "$app:on_close" !in homeScreenSuggestionsShown).put("show_on_close_after", 0)
        }
        method("apps.addToMainScreenDeviceShown") { call ->
            homeScreenSuggestionsShown += "${call.string("app_id")}:${call.string("event")}"
            1
        }
    }

    /** {"sections", "apps"} with the apps the sections name. */
    private fun catalogAnswer(sections: List<JSONObject>): JSONObject {
        val ids = sections.flatMap { appIds(it) }.toSet()
        return JSONObject().put("sections", JSONArray(sections)).put("apps", JSONArray(ids.mapNotNull { apps[it] }))
    }

    private fun appIds(json: Any?): List<Long> = when (json) {
        is JSONObject -> json.keys().asSequence().flatMap { key -> if (key == "app_id") listOf(json.getLong(key)) else appIds(json.get(key)) }.toList()
        is JSONArray -> (0 until json.length()).flatMap { appIds(json.get(it)) }
        else -> emptyList()
    }

    /** Puts the profile fields that auth.signup gave into [user]. */
    private fun fill(user: JSONObject, call: Call): JSONObject = user
        .putOpt("first_name", call.params["first_name"] ?: call.params["full_name"]).putOpt("last_name", call.params["last_name"])
        .putOpt("sex", call.params["sex"]?.toIntOrNull()?.takeIf { it != 0 }).putOpt("password", call.params["password"])
        .putOpt("bdate", call.params["birthday"]).putOpt("email", call.params["email"])

    /** A sign-up that completes [user]: its sid. */
    private fun newSignUp(user: JSONObject): String = "sid-${++counter}".also { signUps[it] = SignUp(user.getInt("id")) }

    /** Confirms the validation [sid] with the code the user read. */
    private fun confirm(sid: String, code: String): Validation {
        val validation = validations[sid] ?: throw ApiError(1112, "Validation session not found")
        if (validation.code != code) throw ApiError(1110, "Incorrect code")
        validation.confirmed = true
        return validation
    }

    private fun newValidation(phone: String, sid: String = "sid-${++counter}"): Pair<String, String> {
        // The code is computed from the phone's hash and the counter, and it is only recorded in
        // sentCodes for tests to read, whereas VK delivers a code to the phone by SMS or by call.
        val code = (1000 + (phone.hashCode() and 0x7fffffff) % 9000 + counter).toString().takeLast(4)
        validations[sid] = Validation(phone, code, "hash-$sid-$counter")
        sentCodes[phone] = code
        return sid to code
    }

    private fun mask(phone: String) = phone.take(2) + "*".repeat((phone.length - 4).coerceAtLeast(0)) + phone.takeLast(2)

    companion object {
        private const val MAX_CODE_SENDS = 3

        /** What auth.validatePhone takes for a phone: its digits with the country code. */
        private val PHONE_NUMBER = Regex("\\d{10,15}")

        /** What a new account gives at sign-up. */
        private val SIGN_UP_FIELDS = listOf("first_last_name", "gender", "birthday", "password")

        /** The seed data, read from the project root (where tests and the start command run). */
        fun loadData(file: File = File("stubs/vkapi/vk-api-data.json")): JSONObject = JSONObject(file.readText())
    }
}
