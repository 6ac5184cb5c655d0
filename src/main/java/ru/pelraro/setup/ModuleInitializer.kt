package ru.pelraro.setup

import android.app.Application
import ru.pelraro.march.pechkin.Component

/**
 * A component that does its work in onBeforeCreate, when its provider first builds it.
 */
interface ModuleInitializer : Component {
    fun onBeforeCreate(app: Application)
}
