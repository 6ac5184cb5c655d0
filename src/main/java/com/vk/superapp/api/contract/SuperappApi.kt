/*
 * Declares the SDK's API as nested interfaces, one per area, where each method returns an RxJava
 * stream: Single where one value or an error comes back, Observable for the rest. Only five areas
 * are reachable as properties of the root interface; the other nested interfaces are standalone
 * types that an implementation provides on its own. Geo.setHost is the only method with a body,
 * and it writes the shared GeoServicesConfig host that later geo calls read. Default arguments
 * declared here bind every override, because in Kotlin an override takes the base defaults and may
 * not declare its own.
 */
package com.vk.superapp.api.contract

import android.location.Location
import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.VkGender
import com.vk.superapp.api.VkRelation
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
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo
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
import com.vk.superapp.api.internal.requests.app.ConfirmResult
import com.vk.superapp.api.internal.requests.app.CreateSubscriptionResult
import com.vk.superapp.api.internal.requests.app.OrdersCancelUserSubscription
import com.vk.superapp.api.internal.requests.app.SubscriptionConfirmResult
import com.vk.superapp.api.internal.requests.auth.AuthValidatePhoneCancel
import com.vk.superapp.api.internal.requests.vkrun.VkRunSetSteps
import com.vk.superapp.api.requests.app.WebAppsSearch
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.api.states.VkGetOauthTokenArgs
import com.vk.superapp.core.api.models.WebAuthAnswer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.json.JSONArray
import org.json.JSONObject

/**
 * The superapp SDK's API, one group of calls per area; DefaultSuperappApi holds the implementations.
 */
internal interface SuperappApi {
    /**
     * Area objects are read through val properties, so an implementation decides whether each
     * object is built once or on every read.
     */
    val account: Account
    val app: App
    val superApp: SuperApp
    val article: Article
    val auth: VkAuth

    interface Common {
        /**
         * Sends the named method to the given URL on behalf of a mini app; params may be null, and
         * the answer comes back as a raw JSONObject for the caller to read.
         */
        fun sendApiRequest(appId: Long, url: String, method: String, params: Map<String, String>?): Observable<JSONObject>
    }

    /**
     * Account mixes stream types: checkNeedServicePolicy and sendGetProfileShortInfo return
     * Single, and the other calls return Observable.
     */
    interface Account {
        fun checkNeedServicePolicy(appId: Long): Single<Boolean>
        fun sendAccountGetEmail(appId: Long): Observable<AccountSignedResponse>
        fun sendAccountGetPhoneNumber(appId: Long): Observable<AccountSignedResponse>
        /**
         * tokenKey may be null. The answer type is WebAuthAnswer, not the AuthAnswer that
         * OAuthHttpUrlChainCall produces, so the two OAuth paths yield different models.
         */
        fun sendGetAccessToken(appId: Long, args: VkGetOauthTokenArgs, tokenKey: String?): Observable<WebAuthAnswer>
        /**
         * accessToken defaults to null. Because the default sits on the interface, every
         * implementation receives null when a caller omits it, and no implementation can declare a
         * different default.
         */
        fun sendGetProfileShortInfo(accessToken: String? = null): Single<ProfileShortInfo>
        /**
         * The result stays a raw JSONObject, so reading its fields is left to the caller.
         */
        fun sendGetUserMyInfo(appId: Long, userId: Long): Observable<JSONObject>
        fun sendIdentityGetCardRequest(appId: Long): Observable<WebIdentityCardData>
    }

