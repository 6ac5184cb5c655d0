package ru.pelraro.analytics;

/**
 * Events of the app's screens and background work; {@link MailAppDependencies#analytics} gives the
 * app's instance.
 */
public interface MailAppAnalytics {
    void onContactExportForced();

    void onAppStart(boolean callerIdentificationEnabled);

    // The bonus card; each takes the partner's title and the account's login.
    void bonusOfflineCardBarcodeClicked(String partner, String account);

    void bonusOfflineSwipeAddress(String partner, String account);

    void bonusOfflineHelpClicked(String partner, String account);

    void bonusOfflineLoadingImage(String partner, String account);

    void bonusOfflineLoadingBarcode(String partner, String account);

    void bonusOfflineCardDetailsClicked(String partner, String account);
}
