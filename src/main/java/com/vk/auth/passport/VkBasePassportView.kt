/*
 * Lays out the user's card as a horizontal row: a 48 dp avatar, the name, a progress bar and an
 * error text. It shows only what its presenter tells it through showData, showError and
 * showProgress, and passes taps and attach and detach events back to the presenter, which a
 * subclass supplies.
 */
package com.vk.auth.passport

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.utils.VkAuthViewUtils
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.util.Screen
import com.vk.superapp.bridges.superappImage

/**
 * The signed-in user's card: photo and name, a progress while loading, an error to tap for a
 * retry; a tap on the card opens the account's passport. Its presenter loads the data while the
 * view is attached.
 */
abstract class VkBasePassportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), VkPassportContract.View {
    /**
     * Only the click lambdas in init reach this, and they run later, so a subclass's property is
     * not read while the base class is still being built.
     */
    protected abstract val presenter: VkPassportContract.Presenter

    private val avatar = superappImage.factory.create(context)
    private val nameView = TextView(context)
    private val progress = ProgressBar(context)
    private val errorView = TextView(context)

    init {
        orientation = HORIZONTAL
        // The avatar comes from the superapp image factory and is a square 48 dp on each side.
        addView(avatar.view, Screen.dp(48), Screen.dp(48))
        addView(nameView)
        addView(progress)
        addView(errorView)
        // Progress and error start hidden, so the empty name and avatar show until the presenter
        // reports a state.
        progress.setGone()
        errorView.setGone()
        errorView.setOnClickListener { presenter.onRetryLoadClick() }
        setOnClickListener { presenter.onManageClick() }
    }

    /**
     * Hands the model and the updateData flag straight to the presenter.
     */
    fun setModel(model: VkPassportContract.Model, updateData: Boolean) = presenter.setModel(model, updateData)

    override fun showData(data: VkPassportContract.Data) {
        progress.setGone()
        // Hides both other states, so data replaces a progress bar or an error shown before.
        errorView.setGone()
        nameView.text = data.fullName
        avatar.load(data.avatarUrl, VkAuthViewUtils.createAvatarImageParams(context))
    }

    override fun showError(throwable: Throwable) {
        progress.setGone()
        // The text comes from the detailed error for the throwable; the name and avatar keep what
        // they showed.
        errorView.text = VkAuthErrorsUtils.getDetailedError(context, throwable).message
        errorView.setVisible()
    }

    override fun showProgress() {
        // The name and avatar stay visible under the progress bar.
        errorView.setGone()
        progress.setVisible()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter starts after the view is attached; on detach it is told before super,
        // while the view is still attached.
        presenter.onAttachView()
    }

    override fun onDetachedFromWindow() {
        presenter.onDetachView()
        super.onDetachedFromWindow()
    }
}
