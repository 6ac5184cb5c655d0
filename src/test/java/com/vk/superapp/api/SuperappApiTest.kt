/*
 * Exercises the superapp API layer over real HTTP. setUp points OkHttpExecutor's host property at
 * a VkApiReplacement server, initialises SuperappApiCore with this test's manager, then signs in a
 * seeded user and stores that token in the manager, so later calls go out signed in. Calls return
 * Rx Observables or Singles that answer on the main thread, so the await and error helpers keep
 * idling Robolectric's main looper until a result arrives. Tests that need to inspect raw requests
 * point the host property at a Capture server that records paths and decoded form bodies and
 * always returns one fixed body.
 */
package com.vk.superapp.api

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.api.sdk.okhttp.OkHttpExecutor
import com.vk.superapp.api.contract.DefaultSuperappApi
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.app.catalog.section.AppCardSection
import com.vk.superapp.api.dto.app.catalog.section.AppsHorizontalCellListSection
import com.vk.superapp.api.dto.app.catalog.section.AppsPaginatedSection
import com.vk.superapp.api.exceptions.AuthExceptions
import com.vk.superapp.api.internal.WebApiRequest
import com.vk.superapp.api.internal.requests.auth.AuthGetExchangeLoginDataCommand
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.SuperappConfig
import com.vk.superapp.core.api.ApiProvider
import com.vk.superapp.core.api.SuperappApiManager
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.widgets.SuperAppWidget
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vkapi.VkApiReplacement
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

@RunWith(RobolectricTestRunner::class)
class SuperappApiTest {
    private val replacement = VkApiReplacement()
    /**
     * The appId and clientSecret come back as client_id and client_secret in auth forms, and
     * deviceId comes back as device_id in method forms.
     */
    private val manager = SuperappApiManager(VKApiConfig(appId = 51234, clientSecret = "app-secret", deviceId = lazyOf("device-1")))

    @Before
    fun setUp() {
        // This must run before init and the sign-in below so that they reach the replacement.
        // Later tests change the property mid-test to send their next calls to a capture server.
        System.setProperty(OkHttpExecutor.HOST_PROPERTY, replacement.start())
        SuperappApiCore.init(
            SuperappConfig.Builder(RuntimeEnvironment.getApplication()).setApiProvider(ApiProvider.Manager { manager }).build()
        )
        // the app keeps the signed-in user's token in the manager, as VkClientAuthModel.afterSuccessAuth does
        val anna = DefaultSuperappApi.VkAuth().auth(annaLogin(), SuperappApiCore.oauthHost, null, false, null, false).await()
        // Without this, calls that need the user's token would go out unsigned. Tests that want a
        // signed-out state set an empty token.
        manager.setCredentials(anna.accessToken, anna.secret)
    }

    /**
     * The default password is the one the seed data accepts. Any other value, such as "nope",
     * gives a refused login.
     */
    private fun annaLogin(password: String = "anna-pass") = VkAuthState.byUsernamePassword("79001112233", password, null)

    @After
    fun tearDown() {
        replacement.stop()
        System.clearProperty(OkHttpExecutor.HOST_PROPERTY)
    }

    @Test
    fun catalogWidgetsAndPhoneValidationReachTheReplacementAndComeBackParsed() {
        // With count 3 and offset 0 the first page holds three sections. The second call, at
        // offset 3, gets exactly one section.
        val catalog = DefaultSuperappApi.App().sendAppsGetMiniAppsCatalog(null, 3, 0).await()
        val services = catalog.sections[0] as AppsPaginatedSection
        assertEquals(listOf("Weather", "Taxi"), services.items.map { it.title })
        assertEquals(3, services.items[0].badgeInfo?.counter)
        assertEquals("Food Delivery", (catalog.sections[1] as AppCardSection).appCard.app.app.title)
        assertEquals(3, catalog.sections.size)
        val popular = DefaultSuperappApi.App().sendAppsGetMiniAppsCatalog(null, 3, 3).await().sections.single()
        assertEquals(listOf(7001L, 7003L, 7004L), (popular as AppsHorizontalCellListSection).apps.map { it.app.id })
        val widgets = DefaultSuperappApi.Widgets().getUniWidgets().await().getJSONArray("items")
        // SuperAppWidget.parse can return null, hence the ?.trackCode. Both seeded widgets are
        // expected to parse and keep their order.
        assertEquals(listOf("w-vkpay", "w-rates"), List(widgets.length()) { SuperAppWidget.parse(widgets.getJSONObject(it), WidgetObjects.parse(null))?.trackCode })

        val auth = DefaultSuperappApi.VkAuth()
        val validation = auth.validatePhone(null, "79007778899", false, false, true, false).await()
        assertEquals("sms", validation.validationType)
        // The replacement records the code it sends to each phone, so the test reads the code from
        // there instead of from an SMS.
        val code = replacement.sentCodes.getValue("79007778899")
        val confirmed = auth.confirmPhone("79007778899", validation.sid, code, null, null, true).await()
        assertEquals(validation.sid, confirmed.sid)
        // Confirming returns the same sid as validation and no profile for this number.
        assertNull(confirmed.profile)
    }

