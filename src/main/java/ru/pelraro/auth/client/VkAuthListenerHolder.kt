/*
 * Holds state shared by the VK ID host and its screens for the life of the process: a listener, an
 * action waiting for one, and the bind and choice callbacks. Each field is volatile, so a value
 * set on one thread is seen on the next read from another; nothing here runs the pending action or
 * pairs it with the listener.
 */
package ru.pelraro.auth.client

import ru.pelraro.auth.result.VkAuthListener
import ru.pelraro.credentialsexchanger.ui.BindFragment
import ru.pelraro.credentialsexchanger.ui.ChoiceFragment

/**
 * The host's listener, the action waiting for one, and the callbacks that the bind and choice
 * screens read when they are created.
 */
object VkAuthListenerHolder {
    @Volatile private var vkAuthListener: VkAuthListener? = null
    @Volatile private var pendingAction: (() -> Unit)? = null
    @Volatile private var bindCallback: BindFragment.BindCallback? = null
    @Volatile private var choiceCallback: ChoiceFragment.ChoiceCallback? = null

    fun setListener(listener: VkAuthListener?) {
        vkAuthListener = listener
    }

    fun getListener(): VkAuthListener? = vkAuthListener

    fun setPendingAction(action: (() -> Unit)?) {
        pendingAction = action
    }

    fun getPendingAction(): (() -> Unit)? = pendingAction

    fun setBindCallback(callback: BindFragment.BindCallback) {
        bindCallback = callback
    }

    fun setChoiceCallback(callback: ChoiceFragment.ChoiceCallback) {
        choiceCallback = callback
    }

    fun bindCallback(): BindFragment.BindCallback? = bindCallback

    fun choiceCallback(): ChoiceFragment.ChoiceCallback? = choiceCallback

    /**
     * Clears only the two screen callbacks; the listener and the pending action stay until they
     * are set again, for example to null.
     */
    fun reset() {
        bindCallback = null
        choiceCallback = null
    }
}