    /**
     * Most App calls take the mini app's appId as a Long. sendAppsGetRecommendations is the only
     * one that takes it as an Int, so a Long id must be narrowed before that call.
     */
    interface App {
        fun needShowAddToMainScreen(appId: Long): Observable<AddToMainScreenSuggestion>
        fun sendAddToMainScreenDeviceShown(appId: Long, event: AppLifecycleEvent): Observable<Boolean>
        fun sendAppCancelUserSubscription(appId: Long, subscriptionId: Int): Observable<OrdersCancelUserSubscription.CancelResult>
        fun sendAppConfirmGameSubscription(appId: Long, orderId: Int, confirmHash: String): Observable<SubscriptionConfirmResult>
        /**
         * Confirming needs the confirmHash. Ordinary orders also carry an AutoBuyStatus, which
         * game-subscription confirmation does not take.
         */
        fun sendAppConfirmOrder(appId: Long, orderId: Int, confirmHash: String, autoBuyStatus: AutoBuyStatus): Observable<ConfirmResult>
        /**
         * orderId may be null here and in sendAppCreateSubscription and sendAppResumeSubscription.
         * It is required in sendAppOrder, sendAppConfirmOrder and sendAppConfirmGameSubscription,
         * so null is accepted only by create and resume.
         */
        fun sendAppCreateOrder(appId: Long, itemId: String, orderId: Int?): Observable<WebOrderInfo>
        fun sendAppCreateSubscription(appId: Long, itemId: String, orderId: Int?): Observable<CreateSubscriptionResult>
        fun sendAppGetUserSubscription(appId: Long, subscriptionId: Int): Observable<GameSubscription>
        fun sendAppInviteRequest(appId: Long, userIds: List<Long>): Observable<Boolean>
        fun sendAppOrder(appId: Long, type: String?, item: String?, orderId: Int): Observable<WebOrder>
        fun sendAppRequest(appId: Long, userTo: Long, message: String, requestKey: String): Observable<Boolean>
        fun sendAppResolveByUrl(url: String): Observable<ResolvingResult>
        fun sendAppResumeSubscription(appId: Long, subscriptionId: Int, orderId: Int?): Observable<CreateSubscriptionResult>
        fun sendAppUninstall(appId: Long): Observable<Boolean>
        /**
         * Watch the argument order: groupId comes before appId here, while sendAppsAddToGroup in
         * Group takes appId first. Both are Long, so a swap still compiles.
         */
        fun sendAppWidgetGetPreview(groupId: Long, appId: Long, code: String, type: String): Observable<JSONObject>
        fun sendAppsAddToMenu(appId: Long): Observable<Boolean>
        /**
         * platform defaults to null, and as an interface default it applies to every
         * implementation.
         */
        fun sendAppsClearRecents(platform: String? = null): Observable<Boolean>
        fun sendAppsConfirmPolicy(appId: Long): Observable<Boolean>
        fun sendAppsGet(appId: Long, ref: String?): Observable<WebApiApplication>
        /**
         * The answer is a map keyed by scope name with Boolean values; the signature does not
         * promise a key for every asked scope.
         */
        fun sendAppsGetCheckAllowedScopes(appId: Long, scopes: List<String>): Observable<Map<String, Boolean>>
        /**
         * location may be null, so the catalog can be requested with no position; limit and offset
         * page the result.
         */
        fun sendAppsGetMiniAppsCatalog(location: Location?, limit: Int, offset: Int): Observable<AppsCatalogSectionsResponse>
        fun sendAppsGetMiniAppsCatalogSearch(): Observable<AppsCatalogSectionsResponse>
        fun sendAppsGetRecommendations(platform: String?, count: Int, offset: Int, appId: Int): Observable<List<WebApiApplication>>
        fun sendAppsGetScopes(appId: Long, name: String): Observable<Map<String, String>>
        fun sendAppsRemove(appId: Long): Observable<Boolean>
        fun sendAppsRemoveFromMenu(appId: Long): Observable<Boolean>
        /**
         * filters defaults to the set of TYPE_VK_APPS and TYPE_DIRECT_GAMES. Because this
         * defaulted parameter comes before required ones, a caller who omits it must pass offset
         * and count as named arguments. The unauthorized variant below has no default.
         */
        fun sendAppsSearch(query: String, filters: Collection<String> = setOf(WebAppsSearch.TYPE_VK_APPS, WebAppsSearch.TYPE_DIRECT_GAMES), offset: Int, count: Int): Observable<AppsSearchResponse>
        fun sendAppsSearchUnauthorized(query: String, filters: Collection<String>, offset: Int, count: Int): Observable<AppsSearchResponse>
        fun sendGetAppsCatalogActivities(): Observable<List<WebAppActivities>>
        fun sendGetEmbeddedUrl(appId: Long, url: String, ownerId: Long, ref: String?): Observable<WebAppEmbeddedUrl>
        fun sendGetFriendsList(appId: Long, offset: Int, count: Int): Observable<List<WebUserShortInfo>>
        fun sendGetGameLeaderboardByApp(appId: Long, global: Int, userResult: Int): Observable<List<WebGameLeaderboard>>
        fun sendGetGamesMainPage(): Observable<GamesPage>
        fun sendGetGamesSection(sectionId: String, offset: Int, count: Int): Observable<AppsSection>
        fun sendGetMiniAppCategories(): Observable<List<AppsCategory>>
        /**
         * This is the only App call that returns a Single; requestId may be null.
         */
        fun sendGetSecretHash(appId: Long, requestId: String?): Single<AppsSecretHash>
        /**
         * lat and lon default to 0.0, so omitting them hands the implementation the pair 0.0, 0.0,
         * which it cannot tell apart from a real position at zero. The unauthorized variant
         * requires both and takes no limit or offset.
         */
        fun sendGetVkApps(sectionId: String?, limit: Int, offset: Int, lat: Double = 0.0, lon: Double = 0.0): Observable<List<AppsSection>>
        fun sendGetVkAppsUnauthorized(sectionId: String?, lat: Double, lon: Double): Observable<List<AppsSection>>
    }

