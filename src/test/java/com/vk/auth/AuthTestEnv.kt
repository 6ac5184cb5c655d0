package com.vk.auth

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.okhttp.OkHttpExecutor
import com.vk.auth.common.R
import com.vk.auth.enterbirthday.EnterBirthdayFragment
import com.vk.auth.entername.EnterNameFragment
import com.vk.auth.enterpassword.EnterPasswordFragment
import com.vk.auth.main.SignUpRouter.DataScreen
import com.vk.auth.main.VkClientAuthActivity
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.main.VkClientAuthLibConfig
import com.vk.auth.main.VkClientAuthModel
import com.vk.auth.main.VkClientLibverifyInfo
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.core.SuperappConfig
import com.vk.superapp.core.api.ApiProvider
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vkapi.VkApiReplacement

/**
 * The client auth as the app sets it up (VkClientAuthLibConfig with the model, SuperappApiCore on
 * the model's API manager), against the VK API replacement on loopback.
 */
class AuthTestEnv(order: List<DataScreen> = VkClientAuthLibConfig.DEFAULT_SCREEN_ORDER) {
    val replacement = VkApiReplacement()
    val app: Application = RuntimeEnvironment.getApplication()
    val model: VkClientAuthModel

    init {
        System.setProperty(OkHttpExecutor.HOST_PROPERTY, replacement.start())
        model = VkClientAuthModel(app, "app-secret", VkClientLibverifyInfo(false), VKApiConfig(appId = 51234), SuperappConfig.DEFAULT_OAUTH_HOST)
        SuperappApiCore.init(SuperappConfig.Builder(app).setApiProvider(ApiProvider.Manager { model.apiManager }).build())
        VkClientAuthLib.init(VkClientAuthLibConfig.Builder(app).setAuthModel(model).setSignUpScreenOrder(order).build())
    }

    fun stop() {
        replacement.stop()
        System.clearProperty(OkHttpExecutor.HOST_PROPERTY)
    }

    fun launch(intent: Intent? = null): FragmentActivity = Robolectric.buildActivity(VkClientAuthActivity::class.java, intent).setup().get()

    /** Runs the main looper until [condition] holds (the requests answer from io threads). */
    fun until(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("Timed out")
    }

    /** The result of [observable] (answered on the main thread), or its error. */
    fun <T : Any> result(observable: Observable<T>): Result<T> {
        var result: Result<T>? = null
        observable.firstOrError().subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        until { result != null }
        return result!!
    }

    /** The screen in the auth container, once it is a [T]. */
    inline fun <reified T : Fragment> FragmentActivity.screen(): T {
        until { supportFragmentManager.findFragmentById(R.id.vk_auth_fragment_container) is T }
        return supportFragmentManager.findFragmentById(R.id.vk_auth_fragment_container) as T
    }

    /** Fills the sign-up's name (a woman's), birthday and password screens; waits for the sign-in. */
    fun FragmentActivity.signUpAs(firstName: String, lastName: String, birthday: String, password: String) {
        val name = screen<EnterNameFragment>()
        name.requireView().click("Female")
        name.submit(firstName, lastName)
        screen<EnterBirthdayFragment>().submit(birthday)
        screen<EnterPasswordFragment>().submit(password)
        until { isFinishing }
    }

    /** The dialog shown under [tag], once shown. */
    fun FragmentActivity.dialog(tag: String): View {
        until { (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
        return (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView
    }

    /** Types [values] into the screen's fields and presses Continue. */
    fun Fragment.submit(vararg values: String) = requireView().submit(*values)

    fun View.submit(vararg values: String) {
        views<EditText>().zip(values).forEach { (field, value) -> field.setText(value) }
        click("Continue")
    }

    fun View.click(text: String) = views<Button>().first { it.text == text }.performClick()

    fun View.texts() = views<TextView>().map { it.text.toString() }

    inline fun <reified T : View> View.views(): List<T> = allViews().filterIsInstance<T>()

    fun View.allViews(): List<View> = listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).allViews() } else emptyList()
}