    @Test
    fun searchAndSectionAppsArePagedByTheirOwnRules() {
        // Offset 1 with count 1 skips the first of the two "weather" matches. total still counts
        // both matches, not the page size.
        val search = superappApi.app.sendAppsSearch("weather", offset = 1, count = 1).await()
        assertEquals(2, search.total)
        assertEquals(listOf("Weather Radar"), search.apps.map { it.title })
        // Paging is per section: offset 2 and count 2 give ids 7004 and 7005, while count reports
        // the whole section's 4 apps.
        val section = superappApi.app.sendGetVkApps("services", 2, 2).await().single()
        assertEquals(listOf(7004L, 7005L), section.items.map { it.id })
        assertEquals(4, section.count)

        // An empty token signs out. After that, the unauthorized search still finds both matches,
        // and the signed-in search is refused with the replacement's message.
        manager.setCredentials("", null)
        assertEquals(2, DefaultSuperappApi.App().sendAppsSearchUnauthorized("weather", emptyList(), 0, 10).await().total)
        val refused = superappApi.app.sendAppsSearch("weather", offset = 0, count = 10).error()
        assertEquals("apps.search needs a signed-in user", refused.message)
    }

    @Test
    fun signInGivesTheTokenThatAccountCallsUseAndRefusalsBecomeAuthExceptions() {
        val auth = DefaultSuperappApi.VkAuth()
        manager.setCredentials("", null)
        // Credentials are cleared first, so the sign-in works without an existing token, and the
        // new token is passed to the account call explicitly.
        val result = auth.auth(annaLogin(), SuperappApiCore.oauthHost, null, false, null, false).await()
        assertEquals(101, result.uid)
        assertEquals("Anna Petrova", superappApi.account.sendGetProfileShortInfo(result.accessToken).await().fullName)

        val wrong = auth.auth(annaLogin("nope"), SuperappApiCore.oauthHost, null, false, null, false).error()
        // A wrong password maps to IncorrectLoginDataException. A need_validation answer maps to
        // NeedValidationException, which keeps the raw answer.
        assertTrue(wrong is AuthExceptions.IncorrectLoginDataException)
        val needValidation = auth.auth(VkAuthState.byUsernamePassword("79004445566", "boris-pass", null), SuperappApiCore.oauthHost, null, false, null, false).error()
        assertEquals("need_validation", (needValidation as AuthExceptions.NeedValidationException).authAnswer.error)
        // a token the API doesn't know is refused with code 5
        assertEquals(5, (superappApi.account.sendGetProfileShortInfo("bad-token").error() as VKApiExecutionException).code)
    }

    @Test
    fun exchangeLoginDataOfAnotherAccountLeavesTheSignedInUsersToken() {
        val egor = DefaultSuperappApi.VkAuth().auth(VkAuthState.byUsernamePassword("79008889900", "egor-pass", null), SuperappApiCore.oauthHost, null, false, null, false).await()
        // The command is given the other account's token and secret directly. The manager is left
        // holding the first user's token, which the raw WebApiRequest below confirms.
        val data = AuthGetExchangeLoginDataCommand(egor.accessToken, egor.secret).toUiObservable().await()
        assertEquals("Egor", data.name)
        // Only the prefix is compared, since the replacement ends the exchange token with a
        // varying part.
        assertTrue(data.exchangeToken.startsWith("exchange-105-"))
        assertEquals("Anna", WebApiRequest<JSONObject>("account.getProfileShortInfo").execute(manager).getString("first_name"))
    }

    @Test
    fun apiErrorsCarryTheirCodeAndAMissingResponseFails() {
        val wrongCode = DefaultSuperappApi.VkAuth().let { auth ->
            val sid = auth.validatePhone(null, "79007770000", false, false, true, false).await().sid
            // The sid is used without a phone, and the wrong code "0000" must surface as an
            // execution error with code 1110.
            auth.confirmPhone(null, sid, "0000", null, null, true).error()
        }
        assertEquals(1110, (wrongCode as VKApiExecutionException).code)
        // An unknown method gives code 3, and the exception keeps the method name it was raised
        // for.
        val unknown = DefaultSuperappApi.Common().sendApiRequest(1, "https://api.vk.com/method", "apps.nothing", null).error()
        assertEquals(3, (unknown as VKApiExecutionException).code)
        assertEquals("apps.nothing", unknown.apiMethod)

        // "{}" has no response field, so the call must fail with a plain VKApiException rather
        // than an API error with a code.
        val empty = capture("{}")
        System.setProperty(OkHttpExecutor.HOST_PROPERTY, empty.url)
        val missing = DefaultSuperappApi.App().sendGetVkApps("games", 0, 0).error()
        assertTrue(missing is VKApiException && missing !is VKApiExecutionException)
        empty.server.stop(0)
    }

