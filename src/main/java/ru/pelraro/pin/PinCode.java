/*
 * An empty class with no fields, constructors or methods declared.
 */
package ru.pelraro.pin;

public class PinCode {
}
