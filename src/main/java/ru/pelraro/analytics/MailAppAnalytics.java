package ru.pelraro.analytics;

/**
 * Events of the app's screens; each takes the partner's title and the account's login.
 */
public interface MailAppAnalytics {
    void bonusOfflineCardBarcodeClicked(String partner, String account);

    void bonusOfflineSwipeAddress(String partner, String account);

    void bonusOfflineHelpClicked(String partner, String account);

    void bonusOfflineLoadingImage(String partner, String account);

    void bonusOfflineLoadingBarcode(String partner, String account);

    void bonusOfflineCardDetailsClicked(String partner, String account);
}
