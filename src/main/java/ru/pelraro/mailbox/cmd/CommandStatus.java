package ru.pelraro.mailbox.cmd;

public class CommandStatus<T> {
}
