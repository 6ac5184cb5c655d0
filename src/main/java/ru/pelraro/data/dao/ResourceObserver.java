package ru.pelraro.data.dao;

/**
 * Observes one kind of the mailbox's data (by its content type); told when it changed.
 */
public abstract class ResourceObserver {

    private final String uri;

    public ResourceObserver(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public abstract void onChanged();
}
