/*
 * Fixed configuration values. Getters that return config objects build them from lambdas, method
 * references, anonymous classes or new instances. Getters it does not override, such as
 * isAdsEnabled or isLoadImagesEnabled, keep the interface defaults.
 */
package ru.pelraro.config;

/**
 * The configuration the app starts with, until a server one replaces it.
 */
public class DefaultConfiguration implements Configuration {

    @Override
    public CallsConfig getCallsConfig() {
        return new CallsConfig() {
        };
    }

    @Override
    public CallerIdentificationConfig getCallerIdentificationConfig() {
        // Caller identification is off here, so CallerIdentificationInteractor.isEnabled returns
        // false under this configuration.
        return () -> false;
    }

    @Override
    public ContactsExportConfig getContactsExportConfig() {
        return new ContactsExportConfig() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public long period() {
                // The export period is 7, which the interface defines as days.
                return 7;
            }

            @Override
            public boolean isForced() {
                // Forced, so the export is scheduled even when the user has not turned it on.
                return true;
            }
        };
    }

    @Override
    public boolean isPortalEnabled() {
        return true;
    }

    @Override
    public BonusFeedbackConfig getBonusFeedbackConfig() {
        return () -> "https://help.pelraro.ru/mail/bonus/feedback";
    }

    @Override
    public AuthConfig getAuthConfig() {
        // Plain logins map no extra domains: the map is empty.
        return java.util.Collections::emptyMap;
    }

    @Override
    public AuthConfig getSocialAuthConfig() {
        // For social logins, only vk.com is mapped, to the type name VK_CONNECT.
        return () -> java.util.Collections.singletonMap("vk.com", "VK_CONNECT");
    }

    @Override
    public MailDomainConfig getMailDomainConfig() {
        return () -> "pelraro.ru";
    }

    /**
     * A message with a category shows it on a plate as well as in the menu.
     */
    @Override
    public CategoryChangeBehavior getCategoryChangeBehavior() {
        // The interface default shows only DOTS in both cases; here messages with a category also
        // get PLATE.
        return new CategoryChangeBehavior(java.util.EnumSet.of(CategoryChangeBehavior.ViewType.PLATE, CategoryChangeBehavior.ViewType.DOTS),
                java.util.EnumSet.of(CategoryChangeBehavior.ViewType.DOTS));
    }

    @Override
    public boolean isTopBannerEnabled() {
        // Turns the top banner on, where the interface default is false.
        return true;
    }

    @Override
    public java.util.Set<String> getPermissions() {
        // Only smart_reply is on, where the interface default is an empty set.
        return java.util.Collections.singleton("smart_reply");
    }
}
