/*
 * An empty class that declares no fields, constructors or methods.
 */
package ru.pelraro.logic.helpers.settings;

public class ChangeListener {
}
