package com.vk.registration.funnels

import com.vk.stat.Stat
import com.vk.stat.scheme.SchemeStat
import com.vk.stat.scheme.SchemeStat.EventItem.Type.ACTION
import com.vk.stat.scheme.SchemeStat.EventItem.Type.NAVBACK
import com.vk.stat.scheme.SchemeStat.EventItem.Type.NAVGO
import com.vk.stat.scheme.SchemeStat.EventScreen
import com.vk.stat.scheme.SchemeStat.RegistrationFieldItem
import com.vk.stat.scheme.SchemeStat.TypeRegistrationItem

/**
 * Follows the sign-up funnel as a path of screens (the last is the current one) and reports each
 * move and event to the stat tracker.
 */
object RegistrationFunnelsTracker {
    private val screens = ArrayList<EventScreen>()

    private val currentScreen get() = screens.lastOrNull()

    fun isCurrentScreenValid() = currentScreen != null

    fun isPreviousScreenValid() = screens.size > 1

    fun reset() = screens.clear()

    fun event(eventType: TypeRegistrationItem.EventType) {
        track(ACTION, currentScreen, null, TypeRegistrationItem(eventType))
    }

    /**
     * Moves on to a screen, from the given one or the current one; returns the screen left.
     */
    fun onScreenProceed(
        from: EventScreen?,
        to: EventScreen,
        fields: ArrayList<RegistrationFieldItem>? = null
    ): EventScreen? {
        val left = from ?: currentScreen
        track(NAVGO, to, left, TypeRegistrationItem(null, fields))
        screens.add(to)
        return left
    }

    fun onScreenFail(screen: EventScreen?, fields: ArrayList<RegistrationFieldItem>?, eventType: TypeRegistrationItem.EventType) {
        track(ACTION, screen ?: currentScreen, null, TypeRegistrationItem(eventType, fields))
    }

    fun onReturnFromCurrentScreen() {
        val left = currentScreen ?: return
        screens.removeAt(screens.lastIndex)
        track(NAVBACK, currentScreen, left, null)
    }

    /**
     * Goes on from a screen (a dialog such as the captcha) back to the one under it.
     */
    fun onProceedToPreviousScreen(from: EventScreen, fields: ArrayList<RegistrationFieldItem>?) {
        leave(from, null)
        track(NAVGO, currentScreen, from, TypeRegistrationItem(null, fields))
    }

    /**
     * Back from a screen without its action (cancel, error).
     */
    fun onScreenReturn(from: EventScreen, to: EventScreen?) {
        leave(from, to)
        track(NAVBACK, to, from, null)
    }

    /**
     * Back from a dialog once its action is done: the funnel goes on.
     */
    fun onReturnFromDialogWithAction(from: EventScreen, to: EventScreen?) {
        leave(from, to)
        track(NAVGO, to, from, null)
    }

    private fun leave(from: EventScreen, to: EventScreen?) {
        if (currentScreen == from) screens.removeAt(screens.lastIndex)
        if (to != null && currentScreen != to) screens.add(to)
    }

    private fun track(type: SchemeStat.EventItem.Type, screen: EventScreen?, prevScreen: EventScreen?, item: TypeRegistrationItem?) {
        val action = item?.let { SchemeStat.TypeAction.create(it) }
        Stat.track(SchemeStat.EventItem(type, screen, prevScreen, action), false)
    }
}
