/*
 * forClass turns any analytics interface into a working object through a dynamic proxy, with no
 * hand-written implementation. Calls declared on Object are answered in place: equals compares
 * identity, hashCode is the identity hash, and anything else, such as toString, returns the
 * interface name. Every other call is logged and returns null.
 */
package ru.pelraro.analytics;

import android.content.Context;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.pelraro.util.analytics.logger.AnalyticsLogger;
import ru.pelraro.utils.Locator;

/**
 * Implements an analytics interface: each call is an event named after the method, its arguments
 * the parameters ("0", "1", ...), logged to the app's AnalyticsLogger.
 */
public final class AnalyticsProvider {
    private AnalyticsProvider() {
    }

    public static <T> T forClass(Class<T> analyticsClass, Context context) {
        Locator locator = Locator.from(context);
        Object analytics = Proxy.newProxyInstance(analyticsClass.getClassLoader(), new Class<?>[]{analyticsClass},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                                : analyticsClass.getName();
                    }
                    Map<String, String> params = new LinkedHashMap<>();
                    // args is null for a method without parameters, which gives an empty map. For
                    // f("a", 3) the params are {"0": "a", "1": "3"}, and a null argument becomes
                    // "null".
                    for (int i = 0; args != null && i < args.length; i++) {
                        params.put(String.valueOf(i), String.valueOf(args[i]));
                    }
                    // The logger is located on every call, not captured, so it only has to be
                    // registered before the first event fires.
                    locator.locate(AnalyticsLogger.class).logEvent(method.getName(), params);
                    // MailAppAnalytics, the interface proxied in registerServices, declares only
                    // void methods.
                    return null;
                });
        return analyticsClass.cast(analytics);
    }
}
