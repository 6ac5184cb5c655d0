/*
 * An empty generic class over one type parameter, with no declared members.
 */
package ru.pelraro.mailbox.cmd;

public class ObservableCommand<T> {
}
