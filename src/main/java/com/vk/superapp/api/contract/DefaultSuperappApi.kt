/*
 * Connects each SuperappApi sub-interface to concrete request objects. Most overrides build one
 * request from the caller's arguments, often adding app-wide values read from SuperappApiCore such
 * as apiAppId, apiAppSecret, oauthHost or apiConfig. They then turn it into an RxJava Observable
 * or Single through toUiObservable or toUiSingle; some calls pass SuperappApiCore.apiManager
 * explicitly. Where a Single is built from an Observable, singleOrError is applied, so the request
 * must emit exactly one item or the Single fails. VkPayCheckout is the only nested class with
 * state: it keeps the VkPayCheckoutApiConfig from its constructor and hands it to every request it
 * builds.
 */
package com.vk.superapp.api.contract

import android.location.Location

import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.VkGender
import com.vk.superapp.api.VkRelation
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.account.AccountSignedResponse
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.api.dto.app.AddToMainScreenSuggestion
import com.vk.superapp.api.dto.app.AppIntent
import com.vk.superapp.api.dto.app.AppLifecycleEvent
import com.vk.superapp.api.dto.app.AppPermissions
import com.vk.superapp.api.dto.app.AppsSearchResponse
import com.vk.superapp.api.dto.app.AppsSecretHash
import com.vk.superapp.api.dto.app.AppsSection
import com.vk.superapp.api.dto.app.AutoBuyStatus
import com.vk.superapp.api.dto.app.GameSubscription
import com.vk.superapp.api.dto.app.GamesPage
import com.vk.superapp.api.dto.app.ResolvingResult
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppActivities
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.api.dto.app.WebGameLeaderboard
import com.vk.superapp.api.dto.app.WebOrder
import com.vk.superapp.api.dto.app.WebOrderInfo
import com.vk.superapp.api.dto.app.catalog.AppsCatalogSectionsResponse
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.api.dto.article.WebArticle
import com.vk.superapp.api.dto.assistant.AssistantSuggest
import com.vk.superapp.api.dto.assistant.MarusiaServerType
import com.vk.superapp.api.dto.auth.VkAuthAppCredentials
import com.vk.superapp.api.dto.auth.VkAuthAppScope
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import com.vk.superapp.api.dto.auth.VkAuthExchangeTokenInfo
import com.vk.superapp.api.dto.auth.VkAuthExtendedSilentToken
import com.vk.superapp.api.dto.auth.VkAuthServiceCredentials
import com.vk.superapp.api.dto.auth.VkAuthSignUpResult
import com.vk.superapp.api.dto.auth.VkAuthSilentAuthProvider
import com.vk.superapp.api.dto.auth.VkAuthValidateLoginResponse
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.dto.auth.VkConnectRemoteConfig
import com.vk.superapp.api.dto.auth.VkEsiaSignature
import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod
import com.vk.superapp.api.dto.checkout.model.VkExtraPaymentOptions
import com.vk.superapp.api.dto.checkout.model.VkFullCardData
import com.vk.superapp.api.dto.checkout.model.VkMerchantInfo
import com.vk.superapp.api.dto.checkout.model.VkPayWalletAuthMethod
import com.vk.superapp.api.dto.checkout.model.VkPayWithBoundCard
import com.vk.superapp.api.dto.checkout.model.VkPayWithNewCard
import com.vk.superapp.api.dto.checkout.model.VkPaymentToken
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo
import com.vk.superapp.api.dto.checkout.request.PayOperationRequest
import com.vk.superapp.api.dto.checkout.response.CalculateAmountsResponse
import com.vk.superapp.api.dto.checkout.response.CardDeleteResponse
import com.vk.superapp.api.dto.checkout.response.InitResponse
import com.vk.superapp.api.dto.checkout.response.SetBonusModeResponse
import com.vk.superapp.api.dto.checkout.response.TransactionStatusResponse
import com.vk.superapp.api.dto.checkout.response.VkCheckoutCreateWalletResponse
import com.vk.superapp.api.dto.checkout.response.biometric.TokenCreateResponse
import com.vk.superapp.api.dto.checkout.response.pay.PayOperationResponse
import com.vk.superapp.api.dto.checkout.response.pin.PinCheckCodeResponse
import com.vk.superapp.api.dto.checkout.response.pin.PinForgotResponse
import com.vk.superapp.api.dto.checkout.response.pin.PinSetResponse
import com.vk.superapp.api.dto.common.VkList
import com.vk.superapp.api.dto.email.EmailCreationResponse
import com.vk.superapp.api.dto.geo.GeoServicesConfig
import com.vk.superapp.api.dto.geo.GeoServicesMethodVersion
import com.vk.superapp.api.dto.geo.Position
import com.vk.superapp.api.dto.geo.coder.GeoCoderExtra
import com.vk.superapp.api.dto.geo.coder.GeoCodingResponse
import com.vk.superapp.api.dto.geo.directions.DirectionsRequest
import com.vk.superapp.api.dto.geo.directions.DirectionsResponse
import com.vk.superapp.api.dto.geo.matrix.ReachabilityMatrixRequest
import com.vk.superapp.api.dto.geo.matrix.ReachabilityMatrixResponse
import com.vk.superapp.api.dto.geo.staticmap.StaticMapExtra
import com.vk.superapp.api.dto.geo.staticmap.StaticMapResponse
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.api.dto.group.WebGroupMessageStatus
import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.api.dto.identity.WebCity
import com.vk.superapp.api.dto.identity.WebIdentityAddress
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.api.dto.identity.WebIdentityEmail
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.api.dto.identity.WebIdentityPhone
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.api.dto.notification.AppsNotificationsGetResponse
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.api.dto.vkrun.StepCounterInfo
import com.vk.superapp.api.dto.widgets.actions.WebActionCallback
import com.vk.superapp.api.internal.WebApiRequest
import com.vk.superapp.api.internal.WebLinkUtils
import com.vk.superapp.api.internal.extensions.toUiObservable
import com.vk.superapp.api.internal.requests.WebAuthApiCommand
import com.vk.superapp.api.internal.requests.account.AccountGetEmail
import com.vk.superapp.api.internal.requests.account.AccountGetPhoneNumber
import com.vk.superapp.api.internal.requests.account.AccountGetProfileShortInfo
import com.vk.superapp.api.internal.requests.account.IdentityGetCardRequest
import com.vk.superapp.api.internal.requests.account.NeedServicePolicyRequest
import com.vk.superapp.api.internal.requests.account.UsersGetInfoJson
import com.vk.superapp.api.internal.requests.app.AppUninstall
import com.vk.superapp.api.internal.requests.app.AppWidgetGetPreview
import com.vk.superapp.api.internal.requests.app.AppsAddToGroup
import com.vk.superapp.api.internal.requests.app.AppsAddToMainScreenDeviceShown
import com.vk.superapp.api.internal.requests.app.AppsAddToMenu
import com.vk.superapp.api.internal.requests.app.AppsBuyItem
import com.vk.superapp.api.internal.requests.app.AppsClearRecents
import com.vk.superapp.api.internal.requests.app.AppsConfirmOrder
import com.vk.superapp.api.internal.requests.app.AppsConfirmPolicy
import com.vk.superapp.api.internal.requests.app.AppsCreateOrder
import com.vk.superapp.api.internal.requests.app.AppsGet
import com.vk.superapp.api.internal.requests.app.AppsGetCatalogActivities
import com.vk.superapp.api.internal.requests.app.AppsGetCheckAllowedScopes
import com.vk.superapp.api.internal.requests.app.AppsGetEmbeddedUrl
import com.vk.superapp.api.internal.requests.app.AppsGetFriendsList
import com.vk.superapp.api.internal.requests.app.AppsGetGamesMainPage
import com.vk.superapp.api.internal.requests.app.AppsGetGamesSection
import com.vk.superapp.api.internal.requests.app.AppsGetLeaderboardByApp
import com.vk.superapp.api.internal.requests.app.AppsGetRecommendations
import com.vk.superapp.api.internal.requests.app.AppsGetScopes
import com.vk.superapp.api.internal.requests.app.AppsGetSecretHash
import com.vk.superapp.api.internal.requests.app.AppsGetVKApps
import com.vk.superapp.api.internal.requests.app.AppsIsNotificationsAllowed
import com.vk.superapp.api.internal.requests.app.AppsNeedShowAddToMainScreen
import com.vk.superapp.api.internal.requests.app.AppsRemove
import com.vk.superapp.api.internal.requests.app.AppsRemoveFromMenu
import com.vk.superapp.api.internal.requests.app.AppsSendRequest
import com.vk.superapp.api.internal.requests.app.ConfirmResult
import com.vk.superapp.api.internal.requests.app.CreateSubscriptionResult
import com.vk.superapp.api.internal.requests.app.OrdersCancelUserSubscription
import com.vk.superapp.api.internal.requests.app.OrdersConfirmSubscription
import com.vk.superapp.api.internal.requests.app.OrdersCreateSubscription
import com.vk.superapp.api.internal.requests.app.OrdersGetUserSubscription
import com.vk.superapp.api.internal.requests.app.OrdersResumeSubscription
import com.vk.superapp.api.internal.requests.app.SubscriptionConfirmResult
import com.vk.superapp.api.internal.requests.articles.ArticlesGetByLink
import com.vk.superapp.api.internal.requests.auth.AuthByAccessToken
import com.vk.superapp.api.internal.requests.auth.AuthByExchangeToken
import com.vk.superapp.api.internal.requests.auth.AuthCheckPhone
import com.vk.superapp.api.internal.requests.auth.AuthClientLogout
import com.vk.superapp.api.internal.requests.auth.AuthExtendProvidedTokenCommand
import com.vk.superapp.api.internal.requests.auth.AuthExtendSilentTokenCommand
import com.vk.superapp.api.internal.requests.auth.AuthExtendTokenCommand
import com.vk.superapp.api.internal.requests.auth.AuthGetAppScopes
import com.vk.superapp.api.internal.requests.auth.AuthGetCredentialsForApp
import com.vk.superapp.api.internal.requests.auth.AuthGetCredentialsForService
import com.vk.superapp.api.internal.requests.auth.AuthGetEsiaSignature
import com.vk.superapp.api.internal.requests.auth.AuthGetExchangeTokenInfo
import com.vk.superapp.api.internal.requests.auth.AuthGetSilentAuthProviders
import com.vk.superapp.api.internal.requests.auth.AuthGetVkConnectRemoteConfig
import com.vk.superapp.api.internal.requests.auth.AuthRequest
import com.vk.superapp.api.internal.requests.auth.AuthSignUp
import com.vk.superapp.api.internal.requests.auth.AuthValidateEmail
import com.vk.superapp.api.internal.requests.auth.AuthValidateEmailConfirm
import com.vk.superapp.api.internal.requests.auth.AuthValidateLogin
import com.vk.superapp.api.internal.requests.auth.AuthValidatePhone
import com.vk.superapp.api.internal.requests.auth.AuthValidatePhoneCancel
import com.vk.superapp.api.internal.requests.auth.AuthValidatePhoneCheck
import com.vk.superapp.api.internal.requests.auth.AuthValidatePhoneConfirm
import com.vk.superapp.api.internal.requests.auth.CheckSilentTokenRequest
import com.vk.superapp.api.internal.requests.checkout.VkPayCheckoutApiConfig
import com.vk.superapp.api.internal.requests.checkout.bind.delete.CardDelete
import com.vk.superapp.api.internal.requests.checkout.bonus.CalculateAmounts
import com.vk.superapp.api.internal.requests.checkout.bonus.SetBonusMode
import com.vk.superapp.api.internal.requests.checkout.devtools.GetMerchantSignature
import com.vk.superapp.api.internal.requests.checkout.methods.Init
import com.vk.superapp.api.internal.requests.checkout.pay.PayOperation
import com.vk.superapp.api.internal.requests.checkout.pay.TokenCreate
import com.vk.superapp.api.internal.requests.checkout.pay.TransactionStatus
import com.vk.superapp.api.internal.requests.checkout.pin.PinCheckCode
import com.vk.superapp.api.internal.requests.checkout.pin.PinForgot
import com.vk.superapp.api.internal.requests.checkout.pin.PinSet
import com.vk.superapp.api.internal.requests.checkout.wallet.WalletCreate
import com.vk.superapp.api.internal.requests.common.CustomApiRequest
import com.vk.superapp.api.internal.requests.email.EmailCanCreate
import com.vk.superapp.api.internal.requests.email.EmailCreate
import com.vk.superapp.api.internal.requests.email.EmailSetAdsAcceptance
import com.vk.superapp.api.internal.requests.explore.ExploreGetWidgetsTest
import com.vk.superapp.api.internal.requests.friends.FriendsGet
import com.vk.superapp.api.internal.requests.geo.coder.DirectGeoCoding
import com.vk.superapp.api.internal.requests.geo.coder.ReverseGeoCoding
import com.vk.superapp.api.internal.requests.geo.directions.GetDirections
import com.vk.superapp.api.internal.requests.geo.matrix.CreateReachabilityMatrix
import com.vk.superapp.api.internal.requests.geo.staticmap.StaticMapPng
import com.vk.superapp.api.internal.requests.group.GroupsAllowMessages
import com.vk.superapp.api.internal.requests.group.GroupsGetById
import com.vk.superapp.api.internal.requests.group.GroupsGetByIdShortInfo
import com.vk.superapp.api.internal.requests.group.GroupsIsMember
import com.vk.superapp.api.internal.requests.group.GroupsIsMessagesAllowed
import com.vk.superapp.api.internal.requests.group.GroupsJoin
import com.vk.superapp.api.internal.requests.group.GroupsLeave
import com.vk.superapp.api.internal.requests.group.GroupsSendPayload
import com.vk.superapp.api.internal.requests.identity.DatabaseGetCities
import com.vk.superapp.api.internal.requests.identity.IdentityAddAddress
import com.vk.superapp.api.internal.requests.identity.IdentityAddEmail
import com.vk.superapp.api.internal.requests.identity.IdentityAddPhone
import com.vk.superapp.api.internal.requests.identity.IdentityDeleteAddress
import com.vk.superapp.api.internal.requests.identity.IdentityDeleteEmail
import com.vk.superapp.api.internal.requests.identity.IdentityDeletePhone
import com.vk.superapp.api.internal.requests.identity.IdentityEditAddress
import com.vk.superapp.api.internal.requests.identity.IdentityEditEmail
import com.vk.superapp.api.internal.requests.identity.IdentityEditPhone
import com.vk.superapp.api.internal.requests.identity.IdentityGetCard
import com.vk.superapp.api.internal.requests.identity.IdentityGetLabels
import com.vk.superapp.api.internal.requests.marusia.MarusiaGetCapabilities
import com.vk.superapp.api.internal.requests.marusia.MarusiaGetOnboarding
import com.vk.superapp.api.internal.requests.marusia.MarusiaGetServerType
import com.vk.superapp.api.internal.requests.marusia.MarusiaGetSuggests
import com.vk.superapp.api.internal.requests.notification.AppsAllowNotifications
import com.vk.superapp.api.internal.requests.notification.AppsDenyNotifications
import com.vk.superapp.api.internal.requests.notification.AppsNewNotificationsCountGet
import com.vk.superapp.api.internal.requests.notification.AppsNotificationsGet
import com.vk.superapp.api.internal.requests.notification.NotificationsHide
import com.vk.superapp.api.internal.requests.permission.AppsGetDevicePermissionsRequest
import com.vk.superapp.api.internal.requests.permission.AppsSetDevicePermissionsRequest
import com.vk.superapp.api.internal.requests.settings.ActivateExternalOAuthService
import com.vk.superapp.api.internal.requests.settings.DeactivateExternalOAuthService
import com.vk.superapp.api.internal.requests.settings.GetOAuthServices
import com.vk.superapp.api.internal.requests.stat.RetargetingHitRequest
import com.vk.superapp.api.internal.requests.stat.StatEventsAddAnonymouslyRequest
import com.vk.superapp.api.internal.requests.stat.StatEventsAddRequest
import com.vk.superapp.api.internal.requests.stat.StatsTrackEventsRequest
import com.vk.superapp.api.internal.requests.stat.StatsTrackVisitorRequest
import com.vk.superapp.api.internal.requests.storage.StorageGet
import com.vk.superapp.api.internal.requests.storage.StorageGetKeys
import com.vk.superapp.api.internal.requests.storage.StorageSet
import com.vk.superapp.api.internal.requests.users.UsersGetByIdShortInfo
import com.vk.superapp.api.internal.requests.users.UsersRestoreSearch
import com.vk.superapp.api.internal.requests.utils.UtilsCheckName
import com.vk.superapp.api.internal.requests.utils.UtilsGuessUserSex
import com.vk.superapp.api.internal.requests.vkrun.VkRunBulkImport
import com.vk.superapp.api.internal.requests.vkrun.VkRunImport
import com.vk.superapp.api.internal.requests.vkrun.VkRunSetSteps
import com.vk.superapp.api.internal.requests.widgets.SendWidgetsCallbackEvent
import com.vk.superapp.api.requests.app.AppsGetMiniAppCategories
import com.vk.superapp.api.requests.app.AppsGetMiniAppsCatalog
import com.vk.superapp.api.requests.app.AppsGetMiniAppsCatalogSearch
import com.vk.superapp.api.requests.app.WebAppsSearch
import com.vk.superapp.api.requests.superapp.SuperAppMarkBadgeAsClicked
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.api.states.VkGetOauthTokenArgs
import com.vk.superapp.core.api.models.WebAuthAnswer

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts only as a namespace. The outer class has no members or state of its own, and each nested
 * class implements the SuperappApi interface of the same name.
 */
