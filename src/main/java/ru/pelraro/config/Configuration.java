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

    public Object getNewslettersDialogTitle() {
        throw new UnsupportedOperationException();
    }

    public Object getNewslettersDialogMessage() {
        throw new UnsupportedOperationException();
    }

    public boolean getCloudConfig() {
        throw new UnsupportedOperationException();
    }

    public boolean getAmpSettings() {
        throw new UnsupportedOperationException();
    }

    public Object getWebEventsConfig() {
        throw new UnsupportedOperationException();
    }

    public Object getAmpConfig() {
        throw new UnsupportedOperationException();
    }

    public boolean isPortalEnabled() {
        throw new UnsupportedOperationException();
    }
}
