package ru.pelraro.mailbox.cmd;

/**
 * How a command ended, with its data: {@link OK} carries the result, {@link ERROR} the server's or
 * the connection's error.
 */
public class CommandStatus<T> {
    private final T data;

    public CommandStatus(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public static class OK<T> extends CommandStatus<T> {
        public OK(T data) {
            super(data);
        }
    }

    /** The data is the error's message; the code is the server's (or {@link #NO_CODE}). */
    public static class ERROR extends CommandStatus<String> {
        public static final int NO_CODE = -1;
        private final int code;

        public ERROR(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
