/*
 * Turns the app's own WorkRequest description into WorkManager requests and enqueues them as
 * unique work. enqueue chooses the periodic or one-time path from isPeriodic. Both paths build
 * WorkManager constraints from the enum list and copy the input data, the delay and the optional
 * backoff. They then map KEEP/REPLACE to the matching WorkManager policy before enqueuing under
 * uniqueName. cancel takes that same unique name, so work is cancelled by the name it was enqueued
 * with.
 */
package ru.pelraro.march.internal.work

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

class WorkManagerScheduler(private val workManager: WorkManager): WorkScheduler {
    /**
     * Each enum value switches on one builder requirement. An empty list builds constraints with
     * no requirements, and a repeated value just sets the same flag again.
     */
    private fun toConstraints(constraints: List<WorkRequest.Constraints>): Constraints {
        val builder = Constraints.Builder()
        constraints.forEach {
            when(it) {
                WorkRequest.Constraints.NETWORK -> builder.setRequiredNetworkType(NetworkType.CONNECTED)
                WorkRequest.Constraints.NOT_LOW_BATTERY-> builder.setRequiresBatteryNotLow(true)
                WorkRequest.Constraints.CHARGING -> builder.setRequiresCharging(true)
                WorkRequest.Constraints.IDLE -> builder.setRequiresDeviceIdle(true)
                WorkRequest.Constraints.NOT_LOW_STORAGE -> builder.setRequiresStorageNotLow(true)
            }
        }
        return builder.build()
    }

    private fun enqueueOneTime(workRequest: WorkRequest) {
        val builder = OneTimeWorkRequest.Builder(workRequest.workerClass)
            .setConstraints(toConstraints(workRequest.constraints))
            .setInputData(workRequest.inputData)
        // Only a positive delay is applied. Zero or a negative value leaves the builder's default
        // of no initial delay.
        if (workRequest.initialDelay>0) {
            builder.setInitialDelay(workRequest.initialDelay,workRequest.initialDelayUnit)
        }

        // Backoff is copied only when the request says it was set; otherwise WorkManager's default
        // backoff criteria stay in effect.
        if (workRequest.isBackoffSet) {
            builder.setBackoffCriteria(
                workRequest.backoffPolicy,
                workRequest.backoffDelay,
                workRequest.backoffDelayUnit
            )
        }

        // KEEP leaves already-enqueued work with the same unique name untouched and drops this
        // request. REPLACE cancels the existing work and enqueues this one.
        val ruleExisting = when(workRequest.existingWorkRule) {
            WorkRequest.ExistingWorkRule.KEEP -> ExistingWorkPolicy.KEEP
            WorkRequest.ExistingWorkRule.REPLACE -> ExistingWorkPolicy.REPLACE
        }

        workManager.enqueueUniqueWork(
            workRequest.uniqueName,
            ruleExisting,
            builder.build()
        )
    }

    private fun enqueuePeriodic(workRequest: WorkRequest) {
        // Unlike the one-time path, the initial delay is always passed, zero included. With the
        // defaults (period 15 minutes, flex 5 minutes), each run may happen in the last 5 minutes
        // of every 15-minute window.
        val builder = PeriodicWorkRequest.Builder(
            workRequest.workerClass,
            workRequest.period, workRequest.periodUnit,
            workRequest.flexInterval, workRequest.flexIntervalUnit
        )
            .setInitialDelay(workRequest.initialDelay, workRequest.initialDelayUnit)
            .setConstraints(toConstraints(workRequest.constraints))
            .setInputData(workRequest.inputData)

        if (workRequest.isBackoffSet) {
            builder.setBackoffCriteria(
                workRequest.backoffPolicy,
                workRequest.backoffDelay,
                workRequest.backoffDelayUnit
            )
        }

        val ruleExisting = when(workRequest.existingWorkRule) {
            WorkRequest.ExistingWorkRule.KEEP -> ExistingPeriodicWorkPolicy.KEEP
            WorkRequest.ExistingWorkRule.REPLACE -> ExistingPeriodicWorkPolicy.REPLACE
        }
        workManager.enqueueUniquePeriodicWork(
            workRequest.uniqueName,
            ruleExisting,
            builder.build()
        )
    }

    /**
     * workId is matched against the unique name given at enqueue, not against a WorkManager
     * request UUID.
     */
    override fun cancel(workId: String) {
        workManager.cancelUniqueWork(workId)
    }

    override fun enqueue(workRequest: WorkRequest) {
        when (workRequest.isPeriodic) {
            true -> enqueuePeriodic(workRequest)
            false -> enqueueOneTime(workRequest)
        }
    }
}