internal class DefaultSuperappApi {

    /**
     * Generic path for calling any API method by URL and name, with no typed request class behind
     * it.
     */
    internal class Common : SuperappApi.Common {
        /**
         * The builder steps run in a fixed order: fromUrl, then withMethodName, then withParams,
         * then build. The nullable params map goes to withParams unchanged. The response is
         * delivered as a raw JSONObject, not parsed into a DTO.
         */
        override fun sendApiRequest(
            appId: Long,
            url: String,
            method: String,
            params: Map<String, String>?
        ): Observable<JSONObject> = CustomApiRequest.Builder.fromUrl(url)
            .withMethodName(method)
            .withParams(params)
            .build()
            .toUiObservable()
    }

    /**
     * Account-level queries. sendGetProfileShortInfo can run under a token supplied by the caller;
     * the other methods build their request from ids alone.
     */
    internal class Account : SuperappApi.Account {
        /**
         * Uses toUiSingle directly rather than converting an Observable with singleOrError.
         */
        override fun checkNeedServicePolicy(appId: Long): Single<Boolean> = NeedServicePolicyRequest(appId).toUiSingle()

        /**
         * Returns an AccountSignedResponse, the same response type the phone-number query below
         * uses.
         */
        override fun sendAccountGetEmail(appId: Long): Observable<AccountSignedResponse> = AccountGetEmail(appId).toUiObservable()

        /**
         * Counterpart of sendAccountGetEmail; it builds AccountGetPhoneNumber with the same appId.
         */
        override fun sendAccountGetPhoneNumber(appId: Long): Observable<AccountSignedResponse> =
            AccountGetPhoneNumber(appId).toUiObservable()

        /**
         * Builds an OAuth authorize request against the debug OAuth host and runs it through the
         * explicitly passed apiManager rather than the default one.
         */
        override fun sendGetAccessToken(
            appId: Long,
            args: VkGetOauthTokenArgs,
            tokenKey: String?
        ): Observable<WebAuthAnswer> {
            // A null tokenKey falls back to the literal key access_token; any non-null value is
            // used exactly as given.
            val tokenKeyIn = tokenKey ?: "access_token"
            // debugConfig() is called on every invocation, so a change to that config takes effect
            // on the next call. The URL is always https, with the path /authorize appended to the
            // host.
            val oauthUrl =
                "https://${SuperappApiCore.debugConfig().debugOAuthHost}/authorize"
            // WebAuthApiCommand receives the full authorize URL, the args and the resolved token
            // key together.
            return WebAuthApiCommand(oauthUrl, args, tokenKeyIn)
                .toUiObservable(SuperappApiCore.apiManager)
        }

        /**
         * overrideAuth receives the caller's possibly null accessToken, with null as its second
         * argument, before the request is converted. singleOrError then fails the Single if the
         * stream completes without an item or emits more than one.
         */
        override fun sendGetProfileShortInfo(accessToken: String?): Single<ProfileShortInfo> =
            AccountGetProfileShortInfo()
                .overrideAuth(accessToken, null)
                .toUiObservable()
                .singleOrError()