    interface SuperApp {
        fun sendSuperAppMarkBadgeAsClicked(uid: String): Observable<BadgeInfo>
    }

    /**
     * The two sendGetUsersShortInfo overloads differ only by the leading appId. Dropping that
     * argument switches to the other overload instead of failing to compile.
     */
    interface Users {
        fun sendGetUsersShortInfo(appId: Long, userIds: List<Long>): Observable<List<WebUserShortInfo>>
        /**
         * Every filter is required, and accessToken is taken as an argument. VkGender and
         * VkRelation carry the API's numbers in value, and VkRelation's NONE (0) is its any-status
         * value.
         */
        fun sendSearchRestoreUsers(accessToken: String, query: String?, limit: Int, offset: Int, countryId: Int, cityId: Int, gender: VkGender, ageFrom: Int, ageTo: Int, relationsStatus: VkRelation): Observable<VkList<WebUserShortInfo>>
        fun sendGetUsersShortInfo(userIds: List<Long>): Observable<List<WebUserShortInfo>>
    }

    interface Friends {
        fun sendGetFriends(offset: Int, count: Int): Observable<List<WebUserShortInfo>>
    }

    /**
     * All Group calls return Observable. Several take both appId and groupId as Long, so swapping
     * them compiles without complaint.
     */
    interface Group {
        fun sendAppsAddToGroup(appId: Long, groupId: Long, shouldSendPush: Boolean): Observable<Boolean>
        fun sendGetGroupShortInfo(groupId: Long): Observable<WebGroupShortInfo>
        /**
         * key is the only nullable argument. sendGroupsIsMessagesAllowed takes the same intents
         * list but answers with a WebGroupMessageStatus instead of a flag.
         */
        fun sendGroupsAllowMessages(appId: Long, groupId: Long, intents: List<AppIntent>, key: String?): Observable<Boolean>
        fun sendGroupsGetById(groupId: Long): Observable<WebGroup>
        fun sendGroupsIsMember(groupId: Long, userId: Long): Observable<Boolean>
        fun sendGroupsIsMessagesAllowed(appId: Long, groupId: Long, userId: Long, intents: List<AppIntent>): Observable<WebGroupMessageStatus>
        /**
         * refer and inviteCode may be null, and every other argument is required; videoId is an
         * Int while ownerId is a Long.
         */
        fun sendGroupsJoin(groupId: Long, unsure: Boolean, refer: String?, videoId: Int, ownerId: Long, inviteCode: String?): Observable<Boolean>
        fun sendGroupsLeave(groupId: Long): Observable<Boolean>
        fun sendGroupsSendPayload(appId: Long, groupId: Long, payload: String, time: Long): Observable<Boolean>
    }

