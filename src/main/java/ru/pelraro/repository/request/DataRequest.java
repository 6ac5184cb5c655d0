/*
 * A generic class with no members of its own.
 */
package ru.pelraro.repository.request;

public class DataRequest<T> {
}
