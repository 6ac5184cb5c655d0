/*
 * Declares an empty class; it has no state and no behaviour.
 */
package ru.pelraro.pin;

public class PinRepository {
}
