/*
 * Declares a class with no members except an empty nested static class, AttachScalesData.
 */
package ru.pelraro.logic.cmd;

public class CalcImageAttachSizes {
    public static class AttachScalesData {
    }
}
