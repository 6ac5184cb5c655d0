/*
 * Empty class with no fields or methods.
 */
package ru.pelraro.data.dao;

public class ContentObserver {
}