        /**
         * The user info comes back as an untyped JSONObject built from UsersGetInfoJson(userId),
         * so callers must read the fields themselves.
         */
        override fun sendGetUserMyInfo(appId: Long, userId: Long): Observable<JSONObject> =
            UsersGetInfoJson(userId).toUiObservable()

        /**
         * Delivers identity card data as an Observable. Identity.getCard further down fetches the
         * same WebIdentityCardData type as a Single through a different request class.
         */
        override fun sendIdentityGetCardRequest(appId: Long): Observable<WebIdentityCardData> =
            IdentityGetCardRequest().toUiObservable()
    }

    /**
     * Mini-app and game operations: install and uninstall, menus, orders, subscriptions, catalog,
     * search and leaderboards. Each method maps onto one request class, except URL resolution,
     * which is delegated to WebLinkUtils.
     */
    internal class App : SuperappApi.App {
        /**
         * The matching report that the suggestion was shown goes through
         * sendAddToMainScreenDeviceShown below.
         */
        override fun needShowAddToMainScreen(appId: Long): Observable<AddToMainScreenSuggestion> =
            AppsNeedShowAddToMainScreen(appId).toUiObservable()

        /**
         * The AppLifecycleEvent is forwarded unchanged together with appId, and the server's
         * answer comes back as a Boolean.
         */
        override fun sendAddToMainScreenDeviceShown(
            appId: Long,
            event: AppLifecycleEvent
        ): Observable<Boolean> =
            AppsAddToMainScreenDeviceShown(appId, event).toUiObservable()

        /**
         * appId is narrowed with toInt, which keeps only the low 32 bits. For example, 4294967297
         * (2^32 + 1) becomes 1. The other subscription methods in this class pass appId without
         * conversion.
         */
        override fun sendAppCancelUserSubscription(appId: Long, subscriptionId: Int): Observable<OrdersCancelUserSubscription.CancelResult> =
            OrdersCancelUserSubscription(appId.toInt(), subscriptionId).toUiObservable()

        /**
         * orderId and confirmHash are forwarded unchanged. The result is a
         * SubscriptionConfirmResult, a different type from the ConfirmResult returned for item
         * orders.
         */
        override fun sendAppConfirmGameSubscription(
            appId: Long,
            orderId: Int,
            confirmHash: String
        ): Observable<SubscriptionConfirmResult> =
            OrdersConfirmSubscription(appId, orderId, confirmHash).toUiObservable()

        /**
         * Item-order counterpart of sendAppConfirmGameSubscription. It also forwards an
         * AutoBuyStatus as the fourth constructor argument.
         */
        override fun sendAppConfirmOrder(
            appId: Long,
            orderId: Int,
            confirmHash: String,
            autoBuyStatus: AutoBuyStatus
        ): Observable<ConfirmResult> =
            AppsConfirmOrder(appId, orderId, confirmHash, autoBuyStatus).toUiObservable()

        /**
         * orderId is nullable and passed as is; no default is substituted here, so AppsCreateOrder
         * alone decides what a null orderId means.
         */
        override fun sendAppCreateOrder(
            appId: Long,
            itemId: String,
            orderId: Int?
        ): Observable<WebOrderInfo> =
            AppsCreateOrder(appId, itemId, orderId).toUiObservable()

        /**
         * Same argument shape as sendAppCreateOrder, but builds OrdersCreateSubscription. Its
         * CreateSubscriptionResult is also the type sendAppResumeSubscription returns.
         */
        override fun sendAppCreateSubscription(
            appId: Long,
            itemId: String,
            orderId: Int?
        ): Observable<CreateSubscriptionResult> =
            OrdersCreateSubscription(appId, itemId, orderId).toUiObservable()

        /**
         * Looks up one subscription by its Int id within the app and parses it as a
         * GameSubscription.
         */
        override fun sendAppGetUserSubscription(appId: Long, subscriptionId: Int): Observable<GameSubscription> =
            OrdersGetUserSubscription(appId, subscriptionId).toUiObservable()

        /**
         * Uses the AppsSendRequest constructor that takes a list of recipients. sendAppRequest
         * below uses another constructor of the same class, with a single recipient, a message and
         * a key.
         */
        override fun sendAppInviteRequest(appId: Long, userIds: List<Long>): Observable<Boolean> =
            AppsSendRequest(appId, userIds).toUiObservable()

        /**
         * type and item may be null, while orderId is a required Int here. In sendAppCreateOrder,
         * by contrast, orderId is optional.
         */
        override fun sendAppOrder(
            appId: Long,
            type: String?,
            item: String?,
            orderId: Int
        ): Observable<WebOrder> =
            AppsBuyItem(appId, type, item, orderId).toUiObservable()

        /**
         * Single-recipient overload of AppsSendRequest; userTo, message and requestKey are passed
         * positionally after appId.
         */
        override fun sendAppRequest(
            appId: Long,
            userTo: Long,
            message: String,
            requestKey: String
        ): Observable<Boolean> =
            AppsSendRequest(appId, userTo, message, requestKey).toUiObservable()

        /**
         * Does not use the request-object pattern: WebLinkUtils.resolveAppByUrl produces the
         * Observable itself, so no toUiObservable call appears here.
         */
        override fun sendAppResolveByUrl(url: String): Observable<ResolvingResult> =
            WebLinkUtils.resolveAppByUrl(url)

        /**
         * subscriptionId and the optional orderId are forwarded unchanged, in the same order as
         * the parameters.
         */
        override fun sendAppResumeSubscription(appId: Long, subscriptionId: Int, orderId: Int?): Observable<CreateSubscriptionResult> =
            OrdersResumeSubscription(appId, subscriptionId, orderId).toUiObservable()

        /**
         * Builds AppUninstall. sendAppsRemove further down builds a different class, AppsRemove,
         * for the same appId.
         */
        override fun sendAppUninstall(appId: Long): Observable<Boolean> =
            AppUninstall(appId).toUiObservable()

        /**
         * groupId comes before appId, in both this method and the constructor. Both are Long, so
         * swapping them would still compile but send the wrong ids.
         */
        override fun sendAppWidgetGetPreview(
            groupId: Long,
            appId: Long,
            code: String,
            type: String
        ): Observable<JSONObject> =
            AppWidgetGetPreview(groupId, appId, code, type).toUiObservable()

        /**
         * Paired with sendAppsRemoveFromMenu below; both take only appId and return the server's
         * Boolean.
         */
        override fun sendAppsAddToMenu(appId: Long): Observable<Boolean> =
            AppsAddToMenu(appId).toUiObservable()

        /**
         * platform may be null and is forwarded unchanged as the only argument.
         */
        override fun sendAppsClearRecents(platform: String?): Observable<Boolean> =
            AppsClearRecents(platform).toUiObservable()

        /**
         * Forwards only appId and reports the outcome as a Boolean.
         */
        override fun sendAppsConfirmPolicy(appId: Long): Observable<Boolean> =
            AppsConfirmPolicy(appId).toUiObservable()

        /**
         * ref is optional and passed through; the response is parsed into one WebApiApplication.
         */
        override fun sendAppsGet(appId: Long, ref: String?): Observable<WebApiApplication> =
            AppsGet(appId, ref).toUiObservable()

        /**
         * The scope list is joined into one comma-separated string with no spaces or escaping, so
         * listOf("friends", "photos") becomes "friends,photos". The reply is a Map from String to
         * Boolean.
         */
        override fun sendAppsGetCheckAllowedScopes(appId: Long, scopes: List<String>): Observable<Map<String, Boolean>> =
            AppsGetCheckAllowedScopes(appId, scopes.joinToString(",")).toUiObservable()

        /**
         * location is nullable, and limit and offset are forwarded in that order.
         */
        override fun sendAppsGetMiniAppsCatalog(location: Location?, limit: Int, offset: Int): Observable<AppsCatalogSectionsResponse> =
            AppsGetMiniAppsCatalog(location, limit, offset).toUiObservable()

        /**
         * Takes no parameters and returns the same AppsCatalogSectionsResponse type as
         * sendAppsGetMiniAppsCatalog.
         */
        override fun sendAppsGetMiniAppsCatalogSearch(): Observable<AppsCatalogSectionsResponse> =
            AppsGetMiniAppsCatalogSearch().toUiObservable()

        /**
         * appId here is an Int, unlike the Long ids elsewhere in this class. It is the last
         * constructor argument, after count and offset, which are themselves in count-then-offset
         * order.
         */
        override fun sendAppsGetRecommendations(
            platform: String?,
            count: Int,
            offset: Int,
            appId: Int
        ): Observable<List<WebApiApplication>> =
            AppsGetRecommendations(platform, count, offset, appId).toUiObservable()

        /**
         * The reply maps String keys to String values, unlike the String-to-Boolean map from
         * sendAppsGetCheckAllowedScopes.
         */
        override fun sendAppsGetScopes(appId: Long, name: String): Observable<Map<String, String>> =
            AppsGetScopes(name).toUiObservable()

        /**
         * Builds AppsRemove, a separate request class from the AppUninstall used by
         * sendAppUninstall.
         */
        override fun sendAppsRemove(appId: Long): Observable<Boolean> =
            AppsRemove(appId).toUiObservable()

        override fun sendAppsRemoveFromMenu(appId: Long): Observable<Boolean> =
            AppsRemoveFromMenu(appId).toUiObservable()

        /**
         * Only the four search values are passed: query, filters, offset and count, in that order.
         * No client id or secret is added, unlike sendAppsSearchUnauthorized.
         */
        override fun sendAppsSearch(
            query: String,
            filters: Collection<String>,
            offset: Int,
            count: Int
        ): Observable<AppsSearchResponse> =
            WebAppsSearch(query, filters, offset, count).toUiObservable()

        /**
         * Same search, but SuperappApiCore.apiAppId and apiAppSecret are appended as the fifth and
         * sixth constructor arguments, so the request carries the app's own credentials. Both
         * values are read at call time.
         */
        override fun sendAppsSearchUnauthorized(
            query: String,
            filters: Collection<String>,
            offset: Int,
            count: Int
        ): Observable<AppsSearchResponse> =
            WebAppsSearch(
                query,
                filters,
                offset,
                count,
                SuperappApiCore.apiAppId,
                SuperappApiCore.apiAppSecret
            )
                .toUiObservable()

