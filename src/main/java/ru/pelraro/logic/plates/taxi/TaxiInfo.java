/*
 * An empty class with no fields, constructors or methods declared.
 */
package ru.pelraro.logic.plates.taxi;

public class TaxiInfo {
}
