/*
 * A Component marker interface for the pin module; it declares no members.
 */
package ru.pelraro.pin.di

import ru.pelraro.march.pechkin.Component

interface PinComponent : Component
