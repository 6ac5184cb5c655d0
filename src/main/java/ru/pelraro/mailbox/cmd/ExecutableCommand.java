/*
 * An empty generic class over two type parameters, with no members declared.
 */
package ru.pelraro.mailbox.cmd;

public class ExecutableCommand<T, U> {
}
