/*
 * Shows one mail message as a pager page: a header with subject, date, sender and recipient rows,
 * read and flag buttons and an attachment strip sits above a web view that renders the body, and a
 * footer of plates (smart reply, fast reply, ad bars) sits below. Data arrives through access
 * events passed to the access processor, and each event's call handler calls back into the
 * fragment, so a load runs GetMessageEvent, then onMessageContentLoaded, then AppendScriptsEvent
 * or the two AMP events, and ends in setMessageContent. The State enum drives the screen:
 * applyState runs a state's apply, and a state requested while the page is not resumed waits in
 * pendingState until onResume. Options menu items, web view context menu items and activity
 * results all route to the private action methods, most of which also report to analytics. The web
 * view, plates and observers are set up in onAttach, onCreate and onCreateContentView and released
 * in onDestroyView, onDestroy and onDetach.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.print.PrintDocumentAdapter;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.StateSet;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import ru.pelraro.MailApplication;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arch.scope.ScopeProviders;
import ru.pelraro.auth.OAuthFeatureFlags;
import ru.pelraro.categories.viewmodel.CategoryViewModelFactory;
import ru.pelraro.components.webview.WebViewComponent;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationProvider;
import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.AdLocation;
import ru.pelraro.data.entities.AdsProvider;
import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.data.entities.AdvertisingParameters;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.BannersContent;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.di.locator.ServiceLocator;
import ru.pelraro.features.registry.FeatureRegistry;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethod;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethodListener;
import ru.pelraro.googlepay.ui.bottomsheet.totalprice.TotalPriceListener;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AccessContext;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.Accessor;
import ru.pelraro.logic.content.AdsManager;
import ru.pelraro.logic.content.AdvertisingContent;
import ru.pelraro.logic.content.AdvertisingItem;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachMoneyViewModel;
import ru.pelraro.logic.content.AttachTextUtils;
import ru.pelraro.logic.content.AttachmentAvailability;
import ru.pelraro.logic.content.ContactMeta;
import ru.pelraro.logic.content.DataManagerAccess;
import ru.pelraro.logic.content.EditOperationContextImpl;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.FragmentCallHandler;
import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.MailContentManager.CompletedCallback;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.MailPaymentsMetaParser;
import ru.pelraro.logic.content.MarkCallback;
import ru.pelraro.logic.content.MarkEditor;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.PermissionConstants;
import ru.pelraro.logic.content.PlateData;
import ru.pelraro.logic.content.Recoverable;
import ru.pelraro.logic.content.SenderContact;
import ru.pelraro.logic.content.TransitionAccessEvent;
import ru.pelraro.logic.content.callbacks.AddressItemsCallback;
import ru.pelraro.logic.content.callbacks.ContactExistsCallback;
import ru.pelraro.logic.content.impl.AccessChecker;
import ru.pelraro.logic.content.impl.CategoryAlertEvaluator;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.DeleteFromTrashOperation;
import ru.pelraro.logic.content.impl.EditorOperationDescriptor;
import ru.pelraro.logic.content.impl.MarkNotSpamOperation;
import ru.pelraro.logic.content.impl.MoveToTrashOperation;
import ru.pelraro.logic.content.impl.ReadLogEvaluator;
import ru.pelraro.logic.content.impl.ScreenEvaluator;
import ru.pelraro.logic.event.HeaderInfoLoader;
import ru.pelraro.logic.event.LoadHeaderInfoEvent;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.header.HeaderInfoMerger;
import ru.pelraro.logic.plates.MessagePlateLoader;
import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.mailbox.cmd.ExecutableCommand;
import ru.pelraro.network.MailApi;
import ru.pelraro.payments.entities.AttachMoneyConverter;
import ru.pelraro.portal.features.CloudFeature;
import ru.pelraro.portal.features.PortalFeature;
import ru.pelraro.presentation.view.controller.ViewController;
import ru.pelraro.snackbar.SnackbarHelper;
import ru.pelraro.snackbar.SnackbarHost;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.toolbar.scrolling.ActionModeHelper;
import ru.pelraro.ui.CancelMoneyTransactionDialog;
import ru.pelraro.ui.MailViewFragmentHost;
import ru.pelraro.ui.NavigationIconHost;
import ru.pelraro.ui.ReadSnackbarHost;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.SearchActivity;
import ru.pelraro.ui.ToolbarActivity;
import ru.pelraro.ui.actionmode.ActionModeController;
import ru.pelraro.ui.addressbook.card.ContactActivity;
import ru.pelraro.ui.addressbook.model.ContactInfo;
import ru.pelraro.ui.attachmentsgallery.AttachIntentFactory;
import ru.pelraro.ui.attachmentsgallery.AttachPagerAdapter;
import ru.pelraro.ui.attachmentsgallery.AttachSaving;
import ru.pelraro.ui.attachmentsgallery.AttachmentGalleryActivity;
import ru.pelraro.ui.attachmentsgallery.GalleryIntentFactory;
import ru.pelraro.ui.attachmentsgallery.GalleryPresenter;
import ru.pelraro.ui.attachmentsgallery.saving.SaveAttachmentResultHandler;
import ru.pelraro.ui.datepicker.DatePickerController;
import ru.pelraro.ui.dialogs.ActionCompleteDialog;
import ru.pelraro.ui.dialogs.BaseResultDialog;
import ru.pelraro.ui.dialogs.CheckSenderInAddressBookCompleteDialog;
import ru.pelraro.ui.dialogs.ConfirmationDialog;
import ru.pelraro.ui.dialogs.ContextMenuDialog;
import ru.pelraro.ui.dialogs.EditorConfirmDialog;
import ru.pelraro.ui.dialogs.EditorDialog;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.dialogs.FolderSelectionDialog;
import ru.pelraro.ui.dialogs.MailDialog;
import ru.pelraro.ui.dialogs.MoveCompleteDialog;
import ru.pelraro.ui.dialogs.SaveToCloudDialog;
import ru.pelraro.ui.dialogs.SaveToCloudDialogs;
import ru.pelraro.ui.dialogs.UndoListenerFabric;
import ru.pelraro.ui.dialogs.UndoListenerMailViewFabric;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.fragments.AbstractWebViewHandlerFragment;
import ru.pelraro.ui.fragments.OperationConfirmDialog;
import ru.pelraro.ui.fragments.adapter.AdViewTracker;
import ru.pelraro.ui.fragments.adapter.AdapterHelper;
import ru.pelraro.ui.fragments.adapter.AdapterState;
import ru.pelraro.ui.fragments.adapter.AttachListItem;
import ru.pelraro.ui.fragments.adapter.AttachLocation;
import ru.pelraro.ui.fragments.adapter.AttachMoneyViewHolder;
import ru.pelraro.ui.fragments.adapter.AttachPreviewHelper;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.AttachmentsItemDecoration;
import ru.pelraro.ui.fragments.adapter.BannerBinder;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.ui.fragments.adapter.BannersPositionProvider;
import ru.pelraro.ui.fragments.adapter.BannersProvider;
import ru.pelraro.ui.fragments.adapter.DfpAdListener;
import ru.pelraro.ui.fragments.adapter.HolderClickListener;
import ru.pelraro.ui.fragments.adapter.MailContentRenderer;
import ru.pelraro.ui.fragments.adapter.ReadEmailAdAdapter;
import ru.pelraro.ui.fragments.adapter.SmartReplyAdapter;
import ru.pelraro.ui.fragments.adapter.SmartReplyAnalytics;
import ru.pelraro.ui.fragments.adapter.SmartReplyItemDecoration;
import ru.pelraro.ui.fragments.adapter.TransactionCancelHandler;
import ru.pelraro.ui.fragments.adapter.metathreads.VectorDrawableHelper;
import ru.pelraro.ui.fragments.mailbox.actions.MailActionsHelper;
import ru.pelraro.ui.fragments.mailbox.category.CategoryEvaluator;
import ru.pelraro.ui.fragments.mailbox.category.CategoryNameEvaluator;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;
import ru.pelraro.ui.fragments.mailbox.category.ChangeCategoryDialog;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyMode;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyRecipients;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyView;
import ru.pelraro.ui.fragments.mailbox.handlers.AttachHandler;
import ru.pelraro.ui.fragments.mailbox.handlers.BannerHandler;
import ru.pelraro.ui.fragments.mailbox.handlers.ContactHandler;
import ru.pelraro.ui.fragments.mailbox.handlers.DateHandler;
import ru.pelraro.ui.fragments.mailbox.handlers.EmailHandler;
import ru.pelraro.ui.fragments.mailbox.handlers.FileHandler;
import ru.pelraro.ui.fragments.mailbox.handlers.ImageHandler;
import ru.pelraro.ui.fragments.mailbox.handlers.LinkHandler;
import ru.pelraro.ui.fragments.mailbox.mailactions.ArchiveMailAction;
import ru.pelraro.ui.fragments.mailbox.mailactions.DeleteMailAction;
import ru.pelraro.ui.fragments.mailbox.mailactions.ForwardMailAction;
import ru.pelraro.ui.fragments.mailbox.mailactions.MailAction;
import ru.pelraro.ui.fragments.mailbox.mailactions.MarkMailAction;
import ru.pelraro.ui.fragments.mailbox.mailactions.MoveMailAction;
import ru.pelraro.ui.fragments.mailbox.mailactions.ReplyAllMailAction;
import ru.pelraro.ui.fragments.mailbox.mailactions.ReplyMailAction;
import ru.pelraro.ui.fragments.mailbox.mailactions.SpamMailAction;
import ru.pelraro.ui.fragments.mailbox.menu.MailMenuState;
import ru.pelraro.ui.fragments.mailbox.menu.MailMenuStateBuilder;
import ru.pelraro.ui.fragments.mailbox.menu.MenuItemsApplier;
import ru.pelraro.ui.fragments.mailbox.menu.checks.UnsubscribeChecker;
import ru.pelraro.ui.fragments.mailbox.newmail.BubbleView;
import ru.pelraro.ui.fragments.mailbox.newmail.PermissionHelper;
import ru.pelraro.ui.fragments.mailbox.plates.DefaultPlateFactory;
import ru.pelraro.ui.fragments.mailbox.plates.MessagePlate;
import ru.pelraro.ui.fragments.mailbox.plates.Plate;
import ru.pelraro.ui.fragments.mailbox.plates.PlateController;
import ru.pelraro.ui.fragments.mailbox.plates.PlateFactory;
import ru.pelraro.ui.fragments.mailbox.plates.PlateParams;
import ru.pelraro.ui.fragments.mailbox.plates.PlatesController;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaPlate;
import ru.pelraro.ui.fragments.mailbox.plates.presenter.PlatesPresenter;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptPlate;
import ru.pelraro.ui.fragments.mailbox.plates.updater.PlateUpdater;
import ru.pelraro.ui.fragments.mailbox.promodialog.PromoDialogController;
import ru.pelraro.ui.fragments.mailbox.promodialog.PromoDialogManager;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.utils.ViewHidingHelper;
import ru.pelraro.ui.fragments.view.AbstractMailsItemView;
import ru.pelraro.ui.fragments.view.ContactItem;
import ru.pelraro.ui.fragments.view.ContactPopup;
import ru.pelraro.ui.fragments.view.MailHeaderView;
import ru.pelraro.ui.fragments.view.MailsBannerView;
import ru.pelraro.ui.fragments.view.SmartReplyView;
import ru.pelraro.ui.fragments.view.toolbar.manager.ToolbarController;
import ru.pelraro.ui.fragments.view.toolbar.manager.ToolbarHost;
import ru.pelraro.ui.photos.ImageViewerActivity;
import ru.pelraro.ui.readmail.ReadMailController;
import ru.pelraro.ui.readmail.ReadView;
import ru.pelraro.ui.reminder.ReminderController;
import ru.pelraro.ui.screen.SplitModeState;
import ru.pelraro.ui.tooltips.TooltipManager;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.ui.writemail.SharingActivity;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.uikit.dialog.LoadingDialog;
import ru.pelraro.uikit.dialog.MailAlertDialog;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.uikit.view.FontTextView;
import ru.pelraro.uikit.view.Fonts;
import ru.pelraro.util.AttachStorage;
import ru.pelraro.util.CloudAvailability;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.util.DateFormatter;
import ru.pelraro.util.SaveDirectoryProvider;
import ru.pelraro.util.export.MessageExportTask;
import ru.pelraro.util.loader.MessageHtmlLoader;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.message.MessageContentAction;
import ru.pelraro.util.notification.ActionSnackbarBuilder;
import ru.pelraro.util.printing.PrintHelper;
import ru.pelraro.util.push.ClearNotificationParams;
import ru.pelraro.util.push.NotificationHandler;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.util.toast.ToastMaker;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.StorageUtils;
import ru.pelraro.utils.safeutils.SafePackageManager;
import ru.pelraro.view.letterview.LetterView;
import ru.pelraro.webcomponent.chrometabs.ChromeTabsLauncher;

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
     * Reloads the message's money transfers from the data manager using the message's generated
     * id. On success only the first transfer is passed on, wrapped as a one-element list, to
     * showMoneyAttachments; a null or empty result and the error callback leave the current
     * transfer list and money plate untouched.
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
     * Keys for the footer plates kept by footerAdapter, each carrying the FooterItemDelegate the
     * footer uses for that plate. Every constant except BLANK_FRAME goes through the no-argument
     * constructor and so gets a new DefaultDelegate; BLANK_FRAME passes a BlankDelegate instead.
     */
    enum PlateType implements FooterItemDelegate.DelegateProvider {
        SMART_REPLY,
        FAST_REPLY,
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
     * Fetches the advertising parameters for one DFP banner and hands both to showDfpBanner. The
     * result is dropped when the fragment is no longer added by then, because showDfpBanner reads
     * resources and puts views into the footer.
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
     * Remembers what to do with the next URI delivered by a system picker: save a known attachment
     * there (AttachInformationTarget) or download an image URL there (AttachFileNameTarget).
     * Setting a target replaces the previous one, deliverUri with no target does nothing, and the
     * target is kept after delivery, so a later URI reuses it.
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
     * Retry action for the save-to-cloud snackbar. It stores the last save-to-cloud request,
     * either a folder link for all attachments (attach null) or a single attachment with its link,
     * and on click replays it through showSaveToCloudDialog or saveAttachmentsToCloud. Before any
     * request is stored a click does nothing.
     */
    private class AttachActionClickListener implements View.OnClickListener {

        private AttachActionTarget action;

        void setLinkAction(String url) {
            action = AttachActionTarget.forLink(url);
        }

        void setAttachAction(String url, Attach attach) {
            action = AttachActionTarget.forAttach(url, attach);
        }

        @Override
        public void onClick(View v) {
            AttachActionTarget current = action;
            if (current != null) {
                String url = current.getLink();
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

    private static final Log LOG = Log.getLog(MailViewFragment.class);
    /**
     * Attachment groups of the current message, copied from messageContent by bindMessageContent;
     * attachLinks can be replaced later by AttachLinksAccessEvent. updateAttachmentsAdapter and
     * collectAttachInformation join the groups in the order files, links, cloud, cloud stock.
     */
    private Collection<AttachLink> attachLinks;
    private Collection<AttachCloud> attachClouds;
    private Collection<AttachCloudStock> attachCloudStocks;
    /**
     * Address-book entry for the sender, filled by SenderInfoEvent from the first matching
     * contact. addContact does nothing while it is null.
     */
    private SenderContact senderContact;
    private View rootView;
    private RecyclerView recyclerView;
    private boolean viewCreated;
    private AttachmentsAdapter attachAdapter;
    private boolean headerInfoLoaded;
    private ViewGroup footerContainer;
    /**
     * Holds the DFP ad view, created at the end of onCreateContentView. onPause and onResume pause
     * and resume its ad view, and showDfpBanner puts its container into the footer.
     */
    private AdBannerHolder adContainer;
    private CategoryViewModel categoryViewModel;
    /**
     * Binder for the DFP banner in the footer, created per banner in showDfpBanner, refreshed by
     * resetMenuState and released in onDestroy. hasBodyView treats a non-null binder as a bound
     * banner.
     */
    private BannerBinder bannerBinder;
    /**
     * Registered on the action bar at most once per options menu and removed in
     * onDestroyOptionsMenu, so null means no listener is registered.
     */
    private MenuVisibilityListener menuVisibilityListener;
    private SplitModeState splitModeState;
    private String senderEmail;
    private TooltipManager tooltipManager;
    private boolean inThread;
    /**
     * True when AMP is enabled in the configuration and the message has a non-empty AMP body; set
     * in onMessageContentLoaded and cleared by onAmpLoadingError, which then loads the formatted
     * HTML body. isContentBlocked returns it, so it also turns dark theme off through
     * getDarkThemeEnabled.
     */
    private boolean isAmpMode;
    private MessageWebViewClient webViewClient;
    private CheckableImageView readButton;
    private CheckableImageView flagButton;
    private Plate topBannerPlate;
    private boolean readStateChanged;
    private Plate bottomBannerPlate;
    private LetterView fromLetterView;
    private PlateUpdater plateUpdater;
    private LetterView toLetterView;
    private LetterView ccLetterView;
    private View senderBlock;
    private MessagePlateLoader plateLoader;
    private View recipientsBlock;
    private View ccBlock;
    private PromoDialogController promoController;
    private View bccBlock;
    private ToolbarController toolbarController;
    private View dateBlock;
    private View subjectBlock;
    private View attachesBlock;
    private ToggleButton hideShowToggle;
    private boolean quotesExpanded;
    private TextView subjectView;
    /**
     * Smart-reply analytics helper; showSmartReplies creates it before createSmartReplyView passes
     * it to the reply adapter, so it must exist before that view is built.
     */
    private AdapterHelper<MailViewFragment> adapterHelper;
    private LinearLayout attachesLayout;
    private ViewGroup plateContainer;
    private View progressView;
    private ReadMailController readMailController;
    private AnalyticsEventListener analyticsListener;
    private View accessDeniedBlock;
    private ViewGroup bannerContainer;
    /**
     * Image loading presenter created in onCreate; its state goes into the saved bundle under
     * extra_image_loader_state and is restored from there on recreation.
     */
    private ImagesController imagesController;
    /**
     * Set from CommonDataManager in onCreate; the access events, permission checks and banner
     * checks read it, so those paths need onCreate to have run.
     */
    private CommonDataManager dataManager;
    private MailApplication application;
    /**
     * Header of the shown message: taken from the arguments in readArguments and replaced by
     * onHeaderInfoChanged. onCreateContentView and many handlers read it without a null check, so
     * it must be set before the view is created.
     */
    private HeaderInfo headerInfo;
    private TextView dateView;
    private ViewHidingHelper viewHidingHelper;
    private TextView fromView;
    private ActionModeHelper actionModeHelper;
    private LinearLayout actionsBar;
    /**
     * Scrolling container from the layout that holds the header, web view and footer. Its scroll
     * listener is scrollRegistry, so every scroll reaches the listeners registered there.
     */
    private MailMessageContainer messageContainer;
    private RelativeLayout contentLayout;
    private MailWebView webView;
    private WebViewComponent webViewComponent;
    /**
     * Loaded message, null until onMessageContentLoaded. LOADED_CONTENT_OK sets it back to null
     * when its id does not match the header's message id.
     */
    private MailMessageContent messageContent;
    /**
     * Banner content for the header block, as passed by GetMessageEvent; null when banners are off
     * in settings or top banners are off in the configuration.
     */
    private BannersContent topBanners;
    private BannersContent bottomBanners;
    /**
     * Attachment count reported by the message; together with attachMoney it decides whether the
     * attachment strip and counter show.
     */
    private int attachCount;
    private Collection<Attach> attachments;
    private ActionModeHelper.Options actionModeOptions;
    private final AttachActionClickListener attachActionClickListener = new AttachActionClickListener();
    private AttachInformation attachInfo = null;
    /**
     * State requested while the page was not resumed; onResume applies it and clears it.
     * onLoadError clears it so a stale request cannot replace the error state.
     */
    private State pendingState = null;
    /**
     * Posts work to the main thread; callbacks from the web view client and JS bridges go through
     * it before touching views or the menu.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Banner visibility state: onContentHeightChanged updates it, and onDestroy reports a pending
     * read delay from it.
     */
    private BannerState bannerState = new BannerState();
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
     * Current menu state. It starts empty, is replaced each time createHeaderMenu succeeds, is
     * bound in onCreateOptionsMenu and is applied to the menu in onPrepareOptionsMenu.
     */
    private MailMenuState bottomMenu = new MailMenuState(new HashMap<>());
    /**
     * Reloads with refresh false, which GetMessageEvent takes as showPasswordDialog, so a
     * protected folder reports access denied instead of asking for a password.
     */
    private View.OnClickListener loadMessageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            loadMessage(false);
        }
    };
    /**
     * Reloads with refresh true, so GetMessageEvent shows the folder password dialog if the folder
     * is protected.
     */
    private View.OnClickListener loadMessageHideImagesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            loadMessage(true);
        }
    };
    /**
     * Click on the show-images footer: logs the current reading settings snapshot, then asks the
     * image presenter to load the images.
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
     * Watches the money-attachments resource; the state's onViewCreated hook registers it and
     * onDestroyView unregisters it. Each change reloads transfers through AttachMoneyLoadEvent,
     * but only once a message is loaded, because the event needs the message's generated id.
     */
    private final ResourceObserver moneyAttachmentsObserver = new ResourceObserver("vnd.android.cursor.dir/vnd.com.my.mailbox.content.mails_money_attachments") {
        @Override
        public void onChanged() {
            if (messageContent != null) {
                getAccessProcessor().process(new AttachMoneyLoadEvent(MailViewFragment.this, messageContent.getGeneratedId()));
            }
        }
    };
    /**
     * Taps on money items in the attachment adapter: the item at the position is cast to
     * AttachMoneyViewModel and handled by onAttachMoneyClicked, which only acts for sent
     * transfers.
     */
    private AttachMoneyViewHolder.ClickListener attachMoneyClickListener = new AttachMoneyViewHolder.ClickListener() {
        @Override
        public void onClick(int position) {
            AttachMoneyViewModel model = CastUtils.cast(attachAdapter.getItem(position),
                    AttachMoneyViewModel.class);
            onAttachMoneyClicked(model);
        }
    };

    /**
     * Asks the host activity, which must implement MailViewFragmentHost, for the fragment it
     * treats as active; null while this fragment is not added.
     */
    private MailViewFragment getActiveMailViewFragment() {
        return isAdded() ? ((MailViewFragmentHost) getActivity()).getMailViewFragment() : null;
    }

    /**
     * Starts the DFP path only when findDfpBanner finds a banner in the content; with none, no
     * parameters are requested.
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
     * Opens the system insert-or-edit contact screen with the sender's email and, when not empty,
     * name and phone. It needs both a known sender contact and the contacts permission, and does
     * nothing otherwise, which is why onRequestPermissionsResult can call it whatever the answer.
     * The editor is asked to finish after saving, so the result comes back as ADD_CONTACT.
     */
    private void addContact() {
        SenderContact contact = senderContact;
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
            intent.putExtra("finishActivityOnSaveCompleted", true);
            startActivityForRequestCode(intent, RequestCode.ADD_CONTACT);
        }
    }

    /**
     * Returns 1 when the compact header is disabled in the configuration and 0 when it is enabled.
     */
    private int getHeaderMode() {
        return !getConfiguration().isCompactHeaderEnabled() ? 1 : 0;
    }

    /**
     * Unless ads are hidden, puts the ad container into the footer as the DFP plate, builds a
     * binder from the banner's current provider type and gives it the parameters, binds it to the
     * ad view with the footer plates, registers its scroll callback so the banner reacts to
     * scrolling, and pads the footer bottom by getFooterPadding.
     */
    private void showDfpBanner(AdvertisingParameters parameters, AdvertisingBanner banner) {
        if (!isAdsHidden()) {
            footerAdapter.setView(adContainer.getContainer(), PlateType.DFP_AD_BAR);
            (bannerBinder = banner.getCurrentProvider().getType().getBinderFactory()
                    .createReadEmailBannerBinder(getContext(), banner)).setParameters(parameters);
            bannerBinder.bind(applyBannerParams(BannerBinder.Params.forAdView(adContainer.getAdView()).withPlates(footerAdapter)));
            scrollRegistry.register(ScrollRegistry.Position.ITALIA_AD, new AdapterScrollListener(bannerBinder.getScrollListener()));
            footerAdapter.setBottomPadding(getFooterPadding());
        }
    }

    /**
     * Menu for an image that is also a link: the three link entries first, then title and the four
     * image entries, all carrying the same URL and hit type.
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
     * Loader id 7 is the value of LOADER_ID_FOR_ANALYTICS that isLoaderRunning checks. initLoader
     * reconnects to a loader that already exists instead of creating a new one, which
     * onCreateContentView relies on after recreation.
     */
    private void initBodyLoader() {
        getLoaderManager().initLoader(7, null, this);
    }

    /**
     * Replaces the transfer list and refreshes the money plate; the attachment adapter is not
     * rebuilt here.
     */
    private void showMoneyAttachments(Collection<AttachMoney> collection) {
        setAttachMoney(collection);
        updateMoneyPlates();
    }

    /**
     * Plain image menu: open, save, save as, share and view, each carrying the image URL and hit
     * type.
     */
    private void fillImageMenu(WebViewMenu.Builder builder, String title, String url, int type) {
        builder.setTitle(title);
        builder.addItem(R.id.action_link_open, R.string.action_link_open, url, type);
        builder.addItem(R.id.action_image_save, R.string.action_image_save, url, type);
        builder.addItem(R.id.action_image_save_as, R.string.action_image_save_as, url, type);
        builder.addItem(R.id.action_image_share, R.string.action_image_share, url, type);
        builder.addItem(R.id.action_image_open, R.string.action_image_open, url, type);
    }

    /**
     * Returns the link itself for hit type 4, the text after the first seven characters of the
     * mailto URL for a mailto link, and null otherwise. hasResolvedLink treats a non-null result
     * as an email hit, and the email menu actions resolve the stored extra through here again.
     */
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
     * Unlike initLoader, restartLoader drops an existing loader, so onCreateLoader builds a new
     * MessageHtmlLoader with the PrintHelper startPrint has just stored.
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

    /**
     * Email menu: copy, write to and search, each carrying the raw hit text, which the actions
     * later resolve through getEmailAddress.
     */
    private void fillEmailMenu(WebViewMenu.Builder builder, String email, int type) {
        builder.addItem(R.id.action_email_copy, R.string.action_email_copy, email, type);
        builder.addItem(R.id.action_email_send, R.string.action_email_send, email, type);
        builder.addItem(R.id.action_email_find, R.string.action_email_find, email, type);
    }

    /**
     * Space kept below the footer: the normal fab_size_normal size plus reply_menu_margin on both
     * sides plus the in-letter ads bottom padding. With 56, 16 and 24 pixels this is 56 + 16 * 2 +
     * 24 = 112.
     */
    private int getFooterPadding() {
        return getResources().getDimensionPixelSize(R.dimen.fab_size_normal)
                + getResources().getDimensionPixelSize(R.dimen.reply_menu_margin) * 2
                + getResources().getDimensionPixelSize(R.dimen.ads_in_letter_bottom_padding);
    }

    /**
     * The pending flag is cleared and the sender checked again: once the address book has it, the
     * footer no longer shows the add-contact offer.
     */
    private void onContactAdded() {
        addContactPending = false;
        updateFooter();
        getAccessProcessor().process(new ContactInfoEvent(this));
        MailAppDependencies.analytics(getContext()).addContactDialogueAction("AddSuccess");
    }

    private void setAttachLinks(Collection<AttachLink> collection) {
        attachLinks = collection;
    }

    /**
     * Vertical middle of the smart-reply plate in footer coordinates: its top plus half its
     * height, so top 300 and height 80 give 340.
     */
    private int getSmartReplyCenterY() {
        return footerAdapter.getTop(PlateType.SMART_REPLY) + footerAdapter.getHeight(PlateType.SMART_REPLY) / 2;
    }

    /**
     * Builds the menu state from the header, the loaded message (which may still be null), thread
     * and split mode, dark theme and the sender's muted state, stores it in bottomMenu and asks
     * the activity to rebuild its options menu. Returns null and keeps the old bottomMenu when
     * there is no activity or header; callers pass that null on to the presenter.
     */
    private MailMenuState createHeaderMenu() {
        Activity activity = getActivity();
        if (activity != null && headerInfo != null) {
            SplitModeState screenState = splitModeState;
            boolean splitMode = screenState != null && screenState.isSplitMode();
            bottomMenu = new MailMenuStateBuilder(activity).build(headerInfo, messageContent, inThread, splitMode,
                    getDarkThemeEnabled(), isFromExpanded);
            activity.invalidateOptionsMenu();
            return bottomMenu;
        }
        return null;
    }

    /**
     * Last step of rendering, reached from AppendScriptsEvent and AmpBodyEvent with the prepared
     * body. It stops when the fragment is not added or the web view or message is missing.
     * Otherwise the web view is reset, tagged with the message id and prepared with an error
     * listener that posts onAmpLoadingError to the main thread; the body loads, the JS bridge is
     * set up outside AMP mode, and footer, ads, banners and the sender lookup follow.
     */
    private void setMessageContent(final String body) {
        if (checkRenderingReady()) {
            return;
        }
        LOG.d("Setting message content to the WebView");

        // Cache and history are cleared so the page starts with nothing left from a previous
        // message.
        webView.clearCache(true);
        webView.clearHistory();
        webView.setTag(headerInfo.getMailMessageId());
        prepareWebView(webView, messageContent, new MessageContentSource(messageContent), new MailWebViewHelper.ErrorListener() {
            @Override
            public void onError() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAmpLoadingError();
                    }
                });
            }
        });
        refreshImagesButton();
        loadHtml(body);
        webView.refreshDrawableState();

        if (!isAmpMode) {
            initJsBridge();
        }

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
     * Delegates to the current state, so INITIALIZATION_ERROR only logs the request while every
     * other state applies it now when resumed or keeps it pending until onResume.
     */
    private void requestState(State newState) {
        state.applyPendingState(this, newState);
    }

    private boolean renderPending;
    private View bodyView;
    private View attachCounterView;

    private TextView attachCountLabel;

    private ViewGroup categoryContainer;
    private boolean isBannerLoaded = false;
    /**
     * Extra headers passed to MailContentRenderer.Builder by addHeaders; empty by default.
     */
    private Map<String, List<String>> headers = Collections.emptyMap();
    private String from;
    private View fromHeaderView;
    private LinearLayout attachContainer;

    /**
     * What happens to a downloaded file: NONE returns no intent, so startIntentSafely skips it and
     * the file is only saved; SHARE and OPEN build share and view intents for the file's URI.
     */
    private enum AttachAction {
        NONE {
            @Override
            Intent perform(GalleryIntentFactory galleryUtils, Uri uri) {
                return null;
            }
        },
        SHARE {
            @Override
            Intent perform(GalleryIntentFactory galleryUtils, Uri uri) {
                return galleryUtils.createShareIntent(uri);
            }
        },
        OPEN {
            @Override
            Intent perform(GalleryIntentFactory galleryUtils, Uri uri) {
                return galleryUtils.createViewIntent(uri);
            }
        };

        abstract Intent perform(GalleryIntentFactory galleryUtils, Uri uri);
    }

    /**
     * Copies the attachment groups and sender from the loaded message into fields and, when there
     * is any attachment or transfer, shows the strip with an adapter that lists files, links,
     * cloud and cloud stock items followed by the converted transfers. The counter counts all
     * items plus transfers, so 2 files, 1 link and 1 transfer show 4. With nothing to show the
     * strip is hidden.
     */
    private void bindMessageContent() {
        attachCount = messageContent.getAttachCount();
        attachments = messageContent.getAttachList(Attach.Disposition.ATTACHMENT);
        attachLinks = messageContent.getAttachLinksList();
        attachClouds = messageContent.getAttachmentsCloud();
        attachCloudStocks = messageContent.getAttachmentsCloudStock();
        attachMoney = messageContent.getAttachMoney();
        from = messageContent.getFrom();

        logAttachments();
        if (hasAnyAttachments()) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setItemAnimator(new SimpleAnimation());
            recyclerView.addItemDecoration(new AttachmentsItemDecoration(getActivity()));

            List items = new ArrayList<>();
            items.addAll(attachments);

            // Links are fetched from the server only when the first link has no file id yet and
            // the message has a link group id.
            if (!attachLinks.isEmpty()) {
                items.addAll(attachLinks);
                if (!hasFirstAttachFileId()) {
                    loadAttachLinks();
                }
            }

            // With transfers present and not yet marked, the attachments are flagged as loaded,
            // which also records the account label for the message.
            if (hasPendingAttachments()) {
                markAttachesLoaded();
            }

            items.addAll(attachClouds);
            items.addAll(attachCloudStocks);

            List allItems = new ArrayList<>();
            allItems.addAll(items);
            allItems.addAll(AttachMoneyConverter.convert(attachMoney));

            attachAdapter = new AttachmentsAdapter(
                    getActivity(), allItems, getHeaderInfo().getAccountName(), this, attachClickHandler, AttachLocation.MAIL_READ);
            attachAdapter.setMoneyClickListener(attachMoneyClickListener);
            recyclerView.setAdapter(attachAdapter);
            attachCounterView.setVisibility(View.VISIBLE);
            attachCountLabel.setText(AttachTextUtils.getAttachCountText(requireContext(), items.size() + attachMoney.size(), items));
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Searches only message-location content. Each banner is advanced with moveToNext through its
     * providers until one is of the DFP type, and that banner is returned positioned on it, so its
     * getCurrentProvider later gives the DFP provider. Banners passed over stay advanced.
     */
    private AdvertisingBanner findGoogleDfpBanner(BannersContent content) {
        if (content.getLocation().getType() == AdLocation.Type.MESSAGE) {
            for (AdvertisingBanner banner : content.getBanners()) {
                while (banner.moveToNext()) {
                    if (banner.getCurrentProvider().getType() == AdsProvider.Type.GOOGLE_DFP) {
                        return banner;
                    }
                }
            }
        }
        return null;
    }

    private boolean canShowBanners(BannersContent content) {
        return dataManager.getAdsManager().isBannersAllowed(AdsManager.Screen.READ_EMAIL, content);
    }

    /**
     * Downloads the image URL as attach.png to a new image URI and then opens it in a viewer
     * through the OPEN action; does nothing once the fragment has no context.
     */
    private void openAttachment(String url) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Uri saveUri = AttachUriFactory.createImageUri(context);
        AttachSaveTask attachTask = new AttachSaveTask(this, url, saveUri, "attach.png");
        attachTask.setAction(AttachAction.OPEN);
        getAccessProcessor().process(attachTask);
    }

    /**
     * Sets the toggle host's minimum width to its padding plus the wider of the upper-cased hide
     * and show labels, so switching labels does not change the header width. Padding 32 with
     * labels 60 and 70 pixels wide gives 102.
     */
    private void updateHideButtonWidth() {
        int paddingSize = hideShowToggle.getPaddingLeft() + hideShowToggle.getPaddingRight();
        float widthHide = hideShowToggle.getPaint().measureText(getString(R.string.mailbox_hide).toUpperCase());
        float widthShow = hideShowToggle.getPaint().measureText(getString(R.string.mailbox_show).toUpperCase());
        float widthLarge = Math.max(widthHide, widthShow);
        fromHeaderView.setMinimumWidth((int) (paddingSize + widthLarge));
    }

    private boolean isSmartReplyShown() {
        if (isSmartReplyPlateShown() && analyticsListener != null) {
            String mailId = headerInfo.getMailMessageId();
            return analyticsListener.isEventHappened(AnalyticEventId.MESSAGE_VIEW_SMART_REPLY_SHOWN, mailId);
        }
        return false;
    }

    /**
     * Images are allowed when the user enabled them in settings or the configuration enables image
     * loading.
     */
    private boolean isImagesAllowed() {
        if (BaseSettingsActivity.isShowImagesEnabled(getActivity())) {
            return true;
        }
        return getConfiguration().isLoadImagesEnabled();
    }

    /**
     * Same download as openAttachment, but the saved image is shared instead of opened.
     */
    private void shareAttachment(String url) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Uri saveUri = AttachUriFactory.createImageUri(context);
        AttachSaveTask attachTask = new AttachSaveTask(this, url, saveUri, "attach.png");
        attachTask.setAction(AttachAction.SHARE);
        getAccessProcessor().process(attachTask);
    }

    /**
     * Wires the show/hide details toggle; nothing happens without the toggle's host view. On the
     * first change the hidden block is inflated into the actions bar, bound and given a hiding
     * helper. When the helper reports no visibility change, the toggle is set back to its previous
     * value so it matches the block.
     */
    private void setupHideToggle() {
        if (fromHeaderView == null) {
            return;
        }
        hideShowToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                boolean showing = isChecked;
                // the hidden block is inflated on first toggle
                if (bodyView == null) {
                    LayoutInflater.from(getContext())
                            .inflate(getHiddenLayoutId(), actionsBar, true);
                    bodyView = actionsBar.findViewById(R.id.hidden_block);
                    bindHiddenBlock();
                    viewHidingHelper = new ViewHidingHelper(bodyView);
                }
                if (updateNavigationState(showing)) {
                    // resize the button to fit the current show/hide label
                    ViewGroup.LayoutParams params = button.getLayoutParams();
                    int paddingSize = hideShowToggle.getPaddingLeft() + hideShowToggle.getPaddingRight();
                    String text = showing ? hideShowToggle.getTextOn().toString() : hideShowToggle.getTextOff().toString();
                    params.width = (int) (paddingSize + hideShowToggle.getPaint().measureText(text.toUpperCase()));
                    button.setLayoutParams(params);
                } else {
                    button.setChecked(!showing);
                }
            }
        });
    }

    /**
     * Fills one category notice row: a mutated, tinted icon (mutated so the tint does not change
     * other users of the drawable), the name in medium or regular font with caps and colour, and a
     * settings icon only when preference is not -1. Both the row and the settings icon open the
     * change-category dialog.
     */
    private void bindCategoryRow(View categoryRow, @DrawableRes int change, int changeColorResId, @StringRes int name, boolean bold, boolean uppercase, @ColorInt int textColor, @DrawableRes int preference, int preferenceColorResId) {
        ImageView iconView = categoryRow.findViewById(R.id.category_icon);
        Drawable icon = VectorDrawableCompat.create(getResources(), change, null).mutate();
        VectorDrawableHelper.applyTint(icon, changeColorResId);
        iconView.setImageDrawable(icon);
        FontTextView categoryNameView = categoryRow.findViewById(R.id.category_name);
        categoryNameView.setText(name);
        if (bold) {
            categoryNameView.applyFont(FontTextView.fontOf(Fonts.FONT_ROBOTO_MEDIUM));
        } else {
            categoryNameView.applyFont(FontTextView.fontOf(Fonts.ROBOTO_REGULAR_TTF));
        }
        categoryNameView.setAllCaps(uppercase);
        categoryNameView.setTextColor(textColor);
        ImageView settingIconView = categoryRow.findViewById(R.id.category_switch);
        if (preference != -1) {
            settingIconView.setVisibility(View.VISIBLE);
            Drawable settingsIcon = VectorDrawableCompat.create(getResources(), preference, null).mutate();
            VectorDrawableHelper.applyTint(settingsIcon, preferenceColorResId);
            settingIconView.setImageDrawable(settingsIcon);
            settingIconView.setClickable(true);
            settingIconView.setOnClickListener(new CategoryChangeClickListener());
        } else {
            settingIconView.setVisibility(View.GONE);
        }
        categoryRow.setOnClickListener(new CategoryChangeClickListener());
    }

    private Boolean isCategoryVisible() {
        return isCurrentFragment() && categoryContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Starts preparing the body only when both the banner flag and the message are present, so it
     * is called from both places that set them. In AMP mode the AMP scripts event runs; otherwise
     * the formatted HTML is recoloured with the current dark-theme flag. Either path ends in
     * setMessageContent.
     */
    private void loadBodyContent() {
        if (isBannerLoaded && messageContent != null) {
            FragmentAccessEvent event = isAmpMode ? new AmpScriptsEvent(this, messageContent.getAmpBody()) :
                    new AppendScriptsEvent(this, getDarkThemeEnabled(), messageContent.getFormattedBodyHtml());
            getAccessProcessor().process(event);
        }
    }

    private boolean isChangeCategoryDialogVisible() {
        View changeCategoryDialogView = attachContainer.findViewWithTag("CHANGE_CATEGORY_DLG");
        return changeCategoryDialogView != null && changeCategoryDialogView.getVisibility() == View.VISIBLE;
    }

    private void reportOptionMenuView() {
        MailAppDependencies.analytics(getAppContext()).messageOptionMenuView();
    }

    /**
     * Pushes a header into the visible header views: subject, read and flag buttons, the formatted
     * date with copy on long press, address details and the details toggle. The hidden block is
     * rebound only when it was inflated already; updateHeaders is passed through to
     * bindHeaderDetails.
     */
    private void bindHeaderInfo(HeaderInfo headerInfo, boolean updateHeaders) {
        bindSubject(headerInfo.getSubject());
        setReadButtonsEnabled(headerInfo.isComparableWithMailMessage());
        setFlagged(headerInfo.isFlagged());
        setUnreadChecked(headerInfo.isNew());
        String date = DateFormatter.getInstance().formatDate(headerInfo.getTime(), getActivity().getApplicationContext());
        dateView.setText(date);
        dateView.setOnLongClickListener(new CopyToClipboardListener(R.string.clipboard_label_date, date));
        bindHeaderDetails(headerInfo, updateHeaders);
        setupHideToggle();
        if (bodyView != null) {
            bindHiddenBlock();
        }
    }

    /**
     * True when some activity can handle insert-or-edit for a contact item; the query goes through
     * SafePackageManager with a null default, so a failed query counts as no handler.
     */
    private boolean canInsertContact() {
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        ResolveInfo res = SafePackageManager.from(getActivity()).resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).orDefault(null).get();
        return res != null;
    }

    /**
     * Asks the data manager whether the folder-access feature is enabled for the header's folder;
     * isPlateVisible needs this to show the category plate.
     */
    private boolean hasFolderAccess() {
        return dataManager.isFeatureEnabled(MailFeature.FOLDER_ACCESS,
                new MailFeature.FolderParam[]{new MailFeature.FolderParam(getContext(), getHeaderInfo().getFolderId())});
    }

    /**
     * Shows the images button when the message has images or inline attachments; it never hides
     * the button.
     */
    private void refreshImagesButton() {
        if (messageContent != null && (messageContent.hasImages() || messageContent.hasInlineAttaches())) {
            imagesController.showImagesButton();
        }
    }

    /**
     * Opens the cancel dialog for the transfer's id with status SENT; the result returns as
     * CANCEL_TRANSACTION and cardState removes the transaction from the strip. Committing with
     * state loss allowed keeps a call after state saving from throwing.
     */
    private void showCancelTransactionDialog(final AttachMoneyViewModel moneyAttachment) {
        BaseResultDialog dialog = CancelMoneyTransactionDialog.newInstance(moneyAttachment.getId(), "SENT");
        dialog.setTargetForResult(this, RequestCode.CANCEL_TRANSACTION);
        getFragmentManager().beginTransaction().add(dialog, "cancel_money").commitAllowingStateLoss();
    }

    /**
     * Takes the action-mode callback from the activity seen as ReadSnackbarHost; onAttach attaches
     * the view controller to it, setupToolbarAnimation passes it to the scroll listener and
     * onDetach unregisters the account from it.
     */
    private ActionModeHelper.ActionModeCallback getMenuController(Activity activity) {
        ReadSnackbarHost supportable = CastUtils.cast(activity, ReadSnackbarHost.class);
        return supportable.getActionModeCallback();
    }

    /**
     * Image save-as: remembers the URL as the download target, then opens the system save screen
     * for attach.png. When a URI is delivered through the target holder, AttachFileNameTarget
     * downloads the image there.
     */
    private void saveAndOpenImage(String url) {
        attachTargetHolder.setFileNameTarget(url);
        sendAttachEvent("attach.png", "image/png");
    }

    /**
     * A null or empty subject shows the empty-subject text. The subject goes into fromView, and
     * long press copies the shown text.
     */
    private void bindSubject(String subject) {
        if (TextUtils.isEmpty(subject)) {
            subject = getString(R.string.mailbox_mailmessage_empty_subject);
        }
        fromView.setText(subject);
        fromView.setOnLongClickListener(new CopyToClipboardListener(R.string.clipboard_label_subject, subject));
    }

    /**
     * Returns true when rendering must not go ahead: not added, no web view or no message. A
     * blocked call is reported with which of the three was missing.
     */
    private boolean checkRenderingReady() {
        boolean vitalObjectsNotReady = !isAdded();
        boolean mailWebViewNotReady = webView == null;
        boolean messageContentNotReady = messageContent == null;
        boolean notReady = vitalObjectsNotReady || mailWebViewNotReady || messageContentNotReady;
        if (notReady) {
            MailAppDependencies.analytics(getContext()).onMailViewNotReadyForRendering(vitalObjectsNotReady, mailWebViewNotReady, messageContentNotReady);
        }
        return notReady;
    }

    /**
     * Compares the mail host's current fragment with this one; footer, category, child-view and
     * promo work only happens for the current page.
     */
    private boolean isCurrentFragment() {
        return getMailHost() == this;
    }

    /**
     * Shares every file, link and cloud attachment of the loaded message in one event; money
     * transfers are not included.
     */
    private void shareAllAttaches() {
        if (messageContent != null) {
            getAccessProcessor().process(
                    new ShareAllAttachesEvent<>(this, collectAttachInformation(), getHeaderInfo().getMailMessageId(), from));
        }
    }

    /**
     * True when the smart-reply plate is shown and isPrinting is set; showSmartReplies sets
     * isPrinting from whether the first reply is a default one.
     */
    private boolean isInlineAmpVisible() {
        return isSmartReplyPlateShown() && isPrinting;
    }

    private void onMsgBodyAdClick(BannersAdapter.BannerHolder bannersHolder) {
        openBannerAd(bannersHolder, AdLocation.Type.MSG_BODY);
        MailAppDependencies.analytics(getContext()).adsReadMsgAction();
    }

    /**
     * Shares plain text through ACTION_SEND without a chooser.
     */
    private void sendTextIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        startActivity(intent);
    }

    private boolean hasBodyView() {
        return bannerBinder != null;
    }

    private boolean isAdsEnabledInConfig() {
        return ConfigurationProvider.from(getContext()).getConfiguration().isAdsEnabled();
    }

    private String getPaymentsMeta() {
        return headerInfo != null ? headerInfo.getMailPaymentsMeta() : null;
    }

    /**
     * Needs a non-null URL, a hit type that isWebLinkAllowed accepts and a full match of the
     * platform's web URL pattern.
     */
    private static boolean isValidWebLink(String url, int type) {
        return url != null && isWebLinkAllowed(type) && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Starts save-as: SaveAttachmentEvent checks the storage permission, then opens the system
     * save screen with this name and MIME type.
     */
    private void sendAttachEvent(String attachName, String formatName) {
        getAccessProcessor().process(new SaveAttachmentEvent(this, attachName, formatName));
    }

    /**
     * Only a ReadHost activity can have fast reply, and only when its mode is not NONE.
     */
    private boolean isFastReplyEnabled() {
        if (!(getActivity() instanceof ReadHost)) {
            return false;
        }

        return ((ReadHost) getActivity()).getFastReplyMode() != FastReplyMode.NONE;
    }

    /**
     * Refreshes the toolbar controller and, when the activity can show a navigation icon, sets the
     * icon of the controller's current state.
     */
    private void updateToolbarIcon() {
        contentController.refresh();
        if (getActivity() instanceof NavigationIconHost) {
            @DrawableRes int iconRes = contentController.getState().getNavigationIconRes();
            ((NavigationIconHost) getActivity()).setNavigationIcon(AppCompatResources.getDrawable(getActivity(), iconRes));
        }
    }

	private boolean attachesLoaded;

	private ReadView readMailLayout;

	private View archiveButton;

	private View forwardButton;

	private ContactMeta contactData;

	/**
	 * Log evaluator over a prepared flag and text: evaluate returns the text and, when the flag is
	 * true, marks itself aborted so the caller skips the report. showImages builds it from
	 * getPrefsPair, whose flag is isLoading, so nothing is reported for a page restored from saved
	 * state. evaluate must run before abort is read.
	 */
	static class AbortableLogEvaluator implements LogEvaluator<String> {
		private Pair<Boolean, String> flagAndValue;

		private boolean aborted;

		public AbortableLogEvaluator(Pair<Boolean, String> flagAndValue) {
			this.flagAndValue = flagAndValue;
		}

		@Override
		public String evaluate(String tag) {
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

	/**
	 * Opens the gallery on the tapped attachment with the strip's visible range, preview info,
	 * message, account, folder, sender and attachment count; the result returns as
	 * ATTACHMENTS_ACTIVITY. The strip's layout manager must be the LinearLayoutManager set in
	 * onCreateContentView, since it is cast to read the visible range.
	 */
	private void showAttachmentGallery(AttachInformation attachInformation, int itemPosition) {
		int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
		int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
		Intent intent = new Intent(getActivity(), AttachmentGalleryActivity.class);
		intent.putExtra("visible_attachments", createAttachHolder(itemPosition, attachInformation));
		intent.putExtra("current_visible_attach_position", itemPosition);
		intent.putExtra("mail_id", headerInfo.getMailMessageId());
		intent.putExtra("mail_account", headerInfo.getAccountName());
		intent.putExtra("folder_id", headerInfo.getFolderId());
		intent.putExtra("from", from);
		intent.putExtra("start_position", itemPosition);
		intent.putExtra("attachments_count", messageContent.getAttachCount());
		intent.putExtra("first_visible_position", firstVisibleItemPosition);
		intent.putExtra("last_visible_position", lastVisibleItemPosition);
		intent.putExtra("has_empty_attach", hasEmptyAttachments());
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_NO_ANIMATION);
		getActivity().overridePendingTransition(0, 0);
		startActivityForResult(intent, RequestCode.ATTACHMENTS_ACTIVITY);
	}

	/**
	 * The ACCESS_DENIED screen: clears content views and the progress dialog, hides the web view,
	 * actions bar and attachment counter, shows the access-denied block with the folder's name,
	 * disables read and flag, shows the empty-subject text, removes every mail action and rebuilds
	 * the menu.
	 */
	private void showProtectedFolderMessage() {
		resetContentViews();
		dismissProgressDialog();
		forwardButton.setVisibility(View.GONE);
		archiveButton.setVisibility(View.GONE);
		accessDeniedBlock.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
		TextView messageView = (TextView) accessDeniedBlock.findViewById(R.id.message_in_protected_folder);
		messageView.setText(getProtectedFolderMessage());
		actionsBar.setVisibility(View.GONE);
		readButton.setEnabled(false);
		flagButton.setEnabled(false);
		readMailLayout.setMessageId(headerInfo.getMailMessageId());
		attachCounterView.setVisibility(View.GONE);
		bindSubject(null);
		for (MailAction action : createMailActions()) {
			action.remove();
		}
		createHeaderMenu();
	}

	/**
	 * The eight mail actions, each given this fragment and the number its constructor takes: 1000
	 * for the reply, forward, archive and delete actions, then 999, 998 and 997. LOADED_CONTENT_OK
	 * passes them to MailActionsHelper.process and showProtectedFolderMessage removes them.
	 */
	private List<MailAction> createMailActions() {
		return Arrays.asList(new MailAction[]{new ReplyMailAction(1000, this),
				new ReplyAllMailAction(1000, this),
				new ForwardMailAction(1000, this),
				new ArchiveMailAction(1000, this),
				new DeleteMailAction(1000, this),
				new MoveMailAction(999, this),
				new SpamMailAction(998, this),
				new MarkMailAction(997, this)});
	}

	/**
	 * Parses the message's contact meta on first use and caches it. While there is no message or
	 * the meta is empty it stays null, and the next call tries again.
	 */
	private ContactMeta getContactData() {
		MailMessageContent messageContent = getMessageContent();
		if (contactData == null && messageContent != null) {
			String meta = messageContent.getContactMeta();
			if (!TextUtils.isEmpty(meta)) {
				contactData = ContactMeta.parse(meta);
			}
		}
		return contactData;
	}

	/**
	 * True only when the whole link matches the image URL pattern.
	 */
	private boolean isValidUrl(String link) {
		return MailViewUrlPatterns.IMAGE_URL.matcher(link).matches();
	}

	/**
	 * Valid web links that match the image pattern open in the in-app image viewer; any other link
	 * goes to ChromeTabsLauncher.
	 */
	private void openUrl(String link, int type) {
		if (isValidWebLink(link, type) && isValidUrl(link)) {
			startActivity(ImageViewerActivity.Companion.createIntent(requireContext(), Collections.singletonList(link)));
		} else {
			new ChromeTabsLauncher(link).launch(requireActivity());
		}
	}

	/**
	 * True when any file attachment reports itself empty; a null list counts as none. It disables
	 * save-all and share-all and is passed to the gallery.
	 */
	private boolean hasEmptyAttachments() {
		Collection<Attach> attachments = this.attachments;
		if (attachments == null) {
			return false;
		}
		for (Attach attach : attachments) {
			if (attach.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shows footer banners only when there is bottom content and the ads manager allows it for the
	 * read-email screen.
	 */
	private void showBottomBanner() {
		BannersContent bot = bottomBanners;
		if (bot != null && canShowBanners(bot)) {
			showBanner(bottomBanners, new BottomAdListener());
		}
	}

	private void initAdContainer() {
		adContainer = new AdBannerHolder(getActivity(), new PublisherAdView(getActivity()));
	}

	/**
	 * Shows header banners when allowed and hides the banner block otherwise; the ads view is
	 * reported only when the block ends up visible on the current page.
	 */
	private void bindTopBanner() {
		BannersContent inbox = topBanners;
		if (inbox != null && canShowBanners(inbox)) {
			showBanner(topBanners, new TopAdListener());
		} else {
			categoryContainer.setVisibility(View.GONE);
		}
		if (isCategoryVisible()) {
			MailAppDependencies.analytics(getContext()).adsReadMsgView();
		}
	}

	/**
	 * Opens the contact card for an address bubble; the result returns as CONTACT_INFO, which
	 * rebinds the header for both OK and canceled results.
	 */
	private void openContactCard(ContactItem item) {
		ContactInfo contactInfo = new ContactInfo(item.getEmail(), item.getName());
		contactInfo.setFull(item.isFull());
		contactInfo.setMuted(item.isMuted());
		Intent intent = new Intent(getActivity(), ContactActivity.class);
		intent.putExtra("contactInfo", contactInfo);
		intent.putExtra("from", "MailView");
		startActivityForResult(intent, RequestCode.CONTACT_INFO);
	}

	private MailViewImagePresenter createImagePresenter(MailViewImagesView presenterView, MailContentHost imagesListener) {
		return new MailViewImagePresenterImpl(presenterView, imagesListener);
	}

	/**
	 * Write-screen parameters built from the header alone; reply, reply-all, forward and redirect
	 * all pass them.
	 */
	private NewMailParameters createNewMailParameters() {
		return new NewMailParameters.Builder()
				.setHeaderInfo(getHeaderInfo())
				.build();
	}

	private boolean isPermissionGranted() {
		return dataManager.containsValue(PermissionConstants.MAIL_VIEW_PERMISSION, getContext());
	}

	/**
	 * Sets the flag hasPendingAttachments checks, so the account label is recorded at most once
	 * per fragment.
	 */
	private void markAttachesLoaded() {
		attachesLoaded = true;
		dataManager.setAccountLabel(messageContent.getId(), messageContent.getFrom());
	}

	/**
	 * Shows the link, image or email menu as a dialog fragment targeting this one; the chosen item
	 * returns as CONTEXT_MENU and goes to handleContextMenuItem.
	 */
	private void showContextMenu(WebViewMenu.Item item) {
		ContextMenuDialog dialog = item.createDialog();
		dialog.setTargetFragment(this, RequestCode.CONTEXT_MENU);
		getFragmentManager().beginTransaction().add(dialog, "CONTEXT_MENU_FRAGMENT").commitAllowingStateLoss();
	}

	/**
	 * Inflates the smart-reply plate with a flow layout so replies wrap across lines, an adapter
	 * over the reply texts sharing adapterHelper for analytics, and spacing from two dimensions.
	 * adapterHelper must be set before this call.
	 */
	private View createSmartReplyView(List<String> replies) {
		View view = getLayoutInflater(null).inflate(R.layout.smart_reply_view, null);
		RecyclerView repliesView = (SmartReplyView) view.findViewById(R.id.smart_reply_recycler_view);
		FlowLayoutManager manager = new FlowLayoutManager();
		manager.setAutoMeasureEnabled(true);
		repliesView.setLayoutManager(manager);
		repliesView.setAdapter(new SmartReplyAdapter(replies, adapterHelper));
		int horizontalOffset = getResources()
				.getDimensionPixelOffset(R.dimen.smart_reply_items_horizontal_offset);
		int verticalOffset = getResources()
				.getDimensionPixelOffset(R.dimen.smart_reply_items_vertical_offset);
		repliesView.addItemDecoration(new SmartReplyItemDecoration(horizontalOffset, verticalOffset));
		return view;
	}

	/**
	 * Creates the view controller on first use; onAttach calls this to attach it to the activity's
	 * action-mode callback.
	 */
	private ViewController getController() {
		if (controller == null) {
			controller = new ViewControllerImpl();
		}
		return controller;
	}

	private boolean isNewsletterPermissionGranted(EditorFactory factory) {
		return dataManager.containsValue(PermissionConstants.NEWSLETTER_PERMISSION,
				new PermissionConstants.NewsletterParams(getContext(), factory.hasNewsletters()));
	}

	/**
	 * Reads the header and primary-page flag written by FragmentFactory; null arguments only log.
	 * A null header keeps the current one. The primary flag is read only while isBannerLoaded is
	 * false, so it can set it but never clear it.
	 */
	private void readArguments() {
		Bundle arguments = getArguments();
		if (arguments == null) {
			LOG.e("Mail view fragment invoked with null arguments");
			return;
		}
		HeaderInfo header = arguments.getParcelable("extra_mail_header_info");
		LOG.d("Header argument is '" + header);
		if (header != null) {
			headerInfo = header;
		}
		if (!isBannerLoaded) {
			isBannerLoaded = getArguments().getBoolean("extra_is_primary_fragment");
		}
	}

	/**
	 * State list for the flag button with four entries: checked and enabled, checked, enabled, and
	 * any state. A state list takes the first entry whose states all match, so a checked but
	 * disabled button skips the first entry and gets the second, disabled tint. Each entry is a
	 * mutated copy so the tints stay separate.
	 */
	public static Drawable createFlagDrawable(Context context) {
		StateListDrawable drawable = new StateListDrawable();
		Drawable bitmap = context.getDrawable(R.drawable.ic_flag_checked).mutate();
		bitmap.setTint(ContextCompat.getColor(context, R.color.ic_flag));
		drawable.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, bitmap);
		bitmap = context.getDrawable(R.drawable.ic_flag_checked).mutate();
		bitmap.setTint(ContextCompat.getColor(context, R.color.ic_flag_disabled));
		drawable.addState(new int[]{android.R.attr.state_checked}, bitmap);
		bitmap = context.getDrawable(R.drawable.ic_flag_normal).mutate();
		bitmap.setTint(ContextCompat.getColor(context, R.color.icon_secondary));
		drawable.addState(new int[]{android.R.attr.state_enabled}, bitmap);
		bitmap = context.getDrawable(R.drawable.ic_flag_normal).mutate();
		bitmap.setTint(ContextCompat.getColor(context, R.color.icon_secondary_disabled));
		drawable.addState(StateSet.WILD_CARD, bitmap);
		return drawable;
	}

	/**
	 * Loads the body through MessageAccessEvent, whose content runs MessageContentAction on the
	 * activity, and reports the print action with thread mode, id and account.
	 */
	private void printMessage() {
		getAccessProcessor().process(new MessageAccessEvent(this, getMessageId(), getHeaderInfo().getFolderId()));
		MailAppDependencies.analytics(getContext()).messageAction("Print", isThreadEnabled(), getMessageId(), getAccount());
	}

	// only the first banner of the content is shown
	private void showBanner(BannersContent banner, ReadEmailAdAdapter.BannerListener listener) {
		for (AdvertisingBanner adBanner : banner.getBanners()) {
			selectionState.bind(getActivity(), adBanner, listener, banner.getLocation().getType()).show();
			break;
		}
	}

	private void copyUrlToClipboard(String link) {
		new ClipboardHelper(R.string.clipboard_label_url, link, R.string.copied_to_clipboard_toast_url).copy(getActivity());
	}

	/**
	 * Records where the thumbnail sits in the window, its size and the part of it that is visible,
	 * for the gallery's preview. A fully visible 120 by 120 thumbnail has a visible rect from 0,0
	 * to 120,120.
	 */
	private AttachmentGalleryActivity.PreviewInfo createPreviewInfo(View holder) {
		AttachmentGalleryActivity.PreviewInfo previewInfo = new AttachmentGalleryActivity.PreviewInfo();

		ImageView preview = (ImageView) holder.findViewById(R.id.attachment_thumbnail);
		int[] location = new int[2];
		preview.getLocationInWindow(location);
		previewInfo.startX = location[0];
		previewInfo.startY = location[1];
		previewInfo.width = preview.getWidth();
		previewInfo.height = preview.getHeight();

		Rect rect = new Rect();
		preview.getLocalVisibleRect(rect);
		previewInfo.left = rect.left;
		previewInfo.top = rect.top;
		previewInfo.right = rect.right;
		previewInfo.bottom = rect.bottom;
		return previewInfo;
	}

	/**
	 * Looks at the first link only: returns whether it has a file id, and false for an empty list.
	 */
	private boolean hasFirstAttachFileId() {
		for (AttachLink link : attachLinks) {
			return link.getFileId() != null;
		}
		return false;
	}

	/**
	 * Null when the holder at the position is not laid out or has no preview, so no preview info
	 * goes to the gallery.
	 */
	private AttachmentGalleryActivity.PreviewInfo getPreviewInfo(AttachInformation attachInformation, int position) {
		RecyclerView.ViewHolder holder = recyclerView.findViewHolderForPosition(position);
		View view = holder == null ? null : holder.itemView;
		return view != null && AttachPreviewHelper.hasPreview(getContext(), view, attachInformation)
				? createPreviewInfo(view) : null;
	}

	/**
	 * An email address can be read from the hit, either directly or from a mailto link.
	 */
	private static boolean hasResolvedLink(String link, int type) {
		return getEmailAddress(link, type) != null;
	}

	/**
	 * Anchor hits whose text is a web URL; these get the plain link menu.
	 */
	private static boolean isWebUrlOfType(String link, int type) {
		return link != null && type == WebView.HitTestResult.SRC_ANCHOR_TYPE && Patterns.WEB_URL.matcher(link).matches();
	}

	private void showContactPopup(View view, ContactItem item) {
		ContactPopup contactPopup = new ContactPopup(getActivity(), item, this);
		contactPopup.showAsDropDown(view, 0, 0);
	}

	/**
	 * Target of the mark, move, delete, spam and unsubscribe operations. When
	 * isSingleMessageHeader holds, the thread id is edited with the folder list; otherwise the
	 * message id is. Both carry whether the message is a newsletter.
	 */
	private EditorFactory createEditorFactory() {
		if (isSingleMessageHeader()) {
			EditOperationContextImpl context = new EditOperationContextImpl(getFolderIds(), isNewsletterMessage());
			return new EditorFactory.ThreadEditorFactory(new String[]{getThreadId()}, context);
		} else {
			EditOperationContextImpl context = new EditOperationContextImpl(isNewsletterMessage());
			return new EditorFactory.MailsEditorFactory(getMessageId(), context);
		}
	}

	/**
	 * Rebinds the header from the loaded message merged with headerInfo, or from headerInfo alone
	 * before loading, without updating headers; the preview is refreshed only once the hidden
	 * block exists.
	 */
	private void bindHeader() {
		MailMessageContent content = messageContent;
		bindHeaderInfo(content != null ? buildHeaderInfo(content) : headerInfo, false);
		if (bodyView != null) {
			updatePreview();
		}
	}

	/**
	 * Shows the change-category dialog for the given entry point; its result returns as
	 * CHANGE_CATEGORY. The click is reported with the screen name and category label unless the
	 * screen evaluator aborted.
	 */
	private void showCategoryChangeDialog(Configuration.CategoryChangeBehavior.ViewType viewType) {
		final ChangeCategoryDialog dialog = ChangeCategoryDialog.newInstance(getHeaderInfo(), getAppContext(), viewType);
		dialog.setTargetFragment(this, RequestCode.CHANGE_CATEGORY);
		dialog.show(getFragmentManager(), "CHANGE_CATEGORY_DLG");
		ScreenEvaluator evaluatorFrom = new ScreenEvaluator(getContext());
		String from = evaluatorFrom.evaluate(null);
		String categoryLabel = new CategoryEvaluator(getCategoryViewModel()).evaluate(null);
		if (!evaluatorFrom.abort()) {
			MailAppDependencies.analytics(getContext()).addCategoryAlertActionClick(viewType.toString(), from, categoryLabel);
		}
	}

	/**
	 * Applies the footer state (unsubscribe, add contact or disabled) only on the current page
	 * with a loaded message; the reply menu height and handing the footer view to the container
	 * happen on every call.
	 */
	private void updateFooter() {
		if (isCurrentFragment() && getMessageContent() != null) {
			getFooterState().apply(getContext(), headerInfo.getFrom(), getContactData(), this, footerAdapter);
		}
		footerAdapter.setReplyMenuHeight(getFooterPadding());
		messageContainer.setFooter(footerAdapter.getFooterView());
	}

	private ViewGroup container;

	private final AttachActionClickListener attachClickListener = new AttachActionClickListener();
	private boolean darkThemeEnabled;

	/**
	 * Passes every container scroll to a banner's scroll callback and stays registered.
	 */
	private static class AdapterScrollListener implements ScrollRegistry.OnScrollListener {

		private MailContentRenderer.ScrollCallback listener;

		AdapterScrollListener(MailContentRenderer.ScrollCallback listener) {
			this.listener = listener;
		}

		@Override
		public ScrollRegistry.ListenerState onScrolled(MailMessageContainer mailMessageContainer, int scrollTop, int scrollBottom) {
			listener.onScroll();
			return ScrollRegistry.ListenerState.LISTENING;
		}
	}

	/**
	 * Tap on an address bubble: reported, then the contact card opens.
	 */
	private class ItemClickListener implements View.OnClickListener {

		private final ContactItem item;

		private ItemClickListener(ContactItem item) {
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			trackContactTap();
			openContactCard(item);
		}
	}

	/**
	 * Shows fast reply when smart replies are enabled and the host has no fast reply mode of its
	 * own, with the message id and the header's to and cc as recipients.
	 */
	private void showFastReply() {
		if (isSmartReplyEnabled() && !isFastReplyEnabled()) {
			FastReplyRecipients fastReply = new FastReplyRecipients(headerInfo.getMailMessageId(), headerInfo.getTo(),
					headerInfo.getCc());
			getPresenterFactory().getFastReplyController(this)
					.show(fastReply, null);
		}
	}

	/**
	 * Deletes the message for good with undo support: the operation gets the editor target, undo
	 * texts for one message, the undo listener for folder -1, the request code, a complete-dialog
	 * factory and the activity's fragment manager, then runs and the action is reported.
	 */
	private void deleteMessage() {
		final MailsUndoStringProvider stringProvider = new MailsUndoStringProvider(1);

		WaitForActionDialogComplereFactory completeFactory = new WaitForActionDialogComplereFactory();
		new DeleteFromTrashOperation.Builder()
				.setEditorFactory(createEditorFactory())
				.setUndoStringProvider(stringProvider)
				.setUndoListener(createUndoFabric().getForFolder(-1))
				.setRequestCode(RequestCode.REMOVE_FROM_TRASH_DIALOG)
				.setCompleteDialogFactory(completeFactory)
				.setAccessHolder(getAccessHolder())
				.setFragmentManager(getActivity().getSupportFragmentManager())
				.build()
				.execute();
		MailAppDependencies.analytics(getContext())
				.messageAction("Delete", isThreadEnabled(), getMessageId(), getAccount());
	}

	/**
	 * Same four-entry layout as createFlagDrawable with the unread icons; the last entry has an
	 * empty state set, which matches any state just as WILD_CARD does.
	 */
	public static Drawable createUnreadDrawable(Context themedContext) {
		StateListDrawable drawable = new StateListDrawable();
		Drawable buttonDrawable = themedContext.getDrawable(R.drawable.ic_unread_checked).mutate();
		buttonDrawable.setTint(ContextCompat.getColor(themedContext, R.color.contrast_primary));
		drawable.addState(new int[] {android.R.attr.state_checked, android.R.attr.state_enabled}, buttonDrawable);

		buttonDrawable = themedContext.getDrawable(R.drawable.ic_unread_checked).mutate();
		buttonDrawable.setTint(ContextCompat.getColor(themedContext, R.color.contrast_primary_disabled));
		drawable.addState(new int[] {android.R.attr.state_checked}, buttonDrawable);

		buttonDrawable = themedContext.getDrawable(R.drawable.ic_unread_normal).mutate();
		buttonDrawable.setTint(ContextCompat.getColor(themedContext, R.color.icon_secondary));
		drawable.addState(new int[] {android.R.attr.state_enabled}, buttonDrawable);

		buttonDrawable = themedContext.getDrawable(R.drawable.ic_unread_normal).mutate();
		buttonDrawable.setTint(ContextCompat.getColor(themedContext, R.color.icon_secondary_disabled));
		drawable.addState(new int[] {}, buttonDrawable);
		return drawable;
	}

	/**
	 * Smart-reply snapshot passed to the write screen: whether the plate is shown and was seen,
	 * whether the reply came from it, whether the message is a stage one and the default-reply
	 * flag from isInlineAmpVisible.
	 */
	private SmartReplyFragmentParams buildSmartReplyParams(boolean launchFromSmartReply) {
		return new SmartReplyFragmentParams.Builder().setHasSmartReply(isSmartReplyPlateShown())
				.setBeenViewedSmartReply(isSmartReplyShown())
				.setIsLaunchFromSmartReply(launchFromSmartReply)
				.setHasStageSmartReply(shouldShowSmartReply())
				.setIsDefault(isInlineAmpVisible())
				.build();
	}

	/**
	 * Shown by openAttachment when a not yet downloaded attachment would not fit; the OK button
	 * only closes it.
	 */
	private void showSdCardNotReadyDialog() {
		final MailAlertDialog.Builder builder = new MailAlertDialog.Builder(getActivity());
		builder.setMessage(getString(R.string.mailbox_mailcontent_attach_sd_card_is_not_ready));
		builder.setTitle(R.string.app_name);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create().show();
	}

	/**
	 * When ads are enabled and newsletters can be edited, a confirmation with the configured
	 * newsletter title and message describing the operation; otherwise the plain editor
	 * confirmation.
	 */
	private ConfirmationDialog createEditorDialog(EditorFactory factory) {
		boolean showBlockedFeatures = isAdsEnabledInConfig() && canEditNewsletters(factory);
		if (showBlockedFeatures) {
			return OperationConfirmDialog.newInstance(new EditorOperationDescriptor(factory).describe(),
					getConfiguration().getNewslettersDialogTitle(),
					getConfiguration().getNewslettersDialogMessage());
		}
		return EditorConfirmDialog.newInstance(factory);
	}

	/**
	 * True only when the attachment directory exists or can be created and its free bytes exceed
	 * the file size; an equal size counts as too little, so a 10 MB file with exactly 10 MB free
	 * returns false. The shown caller passes the account name as the first argument.
	 */
	public static boolean hasEnoughSpace(String url, AttachInformation attachInformation, Context context) {
		boolean result = false;
		final File startDir = AttachStorage.from(context).getDirectory(url);

		if (startDir != null) {
			if (startDir.exists() || startDir.mkdirs()) {
				final long space = StorageUtils.getAvailableBytes(startDir);
				if (attachInformation.getFileSizeInBytes() < space) {
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * Loads the body with an https base URL on the chosen host, so relative URLs resolve against
	 * it, as UTF-8 HTML without a history URL. The profiler's load timer stops and its render
	 * timer starts here; onContentShown stops the rest.
	 */
	@SuppressLint("NewApi")
	private void loadHtml(String html) {
		// The null-page host is used outside AMP mode when the feature is on
		boolean isNullPageAvailable = !isAmpMode && (CommonDataManager.from(getContext()).getFeatureChecker()
				.isEnabled(PermissionConstants.NULL_PAGE_AVAILABLE) || OAuthFeatureFlags.getInstance().isOAuthEnabled());
		String baseHost = getString(isNullPageAvailable ? R.string.null_webview_base_host : R.string.webview_base_host);
		String baseUrl = "https://" + baseHost;
		webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
		MailViewProfiler syncManager = MailViewProfiler.from(getContext());
		syncManager.getLoadTimer().stop();
		syncManager.getRenderTimer().start();
	}

	/**
	 * Shows the signature plate in the header when the controller says the message's DKIM value
	 * calls for it; nothing here removes it.
	 */
	private void updateDkimBadge() {
		if (messageContent != null) {
			boolean dkim = actionModeController.shouldShowPlate(messageContent.getDkim());
			if (dkim) {
				actionModeController.showPlate(LayoutInflater.from(getContext()), container);
			}
		}
	}

	/**
	 * Removes a fragment by tag and runs pending transactions at once so a following lookup no
	 * longer finds it; does nothing while detached.
	 */
	private void removeFragmentByTag(String tag) {
		Fragment fragment = null;
		if (isAdded()) {
			fragment = getFragmentManager().findFragmentByTag(tag);
		}
		if (fragment != null) {
			getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
			getFragmentManager().executePendingTransactions();
		}
	}

	/**
	 * Walks up the view parents and returns true when parent is an ancestor; a view does not count
	 * as its own child.
	 */
	private boolean isChildOf(View child, ViewGroup parent) {
		ViewParent vp = child.getParent();
		while (vp != null) {
			if (vp == parent) {
				return true;
			}
			vp = vp.getParent();
		}
		return false;
	}

	/**
	 * Moves the message with undo support; the undo listener is built for folder 500002, the same
	 * id onDeleteClicked compares against. The action is reported after the operation starts.
	 */
	private void moveToBin() {
		MailsUndoStringProvider stringProvider = new MailsUndoStringProvider(1);

		WaitForActionDialogComplereFactory completeFactory = new WaitForActionDialogComplereFactory();
		new MoveToTrashOperation.Builder()
				.setUndoStringProvider(stringProvider)
				.setUndoListener(createUndoFabric().getForFolder(500002))
				.setEditorFactory(createEditorFactory())
				.setAccessHolder(getAccessHolder())
				.setFragmentManager(getActivity().getSupportFragmentManager())
				.setRequestCode(RequestCode.REMOVE_DIALOG)
				.setCompleteDialogFactory(completeFactory)
				.build()
				.execute();
		MailAppDependencies.analytics(getContext())
				.messageAction("MoveToBin", isThreadEnabled(), getMessageId(), getAccount());
	}

	/**
	 * Runs only when the message has a link group id; messageContent must be non-null.
	 */
	private void loadAttachLinks() {
		if (messageContent.getAttachLinkGroupId() != null) {
			getAccessProcessor().process(new AttachLinksAccessEvent(this));
		}
	}

	// Leaves only the error view visible
	private void hideStatusViews() {
		attachCounterView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		forwardButton.setVisibility(View.GONE);
		deleteButton.setVisibility(View.GONE);
		accessDeniedBlock.setVisibility(View.GONE);
		archiveButton.setVisibility(View.GONE);
	}

	/**
	 * A new undo fabric for each operation.
	 */
	private UndoListenerFabric createUndoFabric() {
		return new UndoListenerMailViewFabric();
	}

	/**
	 * Shown when the save-to-cloud dialog returns canceled with retry set. The text is the
	 * unable-to-upload plural for the message's attachment count, the action replays the last
	 * request through attachClickListener, and the duration is 1500 ms; the activity's snackbar
	 * host is used when it has one.
	 */
	private void showRetrySnackbar() {
		int retryString = R.plurals.save_to_cloud_unable_to_upload;
		String errorMessage =
				getResources().getQuantityString(retryString, getMessageContent().getAttachCount());
		SnackbarParams snackbarParams = new SnackbarParams()
				.setMessage(errorMessage)
				.setAction(getString(R.string.retry), attachClickListener.getClickListener())
				.setDuration(1500);
		if (getActivity() instanceof SnackbarHost) {
			((SnackbarHost) getActivity()).showSnackbar(snackbarParams);
		} else {
			SnackbarHelper.from(this).show(snackbarParams);
		}
	}

	private void setReadButtonsEnabled(boolean enabled) {
		readButton.setEnabled(enabled);
		flagButton.setEnabled(enabled);
	}

	/**
	 * Moves the message to folder 500009 through MoveCompleteDialog with the archive action code
	 * and undo listener for that folder, then reports the action.
	 */
	private void archiveMessage() {
		ActionCompleteDialog moveCompleteDialog = MoveCompleteDialog.newInstance(500009, createEditorFactory(),
				new MailsUndoStringProvider(1),
				createUndoFabric().getForFolder(500009));
		moveCompleteDialog.setActionCode(EntityAction.ARCHIVE.getCode(EntityAction.Entity.MAIL));
		getFragmentManager().beginTransaction().add(moveCompleteDialog, "MoveCompleteDialog").commitAllowingStateLoss();
		MailAppDependencies.analytics(getContext()).messageAction("Archive", isThreadEnabled(), getMessageId(),
				getAccount());
	}

	private MailContentRenderer.Builder addHeaders(MailContentRenderer.Builder headerBuilder) {
		for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
			headerBuilder.addHeader(entry.getKey(), entry.getValue());
		}
		return headerBuilder;
	}

	/**
	 * Dark theme applies only outside AMP mode, whatever the saved flag says.
	 */
	@Keep
	private boolean getDarkThemeEnabled() {
		return darkThemeEnabled && !isContentBlocked();
	}

	/**
	 * Maps the app theme setting to light, dark or system for analytics; any other setting reports
	 * system.
	 */
	@Keep
	private String getNightModeSetting() {
		DarkThemeUtils.DarkThemeSetting setting = new DarkThemeUtils(getContext()).getDarkThemeSetting();
		if (setting == DarkThemeUtils.DarkThemeSetting.LIGHT) {
			return "light";
		} else if (setting == DarkThemeUtils.DarkThemeSetting.DARK) {
			return "dark";
		}
		return "system";
	}

	/**
	 * Menus without the item are left as they are.
	 */
	private void setMenuItemEnabled(Menu menu, int id, boolean enabled) {
		MenuItem item = menu.findItem(id);
		if (item != null) {
			item.setEnabled(enabled);
		}
	}

	/**
	 * Null when the web view has no hit-test result.
	 */
	private String getHitTestExtra() {
		WebView.HitTestResult hitTestResult = webView.getHitTestResult();
		return hitTestResult != null ? hitTestResult.getExtra() : null;
	}

	private void logAttachments() {
		StringBuilder messageBuilder = new StringBuilder();
		messageBuilder.append("setAttachments: ");
		messageBuilder.append("mAttachCount = ").append(attachCount);
		if (attachments != null) {
			messageBuilder.append("mAttachments.size() = ").append(attachments.size());
		} else {
			messageBuilder.append("mAttachments = null");
		}
		messageBuilder.append("; ");
		if (attachLinks != null) {
			messageBuilder.append("mAttachLink.size() = ").append(attachLinks.size());
		} else {
			messageBuilder.append("mAttachLink = null");
		}
		messageBuilder.append("; ");
		if (attachClouds != null) {
			messageBuilder.append("mAttachsCloud.size() = ").append(attachClouds.size());
		} else {
			messageBuilder.append("mAttachsCloud = null");
		}
		if (attachCloudStocks != null) {
			messageBuilder.append("mAttachCloudStock.size() = ").append(attachCloudStocks.size());
		} else {
			messageBuilder.append("mAttachCloudStock = null");
		}
		messageBuilder.append("; ")
				.append("mFrom = ")
				.append(from)
				.append(";");
		LOG.d(messageBuilder.toString());
	}

	/**
	 * Mutes or unmutes the sender when an address is known; the analytics report runs either way.
	 */
	private void openContactDots(String contact, boolean isExpanded) {
		if (!TextUtils.isEmpty(contact)) {
			getAccessProcessor().process(new MuteUserAccessEvent(this, contact, isExpanded));
		}
		MailAppDependencies.analytics(getContext()).contactNotificationAction("dots", isExpanded);
	}

	/**
	 * True when any attachment of the loaded message has thumbnail HTML; reported with the message
	 * view event.
	 */
	@Keep
	private boolean hasHtmlThumbnail() {
		MailMessageContent content = getMessageContent();
		if (content != null) {
			for (Attach attach : content.getAttachList()) {
				if (!TextUtils.isEmpty(attach.getThumbnailHtml())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Falls back from AMP: stops and blanks the page, sets the mixed-content mode back to
	 * getLayoutMode (AmpBodyEvent switched it), leaves AMP mode and prepares the formatted body
	 * again. The error is reported even when the web view is gone.
	 */
	private void onAmpLoadingError() {
		if (webView != null) {
			webView.stopLoading();
			webView.getSettings().setMixedContentMode(getLayoutMode());
			webView.loadUrl("about:blank");
			isAmpMode = false;
			loadBodyContent();
		}
		MailAppDependencies.analytics(getAppContext()).ampLoadingError();
	}

	/**
	 * Enables the message actions only with a loaded message and access not denied; save-all and
	 * share-all also need every file attachment to be non-empty.
	 */
	private void updateMenu(Menu menu) {
		MailMessageContent content = getMessageContent();
		boolean isMessageNotEmpty = content != null && state != State.ACCESS_DENIED;
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_move, isMessageNotEmpty);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_spam, isMessageNotEmpty);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_unspam, isMessageNotEmpty);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_archive, isMessageNotEmpty);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_delete, isMessageNotEmpty);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_print, isMessageNotEmpty);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_change_cat, isMessageNotEmpty);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_redirect, isMessageNotEmpty);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_save_to_cloud, isMessageNotEmpty);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_save_as_pdf, isMessageNotEmpty);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_unsubscribe, isMessageNotEmpty);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_save_all_attachments, isMessageNotEmpty && !hasEmptyAttachments());
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_share_all_attachments, isMessageNotEmpty && !hasEmptyAttachments());
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_redirect, isMessageNotEmpty);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_mute, isMessageNotEmpty);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_unmute, isMessageNotEmpty);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_remind, isMessageNotEmpty);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_toggle_dark_mode, isMessageNotEmpty);
	}

	/**
	 * UNKNOWN_TYPE when the web view has no hit-test result.
	 */
	private int getHitTestType() {
		WebView.HitTestResult hitTestResult = webView.getHitTestResult();
		return hitTestResult != null ? hitTestResult.getType() : WebView.HitTestResult.UNKNOWN_TYPE;
	}

	/**
	 * Reports the category plate view with the alert text and category name unless the alert
	 * evaluator aborted; evaluate runs before abort is read.
	 */
	private void trackCategoryAlert() {
		CategoryAlertEvaluator alertEvaluator = new CategoryAlertEvaluator(getContext());
		String alert = alertEvaluator.evaluate(null);
		String category = new CategoryNameEvaluator(getCategoryViewModel()).evaluate(null);
		if (!alertEvaluator.abort()) {
			MailAppDependencies.analytics(getContext())
					.addCategoryAlertView(alert, category);
		}
	}

	/**
	 * Outside folder 500002 the message is moved by moveToBin; inside it, deleteMessage removes it
	 * for good.
	 */
	private void onDeleteClicked() {
		if (headerInfo.getFolderId() != 500002) {
			moveToBin();
		} else {
			deleteMessage();
		}
	}

	/**
	 * Asks the message-location ad loader to load; onPause calls this before pausing the ad view.
	 * The application context must be the MailApplication.
	 */
	private void loadAdData() {
		((MailApplication) getAppContext()).getDataManager()
				.getAdsManager()
				.getLoader(AdLocation.Type.MESSAGE)
				.load();
	}

	@Keep
	private boolean isThreadEnabled() {
		return BaseSettingsActivity.isThreadModeEnabled(getActivity());
	}

	/**
	 * Null intents, as AttachAction.NONE returns, are skipped. A missing or forbidden target shows
	 * an error toast instead of throwing.
	 */
	private void startIntentSafely(Intent intent) {
		if (intent != null) {
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException | SecurityException e) {
				ToastMaker.from(requireContext())
						.error()
						.setText(R.string.application_unavailable_to_open_this_file)
						.show();
			}
		}
	}

	private void trackSigView() {
		MailAppDependencies.analytics(getAppContext()).finesURLIdSigView();
	}

	/**
	 * Result of the category dialog: with no category in the intent the message's transaction
	 * category is reset, otherwise the chosen one is logged. shouldMoveToSpam is true for an OK
	 * result and false for a canceled one.
	 */
	private void handleTransactionCategory(Intent intent, boolean shouldMoveToSpam) {
		MailItemTransactionCategory category = (MailItemTransactionCategory) intent.getSerializableExtra("transaction_cat");
		if (category == null) {
			CommonDataManager.from(getContext()).resetTransactionCategory(getHeaderInfo().getMailMessageId(), shouldMoveToSpam);
		} else {
			CommonDataManager.from(getContext()).logTransaction(category, getHeaderInfo().getMailMessageId(), shouldMoveToSpam);
		}
	}

	private List<String> getSmartReplyTexts(final List<SmartReply> smartReplyList) {
		List<String> result = new ArrayList<>();
		for (SmartReply smartReply : smartReplyList) {
			result.add(smartReply.getSmartReplyContent());
		}
		return result;
	}

	/**
	 * Marks the message as not spam with undo support and reports the action.
	 */
	private void markNotSpam() {
		final MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);
		new MarkNotSpamOperation.Builder().setAccessHolder(getAccessHolder())
				.setEditorFactory(createEditorFactory())
				.setUndoStringProvider(undoStringProvider)
				.setUndoListener(createUndoFabric().getNotSpamListener())
				.setRequestCode(RequestCode.NO_SPAM_DIALOG)
				.setFragmentManager(getActivity().getSupportFragmentManager())
				.build().execute();
		MailAppDependencies.analytics(getContext())
				.messageAction("MarkNotSpam", isThreadEnabled(), getMessageId(), getAccount());
	}

    /**
     * Tag of the category notice view in the notice container; the change-category dialog fragment
     * is shown under the same text.
     */
    private final static String CHANGE_CATEGORY_TAG = "CHANGE_CATEGORY_DLG";

    /**
     * Id of the body loader; isLoaderRunning reads it while initBodyLoader and restartBodyLoader
     * use the same value 7.
     */
    private final static int LOADER_ID_FOR_ANALYTICS = 7;
    /**
     * Money transfers of the message, starting as an empty list; replaced by bindMessageContent
     * and showMoneyAttachments and returned as is by getMoneyAttachments.
     */
    private Collection<AttachMoney> attachMoney = new ArrayList<AttachMoney>();
    private View deleteButton;

    /**
     * The LOAD_ERROR screen: clears the header view and views, closes the progress dialog, shows
     * the views held in forwardButton and archiveButton and, when withDelete, the one in
     * deleteButton, then hides the web view.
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

    /**
     * Sets the flag through MarkMessageEvent and reports it; toggleFlag updates the header
     * afterwards.
     */
    private void markFlagged() {
        getAccessProcessor().process(new MarkMessageEvent(this, MarkOperation.FLAG_SET, createEditorFactory()));
        MailAppDependencies.analytics(getContext()).messageAction("MarkFlag", isThreadEnabled(), getMessageId(), getAccount());
    }

    /**
     * Shows the spam dialog that also checks the sender in the address book, with undo for folder
     * 950, and reports the action.
     */
    private void markSpam() {
        MailDialog dialog = CheckSenderInAddressBookCompleteDialog.newInstance(createEditorFactory(), isAdsEnabledInConfig(), new MailsUndoStringProvider(1), createUndoFabric().getForFolder(950L));
        dialog.setRequestCode(RequestCode.SPAM_DIALOG);
        getFragmentManager().beginTransaction().add(dialog, "MarkSpam").commitAllowingStateLoss();

        MailAppDependencies.analytics(getContext()).messageAction("MarkSpam", isThreadEnabled(), getMessageId(), getAccount());
    }

    private void toggleDarkTheme() {
        // The field flips first, so the web view, the body shown again in the new colours and the
        // rebuilt header menu read the new state.
        darkThemeEnabled = !darkThemeEnabled;
        webView.toggleDarkTheme(getContext(), getDarkThemeEnabled());
        renderBody();
        createHeaderMenu();

        MailAppDependencies.analytics(getContext()).toggleMailDarkMode(getDarkThemeEnabled(), getNightModeSetting());
    }

    /**
     * The activity must be an AppCompatActivity; null while detached.
     */
    private ActionBar getActionBarOrNull() {
        FragmentActivity activity = getActivity();
        return activity != null ? ((AppCompatActivity) activity).getSupportActionBar() : null;
    }

    private void resetMenuState() {
        if (bannerBinder != null) {
            bannerBinder.getBanner().refresh();
        }
    }

    /**
     * Clears the unread mark through MarkMessageEvent and reports it.
     */
    private void markRead() {
        getAccessProcessor().process(new MarkMessageEvent(this, MarkOperation.UNREAD_UNSET, createEditorFactory()));
        MailAppDependencies.analytics(getContext()).messageAction("MarkRead", isThreadEnabled(), getMessageId(), getAccount());
    }

    /**
     * Second half of content arrival. It stops when no message is loaded or the header views do
     * not exist yet (fromView is set in onCreateContentView). Otherwise it binds the merged header
     * with header updates, the attachments, starts body preparation and hands the rebuilt menu to
     * the presenter before onMessageBound.
     */
    private void onMessageContentLoaded() {
        if (messageContent == null) {
            return;
        }
        if (fromView == null) {
            return;
        }

        LOG.d("loaded messageContent = " + messageContent.getId());

        bindHeaderInfo(buildHeaderInfo(messageContent), true);
        bindMessageContent();
        loadBodyContent();
        contentPresenter.updateMenu(createHeaderMenu());
        onMessageBound();
    }

    private void markUnflagged() {
        getAccessProcessor().process(new MarkMessageEvent(this, MarkOperation.FLAG_UNSET, createEditorFactory()));
        MailAppDependencies.analytics(getContext()).messageAction("MarkUnflag", isThreadEnabled(), getMessageId(), getAccount());
    }

    /**
     * Address bubble: name, mute icon when muted, avatar through the image loader; tap opens the
     * contact card and long press shows the contact popup.
     */
    private View createBubbleView(ContactItem contact) {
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

    /**
     * True when the formatted body contains the replaced-signature marker; onContentShown then
     * reports a signature view.
     */
    private boolean hasReplacedSignature() {
        MailMessageContent content = getMessageContent();
        return content != null && content.getFormattedBodyHtml().contains("mail-app-replaced-attr-sig");
    }

    /**
     * Sets the unread mark through MarkMessageEvent and reports it.
     */
    private void markUnread() {
        getAccessProcessor().process(new MarkMessageEvent(this, MarkOperation.UNREAD_SET, createEditorFactory()));
        MailAppDependencies.analytics(getContext()).messageAction("MarkUnread", isThreadEnabled(), getMessageId(), getAccount());
    }

    /**
     * With the portal feature present and cloud enabled, the user picks a folder first; the
     * attachment rides in the intent so GET_CLOUD_PATH_FOR_ONE_ATTACH can show the dialog for it.
     * Otherwise the dialog opens at once for the default cloud folder.
     */
    private void saveAttachToCloud(Attach attach) {
        PortalFeature portalFeature = ServiceLocator.get(PortalFeature.class);
        boolean isCloudEnabled = getConfiguration().getCloudConfig().isEnabled();
        if (portalFeature != null && isCloudEnabled) {
            Intent intent = portalFeature.createIntent(requireContext());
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

    /**
     * True only for a header that is not comparable with a mail message and does not hold several
     * messages. A null header makes comparableWithMail true, so the expression is false before
     * headerInfo would be read again.
     */
    private boolean isSingleMessageHeader() {
        boolean comparableWithMail = headerInfo == null || headerInfo.isComparableWithMailMessage();
        return !comparableWithMail && !headerInfo.hasMultipleMessages();
    }

    /**
     * True when the message reports at least one attachment or has any money transfer; this shows
     * the strip and the counter.
     */
    private boolean hasAnyAttachments() {
        return attachCount > 0 || !attachMoney.isEmpty();
    }

    /**
     * With the portal feature and cloud enabled, lets the user pick the folder first
     * (GET_CLOUD_PATH_FOR_ATTACHES); otherwise saves to the default cloud folder.
     */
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

    /**
     * Rebuilds the adapter list in the same order as bindMessageContent, after links arrive;
     * attachAdapter and all groups must already be set.
     */
    private void updateAttachmentsAdapter() {
        final List items = new ArrayList<>();
        items.addAll(attachments);
        items.addAll(attachLinks);
        items.addAll(attachClouds);
        items.addAll(attachCloudStocks);
        items.addAll(AttachMoneyConverter.convert(attachMoney));
        attachAdapter.setItems(items);
    }

    private Collection<AttachInformation> collectAttachInformation() {
        final Collection<AttachInformation> attaches = new ArrayList<AttachInformation>();
        attaches.addAll(attachments);
        attaches.addAll(attachLinks);
        attaches.addAll(attachClouds);
        attaches.addAll(attachCloudStocks);
        return attaches;
    }

    /**
     * True while a loader with id 7 exists; onLoadFinished destroys it, so this turns false again
     * after one result.
     */
    private boolean isLoaderRunning() {
        return getLoaderManager().getLoader(LOADER_ID_FOR_ANALYTICS) != null;
    }

    private boolean hasPendingAttachments() {
        return !attachMoney.isEmpty() && !attachesLoaded;
    }

    /**
     * Saves all files, links and cloud items to the default location; without a message or context
     * nothing happens.
     */
    private void saveAllAttaches() {
        if (messageContent != null) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            Uri saveLocation = AttachSaveLocation.getDefaultUri(context);
            getAccessProcessor().process(new SaveAllAttachesEvent<>(this, collectAttachInformation(), getHeaderInfo().getMailMessageId(), from, saveLocation));
        }
    }

    /**
     * Unsubscribe wins when the checker allows it; otherwise add contact when isReadyToSend holds,
     * and disabled in all other cases.
     */
    private MailFooterState getFooterState() {
        Context context = getContext();
        boolean hasUnsubscribeAccess = context != null
                && new UnsubscribeChecker(context).canUnsubscribe(headerInfo, messageContent);
        return hasUnsubscribeAccess ? MailFooterState.UNSUBSCRIBE
                : isReadyToSend() ? MailFooterState.ADD_CONTACT : MailFooterState.DISABLED;
    }

    /**
     * Creates a page that is not marked primary.
     */
    public static MailViewFragment newInstance(HeaderInfo mailItem) {
        return FragmentFactory.createDefault(mailItem);
    }

    /**
     * Export path used before API level P: the save directory event loads the body and exports it
     * through the print web view client.
     */
    private void saveAsPdf() {
        getAccessProcessor().process(new LoadMessageToDirectoryEvent(this, getMessageId(), getHeaderInfo().getFolderId()));
        MailAppDependencies.analytics(getContext()).messageAction("SaveAsPdf", isThreadEnabled(), getMessageId(), getAccount());
    }

    private boolean isSmartReplyPlateShown() {
        return footerAdapter.isShown(PlateType.SMART_REPLY);
    }

    /**
     * currentlySelected is stored as extra_is_primary_fragment, which readArguments turns into
     * isBannerLoaded, so a page opened as the selected one prepares its body without waiting for
     * onContentRendered.
     */
    public static MailViewFragment newInstance(HeaderInfo headerInfo, boolean currentlySelected) {
        return FragmentFactory.createWithPrimary(headerInfo, currentlySelected);
    }

    /**
     * Sets the header's top padding to the read view's inset for a pinned or unpinned header and
     * relayouts the web view; action mode start and finish switch between the two.
     */
    private void updatePadding(boolean isHeaderPinned) {
        if (container != null && readMailLayout != null) {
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
        return isSmartReplyPlateShown() && messageContent != null && messageContent.isSmartReplyStage();
    }

    /**
     * Hides the access-denied block and rebuilds the menu; the INITIALIZATION_FINISHED,
     * LOADING_CONTENT and LOADED_CONTENT_OK states call it.
     */
    private void hideSmartReply() {
        accessDeniedBlock.setVisibility(View.GONE);
        createHeaderMenu();
    }

    /**
     * Without file attachments only a snackbar says the attachments cannot be saved. Otherwise,
     * unless the save dialog is already showing, the folder link is stored for retry and the
     * dialog for all attachments opens with result SAVE_ATTACHMENTS_TO_CLOUD. The action is
     * reported in every case.
     */
    private void saveAttachmentsToCloud(String uri) {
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

    /**
     * Opens the single-attachment save dialog unless one is already showing, storing the
     * attachment and link for the retry snackbar; the result returns as SAVE_TO_CLOUD.
     */
    private void showSaveToCloudDialog(String uri, Attach attach) {
        if ((SaveToCloudDialog) getFragmentManager().findFragmentByTag("SAVE_ATTACH_TO_CLOUD") == null) {
            attachClickListener.setAttachAction(uri, attach);
            MailDialog dialog = SaveToCloudDialogs.forAttach(getResources(), attach, uri);
            dialog.setTargetFragment(this, RequestCode.SAVE_TO_CLOUD);
            getFragmentManager().beginTransaction().add(dialog, "SAVE_ATTACH_TO_CLOUD").commitAllowingStateLoss();
        }
    }

    /**
     * The saved flag wins over the current app theme, so a page turned dark by the user stays dark
     * after recreation; on a fresh start the app theme decides.
     */
    private void restoreDarkTheme(Bundle savedInstanceState) {
        boolean isDarkThemeEnabled = DarkThemeUtils.isDarkTheme(getContext());
        darkThemeEnabled = savedInstanceState != null ? savedInstanceState.getBoolean("extra_dark_theme_in_mail", isDarkThemeEnabled) : isDarkThemeEnabled;
    }

    private AttachPagerAdapter.AttachHolder createAttachHolder(int currentPosition, AttachInformation attachItem) {
        return new AttachPagerAdapter.AttachHolder(attachItem, getPreviewInfo(attachItem, currentPosition), true);
    }

    /**
     * Reports a read with the log built from the delay unless the evaluator aborts.
     */
    private void markMessageRead(long markReadDelayInMillis) {
        ReadLogEvaluator readLogEvaluator = new ReadLogEvaluator();
        String log = readLogEvaluator.buildLog(markReadDelayInMillis);
        if (!readLogEvaluator.abort()) {
            MailAppDependencies.analytics(getAppContext()).messageViewRead(log);
        }
    }

    /**
     * Reuses the tagged notice view or inflates one and inserts it first in the notice container.
     */
    private View getCategoryNoticeView() {
        View categoryNoticeView = attachContainer.findViewWithTag(CHANGE_CATEGORY_TAG);
        if (categoryNoticeView == null) {
            categoryNoticeView = LayoutInflater.from(getActivity()).inflate(R.layout.change_category_notice, attachContainer, false);
            categoryNoticeView.setTag(CHANGE_CATEGORY_TAG);
            attachContainer.addView(categoryNoticeView, 0);
        }
        return categoryNoticeView;
    }

    /**
     * Reports scroll analytics for how far the content reaches below the visible area. The
     * attachment counter is measured by hand when it has no height yet. With offset 2000, header
     * 400, counter 50, footer 300 and container 1200 the height is 2000 + 400 + 50 + 300 - 1200 =
     * 1550; a negative total becomes 0.
     */
    private void updateScrollPosition(int offset) {
        if (analyticsListener != null && offset > 0) {
            if (attachAdapter != null && attachAdapter.getItemCount() > 0 && attachCounterView.getMeasuredHeight() == 0) {
                View parentOfAttachCounter = (View) attachCounterView.getParent();
                attachCounterView.measure(View.MeasureSpec.makeMeasureSpec(parentOfAttachCounter.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST));
            }
            int attachCounterHeight = attachCounterView.getMeasuredHeight();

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

    /**
     * Applies the shared web view settings, the mixed-content mode and the user agent from
     * MailApi, uses bridge as the web view client, logs console messages and registers the view
     * for the context menu built in onCreateContextMenu.
     */
    private void setupWebView() {
        configureWebView(webView);
        webView.getSettings().setMixedContentMode(getLayoutMode());
        MailApi config = new MailApi(getActivity().getApplicationContext(), "new_mail_api", R.string.new_mail_api_default_scheme, R.string.new_mail_api_default_host);

        webView.getSettings().setUserAgentString(config.getUserAgent());
        webView.setWebViewClient(bridge);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LOG.d("Console message: " + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });

        registerForContextMenu(webView);

    }

    /**
     * Both scroll events apply their own conditions before reporting.
     */
    private void sendScrollEvents(int position, int measureHeight) {
        ScrollEventType.MESSAGE_VIEW_SCROLL.sendEventIfNeeded(position, measureHeight, this);
        ScrollEventType.MESSAGE_VIEW_SMART_REPLY_SHOWN.sendEventIfNeeded(position, measureHeight, this);
    }

    /**
     * Reports that a message with smart replies was opened, and in addition the stage event when
     * shouldShowSmartReply holds.
     */
    private void logSmartReplyAnalytics() {
        MailAppAnalytics analytics = MailAppDependencies.analytics(getContext());
        analytics.messageViewMessageWithSmartReplyOpened(shouldShowSmartReply(), isInlineAmpVisible());
        if (shouldShowSmartReply()) {
            analytics.messageViewMessageWithSmartReplyOpenedStage(isInlineAmpVisible());
        }
    }

    /**
     * Applies one mark operation (read, unread, flag or unflag) through an editor from the
     * factory; the editor is cast to MarkEditor, so the factory must produce one. Completion is
     * handled by a MarkCallback.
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
        public void access(Accessor dataAccess) throws AccessibilityException {
            ((MarkEditor) mFactory.edit(getDataManagerOrThrow()).withEvent(this).withAccessCallBack(dataAccess))
                    .mark(mMarkMethod);
        }

        @Override
        protected MailContentManager.CompletedCallback getCallHandler(BaseMailboxFragment target) {
            return new MarkCallback();
        }

        @Override
        public boolean onCancelled() {
            return false;
        }
    }

    /**
     * Builds pages with their arguments, choosing the fragment class from the header.
     */
    private static final class FragmentFactory {

        private static MailViewFragment createForInfo(HeaderInfo headerInfo) {
            // Messages from folder 500000 open in a dedicated fragment
            return (headerInfo != null && headerInfo.getFolderId() == 500000L) ? new SpecialMailViewFragment() : new MailViewFragment();
        }

        private static MailViewFragment createDefault(HeaderInfo headerInfo) {
            return createWithPrimary(headerInfo, false);
        }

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
     * Long press on a contact bubble: reported, popup shown, and the press consumed so no click
     * follows.
     */
    private class AttachLongClickListener implements View.OnLongClickListener {

        private final ContactItem attachView;

        @Override
        public boolean onLongClick(View v) {
            trackContactLongTap();
            showContactPopup(v, attachView);
            return true;
        }

        private AttachLongClickListener(ContactItem contactItem) {
            this.attachView = contactItem;
        }
    }

    private Collection<AttachCloudStock> cloudStockAttachments;
    private BannersContent bannersContent;
    private final TransactionCancelHandler cardState = new TransactionCancelHandler();

    private View moveButton;
    private ActionModeController actionModeController;
    private LetterView letterHeaderView;

    /**
     * Passes the visible rectangle of a banner to the impression tracker.
     */
    private class MailBannerImpressionListener extends BannerImpressionListener {

        MailBannerImpressionListener(Context context, AdLocation.Type type, BannersProvider provider) {
            super(context, type, provider);
        }

        @Override
        void onBannerVisible(BannersAdapter.BannerHolder holder, RectF visibleRect) {
            MailViewFragment.this.impressionTracker.onViewVisible(holder.itemView, visibleRect);
        }
    }

    protected View getFromHeaderView() {
        return fromHeaderView;
    }

    public HeaderInfo getHeaderInfo() {
        return headerInfo;
    }

    /**
     * What the page holds until it detaches.
     */
    public ResourceHolder getResourceHolder() {
        return resourceHolder;
    }

    public void markAsRead() {
        // headerInfo must be set before this call. Only a message still flagged new is marked, and
        // the local unread flag and the header's new flag (which the unread actions test) are
        // cleared before the mark event is dispatched.
        if (headerInfo.isNew()) {
            setUnreadChecked(false);
            headerInfo.setNew(false);
            getAccessProcessor().process(new MarkMessageEvent(this, MarkOperation.UNREAD_UNSET, createEditorFactory()));
        }
    }

    /**
     * The category plate shows only with folder access and when the configuration lists PLATE for
     * the message's category type: the category list for transaction and metathread, the
     * no-category list for no category. Any other type gives false.
     */
    @Override
    public boolean isPlateVisible() {
        Configuration.CategoryChangeBehavior config = ConfigurationProvider.from(getAppContext())
                .getConfiguration().getCategoryChangeBehavior();
        if (hasFolderAccess()) {
            switch (getCategoryViewModel().getType()) {
                case TRANSACTION:
                case METATHREAD:
                    return config.getCategoryViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE);
                case NO_CATEGORY:
                    return config.getNoCategoryViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE);
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Promos are shown only on the current page.
     */
    @Override
    public void onPromoCheck() {
        if (isCurrentFragment()) {
            promoController.showPromo(this);
        }
    }

    protected void findFromBlock() {
        this.fromLetterView = (LetterView) container.findViewById(R.id.from_addr_block);
    }

    /**
     * Rebuilds the menu on a later main-thread pass, after the footer change has finished.
     */
    @Override
    public void onFooterShown() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                createHeaderMenu();
            }
        });
    }

    private Configuration getConfiguration() {
        return Locator.from(getContext())
                .locate(ConfigurationProvider.class)
                .getConfiguration();
    }

    private void logBannerOpen(BannersAdapter.AdBannerHolder holder, AdLocation.Type type) {
        dataManager.getBannerAnalytics().location(type).provider(holder.getAdManager().getCurrentProvider()).open().send();
    }

    /**
     * Fills the to and cc rows once a message is loaded. The cc divider shows only with cc
     * addresses and the to divider, kept in moveButton, only with to addresses.
     */
    protected void fillAddressBlocks() {
        if (messageContent == null) return;
        findToBlock();
        addAddressBlock(LetterViewType.TO, messageContent.getTo(), R.string.mailbox_to);
        findCcBlock();
        addAddressBlock(LetterViewType.CC, messageContent.getCC(), R.string.mailbox_cc);
        findCcDivider();
        ccBlock.setVisibility(TextUtils.isEmpty(messageContent.getCC()) ? View.GONE : View.VISIBLE);
        findToDivider();
        moveButton.setVisibility(TextUtils.isEmpty(messageContent.getTo()) ? View.GONE : View.VISIBLE);
    }

    /**
     * The loader runs once: it is destroyed on its first result, which is shown as a short
     * snackbar.
     */
    @Override
    public void onLoadFinished(Loader<String> loader, String content) {
        getLoaderManager().destroyLoader(loader.getId());
        ActionSnackbarBuilder.from(getContext())
                .newBuilder()
                .message(content)
                .shortDuration()
                .show();
    }

    protected void addAddressBlock(LetterViewType letterViewType,
                                   String toRecipient, int toLabel) {
        fillAddressBlock(letterViewType, toRecipient, toLabel, null, null);
    }


    /**
     * Runs pending child transactions first so a promo just added is found; false while detached.
     */
    @Override
    public boolean isNoPromoDisplayed() {
        if (isAdded()) {
            FragmentManager fm = getChildFragmentManager();
            fm.executePendingTransactions();
            return fm.findFragmentByTag("FRAGMENT_FULLSCREEN_PROMO_TAG") == null &&
                    fm.findFragmentByTag("dialog_promote_feature") == null;
        }
        return false;
    }

    /**
     * Runs the chosen context menu action with its stored text. Link open uses the web view's
     * current hit type, not the stored one. Image save downloads attach.png to the default
     * location, and save-as asks for a location first. Email actions resolve the stored text
     * through getEmailAddress. Unknown ids return false, and so does save without a context.
     */
    public boolean handleContextMenuItem(WebViewMenu.Item selectedItem) {
        int id = selectedItem.getId();
        switch (id) {
            case R.id.action_link_open:
                openUrl(selectedItem.getExtra(), getHitTestType());
                return true;
            case R.id.action_link_copy:
                copyUrlToClipboard(selectedItem.getExtra());
                return true;
            case R.id.action_link_share:
                sendTextIntent(selectedItem.getExtra());
                return true;
            case R.id.action_image_save:
                Context context = getContext();
                if (context == null) {
                    return false;
                }

                Uri downloadsFolderUri = AttachSaveLocation.getDefaultUri(context);
                getAccessProcessor().process(new AttachSaveTask(this, selectedItem.getExtra(), downloadsFolderUri, "attach.png"));
                return true;
            case R.id.action_image_open:
                openAttachment(selectedItem.getExtra());
                return true;
            case R.id.action_image_share:
                shareAttachment(selectedItem.getExtra());
                return true;
            case R.id.action_image_save_as:
                saveAndOpenImage(selectedItem.getExtra());
                return true;
            case R.id.action_email_send:
                sendEmailTo(getEmailAddress(selectedItem.getExtra(), selectedItem.getType()));
                return true;
            case R.id.action_email_find:
                openSearchFrom(getEmailAddress(selectedItem.getExtra(), selectedItem.getType()));
                return true;
            case R.id.action_email_copy:
                copyEmail(getEmailAddress(selectedItem.getExtra(), selectedItem.getType()));
                return true;
            default:
                return false;
        }
    }

    public boolean isContentBlocked() {
        return isAmpMode;
    }

    /**
     * Hides the show-images footer and lets the web view load images again, undoing showImages.
     */
    @Override
    public void resetWebSettings() {
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
        if (webView != null) {
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setBlockNetworkImage(false);
        }
    }

    /**
     * Conditions for the add-contact offer: images allowed, accessGranted as set by
     * ContactInfoEvent, parsed contact meta and an app that can insert contacts.
     */
    public boolean isReadyToSend() {
        return isImagesAllowed() && accessGranted && getContactData() != null && canInsertContact();
    }

    /**
     * Posts onAmpLoadingError to the main thread, which leaves AMP mode and prepares the formatted
     * body.
     */
    @Override
    public void onMessageReady() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onAmpLoadingError();
            }
        });
    }

    // Shows the row label; the addresses are resolved asynchronously. Without addresses
    // the row shows emptyView or is hidden.
    protected void fillAddressBlock(LetterViewType letterViewType,
                                    String toRecipient, int toLabel, View buttonImageTo, View emptyView) {
        LetterView letterView = letterViewType.getView(this);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View labelView = inflater.inflate(R.layout.mailview_header_to_label, null);
        TextView toLabelView = (TextView) labelView.findViewById(R.id.label);
        toLabelView.setText(toLabel);
        // Rows given no button get an empty view in its place.
        letterView.setLabel(labelView, buttonImageTo != null ? buttonImageTo : new View(getActivity()));
        letterView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(toRecipient)) {
            getAccessProcessor().process(new LetterAddressesAccessEvent(this, letterViewType, toRecipient));
        } else {
            letterView.clearAddresses();
            if (emptyView != null) {
                letterView.addView(emptyView, createWrapContentParams());
            } else {
                letterView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRetryClick() {
        retryLoading();
    }

    public long[] getFolderIds() {
        return headerInfo == null ?
                new long[0] :
                new long[]{headerInfo.getFolderId()};
    }

    protected void findToDivider() {
        moveButton = container.findViewById(R.id.to_addr_block_top_divider);
    }

    /**
     * The listener also goes to the analytics tracker; scroll events and the smart-reply check
     * need it.
     */
    public void setAnalyticsListener(AnalyticsEventListener listener) {
        analyticsListener = listener;
        analyticsTracker.setListener(listener);
    }

    /**
     * Header time divided by 1000 as text, so 123456 gives "123"; null without a header.
     */
    @Override
    public String getTimeKey() {
        return headerInfo != null ? String.valueOf(headerInfo.getTime() / 1000L) : null;
    }

    /**
     * Opens search prefilled with a search for mail from the address.
     */
    @Override
    public void openSearchFrom(String from) {
        Context context = getActivity();
        startActivity(new Intent(context, SearchActivity.class)
                .putExtra("extra_search_query", (Parcelable) MailboxSearch.createSearchForFrom(from))
                .putExtra("extra_search_type", SearchMailsFragment.SearchType.FROM.toString())
                .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }

    protected void findToBlock() {
        this.letterHeaderView = (LetterView) container.findViewById(R.id.to_addr_block);
    }

    protected LetterView getFromLetterView() {
        return fromLetterView;
    }

    /**
     * Finds the sender row and fills it with the header's sender, using the show/hide toggle view
     * as the row's button.
     */
    protected void fillFromBlock(HeaderInfo headerInfo, boolean showEditBtn) {
        findFromBlock();

        fillAddressBlock(LetterViewType.FROM, headerInfo.getFrom(), R.string.mailbox_from, fromHeaderView, null);
    }

    @Override
    public String getAccountLogin() {
        return getAccount();
    }

    /**
     * Sets state before apply runs, so a nested applyState inside apply (LOADED_CONTENT_OK ends
     * with RENDERED) leaves the later state in place.
     */
    protected void applyState(State state) {
        LOG.d("Apply state " + state + " this = " + this);
        this.state = state;
        state.apply(this);
    }

    @Override
    public void addContentView(View view) {
        attachContainer.addView(view);
    }

    @Override
    public MailItemTransactionCategory getCategory() {
        return headerInfo != null ? headerInfo.getMailCategory() : null;
    }

    @Override
    public void saveState(Bundle outState) {
        plateHolder.saveState(outState);
    }

    /**
     * Stops the content trace and passes the new height to the container; banner state is updated
     * even without a container.
     */
    @Override
    public void onContentHeightChanged(int contentHeight) {
        if (messageContainer != null) {
            MailViewTracing.from(getAppContext()).getContentTrace().stop();
            messageContainer.setContentHeight(contentHeight);
        }
        bannerState.update();
    }

    @Override
    public void copyEmail(String email) {
        new ClipboardHelper(R.string.clipboard_label_email, email,
                R.string.copied_to_clipboard_toast_email).copy(getActivity());
    }

    /**
     * Routes results: GOOGLE_PAY goes to the plates and returns early. OK and canceled results are
     * handled per request code, then the superclass and handleResultIntent receive every other
     * result.
     */
    @Override
    public void onActivityResultCode(RequestCode requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCode.GOOGLE_PAY) {
            plateHolder.onGooglePayResult(resultCode, data);
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // An OK result from the category dialog passes true to move to spam; the canceled
                // branch passes false.
                case CHANGE_CATEGORY_WITH_FILTER:
                    handleTransactionCategory(data, true);
                    break;
                case ADD_CONTACT:
                    onContactAdded();
                    break;
                case CONTACT_INFO:
                    bindHeader();
                    onContactAdded();
                    break;
                case SAVE_ATTACHMENT: {
                    new SaveAttachmentResultHandler().handle(data, this);
                    break;
                }
                case UNSUBSCRIBE_MAIL:
                    updateFooter();
                    break;
                case CONTEXT_MENU: {
                    WebViewMenu.Item item = WebViewMenu.getItem(data);
                    handleContextMenuItem(item);
                    break;
                }
                case CANCEL_TRANSACTION:
                    // Removes the cancelled transaction with this id from the attachment list.
                    String trId = data.getStringExtra("extra_tr_id");
                    cardState.cancel(attachAdapter, trId);
                    break;
                case LETTER_REMINDER:
                    reminderController.onReminderResult(data);
                    break;
                case GET_CLOUD_PATH_FOR_ATTACHES:
                    CloudFeature cloud = FeatureRegistry.getFeature(CloudFeature.class);
                    // Without the cloud feature the default cloud folder name is used.
                    String pathForAttachments = cloud != null ? cloud.getSelectedFolder(data) : getString(R.string.cloud_folder_to_save);
                    saveAttachmentsToCloud(pathForAttachments);
                    break;
                case GET_CLOUD_PATH_FOR_ONE_ATTACH:
                    CloudFeature cloudOneAttach = FeatureRegistry.getFeature(CloudFeature.class);
                    String pathForOneAttachment = cloudOneAttach != null ? cloudOneAttach.getSelectedFolder(data) : getString(R.string.cloud_folder_to_save);
                    Attach attachment = (Attach) data.getSerializableExtra("EXTRA.HIDDEN.ATTACH");
                    showSaveToCloudDialog(pathForOneAttachment, attachment);
                    break;
                default:

                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case CHANGE_CATEGORY_WITH_FILTER:
                    handleTransactionCategory(data, false);
                    break;
                case ATTACHMENTS_ACTIVITY:
                    // The gallery reported the message as deleted: a snackbar shows and the
                    // activity goes back.
                    boolean mailDeleted = data != null && data.getBooleanExtra("mail_deleted", false);
                    if (mailDeleted) {
                        ActionSnackbarBuilder.from(getContext()).newBuilder().message(R.string.unable_to_load_message).shortDuration().show();
                        getActivity().onBackPressed();
                    }
                    break;
                // A canceled contact editor still rechecks the sender, since the contact may have
                // been saved.
                case ADD_CONTACT:
                    getAccessProcessor().process(new ContactInfoEvent(this));
                    break;
                case CONTACT_INFO:
                    bindHeader();
                    break;
                case SAVE_TO_CLOUD:
                case SAVE_ATTACHMENTS_TO_CLOUD:
                    final boolean needRetry = data != null && data.getBooleanExtra("retry", false);
                    if (needRetry) {
                        showRetrySnackbar();
                    }
                    break;
                default:

                    break;
            }
        }
        super.onActivityResultCode(requestCode, resultCode, data);
        handleResultIntent(data);
    }

    @Override
    public FragmentManager getChildFragmentManagerIfAdded() {
        return isAdded() ? getChildFragmentManager() : null;
    }

    @Override
    public void onAddContactRequested() {
        onAddContactClicked();
    }

    // Re-checks the sender through the data manager and refreshes the footer when the result changes.
    private static class ContactInfoEvent
            extends FragmentAccessEvent<MailViewFragment, ContactExistsCallback> {

        private static final long serialVersionUID = 7225124376663981031L;

        protected ContactInfoEvent(MailViewFragment mailViewFragment) {
            super(mailViewFragment);
        }

        @Override
        public void access(Accessor manager) throws AccessibilityException {
            // The owner is required; without a message the event completes at once so it does not
            // stay open.
            MailViewFragment fragment = getOwnerOrThrow();
            if (fragment.getMessageContent() != null) {
                getDataManagerOrThrow().checkContactExists(fragment.getMessageContent().getFrom(), this);
            } else {
                onEventComplete();
            }
        }

        @Override
        protected ContactExistsCallback getCallHandler(final MailViewFragment fragment) {
            return new ContactExistsCallback() {
                @Override
                public void onResult(boolean result) {
                    // The footer is refreshed only when the answer changes.
                    if (fragment.accessGranted != result) {
                        fragment.accessGranted = result;
                        fragment.updateFooter();
                    }
                }
            };
        }
    }

    /**
     * Looks the sender up in the address book: the sender's contact that the add-contact offer adds.
     */
    private static class SenderInfoEvent extends FragmentAccessEvent<MailViewFragment, AddressItemsCallback> {

        private static final long serialVersionUID = 1L;

        private final String email;

        SenderInfoEvent(MailViewFragment mailViewFragment, String email) {
            super(mailViewFragment);
            this.email = email;
        }

        @Override
        public void access(Accessor accessor) throws AccessibilityException {
            getDataManagerOrThrow().loadAddressItems(email, this);
        }

        @Override
        protected AddressItemsCallback getCallHandler(final MailViewFragment fragment) {
            return new AddressItemsCallback() {
                @Override
                public void onCompleted(List<ContactItem> bubbles) {
                    // Only the first matching contact is kept; an empty result keeps the previous
                    // sender contact.
                    if (!bubbles.isEmpty()) {
                        fragment.senderContact = new SenderContact(bubbles.get(0).getEmail(), bubbles.get(0).getName());
                    }
                }
            };
        }
    }

    @Override
    public void onSubmit() {
        LOG.d("onSubmitClick");
        submit();
    }

    @Override
    public ContextProvider createContextProvider() {
        return new ContextProvider.Default<>(getContext());
    }

    ReadingSettings.Snapshot getPreferenceStore() {
        return ReadingSettings.Snapshot.from(PreferenceManager.getDefaultSharedPreferences(getAppContext()));
    }

    /**
     * Warns instead of opening when the attachment is not downloaded yet and would not fit in
     * storage; an attachment already downloaded opens even when storage is full.
     */
    public void openAttachment(AttachInformation attachInfo, int position) {
        if (!AttachmentAvailability.isDownloaded(getContext(),
                headerInfo.getAccountName(), headerInfo.getMailMessageId(), from, attachInfo) &&
                !hasEnoughSpace(
                        headerInfo.getAccountName(),
                        attachInfo,
                        getAppContext())) {
            showSdCardNotReadyDialog();
        } else {
            showAttachmentGallery(attachInfo, position);
        }
    }

    /**
     * Inserts after the action-mode view when it is installed in the header, otherwise first.
     */
    public void insertHeaderView(View view) {
        container.addView(view, actionModeController.isInstalled(container) ? 1 : 0);
    }

    /**
     * The first render sets the banner flag and starts body preparation when the arguments did not
     * set it already.
     */
    public void onContentRendered() {
        if (!isBannerLoaded) {
            isBannerLoaded = true;
            loadBodyContent();
        }
        if (messageContainer != null) {
            updateScrollPosition(messageContainer.getContentHeight());
        }
    }

    @Override
    public String getCurrentMailId() {
        return getMessageId();
    }

    private void logMessageLeave(long timeKey) {
        MailAppDependencies.analytics(getAppContext()).messageLeave(getAccount(), getMessageId(), timeKey);
        markMessageRead(timeKey);
    }

    /**
     * Clears the notification for this message's id on the header's account; nothing happens
     * without a message id.
     */
    public void clearMessageNotification() {
        String messageId = headerInfo == null ? null : headerInfo.getMailMessageId();
        if (messageId != null) {
            ClearNotificationParams params = new ClearNotificationParams.Builder(headerInfo.getAccountName())
                    .setMessageIds(headerInfo.getMailMessageId())
                    .build();
            NotificationHandler.from(requireActivity()).clearNotification(params);
        }
    }

    /**
     * Pair for AbortableLogEvaluator: the restored-state flag and the reading settings as text.
     */
    Pair<Boolean, String> getPrefsPair() {
        return new Pair<>(isLoading, getPreferenceStore().toString());
    }

    /**
     * Clears the notification only when the read controller confirms this message is the one
     * showing.
     */
    protected void clearNotificationIfShown() {
        String messageId = headerInfo == null ? null : headerInfo.getMailMessageId();
        if (messageId != null) {
            ReadMailController controller = readMailController;
            if (controller != null && controller.isShowingMessage(messageId)) {
                clearMessageNotification();
            }
        }
    }

    public MailMessageContainer getMessageContainer() {
        return messageContainer;
    }

    @Override
    public void onPaymentMethod(PaymentMethod paymentMethod, Bundle bundle) {
        plateHolder.onPaymentMethodSelected(paymentMethod, bundle);
    }

    public boolean isMessageLoaded() {
        return messageContent != null && state != State.INITIALIZATION_ERROR;
    }

    /**
     * Current screen state; starts at INITIALIZATION_STARTED and changes only through applyState.
     */
    private State state = State.INITIALIZATION_STARTED;

    private View footerView;
    private LetterView letterFooterView;
    private ToolbarController contentController;
    /**
     * Footer plates keyed by PlateType, created in onCreateContentView, so footer methods need the
     * view to exist.
     */
    private FooterPlatesController<PlateType> footerAdapter;

    private ActionModeHelper bridgeHelper;

    /**
     * Dispatches container scrolls to listeners registered by position: message, toolbar, DFP ad
     * and top and bottom ad blocks.
     */
    private ScrollRegistry scrollRegistry = new ScrollRegistry();

    private PlatesController platesController;

    @Override
    public View findChildView(int viewId) {
        if (isCurrentFragment()) {
            final View fragmentLayout = getView();
            if (fragmentLayout != null) {
                return fragmentLayout.findViewById(viewId);
            }
        }
        return null;
    }

    /**
     * Initial scale 1 with wide viewport and overview mode opens the page zoomed out to its full
     * width; zoom uses pinch without on-screen controls, caching is off and JavaScript is on.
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

    /**
     * Payments key from the parsed payments meta; null when there is no meta or it cannot be
     * parsed.
     */
    @Override
    public String getMailPaymentsKey() {
        MailPaymentsMeta meta = getMailPaymentsMeta();
        if (meta != null) {
            return meta.getPaymentsKey();
        }
        return null;
    }

    @Override
    public PlatesPresenter getPlatesPresenter() {
        return plateUpdater;
    }

    /**
     * Empty string when there is no header.
     */
    public String getMessageId() {
        return headerInfo == null ? "" : headerInfo.getMailMessageId();
    }

    private class CategoryChangeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showCategoryChangeDialog(Configuration.CategoryChangeBehavior.ViewType.PLATE);
        }
    }

    /**
     * When the plate is visible, shows the notice for the category type: name and icon with a down
     * arrow for transaction and metathread, or an upper-case bold add-category prompt without
     * settings icon for no category; when the configuration lacks PLATE the container is cleared.
     * An unknown type throws. The view is reported only when shown for a changed category, and the
     * category is remembered either way.
     */
    @Override
    public void updateCategoryPlates() {
        Configuration.CategoryChangeBehavior behavior =
                ConfigurationProvider.from(getAppContext()).getConfiguration().getCategoryChangeBehavior();
        if (isPlateVisible()) {
            CategoryViewModel newCategory = getCategoryViewModel();
            boolean showNotice = false;
            switch (newCategory.getType()) {
                case TRANSACTION:
                case METATHREAD: {
                    if (behavior.getCategoryViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE)) {
                        View notice = getCategoryNoticeView();
                        bindCategoryRow(notice,
                                newCategory.getIcon(), newCategory.getIconTintColor(),
                                newCategory.getName(),
                                false, false, ContextCompat.getColor(requireContext(), R.color.text),
                                R.drawable.ic_arrow_down, getResources().getColor(R.color.icon_secondary));
                        showNotice = true;
                    } else {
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
                    throw new IllegalArgumentException("wrong cat");
            }
            if (showNotice && !newCategory.equals(categoryViewModel)) {
                trackCategoryAlert();
            }
            categoryViewModel = newCategory;
        }
    }

    /**
     * Only the end date is used, as the reminder time.
     */
    @Override
    public void onSyncDateChanged(Date from, Date to, String folderId) {
        reminderController.setSelectedTime(to.getTime());
    }

    public ViewGroup getNoticeContainer() {
        return attachContainer;
    }

    /**
     * Opens the sharing write screen addressed to this one address.
     */
    @Override
    public void sendEmailTo(String from) {
        startActivity(WriteActivity.createSendIntent(getContext(), Intent.ACTION_SEND)
                .setClass(getActivity(), SharingActivity.class)
                .addCategory(Intent.CATEGORY_DEFAULT)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_EMAIL, new String[]{from}));
    }

    /**
     * Entry from GetMessageEvent: stores the message and banners, picks AMP mode when AMP is
     * enabled and the AMP body is not empty, sets the web view background for the theme, binds the
     * content, rebuilds the menu and applies LOADED_CONTENT_OK.
     */
    @Override
    public void onMessageContentLoaded(MailMessageContent messageContent,
                                       BannersContent topBanners, BannersContent bottomBanners) {
        this.messageContent = messageContent;
        this.topBanners = topBanners;
        this.bottomBanners = bottomBanners;

        final boolean needShowAmp = getConfiguration().getAmpSettings().isEnabled() &&
                this.messageContent != null &&
                !TextUtils.isEmpty(this.messageContent.getAmpBody());

        this.isAmpMode = needShowAmp;
        if (this.webView != null) {
            this.webView.initBackground(getContext(), getDarkThemeEnabled());
        }
        onMessageContentLoaded();
        createHeaderMenu();

        applyState(State.LOADED_CONTENT_OK);
    }

    /**
     * Reports the bottom edge of the visible area against the maximum scroll; scrolled to 800 with
     * bottom 600 it reports 1400.
     */
    private class MessageScrollListener implements ScrollRegistry.OnScrollListener {

        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer mailMessageContainer, int scrollTop, int scrollBottom) {
            if (analyticsListener != null) {
                int y = messageContainer.getScrollContainerY() + scrollBottom;
                int maxScrollContainerY = mailMessageContainer.getMaxScrollContainerY();
                MailViewFragment.this.sendScrollEvents(y, maxScrollContainerY);
            }
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }

    /**
     * Builds the page: inflates the layout and header, tags the layout with the message id hash,
     * wires the web view with two JS bridges and the action-mode listeners, collects header views
     * and buttons, binds the header and sets up the horizontal attachment strip. headerInfo must
     * be set. The state moves to INITIALIZATION_FINISHED only from INITIALIZATION_STARTED; the
     * footer controller, message scroll listener and ad container are created last.
     */
    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LOG.d(System.currentTimeMillis() + " onCreateView start");
        final View fragmentLayout = inflater.inflate(getContainerLayoutId(), container, false);
        fragmentLayout.setTag(R.id.tag_item_id, Long.valueOf(headerInfo.getMailMessageId().hashCode()));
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
        webView.addJavascriptInterface(new MessageRenderJsBridge(this), "MessageRenderJsBridge");
        webView.addJavascriptInterface(new SubmitHandlerJsBridge(this, getAppContext()), "SubmitHandlerJsBridge");
        webView.addActionModeListener(this);
        MailWebView.ActionModeListener activityActionModeListener =
                getActivity() instanceof MailWebView.ActionModeListener
                        ? (MailWebView.ActionModeListener) getActivity() : null;
        if (activityActionModeListener != null) {
            webView.addActionModeListener(activityActionModeListener);
        }
        // The web view stays invisible until showContentView.
        webView.setVisibility(View.INVISIBLE);
        setupWebView();
        messageContainer.setHeader(this.container);
        updatePadding(false);
        loadingView = this.container.findViewById(R.id.progress_bar);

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
        readButton.setOnClickListener(new ExpandClickListener());
        hideShowToggle = (ToggleButton) fromHeaderView.findViewById(R.id.toggle_btn);
        // The toggle stays disabled until LOADED_CONTENT_OK enables it.
        hideShowToggle.setEnabled(false);
        updateHideButtonWidth();

        actionsBar = (LinearLayout) this.container.findViewById(R.id.from_to_layout);
        inflater.inflate(getFromLayoutId(), actionsBar, true);
        contentLayout = (RelativeLayout) actionsBar.findViewById(R.id.from_addr_block_container);

        categoryContainer = (ViewGroup) this.container.findViewById(R.id.read_msg_ad_block);

        bindHeaderInfo(headerInfo, false);

        recyclerView = (RecyclerView) this.container.findViewById(R.id.attachments_gallery);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // After recreation a loader that still exists is reconnected.
        if (isLoaderRunning()) {
            initBodyLoader();
        }
        LOG.d(System.currentTimeMillis() + " onCreateView finish");
        if (state == State.INITIALIZATION_STARTED) {
            applyState(State.INITIALIZATION_FINISHED);
        }
        footerAdapter = new FooterPlatesController<>(requireActivity(), this);
        scrollRegistry.register(ScrollRegistry.Position.MESSAGE_SHOWED, new MessageScrollListener());
        initAdContainer();
        return fragmentLayout;
    }

    /**
     * Opens the write screen in redirect mode with the header's parameters and reports it.
     */
    public void redirectMessage() {
        Intent intent = WriteActivity.createIntent(getContext(), R.string.action_redirect);
        intent.putExtra("extra_new_mail_params", (Parcelable) createNewMailParameters());
        startActivity(intent);
        MailAppDependencies.analytics(getContext())
                .messageAction("Redirect", isThreadEnabled(), getMessageId(), getAccount());
    }

    /**
     * Ready only when the read view has this message active, the fragment is resumed and it is the
     * current page.
     */
    @Override
    public boolean isReadyForOpen() {
        return readMailLayout.isMessageActive(headerInfo.getMailMessageId()) && isResumed() && isCurrentFragment();
    }

    /**
     * The payment container hides once its last view is removed; addBannerView shows it again.
     */
    @Override
    public void removePaymentPlate(View view) {
        bannerContainer.removeView(view);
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
        pendingState = null;
        applyState(State.INITIALIZATION_ERROR);
    }

    public boolean isNewsletterMessage() {
        return headerInfo != null && headerInfo.isNewsletter();
    }

    /**
     * Blocks network images in the web view and shows the show-images footer; the event is
     * reported unless the page was restored from saved state.
     */
    @Override
    public void showImages() {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
        }
        if (webView != null) {
            webView.getSettings().setLoadsImagesAutomatically(false);
            webView.getSettings().setBlockNetworkImage(true);
        }
        AbortableLogEvaluator evaluator = new AbortableLogEvaluator(getPrefsPair());
        String from = evaluator.evaluate(null);
        if (!evaluator.abort()) {
            MailAppDependencies.analytics(getContext()).showImagesBtnVisible(from);
        }
    }

    /**
     * Needs an activity, the sender row, a loaded message and the plate loader's consent for its
     * id and newsletter flag.
     */
    @Override
    public boolean isSmartReplyAllowed() {
        return getActivity() != null
                && fromLetterView != null
                && messageContent != null
                && plateLoader.canShow(messageContent.getId(), messageContent.isNewsletter());
    }

    /**
     * Ignored for an empty list. Otherwise records whether the first reply is a default one,
     * creates the analytics helper before the view that uses it, adds the plate, logs, sets the
     * footer minimum height, hands the footer to the container and reports the plate shown with
     * its request id.
     */
    @Override
    public void showSmartReplies(String mailId, SmartReplyInfo smartReplyInfo, String requestId) {
        List<SmartReply> smartReplies = smartReplyInfo.getReplies();
        if (smartReplies.size() > 0) {
            isPrinting = smartReplies.get(0).isDefault();
            adapterHelper = new SmartReplyAnalytics<>(this, getHeaderInfo());
            final View smartReplyView = createSmartReplyView(getSmartReplyTexts(smartReplies));
            footerAdapter.addPlate(smartReplyView, PlateType.SMART_REPLY);
            logSmartReplyAnalytics();
            footerAdapter.setMinHeight(getFooterPadding());
            messageContainer.setFooter(footerAdapter.getFooterView());
            adapterHelper.setRequestId(requestId);
            adapterHelper.onShown(shouldShowSmartReply(), isInlineAmpVisible());
        }
    }

    /**
     * Needs a smart-reply message and either the smart-reply permission value or the host's fast
     * reply.
     */
    public boolean isSmartReplyEnabled() {
        return messageContent != null
                && messageContent.isSmartReply()
                && (dataManager.containsValue(PermissionConstants.SMART_REPLY, getAppContext()) || isFastReplyEnabled());
    }

    /**
     * Loads the header through the HeaderInfoLoader; the answer arrives in onHeaderInfoChanged.
     */
    public void requestHeaderInfo() {
        HeaderInfoLoader loadHeaderInfo = Locator.from(getContext()).locate(HeaderInfoLoader.class);
        loadHeaderInfo.load(this, headerInfo);
    }

    @Override
    public void onSquashChanged(boolean isSquashed) {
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

    /**
     * When a smart reply was seen, first reports replying without it. The intent carries reply_all
     * false with smart-reply and new-mail parameters.
     */
    public void replyToSender() {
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
     * Removes each operation dialog by tag; each removal is executed at once.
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

    /**
     * Like replyToSender with reply_all true and the current folder id as previous_folder.
     */
    public void replyToAll() {
        if (isSmartReplyShown()) {
            trackReplyWithoutSmartReply(isSmartReplySelected(), isInlineAmpVisible());
        }
        Intent replyIntent = WriteActivity.createIntent(getContext(), R.string.action_reply);
        replyIntent.putExtra("reply_all", true);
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

    /**
     * Set on the retry view: reloads without the folder password dialog.
     */
    private View.OnClickListener hideImagesListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadMessage(false);
        }
    };

    private LoadingDialog bodyLoader;

    private PlateFooterView footerController;
    private MailWebViewClient bridge;

    private HeaderMenuPresenter contentPresenter;

    private PermissionHelper newMailHelper = new PermissionHelper(this);
    private boolean loadError;
    private boolean isFromExpanded;
    private boolean isLoading;

    private PlatesController<MailViewFragment> plateHolder;

    /**
     * Long press on an attachment: shows its action list unless the attachment is empty or the
     * fragment is detached.
     */
    @Override
    public void showAttachPreview(int position) {
        AttachInformation attachInformation = (AttachInformation) attachAdapter.getItem(position);
        if (isAdded() && !attachInformation.isEmpty()) {
            getAccessProcessor().process(new ShowAttachDialogEvent(this, attachInformation));
            MailAppDependencies.analytics(getContext()).onAttachPreviewFromMailLongClicked(
                    getMessageId(), getAccount());
        }
    }

    @Override
    public PromoteMenuHelper.Host getPromoteMenuHelper() {
        return (PromoteMenuHelper.Host) getActivity();
    }

    /**
     * Dismisses and forgets the body loading dialog if one is showing.
     */
    public void dismissProgressDialog() {
        if (bodyLoader != null) {
            bodyLoader.dismiss();
            bodyLoader = null;
        }
    }

    /**
     * Looks the sender up in the address book; without a message an empty address is searched.
     */
    void openSenderDialog() {
        MailMessageContent messageContent = getMessageContent();
        String email = messageContent != null ? messageContent.getFrom() : "";
        getAccessProcessor().process(new SenderInfoEvent(this, email));
    }

    /**
     * Adds the contact when reading contacts is allowed, otherwise asks for the permission;
     * onRequestPermissionsResult then calls addContact again.
     */
    public void onAddContactClicked() {
        if (Permission.READ_CONTACTS.isGranted(getActivity())) {
            addContact();
        } else {
            newMailHelper.request(Permission.READ_CONTACTS);
        }

        MailAppDependencies.analytics(getContext()).addContactDialogueAction("AddClick");
    }

    @Override
    public void refreshPlates() {
        plateHolder.refresh();
    }

    /**
     * Shows the body again, as after a theme change, only while content is loaded or rendered. AMP
     * bodies load as they are; other bodies are recoloured with the current palette first. The
     * handler receives the call and invokes it with the text callback.
     */
    @Override
    public void renderBody(){
        if (state != State.LOADED_CONTENT_OK && state != State.RENDERED) {
            return;
        }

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
                public void handle(MailContentManager.Call<MailContentManager.TextCallback> callback) {
                    callback.call(new MailContentManager.TextCallback() {
                        @Override
                        public void onText(String text) {
                            // The answer is posted: a page gone since (the screen turned) takes none.
                            if (isAdded()) {
                                loadHtml(text);
                            }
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
        this.loadError = loadError;
        applyState(State.LOAD_ERROR);
    }

    protected WebView getWebView() {
        return webView;
    }

    // Scrolls the message so that the view ends up in the middle third of the screen
    public void scrollToView(View view) {
        if (!isChildOf(view, getMessageContainer())) {
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        final int viewY = location[1];
        // A third of the screen height: with 1800 pixels this is 600, so a view at 300 scrolls by
        // -300 and one at 1500 scrolls by 1500 - 1200 = 300.
        int heightPixels = getAppContext().getResources().getDisplayMetrics().heightPixels / 3;
        if (viewY < heightPixels) {
            getMessageContainer().scrollBy(0, viewY - heightPixels);
        } else if (viewY > heightPixels * 2) {
            getMessageContainer().scrollBy(0, viewY - heightPixels * 2);
        }
    }

    @Keep
    public String getAccount() {
        return headerInfo == null ? "" : headerInfo.getAccountName();
    }

    @Override
    public long getFolderId() {
        return headerInfo == null ? -1 : headerInfo.getFolderId();
    }

    /**
     * Parses the header's payments meta; malformed JSON logs a warning and gives null.
     */
    @Override
    public MailPaymentsMeta getMailPaymentsMeta() {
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

    /** The page's message load, kept through a turn of the screen. */
    public static class MessageLoad extends ViewModel {
        GetMessageEvent event;
    }

    /**
     * A load started by an earlier instance of this page and still running is handed to this
     * instance instead of starting another; a finished or absent one is replaced by a new event.
     */
    protected void loadMessage(boolean refresh) {
        MessageLoad load = new ViewModelProvider(this).get(MessageLoad.class);
        if (load.event != null && !load.event.isComplete() && load.event.getOwner() != this) {
            // The load under way when the screen turned answers the page as it is now.
            load.event.setOwner(this);
            return;
        }
        load.event = new GetMessageEvent(this, headerInfo, refresh);
        getAccessProcessor().process(load.event);
    }

    /**
     * Hides or shows the details block only when it differs from the request. The helper's result,
     * or false when nothing needed to change, tells the toggle whether to keep its new state.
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

    /**
     * One footer view is reused and rebound for every plate request.
     */
    @Override
    public PlateFooterView getPlateView(PlateData data, View.OnClickListener listener) {
        if (footerController == null) {
            footerController = new PlateFooterView(getContext());
        }
        footerController.bind(data, listener);
        return footerController;
    }

    @Override
    public MessagePlate getSecondaryPlates() {
        return motoPlate;
    }

    public void forwardMessage() {
        Intent forwardIntent = WriteActivity.createWriteIntent(getContext(), R.string.action_forward);
        forwardIntent.putExtra("extra_new_mail_params", (Parcelable) createNewMailParameters());
        startActivity(forwardIntent);
        MailAppDependencies.analytics(getContext()).messageAction(
                "Forward",
                isThreadEnabled(),
                getMessageId(),
                getAccount());
    }

    public void toggleFlag() {
        // Requires a loaded header; flag state comes from the header, not the view. The header's
        // flag follows at once, so a second tap before the reloaded header undoes the first.
        if (headerInfo.isFlagged()) {
            markUnflagged();
        } else {
            markFlagged();
        }
        headerInfo.setFlagged(!headerInfo.isFlagged());
    }

    @Override
    public void removeAttachView(View view) {
        attachContainer.removeView(view);
    }

    @Override
    public MailMessageContent getMessageContent() {
        return messageContent;
    }

    /**
     * Names the folder in the text when the data manager knows it, otherwise uses the generic
     * text.
     */
    protected String getProtectedFolderMessage() {
        long folderId = getHeaderInfo().getFolderId();
        MailBoxFolder folder = dataManager.getFolder(new AccessContext(getAccount(), null), folderId);
        String name = folder != null
                ? folder.getName(getActivity())
                : null;
        return name == null
                ? getString(R.string.message_in_protected_folder)
                : getString(R.string.message_in_protected_folder_template, name);
    }

    /**
     * Folder picker for moving the message; the current folder and 500014 are passed to the
     * dialog, and the action is reported.
     */
    public void moveToFolder() {
        EditorDialog editorS = FolderSelectionDialog.newInstance(R.string.action_move_to_folder, createEditorFactory(),
                getEditedIds(), new MailsUndoStringProvider(1), new WaitForActionDialogComplereFactory(),
                headerInfo.getFolderId(), 500014L);
        editorS.setRequestCode(RequestCode.MOVE_DIALOG);
        getFragmentManager().beginTransaction().add(editorS, "FOLDER_SELECTION_DIALOG").commitAllowingStateLoss();
        MailAppDependencies.analytics(getContext()).messageAction(
                "Move",
                isThreadEnabled(),
                getMessageId(),
                getAccount());
    }

    /**
     * Reads the unread state from the header, not the button, and flips the header at once, like
     * toggleFlag.
     */
    public void toggleRead() {
        if (headerInfo.isNew()) {
            markRead();
        } else {
            markUnread();
        }
        headerInfo.setNew(!headerInfo.isNew());
    }

    @Override
    public MessagePlate getTopPlates() {
        return moneyPlate;
    }

    /**
     * Built fresh from the header on every call.
     */
    public CategoryViewModel getCategoryViewModel() {
        return CategoryViewModelFactory.create(getHeaderInfo(), getAppContext());
    }

    /**
     * Shows the unsubscribe confirmation with the unsubscribe action code and reports it.
     */
    public void unsubscribe() {
        EditorDialog unsubscribeDialog = createEditorDialog(createEditorFactory());
        unsubscribeDialog.setRequestCode(EntityAction.UNSUBSCRIBE.getCode(EntityAction.Entity.MAIL));
        getFragmentManager().beginTransaction().add(unsubscribeDialog, "UnsubscribeCompleteDialog")
                .commitAllowingStateLoss();
        MailAppDependencies.analytics(getContext()).messageAction(
                "Unsubscribe",
                isThreadEnabled(),
                getMessageId(),
                getAccount());
    }

    protected void updateFromAvatar(LetterViewType type, List<ContactItem> senderList) {
        // Only the sender header with at least one entry is considered. Its first item decides the
        // expanded state: whether the sender is muted, which the menu's mute or unmute follows.
        if (type == LetterViewType.FROM && !senderList.isEmpty()) {
            boolean newStateExpanded = senderList.get(0).isMuted();
            if (isFromExpanded != newStateExpanded) {
                isFromExpanded = newStateExpanded;
                contentPresenter.setMenu(createHeaderMenu());
            } else {
                contentPresenter.setMenu(bottomMenu);
            }
        }
    }

    /**
     * From the body: opens the attachment with that part id at position 0; unknown ids are logged
     * and ignored.
     */
    @Override
    public void onAttachClicked(String partId) {
        Attach attach = getAttachByPartId(partId);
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
     * Takes the read view from the activity, which must implement ReadView, creates the read
     * controller and web view client, attaches the view controller and creates the five plate
     * controllers and the updater. The plates exist before onCreate so it can restore their state.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        readMailLayout = CastUtils.cast(activity, ReadView.class);
        readMailController = new ReadMailController(readMailLayout);
        bridge = new MailWebViewClient(this);
        getMenuController(activity).attach(getController());
        PlateFactory plateFactory = new DefaultPlateFactory();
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

    /**
     * isLoading marks a restore from saved state. The image presenter, selected attachment, menu
     * visibility and plate states are restored first; then the theme, application services,
     * arguments, reminder, print client and action-mode controller, and finally the menu.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLoading = savedInstanceState != null;
        imagesController = createImagePresenter(new OAuthParamsProvider(PreferenceManager.getDefaultSharedPreferences(getContext()), getContext()), this);
        if (savedInstanceState != null) {
            attachInfo = (Attach) savedInstanceState.getSerializable("selected_attach");
            setMenuVisibility(savedInstanceState.getBoolean("menu_visibility"));

            MailViewImagePresenterImpl.State loadersState = savedInstanceState.getParcelable("extra_image_loader_state");
            if (loadersState != null) {
                imagesController.restoreState(loadersState);
            }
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
        // Arguments are read before createHeaderMenu, which needs the header they supply.
        readArguments();
        setHasOptionsMenu(true);

        reminderController = new ReminderController(this);
        contentWebViewClient = new PrintWebViewClient(this);
        actionModeController = new ActionModeController(getActivity(), getConfiguration());

        createHeaderMenu();
    }

    /**
     * Only for the web view: email hits get the email menu, anchor web URLs the link menu, other
     * valid web links the image or image-link menu; any other hit shows no menu.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (v.getId() == webView.getId()) {
            final WebViewMenu.Builder menuBuilder = new WebViewMenu.Builder();
            final String hitTestExtra = getHitTestExtra();
            int hitTestType = getHitTestType();
            if (hasResolvedLink(hitTestExtra, hitTestType)) {
                fillEmailMenu(menuBuilder, hitTestExtra, hitTestType);
            } else if (isWebUrlOfType(hitTestExtra, hitTestType)) {
                fillLinkMenu(menuBuilder, hitTestExtra, hitTestType);
            } else if (isValidWebLink(hitTestExtra, hitTestType)) {
                if (isValidUrl(hitTestExtra)) {
                    fillImageMenu(menuBuilder, hitTestExtra, hitTestExtra, hitTestType);
                } else {
                    fillImageLinkMenu(menuBuilder, hitTestExtra, hitTestExtra, hitTestType);
                }
            } else {
                return;
            }
            showContextMenu(menuBuilder.build());
        }
    }

    /**
     * Loader for the print HTML, titled with the subject or the empty-subject text; a message must
     * be loaded.
     */
    @Override
    public Loader<String> onCreateLoader(int id, Bundle args) {
        String subject = getMessageContent().getSubject();
        if (TextUtils.isEmpty(subject)) {
            subject = getString(R.string.mailbox_mailmessage_empty_subject);
        }
        return new MessageHtmlLoader(getAppContext(), layoutHelper, subject);
    }

    /**
     * Only the visible page fills the menu: the toolbar menu and extra actions, a menu visibility
     * listener registered once, icon tint, then the current menu state.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (isVisible()) {
            menu.clear();
            ActionBar bar;
            inflater.inflate(contentController.getConfig().getMenuRes(), menu);
            inflater.inflate(R.menu.mailview_additional_actions, menu);
            super.onCreateOptionsMenu(menu, inflater);
            bar = getActionBarOrNull();
            if (bar != null) {
                if (menuVisibilityListener == null) {
                    bar.addOnMenuVisibilityListener(menuVisibilityListener = new MenuVisibilityListener());
                }
            }

            for (int i = 0; i < menu.size(); i++) {
                Drawable icon = menu.getItem(i).getIcon();
                if (icon != null) {
                    DrawableCompat.setTint(icon, contentController.getConfig().getIconTint(false));
                }
            }

            contentPresenter.bindMenu(bottomMenu);
        }
    }

    /**
     * Releases the image presenter, print client and banner binder, and reports a read delay still
     * pending in the banner state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LOG.d("onDestroy");
        imagesController.onDestroy();
        contentWebViewClient.release();
        if (bannerBinder != null) {
            bannerBinder.release();
        }
        if (bannerState.hasPending()) {
            markMessageRead(bannerState.getPending());
        }
    }

    /**
     * Removes the visibility listener from the action bar and clears the field so the next menu
     * registers a new one.
     */
    @Override
    public void onDestroyOptionsMenu() {
        if (menuVisibilityListener != null) {
            ActionBar bar = getActionBarOrNull();
            if (bar != null) {
                bar.removeOnMenuVisibilityListener(menuVisibilityListener);
            }
            menuVisibilityListener = null;
        }

        super.onDestroyOptionsMenu();
    }

    /**
     * Unregisters the money observer, takes the web view out of its parent, destroys it and sets
     * it to null, which the null checks in later callbacks rely on, then releases all five plates.
     */
    @Override
    public void onDestroyView() {
        LOG.d("onDestroyView");
        dismissProgressDialog();
        dataManager.unregisterObserver(moneyAttachmentsObserver);

        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup)webView.getParent()).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        viewHidingHelper = null;
        moneyPlate.release();
        motoPlate.release();
        bottomPlate.release();
        topPlate.release();
        bottomPlates.release();
        super.onDestroyView();
    }

    /**
     * Wraps a DFP ad view in the banner container layout at full width and wrap height.
     */
    private static class AdBannerHolder {

        private final ViewGroup container;
        private final PublisherAdView adView;

        AdBannerHolder(Context context, PublisherAdView adView) {
            this.adView = adView;
            this.container = (ViewGroup) LayoutInflater.from(context)
                    .inflate(R.layout.google_dfp_banner_container, null);
            attachAdView();
        }

        private void attachAdView() {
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

    /**
     * Downloads an attachment or image to a URI, then runs its action on the result; the default
     * NONE only saves.
     */
    private static class AttachSaveTask extends AttachLoadTask<MailViewFragment> {

        private static final long serialVersionUID = 858991321681457914L;

        private AttachAction mAction = AttachAction.NONE;

        AttachSaveTask(MailViewFragment fragment, String attachName, Uri attachUri, String token) {
            super(fragment, fragment.getHeaderInfo().getAccountName(), attachName, attachUri, token);
        }

        void setAction(AttachAction action) {
            mAction = action;
        }

        @Override
        void onSuccess(MailViewFragment mailViewFragment, String attachName, Uri attachUri) {
            AttachIntentFactory accessor = new AttachIntentFactory(mailViewFragment.getActivity(), "image/*");
            mailViewFragment.startIntentSafely(mAction.perform(accessor, attachUri));
        }
    }
	private PrintHelper layoutHelper;
	private ReminderController reminderController;
	/**
	 * Released in onDetach.
	 */
	private final ResourceHolder resourceHolder = new ResourceHolder();
	private PlateController moneyPlate;
	private PlateController motoPlate;
	private boolean loaded;
	private PlateController bottomPlate;
	private PlateController topPlate;
	private PlateController bottomPlates;
	private View topView;
	private View bottomView;
	/**
	 * Binds and shows banners; saved before instance state is written and restored on resume.
	 */
	private SelectionStateHolder selectionState = new SelectionStateHolder();
	private MailViewModeStateImpl modeState = new MailViewModeStateImpl();

	/**
	 * Same ad view wrapper as AdBannerHolder.
	 */
	private static class AdContainer {
		private final PublisherAdView adView;
		private final ViewGroup container;

		AdContainer(Context context, PublisherAdView adView) {
			this.adView = adView;
			container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.google_dfp_banner_container, null);
			attachAdView();
		}

		private void attachAdView() {
			adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT));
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
	 * Removes a pending invalidate, unregisters the account from the action-mode callback and
	 * releases held resources.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		mainHandler.removeCallbacks(invalidateTask);
		getMenuController(getActivity()).unregister(getAccount());
		resourceHolder.release();
		LOG.d("onDetach");
	}

	/**
	 * The presenter hears every item first. Home sets result 0 and goes back. Save as PDF prints
	 * from API level P on and uses saveAsPdf before. Mute and unmute act on the sender address in
	 * from. Other ids go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		contentPresenter.onMenuItemSelected(item.getItemId());
		switch (item.getItemId()) {
			case android.R.id.home:
				getActivity().setResult(0);
				getActivity().onBackPressed();
				return true;
			case R.id.toolbar_mailview_action_move:
				moveToFolder();
				return true;
			case R.id.toolbar_mailview_action_delete:
				LOG.d("mMailHeader.getMailMessageId() " + headerInfo.getMailMessageId());
				onDeleteClicked();
				return true;
			case R.id.toolbar_mailview_action_spam:
				markSpam();
				return true;
			case R.id.toolbar_mailview_action_unspam:
				markNotSpam();
				return true;
			case R.id.toolbar_mailview_action_archive:
				archiveMessage();
				return true;
			case R.id.toolbar_mailview_action_print:
				printMessage();
				return true;
			case R.id.toolbar_mailview_action_redirect:
				redirectMessage();
				return true;
			case R.id.toolbar_mailview_action_save_as_pdf:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
					printMessage();
				} else {
					saveAsPdf();
				}
				return true;
			case R.id.toolbar_mailview_action_unsubscribe:
				unsubscribe();
				return true;
			case R.id.toolbar_mailview_action_save_all_attachments:
				saveAllAttaches();
				return true;
			case R.id.toolbar_mailview_action_share_all_attachments:
				shareAllAttaches();
				return true;
			case R.id.toolbar_mailview_action_save_to_cloud:
				saveAttachesToCloud();
				return true;
			case R.id.toolbar_mailview_action_change_cat:
				showCategoryChangeDialog(Configuration.CategoryChangeBehavior.ViewType.DOTS);
				return true;
			case R.id.toolbar_mailview_action_remind:
				reminderController.showReminderDialog();
				return true;
			case R.id.toolbar_mailview_action_toggle_dark_mode:
				toggleDarkTheme();
				return true;
			case R.id.toolbar_mailview_action_mute:
				openContactDots(from, true);
				return true;
			case R.id.toolbar_mailview_action_unmute:
				openContactDots(from, false);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * The state decides whether the web view pauses (INITIALIZATION_ERROR only logs); the fade-out
	 * transition is set and ad data is loaded before the ad view pauses.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onPause() {
		super.onPause();
		state.onPause(this);
		getActivity().overridePendingTransition(0, R.anim.fade_out);
		if (adContainer != null) {
			loadAdData();
			adContainer.getAdView().pause();
		}
	}

	/**
	 * Hidden pages do nothing. Otherwise the read controller prepares, bottomMenu is applied, the
	 * menu is decorated and items are enabled by load state.
	 */
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		if (!isVisible()) {
			return;
		}
		readMailController.onPrepareMenu();
		LOG.d("onPrepareOptionsMenu, " + headerInfo.getSubject());
		new MenuItemsApplier(getAppContext()).apply(menu, bottomMenu);
		new OptionsMenuDecorator(getAppContext()).decorate(menu);
		updateMenu(menu);
	}

	/**
	 * addContact acts only when the permission is now granted and a sender is known.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		addContact();
	}

	/**
	 * The state's resume runs before the superclass, then a pending state is applied and cleared.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onResume() {
		state.onResume(this);
		super.onResume();
		if (pendingState != null) {
			applyState(pendingState);
			pendingState = null;
		}
		imagesController.onResume();
		if (adContainer != null) {
			adContainer.getAdView().resume();
		}
		selectionState.restore();
	}

	/**
	 * Writes the keys onCreate and restoreDarkTheme read back.
	 */
	@Override
	@SuppressLint("RestrictedApi")
	public void onSaveInstanceState(Bundle outState) {
		selectionState.save();
		super.onSaveInstanceState(outState);
		outState.putSerializable("selected_attach", attachInfo);
		outState.putBoolean("menu_visibility", isMenuVisible());
		outState.putBoolean("extra_dark_theme_in_mail", darkThemeEnabled);
		outState.putParcelable("extra_image_loader_state", imagesController.saveState());
		moneyPlate.saveState(outState);
		motoPlate.saveState(outState);
		bottomPlate.saveState(outState);
		topPlate.saveState(outState);
		bottomPlates.saveState(outState);
	}

	/**
	 * The state hook runs first: INITIALIZATION_FINISHED starts loading, and every state except
	 * INITIALIZATION_ERROR requests the header and registers the money observer.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		state.onViewCreated(this);
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * A new header: footer, buttons once the view exists, the category plate when it is visible,
	 * the reminder time when permitted and set, all five plates and the menu follow.
	 */
	@Override
	public void onHeaderInfoChanged(HeaderInfo info) {
		headerInfo = info;
		updateFooter();
		if (readButton != null && flagButton != null) {
			setReadButtonsEnabled(headerInfo.isComparableWithMailMessage());
			setUnreadChecked(headerInfo.isNew());
			setFlagged(headerInfo.isFlagged());
		}

		if (isCategoryVisible()) {
			updateCategoryPlates();
		}

		if (isPermissionGranted() && info.getReminderTime() != -1) {
			reminderController.setReminderTime(info.getReminderTime());
		}

		moneyPlate.update();
		motoPlate.update();
		bottomPlate.update();
		topPlate.update();
		bottomPlates.update();
		contentPresenter.setMenuState(createHeaderMenu());
	}

	@Override
	public boolean canOpen() {
		return canBeOpened();
	}

	/**
	 * Inflates the promo into the sender row; close hides it, tells the plate loader and reports
	 * it.
	 */
	@Override
	public void showNotificationPromo() {
		View contentView = getActivity().getLayoutInflater().inflate(R.layout.notification_filter_promo, contentLayout, true);
		View promoView = contentView.findViewById(R.id.notification_promo_view);
		promoView.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logPromoClosed();
				promoView.setVisibility(View.GONE);
				plateLoader.onClosed();
			}
		});
		plateLoader.onShown();
		logPromoShown();
	}

	/**
	 * The page is visible: scroll analytics and listeners run, all three profiler timers stop and
	 * a replaced signature is reported; the message view event is sent even without a container.
	 */
	@Override
	public void onContentShown(int textLinesCount) {
		if (messageContainer != null) {
			updateScrollPosition(messageContainer.getContentHeight());
			scrollRegistry.invalidate(messageContainer);
			MailViewProfiler plateProfileLogger = MailViewProfiler.from(getAppContext());
			plateProfileLogger.getLoadTimer().stop();
			plateProfileLogger.getRenderTimer().stop();
			plateProfileLogger.getShowTimer().stop();
			if (hasReplacedSignature()) {
				trackSigView();
			}
		}
		MailAppDependencies.analytics(getAppContext()).messageViewEvent(hasHtmlThumbnail());
	}

	void setFlagged(boolean isChecked) {
		flagButton.setChecked(isChecked);
		flagButton.setEnabled(true);
	}

	public boolean hasMultipleRecipients() {
		return getMessageContent() != null && getMessageContent().getRecipientsCount() > 1;
	}

	/**
	 * Runs the folder check; a denial applies ACCESS_DENIED.
	 */
	protected void checkFolderAccess() {
		getAccessProcessor().process(new FolderAccessCheckEvent(this, headerInfo.getFolderId()));
	}

	@Override
	public String getThreadId() {
		return headerInfo == null ? "" : headerInfo.getThreadId();
	}

	@Override
	public PlateController getTopPlate() {
		return topPlate;
	}

	@Override
	public void onMenuMuteChanged(String address, boolean needMute) {
		getAccessProcessor().process(new MuteUserAccessEvent(this, address, needMute));
		MailAppDependencies.analytics(getContext()).contactNotificationAction("menu", needMute);
	}

	public MailViewModeState getModeState() {
		return modeState;
	}

	/**
	 * Stores the print helper and restarts the loader so onCreateLoader uses it.
	 */
	public void startPrint(PrintDocumentAdapter printDocumentAdapter) {
		layoutHelper = new PrintHelper(getActivity(), printDocumentAdapter);
		restartBodyLoader();
	}

	@Override
	public void onAttachUri(Uri uri) {
		attachTargetHolder.deliverUri(uri);
	}

	@Override
	public void restorePlates(Bundle savedInstanceState) {
		plateHolder.restore(savedInstanceState);
	}

	/**
	 * Searches the adapter's items for a file attachment with the part id; links, cloud and money
	 * items are skipped. Null when nothing matches or there is no list.
	 */
	public Attach getAttachByPartId(String partId) {
		List list = attachAdapter.getItems();
		if (list != null) {
			LOG.d("Receipt view attachments size: " + list.size());
			for (int i = 0; i < list.size(); i++) {
				AttachListItem listItem = (AttachListItem) list.get(i);
				if (listItem instanceof Attach) {
					Attach attach = (Attach) listItem;
					if (attach.getPartId().equals(partId)) {
						return attach;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Posts showContentView to the main thread.
	 */
	@Override
	public void onContentReady() {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				showContentView();
			}
		});
	}

	/**
	 * Hides the progress view, shows the counter only with attachments and shows the web view;
	 * nothing happens once the view is destroyed.
	 */
	void showContentView() {
		if (webView != null) {
			loadingView.setVisibility(View.GONE);
			if (hasAnyAttachments()) {
				attachCounterView.setVisibility(View.VISIBLE);
			} else {
				attachCounterView.setVisibility(View.GONE);
			}
			webView.setVisibility(View.VISIBLE);
		}
	}

	public void updateMessageContent() {
		if (isCurrentFragment() && loadedContent != null) {
			dataManager.updateMailMessageContent(loadedContent);
		}
	}

	/**
	 * Needs a ToolbarActivity and the container: registers the toolbar scroll listener, shows the
	 * toolbar on a tap in the container and gives the animator to the container.
	 * onActionModeChanged calls it again.
	 */
	public void setupToolbarAnimation() {
		if (getActivity() == null || messageContainer == null) {
			return;
		}
		ToolbarActivity managingActivity = (ToolbarActivity) getActivity();
		bridgeHelper = managingActivity.getToolbarAnimator();
		ActionModeHelper.ActionModeCallback menuController = getMenuController(getActivity());
		scrollRegistry.register(ScrollRegistry.Position.TOOLBAR, new ScrollPositionListener(getActivity(), menuController));
		messageContainer.setClickListener(new MailMessageContainer.ClickListener() {

			@Override
			public void onClicked() {
				bridgeHelper.show(true, true);
			}
		});
		messageContainer.setToolbarAnimator(bridgeHelper);
	}

	@Override
	public boolean isMailVisible() {
		return isCurrentFragment();
	}

	@Override
	public void onRefreshStarted() {
		applyState(State.LOADING_CONTENT);
	}

	/**
	 * Tap on an attachment: opens it at its position and reports it, only while added.
	 */
	@Override
	public void onAttachClicked(int position) {
		if (isAdded()) {
			openAttachment((AttachInformation) attachAdapter.getItem(position), position);
			MailAppDependencies.analytics(getContext()).onAttachPreviewFromMailClicked(getMessageId(), getAccount());
		}
	}

	/**
	 * Replaces a row's bubbles with one per contact.
	 */
	protected void bindLetterViews(LetterViewType type, List<ContactItem> list) {
		LetterView view = type.getView(this);
		view.clearItems();
		for (ContactItem item : list) {
			view.addView(createBubbleView(item), createWrapContentParams());
		}
	}

	/**
	 * Refreshes the footer and banner and reports the ads view when an ad is visible.
	 */
	public void onLoadMoreData() {
		updateFooter();
		resetMenuState();
		if (isAdVisible()) {
			MailAppDependencies.analytics(getContext()).adsReadMsgView();
		}
	}

	protected LetterView getCcLetterView() {
		return letterFooterView;
	}

	public void onDelayedActionReady() {
		if (delayedAction.isSet()) {
			applyDelayedAction(delayedAction.get());
		}
	}

	@Override
	public PlateController getBottomPlate() {
		return bottomPlate;
	}

	protected View getCcBlock() {
		return ccBlock;
	}

	protected void findCcDivider() {
		ccBlock = container.findViewById(R.id.cc_addr_block_top_divider);
	}

	public void resetDelayedAction() {
		delayedAction.reset();
	}

	protected void findCcBlock() {
		letterFooterView = (LetterView) container.findViewById(R.id.cc_addr_block);
	}

	private static boolean isTerminalState(int state) {
		return state == 5 || state == 8;
	}

	private boolean isAtLeast(int s, int second) {
		return s >= second;
	}

	protected int getFromLayoutId() {
		return R.layout.mailview_header_from_to;
	}

	protected int getHiddenLayoutId() {
		return R.layout.hidden_block_from_to;
	}

	protected int getContainerLayoutId() {
		return R.layout.mailview_message_container;
	}

	@Override
	public void onUserAction(String hash) {
	}

	@Override
	public void onItemAction(String hash) {
	}

	@Override
	public void onLoaderReset(Loader<String> loader) {
	}

	/**
	 * Selects which address row a callback fills; each constant returns the fragment's view for
	 * it, which is null until the row is found.
	 */
	protected enum LetterViewType {
		TO {
			@Override
			public LetterView getView(MailViewFragment fragment) {
				return fragment.getLetterView();
			}
		}, FROM {
			@Override
			public LetterView getView(MailViewFragment fragment) {
				return fragment.getFromLetterView();
			}
		}, CC {
			@Override
			public LetterView getView(MailViewFragment fragment) {
				return fragment.getCcLetterView();
			}
		};

		public abstract LetterView getView(MailViewFragment fragment);
	}

	/**
	 * Mutes or unmutes an address; on completion a snackbar says which, and the header is rebound
	 * so mute icons update.
	 */
	private static class MuteUserAccessEvent extends FragmentAccessEvent<MailViewFragment, CompletedCallback> {
		private final String mAddress;
		private final boolean mNeedMute;

		private MuteUserAccessEvent(MailViewFragment target, String address, boolean needMute) {
			super(target);
			mAddress = address;
			mNeedMute = needMute;
		}

		@Override
		public void access(Accessor accs) throws AccessibilityException {
			getDataManagerOrThrow().setContactMuted(mAddress, mNeedMute, this);
		}

		@Override
		protected CompletedCallback getCallHandler(final MailViewFragment target) {
			return new CompletedCallback() {
				@Override
				public void onCompleted() {
					ActionSnackbarBuilder.from(MuteUserAccessEvent.this.getAppContext()).builder()
							.message(mNeedMute ? R.string.user_muted : R.string.user_unmuted)
							.show();
					target.bindHeader();
				}
			};
		}
	}

	/**
	 * Resolves a row's address text into contacts without recovery. The sender row also updates
	 * the muted state and menu, then the row's bubbles are rebuilt.
	 */
	private static class LetterAddressesAccessEvent extends FragmentAccessEvent<MailViewFragment, AddressItemsCallback> {
		private final LetterViewType mLetterViewType;
		private final String mAddresses;

		private LetterAddressesAccessEvent(MailViewFragment target, LetterViewType letterViewType, String addresses) {
			super(target, new Recoverable.False());
			mLetterViewType = letterViewType;
			mAddresses = addresses;
		}

		@Override
		public void access(Accessor accs) throws AccessibilityException {
			getDataManagerOrThrow().loadAddressItems(mAddresses, this);
		}

		@Override
		protected AddressItemsCallback getCallHandler(final MailViewFragment target) {
			return new AddressItemsCallback() {
				@Override
				public void onCompleted(List<ContactItem> bubbles) {
					target.updateFromAvatar(mLetterViewType, bubbles);
					target.bindLetterViews(mLetterViewType, bubbles);
				}
			};
		}
	}
	private Runnable invalidateTask = new Runnable() {
		@Override
		public void run() {
			getWebView().invalidate();
		}
	};
	/**
	 * Reloads with the folder password dialog allowed.
	 */
	private View.OnClickListener retryClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			loadMessage(true);
		}
	};

	/**
	 * Puts header banners into the banner block, replacing any earlier one, at full width and wrap
	 * height. Visibility is tracked from header bounds and clicks count as message-body ad clicks.
	 */
	private class TopAdListener implements ReadEmailAdAdapter.BannerCallback {
		@Override
		public void hideBanner() {
			categoryContainer.removeAllViews();
		}

		@Override
		public boolean isActive() {
			return isAdded();
		}

		@Override
		public void showBanner(BannersAdapter.ReadMailBannerHolder holder) {
			categoryContainer.removeAllViews();
			holder.bannerView.setLayoutParams(createLayoutParams());
			categoryContainer.addView(holder.bannerView);
			categoryContainer.setVisibility(View.VISIBLE);
		}

		@Override
		public void trackVisibility(AdViewTracker adItem) {
			scrollRegistry.register(ScrollRegistry.Position.TOP_AD_BLOCK, new BannerBoundsFromHeader(getContext(), AdLocation.Type.MSG_BODY, adItem));
		}

		@Override
		public HolderClickListener<BannersAdapter.BannerHolder, AdvertisingItem> getClickListener() {
			return new HolderClickListener<BannersAdapter.BannerHolder, AdvertisingItem>() {
				@Override
				public void onClick(BannersAdapter.BannerHolder holder, AdvertisingItem content) {
					onMsgBodyAdClick((BannersAdapter.ReadMailBannerHolder) holder);
				}
			};
		}

		@Override
		public void applyBannerStyle(ReadEmailAdAdapter.BannerType type, BannersAdapter.ReadMailBannerHolder holder) {
		}

		private ViewGroup.LayoutParams createLayoutParams() {
			return new ViewGroup.LayoutParams(-1, -2);
		}
	}

	/**
	 * Shows footer banners as the bottom ad plate with the reply-button offset. Default banners
	 * get their divider on top and big banners a transparent background.
	 */
	private class BottomAdListener implements ReadEmailAdAdapter.BannerCallback {

		private final int bottomPadding = getResources().getDimensionPixelSize(R.dimen.bottom_banner_vertical_padding);

		@Override
		public void hideBanner() {
			footerAdapter.removePlate(PlateType.BOTTOM_AD_BAR);
		}

		@Override
		public boolean isActive() {
			return isAdded();
		}

		@Override
		public void showBanner(BannersAdapter.ReadMailBannerHolder holder) {
			footerAdapter.addPlate(holder.bannerView, PlateType.BOTTOM_AD_BAR);
			footerAdapter.setBottomOffset(getFooterPadding());
		}

		@Override
		public void trackVisibility(AdViewTracker adItem) {
			scrollRegistry.register(ScrollRegistry.Position.BOTTOM_AD_BLOCK, new BottomBannerPositioner(getContext(), AdLocation.Type.MESSAGEBELOW, adItem));
		}

		@Override
		public HolderClickListener<BannersAdapter.BannerHolder, AdvertisingItem> getClickListener() {
			return new HolderClickListener<BannersAdapter.BannerHolder, AdvertisingItem>() {
				@Override
				public void onClick(BannersAdapter.BannerHolder holder, AdvertisingItem content) {
					openBannerAd((BannersAdapter.ReadMailBannerHolder) holder, AdLocation.Type.MESSAGEBELOW);
				}
			};
		}

		@Override
		public void applyBannerStyle(ReadEmailAdAdapter.BannerType type, BannersAdapter.ReadMailBannerHolder holder) {
			if (type == ReadEmailAdAdapter.BannerType.DEFAULT_BANNER) {
				((MailsBannerView) holder.bannerView.findViewById(R.id.item_view_base_internal)).setDividerAlignment(AbstractMailsItemView.DividerAlignment.TOP);
			} else if (type == ReadEmailAdAdapter.BannerType.BIG_GOOGLE_BANNER || type == ReadEmailAdAdapter.BannerType.BIG_FACEBOOK_BANNER
					|| type == ReadEmailAdAdapter.BannerType.BIG_RB_BANNER || type == ReadEmailAdAdapter.BannerType.BIG_MY_TARGET_BANNER) {
				holder.bannerView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
			}
		}
	}
	/**
	 * Requests message-location ads for the participants with the access checks turned off and
	 * completes at once without waiting. A later result reaches requestBanner only while the owner
	 * is still added.
	 */
	private static class ParticipantsAdsEvent extends FragmentAccessEvent<MailViewFragment, FragmentCallHandler> implements AdsManager.Callback {

		private static final long serialVersionUID = -3633705376646411478L;

		private final String mParticipants;

		ParticipantsAdsEvent(MailViewFragment fragment, String participants) {
			super(fragment);
			mParticipants = participants;
		}

		@Override
		public void access(Accessor accessor) throws AccessibilityException {
			BannersAdvertisingContentInfo bannersAdvertisingContentInfo = new BannersAdvertisingContentInfo(AdLocation.withType(AdLocation.Type.MESSAGE)).withParticipants(mParticipants);

			getDataManagerOrThrow().getAdsManager().request(bannersAdvertisingContentInfo).callback(ParticipantsAdsEvent.this)
					.withoutPinAccessCheck()
					.withoutDataManagerCheck()
					.withoutAuthorizedAccessCheck()
					.withoutAllFoldersAccessCheck()
					.load();

			onEventComplete();
		}

		@Override
		public void onSuccess(AdvertisingContent<?> content) {
			MailViewFragment owner = getOwner();
			if (owner != null && owner.isAdded()) {
				owner.requestBanner((BannersContent) content);
			}

		}

		@Override
		public void onError() {
		}

		@Override
		protected FragmentCallHandler getCallHandler(MailViewFragment fragment) {
			return new FragmentCallHandler();
		}
	}

	/**
	 * Banner bounds are taken from the footer plate holding it.
	 */
	private class BottomBannerPositioner extends AdVisibilityScrollListener {
		BottomBannerPositioner(Context context, AdLocation.Type type, AdViewTracker adItem) {
			super(context, type, adItem);
		}

		@Override
		void computeBounds(BannersAdapter.BannerHolder holder, RectF bounds) {
			footerAdapter.getPlateBounds(holder.itemView, bounds);
		}
	}

	/**
	 * Loads the body for printing; the content runs MessageContentAction on the activity.
	 */
	private static class MessageAccessEvent extends FragmentAccessEvent<MailViewFragment, MailContentManager.MessageContentCallback> {
		private static final long serialVersionUID = -6897607395798989237L;
		private final String mMessageId;
		private final long mFolderId;

		protected MessageAccessEvent(MailViewFragment fragment, String messageId, long folderId) {
			super(fragment);
			mMessageId = messageId;
			mFolderId = folderId;
		}

		@Override
		public void access(Accessor accessor) throws AccessibilityException {
			getDataManagerOrThrow().loadMessageBody(accessor, mMessageId, mFolderId, this);
		}

		@Override
		protected MailContentManager.MessageContentCallback getCallHandler(final MailViewFragment fragment) {
			return new MailContentManager.MessageContentCallback() {
				@Override
				public void onContent(MailMessageContent content) {
					new MessageContentAction(getAppContext(), content).perform(fragment.getActivity());
				}
			};
		}
	}

	/**
	 * Downloads the remembered URL as attach.png to the delivered URI.
	 */
	private class AttachFileNameTarget implements UriCallback{

		private final String fileName;

		public AttachFileNameTarget(String fileName) {
			this.fileName = fileName;
		}

		@Override
		public void onUriReceived(Uri uri) {
			getAccessProcessor().process(new AttachSaveTask(MailViewFragment.this, fileName, uri, "attach.png"));
		}
	}

	/**
	 * First AMP step: prepares the AMP scripts, then queues AmpBodyEvent with the body.
	 */
	private static class AmpScriptsEvent extends FragmentAccessEvent<MailViewFragment, MailContentManager.CompletedCallback> {
		private static final long serialVersionUID = 3718046069649231590L;
		private final String mAmpBody;

		AmpScriptsEvent(MailViewFragment fragment, String ampBody) {
			super(fragment);
			mAmpBody = ampBody;
		}

		@Override
		public void access(Accessor accessor) throws AccessibilityException {
			getDataManagerOrThrow().prepareAmpScripts(this);
		}

		@Override
		protected MailContentManager.CompletedCallback getCallHandler(final MailViewFragment fragment) {
			return new MailContentManager.CompletedCallback() {
				@Override
				public void onCompleted() {
					fragment.getAccessProcessor().process(new AmpBodyEvent(fragment, mAmpBody));
				}
			};
		}
	}

	/**
	 * Resolves iframe.html. With a result it adds the web events and AMP bridges, switches to
	 * compatibility mixed-content mode and passes the first resolved name to setMessageContent as
	 * the body. An empty result leaves the page unrendered.
	 */
	private static class AmpBodyEvent extends FragmentAccessEvent<MailViewFragment, MailContentManager.NamesCallback> {
		private static final long serialVersionUID = 6166348488755681452L;
		private final String mAmpBody;

		AmpBodyEvent(MailViewFragment fragment, String ampBody) {
			super(fragment);
			mAmpBody = ampBody;
		}

		@Override
		public void access(Accessor accessor) throws AccessibilityException {
			List<String> names = new ArrayList<>();
			names.add("iframe.html");

			CommonDataManager dataManager = getDataManagerOrThrow();

			dataManager.resolveNames(names, this);
		}

		@Override
		protected MailContentManager.NamesCallback getCallHandler(final MailViewFragment fragment) {
			return new MailContentManager.NamesCallback() {
				@Override
				public void onCompleted(List<String> names) {
					if (names != null && !names.isEmpty()) {
						fragment.webView.addJavascriptInterface(new WebEventsInterface(getAppContext(), fragment.getConfiguration().getWebEventsConfig().getEvents(), fragment), "MailRuWebviewInterface");
						MailMessageContent content = fragment.getMessageContent();
						fragment.webView.addJavascriptInterface(new AmpBridge(fragment.getConfiguration().getAmpConfig(), mAmpBody,
								content != null ? content.getFrom() : fragment.from,
								content != null ? content.getTo() : "",
								fragment), "AmpBridge");
						fragment.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
						fragment.setMessageContent(names.get(0));
					}
				}
			};
		}
	}

	/**
	 * Recolours the formatted HTML with a palette of the dark flag and the background and link
	 * colours, then renders it. A missing message is reported, and setMessageContent stops on its
	 * own check.
	 */
	private static class AppendScriptsEvent extends FragmentAccessEvent<MailViewFragment, MailContentManager.TextCallback> {

		private static final long serialVersionUID = 7599802600838621304L;

		private final String mHtml;
		private final MailPalette mMailPalette;

		@Override
		public void access(Accessor accessor) throws AccessibilityException {
			getDataManagerOrThrow().changePalette(mMailPalette, mHtml, this);
		}

		private AppendScriptsEvent(MailViewFragment fragment, boolean dark, String html) {
			super(fragment);
			mHtml = html;
			mMailPalette = new MailPalette(dark, ContextCompat.getColor(fragment.getContext(), R.color.bg),
					ContextCompat.getColor(fragment.getContext(), R.color.link));
		}

		@Override
		protected MailContentManager.TextCallback getCallHandler(final MailViewFragment fragment) {
			return new MailContentManager.TextCallback() {
				@Override
				public void onText(String text) {
					if (fragment.messageContent == null) {
						MailAppDependencies.analytics(getAppContext()).onMailViewAppendScriptsFinishedWithContentNull();
					}
					fragment.setMessageContent(text);
				}
			};
		}
	}

	/**
	 * Reports the menu being opened and tells the presenter about every visibility change.
	 */
	private class MenuVisibilityListener implements ActionBar.OnMenuVisibilityListener {
		@Override
		public void onMenuVisibilityChanged(boolean isVisible) {
			if (isVisible) {
				reportOptionMenuView();
			}
			contentPresenter.onMenuVisibilityChanged(isVisible);
		}
	}

	/**
	 * Set from whether the first smart reply is a default one; isInlineAmpVisible reads it.
	 */
	private boolean isPrinting = false;

	private boolean isEnabled;

    //<editor-fold desc="Variables">
    @NonNull
    private View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadMessage(true);
        }
    };
    private PrintWebViewClient contentWebViewClient;
    private TextView titleView;
    /**
     * Whether the sender exists in the address book, set by ContactInfoEvent; one condition of the
     * add-contact offer.
     */
    private boolean accessGranted = false;
    //</editor-fold>

    //<editor-fold desc="Attach save related">

    private AttachTargetHolder attachTargetHolder = new AttachTargetHolder();

    /**
     * Saves one attachment, then opens or shares the saved file through a content URI from
     * MailFileProvider; NONE only saves.
     */
    private static class ShareOrOpenAttachEvent extends SaveAllAttachesEvent<MailViewFragment> {

        private static final long serialVersionUID = -1956297044501022950L;

        private String mMimeType;
        private AttachAction mAction = AttachAction.NONE;

        public ShareOrOpenAttachEvent(MailViewFragment fragment, AttachInformation information,
                                      String id, String from, Uri tree) {
            super(fragment, Collections.singletonList(information), id, from, tree);
            mMimeType = information.getContentType();
        }

        /**
         * One attachment is saved, so the first result is that file.
         */
        private File getSavedFile(@NonNull Map<String, File> results) {
            return results.values().iterator().next();
        }

        public void setAction(AttachAction mAction) {
            this.mAction = mAction;
        }

        @Override
        public void onSuccessComplete(@NonNull MailViewFragment fragment, Uri resultTree, @NonNull Map<String, File> completeResults) {
            File savedFile = getSavedFile(completeResults);
            AttachIntentFactory attachHandler =
                    new AttachIntentFactory(fragment.getActivity(), mMimeType);
            Uri uri = MailFileProvider.getUri(getAppContext(), savedFile);
            fragment.startIntentSafely(mAction.perform(attachHandler, uri));
        }
    }

    /**
     * Saves the remembered attachment into the delivered URI; a message must be loaded.
     */
    private class AttachInformationTarget implements UriCallback {
        private final AttachInformation information;

        AttachInformationTarget(AttachInformation information) {
            this.information = information;
        }

        @Override
        public void onUriReceived(Uri uri) {
            getAccessProcessor()
                    .process(new ShareOrOpenAttachEvent(MailViewFragment.this, information, messageContent.getId(), from, uri));
        }
    }

    /**
     * After the storage permission check, opens the system save screen for the name and type with
     * result SAVE_ATTACHMENT; completes at once, also when the fragment has no context.
     */
    private static class SaveAttachmentEvent extends WriteExternalStoragePermissionCheckEvent<MailViewFragment, FragmentCallHandler> {

        private static final long serialVersionUID = -7373053558497504154L;

        private final String mFullname;
        private final String mMimeType;

        SaveAttachmentEvent(MailViewFragment owner, String fullName, String mimeType) {
            super(owner);
            mFullname = fullName;
            mMimeType = mimeType;
        }

        @Override
        public void access(@NonNull Accessor accessor) throws AccessibilityException {
            super.access(accessor);
            MailViewFragment fragment = getOwnerOrThrow();
            Context context = fragment.getContext();
            if (context == null) {
                onEventComplete();
                return;
            }
            fragment.startActivityForResult(new AttachSaving.SaveIntentBuilder().build(context, mMimeType, mFullname),
                    RequestCode.SAVE_ATTACHMENT);
            fragment.getActivity().overridePendingTransition(R.anim.open_up_activity, R.anim.close_up_activity);
            onEventComplete();
        }
        @NonNull
        @Override
        protected FragmentCallHandler getCallHandler(@NonNull MailViewFragment owner) {
            return new FragmentCallHandler();
        }
    }

    /**
     * Lists save, save to, share and open, plus save to cloud when the cloud is available and
     * enabled and the item is a file attachment. Titles and actions share indexes, so the fifth
     * action can run only when its title was added.
     */
    private static class ShowAttachDialogEvent extends FragmentAccessEvent<MailViewFragment, FragmentCallHandler> {
        private static final long serialVersionUID = -3284947406300668210L;

        private final AttachInformation mAttachInformation;

        ShowAttachDialogEvent(MailViewFragment owner, AttachInformation attachInformation) {
            super(owner);
            mAttachInformation = attachInformation;
        }

        @Override
        public void access(@NonNull Accessor accessor) throws AccessibilityException {
            final MailViewFragment fragment = getOwnerOrThrow();
            final String[] titles = createTitles(fragment, getDataManagerOrThrow());
            final Runnable[] actions = createActions(fragment);

            MailAlertDialog.Builder builder = new MailAlertDialog.Builder(getOwnerOrThrow().getActivity());
            builder.setTitle(mAttachInformation.getFullName());
            builder.setItems(titles, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    actions[which].run();
                }
            });
            builder.show();
            onEventComplete();
        }

        @NonNull
        private Runnable[] createActions(final MailViewFragment fragment) {
            Runnable[] actions = new Runnable[] {
                    new Runnable() {
                        @Override
                        public void run() {
                            Context context = fragment.getContext();
                            if (context == null) {
                                return;
                            }
                            Uri uri = AttachSaveLocation.getDefaultUri(context);
                            fragment.getAccessProcessor().process(new ShareOrOpenAttachEvent(fragment, mAttachInformation, fragment.messageContent.getId(), fragment.from, uri));
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            fragment.attachTargetHolder.setInformationHandler(mAttachInformation);
                            fragment.sendAttachEvent(mAttachInformation.getFullName(), mAttachInformation.getContentType());
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            ShareOrOpenAttachEvent event = new ShareOrOpenAttachEvent(fragment,
                                    mAttachInformation,
                                    fragment.messageContent.getId(), fragment.messageContent.getFrom(),
                                    null);
                            event.setAction(AttachAction.SHARE);
                            fragment.getAccessProcessor().process(event);
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            ShareOrOpenAttachEvent event = new ShareOrOpenAttachEvent(fragment,
                                    mAttachInformation,
                                    fragment.messageContent.getId(), fragment.messageContent.getFrom(),
                                    null);
                            event.setAction(AttachAction.OPEN);
                            fragment.getAccessProcessor().process(event);
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            fragment.saveAttachToCloud((Attach) mAttachInformation);
                        }
                    }};
            return actions;
        }

        @NonNull
        private String[] createTitles(MailViewFragment fragment, @NonNull MailContentManager dataManager) {
            List<String> titles = new ArrayList<String>(Arrays.asList(
                    fragment.getString(R.string.save),
                    fragment.getString(R.string.save_to),
                    fragment.getString(R.string.share_title),
                    fragment.getString(R.string.open_in_title)));
            // The cloud entry appears only for a file attachment, since its action casts to
            // Attach.
            if (CloudAvailability.isAvailable() && dataManager.isFeatureEnabled(MailFeature.SAVE_TO_CLOUD)
                    && mAttachInformation instanceof Attach) {
                titles.add(fragment.getResources().getQuantityString(R.plurals.save_attachments_to_cloud, 1));
            }
            return titles.toArray(new String[titles.size()]);
        }
        @NonNull
        @Override
        protected FragmentCallHandler getCallHandler(@NonNull MailViewFragment fragment) {
            return new FragmentCallHandler();
        }
    }

    /**
     * Makes sure the save directory exists, creating it once; if it still does not exist, reports
     * the path and completes. Otherwise loads the body and exports it through the print client.
     */
    private static class LoadMessageToDirectoryEvent extends WriteExternalStoragePermissionCheckEvent<
            MailViewFragment, MailContentManager.MessageContentCallback> {

        private static final long serialVersionUID = -1655525513876400454L;

        private final String mMessageId;
        private final long mFolderId;

        protected LoadMessageToDirectoryEvent(MailViewFragment owner, String messageId, long folderId) {
            super(owner);
            mMessageId = messageId;
            mFolderId = folderId;
        }

        @Override
        public void access(@NonNull Accessor accessor) throws AccessibilityException {
            super.access(accessor);
            File directory = SaveDirectoryProvider.from(getAppContextOrThrow()).getDirectory();
            if (!isExistingDirectory(directory) && !directory.mkdir()) {
                LOG.w("Cant create directory " + directory);
            }
            if (isExistingDirectory(directory)) {
                getDataManagerOrThrow().loadMessageBody(accessor, mMessageId, mFolderId, this);
            } else {
                String directoryPath = directory.getAbsolutePath();
                LOG.e(directoryPath + " - directory not exist");
                String messageText = getAppContextOrThrow()
                        .getString(R.string.directory_not_exist, directoryPath);
                AppReporter.getInstance(getAppContextOrThrow()).getBuilder().withText(messageText).build().show();
                onEventComplete();
            }
        }

        @NonNull
        @Override
        protected MailContentManager.MessageContentCallback getCallHandler(@NonNull final MailViewFragment fragment) {
            return new MailContentManager.MessageContentCallback() {
                @Override
                public void onContent(MailMessageContent content) {
                    MessageExportTask task = new MessageExportTask(getAppContext(), content);
                    task.export(fragment.contentWebViewClient);
                }
            };
        }

        private boolean isExistingDirectory(File directory) {
            return directory.exists() && directory.isDirectory();
        }
    }

    /**
     * A data manager that is not ready passes its exception on; any other access failure turns the
     * page to ACCESS_DENIED and completes.
     */
    private static class FolderAccessCheckEvent extends FragmentAccessEvent<MailViewFragment, FragmentCallHandler> {

        private final long mFolderId;

        protected FolderAccessCheckEvent(MailViewFragment owner, long folderId) {
            super(owner);
            mFolderId = folderId;
        }

        @Override
        public void access(@NonNull Accessor accessor) throws AccessibilityException {
            try {
                new AccessChecker<>(getOwnerOrThrow().getActivity(), getDataManagerOrThrow())
                        .withoutPinAccessCheck()
                        .withoutAuthorizedAccessCheck()
                        .withFolderAccessCheck(mFolderId)
                        .performChecks();
                onEventComplete();
            } catch (DataManagerAccess.DataManagerNotReadyException ignored) {
                throw ignored;
            } catch (AccessibilityException ignored) {
                getOwnerOrThrow().applyState(State.ACCESS_DENIED);
                onEventComplete();
            }
        }
        @NonNull
        @Override
        protected FragmentCallHandler getCallHandler(@NonNull MailViewFragment owner) {
            return new FragmentCallHandler();
        }
    }

    private boolean placeholderEnabled;

    /**
     * Bounds of the header banner inside the container, both edges clamped to 0 and the container
     * height. Header bottom 900, banner 200 and container 800 give a top of 700 and a bottom of
     * 800.
     */
    private class BannerBoundsFromHeader extends BannerViewabilityTracker {

        BannerBoundsFromHeader(Context context, AdLocation.Type adUnitType, DfpAdListener dfpAdListener) {
            super(context, adUnitType, dfpAdListener);
        }

        @Override
        void computeBounds(BannersAdapter.BannerHolder holder, RectF bounds) {
            int contentViewHeight = messageContainer.getHeight();
            int bottomPadding = container.getBottom() - holder.itemView.getHeight();
            bottomPadding = Math.max(0, Math.min(bottomPadding, contentViewHeight));
            int topPadding = Math.max(0, Math.min(container.getBottom(), contentViewHeight));
            int leftPadding = container.getLeft();
            int rightPadding = container.getRight();
            bounds.set(leftPadding, bottomPadding, rightPadding, topPadding);
        }
    }
    //</editor-fold>

    //<editor-fold desc="State">
    public enum State {
        INITIALIZATION_STARTED {
            @Override
            void apply(@NonNull MailViewFragment fragment) {

            }
        },
        INITIALIZATION_FINISHED {
            @Override
            void apply(@NonNull MailViewFragment fragment) {
                fragment.hideSmartReply();
            }

            // Starts the first load when nothing is pending and no message is present.
            @Override
            public void onViewCreated(@NonNull MailViewFragment fragment) {
                super.onViewCreated(fragment);
                if (fragment.pendingState == null && fragment.messageContent == null) {
                    fragment.loadMessage(false);
                    fragment.setReadButtonsEnabled(fragment.headerInfo.isComparableWithMailMessage());
                }
            }
        },
        INITIALIZATION_ERROR {
            @Override
            void apply(@NonNull MailViewFragment fragment) {

            }

            @Override
            public void applyPendingState(@NonNull MailViewFragment fragment, State pendingState) {
                LOG.d("INITIALIZATION_ERROR, applyPendingState");
            }

            @Override
            public void onPause(@NonNull MailViewFragment fragment) {
                LOG.d("INITIALIZATION_ERROR, onPause");
            }

            @Override
            public void onResume(@NonNull MailViewFragment fragment) {
                LOG.d("INITIALIZATION_ERROR, onResume");
            }

            @Override
            public void onViewCreated(@NonNull MailViewFragment fragment) {
                LOG.d("INITIALIZATION_ERROR, onViewCreated");
            }
        },
        LOADING_CONTENT {
            @Override
            void apply(@NonNull MailViewFragment fragment) {
                fragment.hideSmartReply();
                fragment.hideStatusViews();
            }
        },
        /**
         * Shows the loaded message: drops content whose id does not match the header, shows the
         * actions bar and signature plate, renders the body, refreshes the footer, defers the
         * contact check, tells the read view, enables the toggle, offers fast reply and promo,
         * runs the mail actions and ends in RENDERED.
         */
        LOADED_CONTENT_OK {
            @Override
            void apply(@NonNull MailViewFragment fragment) {
                fragment.hideStatusViews();
                if (null != fragment.messageContent && !fragment.messageContent.getId().equals(fragment.headerInfo.getMailMessageId())) {
                    MailAppDependencies.analytics(fragment.getContext()).onMailViewSettingContentNull();
                    fragment.messageContent = null;
                }

                fragment.actionsBar.setVisibility(View.VISIBLE);
                fragment.updateDkimBadge();
                fragment.hideSmartReply();
                fragment.renderBody();
                fragment.updateFooter();
                ContactInfoEvent event = new ContactInfoEvent(fragment);
                fragment.getAccessProcessor().processDeferred(event);
                fragment.readMailLayout.onMessageRendered(fragment.headerInfo.getMailMessageId());
                fragment.hideShowToggle.setEnabled(true);
                fragment.showFastReply();
                fragment.onPromoCheck();
                MailActionsHelper.process(fragment.createMailActions());
                fragment.applyState(RENDERED);
            }
        },
        RENDERED {
            @Override
            void apply(@NonNull MailViewFragment fragment) {

            }
        },
        LOAD_ERROR {
            @Override
            void apply(@NonNull MailViewFragment fragment) {
                fragment.showPlaceholder(fragment.loadError);
            }
        },
        ACCESS_DENIED {
            @Override
            void apply(@NonNull MailViewFragment fragment) {
                fragment.showProtectedFolderMessage();
            }
        };

        abstract void apply(@NonNull MailViewFragment fragment);

        /**
         * Applied now when resumed, otherwise kept for onResume; a later request overwrites an
         * earlier one.
         */
        public void applyPendingState(@NonNull MailViewFragment fragment, State pendingState) {
            if (fragment.isResumed()) {
                fragment.applyState(pendingState);
            } else {
                fragment.pendingState = pendingState;
            }
        }


        public void onPause(@NonNull MailViewFragment fragment) {
            fragment.webView.onPause();
        }

        /**
         * The web view resumes only when a message is loaded.
         */
        public void onResume(@NonNull MailViewFragment fragment) {
            fragment.refreshOnResume();
            fragment.updateOnResume();
            if (fragment.messageContent != null) {
                fragment.webView.onResume();
            }

            fragment.readMailLayout.onPageResumed();
        }

        /**
         * Content already present, as after recreation, is shown again at once.
         */
        public void onViewCreated(@NonNull MailViewFragment fragment) {
            fragment.requestHeaderInfo();
            fragment.dataManager.registerObserver(fragment.moneyAttachmentsObserver);
            if (fragment.messageContent != null) {
                fragment.applyState(LOADED_CONTENT_OK);
            }
            fragment.clearMessageNotification();
        }
    }
	private ActionModeHelper.ContentBounds bridgeOptions;
	private boolean messageRendered;
	private Collection<AttachMoney> moneyAttaches = new ArrayList<>();


    /**
     * Scroll reporting is on away from both ends, or always when this is not the current page.
     * With a minimum toolbar of 56 and a maximum of 2000, 30 counts as the top, 1950 as the bottom
     * and 1000 reports.
     */
    private class ContentLoadCallback implements ActionModeHelper.ContentBounds {

		private int getMinToolbarHeight(Context context) {
			return context.getResources().getDimensionPixelSize(com.my.mail.R.dimen.toolbar_min_height);
		}

		@Override
		public boolean shouldReportScroll() {
			return !isCurrentFragment() || (!isAtTop() && !isAtBottom());
		}

		public boolean isAtBottom() {
			return messageContainer.getMaxScrollContainerY() - getMinToolbarHeight(messageContainer.getContext()) < messageContainer.getScrollContainerY();
		}

		public boolean isAtTop() {
			return messageContainer.getScrollContainerY() < getMinToolbarHeight(messageContainer.getContext());
		}

	}

	/**
	 * Stands in for owners that do not implement MailViewCallbacks; every callback does nothing.
	 */
	private static class EmptyMailViewListener implements MailViewCallbacks {

		@Override
		public void onMessageContentLoaded(MailMessageContent content,
				BannersContent topBannersContent,
				BannersContent bottomBannersContent) {
			//don't need to react
		}

		@Override
		public void onAccessDenied() {
			//don't need to react
		}

		@Override
		public void setLoadError(boolean retryPossible) {
			//don't need to react
		}

		@Override
		public void onGetMessageStarted() {
			//don't need to react
		}
	}

	private static class DfpBannerContainer {
		private final PublisherAdView adView;
		private final ViewGroup container;

		DfpBannerContainer(Context context, PublisherAdView adView) {
			this.adView = adView;
			container = (ViewGroup) LayoutInflater.from(context)
					.inflate(com.my.mail.R.layout.google_dfp_banner_container, null);
			attachAdView();
		}

		private void attachAdView() {
			adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT));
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
	 * Passes a shown banner's rectangle to the footer.
	 */
	private class FooterBannerShowTracker extends BannerShowTracker {

		FooterBannerShowTracker(Context context, AdLocation.Type type, BannersPositionProvider positionProvider) {
			super(context, type, positionProvider);
		}

		@Override
		void onBannerShown(BannersAdapter.BannerHolder holder, RectF rect) {
			footerAdapter.onBannerShown(holder.itemView, rect);
		}
	}

	/**
	 * Loads formatted HTML and AMP content for a header. Results are queued as serializable
	 * actions, so they reach whichever fragment owns the event when they run; the start is
	 * signalled right after the request. Folder denial shows the password dialog only when
	 * requested, otherwise reports denial and marks the event logically complete.
	 */
	@LogConfig(logTag = "GetMessageEvent", logLevel = Level.D)
	public static class GetMessageEvent extends TransitionAccessEvent<BaseMailFragment, MailViewCallbacks,
			MailContentManager.ContentCallback> {

		private static final long serialVersionUID = 9074578488588399815L;
		private static final Log LOG = Log.getLog(GetMessageEvent.class);

		private final HeaderInfo mHeaderInfo;
		private final boolean mShowPasswordDialog;

		@Override
		public boolean onCancelled() {
			return true;
		}

		public GetMessageEvent(BaseMailFragment fragment, HeaderInfo info,
				boolean showPasswordDialog) {
			super(fragment);
			mHeaderInfo = info;
			mShowPasswordDialog = showPasswordDialog;
		}

		private class OnGetMessageStartedPending
				implements TransitionAccessEvent.SerializableRunnable {

			private static final long serialVersionUID = 2237817037150862987L;

			@Override
			public void run() {
				getFragmentAsInterface(getOwner()).onGetMessageStarted();
			}
		}

		private class OnFolderAccessDeniedPending implements
				TransitionAccessEvent.SerializableRunnable {

			private static final long serialVersionUID = 2828645178678382091L;

			@Override
			public void run() {
				getFragmentAsInterface(getOwner()).onAccessDenied();
			}
		}

		private class OnGetMessageErrorPending implements
				TransitionAccessEvent.SerializableRunnable {

			private static final long serialVersionUID = -4970961458129144187L;

			private boolean mIsRetryPossible;

			OnGetMessageErrorPending(boolean retryPossible) {
				mIsRetryPossible = retryPossible;
			}

			@Override
			public void run() {
				getFragmentAsInterface(getOwner()).setLoadError(mIsRetryPossible);
				onEventComplete();
			}
		}

		/**
		 * Drops the top banners when the data manager is missing, top banners are off in the
		 * configuration or banners are off in settings; bottom banners only need the setting.
		 */
		private class OnGetMessageSuccessPending implements
				TransitionAccessEvent.SerializableRunnable {

			private final BannersContent mTopBannersContent;
			private final BannersContent mBottomBannersContent;
			private final MailMessageContent mMailMessageContent;
			private static final long serialVersionUID = -4970961458129144187L;
			private transient ExecutableCommand<?, ?> cmd;

			OnGetMessageSuccessPending(BannersContent topBannersContent,
					BannersContent bottomBannersContent, MailMessageContent mailMessageContent) {
				mMailMessageContent = mailMessageContent;
				mTopBannersContent = topBannersContent;
				mBottomBannersContent = bottomBannersContent;
			}

			@Override
			public void run() {
				final MailViewCallbacks fragment = getFragmentAsInterface(
						getOwner());

				CommonDataManager dataManager = getDataManager();
				ConfigurationProvider configurationProvider = Locator.from(getAppContext())
						.locate(ConfigurationProvider.class);
				final BannersContent topBannersContent =
						dataManager != null && configurationProvider.getConfiguration().isTopBannerEnabled()
								&& BaseSettingsActivity.isBannersEnabled(getAppContext())
								? mTopBannersContent : null;
				final BannersContent bottomBannersContent =
						BaseSettingsActivity.isBannersEnabled(getAppContext())
								? mBottomBannersContent : null;
				fragment.onMessageContentLoaded(mMailMessageContent,
						topBannersContent, bottomBannersContent);
				onEventComplete();
			}
		}

		@Override
		public void handle(MailContentManager.Call<MailContentManager.ContentCallback> callback) {
			callback.call(createCallback());
		}

		@Override
		public void access(Accessor callBack)
				throws AccessibilityException {
			getDataManagerOrThrow().loadMessageContent(callBack, mHeaderInfo,
					RequestInitiator.MANUAL, this,
					SelectMailContent.ContentType.FORMATTED_HTML,
					SelectMailContent.ContentType.AMP);
			handleAction(new OnGetMessageStartedPending());
		}

		@Override
		public void onFolderAccessDenied(Accessor callback, MailBoxFolder folder) {
			if (mShowPasswordDialog) {
				super.onFolderAccessDenied(callback, folder);
			} else {
				handleAction(new OnFolderAccessDeniedPending());
				setLogicallyComplete(true);
			}
		}

		private MailContentManager.ContentCallback createCallback() {
			return new MailContentManager.ContentCallback() {

				@Override
				public void onContent(final MailMessageContent content, BannersContent topBannersContent,
									   BannersContent bottomBannersContent) {
					// Content is handed on only until the event is logically complete. A result
					// arriving after that is dropped, not queued.
					if (!isLogicallyComplete()) {
						handleAction(new OnGetMessageSuccessPending(topBannersContent,
								bottomBannersContent, content));
					}
				}

				@Override
				public void onFlag(final boolean retryPossible) {
					// The same gate applies to errors, so a flag raised after logical completion
					// never reaches the fragment.
					if (!isLogicallyComplete()) {
						handleAction(new OnGetMessageErrorPending(retryPossible));
					}
				}
			};
		}

		@Override
		protected MailContentManager.ContentCallback getCallHandler(BaseMailFragment fragment) {
			return createCallback();
		}

		@Override
		public MailViewCallbacks getFragmentAsInterface(Fragment fragment) {
			// Owners that do not implement MailViewCallbacks get a no-op listener, so pending
			// actions never fail on a cast.
			return fragment instanceof MailViewCallbacks ? (MailViewCallbacks) fragment
					: new EmptyMailViewListener();
		}

		public HeaderInfo getHeaderInfo() {
			return mHeaderInfo;
		}
	}

	/**
	 * Client for the print page: holds the fragment weakly so a pending print does not keep it
	 * alive, starts printing when the page finishes and serves print_logo.png from the app's
	 * assets.
	 */
	@TargetApi(19)
	private static class PrintWebViewClient extends WebViewClient {
		private final WeakReference<MailViewFragment> fragmentRef;

		private PrintWebViewClient(MailViewFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}

        private Context getContext() {
            MailViewFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return null;
            }
            return fragment.getAppContext();
        }

		public void release() {
			fragmentRef.clear();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return false;
		}

		@Override
		public void onPageFinished(WebView webView, String url) {
			LOG.d("PdfPrintWebViewClient onPageFinished");

			MailViewFragment fragment = fragmentRef.get();
			if (fragment == null) {
				return;
			}

			fragment.startPrint(webView.createPrintDocumentAdapter());
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			if (url.endsWith("print_logo.png")) {
				// the stream is read by the WebView later, so it stays open here
				WebResourceResponse response = null;
				try {
					InputStream stream = getContext().getAssets().open("print_logo.png");
					response = new WebResourceResponse("image/*", "UTF-8", stream);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return response;
			}

			return super.shouldInterceptRequest(view, url);
		}
	}

	/**
	 * A save-to-cloud request: the folder link and, for a single attachment, the attachment.
	 */
	private static class AttachActionTarget {

		private final String link;
		private final Attach attach;

		private AttachActionTarget(String link, Attach attach) {
			this.link = link;
			this.attach = attach;
		}

		public static AttachActionTarget forLink(String link) {
			return new AttachActionTarget(link, null);
		}

		public static AttachActionTarget forAttach(String link, Attach attach) {
			return new AttachActionTarget(link, attach);
		}


		public Attach getAttach() {
			return attach;
		}

		public String getLink() {
			return link;
		}
	}

	/**
	 * Flag button tap: toggles the flag while attached.
	 */
	private final class FlagClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (getActivity() != null) {
				toggleFlag();
			}
		}
	}

	/**
	 * Read button tap: toggles the unread state while attached.
	 */
	private final class ExpandClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (getActivity() != null) {
				toggleRead();
			}
		}
	}

	/**
	 * Feeds the scroll offset to the action-mode position tracker and stays registered.
	 */
	public static class ScrollPositionListener implements ScrollRegistry.OnScrollListener {

		private final ActionModeHelper.PositionTracker positionTracker;

		public ScrollPositionListener(Context context,
									  ActionModeHelper.ActionModeCallback callback) {
			positionTracker = new ActionModeHelper.PositionTracker(context, callback);
		}

		@Override
		public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int scrollX, int scrollY) {
			positionTracker.onScrollChanged(scrollY);
			return ScrollRegistry.ListenerState.LISTENING;
		}
	}

	/**
	 * Analytics events derived from scrolling, each with its own visibility rule.
	 */
	enum ScrollEventType {

		MESSAGE_VIEW_SCROLL {
			@Override
			public void sendEventIfNeeded(int scrollX, int scrollY, MailViewFragment fragment) {
				if (fragment.analyticsListener != null && fragment.isVisibleAfterScroll(scrollX, scrollY)) {
					fragment.analyticsListener.onAnalyticsEvent(AnalyticEventId.MESSAGE_VIEW_SCROLL,
							new MessageScrollEventParams(), fragment.headerInfo.getMailMessageId());
				}
			}
		},

		MESSAGE_VIEW_SMART_REPLY_SHOWN {

			private boolean isSmartReplyVisible(int scrollX, int scrollY, MailViewFragment fragment) {
				return fragment.isVisibleAfterScroll(scrollX, toViewportOffset(scrollY, fragment));
			}

			// Moves the position from the footer bottom to the smart-reply centre: a 500 high
			// footer with the centre at 340 subtracts 160.
			private int toViewportOffset(int scrollY, MailViewFragment fragment) {
				return scrollY - (fragment.footerAdapter.getFooterView().getHeight() - fragment.getSmartReplyCenterY());
			}

			@Override
			public void sendEventIfNeeded(int scrollX, int scrollY, MailViewFragment fragment) {
				boolean eventCond = fragment.analyticsListener != null &&
						fragment.isSmartReplyPlateShown() &&
						isSmartReplyVisible(scrollX, scrollY, fragment);
				if (eventCond) {
					fragment.analyticsListener.onAnalyticsEvent(
							AnalyticEventId.MESSAGE_VIEW_SMART_REPLY_SHOWN,
							new SmartReplyShownParams(fragment.shouldShowSmartReply(),
								fragment.isInlineAmpVisible())
							,
							fragment.headerInfo.getMailMessageId());
				}
			}
		};

		public abstract void sendEventIfNeeded(int scrollX, int scrollY, MailViewFragment fragment);
	}

	/**
	 * Saves the message's link attachments and, on success, replaces the links and rebuilds the
	 * adapter; errors are ignored.
	 */
	private static class AttachLinksAccessEvent extends FragmentAccessEvent<MailViewFragment, MailContentManager.AttachLinksCallback> {

	    protected AttachLinksAccessEvent(MailViewFragment fragment) {
            super(fragment);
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

        @Override
        public void access(Accessor successCallback) throws AccessibilityException {
            getDataManagerOrThrow()
                    .saveAttachLinks(successCallback, getOwnerOrThrow().getMessageContent(), this);
        }

	}
    /**
     * The activity rebuilt its toolbar helper for or after an action mode: follow the new one.
     */
    public void onActionModeChanged() {
        setupToolbarAnimation();
    }

    /**
     * The pager has settled on this page: it is the current one, so its footer, promo and category
     * plate follow.
     */
    public void onPageShown() {
        if (isAdded() && getView() != null) {
            updateToolbarIcon();
            updateFooter();
            onPromoCheck();
            if (headerInfo != null) {
                updateCategoryPlates();
            }
        }
    }

    /**
     * A tapped money transfer (in the attachments or on its plate): a sent one can be cancelled.
     */
    @Override
    public void onAttachMoneyClicked(AttachMoneyViewModel model) {
        if (model.getMoney().getStatus() == AttachMoney.Status.SENT) {
            showCancelTransactionDialog(model);
        }
    }

    /**
     * Refreshes the money plate from the current transfer list.
     */
    @Override
    protected void updateMoneyPlates() {
        moneyPlate.update();
    }

    @Override
    public Collection<AttachMoney> getMoneyAttachments() {
        return attachMoney;
    }

    /**
     * The advertiser's page of a tapped banner opens, and the analytics hear of it.
     */
    @Override
    protected void openBannerAd(BannersAdapter.BannerHolder holder, AdLocation.Type location) {
        BannersAdapter.AdBannerHolder banner = (BannersAdapter.AdBannerHolder) holder;
        logBannerOpen(banner, location);
        startIntentSafely(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getAdManager().getUrl())));
    }

    /**
     * Null removes the fast reply plate; a card is added and the footer is handed to the container
     * again.
     */
    @Override
    public void showReplyCard(View card) {
        if (card == null) {
            footerAdapter.removePlate(PlateType.FAST_REPLY);
        } else {
            footerAdapter.addPlate(card, PlateType.FAST_REPLY);
            messageContainer.setFooter(footerAdapter.getFooterView());
        }
    }

    /**
     * This page became the one on screen: its options menu shows.
     */
    public void onFragmentSelected() {
        setMenuVisibility(true);
    }

    /**
     * Another page is on screen (or the screen paused): the menu hides and a text selection ends.
     */
    public void onFragmentUnselected() {
        setMenuVisibility(false);
        finishWebActionMode();
    }

    /**
     * A toolbar button outside the options menu runs the menu action of the same id.
     */
    public void handleToolbarAction(int viewId) {
        if (getView() != null) {
            onOptionsItemSelected(new PopupMenu(requireContext(), getView()).getMenu().add(Menu.NONE, viewId, Menu.NONE, ""));
        }
    }
}
