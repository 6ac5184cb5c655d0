/*
 * Stands in for the OK (Odnoklassniki) Android SDK: its sign-in by OAuth code. requestAuthorization
 * starts the OK app's sign-in screen (here OkAuthActivity beside this file) for a result, and
 * onAuthActivityResult turns that result into OkListener calls: {"code"} on success, on failure
 * {"activity_result": resultCode, "error"}.
 */
package ru.ok.android.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import org.json.JSONObject

interface OkListener {
    fun onSuccess(json: JSONObject)
    fun onError(error: String?)
}

class Odnoklassniki private constructor(val appId: String, val appKey: String) {

    fun requestAuthorization(activity: Activity, redirectUri: String) {
        val intent = Intent(activity, OkAuthActivity::class.java)
            .putExtra(OkAuthActivity.EXTRA_APP_ID, appId).putExtra(OkAuthActivity.EXTRA_REDIRECT_URI, redirectUri)
        activity.startActivityForResult(intent, OK_AUTH_REQUEST_CODE)
    }

    /** False when the result isn't the sign-in's. */
    fun onAuthActivityResult(requestCode: Int, resultCode: Int, data: Intent?, listener: OkListener): Boolean {
        if (requestCode != OK_AUTH_REQUEST_CODE) return false
        val code = data?.getStringExtra(OkAuthActivity.EXTRA_CODE)
        if (resultCode == Activity.RESULT_OK && code != null) {
            listener.onSuccess(JSONObject().put("code", code))
        } else {
            listener.onError(JSONObject().put("activity_result", resultCode).put("error", data?.getStringExtra(OkAuthActivity.EXTRA_ERROR)).toString())
        }
        return true
    }

    companion object {
        const val OK_AUTH_REQUEST_CODE = 22890

        @Volatile
        private var instance: Odnoklassniki? = null

        fun createInstance(context: Context, appId: String, appKey: String) = Odnoklassniki(appId, appKey).also { instance = it }

        fun getInstance(): Odnoklassniki = checkNotNull(instance) { "Odnoklassniki.createInstance was not called" }
    }
}
