/*
 * Looks up articles by URL through articles.getByLink and parses each entry of response.items, in
 * server order, as WebArticle.
 */
package com.vk.superapp.api.internal.requests.articles

import com.vk.superapp.api.dto.article.WebArticle
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class ArticlesGetByLink(url: String) : WebApiRequest<List<WebArticle>>("articles.getByLink") {
    init {
        param("url", url)
    }

    override fun parse(r: JSONObject): List<WebArticle> = r.getJSONObject("response").getJSONArray("items").let { a -> List(a.length()) { WebArticle.parse(a.getJSONObject(it)) } }
}
