package com.vk.superapp.bridges

import android.app.Application
import android.content.Context
import android.os.Bundle
import io.reactivex.rxjava3.core.Single

interface SuperappAnalyticsBridge {

    /**
     * Id трекера.
     */
    fun getTrackerId(context: Context): Single<String>

    /**
     * Флаг о том был ли произведен вызов инициализации аналитики.
     */
    fun isInitialized(): Boolean

    /**
     * Отслеживание логина пользователя.
     */
    fun trackLogin(userId: Int)

    /**
     * Отслеживание регистрации пользователя.
     */
    fun trackRegistration(userId: Int)

    /**
     * Инициализация.
     */
    fun initialize(app: Application)

    /**
     *  Обновление параметров. @see [SuperappAnalyticsBridge.Params]
     */
    fun updateParams(newParams: Bundle)

    /**
     * Отслаживание старта мини приложения [appId] для пользователя [userId].
     * @param queryParams параметры запуска.
     */
    fun trackMiniAppOpen(appId: Long, userId: Long, queryParams: String)

    /**
     * Отслаживание закрытия мини приложения [appId] для пользователя [userId].
     */
    fun trackMiniAppClose(appId: Long, userId: Long)

    /**
     * Отслаживание событий, регистрации и авторизации в мини приложении.
     */
    fun trackMiniAppEvent(appId: Long, userId: Long, customUserId: String? = null, eventName: String, eventParams: Map<String, String>? = null)
    fun trackMiniAppRegistration(appId: Long, userId: Long, customUserId: String? = null)
    /**
     * Unlike registration, login requires a non-null customUserId.
     */
    fun trackMiniAppLogin(appId: Long, userId: Long, customUserId: String)

    /**
     * Отслаживание события [name].
     */
    fun trackEvent(name: String)
    fun trackEvent(name: String, params: Map<String, String>)

    /**
     * Отслаживание попапа. По умолчанию ничего не делает.
     */
    fun trackMenuOpen() {
    }

    /**
     * Like the other menu hooks below, this default does nothing, so an implementation overrides
     * only the events it reports. The cause is nullable, so overrides must handle a close with no
     * cause.
     */
    fun trackMenuClose(cause: ActionMenuCloseCause?) {
    }

    fun trackNewMenuOpen(isGame: Boolean, appId: Int) {
    }

    fun trackMenuClick(isGame: Boolean, appId: Int, click: ActionMenuClick) {
    }

    fun trackNewMenuClose(isGame: Boolean, appId: Int, cause: ActionMenuCloseCause?) {
    }

    fun trackNewMenuClick(isGame: Boolean, appId: Int, actionMenuClick: ActionMenuClick) {
    }

    fun trackVkRunPermissions(vkRunPermissionItems: List<VkRunPermissionItem>) {
    }

    /**
     *  Список параметров.
     */
    object Params {
        /**
         * Keys for the Bundle passed to updateParams.
         */
        const val USER_ID = "USER_ID"
        const val USER_NAME = "USER_NAME"
        const val STORE_NAME = "STORE_NAME"

        /**
         * Builds a Bundle holding only USER_ID, for passing to updateParams; USER_NAME and
         * STORE_NAME stay unset. For example, withId(42) gives a Bundle whose USER_ID is 42.
         */
        fun withId(id: Int): Bundle = Bundle().apply {
            putInt(USER_ID, id)
        }
    }

    data class VkRunPermissionItem(
        val permission: VkRunPermission,
        val isGranted: Boolean
    ) {
        enum class VkRunPermission { LOCATION, GOOGLE_FIT, ACTIVITY_RECOGNITION }
    }

    enum class ActionMenuCloseCause {
        SHARE,
        REMOVE_FROM_FAVORITES,
        COPY,
        ADD_TO_HOME_SCREEN,
        ALL_APPS,
        ABOUT_SCREEN,
        REPORT,
        CLEAR_CACHE,
        DELETE
    }

    enum class ActionMenuClick {
        ADD_TO_FAVORITES,
        ENABLE_NOTIFICATIONS,
        DISABLE_NOTIFICATIONS
    }
}