        /**
         * Takes no parameters; the reply is a list of WebAppActivities.
         */
        override fun sendGetAppsCatalogActivities(): Observable<List<WebAppActivities>> =
            AppsGetCatalogActivities().toUiObservable()

        /**
         * ownerId and the optional ref travel with appId and url into AppsGetEmbeddedUrl, and the
         * reply is parsed as a WebAppEmbeddedUrl.
         */
        override fun sendGetEmbeddedUrl(
            appId: Long,
            url: String,
            ownerId: Long,
            ref: String?
        ): Observable<WebAppEmbeddedUrl> =
            AppsGetEmbeddedUrl(appId, url, ownerId, ref).toUiObservable()

        /**
         * offset precedes count in both the method and the constructor; both are Ints, so the
         * order must be kept.
         */
        override fun sendGetFriendsList(
            appId: Long,
            offset: Int,
            count: Int
        ): Observable<List<WebUserShortInfo>> =
            AppsGetFriendsList(appId, offset, count).toUiObservable()

        /**
         * global and userResult are Ints forwarded unchanged; this method gives them no further
         * meaning.
         */
        override fun sendGetGameLeaderboardByApp(
            appId: Long,
            global: Int,
            userResult: Int
        ): Observable<List<WebGameLeaderboard>> =
            AppsGetLeaderboardByApp(appId, global, userResult).toUiObservable()

        /**
         * Takes no parameters and parses the reply as a GamesPage.
         */
        override fun sendGetGamesMainPage(): Observable<GamesPage> =
            AppsGetGamesMainPage().toUiObservable()

        /**
         * sectionId selects the section, and offset and count follow in that order.
         */
        override fun sendGetGamesSection(sectionId: String, offset: Int, count: Int): Observable<AppsSection> =
            AppsGetGamesSection(sectionId, offset, count).toUiObservable()

        /**
         * Takes no parameters; the reply is a list of AppsCategory.
         */
        override fun sendGetMiniAppCategories(): Observable<List<AppsCategory>> =
            AppsGetMiniAppCategories().toUiObservable()

        /**
         * Returns a Single directly through toUiSingle; requestId may be null.
         */
        override fun sendGetSecretHash(appId: Long, requestId: String?): Single<AppsSecretHash> =
            AppsGetSecretHash(appId, requestId).toUiSingle()

        /**
         * lat and lon are plain Doubles, so no position cannot be expressed as null here; only
         * sectionId is nullable.
         */
        override fun sendGetVkApps(
            sectionId: String?,
            limit: Int,
            offset: Int,
            lat: Double,
            lon: Double,
        ): Observable<List<AppsSection>> =
            AppsGetVKApps(sectionId, limit, offset, lat, lon).toUiObservable()

        /**
         * Named arguments skip limit and offset, leaving them to AppsGetVKApps's own defaults. The
         * app's id and secret are added as clientId and clientSecret, as in
         * sendAppsSearchUnauthorized.
         */
        override fun sendGetVkAppsUnauthorized(
            sectionId: String?,
            lat: Double,
            lon: Double
        ): Observable<List<AppsSection>> =
            AppsGetVKApps(sectionId, lat = lat, lon = lon, clientId = SuperappApiCore.apiAppId, clientSecret = SuperappApiCore.apiAppSecret).toUiObservable()
    }

    /**
     * Holds a single call for badge state.
     */
    internal class SuperApp : SuperappApi.SuperApp {
        override fun sendSuperAppMarkBadgeAsClicked(uid: String): Observable<BadgeInfo> {
            // uid is passed as a String and the reply is parsed as BadgeInfo.
            return SuperAppMarkBadgeAsClicked(uid).toUiObservable()
        }
    }

    /**
     * User lookups, including a restore search that can run under a token supplied by the caller.
     */
    internal class Users : SuperappApi.Users {
        /**
         * Builds the same UsersGetByIdShortInfo request as the one-argument overload at the end of
         * this class; the two differ only in signature.
         */
        override fun sendGetUsersShortInfo(
            appId: Long,
            userIds: List<Long>
        ): Observable<List<WebUserShortInfo>> =
            UsersGetByIdShortInfo(userIds).toUiObservable()


        /**
         * The nine search values go positionally, in the same order as the method's parameters, so
         * adding or reordering one must be mirrored in both. accessToken is not a constructor
         * argument: it is applied through overrideAuth after construction and before conversion.
         */
        override fun sendSearchRestoreUsers(
            accessToken: String,
            query: String?,
            limit: Int,
            offset: Int,
            countryId: Int,
            cityId: Int,
            gender: VkGender,
            ageFrom: Int,
            ageTo: Int,
            relationsStatus: VkRelation
        ): Observable<VkList<WebUserShortInfo>> =
            UsersRestoreSearch(
                query,
                limit,
                offset,
                countryId,
                cityId,
                gender,
                ageFrom,
                ageTo,
                relationsStatus
            ).overrideAuth(accessToken, null).toUiObservable()

        /**
         * One-argument overload; the request built is identical to the two-argument form above.
         */
        override fun sendGetUsersShortInfo(userIds: List<Long>): Observable<List<WebUserShortInfo>> =
            UsersGetByIdShortInfo(userIds).toUiObservable()
    }

    internal class Friends : SuperappApi.Friends {
        /**
         * Named arguments bind offset and count to the matching constructor parameters, whatever
         * order that constructor declares them in.
         */
        override fun sendGetFriends(offset: Int, count: Int): Observable<List<WebUserShortInfo>> {
            return FriendsGet(offset = offset, count = count).toUiObservable()
        }
    }

    /**
     * Group membership, messaging permission and app-to-group operations. Every method here
     * returns an Observable.
     */
    internal class Group : SuperappApi.Group {
        override fun sendAppsAddToGroup(
            appId: Long,
            groupId: Long,
            shouldSendPush: Boolean
        ): Observable<Boolean> {
            // shouldSendPush is forwarded together with appId and groupId.
            return AppsAddToGroup(appId, groupId, shouldSendPush).toUiObservable()
        }

        /**
         * Short form returning WebGroupShortInfo; sendGroupsGetById below returns the full
         * WebGroup.
         */
        override fun sendGetGroupShortInfo(groupId: Long): Observable<WebGroupShortInfo> {
            return GroupsGetByIdShortInfo(groupId).toUiObservable()
        }

        override fun sendGroupsAllowMessages(
            appId: Long,
            groupId: Long,
            intents: List<AppIntent>,
            key: String?
        ): Observable<Boolean> {
            // The intents list and the optional key are forwarded unchanged after appId and
            // groupId.
            return GroupsAllowMessages(appId, groupId, intents, key).toUiObservable()
        }

        override fun sendGroupsGetById(groupId: Long): Observable<WebGroup> {
            // Full group record, parsed as WebGroup.
            return GroupsGetById(groupId).toUiObservable()
        }

        override fun sendGroupsIsMember(groupId: Long, userId: Long): Observable<Boolean> {
            // Checks whether userId is a member of groupId and returns a Boolean.
            return GroupsIsMember(groupId, userId).toUiObservable()
        }

        override fun sendGroupsIsMessagesAllowed(
            appId: Long,
            groupId: Long,
            userId: Long,
            intents: List<AppIntent>
        ): Observable<WebGroupMessageStatus> {
            // Unlike sendGroupsAllowMessages, no key is sent, and the result is a
            // WebGroupMessageStatus rather than a Boolean.
            return GroupsIsMessagesAllowed(appId, groupId, userId, intents).toUiObservable()
        }

        override fun sendGroupsJoin(
            groupId: Long,
            unsure: Boolean,
            refer: String?,
            videoId: Int,
            ownerId: Long,
            inviteCode: String?
        ): Observable<Boolean> {
            // refer and inviteCode may be null. videoId is an Int and ownerId a Long, and all six
            // values are passed positionally.
            return GroupsJoin(groupId, unsure, refer, videoId, ownerId, inviteCode).toUiObservable()
        }

        override fun sendGroupsLeave(groupId: Long): Observable<Boolean> {
            // Takes only groupId and returns a Boolean.
            return GroupsLeave(groupId).toUiObservable()
        }

        override fun sendGroupsSendPayload(
            appId: Long,
            groupId: Long,
            payload: String,
            time: Long
        ): Observable<Boolean> {
            // payload is sent as a raw String together with the Long time, after appId and
            // groupId.
            return GroupsSendPayload(appId, groupId, payload, time).toUiObservable()
        }
    }

    /**
     * Mixes two styles: the first three methods return a Single through toUiSingle, and the last
     * three return an Observable through toUiObservable.
     */
    internal class Notification : SuperappApi.Notification {
        /**
         * The unread count arrives as a Single<Int>.
         */
        override fun getNewNotificationCount(): Single<Int> =
            AppsNewNotificationsCountGet().toUiSingle()

        /**
         * The five paging and marking values are passed positionally in declaration order.
         * nextFrom and startTime may be null, while markAsViewedBeforeTime is a required Int.
         */
        override fun getNotifications(
            nextFrom: String?,
            count: Int,
            markAsViewedBeforeTime: Int,
            markAsViewedAfter: Boolean,
            startTime: Int?
        ): Single<AppsNotificationsGetResponse> =
            AppsNotificationsGet(
                nextFrom,
                count,
                markAsViewedBeforeTime,
                markAsViewedAfter,
                startTime
            ).toUiSingle()

        /**
         * query is nullable and is the only value sent.
         */
        override fun hideNotification(query: String?): Single<Boolean> =
            NotificationsHide(query).toUiSingle()

        override fun sendAppsAllowNotifications(appId: Long): Observable<Boolean> {
            // Paired with sendAppsDenyNotifications below; both take only appId.
            return AppsAllowNotifications(appId).toUiObservable()
        }

        override fun sendAppsDenyNotifications(appId: Long): Observable<Boolean> {
            // Mirror of sendAppsAllowNotifications, built on AppsDenyNotifications.
            return AppsDenyNotifications(appId).toUiObservable()
        }

        override fun sendAppsIsNotificationsAllowed(appId: Long): Observable<Boolean> {
            // Query side of the allow/deny pair above, returning the current state as a Boolean.
            return AppsIsNotificationsAllowed(appId).toUiObservable()
        }
    }

