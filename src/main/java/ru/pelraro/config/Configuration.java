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

    /** How logins of other domains sign in (plain logins). */
    AuthConfig getAuthConfig();

    /** The same, with the social networks' domains too. */
    AuthConfig getSocialAuthConfig();

    MailDomainConfig getMailDomainConfig();

    interface AuthConfig {
        /** Domain to the name of its Authenticator.Type. */
        java.util.Map<String, String> getDomainTypes();
    }

    interface MailDomainConfig {
        /** The mail's own domain, added to a login typed without one. */
        String getDomain();
    }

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

    // The read screen; defaults unless the configuration says otherwise.

    default CategoryChangeBehavior getCategoryChangeBehavior() {
        return new CategoryChangeBehavior();
    }

    default boolean isCompactHeaderEnabled() {
        return false;
    }

    default boolean isLoadImagesEnabled() {
        return true;
    }

    default boolean isAdsEnabled() {
        return false;
    }

    default boolean isTopBannerEnabled() {
        return false;
    }

    default String getNewslettersDialogTitle() {
        return "";
    }

    default String getNewslettersDialogMessage() {
        return "";
    }

    default Switch getCloudConfig() {
        return new Switch(false);
    }

    default Switch getAmpSettings() {
        return new Switch(false);
    }

    default WebEventsConfig getWebEventsConfig() {
        return new WebEventsConfig(java.util.Collections.<String>emptyList());
    }

    default AmpConfig getAmpConfig() {
        return new AmpConfig();
    }

    /**
     * The names of the account permissions and features that are on (PermissionConstants).
     */
    default java.util.Set<String> getPermissions() {
        return java.util.Collections.emptySet();
    }

    /**
     * Where the change-category control shows, for messages with and without a category.
     */
    class CategoryChangeBehavior {
        public enum ViewType {
            PLATE, DOTS
        }

        private final java.util.Collection<ViewType> categoryViewTypes;
        private final java.util.Collection<ViewType> noCategoryViewTypes;

        public CategoryChangeBehavior() {
            this(java.util.EnumSet.of(ViewType.DOTS), java.util.EnumSet.of(ViewType.DOTS));
        }

        public CategoryChangeBehavior(java.util.Collection<ViewType> categoryViewTypes, java.util.Collection<ViewType> noCategoryViewTypes) {
            this.categoryViewTypes = categoryViewTypes;
            this.noCategoryViewTypes = noCategoryViewTypes;
        }

        public java.util.Collection<ViewType> getCategoryViewTypes() {
            return categoryViewTypes;
        }

        public java.util.Collection<ViewType> getNoCategoryViewTypes() {
            return noCategoryViewTypes;
        }
    }

    class PackageCheckerItem {
    }

    /**
     * A feature switched on or off by configuration.
     */
    class Switch {
        private final boolean enabled;

        public Switch(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * The web events the message page reports to the app.
     */
    class WebEventsConfig {
        private final java.util.List<String> events;

        public WebEventsConfig(java.util.List<String> events) {
            this.events = events;
        }

        public java.util.List<String> getEvents() {
            return events;
        }
    }

    /**
     * How AMP messages render.
     */
    class AmpConfig {
    }
}
