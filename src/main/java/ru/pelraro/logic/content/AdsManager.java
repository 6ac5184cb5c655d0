package ru.pelraro.logic.content;

import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo;
import ru.pelraro.data.entities.AdLocation;
import ru.pelraro.data.entities.BannersContent;

/**
 * Requests the ads a screen shows. The read screen shows the banners its messages come with;
 * no other ad request reaches an ad service from this build: those report that there are no ads.
 */
public class AdsManager {

    public interface Callback {
        void onSuccess(AdvertisingContent<?> content);

        void onError();
    }

    public enum Screen {
        READ_EMAIL
    }

    public Request request(BannersAdvertisingContentInfo info) {
        return new Request();
    }

    public boolean isBannersAllowed(Screen screen, BannersContent content) {
        return !content.getBanners().isEmpty();
    }

    public Loader getLoader(AdLocation.Type type) {
        return new Loader();
    }

    public void requestScreen(Screen screen) {
    }

    /**
     * One ad request; its callback hears the answer.
     */
    public static class Request {
        private Callback callback;

        public Request callback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Request withoutPinAccessCheck() {
            return this;
        }

        public Request withoutDataManagerCheck() {
            return this;
        }

        public Request withoutAuthorizedAccessCheck() {
            return this;
        }

        public Request withoutAllFoldersAccessCheck() {
            return this;
        }

        public void load() {
            if (callback != null) {
                callback.onError();
            }
        }
    }

    /**
     * Preloads the ads of a location.
     */
    public static class Loader {
        public void load() {
        }
    }
}
