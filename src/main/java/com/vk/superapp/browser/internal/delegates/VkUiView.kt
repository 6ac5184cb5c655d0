package com.vk.superapp.browser.internal.delegates

import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.article.WebArticle
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONObject

/** The screen of a mini app, as its JS handlers see it. */
interface VkUiView {
    /** Requests that end with this screen. */
    val disposables: CompositeDisposable

    fun openArticle(article: List<WebArticle>): Completable

    interface Presenter {
        val appId: Long
        val isHtmlGame: Boolean
        val view: VkUiView?
        val browserAnalytics: BrowserAnalytics?

        fun optionalApp(): WebApiApplication?
        fun requireApp(): WebApiApplication = checkNotNull(optionalApp()) { "No app $appId" }

        /** The "params" of a pay-form call, with what the app adds (its id). */
        fun processParamsFromJson(json: JSONObject): JSONObject
    }

    interface BrowserAnalytics {
        fun trackClick(type: SchemeStat.TypeMiniAppItem.Type)
    }
}
