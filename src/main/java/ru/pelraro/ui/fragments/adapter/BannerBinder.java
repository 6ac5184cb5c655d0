/*
 * Groups a binder's parameters, its scroll callback type and a factory for read-email binders.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import ru.pelraro.ui.fragments.mailbox.FooterPlatesController;
import ru.pelraro.data.entities.AdvertisingBanner;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import ru.pelraro.data.entities.AdvertisingParameters;

public class BannerBinder {
    public static class Params {
        public static BannerBinder.Params forAdView(PublisherAdView publisherAdView) {
            throw new UnsupportedOperationException();
        }

        public Params withPlates(FooterPlatesController<?> footerPlatesController) {
            throw new UnsupportedOperationException();
        }
    }

    public ScrollCallback getScrollListener() {
        throw new UnsupportedOperationException();
    }

    public AdvertisingBanner getBanner() {
        throw new UnsupportedOperationException();
    }

    public void release() {
    }

    /**
     * Adds nothing to MailContentRenderer.ScrollCallback, so an implementation only supplies
     * onScroll.
     */
    public interface ScrollCallback extends MailContentRenderer.ScrollCallback {
    }

    public void setParameters(AdvertisingParameters advertisingParameters) {
    }

    public void bind(Params params) {
    }

    public static class Factory {
        /**
         * Each call returns a new, separate binder; the context and banner are not handed to it or
         * kept.
         */
        public BannerBinder createReadEmailBannerBinder(Context context, AdvertisingBanner banner) {
            return new BannerBinder();
        }
    }
}
