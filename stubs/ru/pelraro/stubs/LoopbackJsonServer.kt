/*
 * Shared by the server replacements of stubs/ (mail API, account service, VK API): JSON (and the
 * files a server holds, such as images) over HTTP on a free loopback port; each request's path and
 * query/form parameters go to the subclass.
 */
package ru.pelraro.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import org.json.JSONArray
import org.json.JSONObject

abstract class LoopbackJsonServer {
    private var server: HttpServer? = null

    /** Starts on a free loopback port and returns the base URL that the app's host setting takes. */
    fun start(): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { exchange ->
            exchange.use {
                val params = parseForm(it.requestURI.rawQuery) + parseForm(it.requestBody.readBytes().toString(Charsets.UTF_8))
                val (status, type, bytes) = synchronized(this) {
                    file(it.requestURI.path)?.let { (type, bytes) -> Triple(200, type, bytes) }
                        ?: answer(it.requestURI.path, params, it).let { (status, json) -> Triple(status, "application/json; charset=utf-8", json.toString().toByteArray()) }
                }
                it.responseHeaders.add("Content-Type", type)
                it.sendResponseHeaders(status, bytes.size.toLong())
                it.responseBody.write(bytes)
            }
        }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** A file that the server holds at [path] (its content type and bytes), or null for the JSON methods. */
    protected open fun file(path: String): Pair<String, ByteArray>? = null

    /** The HTTP status and the JSON answering a request for [path] with [params]. */
    protected abstract fun answer(path: String, params: Map<String, String>, exchange: HttpExchange): Pair<Int, JSONObject>
}

private fun parseForm(text: String?): Map<String, String> = text.orEmpty().split("&").filter { it.contains("=") }
    .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

fun JSONArray.objects(): List<JSONObject> = List(length()) { getJSONObject(it) }
