/*
 * Wraps one ActivityNavigationTarget and forwards each intent to it unchanged.
 * DeepLinkNavigator.Resolution calls onNavigate when no path handler is bound.
 */
package ru.pelraro.logic.navigation;

import android.content.Intent;

import ru.pelraro.logic.navigation.target.ActivityNavigationTarget;

/**
 * Takes a resolved link to its target.
 */
public class NavigationObserver {
    private final ActivityNavigationTarget target;

    public NavigationObserver(ActivityNavigationTarget target) {
        this.target = target;
    }

    public void onNavigate(Intent intent) {
        target.navigate(intent);
    }
}
