/*
 * Stands in for the OK app's sign-in screen: the user is taken as having allowed the app, so it
 * answers RESULT_OK with a fresh authorization code at once.
 */
package ru.ok.android.sdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class OkAuthActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, Intent().putExtra(EXTRA_CODE, "ok-${intent.getStringExtra(EXTRA_APP_ID)}-${System.nanoTime()}"))
        finish()
    }

    companion object {
        const val EXTRA_APP_ID = "app_id"
        const val EXTRA_REDIRECT_URI = "redirect_uri"
        const val EXTRA_CODE = "code"
        const val EXTRA_ERROR = "error"
    }
}
