/*
 * Enum whose only constant is MANUAL.
 */
package ru.pelraro.data.cmd.server;

public enum RequestInitiator {
    MANUAL;
}
