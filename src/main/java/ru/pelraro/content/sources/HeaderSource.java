/*
 * Empty class with no fields or methods.
 */
package ru.pelraro.content.sources;

public class HeaderSource {
}
