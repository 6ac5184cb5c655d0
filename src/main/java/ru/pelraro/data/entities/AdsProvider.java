package ru.pelraro.data.entities;

import ru.pelraro.ui.fragments.adapter.BannerBinder;

/**
 * An ad network that can fill a banner's place, with the network's slot for it.
 */
public class AdsProvider {
    public enum Type {
        GOOGLE_DFP,
        MY_TARGET;

        public BannerBinder.Factory getBinderFactory() {
            return new BannerBinder.Factory();
        }
    }

    private final Type type;
    private final int slot;

    public AdsProvider(Type type, int slot) {
        this.type = type;
        this.slot = slot;
    }

    public Type getType() {
        return type;
    }

    public int getSlot() {
        return slot;
    }
}
