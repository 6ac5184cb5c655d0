/*
 * A ModuleScope implementing CallerIdentificationSetup that holds the interactor passed in.
 */
package ru.pelraro.setup

import ru.pelraro.callerid.CallerIdentificationInteractor
import ru.pelraro.march.pechkin.ModuleScope

internal class CallerIdentificationSetupImpl(
    val interactor: CallerIdentificationInteractor
) : ModuleScope(), CallerIdentificationSetup
