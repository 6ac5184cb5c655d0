package ru.pelraro.analytics;

/**
 * Events of the app's screens and background work; {@link MailAppDependencies#analytics} gives the
 * app's instance.
 */
public interface MailAppAnalytics {
    void onContactExportForced();

    void onAppStart(boolean callerIdentificationEnabled);
}
