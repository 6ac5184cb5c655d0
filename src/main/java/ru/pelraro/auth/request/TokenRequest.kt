package ru.pelraro.auth.request

import android.content.Context
import ru.pelraro.network.NetworkProvider

/**
 * The first step of a sign-in: gets a token of the account from the mail server. P is what the
 * request sends, R what its OK status carries.
 */
abstract class TokenRequest<P, R : Any>(context: Context?, networkProvider: NetworkProvider?, params: P)
    : MailApiCommand<P>(context, networkProvider, params) {

    abstract override fun answer(): R
}
