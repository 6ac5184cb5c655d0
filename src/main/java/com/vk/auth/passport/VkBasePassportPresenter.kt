/*
 * Drives the passport view. On attach it shows cached data or starts a load, and it reloads
 * without progress whenever the account-data bus emits. Every error is shown to the view. An I/O
 * error also starts a network watcher that, two seconds after the network is available again,
 * retries with progress if the error still stands and no load is running. A success clears the
 * error flag and stops that watcher, and detach disposes all three subscriptions.
 */
package com.vk.auth.passport

import com.vk.auth.main.vkChangeAccountDataBus
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.core.extensions.isAlive
import com.vk.core.utils.newtork.NetworkManager
import com.vk.core.utils.newtork.NetworkStatus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

open class VkBasePassportPresenter(
    protected val view: VkPassportContract.View,
    protected val router: VkPassportContract.Router
) : VkPassportContract.Presenter {

    /**
     * Default model; setModel can replace it at any time.
     */
    private var model: VkPassportContract.Model = VkBasePassportModel()

    private var dataDisposable: Disposable? = null
    private var busDisposable: Disposable? = null
    private var networkDisposable: Disposable? = null
    private var hasError = false

    private fun updateData(force: Boolean, showProgress: Boolean) {
        val cachedData = model.getCachedData()
        // A load starts when forced, or when nothing is cached and no load is in flight. An
        // unforced call with data cached shows that data directly and clears the error state, the
        // same way onSuccess does.
        if (force || (cachedData == null && !dataDisposable.isAlive)) {
            dataDisposable?.dispose()
            // Passing force makes the model bypass its cache. An unforced call only reaches here
            // with an empty cache, so it loads anyway.
            dataDisposable = model.loadData(force)
                .run {
                    if (showProgress) doOnSubscribe { view.showProgress() }
                    else this
                }
                .subscribe(::onSuccess, ::onError)
        } else if (cachedData != null) {
            view.showData(cachedData)
            hasError = false
            networkDisposable?.dispose()
            networkDisposable = null
        }
    }

    private fun onError(e: Throwable) {
        view.showError(e)
        hasError = true
        // Only I/O errors start the watcher, and at most one watcher runs at a time.
        if (VkAuthErrorsUtils.isIOError(e) && !networkDisposable.isAlive) {
            networkDisposable = NetworkManager.observeStatus()
                .distinctUntilChanged()
                .filter { it is NetworkStatus.Available }
                .map { it as NetworkStatus.Available }
                .debounce(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (hasError && !dataDisposable.isAlive) { // эвент мог прийти после успешного запроса либо другому вызову reload
                        updateData(true, true)
                    }
                }
        }
    }

    private fun onSuccess(data: VkPassportContract.Data) {
        view.showData(data)
        hasError = false
        networkDisposable?.dispose()
        networkDisposable = null
    }

    override fun onAttachView() {
        updateData(false, true)
        busDisposable =
            vkChangeAccountDataBus.events
                .subscribe {
                    updateData(true, false)
                }

    }

    override fun onDetachView() {
        dataDisposable?.dispose()
        busDisposable?.dispose()
        networkDisposable?.dispose()
    }

    override fun onManageClick() {
        router.openPassportVkUi()
    }

    override fun onRetryLoadClick() {
        updateData(true, true)
    }

    override fun reload(force: Boolean, showProgress: Boolean) {
        updateData(force, showProgress)
    }

    override fun setModel(model: VkPassportContract.Model, updateData: Boolean) {
        this.model = model
        if (updateData) {
            updateData(true, false)
        }
    }
}
