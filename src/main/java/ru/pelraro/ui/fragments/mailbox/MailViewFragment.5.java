package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.attachments.converter.AttachConverter;
import ru.pelraro.content.loader.BodyLoader;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.di.locator.ServiceLocator;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethodCallback;
import ru.pelraro.googlepay.ui.bottomsheet.totalprice.TotalPriceCallback;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.AdsManager;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.DataAccess;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.MarkCallback;
import ru.pelraro.logic.content.MarkEditor;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.ReadLogEvaluator;
import ru.pelraro.logic.event.LoadHeaderInfoEvent;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.header.HeaderInfoMerger;
import ru.pelraro.network.MailApi;
import ru.pelraro.portal.features.PortalFeature;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.AttachPagerAdapter;
import ru.pelraro.ui.dialogs.CheckSenderInAddressBookCompleteDialog;
import ru.pelraro.ui.dialogs.MailDialog;
import ru.pelraro.ui.dialogs.SaveToCloudDialog;
import ru.pelraro.ui.dialogs.SaveToCloudDialogs;
import ru.pelraro.ui.fragments.AbstractWebViewHandlerFragment;
import ru.pelraro.ui.fragments.adapter.BannerBinder;
import ru.pelraro.ui.fragments.mailbox.binder.ForwardBinder;
import ru.pelraro.ui.fragments.mailbox.binder.HeaderBinder;
import ru.pelraro.ui.fragments.mailbox.binder.ReplyBinder;
import ru.pelraro.ui.fragments.mailbox.binder.SummaryBinder;
import ru.pelraro.ui.fragments.mailbox.menu.checks.UnsubscribeChecker;
import ru.pelraro.ui.fragments.mailbox.newmail.BubbleView;
import ru.pelraro.ui.fragments.mailbox.promodialog.PromoDialog;
import ru.pelraro.ui.fragments.view.ContactItem;
import ru.pelraro.ui.fragments.view.MessageActions;
import ru.pelraro.ui.readmail.ReadView;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.snackbar.ActionSnackbarBuilder;
import ru.pelraro.utils.Locator;

/**
 * Reading-pane fragment for one message or header. It binds header, body, attachments, footer
 * plates and banners, and dispatches mark, save and spam actions.
 */
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
public class MailViewFragment extends AbstractWebViewHandlerFragment implements ru.pelraro.ui.fragments.adapter.AttachAdapter.Listener, MailWebView.ActionModeListener, MessageActions.Listener, LoaderManager.LoaderCallbacks<String>, ContentListener, MailFooterState.Listener, ru.pelraro.ui.fragments.mailbox.MailViewListener, ReadMailListener, FooterAdapter.Listener, ru.pelraro.ui.fragments.mailbox.fastreply.FastReply.Listener, SmartReplyListener, LoadHeaderInfoEvent.Listener, ru.pelraro.ui.fragments.mailbox.binder.ContentBinder.Listener, SummaryBinder.Listener, HeaderBinder.Listener, ru.pelraro.ui.fragments.mailbox.binder.ActionBinder.Listener, ru.pelraro.ui.fragments.mailbox.binder.TagBinder.Listener, ReplyBinder.Listener, ForwardBinder.Listener, ru.pelraro.ui.fragments.mailbox.binder.ShareBinder.Listener, ru.pelraro.ui.datepicker.DatePicker.Listener, WebEventsInterface.Listener, AmpBridge.Listener, ContentPresenter.Listener, PromoDialog.Listener, MailViewActions, ru.pelraro.ui.fragments.mailbox.plates.PlateHost.Listener, ru.pelraro.ui.fragments.mailbox.plates.PlateHost.ClickListener, ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptPlate.Listener, ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaPlate.Listener, ru.pelraro.ui.attachmentsgallery.AttachmentsGallery.Listener, PaymentMethodCallback, TotalPriceCallback {

    private static final Log LOG = Log.getLog(MailViewFragment.class);

    private final static String CHANGE_CATEGORY_TAG = "CHANGE_CATEGORY_DLG";

    private final static int LOADER_ID_FOR_ANALYTICS = 7;

