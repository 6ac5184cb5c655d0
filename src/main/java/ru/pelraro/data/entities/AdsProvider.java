package ru.pelraro.data.entities;

import ru.pelraro.ui.fragments.adapter.BannerBinder;
public class AdsProvider {
    public enum Type {
        GOOGLE_DFP;

        public BannerBinder.Factory getBinderFactory() {
            throw new UnsupportedOperationException();
        }
    }

    public Type getType() {
        throw new UnsupportedOperationException();
    }
}
