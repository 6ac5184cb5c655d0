/*
 * Declares the passport screen's parts. These are the displayed profile data, whose fields may all
 * be null, and the view, presenter, router and model interfaces that the presenter connects.
 */
package com.vk.auth.passport

import io.reactivex.rxjava3.core.Single

interface VkPassportContract {

    data class Data(
        val phone: String?,
        val fullName: String?,
        val avatarUrl: String?,
        val email: String?
    )

    interface View {
        fun showData(data: Data)
        fun showError(throwable: Throwable)
        fun showProgress()
    }

    interface Presenter {
        fun onAttachView()
        fun onDetachView()
        fun onManageClick()
        fun onRetryLoadClick()
        /**
         * force skips the model's cache; showProgress shows progress when the load subscribes.
         */
        fun reload(force: Boolean, showProgress: Boolean)
        fun setModel(model: Model, updateData: Boolean)
    }

    interface Router {
        fun openPassportVkUi()
    }

    interface Model {
        fun getCachedData(): Data?
        fun loadData(reload: Boolean): Single<Data>
    }
}
