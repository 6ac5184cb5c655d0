/*
 * Declares a class with no fields or methods, so instances hold no state.
 */
package ru.pelraro.logic.content;

public class AdvertisingItem {
}
