package ru.pelraro.config;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * The app's remote configuration as the read screen uses it; a new one holds the defaults.
 */
public class Configuration {

    /**
     * Where the change-category control shows, for messages with and without a category.
     */
    public static class CategoryChangeBehavior {
        public enum ViewType {
            PLATE, DOTS
        }

        private final Collection<ViewType> categoryViewTypes = EnumSet.of(ViewType.DOTS);
        private final Collection<ViewType> noCategoryViewTypes = EnumSet.of(ViewType.DOTS);

        public Collection<ViewType> getCategoryViewTypes() {
            return categoryViewTypes;
        }

        public Collection<ViewType> getNoCategoryViewTypes() {
            return noCategoryViewTypes;
        }
    }

    public static class PackageCheckerItem {
    }

    /**
     * A feature switched on or off by configuration.
     */
    public static class Switch {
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
    public static class WebEventsConfig {
        private final List<String> events;

        public WebEventsConfig(List<String> events) {
            this.events = events;
        }

        public List<String> getEvents() {
            return events;
        }
    }

    /**
     * How AMP messages render.
     */
    public static class AmpConfig {
    }

    private final CategoryChangeBehavior categoryChangeBehavior = new CategoryChangeBehavior();

    public CategoryChangeBehavior getCategoryChangeBehavior() {
        return categoryChangeBehavior;
    }

    public boolean isCompactHeaderEnabled() {
        return false;
    }

    public boolean isLoadImagesEnabled() {
        return true;
    }

    public boolean isAdsEnabled() {
        return false;
    }

    public boolean isTopBannerEnabled() {
        return false;
    }

    public boolean isPortalEnabled() {
        return false;
    }

    public String getNewslettersDialogTitle() {
        return "";
    }

    public String getNewslettersDialogMessage() {
        return "";
    }

    public Switch getCloudConfig() {
        return new Switch(false);
    }

    public Switch getAmpSettings() {
        return new Switch(false);
    }

    public WebEventsConfig getWebEventsConfig() {
        return new WebEventsConfig(Collections.<String>emptyList());
    }

    public AmpConfig getAmpConfig() {
        return new AmpConfig();
    }
}
