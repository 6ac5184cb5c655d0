/*
 * Empty generic class with two type parameters and no members.
 */
package ru.pelraro.content.sources;

public class MessagesSource<T, U> {
}