    private Collection<Attach> attachments;
    private Collection<AttachLink> attachLinks;
    private Collection<AttachCloud> attachClouds;
    private Collection<AttachCloudStock> attachCloudStocks;
    /**
     * Only attachMoney starts non-null. The other attach collections must be assigned before
     * updateAttachmentsAdapter or collectAttachInformation runs, because both add them
     * unconditionally.
     */
    private Collection<AttachMoney> attachMoney = new ArrayList<AttachMoney>();

    private ru.pelraro.ui.fragments.adapter.AttachAdapter attachAdapter;

    private TextView fromView;

    private BodyLoader bodyLoader;

    private boolean attachesLoaded;

    private CommonDataManager dataManager;

    private String from;

    private int attachCount;

    private MailApplication application;

    /**
     * An empty map rather than null, so reads before headers arrive are safe.
     */
    private Map<String, List<String>> headers = Collections.emptyMap();

    private MailMessageContent messageContent;

    private HeaderInfo headerInfo;

    private ReadView readMailLayout;

    private MailWebView webView;

    private FooterAdapter<PlateType> footerAdapter;

    private ContentPresenter contentPresenter;
    private BannerBinder bannerBinder;

    private boolean darkThemeEnabled;

    private CheckableImageView readButton;
    private View forwardButton;
    private View archiveButton;
    private View deleteButton;

    private ViewGroup container;

