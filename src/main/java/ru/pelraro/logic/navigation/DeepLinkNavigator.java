package ru.pelraro.logic.navigation;

import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ru.pelraro.routing.BindResult;
import ru.pelraro.routing.Navigator;
import ru.pelraro.util.TrustedUrlChecker;

/**
 * Resolves a link to the screen that shows it, or, for a link of the service's own hosts, to the
 * handler bound to its path.
 */
public class DeepLinkNavigator implements Navigator {
    private final Map<String, Function1<? super BindResult, Unit>> handlers = new HashMap<>();

    @Override
    public void bindEvents(String[] paths, Function1<? super BindResult, Unit> handler) {
        for (String path : paths) {
            handlers.put(path, handler);
        }
    }

    @Override
    public boolean accepts(String path) {
        return handlers.containsKey(path);
    }

    public Resolution resolveDeepLink(String url) {
        Uri uri = Uri.parse(url);
        boolean own = new TrustedUrlChecker(null).findTrustedUrl(url) != null;
        return new Resolution(new Intent(Intent.ACTION_VIEW, uri), own ? handlers.get(uri.getPath()) : null);
    }

    public static class Resolution {
        private final Intent intent;
        private final Function1<? super BindResult, Unit> handler;

        Resolution(Intent intent, Function1<? super BindResult, Unit> handler) {
            this.intent = intent;
            this.handler = handler;
        }

        /** Hands the result, on the scheduler's thread, to the handler bound to the path, else to the observer. */
        public void observe(Executor scheduler, NavigationObserver observer) {
            scheduler.execute(() -> {
                if (handler != null) {
                    handler.invoke(new BindResult(intent.getData()));
                } else {
                    observer.onNavigate(intent);
                }
            });
        }
    }
}
