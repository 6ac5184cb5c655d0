/*
 * Offers to pin the current mini app or game to the device home screen and reports the outcome to
 * the web page through the browser's ADD_TO_HOME_SCREEN events. After a page load (for installed
 * apps) or a game install, it fetches a server suggestion once and caches it. The suggestion
 * decides whether a compact dialog appears at start or on close. Start dialogs wait until the
 * screen is resumed, and close dialogs wait until a Stopwatch, driven by handleOnResume and
 * handleOnPause, has passed the threshold. addToHomeScreen loads the icon off the main thread and
 * issues a pin request under a fresh id, and the next handleOnResume checks whether that shortcut
 * exists and sends success or failure.
 */
package com.vk.superapp.browser.internal.ui.shortcats

import android.app.Activity

import androidx.appcompat.content.res.AppCompatResources

import com.vk.core.ui.view.RecoloredDrawable
import com.vk.core.util.Screen
import com.vk.core.util.ShortcutUtil
import com.vk.palette.VkThemeHelperBase
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.api.dto.app.AddToMainScreenSuggestion
import com.vk.superapp.api.dto.app.AppLifecycleEvent
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappBrowserFeatures
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.browser.VkBrowser
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.utils.VkAppsErrors
import com.vk.superapp.browser.utils.Stopwatch
import com.vk.superapp.core.utils.ThreadUtils
import com.vk.superapp.core.utils.WebLogger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.UUID

import org.json.JSONObject

/**
 * Keeps lifecycle-dependent state, so the host must forward pause, resume, close and destroy to
 * the handleOn methods for dialogs and results to work.
 */
