package ru.pelraro.logic.content;

import ru.pelraro.data.entities.AdLocation;
import androidx.loader.content.Loader;
import ru.pelraro.data.entities.BannersContent;
import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo;

public class AdsManager {
    public interface Callback {
    }

    public enum Screen {
        READ_EMAIL;
    }

    public Object request(BannersAdvertisingContentInfo bannersAdvertisingContentInfo) {
        throw new UnsupportedOperationException();
    }

    public boolean isBannersAllowed(Screen screen, BannersContent bannersContent) {
        throw new UnsupportedOperationException();
    }

    public AdsManager.Loader getLoader(AdLocation.Type type) {
        throw new UnsupportedOperationException();
    }

    public void requestScreen(Screen screen) {
    }

    public static class Loader {
        public void load() {
        }
    }
}
