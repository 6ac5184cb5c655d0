package ru.pelraro.logic.content;

/**
 * Access to the data manager before it is set up.
 */
public final class DataManagerAccess {

    private DataManagerAccess() {
    }

    /**
     * The data manager is not ready yet: unlike other refusals, this is not a denial.
     */
    public static class DataManagerNotReadyException extends AccessibilityException {

        public DataManagerNotReadyException() {
            super("data manager is not ready");
        }
    }
}
