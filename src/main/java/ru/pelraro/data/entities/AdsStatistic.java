/*
 * Empty class whose only member is an empty nested ActionType class.
 */
package ru.pelraro.data.entities;

public class AdsStatistic {
    public static class ActionType {
    }
}
