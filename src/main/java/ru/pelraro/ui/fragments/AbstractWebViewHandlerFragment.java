package ru.pelraro.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.nobu_games.android.view.web.MailWebView;

import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.AdLocation;
import ru.pelraro.logic.content.AttachMoneyViewModel;
import ru.pelraro.ui.fragments.adapter.BannerBinder;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.data.entities.BannersContent;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.AccessProcessor;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.presentation.view.controller.ViewController;
import ru.pelraro.ui.MailViewFragmentHost;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.fragments.mailbox.AnalyticsEventListener;
import ru.pelraro.ui.fragments.mailbox.BaseMailboxFragment;
import ru.pelraro.ui.fragments.mailbox.MailWebViewHelper;
import ru.pelraro.ui.fragments.mailbox.MessageContentSource;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * A mail screen whose content is a web view: it creates its content view, keeps the screen's
 * read host and loading state, and prepares the web view for a message.
 */
public abstract class AbstractWebViewHandlerFragment extends BaseMailboxFragment {

    protected ViewController controller;
    protected final AnalyticsTracker analyticsTracker = new AnalyticsTracker();
    protected View.OnClickListener attachClickHandler;
    protected final DelayedAction delayedAction = new DelayedAction();
    protected MailMessageContent loadedContent;
    /**
     * The progress shown while the message loads.
     */
    protected View loadingView;
    protected final ImpressionTracker impressionTracker = new ImpressionTracker();

    private boolean headerExpanded;

    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    protected void onLoadError() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The page that the hosting screen shows now, or null when the fragment is not on such a screen.
     */
    protected MailViewFragment getMailHost() {
        return getActivity() instanceof MailViewFragmentHost ? ((MailViewFragmentHost) getActivity()).getMailViewFragment() : null;
    }

    protected AccessProcessor getAccessHolder() {
        return getAccessProcessor();
    }

    protected AccessProcessor getAccessHandler(Activity activity) {
        return getAccessProcessor();
    }

    protected void startActivityForRequestCode(Intent intent, RequestCode requestCode) {
        startActivityForResult(intent, requestCode.ordinal());
    }

    protected void prepareWebView(WebView webView, MailMessageContent content, MessageContentSource source,
            MailWebViewHelper.ErrorListener errorListener) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(false);
    }

    protected int getLayoutMode() {
        return WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;
    }

    protected static boolean isWebLinkAllowed(int type) {
        return type == WebView.HitTestResult.SRC_ANCHOR_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
    }

    protected static boolean isMailtoLink(String link, int type) {
        return type == WebView.HitTestResult.EMAIL_TYPE || (link != null && link.startsWith("mailto:"));
    }

    protected boolean isHeaderExpanded() {
        return headerExpanded;
    }

    protected void setHeaderExpanded(boolean expanded) {
        headerExpanded = expanded;
    }

    /**
     * The DFP banner among the content's banners; none without the ad service.
     */
    protected AdvertisingBanner findDfpBanner(BannersContent content) {
        return null;
    }

    protected boolean isAdsHidden() {
        return true;
    }

    protected boolean isAdVisible() {
        return !isAdsHidden();
    }

    protected void updateMoneyPlates() {
    }

    protected void initJsBridge() {
    }

    /**
     * The sender row of the header.
     */
    protected void bindHeaderDetails(HeaderInfo headerInfo, boolean updateHeaders) {
        setHeaderExpanded(updateHeaders && isHeaderExpanded());
        fillFromBlock(headerInfo, updateHeaders);
    }

    /**
     * The recipient rows (To, Cc) of the header's hidden block, once it is shown.
     */
    protected void bindHiddenBlock() {
        fillAddressBlocks();
    }

    protected abstract void fillFromBlock(HeaderInfo headerInfo, boolean showEditBtn);

    protected abstract void fillAddressBlocks();

    protected void resetContentViews() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    protected void resetViews() {
        resetContentViews();
    }

    /**
     * The view above the message; without one (a placeholder) no loading shows.
     */
    protected void setHeaderView(View header) {
        if (header == null && loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    protected void updatePreview() {
    }

    protected void onMessageBound() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    protected void retryLoading() {
    }

    protected void submit() {
    }

    protected void handleResultIntent(Intent data) {
    }

    protected boolean canBeOpened() {
        return isAdded();
    }

    protected void logPromoShown() {
    }

    protected boolean canEditNewsletters(EditorFactory factory) {
        return false;
    }

    protected boolean isSmartReplySelected() {
        return false;
    }

    /**
     * The message load started: the loading view shows until content or an error arrives.
     */
    public void onGetMessageStarted() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    protected BannerBinder.Params applyBannerParams(BannerBinder.Params params) {
        return params;
    }

    /**
     * Opens the advertiser's page of a banner; a page without banners has none to open.
     */
    protected void openBannerAd(BannersAdapter.BannerHolder holder, AdLocation.Type location) {
    }

    /**
     * A money attachment (a payment in the message) was tapped: its plate shows it (a page with
     * money plates says what else it does).
     */
    protected void onAttachMoneyClicked(AttachMoneyViewModel model) {
        updateMoneyPlates();
    }

    protected PresenterFactory getPresenterFactory() {
        return new PresenterFactory();
    }

    public abstract String getMessageId();

    /**
     * The messages an edit (move, delete) applies to: the one shown.
     */
    protected String[] getEditedIds() {
        return new String[]{getMessageId()};
    }

    /**
     * The page came back on screen: its menu is rebuilt.
     */
    protected void refreshOnResume() {
        setMenuVisibility(isMenuVisible());
    }

    protected void updateOnResume() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Whether a point of the page is on screen after scrolling to it.
     */
    protected boolean isVisibleAfterScroll(int scrollX, int scrollY) {
        View view = getView();
        return view != null && scrollY >= 0 && scrollY <= view.getHeight() && scrollX >= 0 && scrollX <= view.getWidth();
    }

    /**
     * Shows the banners an ad request found; none without the ad service.
     */
    protected void requestBanner(BannersContent content) {
    }

    protected void logPromoClosed() {
    }

    protected void applyDelayedAction(Runnable action) {
        delayedAction.reset();
        action.run();
    }

    /**
     * Hears of the read analytics' listener; the screen reports nothing through it.
     */
    public static class AnalyticsTracker {
        public void setListener(AnalyticsEventListener listener) {
        }
    }

    /**
     * Hears of the views that have been on screen; no impression is counted.
     */
    public static class ImpressionTracker {
        public void onViewVisible(View view, android.graphics.RectF visibleRect) {
        }
    }
}
