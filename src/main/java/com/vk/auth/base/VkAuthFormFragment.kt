package com.vk.auth.base

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.vk.auth.common.R
import com.vk.auth.main.AuthLib
import com.vk.core.extensions.addTo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * A screen of the auth flow: a title, the text fields [fieldHints] names, an error line and a
 * continue button that hands the fields' text to [onContinue]. In the activity's container it is a
 * screen; shown on its own, a dialog.
 */
abstract class VkAuthFormFragment : AppCompatDialogFragment() {
    protected abstract val fieldHints: List<Int>
    protected lateinit var titleView: TextView
    protected lateinit var fields: List<EditText>
    protected lateinit var continueButton: Button
    private lateinit var errorView: TextView

    protected val disposables = CompositeDisposable()
    internal val authDelegate by lazy { VkAuthActionsRunner(requireActivity(), disposables, ::showError, ::showProgress) }
    protected val router get() = AuthLib.getAuthConfig().router
    protected val strategy get() = AuthLib.getAuthConfig().strategy

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            titleView = TextView(context).also(::addView)
            fields = fieldHints.map { hint -> EditText(context).apply { setHint(hint) }.also(::addView) }
            errorView = TextView(context).also(::addView)
            continueButton = Button(context).apply {
                setText(R.string.vk_auth_continue)
                setOnClickListener {
                    errorView.text = null
                    onContinue(fields.map { it.text.toString().trim() })
                }
            }.also(::addView)
        }

    protected abstract fun onContinue(values: List<String>)

    /** Another button under the continue button. */
    protected fun addButton(text: Int, onClick: () -> Unit): Button = Button(requireContext()).apply {
        setText(text)
        setOnClickListener { onClick() }
        (view as LinearLayout).addView(this)
    }

    protected fun EditText.asPassword() {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    open fun showError(message: String) {
        errorView.text = message
    }

    fun showProgress(progress: Boolean) {
        continueButton.isEnabled = !progress
    }

    /** Runs a request of this screen: progress while it runs, its refusal through [authDelegate]. */
    protected fun <T : Any> Observable<T>.runOnScreen(onNext: (T) -> Unit) {
        doOnSubscribe { showProgress(true) }
            .doFinally { showProgress(false) }
            .subscribe(onNext, authDelegate::onError)
            .addTo(disposables)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
