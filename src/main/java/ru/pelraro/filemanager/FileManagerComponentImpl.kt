/*
 * A ModuleScope implementing FileManagerComponent that keeps its constructor's analytics Binding
 * as a read-only property.
 */
package ru.pelraro.filemanager

import ru.pelraro.analytics.FileManagerAnalyticsImpl
import ru.pelraro.march.pechkin.Binding
import ru.pelraro.march.pechkin.ModuleScope

class FileManagerComponentImpl(val analytics: Binding<FileManagerAnalyticsImpl>) : ModuleScope(), FileManagerComponent
