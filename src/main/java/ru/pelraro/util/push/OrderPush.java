/*
 * A class with no fields, constructors or methods of its own.
 */
package ru.pelraro.util.push;

public class OrderPush {
}
