package ru.pelraro.util.log;

/**
 * Lowest level a class logs at, set through {@link LogConfig}.
 */
public enum Level {
    V, D, I, W, E
}
