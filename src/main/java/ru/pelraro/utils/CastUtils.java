package ru.pelraro.utils;

/**
 * Checked casts with a readable failure.
 */
public final class CastUtils {

    private CastUtils() {
    }

    /**
     * Returns the object as the given type; throws ClassCastException naming both types if it is
     * not one.
     */
    public static <T> T cast(Object object, Class<T> type) {
        if (!type.isInstance(object)) {
            throw new ClassCastException(object + " is not a " + type.getName());
        }
        return type.cast(object);
    }
}
