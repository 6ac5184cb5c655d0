/*
 * Presents the saved users for signing in again with one tap. The users are loaded once, at
 * construction, from VkExchangeUsersProvider and mapped to UserItem. The selection is kept both in
 * selectedUserId and in each item's mutable isSelected, which showUsers and onUserSelected keep in
 * step. attachView draws the list; until then view calls do nothing, and detachView disposes the
 * running sign-in and drops the view. Continue signs in with the selected user's exchange token,
 * runs the after-auth steps and reports the result to every AuthCallback, or unlocks the UI and
 * shows the error.
 */
package com.vk.auth.init.exchange

import android.widget.Toast
import com.vk.auth.AuthHelper
import com.vk.auth.DefaultAuthRouter
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.internal.VkExchangeUsersProvider
import com.vk.auth.main.AuthLib
import com.vk.auth.terms.TermsPresenter
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.ui.VkBrowserFragment
import io.reactivex.rxjava3.disposables.Disposable

/** What the exchange-login screen shows and lets the user do. */
interface ExchangeLoginView {
    fun setLoginButtonLocked(lock: Boolean)
    fun setUiLocked(lock: Boolean)
    fun showUsers(users: List<UserItem>, selectedIndex: Int)
    fun updateUser(user: UserItem)
}

/** A saved user, signed in again by [exchangeToken]. */
data class UserItem(val userId: Int, val name: String, val avatar: String?, val exchangeToken: String, var isSelected: Boolean)

/**
 * The "continue as" screen: the users saved in the users store, the one selected
 * ([selectedUserId], else the first) signed in by exchange token; a user can be removed, or another
 * account or a sign-up chosen.
 */
class ExchangeLoginPresenter(var selectedUserId: Int?) : TermsPresenter {
    private val appContext = AuthLibBridge.appContext
    private val usersStore = AuthLibBridge.usersStore
    private var view: ExchangeLoginView? = null
    private var authDisposable: Disposable? = null

    /**
     * Loaded only when the presenter is created. A missing first name becomes "", and an info
     * without an exchange token makes the !! throw.
     */
    var hostedUsers: List<UserItem> = VkExchangeUsersProvider(appContext, usersStore).getSilentAuthInfos(0)
        .map { UserItem(it.userId, it.firstName.orEmpty(), it.photo200, it.exchangeToken!!, false) }
        private set

    /**
     * Falls back to the first user when selectedUserId is null or no longer in the list. It is
     * null only when the list is empty.
     */
    private val selectedUser get() = hostedUsers.firstOrNull { it.userId == selectedUserId } ?: hostedUsers.firstOrNull()

    fun attachView(view: ExchangeLoginView) {
        this.view = view
        showUsers()
    }

    fun detachView() {
        authDisposable?.dispose()
        view = null
    }

    private fun showUsers() {
        val selected = selectedUser
        hostedUsers.forEach { it.isSelected = it == selected }
        // The fallback choice is written back, so later calls resolve to the same user.
        selectedUserId = selected?.userId
        // indexOf gives -1 when there is no selection, which is clamped to 0, so an empty list is
        // shown with index 0.
        view?.showUsers(hostedUsers, hostedUsers.indexOf(selected).coerceAtLeast(0))
        // Continue stays locked while no user can be chosen.
        view?.setLoginButtonLocked(selected == null)
    }

    fun onUserSelected(userId: Int) {
        hostedUsers.forEach { user ->
            val selected = user.userId == userId
            // Only items whose flag changes are redrawn through updateUser.
            if (user.isSelected != selected) {
                user.isSelected = selected
                view?.updateUser(user)
            }
        }
        // Stored even when no item has this id; selectedUser then falls back to the first user.
        selectedUserId = userId
    }

    fun removeUser(userId: Int) {
        // The user is removed from the store before the list. Removing the last user opens the
        // landing screen instead of redrawing.
        usersStore.delete(appContext, userId)
        hostedUsers = hostedUsers.filter { it.userId != userId }
        if (hostedUsers.isEmpty()) AuthLib.getAuthConfig().router.openLanding() else showUsers()
    }

    fun onContinueClick() {
        // Does nothing when there are no users.
        val user = selectedUser ?: return
        // The UI stays locked after a success and is unlocked only on error.
        view?.setUiLocked(true)
        val authObservable = superappApi.auth
            .authByExchangeToken(AuthLibBridge.signUpModel.exchangeOAuthBaseUrl, user.userId.toLong(), user.exchangeToken)
            .toObservable()
        // The subscription is kept so that detachView can dispose it.
        authDisposable = AuthHelper.afterAuth(appContext, authObservable).subscribe({ result ->
            AuthLib.forEachCallback { it.onAuth(result) }
        }, { error ->
            view?.setUiLocked(false)
            // The application context is used, so the error can be shown after the view is
            // detached.
            Toast.makeText(appContext, VkAuthErrorsUtils.getDetailedError(appContext, error).message, Toast.LENGTH_LONG).show()
        })
    }

    fun onUseAnotherAccountCLick() = AuthLib.getAuthConfig().router.openEnterLoginPassword(false)

    fun onSignUpClick() = AuthLib.getAuthConfig().strategy.startRegistration()

    /**
     * The link opens in a browser screen only when the current router is a DefaultAuthRouter;
     * otherwise the click does nothing.
     */
    override fun onTermsLinkClick(link: String) {
        (AuthLib.getAuthConfig().router as? DefaultAuthRouter)
            ?.open(DefaultAuthRouter.OpenInfo(VkBrowserFragment(), "TERMS", VkBrowserFragment.createArgs(link)))
    }
}