    /**
     * The first three calls, which count, list and hide the user's notifications, return Single;
     * the per-app allow, deny and check calls return Observable.
     */
    interface Notification {
        fun getNewNotificationCount(): Single<Int>
        /**
         * nextFrom and startTime may be null. The time arguments are Int, unlike the Long time in
         * sendGroupsSendPayload, so an epoch value in milliseconds would not fit in them.
         */
        fun getNotifications(nextFrom: String?, count: Int, markAsViewedBeforeTime: Int, markAsViewedAfter: Boolean, startTime: Int?): Single<AppsNotificationsGetResponse>
        fun hideNotification(query: String?): Single<Boolean>
        fun sendAppsAllowNotifications(appId: Long): Observable<Boolean>
        fun sendAppsDenyNotifications(appId: Long): Observable<Boolean>
        fun sendAppsIsNotificationsAllowed(appId: Long): Observable<Boolean>
    }

    interface Permission {
        fun sendAppsGetDevicePermissionsRequest(appId: Long): Observable<AppPermissions>
        fun sendAppsSetDevicePermissionsRequest(appId: Long, name: String): Observable<Boolean>
    }

    /**
     * events is an already-serialized String, not a list, so batching and encoding happen before
     * these calls. sendStatsTrackEventsRequest is the only call here that returns Observable<Any>;
     * the rest return Observable<Boolean>.
     */
    interface Stat {
        fun sendStatEventsAddRequest(events: String): Observable<Boolean>
        /**
         * Takes clientId and clientSecret in addition to the events, unlike
         * sendStatEventsAddRequest.
         */
        fun sendStatEventsAnonymouslyAddRequest(events: String, clientId: Int, clientSecret: String): Observable<Boolean>
        fun sendStatsTrackEventsRequest(events: String): Observable<Any>
        fun sendStatsTrackVisitorRequest(appId: Long): Observable<Boolean>
    }

    /**
     * Every Storage call takes appId plus a global flag. Both reads return a raw JSONArray for the
     * caller to parse.
     */
    interface Storage {
        /**
         * keys is an Array, not a List, so Kotlin callers pass arrayOf(...) or call
         * toTypedArray().
         */
        fun sendStorageGet(keys: Array<String>, appId: Long, global: Boolean): Observable<JSONArray>
        fun sendStorageGetKeys(appId: Long, global: Boolean, offset: Int, count: Int): Observable<JSONArray>
        fun sendStorageSet(key: String, value: String, appId: Long, global: Boolean): Observable<Boolean>
    }

    interface Advertisement {
        /** Parameters of a retargeting pixel hit. */
        class RetargetingHitParams(val pixelCode: String, val event: String?, val targetGroupId: Long?, val priceListId: Long?, val productsEvent: String?, val productsParams: String?)

        /**
         * params are passed as given. The String element type matches the one
         * sendRequestBannerSource emits, which carries the JSON text of ads.getBanner.
         */
        fun sendRequestBanner(params: Map<String, String>): Observable<String>
        /**
         * RetargetingHitParams is a plain class, not a data class, so it has no value-based
         * equals, hashCode or copy. Only pixelCode is required.
         */
        fun sendRetargetingHitRequest(params: RetargetingHitParams): Observable<Boolean>
    }

    interface Article {
        fun sendArticleGetByLink(url: String): Observable<List<WebArticle>>
    }

    interface Widgets {
        fun getUniWidgets(): Observable<JSONObject>
        /**
         * peerId is taken as a String, not a numeric id, while widgetId is an Int; the answer is a
         * Single flag.
         */
        fun sendCallbackEvent(peerId: String, widgetId: Int, action: WebActionCallback): Single<Boolean>
    }

