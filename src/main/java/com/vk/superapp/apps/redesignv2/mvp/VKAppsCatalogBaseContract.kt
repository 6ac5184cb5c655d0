package com.vk.superapp.apps.redesignv2.mvp

import android.content.Context
import android.view.ViewGroup
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** A catalog screen: the fragment hands its lifecycle to the view, the view to its presenter. */
interface VKAppsCatalogBaseContract {

    interface View<P : Presenter> {
        val presenter: P
        val context: Context

        fun onAttach(context: Context) {}

        fun onCreateView(context: Context, container: ViewGroup?): android.view.View

        fun onViewCreated(view: android.view.View, context: Context)

        fun onDestroyView()
    }

    interface Presenter {
        /** The presenter's running requests, dropped when the screen's view or the screen goes. */
        val disposable: CompositeDisposable

        fun onAttach() {}

        fun onDetach() = disposable.clear()

        fun onDestroyView() = disposable.clear()

        fun Disposable.disposeOnDetach() {
            disposable.add(this)
        }
    }
}
