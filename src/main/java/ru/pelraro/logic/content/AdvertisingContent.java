/*
 * A generic class over T with no members; AdsManager's Callback receives it as
 * AdvertisingContent<?>.
 */
package ru.pelraro.logic.content;

public class AdvertisingContent<T> {
}
