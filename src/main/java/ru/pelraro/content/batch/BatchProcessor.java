/*
 * Empty class whose only member is an empty nested Callback class.
 */
package ru.pelraro.content.batch;

public class BatchProcessor {
    public static class Callback {
    }
}
