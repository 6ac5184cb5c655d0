/*
 * Empty class with no fields or methods.
 */
package ru.pelraro.data.contact;

public class Contact {
}
