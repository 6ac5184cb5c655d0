/*
 * An empty class; it declares no fields, constructors or methods.
 */
package ru.pelraro.mailbox.cmd;

public class CommandExecutor {
}
