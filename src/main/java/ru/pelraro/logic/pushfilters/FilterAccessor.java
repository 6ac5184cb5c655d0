/*
 * Declares an empty class; it has no state and no behaviour.
 */
package ru.pelraro.logic.pushfilters;

public class FilterAccessor {
}
