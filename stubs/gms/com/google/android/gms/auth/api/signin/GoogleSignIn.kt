/*
 * Stands in for Google Play services sign-in (com.google.android.gms.auth.api.signin), which the
 * registry doesn't serve. The device's one Google account holds the scopes the user granted. A
 * plain sign-in stand-in: it has no consent screen and answers as if the user agreed, so asked for
 * more scopes it grants them and hands the asking fragment RESULT_OK with the request code.
 */
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.google.android.gms.fitness.FitnessOptions

class GoogleSignInAccount internal constructor() {
    internal val grantedScopes = HashSet<String>()
}

object GoogleSignIn {
    private val account = GoogleSignInAccount()

    @JvmStatic
    fun getAccountForExtension(context: Context, extension: FitnessOptions): GoogleSignInAccount = account

    @JvmStatic
    fun hasPermissions(account: GoogleSignInAccount?, extension: FitnessOptions): Boolean =
        account != null && account.grantedScopes.containsAll(extension.scopes)

    @Suppress("DEPRECATION")
    @JvmStatic
    fun requestPermissions(fragment: Fragment, requestCode: Int, account: GoogleSignInAccount?, extension: FitnessOptions) {
        Handler(Looper.getMainLooper()).post {
            account?.grantedScopes?.addAll(extension.scopes)
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, null)
        }
    }
}
