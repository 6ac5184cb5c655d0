/*
 * Declares a class with no fields or methods, so instances hold no state.
 */
package ru.pelraro.logic.cmd;

public class CommandsProvider {
}
