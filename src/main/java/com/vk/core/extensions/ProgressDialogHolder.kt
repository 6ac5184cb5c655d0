/*
 * Wraps one ProgressDialog and routes every dialog touch through uiHandler. The constructor posts
 * the dialog's creation. show posts a check that the dialog's activity is still alive.
 * setDisposable links cancelling the dialog to disposing the given work. dismiss drops queued
 * posts and then posts the teardown. Because creation is only queued, progressDialog stays null
 * until uiHandler runs that post, so a caller reaching it before then finds no dialog.
 */
package com.vk.core.extensions

import android.app.Activity
import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Handles proper [ProgressDialog] creation\destroying\showing
 */
internal class ProgressDialogHolder(
    activity: Activity,
    private val uiHandler: Handler,
    @StringRes strRes: Int,
    cancelable: Boolean,
    cancelByClick: Boolean
) {

    /**
     * Null before the creation post has run and again after dismiss's post has run; every null
     * check below relies on this.
     */
    var progressDialog: ProgressDialog? = null

    init {
        uiHandler.post {
            progressDialog = ProgressDialog(activity).apply {
                setMessage(activity.resources.getString(strRes))
                setCancelable(cancelable)
                setCanceledOnTouchOutside(cancelByClick)
            }
        }
    }

    fun dismiss() {
        // removeCallbacksAndMessages(null) drops every pending post on uiHandler, including a
        // delayed show, a queued listener attachment and a creation post that has not run yet;
        // runCatching and the inner try swallow any failure.
        runCatching {
            // clear pending dialog-showing requests
            uiHandler.removeCallbacksAndMessages(null)
            uiHandler.post {
                try {
                    progressDialog?.dismiss()
                } catch (e: Exception) {
                }
                progressDialog = null
            }
        }
    }

    fun setDisposable(disposable: Disposable) {
        if (Looper.myLooper() == Looper.getMainLooper() && progressDialog != null) {
            // On the main thread, once the dialog exists, the listener is attached at once.
            // Cancelling the dialog then disposes the given work.
            progressDialog?.setOnCancelListener {
                disposable.dispose()
            }
        } else {
            // Off the main thread, or before creation has run, the attachment is queued behind the
            // creation post, so it sees the created dialog.
            uiHandler.post {
                progressDialog?.setOnCancelListener {
                    disposable.dispose()
                }
            }
        }
    }

    fun show(delay: Long) {
        // A delay of 0 or less posts at once; a delay of 500 shows after 500 ms, unless dismiss
        // clears the post first.
        runCatching {
            if (delay > 0L)
                uiHandler.postDelayed({ show() }, delay)
            else
                uiHandler.post { show() }
        }
    }

    private fun show() {
        // Returns quietly when creation has not run yet or dismiss already cleared the dialog.
        val dialog = progressDialog ?: return

        // A null activity also skips showing.
        val activity = dialog.context?.toActivitySafe()

        // make sure activity isn't destroyed or finishing
        if (activity != null && !activity.isFinishing && !activity.isDestroyed)
            progressDialog?.show()
    }

}
