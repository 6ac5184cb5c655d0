package ru.pelraro.data.entities;

import java.util.List;

/**
 * One ad banner: what it shows and where it leads, and the networks that may fill it, tried in
 * turn like the rows of a cursor (moveToNext goes to the first one first).
 */
public class AdvertisingBanner {

    private final String id;
    private final String title;
    private final String url;
    private final List<AdsProvider> providers;
    private int current = -1;

    public AdvertisingBanner(String id, String title, String url, List<AdsProvider> providers) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.providers = providers;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The network tried now, or null before the first and after the last.
     */
    public AdsProvider getCurrentProvider() {
        return current >= 0 && current < providers.size() ? providers.get(current) : null;
    }

    /**
     * Goes on to the next network; false when there is none.
     */
    public boolean moveToNext() {
        if (current < providers.size()) {
            current++;
        }
        return current < providers.size();
    }

    /**
     * Starts again before the first network.
     */
    public void refresh() {
        current = -1;
    }
}
