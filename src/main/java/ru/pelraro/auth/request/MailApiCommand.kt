package ru.pelraro.auth.request

import android.content.Context
import android.os.Bundle
import java.io.IOException
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.network.NetworkProvider

/**
 * A command that posts a form to the mail API and reads its JSON answer. An answer with "error"
 * (OAuth style: error, error_description, error_code) or a failed connection ends as
 * [CommandStatus.ERROR]; else [answer] makes the OK data. [extras] are the caller's (the login
 * screen's or the account manager's) bundle: the password, the account's name and type.
 */
abstract class MailApiCommand<P>(
        protected val context: Context?,
        private val networkProvider: NetworkProvider?,
        params: P
) : Command<P, CommandStatus<*>>(params) {

    var extras: Bundle? = null

    protected class ApiError(val code: Int, message: String) : Exception(message)

    /** Sends the request; its answer becomes the OK data. */
    @Throws(ApiError::class, IOException::class)
    protected abstract fun answer(): Any

    override fun onExecute(): CommandStatus<*> = try {
        CommandStatus.OK(answer())
    } catch (e: ApiError) {
        CommandStatus.ERROR(e.code, e.message)
    } catch (e: IOException) {
        CommandStatus.ERROR(CommandStatus.ERROR.NO_CODE, e.toString())
    }

    @Throws(ApiError::class, IOException::class)
    protected fun post(pathOrUrl: String, form: Map<String, String?>, userAgent: String? = null): JSONObject {
        val provider = networkProvider ?: throw IOException("No network")
        val body = FormBody.Builder().apply {
            form.forEach { (key, value) -> if (value != null) add(key, value) }
        }.build()
        val request = Request.Builder()
                .url(provider.getMailApi().url(pathOrUrl))
                .header("User-Agent", userAgent ?: provider.getMailApi().userAgent)
                .post(body)
                .build()
        provider.getHttpClient().newCall(request).execute().use { response ->
            val json = try {
                JSONObject(response.body?.string().orEmpty())
            } catch (e: JSONException) {
                throw ApiError(response.code, "HTTP ${response.code}")
            }
            if (json.has("error") || !response.isSuccessful) {
                throw ApiError(json.optInt("error_code", response.code),
                        json.optString("error_description", json.optString("error", "HTTP ${response.code}")))
            }
            return json
        }
    }
}
