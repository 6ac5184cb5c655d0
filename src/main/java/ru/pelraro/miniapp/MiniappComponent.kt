/*
 * A Component marker interface for the miniapp module; it adds no members.
 */
package ru.pelraro.miniapp

import ru.pelraro.march.pechkin.Component

interface MiniappComponent : Component
