package ru.pelraro.stubs.account

import com.sun.net.httpserver.HttpExchange
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import ru.pelraro.stubs.LoopbackJsonServer
import ru.pelraro.stubs.mail.MailApiServer

/**
 * Stands in for the account service (account.pelraro.ru) on loopback. It exchanges VK silent tokens
 * for VK and mail tokens with the mail accounts linked to the VK ID, issues bind tokens, and binds
 * VK accounts to mail accounts. Point the app at it with
 * System.setProperty("account.service.url", server.start()). A silent token it wasn't given is
 * checked at the VK API [vkApi] (base URL; its /check_silent_token); with [mailApi], each listed
 * account carries its auth_url: a VK Connect sign-in link of the mail API with a fresh code, and its
 * access tokens are mail accounts' tokens here too.
 */
class AccountServer(private val maxAccounts: Int = 5, private val vkApi: String? = null, private val mailApi: MailApiServer? = null) : LoopbackJsonServer() {
    private class VkUser(val vkId: String, var vkToken: String = "") {
        val accounts = ArrayList<JSONObject>()
    }

    private val vkUsers = HashMap<String, VkUser>()
    private val silentTokens = HashMap<String, Pair<String, VkUser>>()
    private val clients = HashSet<String>()
    private val mailUsers = HashMap<String, String>()
    private val sessions = HashMap<String, VkUser>()
    private val bindTokens = HashMap<String, VkUser>()
    private val boundVk = HashMap<String, VkUser>()
    override fun answer(path: String, params: Map<String, String>, exchange: HttpExchange): Pair<Int, JSONObject> = when (path) {
        "/jsapi/oauth2/vk" -> 200 to exchangeSilentToken(params)
        "/api/v2/account/social/bind/init" -> 200 to initBind(params)
        "/api/v2/account/social/vk/token" -> 200 to boundVkAccount(params)
        "/api/v2/account/social/vk/bind" -> 200 to bindVkAccount(params)
        else -> 404 to fail("not_found")
    }

    @Synchronized
    fun addClient(clientId: String) {
        clients.add(clientId)
    }

    /** A VK user and the silent token that VK gave the app for it on the device [uuid]. */
    @Synchronized
    fun addVkUser(vkId: String, vkToken: String, silentToken: String, uuid: String) {
        val user = vkUsers.getOrPut(vkId) { VkUser(vkId) }.apply { this.vkToken = vkToken }
        silentTokens[silentToken] = uuid to user
    }

    /** A mail account that the VK ID can sign in to; [authError] "2fa" when it needs a second factor. */
    @Synchronized
    fun linkAccount(vkId: String, login: String, type: String = "e", authError: String = "") {
        vkUsers.getOrPut(vkId) { VkUser(vkId) }.accounts.add(account(login, type, authError))
    }

    /** A signed-in mail account and its access token. */
    @Synchronized
    fun addMailUser(accessToken: String, login: String) {
        mailUsers[accessToken] = login
    }

    @Synchronized
    fun vkIdOfBindToken(bindToken: String): String? = bindTokens[bindToken]?.vkId

    @Synchronized
    fun vkIdBoundTo(login: String): String? = boundVk[login]?.vkId

    /** The mail account of the access token: one added here, else one the mail API [mailApi] signed in. */
    private fun loginOf(form: Map<String, String>): String? = form["token"]?.let { mailUsers[it] ?: mailApi?.loginOfToken(it) }

    private fun takeSilentToken(form: Map<String, String>): VkUser? {
        val (uuid, user) = silentTokens[form["silent_token"]] ?: return vkApi?.let { checkAtVk(it, form) }
        if (uuid != form["uuid"]) return null
        silentTokens.remove(form["silent_token"])
        return user
    }

    /** VK answers a good silent token with the user's id and an access token; a refusal is an HTTP error. */
    private fun checkAtVk(vkApi: String, form: Map<String, String>): VkUser? {
        fun encoded(name: String) = URLEncoder.encode(form[name].orEmpty(), "UTF-8")
        val url = "$vkApi/check_silent_token?token=${encoded("silent_token")}&uuid=${encoded("uuid")}"
        val answer = runCatching { JSONObject(URL(url).readText()) }.getOrNull() ?: return null
        val vkId = answer.getInt("user_id").toString()
        return vkUsers.getOrPut(vkId) { VkUser(vkId) }.apply { vkToken = answer.getString("access_token") }
    }

    private fun exchangeSilentToken(form: Map<String, String>): JSONObject {
        if (form["client_id"] !in clients) return fail("invalid_client")
        val user = takeSilentToken(form) ?: return fail("invalid_silent_token")
        val token = UUID.randomUUID().toString()
        sessions[token] = user
        val answer = JSONObject().put("token", token).put("vk_token", user.vkToken).put("vk_user_id", user.vkId)
            .put("accounts", JSONArray(user.accounts.map { account ->
                JSONObject(account.toString()).putOpt("auth_url", mailApi?.let { "https://api.pelraro.ru/vkconnect/login?code=" + it.issueVkConnectCode(account.getString("login")) })
            })).put("count", user.accounts.size).put("max", maxAccounts)
        // With no mail account linked yet the service answers "nosocial", the data at the top level.
        return if (user.accounts.isEmpty()) answer.put("status", "fail").put("code", "nosocial") else ok(answer)
    }

    private fun initBind(form: Map<String, String>): JSONObject {
        val user = sessions[form["token"]] ?: return fail("invalid_token")
        val bindToken = UUID.randomUUID().toString()
        bindTokens[bindToken] = user
        return ok(JSONObject().put("token", bindToken))
    }

    private fun boundVkAccount(form: Map<String, String>): JSONObject {
        val login = loginOf(form) ?: return fail("invalid_token")
        val user = boundVk[login] ?: return fail("nosocial")
        return ok(JSONObject().put("vk_token", user.vkToken).put("vk_user_id", user.vkId))
    }

    private fun bindVkAccount(form: Map<String, String>): JSONObject {
        val login = loginOf(form) ?: return fail("invalid_token")
        val user = takeSilentToken(form) ?: return fail("invalid_silent_token")
        if (user.accounts.none { it.getString("login") == login }) {
            if (user.accounts.size >= maxAccounts) return fail("limit")
            user.accounts.add(account(login, "e", ""))
        }
        boundVk[login] = user
        return ok(JSONObject().put("vk_token", user.vkToken).put("vk_user_id", user.vkId))
    }

    private fun account(login: String, type: String, authError: String) =
        JSONObject().put("login", login).put("type", type).put("name", login.substringBefore("@")).put("auth_error", authError)

    private fun ok(body: JSONObject) = JSONObject().put("status", "ok").put("body", body)

    private fun fail(code: String) = JSONObject().put("status", "fail").put("code", code)
}
