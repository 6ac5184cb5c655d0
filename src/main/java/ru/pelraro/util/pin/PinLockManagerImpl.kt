/*
 * Declares a class with no constructor parameters, properties or methods.
 */
package ru.pelraro.util.pin

class PinLockManagerImpl