internal class ShortcutController(
    private val view: View,
    private val presenter: VkUiView.Presenter,
    private val browser: VkBrowser
) {

    /**
     * Cached server answer. Once it is set, fetchAddToMainScreenSuggestionIfNeeded never asks
     * again, and handleOnClose and handleOnResume read it.
     */
    private var addToMainScreenSuggestion: AddToMainScreenSuggestion? = null
    /**
     * Non-null only while the suggestion request is in flight, which stops duplicate concurrent
     * requests. doFinally clears it.
     */
    private var addToMainScreenSuggestionDisposable: Disposable? = null
    /**
     * Mirrors the lifecycle and decides whether a start dialog is shown at once or deferred.
     */
    private var resumed = false
    /**
     * Set when a start suggestion arrives while paused. The next handleOnResume consumes it.
     */
    private var hasPendingDialogForAppStart = false

    /**
     * True from the moment a compact dialog is shown until its onDialogEnd runs. While true,
     * further automatic dialogs are skipped.
     */
    private var addToHomeScreenDialogAutomaticallyShowed = false

    /**
     * Id of the last pin request. Non-null means handleOnResume still owes the page a result for
     * it.
     */
    private var shortcutId: String? = null

    /**
     * Accumulates in-app time for the showOnCloseAfter comparison in handleOnClose.
     */
    private val stopwatch = Stopwatch()

    /**
     * Every button runs onEnd after its own action. Decline and dismiss both report USER_DENIED,
     * so the page always gets an answer.
     */
    private fun showConfirmationScreen(activity: Activity, onEnd: () -> Unit = {}) {
        val title = if (presenter.isHtmlGame) {
            activity.getString(
                R.string.vk_apps_add_game_to_home_screen_shortcut_title,
                presenter.optionalApp()?.title
            )
        } else {
            activity.getString(
                R.string.vk_apps_add_app_to_home_screen_shortcut_title,
                presenter.optionalApp()?.title
            )
        }

        val description = if (presenter.isHtmlGame) {
            activity.getString(R.string.vk_apps_add_game_to_home_screen_shortcut_subtitle)
        } else {
            activity.getString(R.string.vk_apps_add_app_to_home_screen_shortcut_subtitle)
        }

        // Falls back to an empty string when the app or an icon of that width is missing.
        val icon = presenter.optionalApp()?.icon?.getImageByWidth(Screen.dp(72))?.url ?: ""
        val homeScreenShortcutData =
            SuperappUiRouterBridge.ClientPermission.HomeScreenShortcut(icon, title, description)

        superappUiRouter.openConfirmationScreen(
            homeScreenShortcutData,
            object : WebAppBottomSheetData.OnClickListener {
                // Only starts the asynchronous pin flow. Success is reported later from
                // handleOnResume, and failure from its error branch.
                override fun onPositive() = addToHomeScreen().also { onEnd() }

                override fun onNegative() = browser.sendFailureEvent(
                    JsApiMethodType.ADD_TO_HOME_SCREEN,
                    VkAppsErrors.Client.USER_DENIED
                ).also { onEnd() }

                override fun onCancel() = browser.sendFailureEvent(
                    JsApiMethodType.ADD_TO_HOME_SCREEN,
                    VkAppsErrors.Client.USER_DENIED
                ).also { onEnd() }
            }
        )
    }

    /**
     * True only with an attached activity, launcher shortcut support, and no existing shortcut for
     * this appId.
     */
    internal fun isAddToHomeScreenAvailable(): Boolean {
        val activity = view.activity ?: return false

        return ShortcutUtil.isShortcutsSupported(activity) &&
                !ShortcutHelper.isShortcutExists(activity, presenter.appId)
    }

    /**
     * An app that is not yet known counts as not installed.
     */
    private fun checkInstalled(): Boolean {
        return presenter.optionalApp()?.installed ?: false
    }

    private fun fetchAddToMainScreenSuggestionIfNeeded() {
        // Skips when a suggestion is cached, a request is pending, or pinning is impossible.
        if (addToMainScreenSuggestion != null || addToMainScreenSuggestionDisposable != null || !isAddToHomeScreenAvailable()) {
            return
        }

        // On error the suggestion stays null and doFinally clears the disposable, so a later
        // trigger retries the request.
        superappApi.app.needShowAddToMainScreen(presenter.appId)
            .doOnSubscribe {
                // Stored both locally and in view.disposables, so the request is disposed together
                // with the view.
                addToMainScreenSuggestionDisposable = it
                view.disposables.add(it)
            }
            .doFinally { addToMainScreenSuggestionDisposable = null }
            .subscribe({ suggestion ->
                addToMainScreenSuggestion = suggestion

                // Availability is checked again because a shortcut may have been created while the
                // request was running.
                if (suggestion.needToShowOnStart && isAddToHomeScreenAvailable()) {

                    // The dialog is shown only on a resumed screen. Otherwise it is deferred to
                    // handleOnResume.
                    if (resumed) {
                        hasPendingDialogForAppStart = false
                        showCompactDialog(AppLifecycleEvent.ON_START)
                    } else {
                        hasPendingDialogForAppStart = true
                    }
                }
            }, WebLogger::e)
    }

    /**
     * Вызов диалога добавления на главный экран
     */
    fun showDialog() = ThreadUtils.runUiThread { showDialogInternal() }

    /**
     * Вызов диалога добавления на главный экран для приложения
     */
    fun showDialogInternal() {
        // Without an activity nothing is shown and no event is sent to the page.
        val activity = view.activity ?: return

        // Проверяем, что есть фича с подтверждением
        if (superappBrowserFeatures?.shortcutGameIconFeature?.isFeatureAvailable == true) {
            // A null features object or flag counts as off and falls through to the bottom sheet.
            showConfirmationScreen(activity)
            return
        }

        val drawable = RecoloredDrawable(
            AppCompatResources.getDrawable(activity, R.drawable.vk_icon_add_circle_outline_56),
            VkThemeHelperBase.resolveColor(activity, R.attr.vk_accent)
        )

        val builder = WebAppBottomSheetData.Builder()
        builder.setIcon(drawable)
        builder.setTitle(
            activity.getString(
                if (presenter.isHtmlGame) R.string.vk_apps_add_to_home_title_game else R.string.vk_apps_add_to_home_title
            )
        )
        builder.setMessage(activity.getString(R.string.vk_apps_add_to_home_subtitle))
        // Unlike the compact dialog, the positive button sends no analytics and touches no dialog
        // flag.
        builder.setPositiveButton(
            activity.getString(R.string.vk_apps_add),
            object : WebAppBottomSheetData.OnButtonClickedListener {
                override fun onClicked() {
                    addToHomeScreen()
                }
            }
        )
        builder.setNegativeButton(
            activity.getString(R.string.vk_apps_cancel_request),
            object : WebAppBottomSheetData.OnButtonClickedListener {
                override fun onClicked() {
                    // Decline and dismiss both map to USER_DENIED.
                    browser.sendFailureEvent(
                        JsApiMethodType.ADD_TO_HOME_SCREEN,
                        VkAppsErrors.Client.USER_DENIED
                    )
                }
            }
        )
        builder.setOnCancelListener(
            object : WebAppBottomSheetData.OnCancelListener {
                override fun onCancel() {
                    browser.sendFailureEvent(
                        JsApiMethodType.ADD_TO_HOME_SCREEN,
                        VkAppsErrors.Client.USER_DENIED
                    )
                }
            }
        )
        val data = builder.build()
        superappUiRouter.showBottomSheet(data)
    }

    fun handleOnGameInstalled() {
        // Called after an install, so the installed check from handleOnPageLoaded is not needed
        // here.
        ThreadUtils.runUiThread { fetchAddToMainScreenSuggestionIfNeeded() }
    }

    fun handleOnPageLoaded() {
        ThreadUtils.runUiThread {
            // Apps not marked installed get no suggestion on page load.
            if (checkInstalled()) {
                fetchAddToMainScreenSuggestionIfNeeded()
            }
        }
    }

    /**
     * Вызов диалога добавления на главный экран
     */
    fun handleOnClose(onReadyToClose: (() -> Unit)? = null) {
        // Copied to a local so the null check holds for the rest of the method.
        val suggestion = addToMainScreenSuggestion
        // With no suggestion or no possible shortcut, closing proceeds immediately.
        if (suggestion == null || !isAddToHomeScreenAvailable()) {
            onReadyToClose?.invoke()
            return
        }

        val timeSpentInApp = stopwatch.getElapsedTime()
        // For example, with showOnCloseAfter 30 and 45 elapsed the dialog appears, and
        // onReadyToClose waits until it ends. With 20 elapsed, closing proceeds at once.
        if (suggestion.needToShowOnClose && suggestion.showOnCloseAfter <= timeSpentInApp) {
            showCompactDialog(AppLifecycleEvent.ON_CLOSE, onReadyToClose)
        } else {
            onReadyToClose?.invoke()
        }
    }

    fun handleOnPause() {
        // Pausing the stopwatch keeps background time out of the on-close threshold.
        resumed = false
        stopwatch.pause()
    }

    fun handleOnResume() {
        resumed = true
        stopwatch.start()
        // The deferred flag is consumed once, and the suggestion and availability are checked
        // again before showing.
        if (hasPendingDialogForAppStart) {
            hasPendingDialogForAppStart = false
            val suggestion = addToMainScreenSuggestion
            if (suggestion != null && suggestion.needToShowOnStart && isAddToHomeScreenAvailable()) {
                showCompactDialog(AppLifecycleEvent.ON_START)
            }
        }
        // A pending pin request is judged on return by whether a shortcut with that id now exists.
        if (shortcutId != null) {
            val activity = view.activity
            val applicationContext = activity?.applicationContext
            // Null when no activity is attached. Both null and false lead to a USER_DENIED
            // failure.
            val isShortcutExists =
                if (activity != null && applicationContext != null) ShortcutHelper.isShortcutExists(
                    applicationContext,
                    presenter.appId,
                    shortcutId!!
                ) else null

            if (isShortcutExists == true) {
                browser.sendSuccessEvent(
                    JsApiMethodType.ADD_TO_HOME_SCREEN,
                    JSONObject().put("result", true)
                )
            } else {
                browser.sendFailureEvent(
                    JsApiMethodType.ADD_TO_HOME_SCREEN,
                    VkAppsErrors.Client.USER_DENIED
                )
            }
        }
        // Cleared unconditionally, so each pin request is reported at most once.
        shortcutId = null
    }

    fun handleOnDestroy() {
        // Final stop of the in-app timer.
        stopwatch.stop()
    }

    /**
     * Вызов диалога с указанием AppLifecycleEvent
     */
    internal fun showCompactDialog(
        appLifecycleEvent: AppLifecycleEvent,
        onEnd: (() -> Unit)? = null
    ) {
        val activity = view.activity

        // With no activity, or a dialog already up, onEnd runs at once so a waiting close is not
        // blocked.
        if (activity == null || addToHomeScreenDialogAutomaticallyShowed) {
            onEnd?.invoke()
            return
        }

        // Every exit path of the dialog goes through this callback, which frees the flag and
        // resumes the caller.
        val onDialogEnd: () -> Unit = {
            addToHomeScreenDialogAutomaticallyShowed = false
            onEnd?.invoke()
        }

        // Проверяем, что есть фича с подтверждением
        if (superappBrowserFeatures?.shortcutGameIconFeature?.isFeatureAvailable == true) {
            showConfirmationScreen(activity, onDialogEnd)
        } else {
            val drawable = RecoloredDrawable(
                AppCompatResources.getDrawable(
                    activity,
                    R.drawable.vk_icon_add_circle_outline_56
                ),
                VkThemeHelperBase.resolveColor(activity, R.attr.vk_accent)
            )

            val builder = WebAppBottomSheetData.Builder()
            builder.setIcon(drawable)

            // ON_START reuses the titles of showDialogInternal. Any other event uses the on-close
            // titles, which take the app title as an argument.
            if (appLifecycleEvent == AppLifecycleEvent.ON_START) {
                builder.setTitle(
                    activity.getString(
                        if (presenter.isHtmlGame) R.string.vk_apps_add_to_home_title_game
                        else R.string.vk_apps_add_to_home_title
                    )
                )
            } else {
                builder.setTitle(
                    activity.getString(
                        if (presenter.isHtmlGame) R.string.vk_apps_add_to_home_title_game_on_close
                        else R.string.vk_apps_add_to_home_title_on_close,
                        presenter.optionalApp()?.title ?: ""
                    )
                )
            }
            builder.setPositiveButton(
                activity.getString(R.string.vk_apps_add),
                object : WebAppBottomSheetData.OnButtonClickedListener {
                    override fun onClicked() {
                        // The automatic dialog's positive button also logs a distinct click type
                        // before ending.
                        addToHomeScreen()
                        presenter.browserAnalytics?.trackClick(SchemeStat.TypeMiniAppItem.Type.AUTO_ADD_TO_HOME_SCREEN_CLICK)
                        onDialogEnd.invoke()
                    }
                }
            )
            builder.setNegativeButton(
                activity.getString(R.string.vk_apps_cancel_request),
                object : WebAppBottomSheetData.OnButtonClickedListener {
                    override fun onClicked() {
                        onDialogEnd.invoke()
                    }
                }
            )
            builder.setOnCancelListener(object : WebAppBottomSheetData.OnCancelListener {
                override fun onCancel() {
                    onDialogEnd.invoke()
                }
            })
            superappUiRouter.showBottomSheet(builder.build())
        }

        // Set after either branch, and the server is told the dialog was shown for this lifecycle
        // event. The subscription is owned by view.disposables.
        addToHomeScreenDialogAutomaticallyShowed = true
        superappApi.app.sendAddToMainScreenDeviceShown(presenter.appId, appLifecycleEvent)
            .subscribe({}, WebLogger::e)
            .let(view.disposables::add)
    }

    /**
     * Silently returns without an activity. Otherwise the result arrives later via handleOnResume
     * or the error branch.
     */
    fun addToHomeScreen() {
        val activity = view.activity ?: return
        val app = presenter.requireApp()

        view.disposables.add(
            Single
                .defer {
                    // defer makes the icon size lookup and bitmap load run at subscription time on
                    // the io scheduler. The URL can be null when no icon of that width exists.
                    val iconSize = ShortcutHelper.getWidgetIconSize(activity)
                    superappImage.loader.loadBitmap(app.icon.getImageByWidth(iconSize)?.url)
                        .map { bitmapIcon -> ShortcutHelper.createShortCutInfo(bitmapIcon, app) }
                }
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A fresh random id per request replaces any earlier one, and handleOnResume
                    // checks exactly this id.
                    shortcutId = UUID.randomUUID().toString()
                    ShortcutHelper.createDialogWidget(activity, it, shortcutId)
                    presenter.browserAnalytics?.trackClick(SchemeStat.TypeMiniAppItem.Type.ADD_TO_HOME_SCREEN)
                }, { error ->
                    WebLogger.e(error)
                    // Any failure while loading the icon or building the shortcut is reported to
                    // the page as USER_DENIED.
                    browser.sendFailureEvent(
                        JsApiMethodType.ADD_TO_HOME_SCREEN,
                        VkAppsErrors.Client.USER_DENIED
                    )
                })
        )
    }

    /**
     * activity is null when the view is detached, and every method checks it. disposables owns all
     * subscriptions started here.
     */
    interface View {
        val activity: Activity?
        val disposables: CompositeDisposable
    }
}