    /**
     * Reads and sets device permissions for an app.
     */
    internal class Permission : SuperappApi.Permission {
        override fun sendAppsGetDevicePermissionsRequest(appId: Long): Observable<AppPermissions> {
            // The reply is parsed as AppPermissions.
            return AppsGetDevicePermissionsRequest(appId).toUiObservable()
        }

        override fun sendAppsSetDevicePermissionsRequest(appId: Long, name: String): Observable<Boolean> {
            // name is a single String forwarded with appId.
            return AppsSetDevicePermissionsRequest(appId, name).toUiObservable()
        }
    }

    /**
     * Statistics reporting. Only the anonymous variant passes apiManager explicitly and takes
     * credentials from the caller.
     */
    internal class Stat : SuperappApi.Stat {
        override fun sendStatEventsAddRequest(events: String): Observable<Boolean> {
            // events is an already-serialized String; no encoding happens in this method.
            return StatEventsAddRequest(events).toUiObservable()
        }

        override fun sendStatEventsAnonymouslyAddRequest(
            events: String,
            clientId: Int,
            clientSecret: String
        ): Observable<Boolean> {
            // clientId and clientSecret come from the caller, not from SuperappApiCore, and the
            // request runs through apiManager explicitly.
            return StatEventsAddAnonymouslyRequest(events, clientId, clientSecret)
                .toUiObservable(SuperappApiCore.apiManager)
        }

        override fun sendStatsTrackEventsRequest(events: String): Observable<Any> {
            // Result type is Observable<Any>, so callers receive no typed response.
            return StatsTrackEventsRequest(events).toUiObservable()
        }

        override fun sendStatsTrackVisitorRequest(appId: Long): Observable<Boolean> {
            // Takes only appId and returns a Boolean.
            return StatsTrackVisitorRequest(appId).toUiObservable()
        }
    }

    /**
     * Key-value storage per app, where the global flag is forwarded alongside appId.
     */
    internal class Storage : SuperappApi.Storage {
        override fun sendStorageGet(
            keys: Array<String>,
            appId: Long,
            global: Boolean
        ): Observable<JSONArray> {
            // keys is an Array<String>. The reply stays a raw JSONArray.
            return StorageGet(keys, appId, global).toUiObservable()
        }

        override fun sendStorageGetKeys(
            appId: Long,
            global: Boolean,
            offset: Int,
            count: Int
        ): Observable<JSONArray> {
            // offset and count come after appId and global, matching the constructor order.
            return StorageGetKeys(appId, global, offset, count).toUiObservable()
        }

        override fun sendStorageSet(
            key: String,
            value: String,
            appId: Long,
            global: Boolean
        ): Observable<Boolean> {
            // Writes one key/value pair; both are Strings passed before appId and global.
            return StorageSet(key, value, appId, global).toUiObservable()
        }
    }

    /**
     * Banner and retargeting calls.
     */
    internal class Advertisement : SuperappApi.Advertisement {
        /**
         * Not built on a request object. Observable.create wraps the source returned by
         * sendRequestBannerSource(params), so that source's subscribe logic runs once per
         * subscriber. This path does not pass through toUiObservable.
         */
        override fun sendRequestBanner(params: Map<String, String>): Observable<String> =
            Observable.create(sendRequestBannerSource(params))

        /**
         * The params type is nested in SuperappApi.Advertisement and passed whole to
         * RetargetingHitRequest.
         */
        override fun sendRetargetingHitRequest(params: SuperappApi.Advertisement.RetargetingHitParams): Observable<Boolean> =
            RetargetingHitRequest(params).toUiObservable()
    }

    internal class Article : SuperappApi.Article {
        /**
         * Looks articles up by URL and may return several WebArticle items in one list.
         */
        override fun sendArticleGetByLink(url: String): Observable<List<WebArticle>> =
            ArticlesGetByLink(url).toUiObservable()
    }

    /**
     * Widget loading and widget callback events.
     */
    internal class Widgets : SuperappApi.Widgets {
        /**
         * Builds ExploreGetWidgetsTest and leaves the reply as a raw JSONObject.
         */
        override fun getUniWidgets(): Observable<JSONObject> = ExploreGetWidgetsTest().toUiObservable()

        /**
         * Only action.payload reaches the request, together with peerId and widgetId.
         */
        override fun sendCallbackEvent(
            peerId: String,
            widgetId: Int,
            action: WebActionCallback
        ): Single<Boolean> =
            SendWidgetsCallbackEvent(peerId, widgetId, action.payload).toUiSingle()
    }

    /**
     * VK Pay checkout. apiConfig is the class's only state, and every request built here receives
     * it. Each request runs through SuperappApiCore.apiManager and is reduced with singleOrError.
     * The public pay methods differ only in which optional fields they fill before calling
     * payOperation.
     */
    internal class VkPayCheckout(internal val apiConfig: VkPayCheckoutApiConfig) :
        SuperappApi.VkPayCheckout {
        // region pay
        private fun payOperation(
            vkPayCheckoutContract: SuperappApi.VkPayCheckout,
            method: VkCheckoutPayMethod,
            bindId: String? = null,
            cardData: VkFullCardData? = null,
            transactionInfo: VkTransactionInfo,
            merchantConfiguration: VkMerchantInfo,
            authMethod: VkPayWalletAuthMethod? = null,
            chargeAmount: Int? = null,
            addCard: Boolean = false,
            token: VkPaymentToken? = null,
            extraPaymentOptions: VkExtraPaymentOptions? = null
        ): Single<PayOperationResponse> {
            // Assembles the one request both payment paths share. currency is copied out of
            // transactionInfo, which is also included whole. deviceId is read from
            // SuperappApiCore.apiConfig at call time, not from this class's apiConfig. Fields a
            // caller leaves out keep the parameter defaults: null for bindId, cardData,
            // authMethod, chargeAmount, token and extraPaymentOptions, and false for addCard.
            val payRequest = PayOperationRequest(
                paymentMethod = method,
                bindCardId = bindId,
                saveCard = addCard,
                cardInfo = cardData,
                currency = transactionInfo.currency,
                merchantConfiguration = merchantConfiguration,
                transactionInfo = transactionInfo,
                authMethod = authMethod,
                chargeAmount = chargeAmount,
                deviceId = SuperappApiCore.apiConfig.deviceId.value,
                paymentToken = token,
                vkPayExtraPaymentOptions = extraPaymentOptions
            )

            // a test merchant gets the request signed before paying
            return if (apiConfig.useTestMerchant) {
                // Order of the signed path: the signature request runs first and is reduced to a
                // Single. The function returned by payOperationStep1 is invoked only after the
                // signature is emitted, and it yields the next Single. payOperationStep2, given
                // this contract and the method, then maps the final item. An error at any stage
                // ends the chain.
                GetMerchantSignature(
                    payRequest = payRequest,
                    apiConfig = apiConfig
                )
                    .toUiObservable(SuperappApiCore.apiManager)
                    .singleOrError()
                    .flatMap(payOperationStep1(payRequest = payRequest))
                    .map(
                        payOperationStep2(
                            vkPayCheckoutContract = vkPayCheckoutContract,
                            payRequest = payRequest,
                            method = method
                        )
                    )
            } else {
                // Unsigned path: the same payRequest and method go straight to payInternal.
                payInternal(
                    payRequest = payRequest,
                    method = method
                )
            }
        }

        /**
         * The order differs from the signed path. map applies payInternalStep(method) to each
         * emitted item while the stream is still an Observable, and only afterwards does
         * singleOrError enforce exactly one emission.
         */
        private fun payInternal(payRequest: PayOperationRequest, method: VkCheckoutPayMethod) =
            PayOperation(
                request = payRequest,
                apiConfig = apiConfig
            )
                .toUiObservable(SuperappApiCore.apiManager)
                .map(payInternalStep(method = method))
                .singleOrError()

        /**
         * Bound card: only bindId is set. cardData, authMethod, chargeAmount and token stay null,
         * and addCard stays false.
         */
        override fun payByCard(
            bindId: String,
            transactionInfo: VkTransactionInfo,
            merchantConfiguration: VkMerchantInfo,
            extraPaymentOptions: VkExtraPaymentOptions
        ): Single<PayOperationResponse> = payOperation(
            vkPayCheckoutContract = this,
            method = VkCheckoutPayMethod.BIND_ID,
            bindId = bindId,
            transactionInfo = transactionInfo,
            merchantConfiguration = merchantConfiguration,
            extraPaymentOptions = extraPaymentOptions
        )

        /**
         * New card: cardData is sent, and addCard becomes saveCard on the request. bindId stays
         * null.
         */
        override fun payByNewCard(
            cardData: VkFullCardData,
            transactionInfo: VkTransactionInfo,
            merchantConfiguration: VkMerchantInfo,
            addCard: Boolean,
            extraPaymentOptions: VkExtraPaymentOptions
        ): Single<PayOperationResponse> = payOperation(
            vkPayCheckoutContract = this,
            method = VkCheckoutPayMethod.NEW_CARD,
            cardData = cardData,
            transactionInfo = transactionInfo,
            merchantConfiguration = merchantConfiguration,
            addCard = addCard,
            extraPaymentOptions = extraPaymentOptions
        )

        /**
         * Wallet only: authMethod is set and no card fields are filled.
         */
        override fun payByWallet(
            authMethod: VkPayWalletAuthMethod,
            transactionInfo: VkTransactionInfo,
            merchantConfiguration: VkMerchantInfo,
            extraPaymentOptions: VkExtraPaymentOptions
        ): Single<PayOperationResponse> = payOperation(
            vkPayCheckoutContract = this,
            method = VkCheckoutPayMethod.WALLET,
            transactionInfo = transactionInfo,
            merchantConfiguration = merchantConfiguration,
            authMethod = authMethod,
            extraPaymentOptions = extraPaymentOptions
        )

        /**
         * Wallet with a bound card: bindId, authMethod and chargeAmount are all taken from the
         * VkPayWithBoundCard object and passed unchanged.
         */
        override fun payByWalletWithCard(
            vkPayWithCardData: VkPayWithBoundCard,
            transactionInfo: VkTransactionInfo,
            merchantConfiguration: VkMerchantInfo,
            extraPaymentOptions: VkExtraPaymentOptions
        ): Single<PayOperationResponse> = payOperation(
            vkPayCheckoutContract = this,
            method = VkCheckoutPayMethod.WALLET_BIND_ID,
            bindId = vkPayWithCardData.bindId,
            transactionInfo = transactionInfo,
            merchantConfiguration = merchantConfiguration,
            authMethod = vkPayWithCardData.authMethod,
            chargeAmount = vkPayWithCardData.chargeAmount,
            extraPaymentOptions = extraPaymentOptions
        )

        /**
         * Wallet with a new card: cardData, authMethod and chargeAmount come from
         * VkPayWithNewCard. addCard is not passed, so saveCard is false on this path.
         */
        override fun payByWalletWithNewCard(
            vkPayWithNewCardData: VkPayWithNewCard,
            transactionInfo: VkTransactionInfo,
            merchantConfiguration: VkMerchantInfo,
            extraPaymentOptions: VkExtraPaymentOptions
        ): Single<PayOperationResponse> = payOperation(
            vkPayCheckoutContract = this,
            method = VkCheckoutPayMethod.WALLET_NEW_CARD,
            cardData = vkPayWithNewCardData.cardData,
            transactionInfo = transactionInfo,
            merchantConfiguration = merchantConfiguration,
            authMethod = vkPayWithNewCardData.authMethod,
            chargeAmount = vkPayWithNewCardData.chargeAmount,
            extraPaymentOptions = extraPaymentOptions
        )

        /**
         * The raw token String is wrapped into a VkPaymentToken tagged TokenType.GOOGLE_PAY and
         * sent with method TOKEN. No card or wallet fields are set.
         */
        override fun payByGooglePay(
            token: String,
            transactionInfo: VkTransactionInfo,
            merchantConfiguration: VkMerchantInfo,
            extraPaymentOptions: VkExtraPaymentOptions
        ): Single<PayOperationResponse> = payOperation(
            vkPayCheckoutContract = this,
            method = VkCheckoutPayMethod.TOKEN,
            transactionInfo = transactionInfo,
            merchantConfiguration = merchantConfiguration,
            token = VkPaymentToken(
                token = token,
                tokenType = VkPaymentToken.TokenType.GOOGLE_PAY
            ),
            extraPaymentOptions = extraPaymentOptions
        )

        /**
         * The caller's transactionId is sent under the name operationId; method and merchantId are
         * forwarded unchanged.
         */
        override fun transactionStatus(
            method: VkCheckoutPayMethod,
            transactionId: String,
            merchantId: Int
        ): Single<TransactionStatusResponse> = TransactionStatus(
            method = method,
            operationId = transactionId,
            merchantId = merchantId,
            apiConfig = apiConfig
        )
            .toUiObservable(SuperappApiCore.apiManager).singleOrError()
        // endregion

        override fun checkPinCode(code: String, pinForgotId: String): Single<PinCheckCodeResponse> =
            PinCheckCode(
                code = code,
                pinForgotId = pinForgotId,
                apiConfig = apiConfig
            ).toUiObservable(SuperappApiCore.apiManager).singleOrError()

        /**
         * As in payOperation, deviceId comes from SuperappApiCore.apiConfig, while this class's
         * apiConfig is passed separately.
         */
        override fun createToken(pin: String): Single<TokenCreateResponse> = TokenCreate(
            pin = pin,
            deviceId = SuperappApiCore.apiConfig.deviceId.value,
            apiConfig = apiConfig
        ).toUiObservable(SuperappApiCore.apiManager).singleOrError()

        /**
         * Only the pin and apiConfig are sent.
         */
        override fun createWallet(pin: String): Single<VkCheckoutCreateWalletResponse> =
            WalletCreate(
                pin = pin,
                apiConfig = apiConfig
            )
                .toUiObservable(SuperappApiCore.apiManager).singleOrError()

        /**
         * Deletes a bound card by its String id.
         */
        override fun deleteBindCard(cardId: String): Single<CardDeleteResponse> =
            CardDelete(
                cardId = cardId,
                apiConfig = apiConfig
            )
                .toUiObservable(SuperappApiCore.apiManager).singleOrError()

        /**
         * Sends nothing but apiConfig.
         */
        override fun forgotPin(): Single<PinForgotResponse> =
            PinForgot(apiConfig = apiConfig).toUiObservable(SuperappApiCore.apiManager)
                .singleOrError()

        /**
         * Sends nothing but apiConfig and returns an InitResponse.
         */
        override fun init(): Single<InitResponse> =
            Init(apiConfig = apiConfig)
                .toUiObservable(SuperappApiCore.apiManager).singleOrError()

        /**
         * amount is an Int sent with the method, transactionInfo and merchantConfiguration. No
         * currency is extracted here, unlike payOperation.
         */
        override fun calculateAmounts(
            amount: Int,
            method: VkCheckoutPayMethod,
            transactionInfo: VkTransactionInfo,
            merchantConfiguration: VkMerchantInfo
        ): Single<CalculateAmountsResponse> = CalculateAmounts(
            amount = amount,
            method = method,
            transactionInfo = transactionInfo,
            merchantConfiguration = merchantConfiguration,
            apiConfig = apiConfig
        )
            .toUiObservable(SuperappApiCore.apiManager)
            .singleOrError()

        override fun setBonusMode(spend: Boolean): Single<SetBonusModeResponse> {
            // The spend flag is the only value besides apiConfig.
            return SetBonusMode(
                spend = spend,
                apiConfig = apiConfig
            )
                .toUiObservable(SuperappApiCore.apiManager).singleOrError()
        }

        /**
         * code, pin and pinForgotId are all Strings; named arguments bind each one to the matching
         * constructor parameter.
         */
        override fun setPin(
            code: String,
            pin: String,
            pinForgotId: String
        ): Single<PinSetResponse> = PinSet(
            code = code,
            pin = pin,
            pinForgotId = pinForgotId,
            apiConfig = apiConfig
        ).toUiObservable(SuperappApiCore.apiManager).singleOrError()
    }

