package com.vk.auth

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.vk.auth.main.AuthRouter

/** Opens the auth screens in the activity's fragment container (or, not added to it, as dialogs). */
abstract class DefaultAuthRouter(
    val activity: FragmentActivity,
    val fragmentManager: FragmentManager,
    private val fragmentContainerId: Int
) : AuthRouter {

    /** A screen to open: [makeAsRoot] clears the screens before it, else Back returns to them. */
    class OpenInfo(var fragment: Fragment, val tag: String, var args: Bundle?, var addToContainer: Boolean = true) {
        var makeAsRoot = false
    }

    fun open(openInfo: OpenInfo) {
        val fragment = openInfo.fragment
        openInfo.args?.let { fragment.arguments = it }
        if (!openInfo.addToContainer) {
            (fragment as DialogFragment).show(fragmentManager, openInfo.tag)
            return
        }
        if (openInfo.makeAsRoot) fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val transaction = fragmentManager.beginTransaction().replace(fragmentContainerId, fragment, openInfo.tag)
        if (!openInfo.makeAsRoot && fragmentManager.findFragmentById(fragmentContainerId) != null) transaction.addToBackStack(openInfo.tag)
        transaction.commit()
    }
}
