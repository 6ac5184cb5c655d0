package ru.pelraro.data.cmd.database;

import ru.pelraro.data.entities.AdLocation;

/**
 * An ad request for banners at a location, for a message's participants.
 */
public class BannersAdvertisingContentInfo {

    private final AdLocation location;
    private String participants;

    public BannersAdvertisingContentInfo(AdLocation location) {
        this.location = location;
    }

    public BannersAdvertisingContentInfo withParticipants(String participants) {
        this.participants = participants;
        return this;
    }

    public AdLocation getLocation() {
        return location;
    }
}
