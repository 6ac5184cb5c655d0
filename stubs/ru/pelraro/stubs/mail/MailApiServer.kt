/*
 * Stands in for the mail API server (the app's default host api.pelraro.ru: OAuth sign-in and the
 * mailbox methods) on loopback, for tests and the start command. The app reaches it when the
 * system property mail.api.url (MailApi.HOST_PROPERTY) holds the base URL that start() returns.
 * It answers from the accounts, clients and mailboxes of a data file (mail-api-data.json beside
 * this file) and keeps what it issues and what changes: access and refresh tokens, one-time codes,
 * used VK Connect codes, each message's folder (and the one before, for an undo), read, flag,
 * unsubscribed state, category and deletion, the address book and the muted senders, the replies
 * sent, the money transfers cancelled, the bills paid and the files saved to the cloud. The images
 * of the data file (base64) are served under /images/.
 */
package ru.pelraro.stubs.mail

import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.util.Base64
import org.json.JSONArray
import org.json.JSONObject
import ru.pelraro.stubs.LoopbackJsonServer
import ru.pelraro.stubs.objects

class MailApiServer(data: JSONObject = loadData()) : LoopbackJsonServer() {

    /** A refusal: HTTP [status], OAuth [error] name, the app's error [code] and a description. */
    class ApiError(val status: Int, val error: String, message: String, val code: Int = status) : Exception(message)

