package ru.pelraro.data.cmd.database;

import ru.pelraro.data.entities.AdLocation;

/**
 * An ad request for a full-screen ad at a location.
 */
public class InterstitialAdvertisingContentInfo {

    private final AdLocation location;

    public InterstitialAdvertisingContentInfo(AdLocation location) {
        this.location = location;
    }

    public AdLocation getLocation() {
        return location;
    }
}
