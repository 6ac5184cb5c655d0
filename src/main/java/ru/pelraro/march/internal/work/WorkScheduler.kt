/*
 * A contract for enqueuing a work request and cancelling work by its string id.
 */
package ru.pelraro.march.internal.work

interface WorkScheduler {
    fun enqueue(workRequest: WorkRequest)

    fun cancel(workId: String)
}
