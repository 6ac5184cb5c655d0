/*
 * Component contract that hands out the caller-identification interactor to whoever needs it.
 */
package ru.pelraro.callerid.di

import ru.pelraro.callerid.CallerIdentificationInteractor
import ru.pelraro.march.pechkin.Component

interface CallerIdentificationComponent : Component {
    fun getInteractor(): CallerIdentificationInteractor
}
