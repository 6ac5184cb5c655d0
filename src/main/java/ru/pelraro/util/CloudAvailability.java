package ru.pelraro.util;

import ru.pelraro.features.registry.FeatureRegistry;
import ru.pelraro.portal.features.CloudFeature;

/**
 * Whether files can be saved to the cloud: its feature module is installed.
 */
public class CloudAvailability {
    public static boolean isAvailable() {
        return FeatureRegistry.getFeature(CloudFeature.class) != null;
    }
}
