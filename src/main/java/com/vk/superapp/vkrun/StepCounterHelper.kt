package com.vk.superapp.vkrun

import com.google.android.gms.fitness.DataType
import com.google.android.gms.fitness.FitnessOptions

internal object StepCounterHelper {
    /** VK Run reads the user's steps from Google Fit. */
    fun getFitnessOptions(): FitnessOptions = FitnessOptions.builder()
        .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
        .build()
}
