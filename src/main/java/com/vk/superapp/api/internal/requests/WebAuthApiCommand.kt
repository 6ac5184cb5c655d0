/*
 * Runs a signed form-encoded POST to a web auth url through a SuperappApiManager and returns its
 * WebAuthAnswer. The request body is built inside a lambda from the token arguments, the manager's
 * current credentials and device and SDK values. The body is then executed through a
 * WebAuthHttpUrlChainCall.
 */
package com.vk.superapp.api.internal.requests

import android.net.Uri
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.internal.ApiCommand
import com.vk.api.sdk.internal.QueryStringGenerator
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.states.VkGetOauthTokenArgs
import com.vk.superapp.core.api.SuperappApiManager
import com.vk.superapp.core.api.VKWebAuthException
import com.vk.superapp.core.api.call.HttpUrlPostCall
import com.vk.superapp.core.api.chain.WebAuthHttpUrlChainCall
import com.vk.superapp.core.api.models.WebAuthAnswer
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

open class WebAuthApiCommand(
    private val url: String,
    private val args: VkGetOauthTokenArgs,
    private val accessTokenParameterName: String = DEFAULT_ACCESS_TOKEN_PARAMETER_NAME
) : ApiCommand<WebAuthAnswer>() {

    /**
     * The url's path is what the query string is signed against; it falls back to an empty string
     * when Uri finds no path.
     */
    private val path = Uri.parse(url).path ?: ""

    @Throws(VKWebAuthException::class, VKApiException::class, IOException::class, InterruptedException::class)
    override fun onExecute(manager: VKApiManager): WebAuthAnswer {
        // The cast throws ClassCastException if the command is run by any other VKApiManager.
        val superappManager = manager as SuperappApiManager
        // Token snapshot taken before the call is built; the lambda compares the manager's token
        // at body-build time against it to notice a change.
        val currentAccessToken = superappManager.executor.accessToken
        // The body is produced inside this lambda, so credentials and device values are read when
        // the lambda runs, not when onExecute starts.
        val call = HttpUrlPostCall(url, retryCount = 3) {
            val accessToken = args.accessToken
            val secret = args.secret
            val params = args.toMap()
            val managerAccessToken = superappManager.executor.accessToken
            // Use the token from args unless the manager holds a different, non-empty one
            val (effectiveTokenValue, effectiveSecretValue) =
                if (managerAccessToken.isEmpty() || managerAccessToken == currentAccessToken || managerAccessToken == accessToken) {
                    accessToken to secret
                } else {
                    managerAccessToken to superappManager.executor.secret
                }
            val deviceId = superappManager.config.deviceId.value
            val externalDeviceId = superappManager.config.externalDeviceId.value
            val serviceGroup = SuperappApiCore.getServiceGroup()
            val sakVersion = SuperappApiCore.getSakVersion()
            val extraParams = mutableListOf<Pair<String, String?>>()
            // Each extra value is added only when it is non-empty and the args map lacks that key
            // or holds an empty value there, so a device_id set by the caller is never overridden.
            if (deviceId?.isNotEmpty() == true && params["device_id"].isNullOrEmpty()) {
                extraParams.add("device_id" to deviceId)
            }
            if (externalDeviceId?.isNotEmpty() == true && params["external_device_id"].isNullOrEmpty()) {
                extraParams.add("external_device_id" to externalDeviceId)
            }
            if (serviceGroup?.isNotEmpty() == true && params["service_group"].isNullOrEmpty()) {
                extraParams.add("service_group" to serviceGroup)
            }
            if (sakVersion?.isNotEmpty() == true && params["sak_version"].isNullOrEmpty()) {
                extraParams.add("sak_version" to sakVersion)
            }
            val finalParams = if (extraParams.isNotEmpty()) {
                // Map plus a list of pairs builds a new map, so the map returned by args.toMap()
                // is left unchanged.
                params + extraParams
            } else {
                params
            }

            QueryStringGenerator.buildSignedQueryString(
                path,
                finalParams,
                version = superappManager.config.version,
                accessToken = effectiveTokenValue,
                secret = effectiveSecretValue,
                appId = superappManager.config.appId
            ).toRequestBody("application/x-www-form-urlencoded; charset=utf-8".toMediaType())
        }
        // The chain call receives the parameter name under which the access token is sent, which
        // defaults to access_token.
        val chainCall = WebAuthHttpUrlChainCall(superappManager, call, accessTokenParameterName)
        return superappManager.execute(call, chainCall)
    }

    companion object {
        const val DEFAULT_ACCESS_TOKEN_PARAMETER_NAME = "access_token"
    }

}
