package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.appcompat.app.ActionBar;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.components.actionmode.ActionModeHelper;
import ru.pelraro.components.webview.WebViewComponent;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.data.entities.AdvertisingParameters;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.BannersContent;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethodListener;
import ru.pelraro.googlepay.ui.bottomsheet.totalprice.TotalPriceListener;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.Accessor;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachMoneyViewModel;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.SenderContact;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.event.LoadHeaderInfoEvent;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.plates.MessagePlateLoader;
import ru.pelraro.ui.MailViewFragmentHost;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.GalleryPresenter;
import ru.pelraro.ui.datepicker.DatePickerController;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.fragments.AbstractWebViewHandlerFragment;
import ru.pelraro.ui.fragments.adapter.AdapterHelper;
import ru.pelraro.ui.fragments.adapter.AdapterState;
import ru.pelraro.ui.fragments.adapter.AttachMoneyViewHolder;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.BannerBinder;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyView;
import ru.pelraro.ui.fragments.mailbox.handlers.AttachHandler;
import ru.pelraro.ui.fragments.mailbox.handlers.BannerHandler;
import ru.pelraro.ui.fragments.mailbox.handlers.ContactHandler;
import ru.pelraro.ui.fragments.mailbox.handlers.DateHandler;
import ru.pelraro.ui.fragments.mailbox.handlers.EmailHandler;
import ru.pelraro.ui.fragments.mailbox.handlers.FileHandler;
import ru.pelraro.ui.fragments.mailbox.handlers.ImageHandler;
import ru.pelraro.ui.fragments.mailbox.handlers.LinkHandler;
import ru.pelraro.ui.fragments.mailbox.menu.MailMenuState;
import ru.pelraro.ui.fragments.mailbox.menu.MailMenuStateBuilder;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailHelper;
import ru.pelraro.ui.fragments.mailbox.plates.Plate;
import ru.pelraro.ui.fragments.mailbox.plates.PlateHolder;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaPlate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptPlate;
import ru.pelraro.ui.fragments.mailbox.plates.updater.PlateUpdater;
import ru.pelraro.ui.fragments.mailbox.promodialog.PromoDialogController;
import ru.pelraro.ui.fragments.utils.ViewHidingHelper;
import ru.pelraro.ui.fragments.view.ContactItem;
import ru.pelraro.ui.fragments.view.MailHeaderView;
import ru.pelraro.ui.fragments.view.toolbar.controller.ToolbarController;
import ru.pelraro.ui.readmail.ReadMailController;
import ru.pelraro.ui.screen.SplitModeState;
import ru.pelraro.ui.tooltips.TooltipManager;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.layout.LayoutHelper;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.view.letterview.LetterView;

