/*
 * Declares a class with no fields or methods; it has nothing to call back.
 */
package ru.pelraro.logic.content;

public class AccountChangeListener {
}
