package ru.pelraro.logic.navigation

/**
 * Opens the app's screens.
 */
interface Navigator
