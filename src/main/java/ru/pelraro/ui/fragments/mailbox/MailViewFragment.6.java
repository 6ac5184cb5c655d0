package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationProvider;
import ru.pelraro.data.entities.AdLocation;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.BannersContent;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.features.registry.FeatureRegistry;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethod;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethodListener;
import ru.pelraro.googlepay.ui.bottomsheet.totalprice.TotalPriceListener;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachmentAvailability;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.Recoverable;
import ru.pelraro.logic.content.callbacks.AddressesCallback;
import ru.pelraro.logic.content.AttachLinksCallback;
import ru.pelraro.logic.content.callbacks.ContactExistsCallback;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.event.LoadHeaderInfoEvent;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.portal.features.CloudFeature;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.SearchActivity;
import ru.pelraro.ui.actionmode.ActionModeController;
import ru.pelraro.ui.attachmentsgallery.saving.SaveAttachmentListener;
import ru.pelraro.ui.attachmentsgallery.saving.SaveAttachmentResultHandler;
import ru.pelraro.ui.datepicker.DatePickerController;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.fragments.AbstractWebViewHandlerFragment;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.ui.fragments.adapter.BannersProvider;
import ru.pelraro.ui.fragments.adapter.TransactionCancelHandler;
import ru.pelraro.ui.fragments.mailbox.actions.ArchiveAction;
import ru.pelraro.ui.fragments.mailbox.actions.DeleteAction;
import ru.pelraro.ui.fragments.mailbox.actions.ForwardAction;
import ru.pelraro.ui.fragments.mailbox.actions.MarkAction;
import ru.pelraro.ui.fragments.mailbox.actions.MoveAction;
import ru.pelraro.ui.fragments.mailbox.actions.ReplyAction;
import ru.pelraro.ui.fragments.mailbox.actions.SpamAction;
import ru.pelraro.ui.fragments.mailbox.actions.UnsubscribeAction;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyController;
import ru.pelraro.ui.fragments.mailbox.plates.PlateActions;
import ru.pelraro.ui.fragments.mailbox.plates.PlatesController;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaPlate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptPlate;
import ru.pelraro.ui.fragments.mailbox.promodialog.PromoDialogController;
import ru.pelraro.ui.fragments.view.AddressItem;
import ru.pelraro.ui.fragments.view.AddressesView;
import ru.pelraro.ui.readmail.ReadMailController;
import ru.pelraro.ui.reminder.ReminderController;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.ClearNotificationParams;
import ru.pelraro.util.push.NotificationHandler;
import ru.pelraro.util.snackbar.ActionSnackbarBuilder;
import ru.pelraro.utils.Locator;
import ru.pelraro.view.letterview.LetterView;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
public class MailViewFragment extends AbstractWebViewHandlerFragment implements AttachmentsAdapter.Listener,
    MailWebView.ActionModeListener, AddressesView.Listener, LoaderManager.LoaderCallbacks<String>, MailViewHost,
    MailFooterState.Host, MessageContentListener, HeaderActionsListener, MessageHeaderController.Listener,
    FastReplyController.Listener, PromoHost,
    LoadHeaderInfoEvent.Listener, UnsubscribeAction.Listener, ForwardAction.Listener, ReplyAction.Listener,
    ArchiveAction.Listener, DeleteAction.Listener, MoveAction.Listener, SpamAction.Listener, MarkAction.Listener,
    DatePickerController.Listener, WebEventsInterface.Listener, AmpBridge.Listener, ScrollController.Listener,
    PromoDialogController.Host, MailFooterHost, PlateActions.ClickListener, PlateActions.ShowListener,
    ReceiptPlate.Listener, MonetaPlate.Listener,
    SaveAttachmentListener, PaymentMethodListener, TotalPriceListener {

    // Address rows of the message header and the views that show them.
    protected enum LetterViewType {
        TO() {
            @Override
            public LetterView getView(MailViewFragment fragment) {
                return fragment.getLetterView();
            }
        },
        FROM {
            @Override
            public LetterView getView(MailViewFragment fragment) {
                return fragment.getFromLetterView();
            }
        },
        CC() {
            @Override
            public LetterView getView(MailViewFragment fragment) {
                return fragment.getCcLetterView();
            }
        };

        public abstract LetterView getView(MailViewFragment fragment);
    }

    private Collection<AttachCloudStock> cloudStockAttachments;
    private AttachmentsAdapter attachAdapter;
    private ReminderController dateController;
    private PlatesController<MailViewFragment> plateHolder;
    private MailMessageContainer messageContainer;
    private MailMessageContent messageContent;
    private BannersContent bannersContent;

    private CommonDataManager dataManager;
    private Collection<AttachMoney> attachMoney = new ArrayList<>();

    private BannerState bannerState = new BannerState();
    private final TransactionCancelHandler cardState = new TransactionCancelHandler();

    private AnalyticsEventListener analyticsListener;

    private View ccBlock;

    private View moveButton;
    private PromoDialogController promoController;
    private View fromHeaderView;
    private ActionModeController actionModeController;
    private ViewGroup container;
    private HeaderInfo headerInfo;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LinearLayout attachContainer;

    private View.OnClickListener reloadClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The reload button always calls loadMessage with true.
            loadMessage(true);
        }
    };
    private LetterView fromLetterView;
    private LetterView letterHeaderView;

    private static class LetterAddressesAccessEvent
            extends FragmentAccessEvent<MailViewFragment, AddressesCallback> {

        private final LetterViewType mLetterViewType;
        private final String mAddresses;

        @Override
        public void access(MailContentManager manager) throws AccessibilityException {
            getDataManagerOrThrow().loadAddressItems(mAddresses, this);
        }

        private LetterAddressesAccessEvent(MailViewFragment fragment, LetterViewType letterViewType, String addresses) {
            super(fragment, new Recoverable.False());
            this.mLetterViewType = letterViewType;
            this.mAddresses = addresses;
        }

        @Override
        protected AddressesCallback getCallHandler(final MailViewFragment fragment) {
            return new AddressesCallback() {
                @Override
                public void onCompleted(List<AddressItem> items) {
                    // The addresses are shown before onAddressesShown runs, so that hook sees the
                    // filled row.
                    fragment.showAddresses(LetterAddressesAccessEvent.this.mLetterViewType, items);
                    fragment.onAddressesShown(LetterAddressesAccessEvent.this.mLetterViewType, items);
                }
            };
        }
    }

    private class MailBannerImpressionListener extends BannerImpressionListener {

        MailBannerImpressionListener(Context context, AdLocation.Type type, BannersProvider provider) {
            super(context, type, provider);
        }

        @Override
        void onBannerVisible(BannersAdapter.BannerHolder holder, RectF visibleRect) {
            // Visibility goes to the fragment's impression tracker together with the visible
            // rectangle of the banner view.
            MailViewFragment.this.impressionTracker.onViewVisible(holder.itemView, visibleRect);
        }
    }

    protected View getFromHeaderView() {
        return fromHeaderView;
    }

    public HeaderInfo getHeaderInfo() {
        return headerInfo;
    }

    public void markAsRead() {
        // headerInfo must be set before this call. Only a message still flagged new is marked, and
        // the local unread flag is cleared before the mark event is dispatched.
        if (headerInfo.isNew()) {
            setUnreadChecked(false);
            getAccessProcessor().process(new MarkMessageEvent(this, MarkOperation.UNREAD_UNSET, createEditorFactory()));
        }
    }

    @Override
    public boolean isPlateVisible() {
        Configuration.CategoryChangeBehavior config = ConfigurationProvider.from(getAppContext())
                .getConfiguration().getCategoryChangeBehavior();
        // Without folder access the plate is never shown. TRANSACTION and METATHREAD use the
        // category view types, NO_CATEGORY uses its own list, and every other type is hidden.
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

    @Override
    public void onPromoCheck() {
        if (isCurrentFragment()) {
            promoController.showPromo(this);
        }
    }

    protected void findFromBlock() {
        // fromLetterView is assigned only here. FROM.getView returns null until this has run,
        // which is why fillFromBlock calls it first.
        this.fromLetterView = (LetterView) container.findViewById(R.id.from_addr_block);
    }

    @Override
    public void onFooterShown() {
        // Posted to the main-looper handler, so the menu is built on the main thread in a later
        // loop pass rather than inside this callback.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                createHeaderMenu();
            }
        });
    }


    private static class AttachLinksAccessEvent
            extends FragmentAccessEvent<MailViewFragment, AttachLinksCallback> {

        protected AttachLinksAccessEvent(MailViewFragment owner) {
            super(owner);
        }

        @Override
        public void access(MailContentManager manager) throws AccessibilityException {
            getDataManagerOrThrow().loadAttachLinks(manager,
                    getOwnerOrThrow().getMessageContent(), this);
        }

        @Override
        protected AttachLinksCallback getCallHandler(final MailViewFragment owner) {
            return new AttachLinksCallback() {

                @Override
                public void onSuccess(List<AttachLink> links) {
                    owner.setAttachLinks(links);
                    owner.updateAttachmentsAdapter();
                }

                @Override
                public void onError() {
                }
            };
        }
    }

    private Configuration getConfiguration() {
        return Locator.from(getContext())
                .locate(ConfigurationProvider.class)
                .getConfiguration();
    }

    private void logBannerOpen(BannersAdapter.AdBannerHolder holder, AdLocation.Type type) {
        dataManager.getBannerAnalytics().location(type).provider(holder.getAdManager().getCurrentProvider()).open().send();
    }

    protected void fillAddressBlocks() {
        // Nothing is touched until message content exists, because every step below reads it.
        if (messageContent == null) return;
        // Each find call stores the view that the next lines read, so it must stay ahead of its
        // addAddressBlock or setVisibility call.
        findToBlock();
        addAddressBlock(LetterViewType.TO, messageContent.getTo(), R.string.mailbox_to);
        findCcBlock();
        addAddressBlock(LetterViewType.CC, messageContent.getCC(), R.string.mailbox_cc);
        findCcDivider();
        ccBlock.setVisibility(TextUtils.isEmpty(messageContent.getCC()) ? View.GONE : View.VISIBLE);
        findToDivider();
        // The view kept in moveButton is the To divider; it hides together with an empty To field.
        moveButton.setVisibility(TextUtils.isEmpty(messageContent.getTo()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLoadFinished(Loader<String> loader, String content) {
        // Destroying the loader after its first result keeps LoaderManager from delivering the
        // same content again, which would show the snackbar a second time.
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


    @Override
    public boolean isNoPromoDisplayed() {
        if (isAdded()) {
            FragmentManager fm = getChildFragmentManager();
            // Pending transactions are flushed first, so a promo fragment that was committed but
            // not yet attached is still found by its tag. A detached fragment reports false, as if
            // a promo were shown.
            fm.executePendingTransactions();
            return fm.findFragmentByTag("FRAGMENT_FULLSCREEN_PROMO_TAG") == null &&
                    fm.findFragmentByTag("dialog_promote_feature") == null;
        }
        return false;
    }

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
                // Without a context nothing is saved and the item counts as unhandled. Saved
                // images always use the file name "attach.png" in the downloads folder.
                if (context == null) {
                    return false;
                }

                Uri downloadsFolderUri = DownloadsFolder.getUri(context);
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
                sendEmailTo(extractImageUrl(selectedItem.getExtra(), selectedItem.getType()));
                return true;
            case R.id.action_email_find:
                openSearchFrom(extractImageUrl(selectedItem.getExtra(), selectedItem.getType()));
                return true;
            case R.id.action_email_copy:
                copyEmail(extractImageUrl(selectedItem.getExtra(), selectedItem.getType()));
                return true;
            default:
                return false;
        }
    }

    public boolean isContentBlocked() {
        return isAmpMode;
    }

    @Override
    public void resetWebSettings() {
        // Either view may not exist yet, so each is null-checked. The reset hides the footer and
        // lets the web view fetch and show images again.
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
        if (webView != null) {
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setBlockNetworkImage(false);
        }
    }

    public boolean isReadyToSend() {
        // All four conditions must hold; any single false one blocks sending.
        return isImagesAllowed() && accessGranted && getContactData() != null && canInsertContact();
    }

    @Override
    public void onMessageReady() {
        // Posted to the main thread like onFooterShown; onAmpLoadingError runs on a later loop
        // pass.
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
        // When no button view is passed, a fresh empty View stands in for it.
        letterView.setLabel(labelView, buttonImageTo != null ? buttonImageTo : new View(getActivity()));
        letterView.setVisibility(View.VISIBLE);
        // A null or empty recipient string skips the lookup. The row is cleared, then shows
        // emptyView when one is given and is hidden otherwise.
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
        // Empty array before the header is loaded, otherwise exactly one folder id.
        return headerInfo == null ?
                new long[0] :
                new long[]{headerInfo.getFolderId()};
    }

    protected void findToDivider() {
        moveButton = container.findViewById(R.id.to_addr_block_top_divider);
    }

    public void setAnalyticsListener(AnalyticsEventListener listener) {
        // The listener is kept here and also handed to analyticsTracker, so both use the same one.
        analyticsListener = listener;
        analyticsTracker.setListener(listener);
    }

    @Override
    public String getTimeKey() {
        // Integer division by 1000 drops the remainder, e.g. 12345678 gives "12345". The result is
        // null while the header is not loaded.
        return headerInfo != null ? String.valueOf(headerInfo.getTime() / 1000L) : null;
    }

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

    protected void fillFromBlock(HeaderInfo headerInfo, boolean showEditBtn) {
        findFromBlock();

        fillAddressBlock(LetterViewType.FROM, headerInfo.getFrom(), R.string.mailbox_from, fromHeaderView, null);
    }

    @Override
    public String getAccountLogin() {
        return getAccount();
    }

    protected void applyState(State state) {
        LOG.d("Apply state " + state + " this = " + this);
        // The field is set before apply, so code reached from state.apply already sees the new
        // state.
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

    @Override
    public void onContentHeightChanged(int contentHeight) {
        // Tracing stops and the height applies only when the container exists. bannerState is
        // refreshed in every case.
        if (messageContainer != null) {
            MailViewTracing.from(getAppContext()).getContentTrace().stop();
            messageContainer.setContentHeight(contentHeight);
        }
        bannerState.update();
    }

    @Override
    public void copyEmail(String email) {
        new ClipboardCopier(R.string.clipboard_label_email, email,
                R.string.copied_to_clipboard_toast_email).copy(getActivity());
    }

    @Override
    public void onActivityResultCode(RequestCode requestCode, int resultCode, Intent data) {
        // GOOGLE_PAY is routed to the plates whatever the result code, and the early return means
        // neither super nor handleResultIntent runs for it. Every other request code reaches both
        // calls at the end, including codes that match no case.
        if (requestCode == RequestCode.GOOGLE_PAY) {
            plateHolder.onGooglePayResult(resultCode, data);
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHANGE_CATEGORY_WITH_FILTER:
                    handleTransactionCategory(data, true);
                    break;
                case ADD_CONTACT:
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
                    String trId = data.getStringExtra("extra_tr_id");
                    cardState.cancel(attachAdapter, trId);
                    break;
                case LETTER_REMINDER:
                    dateController.onReminderResult(data);
                    break;
                case GET_CLOUD_PATH_FOR_ATTACHES:
                    CloudFeature cloud = FeatureRegistry.getFeature(CloudFeature.class);
                    // Without a registered CloudFeature the default folder name from resources is
                    // used instead of the user's choice.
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
                    // data may be null on a cancelled result, so a missing intent counts as "not
                    // deleted".
                    boolean mailDeleted = data != null && data.getBooleanExtra("mail_deleted", false);
                    if (mailDeleted) {
                        ActionSnackbarBuilder.from(getContext()).newBuilder().message(R.string.unable_to_load_message).shortDuration().show();
                        getActivity().onBackPressed();
                    }
                    break;
                case ADD_CONTACT:
                    getAccessProcessor().process(new ContactInfoEvent(this));
                    break;
                case CONTACT_INFO:
                    bindHeader();
                    break;
                case SAVE_TO_CLOUD:
                case SAVE_ATTACHMENTS_TO_CLOUD:
                    // A null intent or a missing "retry" extra means no retry snackbar.
                    final boolean needRetry = data != null && data.getBooleanExtra("retry", false);
                    if (needRetry) {
                        showRetrySnackbar();
                    }
                    break;
                default:

                    break;
            }
        }
        // Runs after the local switch for every result code except GOOGLE_PAY, so subclasses of
        // the base class see results that this method already handled.
        super.onActivityResultCode(requestCode, resultCode, data);
        handleResultIntent(data);
    }

    @Override
    public FragmentManager getChildFragmentManagerIfAdded() {
        // Null when the fragment is not added, since getChildFragmentManager throws before
        // attachment.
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
        public void access(MailContentManager manager) throws AccessibilityException {
            MailViewFragment fragment = getOwnerOrThrow();
            if (fragment.getMessageContent() != null) {
                getDataManagerOrThrow().checkContactExists(fragment.getMessageContent().getFrom(), this);
            } else {
                // With no message content there is no sender to check; the event completes without
                // calling the data manager.
                onEventComplete();
            }
        }

        @Override
        protected ContactExistsCallback getCallHandler(final MailViewFragment fragment) {
            return new ContactExistsCallback() {
                @Override
                public void onResult(boolean result) {
                    // accessGranted is written and the footer redrawn only when the result
                    // differs, so repeated identical answers cause no footer refresh.
                    if (fragment.accessGranted != result) {
                        fragment.accessGranted = result;
                        fragment.updateFooter();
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

    private class ItemClickListener implements View.OnClickListener {

        private final AddressItem item;

        private ItemClickListener(AddressItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            trackContactTap();
            openContactCard(item);
        }
    }

    @Override
    public ContextProvider createContextProvider() {
        return new ContextProvider.Default<>(getContext());
    }

    ReadingSettings.Snapshot getPreferenceStore() {
        return ReadingSettings.Snapshot.from(PreferenceManager.getDefaultSharedPreferences(getAppContext()));
    }

    public void openAttachment(AttachInformation attachInfo, int position) {
        // The gallery opens when the attachment is already downloaded or there is enough space for
        // it. The dialog appears only when both checks fail. headerInfo must be set.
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

    public void insertHeaderView(View view) {
        // With the action mode controller installed in the container, the header goes in at index
        // 1 and leaves the child at index 0 first. Otherwise it becomes the first child.
        container.addView(view, actionModeController.isInstalled(container) ? 1 : 0);
    }

    public void onContentRendered() {
        // The flag is set before loadBodyContent, so body content loads at most once per fragment.
        // The scroll position is updated on every render that has a container.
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
        // The leave event is logged before the message is marked read, and both use the same
        // timeKey.
        markMessageRead(timeKey);
    }

    public void clearMessageNotification() {
        // Does nothing while the header or its message id is missing. requireActivity throws if
        // the fragment is detached.
        String messageId = headerInfo == null ? null : headerInfo.getMailMessageId();
        if (messageId != null) {
            ClearNotificationParams params = new ClearNotificationParams.Builder(headerInfo.getAccountName())
                    .setMessageIds(headerInfo.getMailMessageId())
                    .build();
            NotificationHandler.from(requireActivity()).clearNotification(params);
        }
    }

    Pair<Boolean, String> getPrefsPair() {
        return new Pair<>(isLoading, getPreferenceStore().toString());
    }

    protected void clearNotificationIfShown() {
        String messageId = headerInfo == null ? null : headerInfo.getMailMessageId();
        if (messageId != null) {
            ReadMailController controller = readMailController;
            // The notification is cleared only when the read-mail controller is showing this very
            // message.
            if (controller != null && controller.isShowingMessage(messageId)) {
                clearMessageNotification();
            }
        }
    }

    public MailMessageContainer getMessageContainer() {
        return messageContainer;
    }

    private interface UriCallback {

        void onUriReceived(Uri uri);
    }

    @Override
    public void onPaymentMethod(PaymentMethod paymentMethod, Bundle bundle) {
        plateHolder.onPaymentMethodSelected(paymentMethod, bundle);
    }

    public boolean isMessageLoaded() {
        // Loaded means content is present and initialization did not end in an error; content
        // alone is not enough.
        return messageContent != null && state != State.INITIALIZATION_ERROR;
    }

}
