package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arch.scope.ScopeProviders;
import ru.pelraro.categories.viewmodel.CategoryViewModelFactory;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethodCallback;
import ru.pelraro.googlepay.ui.bottomsheet.totalprice.TotalPriceCallback;
import ru.pelraro.logic.content.AccessContext;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.MailPaymentsMetaParser;
import ru.pelraro.logic.content.OutboxChecker;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.PlateData;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.event.LoadHeaderInfoEvent;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.plates.MessagePlateLoader;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.actionmode.ActionModeController;
import ru.pelraro.ui.attachmentsgallery.AttachmentsGalleryOpener;
import ru.pelraro.ui.attachmentsgallery.GalleryAction;
import ru.pelraro.ui.dates.DateController;
import ru.pelraro.ui.datepicker.DatePickerController;
import ru.pelraro.ui.dialogs.EditorDialog;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.dialogs.FolderSelectionDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.fragments.AbstractWebViewHandlerFragment;
import ru.pelraro.ui.fragments.adapter.BannerBinder;
import ru.pelraro.ui.fragments.adapter.DfpAdapter;
import ru.pelraro.ui.fragments.mailbox.actions.ArchiveAction;
import ru.pelraro.ui.fragments.mailbox.actions.DeleteAction;
import ru.pelraro.ui.fragments.mailbox.actions.FlagAction;
import ru.pelraro.ui.fragments.mailbox.actions.ForwardAction;
import ru.pelraro.ui.fragments.mailbox.actions.MoveAction;
import ru.pelraro.ui.fragments.mailbox.actions.ReadStatusAction;
import ru.pelraro.ui.fragments.mailbox.actions.SpamAction;
import ru.pelraro.ui.fragments.mailbox.actions.UnsubscribeAction;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.newmail.PermissionHelper;
import ru.pelraro.ui.fragments.mailbox.plates.DefaultPlateFactory;
import ru.pelraro.ui.fragments.mailbox.plates.MessagePlate;
import ru.pelraro.ui.fragments.mailbox.plates.PlateFactory;
import ru.pelraro.ui.fragments.mailbox.plates.PlateParams;
import ru.pelraro.ui.fragments.mailbox.plates.PlatesController;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaPlate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptPlate;
import ru.pelraro.ui.fragments.mailbox.promodialog.PromoDialogManager;
import ru.pelraro.ui.fragments.utils.ViewHidingHelper;
import ru.pelraro.ui.fragments.view.HeaderItem;
import ru.pelraro.ui.fragments.view.LetterHeaderView;
import ru.pelraro.ui.readmail.ReadView;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.uikit.dialog.LoadingDialog;
import ru.pelraro.uikit.scroll.ScrollPosition;
import ru.pelraro.util.loader.MessageHtmlLoader;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.CastUtils;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
public class MailViewFragment extends AbstractWebViewHandlerFragment implements
        DfpAdapter.AttachPreviewListener, MailWebView.ActionModeListener, LetterHeaderView.Listener,
        LoaderManager.LoaderCallbacks<String>, MessageContentProvider, MailFooterState.Host, MailViewHost,
        FolderHolder, PlatesFooter.Host, FastReplyPresenter.Host, SenderActions, LoadHeaderInfoEvent.Receiver,
        UnsubscribeAction.Host, ForwardAction.Host, MoveAction.Host, DeleteAction.Host, SpamAction.Host,
        FlagAction.Host, ReadStatusAction.Host, ArchiveAction.Host, DatePickerController.Listener,
        WebEventsInterface.Listener, AmpBridge.Listener, HeaderMenuPresenter.Host, PromoDialogManager.Host,
        PaymentsMetaProvider, MessagePlate.PrimaryHost, MessagePlate.SecondaryHost, ReceiptPlate.Host,
        MonetaPlate.Host, GalleryAction.Listener, PaymentMethodCallback, TotalPriceCallback {

    private static final Log LOG = Log.getLog(MailViewFragment.class);

    private LoadingDialog bodyLoader;
    private MailMessageContent messageContent;

    private LinearLayout attachContainer;
    private ViewGroup bannerContainer;

    private PlateFooterView footerController;
    private MailWebView webView;
    private View bodyView;
    private View footerView;
    private MailWebViewClient bridge;

    private DfpAdapter attachAdapter;

    private HeaderMenuPresenter contentPresenter;
    private Map<String, List<String>> headers = Collections.emptyMap();

    private PermissionHelper newMailHelper = new PermissionHelper(this);

    private CommonDataManager dataManager;

    private Collection<AttachMoney> attachMoney = new ArrayList<>();
    private boolean loadError;
    private boolean isFromExpanded;
    private boolean isLoading;
    private boolean isAmpMode;

    private State state = State.INITIALIZATION_STARTED;
    private HeaderInfo headerInfo;
    private ViewHidingHelper viewHidingHelper;

    private PlatesController<MailViewFragment> plateHolder;

    private MessagePlate moneyPlate;
    private MessagePlate motoPlate;
    private MessagePlate bottomPlates;

    // Reloads the message, forcing a refresh
    private View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            loadMessage(true);
        }
    };

    @Override
    public void showAttachPreview(int position) {
        AttachInformation attachInformation = (AttachInformation) attachAdapter.getItem(position);
        // Skipped once the fragment is detached, and for empty attachment info. Analytics are
        // recorded only when the dialog is actually requested.
        if (isAdded() && !attachInformation.isEmpty()) {
            getEventHandler().handle(new ShowAttachDialogEvent(this, attachInformation));
            MailAppDependencies.analytics(getContext()).onAttachPreviewFromMailLongClicked(
                    getMessageId(), getAccount());
        }
    }

    @Override
    public PromoteMenuHelper.Host getPromoteMenuHelper() {
        return (PromoteMenuHelper.Host) getActivity();
    }

    /**
     * Safe to call repeatedly; the loader is dropped after dismissal.
     */
    public void dismissProgressDialog() {
        if (bodyLoader != null) {
            bodyLoader.dismiss();
            bodyLoader = null;
        }
    }

    void openSenderDialog() {
        MailMessageContent messageContent = getMessageContent();
        // Without content the sender dialog gets an empty address.
        String email = messageContent != null ? messageContent.getFrom() : "";
        getEventHandler().handle(new SenderInfoEvent(this, email));
    }

    public void onAddContactClicked() {
        if (Permission.READ_CONTACTS.isGranted(getActivity())) {
            addContact();
        } else {
            newMailHelper.request(Permission.READ_CONTACTS);
        }

        // The click is logged whether or not the permission was already granted.
        MailAppDependencies.analytics(getContext()).addContactDialogueAction("AddClick");
    }

    @Override
    public void refreshPlates() {
        plateHolder.refresh();
    }

    @Override
    public void renderBody(){
        // Rendering is a no-op until content has loaded successfully. It may run again once
        // rendered, for example to re-apply colours.
        if (state != State.LOADED_CONTENT_OK && state != State.RENDERED) {
            return;
        }

        // The AMP body is loaded as-is. The regular body is first recoloured for the current
        // theme, and that result arrives through a callback before reaching loadHtml.
        if (isAmpMode) {
            loadHtml(messageContent.getAmpBody());
        } else {
            MailPalette palette = new MailPalette(
                    getDarkThemeEnabled(),
                    ContextCompat.getColor(requireContext(), R.color.bg),
                    ContextCompat.getColor(requireContext(), R.color.link)
            );
            dataManager.changePalette(palette, messageContent.getFormattedBodyHtml(), new MailContentManager.CallbackHandler<MailContentManager.TextCallback>() {
                @Override
                public void handle(MailContentManager.Callback2<MailContentManager.TextCallback> callback) {
                    callback.call(new MailContentManager.TextCallback() {
                        @Override
                        public void onText(String s) {
                            loadHtml(s);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void addBannerView(View view) {
        bannerContainer.addView(view);
        bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoadError(boolean loadError) {
        // The state always moves to LOAD_ERROR, even when false is passed.
        this.loadError = loadError;
        setState(State.LOAD_ERROR);
    }

    protected WebView getWebView() {
        return webView;
    }

    // Scrolls the message so that the view ends up in the middle third of the screen
    public void scrollToView(View view) {
        // Views outside the message container are ignored, because scrolling the container would
        // not move them.
        if (!isChildOf(view, getMessageContainer())) {
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        final int viewY = location[1];
        // A third of the screen height. With a 1800 px screen this is 600, so the middle band is
        // 600..1200 px from the top of the screen.
        int heightPixels = getAppContext().getResources().getDisplayMetrics().heightPixels / 3;
        // Above the band, scroll by a negative amount so the view's top lands on the band's upper
        // edge. With viewY 200 and a third of 600, this is scrollBy(0, -400).
        if (viewY < heightPixels) {
            getMessageContainer().scrollBy(0, viewY - heightPixels);
        } else if (viewY > heightPixels * 2) {
            getMessageContainer().scrollBy(0, viewY - heightPixels * 2);
        }
    }

    @Keep
    public String getAccount() {
        // Before the header is known these getters fall back to "", -1 and null. Callers must
        // accept these defaults.
        return headerInfo == null ? "" : headerInfo.getAccountName();
    }

    @Override
    public long getFolderId() {
        return headerInfo == null ? -1 : headerInfo.getFolderId();
    }

    @Override
    public MailPaymentsMeta getMailPaymentsMeta() {
        // A parse failure is logged and returns null, so callers must handle a missing payments
        // meta.
        try {
            return MailPaymentsMetaParser.parse(getPaymentsMeta());
        } catch (JSONException e) {
            LOG.w("Getting MailPaymentsMeta failed!", e);
            return null;
        }
    }

    @Override
    public String getSubject() {
        return headerInfo != null ? headerInfo.getSubject() : null;
    }

    public void finishWebActionMode() {
        if (webView != null) {
            webView.finishActionMode();
        }
    }

    protected void loadMessage(boolean refresh) {
        getEventHandler().handle(new GetMessageEvent(this, headerInfo, refresh));
    }

    /**
     * The web view is invalidated on every call. The hiding helper runs only when the requested
     * visibility differs from the current one, and false is returned when nothing changes.
     */
    protected boolean updateNavigationState(boolean show) {
        webView.invalidate();
        boolean visible = bodyView.getVisibility() == View.VISIBLE;
        if(visible && !show) {
            return viewHidingHelper.hide();
        }
        if(!visible && show) {
            return viewHidingHelper.show();
        }
        return false;
    }

    @Override
    public MessagePlate getBottomPlates() {
        return bottomPlates;
    }

    @Override
    public PlateFooterView getPlateView(PlateData v, View.OnClickListener listener) {
        // A single footer view is created lazily and reused. Each call rebinds it, so only the
        // most recent plate data and listener are shown.
        if (footerController == null) {
            footerController = new PlateFooterView(getContext());
        }
        footerController.bind(v, listener);
        return footerController;
    }

    @Override
    public MessagePlate getSecondaryPlates() {
        return motoPlate;
    }

    public void forwardMessage() {
        Intent forwardIntent = WriteActivity.createWriteIntent(getContext(), R.string.action_forward);
        // The cast picks the Parcelable overload of putExtra.
        forwardIntent.putExtra("extra_new_mail_params", (Parcelable) createNewMailParameters());
        startActivity(forwardIntent);
        MailAppDependencies.analytics(getContext()).messageAction(
                "Forward",
                isThreadEnabled(),
                getMessageId(),
                getAccount());
    }

    public void toggleFlag() {
        // Requires a loaded header; flag state comes from the header, not the view.
        if (headerInfo.isFlagged()) {
            markUnflagged();
        } else {
            markFlagged();
        }
    }

    @Override
    public void removeAttachView(View view) {
        attachContainer.removeView(view);
    }

    @Override
    public MailMessageContent getMessageContent() {
        return messageContent;
    }

    protected String getProtectedFolderMessage() {
        // Falls back to the generic text when the folder or its name cannot be resolved.
        long folderId = getHeaderInfo2().getFolderId();
        OutboxChecker folder = dataManager.getFolder(new AccessContext(getAccountKey(), null), folderId);
        String name = folder != null
                ? folder.getName(getActivity())
                : null;
        return name == null
                ? getString(R.string.message_in_protected_folder)
                : getString(R.string.message_in_protected_folder_template, name);
    }

    public void moveToFolder() {
        EditorDialog editorS = FolderSelectionDialog.newInstance(R.string.action_move_to_folder, createEditorFactory(),
                getEditedIds(), new MailsUndoStringProvider(1), new WaitForActionDialogComplereFactory(),
                headerInfo.getFolderId(), 500014L);
        editorS.setRequestCode(RequestCode.MOVE_DIALOG);
        // commitAllowingStateLoss lets the dialog be added even after state was saved, at the cost
        // of losing it if the state is restored.
        getFragmentManager().beginTransaction().add(editorS, "FOLDER_SELECTION_DIALOG").commitAllowingStateLoss();
        MailAppDependencies.analytics(getContext()).messageAction(
                "Move",
                isThreadEnabled(),
                getMessageId(),
                getAccount());
    }

    public void toggleRead() {
        if (headerInfo.isNew()) {
            markRead();
        } else {
            markUnread();
        }
    }

    @Override
    public MessagePlate getTopPlates() {
        return moneyPlate;
    }

    public CategoryViewModel getCategoryViewModel() {
        return CategoryViewModelFactory.create(getHeaderInfo2(), getAppContext());
    }

    public void unsubscribe() {
        EditorDialog unsubscribeDialog = createEditorDialog(createEditorFactory());
        // The request code is derived from the unsubscribe action for the mail entity, so the
        // result can be matched to it.
        unsubscribeDialog.setRequestCode(EntityAction.UNSUBSCRIBE.getCode(EntityAction.Entity.MAIL));
        getFragmentManager().beginTransaction().add(unsubscribeDialog, "UnsubscribeCompleteDialog")
                .commitAllowingStateLoss();
        MailAppDependencies.analytics(getContext()).messageAction(
                "Unsubscribe",
                isThreadEnabled(),
                getMessageId(),
                getAccount());
    }

    protected void updateFromAvatar(LetterViewType type, List<HeaderItem> senderList) {
        // Only the sender header with at least one entry is considered. Its first item decides the
        // expanded state.
        if (type == LetterViewType.FROM && !senderList.isEmpty()) {
            boolean newStateExpanded = senderList.get(0).isExpanded();
            // The header menu is rebuilt only when the expanded state flips; otherwise the
            // existing bottom menu is rebound.
            if (isFromExpanded != newStateExpanded) {
                isFromExpanded = newStateExpanded;
                contentPresenter.setMenu(createHeaderMenu());
            } else {
                contentPresenter.setMenu(bottomMenu);
            }
        }
    }

    @Override
    public void onAttachClicked(String partId) {
        Attach attach = findAttach(partId);
        // An unknown part ID is logged and the click is dropped.
        if (attach == null) {
            LOG.w("Attach is null!! Part ID = " + partId);
            return;
        }
        openAttachment(attach, 0);
    }

    @Override
    public void onActionModeFinished() {
        updatePadding(false);
    }

    @Override
    public void onActionModeStarted() {
        updatePadding(true);
    }

    /**
     * The plates are built here because onCreate restores their state, and onAttach runs before
     * onCreate.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        readView = CastUtils.cast(activity, ReadView.class);
        bridge = new MailWebViewClient(this);
        getMenuController(activity).attach(getController());
        PlateFactory plateFactory = new DefaultPlateFactory();
        // The plate holder must exist before the plates, since their parameters come from it.
        plateHolder = new PlatesController<>(this, requireActivity(), ScopeProviders.of(this),
                getAccessHandler(activity));
        PlateParams plateParams = plateHolder.getParams();
        moneyPlate = plateFactory.createMoneyPlate(this, this, requireActivity(), this, plateParams);
        motoPlate = plateFactory.createMotoPlate(this, this, requireActivity(), plateParams);
        bottomPlate = plateFactory.createBottomPlate(this, this, requireActivity(), plateParams);
        topPlate = plateFactory.createTopPlate(this, this, requireActivity(), plateParams);
        bottomPlates = plateFactory.createBottomPlates(this, this, requireActivity(), this, plateParams);
        plateUpdater = plateFactory.createPlateUpdater(this);
        LOG.d("onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being recreated, so loading is treated as
        // already in progress.
        isLoading = savedInstanceState != null;
        imagesController = createImagePresenter(new OAuthParamsProvider(PreferenceManager.getDefaultSharedPreferences(getContext()), getContext()), this);
        if (savedInstanceState != null) {
            attachInfo = (Attach) savedInstanceState.getSerializable("selected_attach");
            setMenuVisibility(savedInstanceState.getBoolean("menu_visibility"));

            // The image loader state is optional in the bundle and restored only when present.
            MailViewImagePresenterImpl.State loadersState = savedInstanceState.getParcelable("extra_image_loader_state");
            if (loadersState != null) {
                imagesController.restoreState(loadersState);
            }
            // Every plate restores from the same bundle, so their saved keys must not collide.
            moneyPlate.restoreState(savedInstanceState);
            motoPlate.restoreState(savedInstanceState);
            bottomPlate.restoreState(savedInstanceState);
            topPlate.restoreState(savedInstanceState);
            bottomPlates.restoreState(savedInstanceState);
        }

        restoreDarkTheme(savedInstanceState);

        application = (MailApplication) getActivity().getApplicationContext();
        contentPresenter = new HeaderMenuPresenter(this);
        promoController = PromoDialogManager.Factory.create(getAppContext());

        dataManager = CommonDataManager.from(getActivity());

        plateLoader = new MessagePlateLoader(getAppContext());
        readArguments();
        setHasOptionsMenu(true);

        dateController = new DateController(this);
        actionModeController = new ActionModeController(getActivity(), getConfiguration());

        createHeaderMenu();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only the message web view gets this menu. The hit-test checks run in a fixed order, and
        // the first match decides the menu.
        if (v.getId() == webView.getId()) {
            final WebViewMenu.Builder menuBuilder = new WebViewMenu.Builder();
            final String hitTestExtra = getHitTestExtra();
            int hitTestType = getHitTestType();
            if (hasResolvedLink(hitTestExtra, hitTestType)) {
                fillEmailMenu(menuBuilder, hitTestExtra, hitTestType);
            } else if (isWebUrlOfType(hitTestExtra, hitTestType)) {
                fillLinkMenu(menuBuilder, hitTestExtra, hitTestType);
            } else if (isValidWebLink(hitTestExtra, hitTestType)) {
                // The hit extra is passed as both arguments, so image and link menus use the same
                // address.
                if (isValidUrl(hitTestExtra)) {
                    fillImageMenu(menuBuilder, hitTestExtra, hitTestExtra, hitTestType);
                } else {
                    fillLinkAndImageMenu(menuBuilder, hitTestExtra, hitTestExtra, hitTestType);
                }
            } else {
                // No menu is shown for hits that match none of the kinds above.
                return;
            }
            showContextMenu(menuBuilder);
        }
    }

    @Override
    public Loader<String> onCreateLoader(int id, Bundle args) {
        // Message content must already be set when the loader is created. An empty subject is
        // replaced with a placeholder title.
        String subject = getMessageContent().getSubject();
        if (TextUtils.isEmpty(subject)) {
            subject = getString(R.string.mailbox_mailmessage_empty_subject);
        }
        return new MessageHtmlLoader(getAppContext(), layoutHelper, subject);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only the visible fragment builds the menu. Clearing first prevents items from being
        // inflated twice.
        if (isVisible()) {
            menu.clear();
            ActionBar bar;
            inflater.inflate(contentController.getConfig().getMenuRes(), menu);
            inflater.inflate(R.menu.mailview_additional_actions, menu);
            super.onCreateOptionsMenu(menu, inflater);
            bar = getActionBarOrNull();
            if (bar != null) {
                // The listener is added once and removed in onDestroyOptionsMenu, so repeated menu
                // creation does not stack listeners.
                if (menuVisibilityListener == null) {
                    bar.addOnMenuVisibilityListener(menuVisibilityListener = new MenuVisibilityListener());
                }
            }

            // Every inflated icon gets the same tint from the current config.
            for (int i = 0; i < menu.size(); i++) {
                Drawable icon = menu.getItem(i).getIcon();
                if (icon != null) {
                    DrawableCompat.setTint(icon, contentController.getConfig().getIconTint(false));
                }
            }

            contentPresenter.bindMenu(bottomMenu);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LOG.d("onDestroy");
        imagesController.onDestroy();
        if (bannerBinder != null) {
            bannerBinder.release();
        }
        // A message still pending from the banner is marked read here, so the mark is not lost
        // when the fragment goes away.
        if (bannerState.hasPending()) {
            markMessageRead(bannerState.getPending());
        }
    }

    @Override
    public void onDestroyOptionsMenu() {
        // Pairs with the listener added in onCreateOptionsMenu; the field is cleared so the next
        // menu creation re-adds it.
        if (menuVisibilityListener != null) {
            ActionBar bar = getActionBarOrNull();
            if (bar != null) {
                bar.removeOnMenuVisibilityListener(menuVisibilityListener);
            }
            menuVisibilityListener = null;
        }

        super.onDestroyOptionsMenu();
    }

    @Override
    public void onDestroyView() {
        LOG.d("onDestroyView");
        dismissProgressDialog();
        dataManager.unregisterObserver(moneyObserver);

        // The web view is detached from its parent before destroy, and the field is nulled so
        // later null checks such as finishWebActionMode skip it.
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup)webView.getParent()).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        viewHidingHelper = null;
        // Plates are released with the view, but they are only recreated in onAttach.
        moneyPlate.release();
        motoPlate.release();
        bottomPlate.release();
        topPlate.release();
        bottomPlates.release();
        super.onDestroyView();
    }

    private interface UriCallback {
        void onUriReceived(Uri uri);
    }

    private static class AdapterScrollListener implements ScrollRegistry.OnScrollListener {
        private BannerBinder.ScrollListener listener;

        AdapterScrollListener(BannerBinder.ScrollListener listener) {
            this.listener = listener;
        }

        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int x, int y) {
            listener.onScroll();
            // Keeps listening for the lifetime of the registration; every scroll is forwarded.
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }

    public static class ScrollPositionListener implements ScrollRegistry.OnScrollListener {
        private final ScrollPosition.Tracker positionTracker;

        public ScrollPositionListener(Context context, ScrollPosition.Callback actionCallback) {
            positionTracker = new ScrollPosition.Tracker(context, actionCallback);
        }

        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int x, int y) {
            // Only the vertical offset is tracked.
            positionTracker.track(y);
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }

    /**
     * Wraps an ad view in an inflated container so the pair can be added to a layout as one view.
     */
    private static class AdBannerHolder {

        private final ViewGroup container;
        private final PublisherAdView adView;

        AdBannerHolder(Context context, PublisherAdView adView) {
            this.adView = adView;
            // Inflated with a null root, so the container carries no parent layout params until it
            // is added somewhere.
            this.container = (ViewGroup) LayoutInflater.from(context)
                    .inflate(R.layout.google_dfp_banner_container, null);
            attachAdView();
        }

        private void attachAdView() {
            // Full width and content height, set explicitly with FrameLayout params for the
            // container.
            adView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            container.addView(adView);
        }

        PublisherAdView getAdView() {
            return adView;
        }

        ViewGroup getContainer() {
            return container;
        }
    }

    private class ItemClickListener implements View.OnClickListener {

        private final HeaderItem item;

        @Override
        public void onClick(View view) {
            logItemClick();
            openItem(item);
        }

        private ItemClickListener(HeaderItem item) {
            this.item = item;
        }

    }

    private class AttachLongClickListener implements View.OnLongClickListener {

        private final HeaderItem attachView;

        @Override
        public boolean onLongClick(View view) {
            logItemLongClick();
            showItemMenu(view, attachView);
            // Returning true consumes the long press, so the regular click listener does not also
            // fire.
            return true;
        }

        private AttachLongClickListener(HeaderItem attachView) {
            this.attachView = attachView;
        }

    }

    /**
     * Saves the attachment links of the current message. On success the links are stored and the
     * adapter refreshed. Errors are ignored.
     */
    private static class AttachLinksAccessEvent extends FragmentAccessEvent<MailViewFragment, MailContentManager.AttachLinksCallback> {

        protected AttachLinksAccessEvent(MailViewFragment owner) {
            super(owner);
        }

        @Override
        public void access(AccessContext dataAccess) throws AccessibilityException {
            getDataManagerOrThrow().saveAttachLinks(dataAccess, getOwnerOrThrow().getMessageContent(), this);
        }

        @Override
        protected MailContentManager.AttachLinksCallback getCallHandler(MailViewFragment fragment) {
            return new MailContentManager.AttachLinksCallback() {
                @Override
                public void onSuccess(List<AttachLink> attachLinks) {
                    fragment.setAttachLinks(attachLinks);
                    fragment.updateAttachmentsAdapter();
                }

                @Override
                public void onError() {
                }
            };
        }
    }

    private static class AttachSaveTask extends AttachLoadTask<MailViewFragment> {

        /**
         * Fixed so serialized tasks still deserialize after the class changes.
         */
        private static final long serialVersionUID = 858991321681457914L;

        /**
         * With no action set, NONE is performed on success.
         */
        private AttachAction mAction = AttachAction.NONE;

        AttachSaveTask(MailViewFragment fragment, String attachName, Uri attachUri, String token) {
            super(fragment, fragment.getHeaderInfo2().getAccountName(), attachName, attachUri, token);
        }

        void setAction(AttachAction action) {
            mAction = action;
        }

        @Override
        void onSuccess(MailViewFragment mailViewFragment, String attachName, Uri attachUri) {
            // The gallery opener is created for image content whatever the attachment type.
            AttachmentsGalleryOpener accessor = new AttachmentsGalleryOpener(mailViewFragment.getActivity(), "image/*");
            mailViewFragment.onAttachActionPerformed(mAction.perform(accessor, attachUri));
        }
    }
}
