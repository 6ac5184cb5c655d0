package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationProvider;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.BannersContent;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethodListener;
import ru.pelraro.googlepay.ui.bottomsheet.totalprice.TotalPriceListener;
import ru.pelraro.logic.content.AccessProcessor;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.PermissionConstants;
import ru.pelraro.logic.content.AttachLinksCallback;
import ru.pelraro.logic.content.BooleanCallback;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.event.HeaderInfoLoader;
import ru.pelraro.logic.event.LoadHeaderInfoEvent;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.attachmentsgallery.AttachmentsGalleryAdapter;
import ru.pelraro.ui.datepicker.DateRangePicker;
import ru.pelraro.ui.dates.DateController;
import ru.pelraro.ui.fragments.AbstractWebViewHandlerFragment;
import ru.pelraro.ui.fragments.adapter.MailHeaderAdapter;
import ru.pelraro.ui.fragments.adapter.SmartReplyAnalytics;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyController;
import ru.pelraro.ui.fragments.mailbox.plates.PlatesController;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaPlateView;
import ru.pelraro.ui.fragments.mailbox.plates.presenter.PlatesPresenter;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptPlateView;
import ru.pelraro.ui.fragments.mailbox.presenters.AttachPresenter;
import ru.pelraro.ui.fragments.mailbox.presenters.BannersPresenter;
import ru.pelraro.ui.fragments.mailbox.presenters.ContactPresenter;
import ru.pelraro.ui.fragments.mailbox.presenters.DeletePresenter;
import ru.pelraro.ui.fragments.mailbox.presenters.FlagPresenter;
import ru.pelraro.ui.fragments.mailbox.presenters.FolderPresenter;
import ru.pelraro.ui.fragments.mailbox.presenters.HeaderPresenter;
import ru.pelraro.ui.fragments.mailbox.presenters.ImagesPresenter;
import ru.pelraro.ui.fragments.mailbox.promodialog.PromoDialogController;
import ru.pelraro.ui.fragments.view.AddressItem;
import ru.pelraro.ui.fragments.view.AddressLinesView;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarController;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarHost;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.ui.writemail.SharingActivity;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.utils.Locator;
import ru.pelraro.view.letterview.LetterView;
import ru.pelraro.webview.bridge.ActionModeHelper;

