/*
 * A generic interface over T that declares no methods at all.
 */
package ru.pelraro.mailbox.cmd;

public interface CommandCallback<T> {
}
