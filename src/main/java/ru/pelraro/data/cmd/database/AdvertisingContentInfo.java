/*
 * Empty class with no fields or methods.
 */
package ru.pelraro.data.cmd.database;

public class AdvertisingContentInfo {
}
