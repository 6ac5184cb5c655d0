/*
 * Declares a class with no members of its own.
 */
package ru.pelraro.util.push;

public class UpdatePaymentMetaPushMessage {
}
