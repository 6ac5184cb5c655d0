/*
 * Empty class whose only member is an empty nested Progress class.
 */
package ru.pelraro.data.cmd.server;

public class AttachUploadCommand {
    public static class Progress {
    }
}
