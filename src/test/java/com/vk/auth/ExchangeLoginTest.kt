/*
 * Robolectric tests of the fast-login screen that lists users saved with exchange tokens. Each
 * test first signs two users in against the replacement, stores them in PreferencesUsersStore,
 * launches the auth activity and waits for both rows. It then checks either selection and
 * continuing by token, or removal after a confirmation and the links to the other screens.
 */
package com.vk.auth

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.common.R
import com.vk.auth.enterlogin.EnterLoginPasswordFragment
import com.vk.auth.enterphone.EnterPhoneFragment
import com.vk.auth.init.exchange.ExchangeLoginFragment
import com.vk.auth.main.PreferencesUsersStore
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.internal.WebApiRequest
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.superappApi
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ExchangeLoginTest {
    private val env = AuthTestEnv()

    @After
    fun tearDown() = env.stop()

    /** Saves the user for fast login with an exchange token of the replacement. */
    private fun saveUser(id: Int, name: String, phone: String, password: String) = with(env) {
        val token = result(superappApi.auth.auth(VkAuthState.byUsernamePassword(phone, password, null), SuperappApiCore.oauthHost, null, false, null, false))
            .getOrThrow().accessToken
        // The exchange token is requested with the fresh access token overriding the auth of the
        // model's API manager, and its token field is what the store keeps.
        val exchangeToken = WebApiRequest<JSONObject>("auth.getExchangeToken").overrideAuth(token, null).execute(model.apiManager).getString("token")
        PreferencesUsersStore(app).save(app, id, name, null, exchangeToken)
    }

    private fun openWithSavedUsers(): Pair<ExchangeLoginFragment, RecyclerView> = with(env) {
        saveUser(105, "Egor Kuznetsov", "79008889900", "egor-pass")
        // This user is saved second, yet the list below is expected to show it first and
        // preselected.
        saveUser(101, "Anna Petrova", "79001112233", "anna-pass")
        val screen = launch().screen<ExchangeLoginFragment>()
        val users = screen.requireView().findViewById<RecyclerView>(R.id.recycler)
        // Rows bind only after layout, so this wait also ensures view holders exist for positions
        // 0 and 1.
        until { users.childCount == 2 }
        screen to users
    }

    /**
     * Throws if the row at index has no bound view holder, so it is called only after the rows are
     * laid out.
     */
    private fun RecyclerView.item(index: Int) = findViewHolderForAdapterPosition(index)!!.itemView as TextView

    @Test
    fun theSelectedSavedUserContinuesByExchangeToken(): Unit = with(env) {
        val (screen, users) = openWithSavedUsers()
        val continueButton = screen.requireView().findViewById<TextView>(R.id.vk_auth_continue)
        assertEquals(listOf("Anna Petrova", "Egor Kuznetsov"), (0..1).map { users.item(it).text.toString() })
        assertEquals("Continue as Anna Petrova", continueButton.text.toString())
        // Tapping a row changes the selection and the continue button's label at once, with no
        // wait.
        users.item(1).performClick()
        assertEquals("Continue as Egor Kuznetsov", continueButton.text.toString())
        continueButton.performClick()
        until { screen.requireActivity().isFinishing }
        assertEquals("Egor Kuznetsov", result(model.loadUserInfo().toObservable()).getOrThrow().fullName)
    }

    @Test
    fun aUserIsRemovedAfterConfirmationAndTheOtherButtonsLeadOn(): Unit = with(env) {
        val (screen, users) = openWithSavedUsers()
        // A long press on the second row opens the removal alert, and its positive button confirms
        // it.
        users.item(1).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { users.childCount == 1 }
        // Only user 101 stays in the store, and the button then reads just Continue with no name.
        assertEquals(listOf(101), PreferencesUsersStore(app).loadUsersSync(app).map { it.userId })
        assertEquals("Continue", screen.requireView().findViewById<TextView>(R.id.vk_auth_continue).text.toString())

        screen.requireView().findViewById<TextView>(R.id.use_another_account).performClick()
        screen.requireActivity().screen<EnterLoginPasswordFragment>()
        // Back returns to the exchange screen, whose register link must lead to the phone screen.
        screen.requireActivity().onBackPressed()
        screen.requireActivity().screen<ExchangeLoginFragment>().requireView().findViewById<TextView>(R.id.register).performClick()
        screen.requireActivity().screen<EnterPhoneFragment>()
    }
}
