package ru.pelraro.util.log;

/**
 * Writes to the Android log under the tag of the class's LogConfig, or its simple name.
 */
public final class Log {
    private final String tag;

    private Log(String tag) {
        this.tag = tag;
    }

    public static Log getLog(Class<?> cls) {
        LogConfig config = cls.getAnnotation(LogConfig.class);
        return new Log(config != null ? config.logTag() : cls.getSimpleName());
    }

    public void d(String message) {
        android.util.Log.d(tag, message);
    }

    public void e(String message) {
        android.util.Log.e(tag, message);
    }

    public void e(String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
