/*
 * Stands in for the ESIA (Gosuslugi) sign-in page that the ESIA OAuth URL opens: the user is taken
 * as signed in and having allowed the app, so it answers RESULT_OK with the redirect the page
 * would make: {redirect_uri}?code=...&state={state}.
 */
package esia

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class EsiaSignInActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = intent.data!!
        val redirect = Uri.parse(request.getQueryParameter("redirect_uri")).buildUpon()
            .appendQueryParameter("code", "esia-${request.getQueryParameter("client_id")}-${System.nanoTime()}")
            .appendQueryParameter("state", request.getQueryParameter("state"))
            .build()
        setResult(RESULT_OK, Intent(Intent.ACTION_VIEW, redirect))
        finish()
    }
}
