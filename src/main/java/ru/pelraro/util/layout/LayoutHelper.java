/*
 * Declares a class with no fields, constructors or methods.
 */
package ru.pelraro.util.layout;

public class LayoutHelper {
}
