package ru.pelraro.config;

/**
 * The app's configuration (server-provided, with defaults).
 */
public interface Configuration {
    BonusFeedbackConfig getBonusFeedbackConfig();

    interface BonusFeedbackConfig {
        /** The feedback form about a bonus. */
        String getUrl();
    }
}
