package ru.pelraro.logic.content;

/**
 * Thrown when an access event may not run now (no account, locked folder, screen gone).
 */
public class AccessibilityException extends Exception {

    public AccessibilityException(String message) {
        super(message);
    }
}
