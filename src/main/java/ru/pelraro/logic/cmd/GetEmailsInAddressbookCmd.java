/*
 * Declares a class with no members except an empty nested static class, ProgressData.
 */
package ru.pelraro.logic.cmd;

public class GetEmailsInAddressbookCmd {
    public static class ProgressData {
    }
}
