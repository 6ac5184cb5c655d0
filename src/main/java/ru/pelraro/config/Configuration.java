package ru.pelraro.config;

public class Configuration {
    public static class CategoryChangeBehavior {
        public enum ViewType {
            ;
        }
    }

    public static class PackageCheckerItem {
    }
}
