/*
 * Holds report lines, made from one line or by joining two extras with first's lines ahead.
 */
package ru.pelraro.util.reporter

/**
 * Lines added to an error report.
 */
class ReportExtras private constructor(val lines: List<String>) {
    companion object {
        @JvmStatic
        fun of(line: String) = ReportExtras(listOf(line))

        @JvmStatic
        fun combine(first: ReportExtras, second: ReportExtras) = ReportExtras(first.lines + second.lines)
    }
}