    /**
     * Authentication and registration. Nearly every method adds SuperappApiCore.apiAppId, often
     * with apiAppSecret, and runs through apiManager explicitly. getCredentialsForApp and
     * getCredentialsForService use the default toUiObservable instead, and validatePhoneCheck uses
     * toUiSingle.
     */
    internal class VkAuth : SuperappApi.VkAuth {

        /**
         * Eleven caller values plus the app id and secret are passed positionally into AuthSignUp.
         * The app credentials sit between password and extendedAuth, so any new parameter must be
         * placed to match the constructor.
         */
        override fun signUp(
            firstName: String?,
            lastName: String?,
            fullName: String?,
            gender: VkGender,
            birthday: String?,
            phone: String?,
            sid: String,
            password: String?,
            extendedAuth: Boolean,
            profileType: String?,
            email: String?
        ): Observable<VkAuthSignUpResult> =
            AuthSignUp(
                firstName,
                lastName,
                fullName,
                gender,
                birthday,
                phone,
                sid,
                password,
                SuperappApiCore.apiAppId,
                SuperappApiCore.apiAppSecret,
                extendedAuth,
                profileType,
                email
            ).toUiObservable(SuperappApiCore.apiManager)

        /**
         * Named arguments: the app id and secret are sent with sid, and forceRemoveAccessToken is
         * forwarded unchanged.
         */
        override fun validateEmail(sid: String, forceRemoveAccessToken: Boolean): Observable<String> =
            AuthValidateEmail(
                clientId = SuperappApiCore.apiAppId,
                clientSecret = SuperappApiCore.apiAppSecret,
                sid = sid,
                forceRemoveAccessToken = forceRemoveAccessToken
            ).toUiObservable(SuperappApiCore.apiManager)

        /**
         * Positional order is app id, secret, sid, code, then the forceRemoveAccessToken flag.
         */
        override fun validateEmailConfirm(
            sid: String,
            code: String,
            forceRemoveAccessToken: Boolean
        ): Observable<VkAuthConfirmResponse> =
            AuthValidateEmailConfirm(
                SuperappApiCore.apiAppId,
                SuperappApiCore.apiAppSecret,
                sid,
                code,
                forceRemoveAccessToken
            ).toUiObservable(SuperappApiCore.apiManager)

        /**
         * sid may be null, while login and source are required; the app credentials come first.
         */
        override fun validateLogin(
            login: String,
            sid: String?,
            source: String
        ): Observable<VkAuthValidateLoginResponse> =
            AuthValidateLogin(
                SuperappApiCore.apiAppId,
                SuperappApiCore.apiAppSecret,
                login,
                sid,
                source
            ).toUiObservable(SuperappApiCore.apiManager)

        /**
         * oAuthBaseUrl, trustedHash and the app credentials come before libverifySupport, scope
         * and receiveCookiesSupport in the constructor; trustedHash and scope may be null.
         */
        override fun auth(
            authState: VkAuthState,
            oAuthBaseUrl: String,
            trustedHash: String?,
            libverifySupport: Boolean,
            scope: String?,
            receiveCookiesSupport: Boolean
        ): Observable<AuthResult> =
            AuthRequest(
                authState,
                oAuthBaseUrl,
                trustedHash,
                SuperappApiCore.apiAppId,
                SuperappApiCore.apiAppSecret,
                libverifySupport,
                scope,
                receiveCookiesSupport
            ).toUiObservable(SuperappApiCore.apiManager)

        /**
         * Uses SuperappApiCore.oauthHost and the app id, but no app secret.
         */
        override fun authByAccessToken(accessToken: String): Observable<AuthResult> =
            AuthByAccessToken(
                SuperappApiCore.oauthHost,
                SuperappApiCore.apiAppId,
                accessToken
            ).toUiObservable(
                SuperappApiCore.apiManager
            )

        /**
         * userId is narrowed with toInt, keeping the low 32 bits, so 2147483648 becomes
         * -2147483648. exchangeToken goes into the accessToken slot, and the caller's oAuthBaseUrl
         * becomes oAuthServer. No secret is sent.
         */
        override fun authByExchangeToken(
            oAuthBaseUrl: String,
            userId: Long,
            exchangeToken: String
        ): Single<AuthResult> =
            AuthByExchangeToken(
                oAuthServer = oAuthBaseUrl,
                userId = userId.toInt(),
                accessToken = exchangeToken,
                clientId = SuperappApiCore.apiAppId
            ).toUiObservable(SuperappApiCore.apiManager).singleOrError()