    /** One request: its query and form parameters, the bearer token and the Host header, if any. */
    inner class Call(val params: Map<String, String>, private val bearer: String?, val host: String? = null) {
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
    private val mailboxes = HashMap<String, JSONObject>()
    private val handlers = HashMap<String, (Call) -> JSONObject>()
    private val images = HashMap<String, ByteArray>()
    private var counter = 0

    init {
        data.getJSONArray("clients").let { a -> (0 until a.length()).forEach { clients += a.getString(it) } }
        data.getJSONArray("accounts").objects().forEach { accounts[it.getString("login")] = it }
        data.getJSONArray("vk_connect").objects().forEach { vkConnectCodes[it.getString("code")] = it.getString("email") }
        data.optJSONObject("mailboxes")?.let { boxes -> boxes.keys().forEach { mailboxes[it] = boxes.getJSONObject(it) } }
        data.optJSONObject("images")?.let { all -> all.keys().forEach { images[it] = Base64.getDecoder().decode(all.getString(it)) } }
        registerSignIn()
        registerMailbox()
    }

    /** Serves [path] (e.g. "/oauth/token"): the handler's object is the answer; an [ApiError] it throws is the error answer. Returns the handler it replaces. */
    fun handle(path: String, handler: (Call) -> JSONObject): ((Call) -> JSONObject)? = handlers.put(path, handler)

    /** A one-time VK Connect code that signs [email] in at /vkconnect/login (the account service hands them out). */
    @Synchronized
    fun issueVkConnectCode(email: String): String = "vkc-${++counter}".also { vkConnectCodes[it] = email }

    /** The login a live access token was issued for, or null. */
    @Synchronized
    fun loginOfToken(accessToken: String): String? = accessTokens[accessToken]?.login

    override fun answer(path: String, params: Map<String, String>, exchange: HttpExchange): Pair<Int, JSONObject> {
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val handler = handlers[path]
        return try {
            if (handler == null) throw ApiError(404, "not_found", "No such method")
            200 to handler(Call(params, bearer, exchange.requestHeaders.getFirst("Host")))
        } catch (e: ApiError) {
            e.status to JSONObject().put("error", e.error).put("error_code", e.code).put("error_description", e.message)
        } catch (e: Exception) {
            500 to JSONObject().put("error", "server_error").put("error_code", 500).put("error_description", e.toString())
        }
    }

    override fun file(path: String): Pair<String, ByteArray>? =
        images[path.removePrefix("/images/")]?.let { "image/png" to it }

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

    /**
     * The mailbox methods, on the caller's mailbox: folders with counts, a folder's headers
     * (newest first), one message with its body and attachment list, an attachment's bytes
     * (base64), whether addresses are in the address book or muted, the categories, and the changes:
     * add addresses to the address book, mark (unread, flagged, unsubscribed), move to a folder, delete
     * (a message in the trash goes for good, others go to the trash), restore (each message back where
     * it was before its last move or deletion), set a category, mute or unmute a sender; and the
     * account's bonuses, their images' names made URLs on this server. A message may carry short
     * replies (smart_replies), money transfers, a payment (a bill or receipt) and ad banners: the
     * short replies are answered with a request id, a reply goes to the Sent folder (500001), a sent
     * transfer can be cancelled, a payment's status set, and attachments saved to the cloud while
     * it has room (its free bytes).
     */
    private fun registerMailbox() {
        handle("/api/v1/folders") { call ->
            val box = mailbox(call)
            val messages = box.getJSONArray("messages").objects()
            JSONObject().put("folders", JSONArray(box.getJSONArray("folders").objects().map { folder ->
                val inFolder = messages.filter { it.getLong("folder") == folder.getLong("id") }
                JSONObject(folder.toString()).put("total", inFolder.size).put("unread", inFolder.count { it.optBoolean("unread") })
            }))
        }
        handle("/api/v1/messages") { call ->
            // A folder's messages, or those of all folders from an address ("from").
            val from = call.params["from"]
            val folder = if (from != null) null else call.string("folder").toLong()
            val box = mailbox(call)
            if (folder != null && box.getJSONArray("folders").objects().none { it.getLong("id") == folder }) throw ApiError(404, "not_found", "No such folder")
            JSONObject().put("messages", JSONArray(box.getJSONArray("messages").objects()
                .filter { if (from != null) address(it.getString("from")).equals(from, true) else it.getLong("folder") == folder }
                .sortedByDescending { it.getLong("date") }.map { header(it) }))
        }
        handle("/api/v1/message") { call ->
            val message = message(call, call.string("id"))
            JSONObject().put("message", header(message).put("body", message.optString("body")).put("dkim", message.opt("dkim"))
                .put("smart_reply", message.has("smart_replies")).put("smart_reply_stage", message.optBoolean("smart_reply_stage"))
                .put("money", message.opt("money")).put("banners", message.opt("banners"))
                .put("attachments", JSONArray(attachments(message).map { JSONObject(it.toString()).apply { remove("text") }.put("size", bytes(it).size) })))
        }
        handle("/api/v1/attachment") { call ->
            val attach = attachments(message(call, call.string("id"))).firstOrNull { it.getString("part") == call.string("part") }
                ?: throw ApiError(404, "not_found", "No such attachment")
            JSONObject().put("name", attach.getString("name")).put("content_type", attach.getString("content_type"))
                .put("data", Base64.getEncoder().encodeToString(bytes(attach)))
        }
        handle("/api/v1/contacts") { call ->
            val box = mailbox(call)
            fun has(list: String, email: String) = box.optJSONArray(list)?.let { a -> (0 until a.length()).any { a.getString(it).equals(email, true) } } ?: false
            if (call.params["add"] == "1") call.string("emails").split(",").filter { it.isNotEmpty() && !has("contacts", it) }
                .forEach { box.put("contacts", (box.optJSONArray("contacts") ?: JSONArray()).put(it)) }
            JSONObject().put("contacts", JSONArray(call.string("emails").split(",").filter { it.isNotEmpty() }.map {
                JSONObject().put("email", it).put("exists", has("contacts", it)).put("muted", has("muted", it))
            }))
        }
        handle("/api/v1/messages/mark") { call ->
            val messages = ids(call).map { message(call, it) }
            messages.forEach { message -> listOf("unread", "flagged", "unsubscribed").filter { call.params.containsKey(it) }.forEach { message.put(it, call.params[it] == "1") } }
            JSONObject().put("changed", messages.size)
        }
        handle("/api/v1/messages/move") { call ->
            val folder = call.string("folder").toLong()
            if (mailbox(call).getJSONArray("folders").objects().none { it.getLong("id") == folder }) throw ApiError(404, "not_found", "No such folder")
            val messages = ids(call).map { message(call, it) }
            messages.forEach { it.put("previous_folder", it.getLong("folder")).put("folder", folder) }
            JSONObject().put("changed", messages.size)
        }
        handle("/api/v1/messages/delete") { call ->
            val box = mailbox(call)
            val all = box.getJSONArray("messages")
            val messages = ids(call).map { message(call, it) }
            messages.forEach { message ->
                message.put("previous_folder", message.getLong("folder"))
                if (message.getLong("folder") == TRASH) {
                    all.remove(all.objects().indexOf(message))
                    (box.optJSONArray("removed") ?: JSONArray().also { box.put("removed", it) }).put(message)
                } else message.put("folder", TRASH)
            }
            JSONObject().put("changed", messages.size)
        }
        handle("/api/v1/bonuses") { call ->
            fun url(image: String) = "http://${call.host}/images/$image"
            JSONObject().put("bonuses", JSONArray(mailbox(call).optJSONArray("bonuses")?.objects().orEmpty().map {
                JSONObject(it.toString()).put("cover_image_url", url(it.getString("cover"))).put("barcode_url", url(it.getString("barcode")))
            }))
        }
        handle("/api/v1/messages/restore") { call ->
            val box = mailbox(call)
            val removed = box.optJSONArray("removed")?.objects().orEmpty()
            val messages = ids(call).map { id ->
                removed.firstOrNull { it.getString("id") == id }
                    ?.also { box.getJSONArray("messages").put(it); box.getJSONArray("removed").remove(removed.indexOf(it)) }
                    ?: message(call, id)
            }
            messages.forEach { it.put("folder", it.optLong("previous_folder", it.getLong("folder"))) }
            JSONObject().put("changed", messages.size)
        }
        handle("/api/v1/categories") { call -> JSONObject().put("categories", JSONArray(categories(call))) }
        handle("/api/v1/messages/category") { call ->
            val category = categories(call).firstOrNull { it.getString("id") == call.string("category") }
                ?: throw ApiError(404, "not_found", "No such category")
            val messages = ids(call).map { message(call, it) }
            messages.forEach { it.put("category", category) }
            JSONObject().put("changed", messages.size)
        }
        handle("/api/v1/smartreply") { call ->
            JSONObject().put("request_id", "sr-${++counter}").put("replies", message(call, call.string("id")).optJSONArray("smart_replies") ?: JSONArray())
        }
        handle("/api/v1/messages/reply") { call ->
            val original = message(call, call.string("id"))
            val reply = JSONObject().put("id", "r${++counter}").put("folder", SENT).put("subject", "Re: " + original.optString("subject"))
                .put("from", call.requireAccount().getString("login")).put("to", original.getString("from"))
                .put("date", System.currentTimeMillis()).put("body", call.string("text"))
            mailbox(call).getJSONArray("messages").put(reply)
            JSONObject().put("id", reply.getString("id"))
        }
        handle("/api/v1/money/cancel") { call ->
            val transfer = message(call, call.string("id")).optJSONArray("money")?.objects().orEmpty()
                .firstOrNull { it.getString("id") == call.string("transaction") } ?: throw ApiError(404, "not_found", "No such transfer")
            if (transfer.getString("status") != "SENT") throw ApiError(409, "conflict", "The transfer can't be cancelled")
            JSONObject().put("status", transfer.put("status", "CANCELLED").getString("status"))
        }
        handle("/api/v1/payments/status") { call ->
            val payments = message(call, call.string("id")).optJSONObject("payments")?.takeIf { it.getString("key") == call.string("key") }
                ?: throw ApiError(404, "not_found", "No such payment")
            JSONObject().put("status", payments.put("status", call.string("status")).getString("status"))
        }
        handle("/api/v1/cloud/save") { call ->
            val cloud = mailbox(call).optJSONObject("cloud") ?: throw ApiError(404, "not_found", "No cloud")
            val message = message(call, call.string("id"))
            val files = call.string("parts").split(",").map { part ->
                attachments(message).firstOrNull { it.getString("part") == part } ?: throw ApiError(404, "not_found", "No such attachment")
            }
            val size = files.sumOf { bytes(it).size }
            if (size > cloud.getInt("free")) throw ApiError(507, "insufficient_storage", "Not enough space in the cloud")
            val saved = cloud.optJSONArray("files") ?: JSONArray().also { cloud.put("files", it) }
            files.forEach { saved.put(call.string("folder") + "/" + it.getString("name")) }
            JSONObject().put("free", cloud.put("free", cloud.getInt("free") - size).getInt("free"))
        }
        handle("/api/v1/contacts/mute") { call ->
            val box = mailbox(call)
            val email = call.string("email")
            val muted = box.optJSONArray("muted")?.let { a -> (0 until a.length()).map { a.getString(it) } }.orEmpty()
                .filterNot { it.equals(email, true) } + listOf(email).filter { call.string("muted") == "1" }
            box.put("muted", JSONArray(muted))
            JSONObject().put("muted", muted.contains(email))
        }
    }

    private fun mailbox(call: Call): JSONObject = mailboxes.getOrPut(call.requireAccount().getString("login")) {
        JSONObject().put("folders", JSONArray().put(JSONObject().put("id", 0).put("name", "Inbox"))).put("messages", JSONArray())
    }

    private fun message(call: Call, id: String): JSONObject =
        mailbox(call).getJSONArray("messages").objects().firstOrNull { it.getString("id") == id } ?: throw ApiError(404, "not_found", "No such message")

    private fun categories(call: Call): List<JSONObject> = mailbox(call).optJSONArray("categories")?.objects().orEmpty()
    /** The address of a header field's "Name <address>" (or of a bare address). */
    private fun address(field: String): String = field.substringAfter("<").substringBefore(">")

    private fun ids(call: Call): List<String> = call.string("ids").split(",").filter { it.isNotEmpty() }

    private fun attachments(message: JSONObject): List<JSONObject> = message.optJSONArray("attachments")?.objects().orEmpty()

    private fun bytes(attach: JSONObject): ByteArray = attach.getString("text").toByteArray()

    private fun header(message: JSONObject): JSONObject {
        val header = JSONObject()
        listOf("id", "folder", "subject", "from", "to", "cc", "date", "category", "unsubscribed", "payments").forEach { header.put(it, message.opt(it)) }
        return header.put("unread", message.optBoolean("unread")).put("flagged", message.optBoolean("flagged"))
            .put("newsletter", message.optBoolean("newsletter"))
            .put("attachments_count", attachments(message).size)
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

        private const val TRASH = 500002L
        private const val SENT = 500001L

        private fun now() = System.currentTimeMillis() / 1000
    }
}
