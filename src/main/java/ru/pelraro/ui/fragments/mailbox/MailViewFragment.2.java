package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailWebView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import ru.pelraro.actionmode.helper.ActionModeHelper;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationProvider;
import ru.pelraro.data.entities.AdLocation;
import ru.pelraro.data.entities.AdsProvider;
import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.BannersContent;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethodListener;
import ru.pelraro.googlepay.ui.bottomsheet.totalprice.TotalPriceListener;
import ru.pelraro.logic.content.AccessHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.AdsManager;
import ru.pelraro.logic.content.AttachTextUtils;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.event.LoadHeaderInfoEvent;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.payments.entities.AttachMoneyConverter;
import ru.pelraro.ui.CancelMoneyTransactionDialog;
import ru.pelraro.ui.NavigationIconHost;
import ru.pelraro.ui.ReadSnackbarHost;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.AttachmentsGalleryContract;
import ru.pelraro.ui.attachmentsgallery.GalleryIntentFactory;
import ru.pelraro.ui.datepicker.DatePickerController;
import ru.pelraro.ui.dialogs.BaseResultDialog;
import ru.pelraro.ui.fragments.AbstractWebViewHandlerFragment;
import ru.pelraro.ui.fragments.AttachMoneyViewModel;
import ru.pelraro.ui.fragments.adapter.AttachLocation;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.AttachmentsItemDecoration;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.ui.fragments.adapter.metathreads.VectorDrawableHelper;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyMode;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyView;
import ru.pelraro.ui.fragments.mailbox.headeractions.ArchiveAction;
import ru.pelraro.ui.fragments.mailbox.headeractions.ContactAction;
import ru.pelraro.ui.fragments.mailbox.headeractions.DeleteAction;
import ru.pelraro.ui.fragments.mailbox.headeractions.FlagAction;
import ru.pelraro.ui.fragments.mailbox.headeractions.MoveAction;
import ru.pelraro.ui.fragments.mailbox.headeractions.ReadStateAction;
import ru.pelraro.ui.fragments.mailbox.headeractions.ReplyAction;
import ru.pelraro.ui.fragments.mailbox.headeractions.SpamAction;
import ru.pelraro.ui.fragments.mailbox.plates.PlateViews;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaPlate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptPlate;
import ru.pelraro.ui.fragments.mailbox.promodialog.PromoDialogController;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.utils.ViewHidingHelper;
import ru.pelraro.ui.fragments.view.ContactItem;
import ru.pelraro.ui.fragments.view.MailHeaderView;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.view.FontTextView;
import ru.pelraro.uikit.view.Fonts;
import ru.pelraro.util.DateFormatter;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.utils.safeutils.SafePackageManager;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
public class MailViewFragment extends AbstractWebViewHandlerFragment
        implements AttachmentsAdapter.OnAttachClickListener, MailWebView.ActionModeListener,
        MailHeaderView.OnHeaderActionListener, LoaderManager.LoaderCallbacks<String>, MessageViewer,
        MailFooterState.FooterListener, MailContentHolder, ReadMessageCallback, MessageMenu.Listener,
        FastReplyView.Listener, SmartReplyHost, LoadHeaderInfoEvent.HeaderInfoReceiver, ContactAction.Listener,
        FlagAction.Listener, ArchiveAction.Listener, DeleteAction.Listener, MoveAction.Listener, SpamAction.Listener,
        ReadStateAction.Listener, ReplyAction.Listener, DatePickerController.OnDateSetListener,
        WebEventsInterface.WebEventsListener, AmpBridge.Listener, WebViewScrollObserver.Listener,
        PromoDialogController.Listener, MailViewActions, PlateViews.OnPlateClickListener,
        PlateViews.OnPlateShownListener, ReceiptPlate.Listener, MonetaPlate.Listener,
        AttachmentsGalleryContract.GalleryHost, PaymentMethodListener, TotalPriceListener {

    private boolean renderPending;
    private View bodyView;
    private View attachCounterView;

    private TextView attachCountLabel;

    private MailMessageContent messageContent;
    private int attachCount;

    private Collection<Attach> attachments;
    private Collection<AttachLink> attachLinks;
    private Collection<AttachCloud> attachClouds;
    private Collection<AttachCloudStock> attachCloudStocks;

    private ViewGroup categoryContainer;

    private Collection<AttachMoney> attachMoney = new ArrayList<>();

    private boolean isAmpMode;
    private boolean isBannerLoaded = false;
    private LinearLayout actionsBar;
    /**
     * Starts empty rather than null, so reads before headers arrive need no null check.
     */
    private Map<String, List<String>> headers = Collections.emptyMap();
    private HeaderInfo headerInfo;

    private ViewHidingHelper viewHidingHelper;
    private String from;
    private BannersContent topBanners;
    private ViewGroup bannerContainer;

    private View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            loadMessage(true);
        }
    };

    private View.OnClickListener showImagesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MailAppDependencies.analytics(getContext()).showImagesBtnPressed(getPreferenceStore().toString());
            imagesController.showImages();
        }
    };

    private RecyclerView recyclerView;
    private AttachmentsAdapter attachAdapter;
    private AnalyticsEventListener analyticsListener;
    private CommonDataManager dataManager;
    private View fromHeaderView;
    private ToggleButton hideShowToggle;
    private TextView dateView;
    private LinearLayout attachContainer;

    /**
     * Loads money attachments for the given id and passes the first one to the fragment.
     */
    private static class AttachMoneyLoadEvent extends FragmentAccessEvent<MailViewFragment, MailContentManager.AttachMoneyCallback> {

        private static final long serialVersionUID = -6897607395798989237L;

        private final Integer mId;

        protected AttachMoneyLoadEvent(MailViewFragment fragment, Integer id) {
            super(fragment);
            mId = id;
        }

        @Override
        public void access(AccessHolder accessor) throws AccessibilityException {
            getDataManagerOrThrow().loadAttachments(mId, this);
        }

        @Override
        protected MailContentManager.AttachMoneyCallback getCallHandler(final MailViewFragment fragment) {
            return new MailContentManager.AttachMoneyCallback() {
                @Override
                public void onSuccess(List<AttachMoney> attachMoney) {
                    if (attachMoney != null && !attachMoney.isEmpty()) {
                        // Only the first money attachment is shown, even when several arrive. A
                        // null or empty result changes nothing.
                        fragment.showMoneyAttachments(Collections.singletonList(attachMoney.get(0)));
                    }
                }

                @Override
                public void onError() {}
            };
        }
    }

    private class CategoryChangeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showCategoryChangeDialog(Configuration.CategoryChangeBehavior.ViewType.PLATE);
        }
    }

    private static class AttachSaveTask extends DownloadAttachEvent<MailViewFragment> {

        private static final long serialVersionUID = 858991321681457914L;

        private AttachAction mAction = AttachAction.NONE;

        AttachSaveTask(MailViewFragment owner, String url, Uri uri, String fileName) {
            // The account name is read from the header info when the task is created, so
            // getMailHeaderInfo must already be available.
            super(owner, owner.getMailHeaderInfo().getAccountName(), url, uri, fileName);
        }

        void setAction(AttachAction action) {
            mAction = action;
        }

        @Override
        void onSuccess(MailViewFragment owner, String storageName, Uri uri) {
            Activity activity = owner.getActivity();
            GalleryIntentFactory galleryUtils = new GalleryIntentFactory(activity, "image/*");
            // getActivity may be null if the fragment is detached by the time the download
            // finishes.
            Intent intent = mAction.perform(galleryUtils, uri);
            owner.startIntentSafely(intent);
        }
    }

    /**
     * Saves the message's attachment links, then stores the result and refreshes the attachment
     * list.
     */
    private static class AttachLinksAccessEvent extends FragmentAccessEvent<MailViewFragment, MailContentManager.AttachLinksCallback> {

        protected AttachLinksAccessEvent(MailViewFragment fragment) {
            super(fragment);
        }

        @Override
        public void access(AccessHolder accessor) throws AccessibilityException {
            getDataManagerOrThrow().saveAttachLinks(accessor, getOwnerOrThrow().getMessageContent(), this);
        }

        @Override
        protected MailContentManager.AttachLinksCallback getCallHandler(final MailViewFragment fragment) {
            return new MailContentManager.AttachLinksCallback() {

                @Override
                public void onSuccess(List<AttachLink> list) {
                    fragment.setAttachLinks(list);
                    fragment.updateAttachmentsAdapter();
                }

                @Override
                public void onError() {}
            };
        }
    }

    /**
     * Selects which intent is built once a downloaded attachment is saved. NONE yields a null
     * intent, so callers set OPEN or SHARE before processing.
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

    private interface UriCallback {
        void onUriReceived(Uri uri);
    }

    private class ItemClickListener implements View.OnClickListener {

        private final ContactItem item;

        private ItemClickListener(ContactItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            trackContactTap();
            openContactCard(item);
        }
    }

    /**
     * Copies the attachment collections and sender from messageContent, which must be non-null. It
     * then fills the attachments list, or hides it when there is nothing to show.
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

            // A raw list, because files, links, cloud and cloud-stock entries of different types
            // share one adapter. Order is files, links, clouds, cloud stocks.
            List items = new ArrayList<>();
            items.addAll(attachments);

            if (!attachLinks.isEmpty()) {
                items.addAll(attachLinks);
                // Links are fetched from the data manager only when the first attachment has no
                // file id. The links already in the message are shown meanwhile.
                if (!hasFirstAttachFileId()) {
                    loadAttachLinks();
                }
            }

            if (hasPendingAttachments()) {
                markAsRead();
            }

            items.addAll(attachClouds);
            items.addAll(attachCloudStocks);

            // Money attachments are converted and appended last. They stay out of items, so the
            // count text's list covers only the other kinds.
            List allItems = new ArrayList<>();
            allItems.addAll(items);
            allItems.addAll(AttachMoneyConverter.convert(attachMoney));

            attachAdapter = new AttachmentsAdapter(
                    getActivity(), allItems, getMailHeaderInfo().getAccountName(), this, attachClickHandler, AttachLocation.MAIL_READ);
            recyclerView.setAdapter(attachAdapter);
            attachCounterView.setVisibility(View.VISIBLE);
            // The count adds money attachments to files, links and cloud items. Only the non-money
            // items are passed as the list. For example, 2 files, 1 link and 1 money attachment
            // give a count of 4, with a 3-item list.
            attachCountLabel.setText(AttachTextUtils.getAttachCountText(requireContext(), items.size() + attachMoney.size(), items));
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    private AdvertisingBanner findGoogleDfpBanner(BannersContent content) {
        if (content.getLocation().getType() == AdLocation.Type.MESSAGE) {
            for (AdvertisingBanner banner : content.getBanners()) {
                // moveToNext advances each banner's provider cursor as a side effect. The matching
                // banner is returned positioned on its GOOGLE_DFP provider. Banners checked before
                // it are left moved to the end of their providers. Only MESSAGE locations are
                // searched, and anything else yields null.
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

    private void openAttachment(String url) {
        Context context = getContext();
        // Without a context no URI can be created, so nothing happens.
        if (context == null) {
            return;
        }
        Uri saveUri = AttachUriFactory.createImageUri(context);
        // Both open and share save the image under the fixed name attach.png at a fresh image URI.
        // They differ only in the action.
        AttachSaveTask attachTask = new AttachSaveTask(this, url, saveUri, "attach.png");
        attachTask.setAction(AttachAction.OPEN);
        getAccessProcessor().process(attachTask);
    }

    /**
     * The minimum width fits the longer of the two uppercase labels plus horizontal padding. This
     * stops the header from resizing between states. For example, hide at 40px, show at 52px and
     * 16px of padding give 68.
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
            // headerInfo must be set whenever the smart-reply plate is shown and a listener
            // exists.
            String mailId = headerInfo.getMailMessageId();
            return analyticsListener.isEventHappened(AnalyticEventId.MESSAGE_VIEW_SMART_REPLY_SHOWN, mailId);
        }
        return false;
    }

    /**
     * The user's show-images setting wins. Otherwise the configuration default applies.
     */
    private boolean isImagesAllowed() {
        if (BaseSettingsActivity.isShowImagesEnabled(getActivity())) {
            return true;
        }
        return getConfiguration().isLoadImagesEnabled();
    }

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

    private void setupHideToggle() {
        if (fromHeaderView == null) {
            return;
        }
        hideShowToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // The body block is inflated and bound on the first toggle only. Later toggles
                // reuse bodyView, and bindHeaderInfo rebinds it once it exists.
                boolean showing = isChecked;
                // the hidden block is inflated on first toggle
                if (bodyView == null) {
                    LayoutInflater.from(getContext())
                            .inflate(getHiddenBlockLayout(), actionsBar, true);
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
                    // When updateNavigationState refuses, the toggle is flipped back. setChecked
                    // fires this listener again with the reverted value, so updateNavigationState
                    // runs a second time with the opposite state.
                    button.setChecked(!showing);
                }
            }
        });
    }

    /**
     * Passing -1 as preference hides the settings icon. Both the row and the icon open the
     * category dialog as a PLATE.
     */
    private void bindCategoryRow(View categoryRow, @DrawableRes int change, int changeColorResId, @StringRes int name, boolean bold, boolean uppercase, @ColorInt int textColor, @DrawableRes int preference, int preferenceColorResId) {
        ImageView iconView = categoryRow.findViewById(R.id.category_icon);
        // mutate keeps the tint from spreading to other users of the same drawable.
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
     * Runs only once both the banner and the message content are present, so it is called from
     * both arrival paths. AMP mode loads the AMP body, and otherwise the formatted HTML is loaded
     * with the dark-theme flag.
     */
    private void loadBodyContent() {
        if (isBannerLoaded && messageContent != null) {
            FragmentAccessEvent event = isAmpMode ? new AmpScriptsEvent(this, messageContent.getAmpBody()) :
                    new AppendScriptsEvent(this, getDarkThemeEnabled(), messageContent.getFormattedBodyHtml());
            getAccessProcessor().process(event);
        }
    }

    private boolean isChangeCategoryDialogVisible() {
        // The dialog is found by its tag inside attachContainer. An absent view counts as not
        // visible.
        View changeCategoryDialogView = attachContainer.findViewWithTag("CHANGE_CATEGORY_DLG");
        return changeCategoryDialogView != null && changeCategoryDialogView.getVisibility() == View.VISIBLE;
    }

    private void reportOptionMenuView() {
        MailAppDependencies.analytics(getAppContext()).messageOptionMenuView();
    }

    /**
     * The hidden block is rebound only if it has already been inflated. Otherwise the first toggle
     * binds it.
     */
    private void bindHeaderInfo(HeaderInfo headerInfo, boolean updateHeaders) {
        bindSubject(headerInfo.getSubject());
        setReadButtonsEnabled(headerInfo.isComparableWithMailMessage());
        setFlagged(headerInfo.isFlagged());
        setUnreadChecked(headerInfo.isNew());
        // Requires an attached activity for the application context.
        String date = DateFormatter.getInstance().formatDate(headerInfo.getTime(), getActivity().getApplicationContext());
        dateView.setText(date);
        dateView.setOnLongClickListener(new CopyToClipboardListener(R.string.clipboard_label_date, date));
        bindHeaderDetails(headerInfo, updateHeaders);
        // Each bind installs a new toggle listener, replacing the previous one.
        setupHideToggle();
        if (bodyView != null) {
            bindHiddenBlock();
        }
    }

    private boolean canInsertContact() {
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        // Null means no activity can insert or edit a contact, so the option is unavailable.
        ResolveInfo res = SafePackageManager.from(getActivity()).resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).orDefault(null).get();
        return res != null;
    }

    private boolean hasFolderAccess() {
        return dataManager.isFeatureEnabled(MailFeature.FOLDER_ACCESS,
                new MailFeature.FolderParam[]{new MailFeature.FolderParam(getContext(), getMailHeaderInfo().getFolderId())});
    }

    private void refreshImagesButton() {
        // Only shows the button, and never hides it. Inline attachments count as images here.
        if (messageContent != null && (messageContent.hasImages() || messageContent.hasInlineAttaches())) {
            imagesController.showImagesButton();
        }
    }

    private void showCancelTransactionDialog(final AttachMoneyViewModel moneyAttachment) {
        BaseResultDialog dialog = CancelMoneyTransactionDialog.newInstance(moneyAttachment.getId(), "SENT");
        dialog.setTargetForResult(this, RequestCode.CANCEL_TRANSACTION);
        // commitAllowingStateLoss lets this run after the state is saved. The dialog may then be
        // missing after a restore.
        getFragmentManager().beginTransaction().add(dialog, "cancel_money").commitAllowingStateLoss();
    }

    private ActionModeHelper.ActionModeCallback getMenuController(Activity activity) {
        ReadSnackbarHost supportable = CastUtils.cast(activity, ReadSnackbarHost.class);
        return supportable.getActionModeCallback();
    }

    private void saveAndOpenImage(String url) {
        // The URL is stored before the permission event, which saves it as a PNG.
        attachTargetHolder.setAttachUrl(url);
        sendAttachEvent("attach.png", "image/png");
    }

    private void bindSubject(String subject) {
        // A null or empty subject falls back to the placeholder. The long-press copy uses the same
        // displayed text.
        if (TextUtils.isEmpty(subject)) {
            subject = getString(R.string.mailbox_mailmessage_empty_subject);
        }
        subjectView.setText(subject);
        subjectView.setOnLongClickListener(new CopyToClipboardListener(R.string.clipboard_label_subject, subject));
    }

    /**
     * Returns true when rendering must wait, not when it is ready. Any of three conditions blocks
     * it: the fragment is not added, there is no web view, or there is no message content.
     * Analytics hears of the blocking conditions only when rendering is blocked.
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

    private boolean isCurrentFragment() {
        return getMailHost() == this;
    }

    private void shareAllAttaches() {
        // Without message content there is nothing to share.
        if (messageContent != null) {
            getAccessProcessor().process(
                    new ShareAllAttachesEvent<>(this, collectAttachInformation(), getMailHeaderInfo().getMailMessageId(), from));
        }
    }

    private boolean isInlineAmpVisible() {
        return isSmartReplyPlateShown() && isPrinting;
    }

    private void onMsgBodyAdClick(BannersAdapter.BannerHolder bannersHolder) {
        openBannerAd(bannersHolder, AdLocation.Type.MSG_BODY);
        MailAppDependencies.analytics(getContext()).adsReadMsgAction();
    }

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
     * A null URL, a disallowed link type or a non-web URL is rejected.
     */
    private static boolean isValidWebLink(String url, int type) {
        return url != null && isWebLinkAllowed(type) && Patterns.WEB_URL.matcher(url).matches();
    }

    private void sendAttachEvent(String attachName, String formatName) {
        getAccessProcessor().process(new SaveAttachPermissionEvent(this, attachName, formatName));
    }

    private boolean isFastReplyEnabled() {
        // Hosts that are not ReadHost never get fast reply.
        if (!(getActivity() instanceof ReadHost)) {
            return false;
        }

        return ((ReadHost) getActivity()).getFastReplyMode() != FastReplyMode.NONE;
    }

    private void updateToolbarIcon() {
        // The controller is refreshed before its state supplies the icon.
        contentController.refresh();
        if (getActivity() instanceof NavigationIconHost) {
            @DrawableRes int iconRes = contentController.getState().getNavigationIconRes();
            ((NavigationIconHost) getActivity()).setNavigationIcon(AppCompatResources.getDrawable(getActivity(), iconRes));
        }
    }
}
