package ru.pelraro.config;

/**
 * The app's configuration (server-provided, with defaults).
 */
public interface Configuration {
    CallsConfig getCallsConfig();

    CallerIdentificationConfig getCallerIdentificationConfig();

    ContactsExportConfig getContactsExportConfig();

    boolean isPortalEnabled();

    BonusFeedbackConfig getBonusFeedbackConfig();

    interface BonusFeedbackConfig {
        /** The feedback form about a bonus. */
        String getUrl();
    }

    interface CallsConfig {
    }

    interface CallerIdentificationConfig {
        boolean isEnabled();
    }

    /**
     * The periodic export of the address book: period in days; a forced export is scheduled even
     * when the user has not turned it on.
     */
    interface ContactsExportConfig {
        boolean isEnabled();

        long period();

        boolean isForced();
    }
}
