/*
 * An empty generic class with two type parameters and no members.
 */
package ru.pelraro.mailbox.cmd;

public class CommandResult<T, U> {
}
