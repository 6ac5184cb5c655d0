/*
 * Declares a class with no constructor parameters, properties or methods.
 */
package ru.pelraro.util.push

class CallerIdentNotificationManagerImpl