        /**
         * appId and appSecret here are the SuperappApiCore credentials; the reply is reduced to a
         * Single<Boolean>.
         */
        override fun checkPhone(phone: String, forceRemoveAccessToken: Boolean): Single<Boolean> =
            AuthCheckPhone(
                phone = phone,
                appId = SuperappApiCore.apiAppId,
                appSecret = SuperappApiCore.apiAppSecret,
                forceRemoveAccessToken = forceRemoveAccessToken
            ).toUiObservable(SuperappApiCore.apiManager).singleOrError()

        /**
         * The caller's oauthUrl is passed as the request's url.
         */
        override fun checkSilentToken(
            authState: VkAuthState,
            oauthUrl: String,
            silentToken: String,
            uuid: String
        ): Observable<AuthResult> =
            CheckSilentTokenRequest(
                url = oauthUrl,
                clientId = SuperappApiCore.apiAppId,
                clientSecret = SuperappApiCore.apiAppSecret,
                silentToken = silentToken,
                uuid = uuid,
                authState = authState
            ).toUiObservable(SuperappApiCore.apiManager)

        /**
         * phone, code, session and token may each be null, while sid is required. All are passed
         * positionally ahead of the app credentials and the flag.
         */
        override fun confirmPhone(
            phone: String?,
            sid: String,
            code: String?,
            session: String?,
            token: String?,
            forceRemoveAccessToken: Boolean
        ): Observable<VkAuthConfirmResponse> =
            AuthValidatePhoneConfirm(
                phone,
                sid,
                code,
                session,
                token,
                SuperappApiCore.apiAppId,
                SuperappApiCore.apiAppSecret,
                forceRemoveAccessToken
            ).toUiObservable(
                SuperappApiCore.apiManager
            )

        /**
         * oauthHost comes from the caller, unlike extendProvidedToken and extendSilentToken, which
         * read SuperappApiCore.oauthHost.
         */
        override fun extendPartialToken(
            oauthHost: String,
            partialToken: String,
            password: String,
            extendHash: String
        ): Observable<AuthResult> =
            AuthExtendTokenCommand(
                oauthHost = oauthHost,
                clientId = SuperappApiCore.apiAppId,
                partialToken = partialToken,
                password = password,
                extendHash = extendHash
            ).toUiObservable(
                SuperappApiCore.apiManager
            )

        /**
         * clientExternalDeviceId may be null; the other identifiers are required Strings.
         */
        override fun extendProvidedToken(
            accessToken: String,
            providedHash: String,
            providedUuid: String,
            clientDeviceId: String,
            clientExternalDeviceId: String?
        ): Observable<AuthResult> =
            AuthExtendProvidedTokenCommand(
                oauthHost = SuperappApiCore.oauthHost,
                clientId = SuperappApiCore.apiAppId,
                accessToken = accessToken,
                providedHash = providedHash,
                providedUuid = providedUuid,
                clientDeviceId = clientDeviceId,
                clientExternalDeviceId = clientExternalDeviceId
            ).toUiObservable(
                SuperappApiCore.apiManager
            )

        /**
         * providedTokens and providedUuids are forwarded as two separate lists under the names
         * tokens and uuids, and silentTokenUuid becomes uuid.
         */
        override fun extendSilentToken(
            silentToken: String,
            password: String,
            silentTokenUuid: String,
            providedTokens: List<String>,
            providedUuids: List<String>
        ): Observable<VkAuthExtendedSilentToken> =
            AuthExtendSilentTokenCommand(
                oauthHost = SuperappApiCore.oauthHost,
                clientId = SuperappApiCore.apiAppId,
                silentToken = silentToken,
                password = password,
                uuid = silentTokenUuid,
                tokens = providedTokens,
                uuids = providedUuids
            ).toUiObservable(
                SuperappApiCore.apiManager
            )

        /**
         * Sends the app id and secret and returns the list of VkAuthAppScope.
         */
        override fun getAppScopes(): Observable<List<VkAuthAppScope>> =
            AuthGetAppScopes(SuperappApiCore.apiAppId, SuperappApiCore.apiAppSecret).toUiObservable(
                SuperappApiCore.apiManager
            )

        /**
         * Uses the default toUiObservable without apiManager, then singleOrError.
         */
        override fun getCredentialsForApp(appId: Long): Single<List<VkAuthAppCredentials>> =
            AuthGetCredentialsForApp(appId).toUiObservable().singleOrError()

        /**
         * Eight named arguments are copied one to one, and the last three may be null. Like
         * getCredentialsForApp, it uses the default toUiObservable.
         */
        override fun getCredentialsForService(
            uuid: String,
            timestamp: Long,
            appId: Int,
            packageName: String,
            digestHash: String,
            sdkApiVersion: String?,
            clientDeviceId: String?,
            clientExternalDeviceId: String?,
        ): Single<List<VkAuthServiceCredentials>> =
            AuthGetCredentialsForService(
                uuid = uuid,
                timestamp = timestamp,
                appId = appId,
                packageName = packageName,
                digestHash = digestHash,
                sdkApiVersion = sdkApiVersion,
                clientDeviceId = clientDeviceId,
                clientExternalDeviceId = clientExternalDeviceId
            ).toUiObservable().singleOrError()

        /**
         * Sends SuperappApiCore.oauthHost, app id and secret, with no caller input.
         */
        override fun getEsiaSignature(): Observable<VkEsiaSignature> =
            AuthGetEsiaSignature(
                SuperappApiCore.oauthHost,
                SuperappApiCore.apiAppId,
                SuperappApiCore.apiAppSecret
            ).toUiObservable(
                SuperappApiCore.apiManager
            )

        /**
         * The exchange token is sent with the app id and secret, and the reply is reduced to a
         * Single.
         */
        override fun getExchangeTokenInfo(exchangeToken: String): Single<VkAuthExchangeTokenInfo> =
            AuthGetExchangeTokenInfo(
                exchangeToken = exchangeToken,
                clientId = SuperappApiCore.apiAppId,
                clientSecret = SuperappApiCore.apiAppSecret
            )
                .toUiObservable(SuperappApiCore.apiManager).singleOrError()

        /**
         * Sends only the app credentials and returns the provider list as a Single.
         */
        override fun getSilentAuthProviders(): Single<List<VkAuthSilentAuthProvider>> =
            AuthGetSilentAuthProviders(
                clientId = SuperappApiCore.apiAppId,
                clientSecret = SuperappApiCore.apiAppSecret
            ).toUiObservable(SuperappApiCore.apiManager).singleOrError()

        /**
         * appId comes from the caller here, not from SuperappApiCore.
         */
        override fun getVkConnectConfig(appId: Int): Single<VkConnectRemoteConfig> =
            AuthGetVkConnectRemoteConfig(
                appId = appId,
            ).toUiObservable(SuperappApiCore.apiManager).singleOrError()

        /**
         * Only the app id is sent.
         */
        override fun logout(): Observable<Boolean> =
            AuthClientLogout(SuperappApiCore.apiAppId).toUiObservable(SuperappApiCore.apiManager)

        /**
         * Eight values are passed positionally: sid and phone (both nullable), voice, the app id
         * and secret, then libverifySupport, forceRemoveAccessToken and disablePartial.
         */
        override fun validatePhone(
            sid: String?,
            phone: String?,
            voice: Boolean,
            libverifySupport: Boolean,
            forceRemoveAccessToken: Boolean,
            disablePartial: Boolean
        ): Observable<VkAuthValidatePhoneResult> =
            AuthValidatePhone(
                sid,
                phone,
                voice,
                SuperappApiCore.apiAppId,
                SuperappApiCore.apiAppSecret,
                libverifySupport,
                forceRemoveAccessToken,
                disablePartial
            )
                .toUiObservable(SuperappApiCore.apiManager)


        /**
         * forceRemoveAccessToken(false) is called on the freshly built request inside apply. apply
         * returns that same object, so the setting is in place before toUiObservable.
         */
        override fun validatePhoneCancel(
            sid: String,
            reason: AuthValidatePhoneCancel.Reason
        ): Single<Unit> =
            AuthValidatePhoneCancel(
                sid,
                reason,
                SuperappApiCore.apiAppId,
                SuperappApiCore.apiAppSecret
            )
                .apply { forceRemoveAccessToken(false) }
                .toUiObservable(SuperappApiCore.apiManager)
                .singleOrError()

        /**
         * appId is a nullable Long placed after the app credentials; conversion goes through
         * toUiSingle rather than apiManager.
         */
        override fun validatePhoneCheck(
            isAuth: Boolean,
            appId: Long?
        ): Single<VkAuthValidatePhoneCheckResponse> =
            AuthValidatePhoneCheck(
                isAuth,
                SuperappApiCore.apiAppId,
                SuperappApiCore.apiAppSecret,
                appId
            )
                .toUiSingle()
    }

    /**
     * Two overload pairs: one takes first and last name, the other a single full name. All four
     * send the app id and secret through apiManager.
     */
    internal class VkUtils : SuperappApi.VkUtils {
        /**
         * Two-name form of the name check; the names precede the app credentials.
         */
        override fun checkName(firstName: String, lastName: String): Observable<Boolean> = UtilsCheckName(
            firstName,
            lastName,
            SuperappApiCore.apiAppId,
            SuperappApiCore.apiAppSecret
        ).toUiObservable(SuperappApiCore.apiManager)

        /**
         * Two-name form; the reply is parsed as VkGender.
         */
        override fun guessUserSex(firstName: String, lastName: String): Observable<VkGender> =
            UtilsGuessUserSex(
                firstName,
                lastName,
                SuperappApiCore.apiAppId,
                SuperappApiCore.apiAppSecret
            ).toUiObservable(
                SuperappApiCore.apiManager
            )

        /**
         * Full-name overload, using a UtilsCheckName constructor with one name String.
         */
        override fun checkName(fullName: String): Observable<Boolean> = UtilsCheckName(
            fullName,
            SuperappApiCore.apiAppId,
            SuperappApiCore.apiAppSecret
        ).toUiObservable(SuperappApiCore.apiManager)

        /**
         * Full-name overload of guessUserSex, with the same credentials.
         */
        override fun guessUserSex(fullName: String): Observable<VkGender> =
            UtilsGuessUserSex(
                fullName,
                SuperappApiCore.apiAppId,
                SuperappApiCore.apiAppSecret
            ).toUiObservable(
                SuperappApiCore.apiManager
            )
    }