    /**
     * Every checkout call returns Single, meaning one response or an error. The six pay methods
     * share transactionInfo, merchantConfiguration and extraPaymentOptions and differ in the
     * payment source. Each returns a PayOperationResponse, a type whose method field
     * payInternalStep sets to the VkCheckoutPayMethod used.
     */
    interface VkPayCheckout {
        fun payByCard(bindId: String, transactionInfo: VkTransactionInfo, merchantConfiguration: VkMerchantInfo, extraPaymentOptions: VkExtraPaymentOptions): Single<PayOperationResponse>
        /**
         * Of the pay methods, only this one takes addCard.
         */
        fun payByNewCard(cardData: VkFullCardData, transactionInfo: VkTransactionInfo, merchantConfiguration: VkMerchantInfo, addCard: Boolean, extraPaymentOptions: VkExtraPaymentOptions): Single<PayOperationResponse>
        fun payByWallet(authMethod: VkPayWalletAuthMethod, transactionInfo: VkTransactionInfo, merchantConfiguration: VkMerchantInfo, extraPaymentOptions: VkExtraPaymentOptions): Single<PayOperationResponse>
        fun payByWalletWithCard(vkPayWithCardData: VkPayWithBoundCard, transactionInfo: VkTransactionInfo, merchantConfiguration: VkMerchantInfo, extraPaymentOptions: VkExtraPaymentOptions): Single<PayOperationResponse>
        fun payByWalletWithNewCard(vkPayWithNewCardData: VkPayWithNewCard, transactionInfo: VkTransactionInfo, merchantConfiguration: VkMerchantInfo, extraPaymentOptions: VkExtraPaymentOptions): Single<PayOperationResponse>
        /**
         * The Google Pay token is passed as a plain String.
         */
        fun payByGooglePay(token: String, transactionInfo: VkTransactionInfo, merchantConfiguration: VkMerchantInfo, extraPaymentOptions: VkExtraPaymentOptions): Single<PayOperationResponse>
        /**
         * The method is passed explicitly alongside transactionId and merchantId, and merchantId
         * is an Int.
         */
        fun transactionStatus(method: VkCheckoutPayMethod, transactionId: String, merchantId: Int): Single<TransactionStatusResponse>
        /**
         * pinForgotId also appears in setPin, which takes the code and the new pin together.
         */
        fun checkPinCode(code: String, pinForgotId: String): Single<PinCheckCodeResponse>
        fun createToken(pin: String): Single<TokenCreateResponse>
        fun createWallet(pin: String): Single<VkCheckoutCreateWalletResponse>
        fun deleteBindCard(cardId: String): Single<CardDeleteResponse>
        fun forgotPin(): Single<PinForgotResponse>
        fun init(): Single<InitResponse>
        /**
         * amount is an Int, so the caller fixes its unit and range before the call. Unlike the pay
         * methods, calculateAmounts takes no extraPaymentOptions.
         */
        fun calculateAmounts(amount: Int, method: VkCheckoutPayMethod, transactionInfo: VkTransactionInfo, merchantConfiguration: VkMerchantInfo): Single<CalculateAmountsResponse>
        fun setBonusMode(spend: Boolean): Single<SetBonusModeResponse>
        fun setPin(code: String, pin: String, pinForgotId: String): Single<PinSetResponse>
    }

