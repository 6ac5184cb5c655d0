package ru.pelraro.mailbox.cmd;

/**
 * One unit of work with its parameters P and its result R. {@link #execute()} runs it (on the
 * caller's thread) and keeps the result.
 */
public abstract class Command<P, R> {
    private final P params;
    private R result;

    protected Command(P params) {
        this.params = params;
    }

    public P getParams() {
        return params;
    }

    public R execute() {
        result = onExecute();
        return result;
    }

    /** The result of the last execute, or null before it. */
    public R getResult() {
        return result;
    }

    protected abstract R onExecute();
}
