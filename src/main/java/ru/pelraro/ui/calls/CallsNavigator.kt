/*
 * Declares an empty class with no members or constructor parameters.
 */
package ru.pelraro.ui.calls

class CallsNavigator
