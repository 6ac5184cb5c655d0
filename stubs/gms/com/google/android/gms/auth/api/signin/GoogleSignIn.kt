/*
 * Stands in for Google Play services sign-in (com.google.android.gms.auth.api.signin), which the
 * registry doesn't serve. The device's one Google account holds the scopes the user granted; when
 * the app asks for more, the user agrees on the consent screen and the result comes back to the
 * asking fragment as RESULT_OK with the request code.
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
