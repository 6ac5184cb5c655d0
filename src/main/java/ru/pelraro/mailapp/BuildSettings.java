/*
 * Compile-time constant flags are inlined into callers, and the private constructor prevents
 * instantiation.
 */
package ru.pelraro.mailapp;

public final class BuildSettings {
    public static final boolean ANALYTICS_ENABLED = true;
    public static final boolean DYNAMIC_HOSTS_ENABLED = false;

    private BuildSettings() {
    }
}
