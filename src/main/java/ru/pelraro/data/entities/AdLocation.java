/*
 * Wraps one Type value; because the constructor is private, instances come only from withType.
 */
package ru.pelraro.data.entities;

/**
 * Where in the app an ad shows.
 */
public class AdLocation {

    public enum Type {
        MESSAGE, MSG_BODY, MESSAGEBELOW, READ
    }

    private final Type type;

    private AdLocation(Type type) {
        this.type = type;
    }

    /**
     * Makes a new object on every call, so two locations of the same type are different
     * references.
     */
    public static AdLocation withType(Type type) {
        return new AdLocation(type);
    }

    public Type getType() {
        return type;
    }
}