    /**
     * validateEmail, validateEmailConfirm, checkPhone, confirmPhone and validatePhone each take
     * forceRemoveAccessToken; the other VkAuth calls do not.
     */
    interface VkAuth {
        /**
         * The split names and the full name are all nullable, while sid is required. gender is a
         * VkGender, whose fromInt maps any unknown number to UNDEFINED.
         */
        fun signUp(firstName: String?, lastName: String?, fullName: String?, gender: VkGender, birthday: String?, phone: String?, sid: String, password: String?, extendedAuth: Boolean, profileType: String?, email: String?): Observable<VkAuthSignUpResult>
        fun validateEmail(sid: String, forceRemoveAccessToken: Boolean): Observable<String>
        fun validateEmailConfirm(sid: String, code: String, forceRemoveAccessToken: Boolean): Observable<VkAuthConfirmResponse>
        fun validateLogin(login: String, sid: String?, source: String): Observable<VkAuthValidateLoginResponse>
        /**
         * auth, authByExchangeToken, checkSilentToken and extendPartialToken take the OAuth host
         * or base URL as an argument, so the caller chooses the endpoint on each call.
         */
        fun auth(authState: VkAuthState, oAuthBaseUrl: String, trustedHash: String?, libverifySupport: Boolean, scope: String?, receiveCookiesSupport: Boolean): Observable<AuthResult>
        fun authByAccessToken(accessToken: String): Observable<AuthResult>
        /**
         * This returns a Single, while auth and authByAccessToken return an Observable of the same
         * AuthResult.
         */
        fun authByExchangeToken(oAuthBaseUrl: String, userId: Long, exchangeToken: String): Single<AuthResult>
        fun checkPhone(phone: String, forceRemoveAccessToken: Boolean): Single<Boolean>
        fun checkSilentToken(authState: VkAuthState, oauthUrl: String, silentToken: String, uuid: String): Observable<AuthResult>
        fun confirmPhone(phone: String?, sid: String, code: String?, session: String?, token: String?, forceRemoveAccessToken: Boolean): Observable<VkAuthConfirmResponse>
        fun extendPartialToken(oauthHost: String, partialToken: String, password: String, extendHash: String): Observable<AuthResult>
        fun extendProvidedToken(accessToken: String, providedHash: String, providedUuid: String, clientDeviceId: String, clientExternalDeviceId: String?): Observable<AuthResult>
        /**
         * providedTokens and providedUuids are separate lists, and nothing in the signature ties
         * their sizes together.
         */
        fun extendSilentToken(silentToken: String, password: String, silentTokenUuid: String, providedTokens: List<String>, providedUuids: List<String>): Observable<VkAuthExtendedSilentToken>
        fun getAppScopes(): Observable<List<VkAuthAppScope>>
        fun getCredentialsForApp(appId: Long): Single<List<VkAuthAppCredentials>>
        /**
         * appId is an Int here, unlike the Long in getCredentialsForApp. sdkApiVersion and both
         * device ids may be null.
         */
        fun getCredentialsForService(uuid: String, timestamp: Long, appId: Int, packageName: String, digestHash: String, sdkApiVersion: String?, clientDeviceId: String?, clientExternalDeviceId: String?): Single<List<VkAuthServiceCredentials>>
        fun getEsiaSignature(): Observable<VkEsiaSignature>
        fun getExchangeTokenInfo(exchangeToken: String): Single<VkAuthExchangeTokenInfo>
        fun getSilentAuthProviders(): Single<List<VkAuthSilentAuthProvider>>
        /**
         * appId is an Int here as well.
         */
        fun getVkConnectConfig(appId: Int): Single<VkConnectRemoteConfig>
        fun logout(): Observable<Boolean>
        /**
         * sid and phone are both nullable; the type requires neither.
         */
        fun validatePhone(sid: String?, phone: String?, voice: Boolean, libverifySupport: Boolean, forceRemoveAccessToken: Boolean, disablePartial: Boolean): Observable<VkAuthValidatePhoneResult>
        /**
         * Single<Unit> carries no data, only success or an error.
         */
        fun validatePhoneCancel(sid: String, reason: AuthValidatePhoneCancel.Reason): Single<Unit>
        /**
         * appId may be null here.
         */
        fun validatePhoneCheck(isAuth: Boolean, appId: Long?): Single<VkAuthValidatePhoneCheckResponse>
    }

    /**
     * checkName and guessUserSex each have two overloads, one for split first and last names and
     * one for a single full name; a single String argument selects the full-name form.
     * guessUserSex answers with a VkGender, whose fromInt maps any unknown number to UNDEFINED.
     */
    interface VkUtils {
        fun checkName(firstName: String, lastName: String): Observable<Boolean>
        fun guessUserSex(firstName: String, lastName: String): Observable<VkGender>
        fun checkName(fullName: String): Observable<Boolean>
        fun guessUserSex(fullName: String): Observable<VkGender>
    }

    /**
     * The external service is named by a String in both activate and deactivate, and
     * sendGetOAuthServices answers with a map from String keys to Boolean flags.
     */
    interface Settings {
        /**
         * codeVerifier is the only nullable argument.
         */
        fun sendActivateExternalOAuthService(externalCode: String, vkExternalClient: String, redirectUri: String, service: String, codeVerifier: String?): Observable<Boolean>
        fun sendDeactivateExternalOAuthService(service: String): Observable<Boolean>
        fun sendGetOAuthServices(): Observable<Map<String, Boolean>>
    }

