/*
 * Each call to buildLog or abort throws UnsupportedOperationException, whatever the argument.
 */
package ru.pelraro.logic.content.impl;

public class ReadLogEvaluator {
    public String buildLog(long markReadDelayInMillis) {
        throw new UnsupportedOperationException();
    }

    public boolean abort() {
        throw new UnsupportedOperationException();
    }
}
