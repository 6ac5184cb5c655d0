/*
 * Marker component for calls that adds no members to Component.
 */
package ru.pelraro.calls.di

import ru.pelraro.march.pechkin.Component

interface CallsComponent : Component
