/*
 * Empty class with no members; the interactor and component only hold it.
 */
package ru.pelraro.callerid

class CallerIdentificationRepository
