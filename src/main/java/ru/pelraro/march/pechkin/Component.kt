package ru.pelraro.march.pechkin

/**
 * Marker of what a DependencyGraph provides; the object a provider builds must also be a ModuleScope.
 */
interface Component
