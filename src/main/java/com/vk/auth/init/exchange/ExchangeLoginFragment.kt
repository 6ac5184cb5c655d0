/*
 * Shows a horizontal list of saved accounts. The user can pick one to continue as, remove one
 * after a confirmation dialog, switch to another account or sign up. The adapter is built in
 * onCreate, views are wired in onViewCreated, and the presenter is attached last; the presenter
 * then pushes users, updates and lock states back through the view methods. A settings/done button
 * pair toggles the adapter's configuring mode under a fade transition. The selected user id is
 * saved in the bundle and handed to a new presenter when the fragment is recreated.
 */
package com.vk.auth.init.exchange

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.vk.api.sdk.utils.VKUtils
import com.vk.auth.base.LandingFragment
import com.vk.auth.common.R
import com.vk.auth.terms.TermsControllerNew
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setInvisible
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.stat.scheme.SchemeStat

open class ExchangeLoginFragment : LandingFragment<ExchangeLoginPresenter>(), ExchangeLoginView {

    private lateinit var adapter: UsersAdapter
    private lateinit var recycler: RecyclerView
    private lateinit var settingsButton: View
    private lateinit var settingsDoneButton: View
    private lateinit var disabledSettingsButtons: Group
    private lateinit var useAnotherAccountButton: View
    private var registerButton: View? = null
    private lateinit var legalNotesView: TextView
    private lateinit var termsController: TermsControllerNew

    private lateinit var userItemDecoration: RecyclerView.ItemDecoration

