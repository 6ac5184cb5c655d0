/*
 * Turns a tag into a string; abort says whether to stop.
 */
package ru.pelraro.analytics;

public interface LogEvaluator<T> {
    public String evaluate(String tag);

    public boolean abort();
}
