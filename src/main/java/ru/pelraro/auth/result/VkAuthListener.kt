package ru.pelraro.auth.result

import androidx.fragment.app.Fragment

/**
 * The host of the VK ID flows: shows their screens and gets their results.
 */
interface VkAuthListener {
    fun openFragment(fragment: Fragment)
    fun onError(error: String)
    fun onAuthResult(authResult: AuthResult)
}
