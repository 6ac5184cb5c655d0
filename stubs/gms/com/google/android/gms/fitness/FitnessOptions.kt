/*
 * Stands in for Google Play services Fitness (com.google.android.gms.fitness), which the registry
 * doesn't serve: the options name the data a Google Fit sign-in asks to read or write.
 */
package com.google.android.gms.fitness

class FitnessOptions private constructor(val scopes: Set<String>) {
    class Builder {
        private val scopes = LinkedHashSet<String>()

        fun addDataType(dataType: DataType, access: Int) = apply { scopes += "${dataType.name}:$access" }

        fun build() = FitnessOptions(scopes)
    }

    companion object {
        const val ACCESS_READ = 0
        const val ACCESS_WRITE = 1

        @JvmStatic
        fun builder() = Builder()
    }
}

class DataType private constructor(val name: String) {
    companion object {
        @JvmField
        val TYPE_STEP_COUNT_DELTA = DataType("com.google.step_count.delta")
    }
}
