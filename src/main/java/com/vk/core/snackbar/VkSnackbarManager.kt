package com.vk.core.snackbar

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * Менеджер последовательного отображения снекбаров
 */
object VkSnackbarManager {
    /**
     * Durations are in milliseconds and go straight to sendMessageDelayed.
     */
    const val SHOW_DURATION = 4000L
    /**
     * A record with this duration gets no timeout message, so it stays until dismissed explicitly.
     */
    const val SHOW_FOREVER = -1L

    /**
     * Коллбэк снекбара
     */
    interface Callback {
        fun show()
        fun dismiss()
    }

    /**
     * Запись в менеджере снекбаров
     */
    private class VkSnackbarRecord(
        callback: Callback,
        val duration: Long
    ) {
        /**
         * Held weakly so a pending or shown record does not keep its callback alive. Once it is
         * collected, the record no longer matches any callback and cannot be shown or dismissed.
         */
        private val callbackRef: WeakReference<Callback> = WeakReference(callback)

        var paused = false

        /**
         * @param callback Коллбек
         * @return Совпадает ли коллбек с коллбеком
         */
        fun matches(callback: Callback): Boolean {
            return callbackRef.get() == callback
        }

        fun getCallbackRef(): WeakReference<Callback> {
            return callbackRef
        }
    }

    private val lock = Any()

    /**
     * Timeout messages use what = 0 with the record as obj. Removing messages by record therefore
     * cancels that record's timeout only.
     */
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback { message ->
        if (message.what == 0) {
            val record = message.obj as VkSnackbarRecord
            handleTimeout(record)
            return@Callback true
        }
        false
    })

    /**
     * Текущий снекбар
     */
    private var currentRecord: VkSnackbarRecord? = null

    /**
     * Следующий снекбар
     */
    private var nextRecord: VkSnackbarRecord? = null

    /**
     * Скрывает текущий или следующий снекбар
     */
    fun dismiss(callback: Callback) {
        // All reads and writes of currentRecord and nextRecord happen under this lock, including
        // the timeout path run on the main looper.
        synchronized(lock) {
            if (matchesCurrent(callback)) {
                dismissRecord(currentRecord)
            } else {
                if (nextRecord?.matches(callback) == true) {
                    dismissRecord(nextRecord)
                }
            }
        }
    }

    /**
     * @return Это описание текущего снекбара
     */
    fun isCurrent(callback: Callback): Boolean {
        synchronized(lock) {
            return matchesCurrent(callback)
        }
    }

    /**
     * @return Это описание текущего или следующего снекбара
     */
    fun isCurrentOnNext(callback: Callback): Boolean {
        synchronized(lock) {
            return matchesCurrent(callback) || nextRecord?.matches(callback) == true
        }
    }

    /**
     * Обработка закрытия снекбара
     */
    fun onDismissed(callback: Callback) {
        synchronized(lock) {
            // Если снекбар закрыл текущий
            if (matchesCurrent(callback)) {
                // Cleared before showNext so the pending record can take its place.
                currentRecord = null
                // Если есть следующий - показываем его
                if (nextRecord != null) {
                    showNext()
                }
            }
        }
    }

    /**
     * Обработка показа текущего снекбара
     */
    fun onShown(callback: Callback) {
        synchronized(lock) {
            if (matchesCurrent(callback)) {
                // The timer starts only once the snackbar reports it is visible, not when show()
                // is called.
                scheduleTimeout(currentRecord)
            }
        }
    }

    /**
     * Ставит таймер скрытия снекбара на паузу
     */
    fun pauseTimeout(callback: Callback) {
        synchronized(lock) {
            if (matchesCurrent(callback) && currentRecord?.paused == false) {
                currentRecord?.paused = true
                // Cancels the pending timeout. The remaining time is not kept.
                handler.removeCallbacksAndMessages(currentRecord)
            }
        }
    }

    /**
     * Снимает таймер скрытия с паузы
     */
    fun restoreTimeoutIfPaused(callback: Callback) {
        synchronized(lock) {
            if (matchesCurrent(callback) && currentRecord?.paused == true) {
                currentRecord?.paused = false
                // Reschedules with the full duration: a 4000 ms record paused after 3000 ms waits
                // another 4000 ms.
                scheduleTimeout(currentRecord)
            }
        }
    }

    /**
     * Показывает новый снекбар
     */
    fun show(callback: Callback, timeout: Long) {
        synchronized(lock) {
            if (matchesCurrent(callback)) {
                // Если обновляется текущий снекбар, просто обновляем таймаут закрытия
                handler.removeCallbacksAndMessages(currentRecord)
                scheduleTimeout(currentRecord)
            } else {
                // Если закрывать нечего - сразу показываем следующий, иначе он покажется после закрытия текущего
                nextRecord = VkSnackbarRecord(callback, timeout)
                // If the current snackbar's callback is alive, it is asked to dismiss, and the
                // next one waits for onDismissed. If there is no current snackbar, or its callback
                // was collected, the next one is shown at once.
                if (!dismissRecord(currentRecord)) {
                    currentRecord = null
                    showNext()
                }
            }
        }
    }

    /**
     * Закрывает снекбар по таймауту, если он всё ещё текущий или следующий
     */
    private fun handleTimeout(record: VkSnackbarRecord) {
        synchronized(lock) {
            // A timeout that fires after its record stopped being current or next is ignored.
            if (currentRecord == record || nextRecord == record) {
                dismissRecord(record)
            }
        }
    }

    /**
     * Показывает следующий снэкбар (в текущий)
     */
    private fun showNext() {
        nextRecord?.let {
            currentRecord = it
            nextRecord = null
            val callback = it.getCallbackRef()?.get()
            if (callback != null) {
                // No timeout is scheduled here; that waits for onShown.
                callback.show()
            } else {
                // Коллбек уже собран сборщиком мусора
                currentRecord = null
            }
        }
    }

    /**
     * Ставит на таймер удаление снекбара
     */
    private fun scheduleTimeout(record: VkSnackbarRecord?) {
        handler.removeCallbacksAndMessages(record)
        // A null record falls back to SHOW_DURATION.
        val duration = record?.duration ?: SHOW_DURATION
        if (duration != SHOW_FOREVER) {
            handler.sendMessageDelayed(Message.obtain(handler, 0, record), duration)
        }
    }

    /**
     * Пытается закрыть снекбар
     */
    private fun dismissRecord(record: VkSnackbarRecord?): Boolean {
        val callback = record?.getCallbackRef()?.get()
        if (callback != null) {
            handler.removeCallbacksAndMessages(record)
            callback.dismiss()
            return true
        }
        return false
    }

    /**
     * Совпадает ли коллбек с текущим
     */
    private fun matchesCurrent(callback: Callback): Boolean {
        return currentRecord?.matches(callback) ?: false
    }
}