/**
 * Shows one message. The header is inflated separately and set on a MailMessageContainer whose web
 * view renders the body, with reply and payment plates in the footer. Progress is tracked in
 * state.
 */
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
public class MailViewFragment extends AbstractWebViewHandlerFragment implements MailHeaderAdapter.Host,
        MailWebView.ActionModeListener, AddressLinesView.Listener, LoaderManager.LoaderCallbacks<String>, MailViewHost,
        MailFooterState.Listener, MessageContentHost, MessageActionsHost, FooterPlatesController.Host,
        FastReplyController.Host, ReadMessageView, LoadHeaderInfoEvent.Listener, HeaderPresenter.Host,
        FlagPresenter.Host, ContactPresenter.Host, AttachPresenter.Host, DeletePresenter.Host, FolderPresenter.Host,
        ImagesPresenter.Host, BannersPresenter.Host, DateRangePicker.Listener, WebEventsInterface.Listener,
        AmpBridge.Listener, ReadMessageMenu.Host, PromoDialogController.Host, PaymentPlateHost,
        PlatesController.Host, PlatesController.Listener, ReceiptPlateView.Listener, MonetaPlateView.Listener,
        AttachmentsGalleryAdapter.Listener, PaymentMethodListener, TotalPriceListener {

    private static final Log LOG = Log.getLog(MailViewFragment.class);

    private DateController dateController;
    /**
     * Starts empty rather than null.
     */
    private Collection<AttachMoney> attachMoney = new ArrayList<>();

    /**
     * Moves to INITIALIZATION_FINISHED on view creation, LOADED_CONTENT_OK on content,
     * ACCESS_DENIED or INITIALIZATION_ERROR.
     */
    private State state = State.INITIALIZATION_STARTED;

    private boolean isAmpMode;

    private View footerView;
    private View forwardButton;
    private View deleteButton;
    private LetterView letterFooterView;
    private TextView attachCountLabel;
    private View attachCounterView;
    private TextView fromView;
    private TextView dateView;
    private LinearLayout attachContainer;
    private ViewGroup bannerContainer;
    private ViewGroup categoryContainer;
    private CheckableImageView readButton;
    private CheckableImageView flagButton;
    private View archiveButton;
    private ViewGroup container;
    private ToggleButton hideShowToggle;
    private LinearLayout actionsBar;
    private MailMessageContainer messageContainer;
    private View errorView;
    private ToolbarController contentController;
    private MailWebView webView;
    private View fromHeaderView;
    private RelativeLayout contentLayout;
    private FooterPlatesController<PlateType> footerAdapter;
    private CategoryViewModel categoryViewModel;

    /**
     * Empty rather than null until headers are set.
     */
    private Map<String, List<String>> headers = Collections.emptyMap();
    private View accessDeniedBlock;

    private BannersContent topBanners;
    private BannersContent bottomBanners;
    private MailMessageContent messageContent;

    private RecyclerView recyclerView;

    private ActionModeHelper bridgeHelper;
    private ActionModeHelper.Options bridgeOptions;

    /**
     * Created with the fragment, not per view, so registered listeners survive view recreation.
     */
    private ScrollRegistry scrollRegistry = new ScrollRegistry();

    private PlatesController platesController;
    private PlatesPresenter plateUpdater;
    private CommonDataManager dataManager;
    private HeaderInfo headerInfo;

    @Override
    public View findChildView(int viewId) {
        // Returns null when this fragment is not the current one or its view is not created yet.
        if (isCurrentFragment()) {
            final View fragmentLayout = getView();
            if (fragmentLayout != null) {
                return fragmentLayout.findViewById(viewId);
            }
        }
        return null;
    }

    /**
     * Scale 1 percent, together with a wide viewport and overview mode, opens the page zoomed out
     * to its full width. Pinch zoom works, but the on-screen zoom buttons stay hidden. The cache
     * is never used for loads.
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    public void configureWebView(WebView webView) {
        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setLongClickable(true);
        webView.setInitialScale(1);
        WebSettings s = webView.getSettings();
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);
        s.setSupportZoom(true);
        s.setBuiltInZoomControls(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setDisplayZoomControls(false);
        s.setJavaScriptEnabled(true);
        s.setLoadWithOverviewMode(true);
    }

    @Override
    public String getMailPaymentsKey() {
        MailPaymentsMeta meta = getMailPaymentsMeta();
        if (meta != null) {
            // Null when there is no payments meta.
            return meta.getPaymentsKey();
        }
        return null;
    }

    @Override
    public PlatesPresenter getPlatesPresenter() {
        return plateUpdater;
    }

    public String getMessageId() {
        // Returns "" rather than null when no header is set, so analytics and intents always get a
        // string.
        return headerInfo == null ? "" : headerInfo.getMailMessageId();
    }

    private class CategoryChangeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Opens the category dialog as the PLATE view type, matching the plate this listener
            // is attached to.
            showCategoryChangeDialog(Configuration.CategoryChangeBehavior.ViewType.PLATE);
        }
    }

    @Override
    public void updateCategoryPlates() {
        Configuration.CategoryChangeBehavior behavior =
                ConfigurationProvider.from(getAppContext()).getConfiguration().getCategoryChangeBehavior();
        // When the plate is not allowed, nothing changes, including the stored category.
        if (isCategoryPlateAllowed()) {
            CategoryViewModel newCategory = getCategoryViewModel();
            boolean showNotice = false;
            switch (newCategory.getType()) {
                case TRANSACTION:
                case METATHREAD: {
                    if (behavior.getCategorizedViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE)) {
                        View notice = getCategoryNoticeView();
                        bindCategoryRow(notice,
                                newCategory.getIcon(), newCategory.getIconTintColor(),
                                newCategory.getName(),
                                false, false, ContextCompat.getColor(requireContext(), R.color.text),
                                R.drawable.ic_arrow_down, getResources().getColor(R.color.icon_secondary));
                        showNotice = true;
                    } else {
                        // This clears the notice container, which getNoticeContainer also returns,
                        // so any earlier category notice is removed.
                        attachContainer.removeAllViews();
                    }
                    break;
                }
                case NO_CATEGORY: {
                    if (behavior.getNoCategoryViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE)) {
                        View notice = getCategoryNoticeView();
                        bindCategoryRow(notice,
                                R.drawable.ic_all_apps, getResources().getColor(R.color.icon_secondary),
                                R.string.add_mail_category,
                                true, true,
                                getResources().getColor(R.color.contrast_primary), -1, -1);
                        showNotice = true;
                    } else {
                        attachContainer.removeAllViews();
                    }
                    break;
                }
                default:
                    // Only TRANSACTION, METATHREAD and NO_CATEGORY are handled; any other type
                    // throws.
                    throw new IllegalArgumentException("wrong cat");
            }
            // The alert is tracked only when a notice was bound and the category differs from the
            // last one stored. The first call always counts, since the stored value starts null.
            if (showNotice && !newCategory.equals(categoryViewModel)) {
                trackCategoryAlert();
            }
            // The new category is stored even when no notice was shown, so a later notice for the
            // same category is not tracked again.
            categoryViewModel = newCategory;
        }
    }

    @Override
    public void onSyncDateChanged(Date from, Date to, String folderId) {
        // Only the end of the range is used; the start date and folderId are ignored.
        dateController.setSelectedTime(to.getTime());
    }

    public ViewGroup getNoticeContainer() {
        return attachContainer;
    }

    @Override
    public void sendEmailTo(String from) {
        // The send intent is routed explicitly to SharingActivity. EXTRA_EMAIL must be a String
        // array, even for a single address.
        startActivity(WriteActivity.createSendIntent(getContext(), Intent.ACTION_SEND)
                .setClass(getActivity(), SharingActivity.class)
                .addCategory(Intent.CATEGORY_DEFAULT)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_EMAIL, new String[]{from}));
    }

    @Override
    public void onMessageContentLoaded(MailMessageContent messageContent,
                                       BannersContent topBanners, BannersContent bottomBanners) {
        this.messageContent = messageContent;
        this.topBanners = topBanners;
        this.bottomBanners = bottomBanners;

        // AMP mode needs three things: the feature switched on, content present and a non-empty
        // AMP body. A null or "" AMP body falls back to the regular body.
        final boolean needShowAmp = getConfiguration().getAmpSettings().isEnabled() &&
                this.messageContent != null &&
                !TextUtils.isEmpty(this.messageContent.getAmpBody());

        this.isAmpMode = needShowAmp;
        // The web view can still be null if content arrives before the content view is created, so
        // only the background is refreshed here.
        if (this.webView != null) {
            this.webView.initBackground(getContext(), getDarkThemeEnabled());
        }
        createHeaderMenu();

        // The state is applied last, so anything reacting to LOADED_CONTENT_OK already sees the
        // new content, banners and AMP flag.
        applyState(State.LOADED_CONTENT_OK);
    }

    private class MessageScrollListener implements ScrollRegistry.OnScrollListener {

        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer mailMessageContainer, int scrollTop, int scrollBottom) {
            if (analyticsListener != null) {
                // The position is the container's scroll offset plus the visible bottom edge. An
                // offset of 200 with scrollBottom 800 gives 1000, which is reported against the
                // maximum container offset.
                int y = messageContainer.getScrollContainerY() + scrollBottom;
                int maxScrollContainerY = mailMessageContainer.getMaxScrollContainerY();
                MailViewFragment.this.sendScrollEvents(y, maxScrollContainerY);
            }
            // Returning LISTENING keeps this listener registered for later scroll events.
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LOG.d(System.currentTimeMillis() + " onCreateView start");
        final View fragmentLayout = inflater.inflate(getLayoutId(), container, false);
        // The tag is the message id's String hashCode boxed as a Long; an id of "a" gives 97L.
        // Different ids can share a hash. headerInfo must be set before the view is created,
        // because it is dereferenced here without a null check.
        fragmentLayout.setTag(R.id.tag_item_id, Long.valueOf(headerInfo.getMailMessageId().hashCode()));
        // Inflated with no parent, so the root's layout params from mailview_header are not
        // applied here; the header is attached later through setHeader.
        this.container = (ViewGroup) inflater.inflate(R.layout.mailview_header, null);
        this.attachContainer = (LinearLayout) this.container.findViewById(R.id.notice_container);
        this.bannerContainer = (ViewGroup) this.container.findViewById(R.id.payment_plate_container);
        this.fromHeaderView = inflater.inflate(R.layout.mailview_toggle_view, null);
        messageContainer = (MailMessageContainer) fragmentLayout.findViewById(R.id.mailbox_mailmessage_content_view);
        messageContainer.setScrollListener(scrollRegistry);
        messageContainer.setNeedDrawBody(true);
        footerView = this.container.findViewById(R.id.show_images_layout);
        footerView.setVisibility(View.GONE);
        footerView.setOnClickListener(showImagesClickListener);
        contentController = CastUtils.cast(requireActivity(), ToolbarHost.class).getToolbarController();
        updateToolbarIcon();
        webView = messageContainer.getWebView();
        webView.initBackground(getContext(), getDarkThemeEnabled());
        // Page scripts reach these bridges by these exact names, so renaming either string breaks
        // the scripts. WebView applies added interfaces only from the next page load, so they must
        // be registered before the message is loaded.
        webView.addJavascriptInterface(new MessageRenderJsBridge(this), "MessageRenderJsBridge");
        webView.addJavascriptInterface(new SubmitHandlerJsBridge(this, getAppContext()), "SubmitHandlerJsBridge");
        webView.addActionModeListener(this);
        // The activity's listener is added only when the activity implements the interface;
        // otherwise only this fragment listens.
        MailWebView.ActionModeListener activityActionModeListener =
                getActivity() instanceof MailWebView.ActionModeListener
                        ? (MailWebView.ActionModeListener) getActivity() : null;
        if (activityActionModeListener != null) {
            webView.addActionModeListener(activityActionModeListener);
        }
        // The web view starts hidden, and nothing in this method makes it visible.
        webView.setVisibility(View.INVISIBLE);
        setupWebView();
        messageContainer.setHeader(this.container);
        updatePadding(false);
        errorView = this.container.findViewById(R.id.progress_bar);

        forwardButton = this.container.findViewById(R.id.retry_block);

        deleteButton = this.container.findViewById(R.id.retry);
        deleteButton.setOnClickListener(hideImagesListener);

        accessDeniedBlock = this.container.findViewById(R.id.access_denied_block);
        accessDeniedBlock.findViewById(R.id.enter_password).setOnClickListener(reloadClickListener);

        archiveButton = this.container.findViewById(R.id.unable_to_load_message);
        attachCountLabel = (TextView) this.container.findViewById(R.id.mailbox_attach_count_label);
        attachCounterView = this.container.findViewById(R.id.mailbox_mailcontent_attachcounter_view);
        fromView = (TextView) this.container.findViewById(R.id.mailbox_mailmessage_content_theme);
        dateView = (TextView) this.container.findViewById(R.id.mailbox_mailmessage_content_date);

        flagButton = (CheckableImageView) this.container.findViewById(R.id.mailbox_mailmessage_content_flagged);
        Drawable flag = createFlagDrawable(requireContext());
        flagButton.setImageDrawable(flag);
        flagButton.setOnClickListener(new FlagClickListener());
        readButton = (CheckableImageView) this.container.findViewById(R.id.mailbox_mailmessage_content_readed);
        Drawable unread = createUnreadDrawable(requireContext());
        readButton.setImageDrawable(unread);
        readButton.setOnClickListener(new ReadClickListener());
        hideShowToggle = (ToggleButton) fromHeaderView.findViewById(R.id.toggle_btn);
        // Starts disabled; nothing in this method enables it.
        hideShowToggle.setEnabled(false);
        updateHideButtonWidth();

        actionsBar = (LinearLayout) this.container.findViewById(R.id.from_to_layout);
        inflater.inflate(getAddressLayoutId(), actionsBar, true);
        contentLayout = (RelativeLayout) actionsBar.findViewById(R.id.from_addr_block_container);

        categoryContainer = (ViewGroup) this.container.findViewById(R.id.read_msg_ad_block);

        bindHeaderInfo(headerInfo, false);

        recyclerView = (RecyclerView) this.container.findViewById(R.id.attachments_gallery);
        // Attachments are laid out in a single horizontal row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // The money loader is started here only when a loader is already running, for example when
        // the view is recreated.
        if (isLoaderRunning()) {
            startMoneyLoader();
        }
        LOG.d(System.currentTimeMillis() + " onCreateView finish");
        // The state only moves forward from INITIALIZATION_STARTED. If the view is recreated after
        // content loaded or failed, that later state is kept rather than reset to
        // INITIALIZATION_FINISHED.
        if (state == State.INITIALIZATION_STARTED) {
            updateState(State.INITIALIZATION_FINISHED);
        }
        footerAdapter = new FooterPlatesController<>(requireActivity(), this);
        // The registry is a field that outlives the view, and a message scroll listener is
        // registered each time the view is created.
        scrollRegistry.register(ScrollRegistry.Position.MESSAGE_SHOWED, new MessageScrollListener());
        initAdContainer();
        return fragmentLayout;
    }

    public void redirectMessage() {
        Intent intent = WriteActivity.createIntent(getContext(), R.string.action_redirect);
        intent.putExtra("extra_new_mail_params", (Parcelable) createNewMailParameters());
        startActivity(intent);
        MailAppDependencies.analytics(getContext())
                .messageAction("Redirect", isThreadEnabled(), getMessageId(), getAccount());
    }

    @Override
    public boolean isReadyForOpen() {
        return readMailLayout.isMessageActive(headerInfo.getMailMessageId()) && isResumed() && isCurrentFragment();
    }

    @Override
    public void removePaymentPlate(View view) {
        bannerContainer.removeView(view);
        // The container is hidden once its last plate is gone, so no empty block remains.
        if (bannerContainer.getChildCount() == 0) {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    public ViewGroup getHeaderView() {
        return container;
    }

    @Override
    protected void onLoadError() {
        super.onLoadError();
        // Any pending state is dropped before moving to INITIALIZATION_ERROR.
        pendingState = null;
        updateState(State.INITIALIZATION_ERROR);
    }

    public long getFolderId() {
        return getHeaderInfo().getFolderId();
    }

    public boolean isNewsletterMessage() {
        return headerInfo != null && headerInfo.isNewsletter();
    }

    @Override
    public void showImages() {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
        }
        if (webView != null) {
            // Shows the footer prompt and blocks both automatic and network image loading on the
            // current web view.
            webView.getSettings().setLoadsImagesAutomatically(false);
            webView.getSettings().setBlockNetworkImage(true);
        }
        AbortableLogEvaluator evaluator = new AbortableLogEvaluator(getPrefsPair());
        String from = evaluator.evaluate(null);
        // The analytics event is sent only when the evaluator did not abort.
        if (!evaluator.abort()) {
            MailAppDependencies.analytics(getContext()).showImagesBtnVisible(from);
        }
    }

    @Override
    public boolean isSmartReplyAllowed() {
        // The conditions short-circuit in order, so messageContent is known to be non-null before
        // its id is read.
        return getActivity() != null
                && fromLetterView != null
                && messageContent != null
                && plateLoader.canShow(messageContent.getId(), messageContent.isNewsletter());
    }

    @Override
    public void showSmartReplies(String mailId, SmartReplyInfo smartReplyInfo, String requestId) {
        List<SmartReply> smartReplies = smartReplyInfo.getReplies();
        // An empty reply list adds no plate and leaves the footer as it was. isPrinting takes the
        // default flag of the first reply only.
        if (smartReplies.size() > 0) {
            isPrinting = smartReplies.get(0).isDefault();
            adapterHelper = new SmartReplyAnalytics<>(this, getHeaderInfo());
            final View smartReplyView = createSmartReplyView(getSmartReplyTexts(smartReplies));
            footerAdapter.addPlate(smartReplyView, PlateType.SMART_REPLY);
            logSmartReplyAnalytics();
            // The minimum height is set after the plate is added, and the footer view is attached
            // only after both steps.
            footerAdapter.setMinHeight(getReplyMenuHeight());
            messageContainer.setFooter(footerAdapter.getFooterView());
            adapterHelper.setRequestId(requestId);
            adapterHelper.onShown(shouldShowSmartReply(), isInlineAmpVisible());
        }
    }

    public boolean isSmartReplyEnabled() {
        // Smart reply needs the content flag plus either the permission or fast reply enabled.
        return messageContent != null
                && messageContent.isSmartReply()
                && (dataManager.hasPermission(PermissionConstants.SMART_REPLY, getAppContext()) || isFastReplyEnabled());
    }

    public void requestHeaderInfo() {
        HeaderInfoLoader loadHeaderInfo = Locator.from(getContext()).locate(HeaderInfoLoader.class);
        loadHeaderInfo.load(this, headerInfo);
    }

    @Override
    public void onSquashChanged(boolean isSquashed) {
        // Relayout is requested so the web view picks up its new height after squashing changes.
        webView.requestLayout();
        MailAppDependencies.analytics(getAppContext()).messageViewSquashButtonClicked(isSquashed);
    }

    public State getState() {
        return state;
    }

    @Override
    public void onAccessDenied() {
        applyState(State.ACCESS_DENIED);
    }

    protected LetterView getLetterView() {
        return letterHeaderView;
    }

    public void replyToSender() {
        // Reply without using a smart reply is tracked only when smart replies are on screen.
        if (isSmartReplyShown()) {
            trackReplyWithoutSmartReply(isSmartReplySelected(), isInlineAmpVisible());
        }
        Intent replyIntent = WriteActivity.createIntent(getContext(), R.string.action_reply);
        replyIntent.putExtra("reply_all", false);
        replyIntent.putExtra("extra_smart_reply_params", (Parcelable) buildSmartReplyParams(false));
        replyIntent.putExtra("extra_new_mail_params", (Parcelable) createNewMailParameters());
        startActivity(replyIntent);
        MailAppDependencies.analytics(getContext())
                .messageAction("Reply", isThreadEnabled(), getMessageId(), getAccount());
    }

    @Override
    public void onRefreshRequested() {
        plateHolder.refresh();
    }

    @Override
    public void openFile(String filePath) {
        attachTargetHolder.deliverUri(Uri.fromFile(new File(filePath)));
    }

    /**
     * Each tag here must match the tag used when that dialog was shown, or the dialog stays on
     * screen.
     */
    public void clearDialogs() {
        removeFragmentByTag("MoveTrash");
        removeFragmentByTag("MoveFromTrash");
        removeFragmentByTag("MarkSpam");
        removeFragmentByTag("MarkNoSpam");
        removeFragmentByTag("MoveCompleteDialog");
        removeFragmentByTag("FOLDER_SELECTION_DIALOG");
        removeFragmentByTag("MarkSpamComplete");
        removeFragmentByTag("tag_selsec_emails_spinner");
        removeFragmentByTag("save_all_attaches_dialog");
    }

    protected View getContentView() {
        return moveButton;
    }

    public void replyToAll() {
        if (isSmartReplyShown()) {
            trackReplyWithoutSmartReply(isSmartReplySelected(), isInlineAmpVisible());
        }
        Intent replyIntent = WriteActivity.createIntent(getContext(), R.string.action_reply);
        replyIntent.putExtra("reply_all", true);
        // Unlike a plain reply, reply-all also passes the current folder id.
        replyIntent.putExtra("previous_folder", getFolderId());
        replyIntent.putExtra("extra_smart_reply_params", (Parcelable) buildSmartReplyParams(false));
        replyIntent.putExtra("extra_new_mail_params", (Parcelable) createNewMailParameters());
        startActivity(replyIntent);
        MailAppDependencies.analytics(getContext())
                .messageAction("replyAll", isThreadEnabled(), getMessageId(), getAccount());
    }

    @Override
    public String getAccountName() {
        return getAccount();
    }

    private static class AttachLinksAccessEvent extends FragmentAccessEvent<MailViewFragment, AttachLinksCallback> {

        protected AttachLinksAccessEvent(MailViewFragment fragment) {
            super(fragment);
        }

        @Override
        public void access(AccessProcessor accessor) throws AccessibilityException {
            getDataManagerOrThrow().saveAttachLinks(accessor, getOwnerOrThrow().getMessageContent(), this);
        }

        @Override
        protected AttachLinksCallback getCallHandler(final MailViewFragment fragment) {
            return new AttachLinksCallback() {
                @Override
                public void onSuccess(List<AttachLink> attachLinks) {
                    fragment.setAttachLinks(attachLinks);
                    fragment.updateAttachmentsAdapter();
                }

                // On failure the attachment links and the adapter are left as they were.
                @Override
                public void onError() {
                }
            };
        }
    }

    private class ItemClickListener implements View.OnClickListener {

        private final AddressItem item;

        @Override
        public void onClick(View v) {
            // The tap is tracked before the contact card opens.
            trackContactTap();
            openContactCard(item);
        }

        private ItemClickListener(AddressItem item) {
            this.item = item;
        }
    }

    private View.OnClickListener hideImagesListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadMessage(false);
        }
    };
    private View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadMessage(true);
        }
    };
    private View.OnClickListener showImagesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MailAppDependencies.analytics(MailViewFragment.this.getContext()).showImagesBtnPressed(MailViewFragment.this.getPreferenceStore().toString());
            imagesController.loadImages();
        }
    };

    private interface UriCallback {
        void onUriReceived(Uri uri);
    }

    private static class ContactInfoEvent extends FragmentAccessEvent<MailViewFragment, BooleanCallback> {

        /**
         * Fixed so that serialized events stay readable as the class changes.
         */
        private static final long serialVersionUID = 7225124376663981031L;

        protected ContactInfoEvent(MailViewFragment fragment) {
            super(fragment);
        }

        @Override
        public void access(AccessProcessor accessor) throws AccessibilityException {
            MailViewFragment fragment = getOwnerOrThrow();
            // With no content loaded, the event completes without a callback, so accessGranted and
            // the footer stay unchanged.
            if (fragment.getMessageContent() != null) {
                getDataManagerOrThrow().checkFolderAvailability(
                        fragment.getMessageContent().getFrom(), this);
            } else {
                onEventComplete();
            }
        }

        @Override
        protected BooleanCallback getCallHandler(final MailViewFragment fragment) {
            return new BooleanCallback() {
                @Override
                public void onResult(boolean result) {
                    // The footer is rebuilt only when the access result actually changes.
                    if (fragment.accessGranted != result) {
                        fragment.accessGranted = result;
                        fragment.updateFooter();
                    }
                }
            };
        }
    }
}
