/*
 * A Component type that adds no members of its own.
 */
package ru.pelraro.setup

import ru.pelraro.march.pechkin.Component

interface CallerIdentificationSetup : Component