    /**
     * External OAuth service links for the current account.
     */
    internal class Settings : SuperappApi.Settings {
        /**
         * codeVerifier is the only nullable value; the five values are passed positionally.
         */
        override fun sendActivateExternalOAuthService(
            externalCode: String,
            vkExternalClient: String,
            redirectUri: String,
            service: String,
            codeVerifier: String?
        ): Observable<Boolean> =
            ActivateExternalOAuthService(
                externalCode,
                vkExternalClient,
                redirectUri,
                service,
                codeVerifier
            ).toUiObservable()

        /**
         * Only the service name is sent.
         */
        override fun sendDeactivateExternalOAuthService(service: String): Observable<Boolean> =
            DeactivateExternalOAuthService(service).toUiObservable()

        /**
         * The reply is a Map from String to Boolean.
         */
        override fun sendGetOAuthServices(): Observable<Map<String, Boolean>> =
            GetOAuthServices().toUiObservable()
    }

    /**
     * Step data import. Each method converts with toUiObservable, then singleOrError, so one
     * response item is expected.
     */
    internal class VkRun : SuperappApi.VkRun {
        /**
         * source is sent under the name ref.
         */
        override fun importBulkSteps(
            list: List<StepCounterInfo>,
            source: String,
        ): Single<List<StepCounterInfo>> = VkRunBulkImport(
            stepCounterInfoList = list,
            ref = source
        )
            .toUiObservable()
            .singleOrError()

        /**
         * Same as importBulkSteps, plus the canSendManualData flag, and built on VkRunImport.
         */
        override fun importSteps(
            list: List<StepCounterInfo>,
            source: String,
            canSendManualData: Boolean,
        ): Single<List<StepCounterInfo>> = VkRunImport(
            stepCounterInfoList = list,
            ref = source,
            canSendManualData = canSendManualData
        )
            .toUiObservable()
            .singleOrError()

        /**
         * The manual-source values are renamed: manualSteps becomes stepsFromManualSource,
         * manualDistanceKm becomes distanceKmFromManualSource, and source becomes ref.
         */
        override fun setSteps(
            steps: Int,
            distanceKm: Float,
            manualSteps: Int,
            manualDistanceKm: Float,
            source: String,
            canSendManualData: Boolean,
        ): Single<VkRunSetSteps.VkRunStepsResponse> = VkRunSetSteps(
            steps = steps,
            distanceKm = distanceKm,
            stepsFromManualSource = manualSteps,
            distanceKmFromManualSource = manualDistanceKm,
            ref = source,
            canSendManualData = canSendManualData
        )
            .toUiObservable()
            .singleOrError()
    }

    /**
     * Add, edit, delete and read for identity addresses, emails and phones; every method returns a
     * Single through toUiSingle. The edit methods take a whole DTO and unpack its fields, so the
     * id inside the object selects the record.
     */
    internal class Identity : SuperappApi.Identity {
        /**
         * Five values are passed positionally: label, address text, country and city ids, and
         * postal code.
         */
        override fun addAddress(
            label: WebIdentityLabel,
            specifiedAddress: String,
            countryId: Int,
            cityId: Int,
            postalCode: String
        ): Single<WebIdentityAddress> =
            IdentityAddAddress(label, specifiedAddress, countryId, cityId, postalCode).toUiSingle()

        /**
         * Sends the label and the email String.
         */
        override fun addEmail(label: WebIdentityLabel, email: String): Single<WebIdentityEmail> =
            IdentityAddEmail(label, email).toUiSingle()

        /**
         * Sends the label and the phone number String.
         */
        override fun addPhone(label: WebIdentityLabel, phoneNumber: String): Single<WebIdentityPhone> =
            IdentityAddPhone(label, phoneNumber).toUiSingle()

        /**
         * Deletes by Int id; the reply is a Boolean.
         */
        override fun deleteAddress(id: Int): Single<Boolean> =
            IdentityDeleteAddress(id).toUiSingle()

        override fun deleteEmail(id: Int): Single<Boolean> =
            IdentityDeleteEmail(id).toUiSingle()

        override fun deletePhone(id: Int): Single<Boolean> =
            IdentityDeletePhone(id).toUiSingle()

        /**
         * Unpacks six fields of the address, starting with its id, into IdentityEditAddress; the
         * reply is parsed as WebIdentityAddress.
         */
        override fun editAddress(address: WebIdentityAddress): Single<WebIdentityAddress> =
            IdentityEditAddress(
                address.id,
                address.label,
                address.specifiedAddress,
                address.countryId,
                address.cityId,
                address.postalCode
            ).toUiSingle()

        /**
         * Sends the email's id, label and address String.
         */
        override fun editEmail(email: WebIdentityEmail): Single<WebIdentityEmail> =
            IdentityEditEmail(email.id, email.label, email.email).toUiSingle()

        /**
         * Sends the phone's id, label and number.
         */
        override fun editPhone(phone: WebIdentityPhone): Single<WebIdentityPhone> =
            IdentityEditPhone(phone.id, phone.label, phone.phoneNumber).toUiSingle()

        /**
         * Same WebIdentityCardData type as Account.sendIdentityGetCardRequest, but as a Single
         * built from IdentityGetCard.
         */
        override fun getCard(): Single<WebIdentityCardData> =
            IdentityGetCard().toUiSingle()

        /**
         * type is the only value sent; the reply is a list of WebIdentityLabel.
         */
        override fun getLabels(type: String): Single<List<WebIdentityLabel>> =
            IdentityGetLabels(type).toUiSingle()
    }

    /**
     * Assistant queries; each returns a Single through toUiSingle.
     */
    internal class Marusia : SuperappApi.Marusia {
        /**
         * ttsType is forwarded, and the capabilities come back as a String.
         */
        override fun getMarusiaCapabilities(ttsType: String): Single<String> =
            MarusiaGetCapabilities(ttsType).toUiSingle()

        override fun getOnboarding(): Single<Boolean> = MarusiaGetOnboarding().toUiSingle()

        override fun getServerType(): Single<MarusiaServerType> = MarusiaGetServerType().toUiSingle()

        override fun getSuggests(): Single<List<AssistantSuggest>> = MarusiaGetSuggests().toUiSingle()
    }

    /**
     * Geo services. Each request takes a version object, runs through apiManager and is reduced
     * with singleOrError.
     */
    internal class Geo : SuperappApi.Geo {
        /**
         * Constructor order is version, query, extra: version comes first, unlike the method's own
         * parameter order.
         */
        override fun directGeoCoding(
            query: String,
            version: GeoServicesMethodVersion.DirectGeoCodingVersion,
            extra: GeoCoderExtra
        ): Single<GeoCodingResponse> =
            DirectGeoCoding(version, query, extra)
                .toUiObservable(SuperappApiCore.apiManager).singleOrError()

        /**
         * Request first, then version, the same order as the method.
         */
        override fun getDirections(
            request: DirectionsRequest,
            version: GeoServicesMethodVersion.DirectionsVersion
        ): Single<DirectionsResponse> =
            GetDirections(request, version)
                .toUiObservable(SuperappApiCore.apiManager).singleOrError()

        /**
         * Request first, then version.
         */
        override fun getReachabilityMatrix(
            request: ReachabilityMatrixRequest,
            version: GeoServicesMethodVersion.ReachabilityMatrixVersion
        ): Single<ReachabilityMatrixResponse> =
            CreateReachabilityMatrix(request, version)
                .toUiObservable(SuperappApiCore.apiManager).singleOrError()

        /**
         * Same version, query, extra constructor order as directGeoCoding.
         */
        override fun reverseGeoCoding(
            query: String,
            version: GeoServicesMethodVersion.ReverseGeoCodingVersion,
            extra: GeoCoderExtra
        ): Single<GeoCodingResponse> =
            ReverseGeoCoding(version, query, extra)
                .toUiObservable(SuperappApiCore.apiManager).singleOrError()

        /**
         * Delegates straight to the default implementation in SuperappApi.Geo.
         */
        override fun setHost(host: GeoServicesConfig.Host) = super.setHost(host)

        /**
         * StaticMapPng takes position, extra, then version: extra comes before version, the
         * reverse of the method's parameters.
         */
        override fun staticMap(
            position: Position,
            version: GeoServicesMethodVersion.StaticMapVersion,
            extra: StaticMapExtra
        ): Single<StaticMapResponse> =
            StaticMapPng(position, extra, version)
                .toUiObservable(SuperappApiCore.apiManager).singleOrError()
    }

    /**
     * City lookup whose credentials depend on login state.
     */
    internal class Database : SuperappApi.Database {
        /**
         * isLoggedIn is read at call time, so the same instance switches branch after login or
         * logout. Both branches build DatabaseGetCities and share one trailing toUiSingle.
         */
        override fun getCities(country: Int, query: String?): Single<List<WebCity>> {
            // without a logged-in user the request carries the app's own credentials
            return when(SuperappApiCore.isLoggedIn) {
                // query may be null in either branch; country is always sent.
                false -> DatabaseGetCities(
                    country = country,
                    query = query,
                    appId = SuperappApiCore.apiAppId,
                    appSecret = SuperappApiCore.apiAppSecret
                )
                else -> DatabaseGetCities(
                    country = country,
                    query = query
                )
            }.toUiSingle()
        }
    }

    /**
     * Each method takes an optional accessToken, which overrideAuth applies to the request before
     * toUiSingle.
     */
    internal class Email : SuperappApi.Email {
        /**
         * Only username goes into the request; the token is applied separately.
         */
        override fun canCreateEmail(username: String, accessToken: String?): Single<EmailCreationResponse> =
            EmailCanCreate(username).overrideAuth(accessToken, null).toUiSingle()

        /**
         * username and adsAcceptance go into the request, and the optional token is applied
         * through overrideAuth.
         */
        override fun createEmail(
            username: String,
            adsAcceptance: Boolean,
            accessToken: String?
        ): Single<EmailCreationResponse> =
            EmailCreate(username, adsAcceptance).overrideAuth(accessToken, null).toUiSingle()

        /**
         * The accepted flag goes into the request; the reply carries no value beyond success, as
         * Single<Unit>.
         */
        override fun setAdsAcceptance(
            accepted: Boolean,
            accessToken: String?
        ): Single<Unit> =
            EmailSetAdsAcceptance(accepted).overrideAuth(accessToken, null).toUiSingle()
    }
}
