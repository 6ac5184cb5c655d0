package ru.pelraro.config;

public class Configuration {
    public static class CategoryChangeBehavior {
        public enum ViewType {
            PLATE,
            DOTS;
        }

        public Object getCategoryViewTypes() {
            throw new UnsupportedOperationException();
        }

        public Object getNoCategoryViewTypes() {
            throw new UnsupportedOperationException();
        }
    }

    public static class PackageCheckerItem {
    }

    public boolean isCompactHeaderEnabled() {
        throw new UnsupportedOperationException();
    }

    public boolean isLoadImagesEnabled() {
        throw new UnsupportedOperationException();
    }

    public String getNewslettersDialogTitle() {
        throw new UnsupportedOperationException();
    }

    public String getNewslettersDialogMessage() {
        throw new UnsupportedOperationException();
    }

    public boolean getCloudConfig() {
        throw new UnsupportedOperationException();
    }

    public boolean getAmpSettings() {
        throw new UnsupportedOperationException();
    }

    public Configuration.WebEventsConfig getWebEventsConfig() {
        throw new UnsupportedOperationException();
    }

    public Configuration.AmpConfig getAmpConfig() {
        throw new UnsupportedOperationException();
    }

    public boolean isPortalEnabled() {
        throw new UnsupportedOperationException();
    }

    public static class WebEventsConfig {
    }

    public static class AmpConfig {
    }
}