/**
 * Class to show message
 */
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
public class MailViewFragment extends AbstractWebViewHandlerFragment implements
        AttachmentsAdapter.Listener, MailWebView.ActionModeListener, MailHeaderView.Listener,
        LoaderManager.LoaderCallbacks<String>,
        MailViewCallbacks, MailFooterState.Listener, MailContentHost, ReadMailHost,
        PlatesAdapter.Listener, FastReplyView.Listener,
        MailViewListener, LoadHeaderInfoEvent.Receiver, LinkHandler.Callback, ContactHandler.Callback,
        EmailHandler.Callback, AttachHandler.Callback, DateHandler.Callback, FileHandler.Callback,
        ImageHandler.Callback, BannerHandler.Callback,
        DatePickerController.Listener, WebEventsInterface.Listener, AmpBridge.Listener, ContentPresenter.ViewCallback,
        PromoDialogController.Listener, AttachmentsHost,
        Plate.Listener, Plate.CloseListener,
        ReceiptPlate.Listener,
        MonetaPlate.Listener, GalleryPresenter.Listener,
        PaymentMethodListener, TotalPriceListener {

    /**
     * Loads the money attachments of one message, given by its generated id. Only the first
     * returned item is shown. A null or empty result and an error both leave the current plates
     * unchanged.
     */
    private static class AttachMoneyLoadEvent extends FragmentAccessEvent<MailViewFragment, MailContentManager.AttachMoneyCallback> {

        private static final long serialVersionUID = -6897607395798989237L;
        private final Integer mId;

        protected AttachMoneyLoadEvent(MailViewFragment dataFragment, Integer id) {
            super(dataFragment);
            this.mId = id;
        }

        @Override
        public void access(Accessor accessor) throws AccessibilityException {
            getDataManagerOrThrow().loadAttachments(mId, this);
        }

        @Override
        protected MailContentManager.AttachMoneyCallback getCallHandler(final MailViewFragment fragment) {
            return new MailContentManager.AttachMoneyCallback() {
                @Override
                public void onSuccess(List<AttachMoney> attachMoney) {
                    // Only the first money attachment is passed on, wrapped as a one-element list;
                    // any further items are dropped.
                    if (attachMoney != null && !attachMoney.isEmpty()) {
                        fragment.showMoneyAttachments(Collections.singletonList(attachMoney.get(0)));
                    }
                }

                @Override
                public void onError() {
                }
            };
        }
    }

    /**
     * Every plate type uses a DefaultDelegate, except BLANK_FRAME, which uses a BlankDelegate.
     * Each constant holds its own delegate instance for the life of the enum.
     */
    enum PlateType implements FooterItemDelegate.DelegateProvider {
        SMART_REPLY,
        CARD,
        DFP_AD_BAR,
        BOTTOM_AD_BAR,
        BLANK_FRAME(new FooterItemDelegate.BlankDelegate());

        private final FooterItemDelegate mDelegate;

        PlateType(FooterItemDelegate delegate) {
            this.mDelegate = delegate;
        }

        @Override
        public FooterItemDelegate getDelegate() {
            return mDelegate;
        }

        PlateType() {
            this(new FooterItemDelegate.DefaultDelegate());
        }
    }

    /**
     * Puts the ad view into a container inflated without a parent. The ad fills the width and
     * takes its own height. The ad view is added in the constructor, so it must not already have a
     * parent.
     */
    private static class AdBannerHolder {

        private final PublisherAdView adView;
        private final ViewGroup container;

        AdBannerHolder(Context context, PublisherAdView adView) {
            this.adView = adView;
            container = (ViewGroup) LayoutInflater.from(context)
                    .inflate(R.layout.google_dfp_banner_container, null);
            attachAdView();
        }

        private void attachAdView() {
            adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            //add ad to container
            container.addView(adView);
        }

        PublisherAdView getAdView() {
            return adView;
        }

        ViewGroup getContainer() {
            return container;
        }
    }

    /**
     * The option menu is reported only when it opens. The presenter is told about both opening and
     * closing.
     */
    private class MenuVisibilityListener implements ActionBar.OnMenuVisibilityListener {

        @Override
        public void onMenuVisibilityChanged(boolean isVisible) {
            if (isVisible) {
                reportOptionMenuView();
            }
            contentPresenter.setMenuVisible(isVisible);
        }
    }

    /**
     * The ad parameters may arrive after the fragment has been detached, so the callback checks
     * isAdded() before showing the banner.
     */
    private static class AdvertisingParametersEvent extends FragmentAccessEvent<MailViewFragment, MailContentManager.AdvertisingCallback> {

        private final AdvertisingBanner mContent;

        AdvertisingParametersEvent(MailViewFragment dataFragment, AdvertisingBanner content) {
            super(dataFragment);
            mContent = content;
        }

        @Override
        public void access(Accessor accessor) throws AccessibilityException {
            getDataManagerOrThrow().loadAdvertisingParameters(this);
        }

        @Override
        protected MailContentManager.AdvertisingCallback getCallHandler(final MailViewFragment dataFragment) {
            return new MailContentManager.AdvertisingCallback() {
                @Override
                public void onAdvertising(AdvertisingParameters simDfp) {
                    if (dataFragment.isAdded()) {
                        dataFragment.showDfpBanner(simDfp, mContent);
                    }
                }
            };
        }
    }

    /**
     * Only the most recently set target receives a URI, and each setter replaces the previous one.
     * Without a target the URI is dropped.
     */
    private class AttachTargetHolder {

        private UriCallback target;

        void setInformationHandler(AttachInformation attachInformation) {
            target = new AttachInformationTarget(attachInformation);
        }

        void setFileNameTarget(String extractedFileName) {
            target = new AttachFileNameTarget(extractedFileName);
        }

        void deliverUri(Uri uri) {
            // The field is read once, so the null check and the call use the same target.
            UriCallback callback = target;
            if (callback != null) {
                callback.onUriReceived(uri);
            }
        }
    }

    private interface UriCallback {

        void onUriReceived(Uri uri);
    }

    /**
     * A single shared instance holds one action at a time, so setting a new action changes every
     * view that uses this listener. With an attach the save-to-cloud dialog opens. Without one the
     * URL is saved directly. With no action the click is ignored.
     */
    private class AttachActionClickListener implements View.OnClickListener {

        private ClickAction action;

        void setLinkAction(String url) {
            action = ClickAction.forUrl(url);
        }

        void setAttachAction(String url, Attach attach) {
            action = ClickAction.forAttach(url, attach);
        }

        @Override
        public void onClick(View v) {
            ClickAction current = action;
            if (current != null) {
                String url = current.getUrl();
                Attach attach = current.getAttach();
                if (attach != null) {
                    showSaveToCloudDialog(url, attach);
                } else {
                    saveAttachmentsToCloud(url);
                }
            }
        }

        View.OnClickListener getClickListener() {
            return this;
        }
    }

    private class ItemClickListener implements View.OnClickListener {
        private final ContactItem item;

        @Override
        public void onClick(View view) {
            trackContactTap();
            openContactCard(item);
        }

        private ItemClickListener(ContactItem item) {
            this.item = item;
        }
    }

    private static final Log LOG = Log.getLog(MailViewFragment.class);
    private Collection<AttachLink> attachLinks;
    private LayoutHelper layoutHelper;
    private Collection<AttachCloud> attachClouds;
    private Collection<AttachCloudStock> attachCloudStocks;
    private SenderContact senderContact;
    private View rootView;
    private RecyclerView recyclerView;
    private boolean viewCreated;
    private AttachmentsAdapter attachAdapter;
    private boolean headerInfoLoaded;
    private ViewGroup footerContainer;
    private FooterController footerController;
    private AdBannerHolder adContainer;
    private CategoryViewModel categoryViewModel;
    private BannerBinder bannerBinder;
    private MenuVisibilityListener menuVisibilityListener;
    private PlatesAdapter<PlateType> footerAdapter;
    private SplitModeState splitModeState;
    private String senderEmail;
    private TooltipManager tooltipManager;
    private boolean inThread;
    private boolean isAmpMode;
    private MessageWebViewClient webViewClient;
    private Plate topPlate;
    private CheckableImageView readButton;
    private Plate bottomPlate;
    private CheckableImageView flagButton;
    private Plate topBannerPlate;
    private boolean readStateChanged;
    private Plate bottomBannerPlate;
    private Plate moneyPlate;
    private LetterView fromLetterView;
    private PlateUpdater plateUpdater;
    private LetterView toLetterView;
    private LetterView ccLetterView;
    private View senderBlock;
    private MessagePlateLoader plateLoader;
    private View recipientsBlock;
    private ContentPresenter contentPresenter;
    private View ccBlock;
    private PromoDialogController promoController;
    private View bccBlock;
    private ToolbarController toolbarController;
    private View dateBlock;
    private View subjectBlock;
    private View attachesBlock;
    private View errorView;
    private ToggleButton hideShowToggle;
    private boolean quotesExpanded;
    private TextView subjectView;
    private AdapterHelper<MailViewFragment> adapterHelper;
    private LinearLayout attachesLayout;
    private PlateHolder<MailViewFragment> plateHolder;
    private ViewGroup plateContainer;
    private View progressView;
    private ReadMailController readMailController;
    private AnalyticsEventListener analyticsListener;
    private View accessDeniedBlock;
    private ViewGroup bannerContainer;
    private ImagesController imagesController;
    private CommonDataManager dataManager;
    private MailApplication application;
    private HeaderInfo headerInfo;
    private TextView dateView;
    private ViewHidingHelper viewHidingHelper;
    private TextView fromView;
    private ActionModeHelper actionModeHelper;
    private LinearLayout actionsBar;
    private MailMessageContainer messageContainer;
    private RelativeLayout contentLayout;
    private MailWebView webView;
    private WebViewComponent webViewComponent;
    private MailMessageContent messageContent;
    private BannersContent topBanners;
    private BannersContent bottomBanners;
    private int attachCount;
    private Collection<Attach> attachments;
    private ActionModeHelper.Options actionModeOptions;
    private final AttachActionClickListener attachActionClickListener = new AttachActionClickListener();
    /**
     * Starts as an empty list, so the field is non-null until a caller passes null.
     */
    private Collection<AttachMoney> attachMoney = new ArrayList<>();
    private NewMailHelper newMailHelper = new NewMailHelper(this);
    private AttachInformation attachInfo = null;
    /**
     * Starts in INITIALIZATION_STARTED with nothing pending.
     */
    private State state = State.INITIALIZATION_STARTED;
    private State pendingState = null;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ScrollRegistry scrollRegistry = new ScrollRegistry();
    private BannerState bannerState = new BannerState();
    private SelectionState selectionState = new SelectionState();
    private final AdapterState adapterState = new AdapterState();
    private boolean adsRequested = false;
    private Runnable invalidateWebViewRunnable = new Runnable() {
        @Override
        public void run() {
            getWebView().invalidate();
        }
    };
    private boolean addContactPending = false;
    private boolean contactsRequested = false;
    /**
     * Non-null default until buildBottomMenu replaces it.
     */
    private MailMenuState bottomMenu = new MailMenuState(new HashMap<>());
    /**
     * The empty map is immutable: replace it, don't put into it.
     */
    private Map<String, List<String>> headers = Collections.emptyMap();
    private ModeState modeState = new ModeState();
    /**
     * The two load listeners differ only in the flag passed to loadMessage.
     */
    private View.OnClickListener loadMessageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            loadMessage(false);
        }
    };
    private View.OnClickListener loadMessageHideImagesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            loadMessage(true);
        }
    };
    /**
     * The analytics event is sent before the images are shown.
     */
    private View.OnClickListener showImagesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MailAppDependencies.analytics(getContext())
                    .showImagesBtnPressed(getPreferenceStore().toString());
            imagesController.showImages();
        }
    };
    /**
     * Reloads money attachments whenever the observed resource changes. Changes are ignored until
     * message content is set.
     */
    private final ResourceObserver moneyAttachmentsObserver = new ResourceObserver("vnd.android.cursor.dir/vnd.com.my.mailbox.content.mails_money_attachments") {
        @Override
        public void onChanged() {
            if (messageContent != null) {
                getAccessProcessor().process(new AttachMoneyLoadEvent(MailViewFragment.this, messageContent.getGeneratedId()));
            }
        }
    };
    private AttachMoneyViewHolder.ClickListener attachMoneyClickListener = new AttachMoneyViewHolder.ClickListener() {
        @Override
        public void onClick(int position) {
            AttachMoneyViewModel model = CastUtils.cast(attachAdapter.getItem(position),
                    AttachMoneyViewModel.class);
            onAttachMoneyClicked(model);
        }
    };
    private AttachTargetHolder attachTargetHolder = new AttachTargetHolder();

    /**
     * Returns null when the fragment is not added. Otherwise the host activity must implement
     * MailViewFragmentHost, or the cast throws.
     */
    private MailViewFragment getActiveMailViewFragment() {
        return isAdded() ? ((MailViewFragmentHost) getActivity()).getMailViewFragment() : null;
    }

    /**
     * Nothing is requested when the content has no DFP banner.
     */
    private void requestDfpBanner(BannersContent content) {
        AdvertisingBanner banner = findDfpBanner(content);
        if (banner != null) {
            AdvertisingParametersEvent event = new AdvertisingParametersEvent(this, banner);
            getAccessProcessor().process(event);
        }
    }

    private void trackReplyWithoutSmartReply(boolean replyAll, boolean fromToolbar) {
        MailAppDependencies.analytics(getContext()).replyWithoutSmartReply(isSmartReplyShown(), replyAll, fromToolbar);
    }

    /**
     * Does nothing unless there is a sender contact and READ_CONTACTS is granted. The email extra
     * is always set. Name and phone are added only when they are non-empty.
     */
    private void addContact() {
        SenderContact contact = getSenderContact();
        if (contact != null && Permission.READ_CONTACTS.isGranted(getActivity())) {
            Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
            intent.setType("vnd.android.cursor.item/contact");
            intent.putExtra("email", contact.getEmail());
            if (!TextUtils.isEmpty(contact.getName())) {
                intent.putExtra("name", contact.getName());
            }
            if (!TextUtils.isEmpty(contact.getPhone())) {
                intent.putExtra("phone", contact.getPhone());
            }
            // Asks the contacts editor to close after saving, so the result comes back under
            // ADD_CONTACT.
            intent.putExtra("finishActivityOnSaveCompleted", true);
            startActivityForRequestCode(intent, RequestCode.ADD_CONTACT);
        }
    }

    private int getHeaderMode() {
        return !getConfiguration().isCompactHeaderEnabled() ? 1 : 0;
    }

    /**
     * Does nothing while ads are hidden. Each call builds a new binder for the banner's current
     * provider, replacing the field, and registers its scroll listener in the ad slot of the
     * scroll registry.
     */
    private void showDfpBanner(AdvertisingParameters parameters, AdvertisingBanner banner) {
        if (!isAdsHidden()) {
            footerAdapter.setView(adContainer.getContainer(), PlateType.DFP_AD_BAR);
            (bannerBinder = banner.getCurrentProvider().getType().getBinderFactory()
                    .createReadEmailBannerBinder(getContext(), banner)).setParameters(parameters);
            bannerBinder.bind(applyBannerParams(BannerBinder.Params.forAdView(adContainer.getAdView()).withPlates(footerAdapter)));
            scrollRegistry.register(ScrollRegistry.Position.ITALIA_AD, new AdapterScrollListener(bannerBinder.getScrollListener()));
            // Footer padding is applied after the ad plate is set, so the footer also has room for
            // the ad.
            footerAdapter.setBottomPadding(getFooterPadding());
        }
    }

    /**
     * The link items come first. The image items follow without a second "open link", because
     * fillLinkMenu already adds one. The order of the calls is the order of the menu.
     */
    private void fillImageLinkMenu(WebViewMenu.Builder builder, String title, String url, int type) {
        fillLinkMenu(builder, url, type);
        builder.setTitle(title);
        builder.addItem(R.id.action_image_save, R.string.action_image_save, url, type);
        builder.addItem(R.id.action_image_save_as, R.string.action_image_save_as, url, type);
        builder.addItem(R.id.action_image_share, R.string.action_image_share, url, type);
        builder.addItem(R.id.action_image_open, R.string.action_image_open, url, type);
    }

    /**
     * Loader id 7 must match restartBodyLoader. init reuses an existing loader with that id, while
     * restart discards it and loads again.
     */
    private void initBodyLoader() {
        getLoaderManager().initLoader(7, null, this);
    }

    private void showMoneyAttachments(Collection<AttachMoney> collection) {
        setAttachMoney(collection);
        updateMoneyPlates();
    }

    /**
     * Same image items as fillImageLinkMenu, but the link offers only "open", not copy or share.
     */
    private void fillImageMenu(WebViewMenu.Builder builder, String title, String url, int type) {
        builder.setTitle(title);
        builder.addItem(R.id.action_link_open, R.string.action_link_open, url, type);
        builder.addItem(R.id.action_image_save, R.string.action_image_save, url, type);
        builder.addItem(R.id.action_image_save_as, R.string.action_image_save_as, url, type);
        builder.addItem(R.id.action_image_share, R.string.action_image_share, url, type);
        builder.addItem(R.id.action_image_open, R.string.action_image_open, url, type);
    }

    private static String getEmailAddress(String link, int type) {
        if (link != null && type == 4) {
            return link;
        }
        if (isMailtoLink(link, type)) {
            String mailtoUrl = MailWebViewHelper.getMailtoUrl(link);
            if (mailtoUrl != null) {
                // drop the scheme prefix
                return mailtoUrl.substring(7);
            }
        }
        return null;
    }

    /**
     * Uses the same id 7 as initBodyLoader, so the previous body load is replaced rather than run
     * alongside.
     */
    private void restartBodyLoader() {
        getLoaderManager().restartLoader(7, null, this);
    }

    private void trackContactTap() {
        MailAppDependencies.analytics(getContext()).messageAction("contactTap");
    }

    private void fillLinkMenu(WebViewMenu.Builder builder, String url, int type) {
        builder.addItem(R.id.action_link_open, R.string.action_link_open, url, type);
        builder.addItem(R.id.action_link_copy, R.string.action_link_copy, url, type);
        builder.addItem(R.id.action_link_share, R.string.action_link_share, url, type);
    }

    private void trackContactLongTap() {
        MailAppDependencies.analytics(getContext()).messageAction("contactLongTap");
    }

    private void fillEmailMenu(WebViewMenu.Builder builder, String email, int type) {
        builder.addItem(R.id.action_email_copy, R.string.action_email_copy, email, type);
        builder.addItem(R.id.action_email_send, R.string.action_email_send, email, type);
        builder.addItem(R.id.action_email_find, R.string.action_email_find, email, type);
    }

    /**
     * Space kept under the footer: one FAB, its reply menu margin on both sides, and the ad
     * padding. For example 56 + 16 * 2 + 8 = 96 px.
     */
    private int getFooterPadding() {
        return getResources().getDimensionPixelSize(R.dimen.fab_size_normal)
                + getResources().getDimensionPixelSize(R.dimen.reply_menu_margin) * 2
                + getResources().getDimensionPixelSize(R.dimen.ads_in_letter_bottom_padding);
    }

    /**
     * The pending flag is cleared before the footer update, so the footer no longer shows the
     * add-contact offer.
     */
    private void onContactAdded() {
        addContactPending = false;
        updateFooter();
        MailAppDependencies.analytics(getContext()).addContactDialogueAction("AddSuccess");
    }

    private void setAttachLinks(Collection<AttachLink> collection) {
        attachLinks = collection;
    }

    /**
     * Vertical center of the smart reply plate in footer coordinates, with integer division. For
     * example top 400 and height 121 give 460.
     */
    private int getSmartReplyCenterY() {
        return footerAdapter.getTop(PlateType.SMART_REPLY) + footerAdapter.getHeight(PlateType.SMART_REPLY) / 2;
    }

    /**
     * Returns null, and keeps the previous bottomMenu, while there is no activity or no header
     * info yet. Split mode counts as off when no split state is set.
     */
    private MailMenuState buildBottomMenu() {
        Activity activity = getActivity();
        if (activity != null && headerInfo != null) {
            SplitModeState screenState = splitModeState;
            boolean splitMode = screenState != null && screenState.isSplitMode();
            bottomMenu = new MailMenuStateBuilder(activity).build(headerInfo, messageContent, inThread, splitMode,
                    getDarkThemeEnabled(), isHeaderExpanded());
            // Makes the activity rebuild its options menu from the new state.
            activity.invalidateOptionsMenu();
            return bottomMenu;
        }
        return null;
    }

    /**
     * Returns without touching the WebView when checkRenderingReady() is true. Past that point
     * headerInfo must be non-null, because its message id is read.
     */
    private void setMessageContent(final String body) {
        if (checkRenderingReady()) {
            return;
        }
        LOG.d("Setting message content to the WebView");

        // Clearing the cache and history keeps the previous message from being served from cache
        // or reached by going back.
        webView.clearCache(true);
        webView.clearHistory();
        // Tags the WebView with the message id of the content it is about to show.
        webView.setTag(headerInfo.getMailMessageId());
        prepareWebView(webView, messageContent, new MessageContentSource(messageContent), new MailWebViewHelper.ErrorListener() {
            @Override
            public void onError() {
                // The error may be reported off the main thread, so the AMP fallback is posted to
                // the main looper before it touches views.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAmpLoadingError();
                    }
                });
            }
        });
        refreshImagesButton();
        // The WebView is prepared before the HTML is loaded, so the content source and error
        // listener are already in place for the first load.
        loadHtml(body);
        webView.refreshDrawableState();

        // The JS bridge is set up only for non-AMP content.
        if (!isAmpMode) {
            initJsBridge();
        }

        // Footer, ads and banners follow the body so they are laid out against the new message.
        updateFooter();
        requestReadEmailAds();
        bindTopBanner();
        showBottomBanner();
        openSenderDialog();
    }

    private void setAttachMoney(Collection<AttachMoney> collection) {
        attachMoney = collection;
    }

    /**
     * The current state decides how the requested state is applied.
     */
    private void requestState(State newState) {
        state.applyPendingState(this, newState);
    }
}
