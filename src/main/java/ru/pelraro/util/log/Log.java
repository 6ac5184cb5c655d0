package ru.pelraro.util.log;

/**
 * A class's log: messages at or above the level of its {@link LogConfig} go to android.util.Log
 * under its tag (the class's simple name when it has no LogConfig).
 */
public class Log {

    private final String tag;
    private final Level level;

    private Log(String tag, Level level) {
        this.tag = tag;
        this.level = level;
    }

    public static Log getLog(Class<?> cls) {
        LogConfig config = cls.getAnnotation(LogConfig.class);
        return config == null ? new Log(cls.getSimpleName(), Level.D) : new Log(config.logTag(), config.logLevel());
    }

    public static Log getLog(String tag) {
        return new Log(tag, Level.D);
    }

    public void d(String message) {
        if (level.compareTo(Level.D) <= 0) {
            android.util.Log.d(tag, message);
        }
    }

    public void w(String message) {
        if (level.compareTo(Level.W) <= 0) {
            android.util.Log.w(tag, message);
        }
    }

    public void w(String message, Throwable error) {
        if (level.compareTo(Level.W) <= 0) {
            android.util.Log.w(tag, message, error);
        }
    }

    public void e(String message) {
        android.util.Log.e(tag, message);
    }

    public void e(String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
