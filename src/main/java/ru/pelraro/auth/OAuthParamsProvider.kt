package ru.pelraro.auth

import android.content.Context
import com.my.mail.R
import ru.pelraro.OAuthParams

/**
 * The app's OAuth client for an account type. Only the mail's own account type has one; another
 * type throws IllegalArgumentException.
 */
class OAuthParamsProvider {
    fun getOAuthParams(accountType: String, context: Context): OAuthParams {
        Authenticator.ValidAccountTypes.getEnumByValue(accountType)
        return OAuthParams(context.getString(R.string.oauth_client_id), context.getString(R.string.oauth_scope))
    }
}
