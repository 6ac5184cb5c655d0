/*
 * An empty class; nothing is declared inside its body.
 */
package ru.pelraro.pin.check;

public class PinCheckCallback {
}
