/*
 * Empty class whose only member is an empty nested Progress class.
 */
package ru.pelraro.data.cmd.server;

public class ChangeAvatarCommand {
    public static class Progress {
    }
}
