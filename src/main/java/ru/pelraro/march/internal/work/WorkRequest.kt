/*
 * Holds a scheduling description that WorkManagerScheduler reads: the worker class, unique name,
 * timing, constraints, input data, existing-work rule and backoff settings. The properties can be
 * read anywhere but set only inside the class, so values are filled in through the nested Builder,
 * which hands its single instance out from build. A request becomes periodic only through
 * setPeriod; until then the scheduler ignores the period and flex values.
 */
package ru.pelraro.march.internal.work

import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.Worker
import java.util.concurrent.TimeUnit

/**
 * The private constructor means instances come only from Builder.
 */
class WorkRequest private constructor() {
    var initialDelay: Long = 0L
        private set
    var initialDelayUnit: TimeUnit = TimeUnit.MINUTES
        private set
    var constraints = emptyList<Constraints>()
        private set
    var inputData: Data = Data.EMPTY
        private set
    var isPeriodic: Boolean = false
        private set
    var period: Long = 15L // mins
        private set
    var periodUnit: TimeUnit = TimeUnit.MINUTES
        private set
    var flexInterval: Long = 5L // mins
        private set
    var flexIntervalUnit: TimeUnit = TimeUnit.MINUTES
        private set
    var uniqueName = ""
        private set
    var existingWorkRule: WorkRequest.ExistingWorkRule = WorkRequest.ExistingWorkRule.REPLACE
        private set
    var workerClass: Class<out Worker> = Worker::class.java
        private set
    /**
     * The scheduler applies backoffPolicy, backoffDelay and backoffDelayUnit only when this is
     * true.
     */
    var isBackoffSet = false
        private set
    var backoffPolicy = BackoffPolicy.EXPONENTIAL
        private set
    var backoffDelay = 15L
        private set
    var backoffDelayUnit = TimeUnit.MINUTES
        private set

    class Builder<W : Worker> constructor(
        workerClass: Class<W>,
        uniqueId: String
    ) {
        /**
         * Each builder owns one request, and build returns that same instance, so setters called
         * after build still change the returned object.
         */
        private val workRequest = WorkRequest()

        init {
            workRequest.workerClass = workerClass
            workRequest.uniqueName = uniqueId
        }

        fun build(): WorkRequest {
            return workRequest
        }

        /**
         * Replaces rather than appends. A second call drops the earlier list, and calling with no
         * arguments clears every constraint.
         */
        fun setConstraints(vararg constraints: WorkRequest.Constraints): WorkRequest.Builder<W> {
            this.workRequest.constraints = constraints.toList()
            return this
        }

        fun setInputData(inputData: Data): WorkRequest.Builder<W> {
            this.workRequest.inputData = inputData
            return this
        }

        fun setExistingWorkRule(rule: WorkRequest.ExistingWorkRule): WorkRequest.Builder<W> {
            this.workRequest.existingWorkRule = rule
            return this
        }

        fun setFlexInterval(duration: Long, unit: TimeUnit): WorkRequest.Builder<W> {
            this.workRequest.flexInterval = duration
            this.workRequest.flexIntervalUnit = unit
            return this
        }

        fun setInitialDelay(duration: Long, unit: TimeUnit): WorkRequest.Builder<W> {
            this.workRequest.initialDelay = duration
            this.workRequest.initialDelayUnit = unit
            return this
        }

        /**
         * Setting a period is the only step that moves the request onto the scheduler's periodic
         * path.
         */
        fun setPeriod(duration: Long, unit: TimeUnit): WorkRequest.Builder<W> {
            this.workRequest.isPeriodic = true
            this.workRequest.period = duration
            this.workRequest.periodUnit = unit
            return this
        }
    }

    enum class ExistingWorkRule {
        KEEP, REPLACE
    }

    enum class Constraints {
        NETWORK, NOT_LOW_BATTERY, CHARGING, IDLE, NOT_LOW_STORAGE
    }

    companion object
}
