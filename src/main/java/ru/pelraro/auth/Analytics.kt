package ru.pelraro.auth

/**
 * Events of the VK ID flows (requests and the bind and choice screens).
 */
interface Analytics {
    fun startedVkAuth()
    fun bindNewAccountSuccess()
    fun bindNewAccountFail()
    fun getMailAuthSuccess()
    fun getMailAuthFail()
    fun openedBindFragment()
    fun clickedLoginOnBindFragment()
    fun clickedSignupOnBindFragment()
    fun openedChoiceFragment()
    fun clickedLoginAccountOnChoiceFragment()
    fun clickedSettingsAccountOnChoiceFragment()
    fun clickedLoginOtherAccountOnChoiceFragment()
    fun clickedSignupOnChoiceFragment()
}