    override fun getEventScreen() = SchemeStat.EventScreen.START_PROCEED_AS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first lambda handles selection by telling the presenter and retitling the continue
        // button. The second handles removal, which only happens after the confirmation dialog's
        // positive button.
        adapter = UsersAdapter({ users, position ->
            presenter.onUserSelected(users[position].userId)
            updateContinueButtonText(users, position)
        }, { users, position ->
            val user = users[position]
            VkBaseAlertDialog.Builder(requireContext())
                .setTitle(R.string.vk_auth_remove_user_title)
                .setMessage(R.string.vk_auth_remove_user_message)
                .setPositiveButton(R.string.vk_auth_remove_accept, RemoveUserClickListener(this, user))
                .setNegativeButton(R.string.vk_auth_remove_cancel, null)
                .show()
        })
    }

    /**
     * This listener holds the fragment and the user to remove. If the removed user was the
     * selected one, the selection moves to the first remaining hosted user.
     */
    private class RemoveUserClickListener(
        var fragmentRef: ExchangeLoginFragment?,
        var user: UserItem
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            fragmentRef?.presenter?.removeUser(user.userId)
            // Nothing more happens when the fragment reference or presenter is null or no hosted
            // users remain, so there is nothing to select.
            val hostedUsers = fragmentRef?.presenter?.hostedUsers ?: return
            if (hostedUsers.isEmpty()) return

            // Only removing the selected account moves the selection, always to index 0, with the
            // button text updated to match.
            if (user.isSelected) {
                fragmentRef?.presenter?.onUserSelected(hostedUsers.first().userId)
                fragmentRef?.updateContinueButtonText(hostedUsers, 0)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.vk_auth_exchange_login_fragment, container, false)
    }

    /**
     * Teardown mirrors onViewCreated: terms controller, then item decoration, then presenter
     * detach, all before the base class destroys the view.
     */
    override fun onDestroyView() {
        termsController.onDestroyView()
        recycler.removeItemDecoration(userItemDecoration)
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The id is written only when a selection exists, so the key's presence alone marks a
        // saved selection when the presenter is recreated.
        presenter.selectedUserId?.let {
            outState.putInt(SELECTED_USER_ID, it.toInt())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler = view.findViewById(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        recycler.adapter = adapter
        // A zero change duration makes updateUser changes redraw at once instead of cross-fading.
        recycler.itemAnimator?.changeDuration = 0L

        userItemDecoration = UserItemDecoration(view)
        recycler.addItemDecoration(userItemDecoration)

        continueButton?.setOnClickListenerWithLock {
            presenter.onContinueClick()
        }
        useAnotherAccountButton = view.findViewById(R.id.use_another_account)
        useAnotherAccountButton.setOnClickListenerWithLock {
            presenter.onUseAnotherAccountCLick()
        }
        registerButton = view.findViewById<View>(R.id.register)?.apply {
            setOnClickListenerWithLock {
                presenter.onSignUpClick()
            }
        }
        settingsButton = view.findViewById(R.id.settings)
        // Entering configuring mode uses setInvisible on the normal buttons, so they keep their
        // layout space while Done is shown; leaving it hides Done with setGone.
        settingsButton.setOnClickListener {
            beginFadeTransition()
            adapter.setConfiguring(true)

            disabledSettingsButtons.setInvisible()
            settingsDoneButton.setVisible()
        }

        settingsDoneButton = view.findViewById(R.id.settings_done)
        settingsDoneButton.setOnClickListener {
            beginFadeTransition()
            adapter.setConfiguring(false)

            disabledSettingsButtons.setVisible()
            settingsDoneButton.setGone()
        }
        // This is assigned after the click listeners are set, which works because the listeners
        // only read it when clicked.
        disabledSettingsButtons = view.findViewById(R.id.disabled_settings_buttons)

        legalNotesView = view.findViewById(R.id.exchange_login_legal_notes)
        // The terms text is built from the continue button's current label, or an empty string
        // when the layout has no continue button.
        termsController = TermsControllerNew(
            presenter,
            legalNotesView,
            continueButton?.text?.toString() ?: ""
        )

        // Attaching last lets presenter callbacks such as showUsers or setUiLocked find every
        // lateinit view already set.
        presenter.attachView(this)
    }

    /**
     * The fade runs on the root view but excludes the recycler and its children, so list items
     * switching mode are not faded.
     */
    private fun beginFadeTransition() {
        TransitionManager.beginDelayedTransition(
            view as ViewGroup,
            TransitionSet()
                .addTransition(Fade())
                .excludeTarget(recycler, true)
                .excludeChildren(recycler, true)
        )
    }

    override fun setLoginButtonLocked(lock: Boolean) {
        continueButton?.isEnabled = !lock
    }

    override fun setUiLocked(lock: Boolean) {
        adapter.setLocked(lock)
        useAnotherAccountButton.isEnabled = !lock
        registerButton?.isEnabled = !lock
        settingsButton.isEnabled = !lock
    }

    override fun showUsers(users: List<UserItem>, selectedIndex: Int) {
        adapter.setUsers(users, selectedIndex)
        updateContinueButtonText(users, selectedIndex)
    }

    override fun updateUser(user: UserItem) {
        adapter.updateUser(user)
    }

    private fun updateContinueButtonText(users: List<UserItem>, position: Int) {
        // For example, with 3 users and position 1 the text is "continue as" with users[1].name;
        // with one user the generic continue label is used.
        continueButton?.setText(
            if (users.size > 1) getString(
                R.string.vk_auth_account_continue_as, users[position].name
            ) else {
                getString(R.string.vk_auth_account_continue)
            }
        )
    }

    override fun createPresenter(savedInstanceState: Bundle?): ExchangeLoginPresenter {
        return createPresenter(
            savedInstanceState,
            if (savedInstanceState?.containsKey(SELECTED_USER_ID) == true) {
                savedInstanceState.getInt(SELECTED_USER_ID)
            } else {
                null
            }
        )
    }

    /**
     * This open hook lets subclasses build a different presenter from the restored selection.
     */
    protected open fun createPresenter(savedInstanceState: Bundle?, selectedUserId: Int?): ExchangeLoginPresenter {
        return ExchangeLoginPresenter(selectedUserId)
    }

    /**
     * This decoration puts 8dp before the first item and 8dp after the last. Between items it uses
     * 20dp, or 12dp when items spaced at 20dp would be wider than the root view.
     */
    private class UserItemDecoration(private val rootView: View) : RecyclerView.ItemDecoration() {
        private var itemWidth = -1

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val adapterCount = parent.layoutManager?.itemCount ?: 0
            val itemPosition = parent.getChildAdapterPosition(view)
            when (itemPosition) {
                0 -> outRect.left += VKUtils.dp(8)
                else -> {
                    outRect.left += 0.let {
                        val itemCount = parent.adapter?.itemCount ?: 0
                        // The first width seen for a non-first item is cached and reused for every
                        // later measurement.
                        if (itemWidth == -1) {
                            itemWidth = view.width
                        }
                        // For example, 80dp items and 4 of them need 80*4 + 3*20 + 8*2 = 396dp; on
                        // a 360dp root this exceeds the width, so the gap shrinks to 12dp.
                        val needSpace = itemWidth * itemCount + (itemCount - 1) * VKUtils.dp(20) + VKUtils.dp(
                            8
                        ) * 2
                        val availableSpace = rootView.width
                        // A root width of 0, as before layout, counts as fitting, so the wide 20dp
                        // gap is used.
                        if (needSpace > availableSpace && availableSpace != 0) {
                            VKUtils.dp(12)
                        } else {
                            VKUtils.dp(20)
                        }
                    }
                }
            }
            // A single item matches both position 0 and adapterCount - 1, so it gets 8dp on both
            // sides.
            when (itemPosition) {
                adapterCount - 1 -> outRect.right += VKUtils.dp(8)
            }
        }
    }

    companion object {
        private const val SELECTED_USER_ID = "SELECTED_USER_ID"
    }
}