    /**
     * importSteps and setSteps take canSendManualData; importBulkSteps does not.
     */
    interface VkRun {
        fun importBulkSteps(list: List<StepCounterInfo>, source: String): Single<List<StepCounterInfo>>
        fun importSteps(list: List<StepCounterInfo>, source: String, canSendManualData: Boolean): Single<List<StepCounterInfo>>
        /**
         * Step counts are Int and distances are Float, for both the regular and the manual values.
         */
        fun setSteps(steps: Int, distanceKm: Float, manualSteps: Int, manualDistanceKm: Float, source: String, canSendManualData: Boolean): Single<VkRunSetSteps.VkRunStepsResponse>
    }

    /**
     * Add calls take a WebIdentityLabel plus the value and answer with the stored object. Edit
     * calls take the whole object, and delete calls take only an Int id.
     */
    interface Identity {
        /**
         * countryId and cityId are Int, matching Database.getCities, whose country argument is
         * also an Int.
         */
        fun addAddress(label: WebIdentityLabel, specifiedAddress: String, countryId: Int, cityId: Int, postalCode: String): Single<WebIdentityAddress>
        fun addEmail(label: WebIdentityLabel, email: String): Single<WebIdentityEmail>
        fun addPhone(label: WebIdentityLabel, phoneNumber: String): Single<WebIdentityPhone>
        fun deleteAddress(id: Int): Single<Boolean>
        fun deleteEmail(id: Int): Single<Boolean>
        fun deletePhone(id: Int): Single<Boolean>
        fun editAddress(address: WebIdentityAddress): Single<WebIdentityAddress>
        fun editEmail(email: WebIdentityEmail): Single<WebIdentityEmail>
        fun editPhone(phone: WebIdentityPhone): Single<WebIdentityPhone>
        fun getCard(): Single<WebIdentityCardData>
        fun getLabels(type: String): Single<List<WebIdentityLabel>>
    }

    /**
     * Every Marusia call returns Single, and only getMarusiaCapabilities takes an argument.
     */
    interface Marusia {
        fun getMarusiaCapabilities(ttsType: String): Single<String>
        fun getOnboarding(): Single<Boolean>
        fun getServerType(): Single<MarusiaServerType>
        fun getSuggests(): Single<List<AssistantSuggest>>
    }

    /**
     * Each Geo call takes its own nested version type, so a version meant for one call cannot be
     * passed to another at compile time.
     */
    interface Geo {
        fun directGeoCoding(query: String, version: GeoServicesMethodVersion.DirectGeoCodingVersion, extra: GeoCoderExtra): Single<GeoCodingResponse>
        fun getDirections(request: DirectionsRequest, version: GeoServicesMethodVersion.DirectionsVersion): Single<DirectionsResponse>
        fun getReachabilityMatrix(request: ReachabilityMatrixRequest, version: GeoServicesMethodVersion.ReachabilityMatrixVersion): Single<ReachabilityMatrixResponse>
        fun reverseGeoCoding(query: String, version: GeoServicesMethodVersion.ReverseGeoCodingVersion, extra: GeoCoderExtra): Single<GeoCodingResponse>
        /**
         * This default body writes the shared GeoServicesConfig.host, not state of the
         * implementing object. A change therefore reaches every caller that reads that host
         * afterwards, unless an implementation overrides this method.
         */
        fun setHost(host: GeoServicesConfig.Host) {
            GeoServicesConfig.host = host
        }
        fun staticMap(position: Position, version: GeoServicesMethodVersion.StaticMapVersion, extra: StaticMapExtra): Single<StaticMapResponse>
    }

    interface Database {
        /**
         * query may be null; country is an Int id.
         */
        fun getCities(country: Int, query: String?): Single<List<WebCity>>
    }

    /**
     * accessToken is nullable in all three Email calls. setAdsAcceptance answers with
     * Single<Unit>, so only success or an error comes back.
     */
    interface Email {
        fun canCreateEmail(username: String, accessToken: String?): Single<EmailCreationResponse>
        fun createEmail(username: String, adsAcceptance: Boolean, accessToken: String?): Single<EmailCreationResponse>
        fun setAdsAcceptance(accepted: Boolean, accessToken: String?): Single<Unit>
    }
}
