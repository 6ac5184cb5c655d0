/*
 * Empty class with no fields or methods.
 */
package ru.pelraro.content.state;

public class StateProvider {
}
