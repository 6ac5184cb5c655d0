/*
 * Declares a single test of whether a given path string is accepted.
 */
package ru.pelraro.routing;

public interface StringFilter {

	boolean accepts(String path);
}
