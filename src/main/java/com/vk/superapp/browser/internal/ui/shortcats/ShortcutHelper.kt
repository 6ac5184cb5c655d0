/*
 * Builds and checks pinned launcher shortcuts for mini apps. Every id starts with a per-app
 * prefix. The checks read the ids of the currently pinned shortcuts from the system
 * ShortcutManager and match either the prefix, meaning any shortcut of the app, or one full id.
 */
package com.vk.superapp.browser.internal.ui.shortcats

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.vk.superapp.api.dto.app.WebApiApplication

/** Home-screen shortcuts of mini apps; a shortcut's id is "vkapp_{appId}_{shortcutId}". */
internal object ShortcutHelper {

    class ShortcutInfo(val app: WebApiApplication, val icon: Bitmap)

    private fun idPrefix(appId: Long) = "vkapp_${appId}_"

    /**
     * With no ShortcutManager service the list is empty, so both checks answer false.
     */
    private fun pinnedIds(context: Context): List<String> =
        context.getSystemService(android.content.pm.ShortcutManager::class.java)?.pinnedShortcuts.orEmpty().map { it.id }

    fun isShortcutExists(context: Context, appId: Long): Boolean = pinnedIds(context).any { it.startsWith(idPrefix(appId)) }

    fun isShortcutExists(context: Context, appId: Long, shortcutId: String): Boolean =
        idPrefix(appId) + shortcutId in pinnedIds(context)

    fun getWidgetIconSize(activity: Activity): Int = activity.getSystemService(ActivityManager::class.java).launcherLargeIconSize

    fun createShortCutInfo(icon: Bitmap, app: WebApiApplication) = ShortcutInfo(app, icon)

    /** Asks the launcher to pin the shortcut; the system shows its own dialog for it. */
    fun createDialogWidget(activity: Activity, info: ShortcutInfo, shortcutId: String?) {
        // The id joins the prefix and shortcutId; a null shortcutId goes in as the text "null", so
        // app 42 gives "vkapp_42_null". The shortcut opens the app's webViewUrl, or an empty URI
        // when that is null.
        val shortcut = ShortcutInfoCompat.Builder(activity, idPrefix(info.app.id) + shortcutId)
            .setShortLabel(info.app.title)
            .setIcon(IconCompat.createWithBitmap(info.icon))
            .setIntent(Intent(Intent.ACTION_VIEW, Uri.parse(info.app.webViewUrl.orEmpty())))
            .build()
        ShortcutManagerCompat.requestPinShortcut(activity, shortcut, null)
    }
}