    private View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Triggers a message reload, passing true.
            loadMessage(true);
        }
    };

    /**
     * Clears the header and content, then shows only the action buttons. The delete button is made
     * visible when asked but is never hidden here.
     */
    private void showPlaceholder(boolean withDelete) {
        setHeaderView(null);
        resetViews();
        dismissProgressDialog();
        forwardButton.setVisibility(View.VISIBLE);
        archiveButton.setVisibility(View.VISIBLE);
        if (withDelete) {
            deleteButton.setVisibility(View.VISIBLE);
        }
        readMailLayout.setMessageId(headerInfo.getMailMessageId());
        webView.setVisibility(View.GONE);
    }

    private void markFlagged() {
        getCommandDispatcher().dispatch(new MarkMessageEvent(this, MarkOperation.FLAG_SET, createEditorFactory()));
        MailAppDependencies.analytics(getContext()).messageAction("MarkFlag", isThreadEnabled(), getMessageId(), getAccount());
    }

    private void markSpam() {
        MailDialog dialog = CheckSenderInAddressBookCompleteDialog.newInstance(createEditorFactory(), isAdsEnabledInConfig(), new MailsUndoStringProvider(1), createUndoFabric().getForFolder(950L));
        dialog.setRequestCode(RequestCode.SPAM_DIALOG);
        // commitAllowingStateLoss lets the dialog be added even after state was saved. The dialog
        // may then be lost on recreation, with no exception thrown.
        getFragmentManager().beginTransaction().add(dialog, "MarkSpam").commitAllowingStateLoss();

        MailAppDependencies.analytics(getContext()).messageAction("MarkSpam", isThreadEnabled(), getMessageId(), getAccount());
    }

    private void toggleDarkTheme() {
        // The field flips first, so both the web view and the rebuilt header menu read the new
        // state.
        darkThemeEnabled = !darkThemeEnabled;
        webView.toggleDarkTheme(getContext(), getDarkThemeEnabled());
        createHeaderMenu();

        MailAppDependencies.analytics(getContext()).toggleMailDarkMode(getDarkThemeEnabled(), getNightModeSetting());
    }

    private ActionBar getActionBarOrNull() {
        FragmentActivity activity = getActivity();
        // Assumes the host activity is an AppCompatActivity. The cast fails for any other
        // FragmentActivity.
        return activity != null ? ((AppCompatActivity) activity).getSupportActionBar() : null;
    }

    private void resetMenuState() {
        if (bannerBinder != null) {
            bannerBinder.getBanner().refresh();
        }
    }

    private void markRead() {
        getCommandDispatcher().dispatch(new MarkMessageEvent(this, MarkOperation.UNREAD_UNSET, createEditorFactory()));
        MailAppDependencies.analytics(getContext()).messageAction("MarkRead", isThreadEnabled(), getMessageId(), getAccount());
    }

    private void onMessageContentLoaded() {
        // Returns early until both the content and the views exist, since binding needs fromView.
        // Whichever of the two arrives last triggers the bind.
        if (messageContent == null) {
            return;
        }
        if (fromView == null) {
            return;
        }

        LOG.d("loaded messageContent = " + messageContent.getId());

        // The header is merged and bound before the body loads, and the menu is rebuilt last so it
        // reflects the merged header.
        bindHeaderInfo(buildHeaderInfo(messageContent), true);
        bindMessageContent();
        loadBodyContent();
        contentPresenter.updateMenu(createHeaderMenu());
        onMessageBound();
    }

    private void markUnflagged() {
        getCommandDispatcher().dispatch(new MarkMessageEvent(this, MarkOperation.FLAG_UNSET, createEditorFactory()));
        MailAppDependencies.analytics(getContext()).messageAction("MarkUnflag", isThreadEnabled(), getMessageId(), getAccount());
    }

    private View createBubbleView(ContactItem contact) {
        // Inflated with no parent, so layout params from the XML root are dropped. Callers supply
        // them, for example through createWrapContentParams.
        BubbleView contactView = (BubbleView) getActivity().getLayoutInflater().inflate(R.layout.bubble_item, null);
        contactView.setBadgeCount(0);
        contactView.setOnClickListener(new ItemClickListener(contact));
        contactView.setOnLongClickListener(new AttachLongClickListener(contact));

        TextView textView = (TextView) contactView.findViewById(com.vk.qr.R.id.text);
        textView.setText(contact.getName());

        View muteView = contactView.findViewById(R.id.mute_icon);
        muteView.setVisibility(contact.isMuted() ? View.VISIBLE : View.GONE);

        ImageView avatarView = (ImageView) contactView.findViewById(R.id.left_icon);
        ImageLoader imageLoader = Locator.from(application).locate(ImageLoader.class);
        imageLoader.load(contact.getAvatarUrl()).into(avatarView, contact.getAvatarOptions(), getActivity(), null);

        return contactView;
    }

    private boolean hasReplacedSignature() {
        MailMessageContent content = getMessageContent();
        // Detects a replaced signature by this marker inside the formatted HTML body.
        return content != null && content.getFormattedBodyHtml().contains("mail-app-replaced-attr-sig");
    }

    private void markUnread() {
        getCommandDispatcher().dispatch(new MarkMessageEvent(this, MarkOperation.UNREAD_SET, createEditorFactory()));
        MailAppDependencies.analytics(getContext()).messageAction("MarkUnread", isThreadEnabled(), getMessageId(), getAccount());
    }

    private void saveAttachToCloud(Attach attach) {
        PortalFeature portalFeature = ServiceLocator.get(PortalFeature.class);
        boolean isCloudEnabled = getConfiguration().getCloudConfig().isEnabled();
        // The cloud picker opens only when the portal feature is present and cloud is enabled.
        // Otherwise the default cloud folder dialog is used.
        if (portalFeature != null && isCloudEnabled) {
            Intent intent = portalFeature.createIntent(requireContext());
            // The attach travels as a Serializable extra. The cast throws ClassCastException for
            // an Attach that is not Serializable.
            intent.putExtra("EXTRA.HIDDEN.ATTACH", (Serializable) attach);
            startActivityForResult(intent, RequestCode.GET_CLOUD_PATH_FOR_ONE_ATTACH);
        } else {
            showSaveToCloudDialog(getString(R.string.cloud_folder_to_save), attach);
        }
    }

    private void requestReadEmailAds() {
        dataManager.getAdsManager().requestScreen(AdsManager.Screen.READ_EMAIL);
    }

    private static LinearLayout.LayoutParams createWrapContentParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private boolean isSingleMessageHeader() {
        // A null headerInfo counts as comparable, so the && below short-circuits and
        // hasMultipleMessages is never called on null.
        boolean comparableWithMail = headerInfo == null || headerInfo.isComparableWithMailMessage();
        // True only for a header that is not comparable with a mail message and does not cover
        // several messages.
        return !comparableWithMail && !headerInfo.hasMultipleMessages();
    }

    private boolean hasAnyAttachments() {
        // Money attaches count even when attachCount is 0.
        return attachCount > 0 || !attachMoney.isEmpty();
    }

    private void saveAttachesToCloud() {
        PortalFeature portalFeature = ServiceLocator.get(PortalFeature.class);
        boolean isCloudEnabled = getConfiguration().getCloudConfig().isEnabled();

        if (portalFeature != null && isCloudEnabled) {
            Intent intent = portalFeature.createIntent(requireContext());
            startActivityForResult(intent, RequestCode.GET_CLOUD_PATH_FOR_ATTACHES);
        } else {
            saveAttachmentsToCloud(getString(R.string.cloud_folder_to_save));
        }
    }

    private void updateAttachmentsAdapter() {
        // A raw list because it mixes attach types. Display order is files, links, cloud, cloud
        // stock, then converted money attaches.
        final List items = new ArrayList<>();
        items.addAll(attachments);
        items.addAll(attachLinks);
        items.addAll(attachClouds);
        items.addAll(attachCloudStocks);
        items.addAll(AttachConverter.convert(attachMoney));
        attachAdapter.setItems(items);
    }

    private Collection<AttachInformation> collectAttachInformation() {
        // Money attaches are left out here, unlike the adapter list, so save-all covers only the
        // four attach-information collections.
        final Collection<AttachInformation> attaches = new ArrayList<AttachInformation>();
        attaches.addAll(attachments);
        attaches.addAll(attachLinks);
        attaches.addAll(attachClouds);
        attaches.addAll(attachCloudStocks);
        return attaches;
    }

    private boolean isLoaderRunning() {
        // The loader is registered under LOADER_ID_FOR_ANALYTICS, so its presence in the manager
        // is taken as running.
        return getLoaderManager().getLoader(LOADER_ID_FOR_ANALYTICS) != null;
    }

    private boolean hasPendingAttachments() {
        // Pending means money attaches are known but the attach load has not finished yet.
        return !attachMoney.isEmpty() && !attachesLoaded;
    }

    private void saveAllAttaches() {
        // Does nothing before the content is loaded or after the fragment has detached from its
        // context.
        if (messageContent != null) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            Uri saveLocation = SaveLocations.getUri(context);
            getCommandDispatcher().dispatch(new SaveAllAttachesEvent<>(this, collectAttachInformation(), getCurrentHeaderInfo().getMailMessageId(), from, saveLocation));
        }
    }

    private MailFooterState getFooterState() {
        Context context = getContext();
        boolean hasUnsubscribeAccess = context != null
                && new UnsubscribeChecker(context).canUnsubscribe(headerInfo, messageContent);
        // Priority is unsubscribe, then add contact, then disabled. Without a context, unsubscribe
        // is never offered.
        return hasUnsubscribeAccess ? MailFooterState.UNSUBSCRIBE
                : isReadyToSend() ? MailFooterState.ADD_CONTACT : MailFooterState.DISABLED;
    }

    public static MailViewFragment newInstance(HeaderInfo mailItem) {
        return FragmentFactory.createDefault(mailItem);
    }

    private void saveAsPdf() {
        getCommandDispatcher().dispatch(new LoadMessageToDirectoryEvent(this, getMessageId(), getCurrentHeaderInfo().getFolderId()));
        MailAppDependencies.analytics(getContext()).messageAction("SaveAsPdf", isThreadEnabled(), getMessageId(), getAccount());
    }

    private boolean isSmartReplyPlateShown() {
        return footerAdapter.isShown(PlateType.SMART_REPLY);
    }

    public static MailViewFragment newInstance(HeaderInfo headerInfo, boolean currentlySelected) {
        return FragmentFactory.createWithPrimary(headerInfo, currentlySelected);
    }

    private void updatePadding(boolean isHeaderPinned) {
        if (container != null && readMailLayout != null) {
            // Top padding follows the reading layout's inset, which depends on whether the header
            // is pinned. The web view is re-laid out to match.
            int topOffset = readMailLayout.getTopInset(isHeaderPinned);
            container.setPadding(container.getPaddingLeft(), topOffset, container.getPaddingRight(), container.getPaddingBottom());
            webView.requestLayout();
        }
    }

    private Context getAppContext() {
        return application;
    }

    private void setUnreadChecked(boolean isUnread) {
        readButton.setChecked(isUnread);
        readButton.setEnabled(true);
    }

    private boolean shouldShowSmartReply() {
        // Smart reply counts as shown only if its plate is visible and the message content is at
        // the smart reply stage.
        return isSmartReplyPlateShown() && messageContent != null && messageContent.isSmartReplyStage();
    }

    private void hideSmartReply() {
        accessDeniedBlock.setVisibility(View.GONE);
        createHeaderMenu();
    }

    private void saveAttachmentsToCloud(String uri) {
        // Only ATTACHMENT-disposition attaches can be saved to the cloud. With none, a snackbar is
        // shown, pluralised by the total attach count. The analytics at 398 fire on every path,
        // even when a dialog is already open.
        if (messageContent.getAttachList(Attach.Disposition.ATTACHMENT).isEmpty()) {
            String message = getResources().getQuantityString(R.plurals.save_to_cloud_unsupported_attachments, messageContent.getAttachCount());
            ActionSnackbarBuilder.create(getActivity()).withLayout().withMessage(message).withDefaults().show();
        } else if ((SaveToCloudDialog) getFragmentManager().findFragmentByTag("SAVE_ATTACH_TO_CLOUD") == null) {
            attachClickListener.setLinkAction(uri);
            MailDialog dialog = SaveToCloudDialogs.forAttaches(getResources(), messageContent, uri);
            dialog.setTargetFragment(this, RequestCode.SAVE_ATTACHMENTS_TO_CLOUD);
            getFragmentManager().beginTransaction().add(dialog, "SAVE_ATTACH_TO_CLOUD").commitAllowingStateLoss();
        }

        MailAppDependencies.analytics(getContext()).messageAttachAction("SaveToCloud");
    }

    private void onContactNotificationViewed() {
        MailAppDependencies.analytics(getContext()).contactNotificationView();
    }

    private void onContactNotificationClosed() {
        MailAppDependencies.analytics(getContext()).contactNotificationAction("close");
    }

    private void showSaveToCloudDialog(String uri, Attach attach) {
        if ((SaveToCloudDialog) getFragmentManager().findFragmentByTag("SAVE_ATTACH_TO_CLOUD") == null) {
            attachClickListener.setAttachAction(uri, attach);
            MailDialog dialog = SaveToCloudDialogs.forAttach(getResources(), attach, uri);
            dialog.setTargetFragment(this, RequestCode.SAVE_TO_CLOUD);
            getFragmentManager().beginTransaction().add(dialog, "SAVE_ATTACH_TO_CLOUD").commitAllowingStateLoss();
        }
    }

    private void restoreDarkTheme(Bundle savedInstanceState) {
        boolean isDarkThemeEnabled = DarkThemeUtils.isDarkTheme(getContext());
        // A value saved across recreation wins over the current system theme. Without a saved
        // state the system theme is used.
        darkThemeEnabled = savedInstanceState != null ? savedInstanceState.getBoolean("extra_dark_theme_in_mail", isDarkThemeEnabled) : isDarkThemeEnabled;
    }

    private AttachPagerAdapter.AttachHolder createAttachHolder(int currentPosition, AttachInformation attachItem) {
        return new AttachPagerAdapter.AttachHolder(attachItem, findPreviewInfo(attachItem, currentPosition), true);
    }

    private void markMessageRead(long markReadDelayInMillis) {
        ReadLogEvaluator readLogEvaluator = new ReadLogEvaluator();
        String log = readLogEvaluator.buildLog(markReadDelayInMillis);
        // The read event goes to analytics only when the evaluator did not abort. The built log is
        // discarded otherwise.
        if (!readLogEvaluator.abort()) {
            MailAppDependencies.analytics(getAppContext()).messageViewRead(log);
        }
    }

    private View getCategoryNoticeView() {
        // The notice is inflated once, tagged, and put at index 0 so it sits above the
        // attachments. Later calls reuse it by tag.
        View categoryNoticeView = attachContainer.findViewWithTag(CHANGE_CATEGORY_TAG);
        if (categoryNoticeView == null) {
            categoryNoticeView = LayoutInflater.from(getActivity()).inflate(R.layout.change_category_notice, attachContainer, false);
            categoryNoticeView.setTag(CHANGE_CATEGORY_TAG);
            attachContainer.addView(categoryNoticeView, 0);
        }
        return categoryNoticeView;
    }

    private void updateScrollPosition(int offset) {
        // Scroll analytics need a listener and a positive offset. Otherwise the event is only
        // logged and nothing is sent.
        if (analyticsListener != null && offset > 0) {
            // The attach counter can still be unmeasured when the first scroll arrives. It is
            // measured here with the parent's width and an almost unbounded AT_MOST height, so its
            // natural height is counted in the scroll total and not read as 0.
            if (attachAdapter != null && attachAdapter.getItemCount() > 0 && attachCounterView.getMeasuredHeight() == 0) {
                View parentOfAttachCounter = (View) attachCounterView.getParent();
                attachCounterView.measure(View.MeasureSpec.makeMeasureSpec(parentOfAttachCounter.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST));
            }
            int attachCounterHeight = attachCounterView.getMeasuredHeight();

            // Pixels of content still below the visible area, clamped to 0 at 456. Example: offset
            // 500, container 1200, attach counter 60 and footer 200 against a 1800 message
            // container give 500 + 1200 + 60 + 200 - 1800 = 160.
            int scrollHeight = offset + container.getHeight() + attachCounterHeight + footerAdapter.getView().getHeight() - messageContainer.getHeight();
            int position = messageContainer.getScrollContainerY();
            int measureHeight = Math.max(0, scrollHeight);

            sendScrollEvents(position, measureHeight);
        } else {
            LOG.d("mAnalyticsEventListener is null object or MessageContainer height less zero");
        }
    }

    private HeaderInfo buildHeaderInfo(final MailMessageContent messageContent) {
        return HeaderInfoMerger.merge(messageContent, headerInfo);
    }

    private void setupWebView() {
        configureWebView(webView);
        webView.getSettings().setMixedContentMode(getLayoutMode());
        MailApi config = new MailApi(getActivity().getApplicationContext(), "new_mail_api", R.string.new_mail_api_default_scheme, R.string.new_mail_api_default_host);

        webView.getSettings().setUserAgentString(config.getUserAgent());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LOG.d("Console message: " + consoleMessage.message());
                // Logs the console line, then leaves handling to the default client.
                return super.onConsoleMessage(consoleMessage);
            }
        });

        registerForContextMenu(webView);

    }

    private void sendScrollEvents(int position, int measureHeight) {
        // Both scroll events get the same position and height, and each decides on its own whether
        // to fire.
        ScrollEvent.MESSAGE_VIEW_SCROLL.sendEventIfNeeded(position, measureHeight, this);
        ScrollEvent.MESSAGE_VIEW_SMART_REPLY_SHOWN.sendEventIfNeeded(position, measureHeight, this);
    }

    private void logSmartReplyAnalytics() {
        MailAppAnalytics analytics = MailAppDependencies.analytics(getContext());
        // The opened event is always sent. The stage event follows only when smart reply is
        // actually shown.
        analytics.messageViewMessageWithSmartReplyOpened(shouldShowSmartReply(), isInlineAmpVisible());
        if (shouldShowSmartReply()) {
            analytics.messageViewMessageWithSmartReplyOpenedStage(isInlineAmpVisible());
        }
    }

    enum PlateType implements PlateDelegate.Provider {
        /**
         * Only BLANK_FRAME uses the blank delegate. Every other type gets a default delegate from
         * the no-arg constructor.
         */
        SMART_REPLY, CARD, DFP_AD_BAR, BOTTOM_AD_BAR, BLANK_FRAME(new PlateDelegate.BlankDelegate());

        private final PlateDelegate mDelegate;

        PlateType() {
            this(new PlateDelegate.DefaultDelegate());
        }

        PlateType(PlateDelegate delegate) {
            mDelegate = delegate;
        }

        @Override
        public PlateDelegate getDelegate() {
            return mDelegate;
        }

    }

    /**
     * Dispatched mark command (flag, unflag, read, unread) that runs through the editor from the
     * given factory against the data manager.
     */
    public static class MarkMessageEvent extends FragmentAccessEvent<BaseMailboxFragment, MailContentManager.CompletedCallback> {

        private static final long serialVersionUID = -4703733704540668149L;

        private final MarkOperation mMarkMethod;
        private final EditorFactory mFactory;

        public MarkMessageEvent(BaseMailboxFragment fragment, MarkOperation operation, EditorFactory editorFactory) {
            super(fragment);
            mMarkMethod = operation;
            mFactory = editorFactory;
        }

        @Override
        public void access(DataAccess dataAccess) throws AccessibilityException {
            ((MarkEditor) mFactory.edit(getDataManagerOrThrow()).withEvent(this).withAccessCallBack(dataAccess))
                    .mark(mMarkMethod);
        }

        @Override
        protected MailContentManager.CompletedCallback getCallHandler(BaseMailboxFragment target) {
            return new MarkCallback();
        }

        @Override
        public boolean onCancelled() {
            // Returning false reports that this event does not handle cancellation.
            return false;
        }
    }

    private static final class FragmentFactory {

        private static MailViewFragment createForInfo(HeaderInfo headerInfo) {
            // Messages from folder 500000 open in a dedicated fragment
            return (headerInfo != null && headerInfo.getFolderId() == 500000L) ? new SpecialMailViewFragment() : new MailViewFragment();
        }

        private static MailViewFragment createDefault(HeaderInfo headerInfo) {
            return createWithPrimary(headerInfo, false);
        }

        /**
         * The header and the primary flag travel in the arguments bundle, so they survive fragment
         * recreation.
         */
        private static MailViewFragment createWithPrimary(HeaderInfo headerInfo, boolean isCurrentlySelected) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_mail_header_info", headerInfo);
            bundle.putBoolean("extra_is_primary_fragment", isCurrentlySelected);
            MailViewFragment result = createForInfo(headerInfo);
            result.setArguments(bundle);
            return result;
        }
    }

    /**
     * Log evaluator that returns a fixed value and reports abort when the pair's flag is set.
     */
    static class AbortableLogEvaluator implements LogEvaluator<String> {
        private boolean aborted;
        private Pair<Boolean, String> flagAndValue;

        public AbortableLogEvaluator(Pair<Boolean, String> flagAndValue) {
            this.flagAndValue = flagAndValue;
        }

        @Override
        public String evaluate(String value) {
            // Once a flagged pair is seen, aborted stays true for this instance. The input value
            // is ignored and the stored string is always returned.
            if (flagAndValue.first) {
                aborted = true;
            }
            return flagAndValue.second;
        }

        @Override
        public boolean abort() {
            return aborted;
        }
    }

    private interface UriCallback {
        void onUriReceived(Uri uri);
    }

    private static class AdapterScrollListener implements ScrollRegistry.OnScrollListener {
        private BannerBinder.Listener listener;

        AdapterScrollListener(BannerBinder.Listener listener) {
            this.listener = listener;
        }

        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer messageContainer, int x, int y) {
            listener.notifyScroll();
            // Stays LISTENING so every later scroll keeps notifying the banner listener.
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }

    private class AttachLongClickListener implements View.OnLongClickListener {

        private final ContactItem attachView;

        @Override
        public boolean onLongClick(View v) {
            trackContactLongTap();
            showContactPopup(v, attachView);
            // Returning true consumes the long press, so the click listener does not fire after
            // it.
            return true;
        }

        private AttachLongClickListener(ContactItem contactItem) {
            this.attachView = contactItem;
        }
    }

    private class ItemClickListener implements View.OnClickListener {

        private final ContactItem item;

        @Override
        public void onClick(View v) {
            trackContactTap();
            openContactCard(item);
        }

        private ItemClickListener(ContactItem item) {
            this.item = item;
        }
    }

}