    @Test
    fun requestsEncodeTheirParametersAndCredentials() {
        manager.setCredentials("user-token", null)
        val api = capture("""{"response": [{"id": "games", "title": "Games", "items": []}]}""")
        System.setProperty(OkHttpExecutor.HOST_PROPERTY, api.url)
        // The assertion below requires that these arguments send no count or offset fields, while
        // the coordinates and credentials are still sent.
        DefaultSuperappApi.App().sendGetVkApps("games", 0, 5, 55.7, 37.6).await()
        assertEquals("/method/apps.getVkApps", api.paths.last())
        val vkApps = api.forms.last()
        assertEquals("games", vkApps["section_id"])
        assertFalse("a zero limit sends no paging", "count" in vkApps || "offset" in vkApps)
        assertEquals("55.7", vkApps["latitude"])
        assertEquals("user-token", vkApps["access_token"])
        // Every method form also carries the API version and the device id from the config.
        assertEquals(VKApiConfig.DEFAULT_API_VERSION, vkApps["v"])
        assertEquals("device-1", vkApps["device_id"])

        // The capture server replies with the apps body, so this call is only expected to fail.
        // Only the form it sent is checked.
        DefaultSuperappApi.VkAuth().validatePhone("sid-1", null, true, true, true, false).error()
        val validate = api.forms.last()
        // Auth validation authenticates with the app's id and secret. Booleans are sent as "1" or
        // "0", and a null phone is left out.
        assertEquals(mapOf("51234" to "app-secret"), mapOf(validate["client_id"] to validate["client_secret"]))
        assertEquals("1", validate["voice"])
        assertEquals("0", validate["disable_partial"])
        assertFalse("no phone param for a null phone", "phone" in validate)
        assertFalse("auth validation goes without the user's token", "access_token" in validate)

        // The password contains & and =, so reading it back intact shows that form values are
        // encoded. This request goes to the /token path.
        DefaultSuperappApi.VkAuth().auth(VkAuthState.byUsernamePassword("anna", "p&ss=1", "sid-9"), "oauth.vk.com", null, true, null, false).error()
        assertEquals("/token", api.paths.last())
        val token = api.forms.last()
        assertEquals("password" to "p&ss=1", "password" to token["password"])
        // The libverify flag true is sent as "1", and the app id is sent as client_id.
        assertEquals(listOf("anna", "sid-9", "1", "51234"), listOf(token["username"], token["sid"], token["libverify_support"], token["client_id"]))
        api.server.stop(0)
    }

    /** A one-answer HTTP server that records the paths and forms it was sent. */
    private class Capture(val server: HttpServer, val url: String, val paths: MutableList<String>, val forms: MutableList<Map<String, String>>)

    private fun capture(body: String): Capture {
        val paths = mutableListOf<String>()
        val forms = mutableListOf<Map<String, String>>()
        /**
         * Port 0 lets the system pick a free port, and the server listens on loopback only.
         */
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            paths += exchange.requestURI.path
            // The body is split on & before each side is URL-decoded, so encoded & or = inside
            // values survive. Pieces without = are dropped, and a repeated key keeps its last
            // value.
            forms += exchange.requestBody.readBytes().toString(Charsets.UTF_8).split("&").filter { "=" in it }.associate {
                it.substringBefore("=").decode() to it.substringAfter("=").decode()
            }
            // Every request gets the same body, and its exact byte length is sent as the content
            // length.
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        return Capture(server, "http://127.0.0.1:${server.address.port}", paths, forms)
    }

    private fun String.decode() = URLDecoder.decode(this, "UTF-8")

    /**
     * await rethrows the call's error. error() fails through checkNotNull if the call succeeded
     * instead.
     */
    private fun <T : Any> Observable<T>.await(): T = result().getOrThrow()
    private fun <T : Any> Single<T>.await(): T = toObservable().await()
    private fun <T : Any> Observable<T>.error(): Throwable = checkNotNull(result().exceptionOrNull())
    private fun <T : Any> Single<T>.error(): Throwable = toObservable().error()

    /** Runs the main looper until the call, which answers on the main thread, has ended. */
    private fun <T : Any> Observable<T>.result(): Result<T> {
        var result: Result<T>? = null
        // Both callbacks arrive on the main thread, so they only run while the looper below is
        // idled.
        subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null) {
            // A deadline of 10 000 ms bounds the wait. The short sleep gives the network threads
            // time between idles.
            check(System.currentTimeMillis() < deadline) { "No answer in 10 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The loop only ends once a callback has set result.
        return result!!
    }
}
