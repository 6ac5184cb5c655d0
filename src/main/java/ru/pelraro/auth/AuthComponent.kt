/*
 * A marker extending Component that adds no members of its own.
 */
package ru.pelraro.auth

import ru.pelraro.march.pechkin.Component

interface AuthComponent : Component
