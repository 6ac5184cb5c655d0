package com.vk.auth.oauth

import android.app.Activity
import android.content.Intent
import com.vk.auth.oauth.esia.VkEsiaOauthManager
import com.vk.oauth.ok.VkOkAppKeyProvider
import com.vk.oauth.ok.VkOkOauthManager
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import ru.ok.android.sdk.Odnoklassniki

/**
 * Starts sign-ins with outside services; their results come back to the activity's
 * onActivityResult. [Callback] hears a sign-in that could not be started.
 */
class VkOAuthManager(private val okAppKeyProvider: VkOkAppKeyProvider) {

    fun interface Callback {
        fun onError(error: Throwable)
    }

    /** Asks the OAuth host to sign the request, then opens the ESIA sign-in page. */
    fun authWithEsia(activity: Activity, callback: Callback): Disposable =
        superappApi.auth.getEsiaSignature().subscribe({ signature ->
            val intent = Intent(Intent.ACTION_VIEW, VkEsiaOauthManager.createAuthUri(activity, signature))
            activity.startActivityForResult(intent, VkEsiaOauthManager.ESIA_REQUEST_CODE)
        }, callback::onError)

    fun authWithOk(activity: Activity, callback: Callback): Disposable = Completable.fromAction {
        Odnoklassniki.createInstance(activity, VkOkOauthManager.getAppId(activity), okAppKeyProvider.getAppKey())
            .requestAuthorization(activity, VkOkOauthManager.getOkRedirectUri(activity))
    }.subscribe({}, callback::onError)
}
