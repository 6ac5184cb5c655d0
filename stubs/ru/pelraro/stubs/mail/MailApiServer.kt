/*
 * Stands in for the mail API server (the app's default host api.pelraro.ru: OAuth sign-in and the
 * mailbox methods) on loopback, for tests and the start command. The app reaches it when the
 * system property mail.api.url (MailApi.HOST_PROPERTY) holds the base URL that start() returns.
 * It answers from the accounts and clients of a data file (mail-api-data.json beside this file)
 * and keeps what it issues: access and refresh tokens, one-time codes, used VK Connect codes.
 */
package ru.pelraro.stubs.mail

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import org.json.JSONArray
import org.json.JSONObject

class MailApiServer(data: JSONObject = loadData()) {

    /** A refusal: HTTP [status], OAuth [error] name, the app's error [code] and a description. */
    class ApiError(val status: Int, val error: String, message: String, val code: Int = status) : Exception(message)

    /** One request: its query and form parameters and the bearer token, if any. */
    inner class Call(val params: Map<String, String>, private val bearer: String?) {
        fun string(name: String): String = params[name] ?: throw ApiError(400, "invalid_request", "$name is missing")

        /** The account whose live access token the request carries (access_token or Authorization). */
        fun requireAccount(): JSONObject {
            val token = accessTokens[bearer ?: params["access_token"]]
                ?: throw ApiError(401, "invalid_token", "The access token is unknown")
            if (token.expiresAt != null && token.expiresAt <= now()) throw ApiError(401, "invalid_token", "The access token has expired")
            return accounts.getValue(token.login)
        }
    }

    private class Grant(val login: String, val clientId: String, val expiresAt: Long? = null)

    private val accounts = LinkedHashMap<String, JSONObject>()
    private val clients = HashSet<String>()
    private val accessTokens = HashMap<String, Grant>()
    private val refreshTokens = HashMap<String, Grant>()
    private val codes = HashMap<String, Grant>()
    private val vkConnectCodes = HashMap<String, String>()
    private val handlers = HashMap<String, (Call) -> JSONObject>()
    private var server: HttpServer? = null
    private var counter = 0

    init {
        data.getJSONArray("clients").let { a -> (0 until a.length()).forEach { clients += a.getString(it) } }
        data.getJSONArray("accounts").objects().forEach { accounts[it.getString("login")] = it }
        data.getJSONArray("vk_connect").objects().forEach { vkConnectCodes[it.getString("code")] = it.getString("email") }
        registerSignIn()
    }

    /** Serves [path] (e.g. "/oauth/token"): the handler's object is the answer; an [ApiError] it throws is the error answer. */
    fun handle(path: String, handler: (Call) -> JSONObject) {
        handlers[path] = handler
    }

    /** Starts on a free loopback port and returns the base URL to put into mail.api.url. */
    fun start(): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { exchange -> exchange.use { answer(it) } }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The login a live access token was issued for, or null. */
    @Synchronized
    fun loginOfToken(accessToken: String): String? = accessTokens[accessToken]?.login

    private fun answer(exchange: HttpExchange) {
        val params = parseForm(exchange.requestURI.rawQuery) + parseForm(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val (status, json) = synchronized(this) {
            val handler = handlers[exchange.requestURI.path]
            try {
                if (handler == null) throw ApiError(404, "not_found", "No such method")
                200 to handler(Call(params, bearer))
            } catch (e: ApiError) {
                e.status to JSONObject().put("error", e.error).put("error_code", e.code).put("error_description", e.message)
            } catch (e: Exception) {
                500 to JSONObject().put("error", "server_error").put("error_code", 500).put("error_description", e.toString())
            }
        }
        val bytes = json.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun registerSignIn() {
        handle("/oauth/token") { call ->
            when (call.string("grant_type")) {
                "password" -> {
                    val account = checkPassword(call.string("username"), call.params["password"])
                    val expiresAt = call.params["expires_at"]?.toLong()
                    if (expiresAt != null) issueAccess(Grant(account.getString("login"), client(call), expiresAt))
                    else issuePair(Grant(account.getString("login"), client(call)))
                }
                "authorization_code" -> {
                    val grant = codes.remove(call.string("code"))?.takeIf { it.clientId == client(call) }
                        ?: throw ApiError(400, "invalid_grant", "The code is unknown or used")
                    if (call.params["username"].let { it != null && it != grant.login }) throw ApiError(400, "invalid_grant", "The code is another account's")
                    issuePair(Grant(grant.login, grant.clientId))
                }
                "mail_token" -> issuePair(Grant(Call(mapOf("access_token" to call.string("token")), null).requireAccount().getString("login"), client(call)))
                "refresh_token" -> {
                    val grant = refreshTokens[call.string("refresh_token")] ?: throw ApiError(400, "invalid_grant", "The refresh token is unknown")
                    issueAccess(grant)
                }
                else -> throw ApiError(400, "unsupported_grant_type", "Unknown grant type")
            }
        }
        handle("/oauth/authorize") { call ->
            val clientId = client(call)
            val login = (if (call.params.containsKey("password")) checkPassword(call.string("login"), call.params["password"])
            else call.requireAccount()).getString("login")
            when (call.string("response_type")) {
                "code" -> JSONObject().put("code", "code-${++counter}".also { codes[it] = Grant(login, clientId) })
                "token" -> issueAccess(Grant(login, clientId))
                else -> throw ApiError(400, "unsupported_response_type", "Unknown response type")
            }
        }
        handle("/api/v1/user") { call ->
            val account = call.requireAccount()
            JSONObject().put("account", account.getString("login")).put("name", account.optString("name"))
        }
        handle("/vkconnect/login") { call ->
            val email = vkConnectCodes[call.string("code")]?.takeIf { it == call.string("email") }
                ?: throw ApiError(400, "invalid_grant", "The VK Connect code is not this account's")
            vkConnectCodes.remove(call.string("code"))
            issuePair(Grant(email, "vkconnect"))
        }
    }

    private fun client(call: Call): String =
        call.string("client_id").takeIf { it in clients } ?: throw ApiError(400, "invalid_client", "Unknown client")

    private fun checkPassword(login: String, password: String?): JSONObject =
        accounts[login]?.takeIf { it.getString("password") == password }
            ?: throw ApiError(400, "invalid_grant", "Wrong login or password", 601)

    private fun issueAccess(grant: Grant): JSONObject {
        val token = "access-${++counter}"
        accessTokens[token] = grant
        return JSONObject().put("access_token", token).put("account", grant.login)
            .put("expires_in", grant.expiresAt?.let { it - now() } ?: 3600)
    }

    private fun issuePair(grant: Grant): JSONObject {
        val refresh = "refresh-${++counter}"
        refreshTokens[refresh] = grant
        return issueAccess(grant).put("refresh_token", refresh)
    }

    companion object {
        fun loadData(file: File = File("stubs/ru/pelraro/stubs/mail/mail-api-data.json")): JSONObject = JSONObject(file.readText())

        private fun now() = System.currentTimeMillis() / 1000

        private fun parseForm(text: String?): Map<String, String> = text.orEmpty().split("&").filter { it.contains("=") }
            .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

        private fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }
    }
}
