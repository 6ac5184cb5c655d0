package ru.pelraro.logic.navigation;

import android.content.Intent;
import android.net.Uri;

import java.util.concurrent.Executor;

/**
 * Resolves a link to the screen that shows it.
 */
public class DeepLinkNavigator implements Navigator {

    public Resolution resolveDeepLink(String url) {
        return new Resolution(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static class Resolution {
        private final Intent intent;

        Resolution(Intent intent) {
            this.intent = intent;
        }

        /** Hands the result to the observer on the scheduler's thread. */
        public void observe(Executor scheduler, NavigationObserver observer) {
            scheduler.execute(() -> observer.onNavigate(intent));
        }
    }
}
