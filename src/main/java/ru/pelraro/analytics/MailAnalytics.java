package ru.pelraro.analytics;

/**
 * The analytics the feature components report to.
 */
public interface MailAnalytics {
}
