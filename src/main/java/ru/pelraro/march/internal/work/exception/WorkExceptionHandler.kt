/*
 * Receives throwables; WorkManagerFactory routes WorkManager initialization failures to it.
 */
package ru.pelraro.march.internal.work.exception

interface WorkExceptionHandler {
    fun handle(throwable: Throwable)
}
