package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.loader.app.LoaderManager;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.AdLocation;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.BannersContent;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethodListener;
import ru.pelraro.googlepay.ui.bottomsheet.totalprice.TotalPriceListener;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.Accessor;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.DataManagerAccess;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.FragmentCallHandler;
import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.AccessChecker;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.event.LoadHeaderInfoEvent;
import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.AttachIntentFactory;
import ru.pelraro.ui.attachmentsgallery.AttachSaving;
import ru.pelraro.ui.datepicker.DatePickerFragment;
import ru.pelraro.ui.fragments.AbstractWebViewHandlerFragment;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.ui.fragments.adapter.BannersController;
import ru.pelraro.ui.fragments.adapter.DfpAdListener;
import ru.pelraro.ui.fragments.mailbox.actions.ArchiveAction;
import ru.pelraro.ui.fragments.mailbox.actions.BlockSenderAction;
import ru.pelraro.ui.fragments.mailbox.actions.DeleteAction;
import ru.pelraro.ui.fragments.mailbox.actions.FlagAction;
import ru.pelraro.ui.fragments.mailbox.actions.ForwardAction;
import ru.pelraro.ui.fragments.mailbox.actions.MailActionsHelper;
import ru.pelraro.ui.fragments.mailbox.actions.MarkReadAction;
import ru.pelraro.ui.fragments.mailbox.actions.MoveAction;
import ru.pelraro.ui.fragments.mailbox.actions.ReplyAction;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyView;
import ru.pelraro.ui.fragments.mailbox.plates.PlatesController;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaPlate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptPlate;
import ru.pelraro.ui.fragments.mailbox.promodialog.PromoDialog;
import ru.pelraro.ui.fragments.view.ContactItem;
import ru.pelraro.ui.fragments.view.MailHeaderView;
import ru.pelraro.ui.readmail.ReadView;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.dialog.MailAlertDialog;
import ru.pelraro.util.CloudAvailability;
import ru.pelraro.util.SaveDirectoryProvider;
import ru.pelraro.util.export.MessageExportTask;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
public class MailViewFragment extends AbstractWebViewHandlerFragment implements BannersController.Listener,
        MailWebView.ActionModeListener, MailHeaderView.HeaderListener, LoaderManager.LoaderCallbacks<String>,
        MailViewListener, MailFooterState.Listener, MessageViewHost, ReadMailHost, MessageMenuView.Listener,
        FastReplyView.Listener, MessageNavigationListener, LoadHeaderInfoEvent.Receiver, ReplyAction.Listener,
        MarkReadAction.Listener, ForwardAction.Listener, ArchiveAction.Listener, DeleteAction.Listener,
        FlagAction.Listener, MoveAction.Listener, BlockSenderAction.Listener, DatePickerFragment.DateListener,
        WebEventsInterface.Listener, AmpBridge.Listener, MailToolbarController.Listener, PromoDialog.Listener,
        MailContentHost, PlatesController.ActionListener, PlatesController.StateListener, ReceiptPlate.Listener,
        MonetaPlate.Listener, AttachSaving.Listener, PaymentMethodListener, TotalPriceListener {

    //<editor-fold desc="Variables">
    @NonNull
    private View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Forces a reload, discarding whatever was already loaded.
            loadMessage(true);
        }
    };

    private interface UriCallback {
        void onUriReceived(Uri uri);
    }

    private String from;
    private ViewGroup bannerContainer;
    private Collection<AttachCloudStock> attachCloudStocks;
    private BannersContent topBanners;
    private BannersContent bottomBanners;
    /**
     * Starts empty rather than null.
     */
    private Collection<AttachMoney> attachMoney = new ArrayList<AttachMoney>();
    private CommonDataManager dataManager;
    /**
     * The default map is immutable, so it must be replaced rather than modified.
     */
    private Map<String, List<String>> headers = Collections.emptyMap();
    private RelativeLayout contentLayout;
    private MailMessageContent messageContent;
    private ContentWebViewClient contentWebViewClient;
    private TextView titleView;
    /**
     * Stays false until the folder-availability callback reports access.
     */
    private boolean accessGranted = false;

    private ReadView readMailLayout;
    //</editor-fold>

    //<editor-fold desc="Attach save related">

    private AttachTargetHolder attachTargetHolder = new AttachTargetHolder();

    /**
     * Maps the chosen attachment action to an intent. NONE yields null, so nothing is launched.
     */
    private enum AttachAction {
        NONE {
            @Override
            Intent perform(AttachIntentFactory attachHandler, Uri uri) {
                return null;
            }
        }, SHARE {
            @Override
            Intent perform(AttachIntentFactory attachHandler, Uri uri) {
                return attachHandler.createShareIntent(uri);
            }
        }, OPEN {
            @Override
            Intent perform(AttachIntentFactory attachHandler, Uri uri) {
                return attachHandler.createOpenIntent(uri);
            }
        };

        abstract Intent perform(AttachIntentFactory attachHandler, Uri uri);
    }

    /**
     * Ignores the value passed in and always returns the stored string. When the flag is true, the
     * first evaluate call sets aborted, and it is never cleared. Before any evaluate call, abort
     * reports false.
     */
    static class AbortableLogEvaluator implements LogEvaluator<String> {

        private Pair<Boolean, String> flagAndValue;
        private boolean aborted;

        public AbortableLogEvaluator(Pair<Boolean, String> flagAndValue) {
            this.flagAndValue = flagAndValue;
        }

        @Override
        public String evaluate(String value) {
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

    private static class ContactInfoEvent extends FragmentAccessEvent<MailViewFragment, MailContentManager.BooleanCallback> {

        private static final long serialVersionUID = 7225124376663981031L;

        protected ContactInfoEvent(@NonNull MailViewFragment fragment) {
            super(fragment);
        }

        @Override
        public void access(@NonNull Accessor accessor) throws AccessibilityException {
            MailViewFragment fragment = getOwnerOrThrow();
            // Without message content there is nothing to check, so the event completes and the
            // callback never runs.
            if (fragment.getMessageContent() != null) {
                getDataManagerOrThrow().checkFolderAvailability(fragment.getMessageContent().getFrom(), this);
            } else {
                onEventComplete();
            }
        }

        @NonNull
        @Override
        protected MailContentManager.BooleanCallback getCallHandler(@NonNull final MailViewFragment fragment) {
            return new MailContentManager.BooleanCallback() {
                @Override
                public void onResult(boolean hasAccess) {
                    // The footer is redrawn only when the access flag actually changes.
                    if (fragment.accessGranted != hasAccess) {
                        fragment.accessGranted = hasAccess;
                        fragment.updateFooter();
                    }
                }
            };
        }
    }

    private static class ShareOrOpenAttachEvent extends SaveAllAttachesEvent<MailViewFragment> {

        private static final long serialVersionUID = -1956297044501022950L;

        private String mMimeType;
        private AttachAction mAction = AttachAction.NONE;

        public ShareOrOpenAttachEvent(MailViewFragment fragment, AttachInformation information,
                                      String id, String from, Uri tree) {
            super(fragment, Collections.singletonList(information), id, from, tree);
            mMimeType = information.getContentType();
        }

        private File getSavedFile(@NonNull Map<String, File> results) {
            // Exactly one attachment is requested, so the first saved file is the one wanted. An
            // empty result map throws NoSuchElementException.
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
            // A content Uri from the file provider is handed to other apps instead of a file path.
            Uri uri = MailFileProvider.getUri(getAppContext(), savedFile);
            // With the NONE action the intent is null, so the file is only saved.
            fragment.startIntentSafely(mAction.perform(attachHandler, uri));
        }
    }

    private static class AttachSaveTask extends SaveToUriEvent<MailViewFragment> {

        private static final long serialVersionUID = 858991321681457914L;

        private AttachAction mAction = AttachAction.NONE;

        AttachSaveTask(@NonNull MailViewFragment fragment, @NonNull String defaultFolderPath,
                       @NonNull Uri uri, @NonNull String head) {
            // The account name comes from the header info, so the header must be loaded before
            // this task is created.
            super(fragment, fragment.getHeaderInfo2().getAccountName(), defaultFolderPath, uri, head);
        }

        void setAction(AttachAction mAction) {
            this.mAction = mAction;
        }

        @Override
        void onSuccess(@NonNull MailViewFragment fragment, String sourcePath, @NonNull Uri resultUri) {
            AttachIntentFactory attachHandler = new AttachIntentFactory(
                    fragment.getActivity(), "image/*");
            fragment.startIntentSafely(mAction.perform(attachHandler, resultUri));
        }
    }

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

    private class AttachFileNameTarget implements UriCallback {

        private final String fileName;

        public AttachFileNameTarget(String fileName) {
            this.fileName = fileName;
        }


        @Override
        public void onUriReceived(Uri uri) {
            // "attach.png" is passed as the head name for the saved file.
            getAccessProcessor().process(new AttachSaveTask(MailViewFragment.this, fileName, uri, "attach.png"));
        }
    }

    /**
     * Only the most recent target is kept; setting a new one replaces the previous one. A Uri that
     * arrives when no target is set is ignored, and a null Uri is passed through unchanged.
     */
    private class AttachTargetHolder {
        private UriCallback target;

        void setInformationHandler(AttachInformation information) {
            this.target = new AttachInformationTarget(information);
        }

        void setFileNameTarget(String fileName) {
            target = new AttachFileNameTarget(fileName);
        }

        void deliverUri(@Nullable Uri uri) {
            if (target != null) {
                target.onUriReceived(uri);
            }
        }
    }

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
            // The base check runs first. Without a context the picker is not launched, but the
            // event still completes.
            super.access(accessor);
            MailViewFragment fragment = getOwnerOrThrow();
            Context context = fragment.getContext();
            if (context == null) {
                onEventComplete();
                return;
            }
            fragment.startForResult(new AttachSaving.SaveIntentBuilder().build(context, mMimeType, mFullname),
                    RequestCode.SAVE_ATTACHMENT);
            // The activity animation is overridden right after the picker is started.
            fragment.getActivity().overridePendingTransition(R.anim.open_up_activity, R.anim.close_up_activity);
            onEventComplete();
        }
        @NonNull
        @Override
        protected FragmentCallHandler getCallHandler(@NonNull MailViewFragment owner) {
            return new FragmentCallHandler();
        }
    }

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
            // Titles and actions are matched by index, so "which" selects the Runnable at the same
            // position. Actions always holds five entries, but the fifth title exists only when
            // the cloud condition below holds. Keep both lists in the same order when adding or
            // removing an entry.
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
                            // Saves to the default location. The action stays NONE, so no intent
                            // is started afterwards.
                            fragment.getAccessProcessor().process(new ShareOrOpenAttachEvent(fragment, mAttachInformation, fragment.messageContent.getId(), fragment.from, uri));
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            // Stores the attachment so that the Uri chosen in the save picker is
                            // routed to this attachment.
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
                            // Passes no target tree and shares the file once it has been saved.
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
                            // This cast relies on the cloud title being added only when the
                            // attachment is an Attach. Without that title, this index is never
                            // offered.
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
            // Saving to the cloud is offered only when the cloud is available, the feature has
            // entries and the attachment is an Attach.
            if (CloudAvailability.isAvailable() && dataManager.hasEntriesOf(MailFeature.SAVE_TO_CLOUD)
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
            // mkdir creates only the last path segment. A failure here is just logged, because the
            // check below decides what happens next.
            if (!isExistingDirectory(directory) && !directory.mkdir()) {
                LOG.w("Cant create directory " + directory);
            }
            // The directory is checked again, so a failed creation is shown to the user and the
            // event completes without loading the body.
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
                    // The export goes through the fragment's current web view client.
                    MessageExportTask task = new MessageExportTask(getAppContext(), content);
                    task.export(fragment.contentWebViewClient);
                }
            };
        }

        private boolean isExistingDirectory(File directory) {
            return directory.exists() && directory.isDirectory();
        }
    }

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
                // Not-ready errors are passed up instead of being handled like a denial below.
                // This way a data manager that is not yet ready never shows the access-denied
                // state.
                throw ignored;
            } catch (AccessibilityException ignored) {
                // Any other access failure shows the protected-folder message and still completes
                // the event.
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
     * Computes the banner's on-screen rectangle from the header container. The rectangle's top is
     * the container bottom minus the banner height, and its bottom is the container bottom, both
     * clamped to 0..message container height. With content height 1000, container bottom 1200 and
     * banner height 300, the rectangle runs from 900 to 1000. With container bottom 200, top
     * becomes 0 (not -100) and bottom becomes 200.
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

    private static class EmptyMailViewListener implements MailViewListener {
        /**
         * Ignores every callback, so it can stand in where no listener is wanted.
         */
        @Override
        public void onMessageContentLoaded(MailMessageContent messageContent, BannersContent topBanners, BannersContent bottomBanners) {
        }

        @Override
        public void onAccessDenied() {
        }

        @Override
        public void setLoadError(boolean isError) {
        }

        @Override
        public void onContentReset() {
        }
    }

    private static class AdBannerHolder {

        private final PublisherAdView adView;
        private final ViewGroup container;

        AdBannerHolder(Context context, PublisherAdView adView) {
            this.adView = adView;
            // The container is inflated without a parent, so the ad view gets explicit layout
            // params: full width and its own height.
            this.container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.google_dfp_banner_container, null);
            attachAdView();
        }

        private void attachAdView() {
            adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.addView(adView);
        }

        PublisherAdView getAdView() {
            return adView;
        }

        ViewGroup getContainer() {
            return container;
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

            @Override
            public void onViewCreated(@NonNull MailViewFragment fragment) {
                super.onViewCreated(fragment);
                // Loads only on a fresh start. A pending state or existing content means the view
                // is being recreated, so loading again would be redundant.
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

            // After an initialization error, pending states and lifecycle callbacks are only
            // logged. Nothing is applied, the web view is not paused or resumed, and no header
            // info is requested.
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
        LOADED_CONTENT_OK {
            @Override
            void apply(@NonNull MailViewFragment fragment) {
                fragment.hideStatusViews();
                // Content left over from a different message than the one in the header is
                // reported and dropped before rendering.
                if (null != fragment.messageContent && !fragment.messageContent.getId().equals(fragment.headerInfo.getMailMessageId())) {
                    MailAppDependencies.analytics(fragment.getContext()).onMailViewSettingContentNull();
                    fragment.messageContent = null;
                }

                fragment.actionsBar.setVisibility(View.VISIBLE);
                fragment.updateDkimBadge();
                fragment.hideSmartReply();
                fragment.renderMessageContent();
                fragment.updateFooter();
                ContactInfoEvent event = new ContactInfoEvent(fragment);
                // The contact check is queued through processDeferred rather than run with
                // process.
                fragment.getAccessProcessor().processDeferred(event);
                fragment.readMailLayout.onMessageRendered(fragment.headerInfo.getMailMessageId());
                fragment.hideShowToggle.setEnabled(true);
                fragment.showFastReply();
                MailActionsHelper.process(fragment.createMailActions());
                // A successful load always ends in RENDERED.
                fragment.applyState2(RENDERED);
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
                fragment.showPlaceholder(fragment.placeholderEnabled);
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
         * Transitions are applied immediately only while resumed. Otherwise the state is kept in
         * pendingState for later, and a newer pending state replaces an older one.
         */
        public void applyPendingState(@NonNull MailViewFragment fragment, State pendingState) {
            if (fragment.isResumed()) {
                fragment.applyState2(pendingState);
            } else {
                fragment.pendingState = pendingState;
            }
        }


        public void onPause(@NonNull MailViewFragment fragment) {
            fragment.webView.onPause();
        }

        public void onResume(@NonNull MailViewFragment fragment) {
            fragment.refreshOnResume();
            fragment.updateOnResume();
            // The web view is resumed only once there is message content to show.
            if (fragment.messageContent != null) {
                fragment.webView.onResume();
            }

            fragment.readMailLayout.onResume();
        }

        public void onViewCreated(@NonNull MailViewFragment fragment) {
            fragment.requestHeaderInfo();
            // The money observer is registered every time the view is created.
            fragment.dataManager.registerObserver(fragment.moneyObserver);
            // With content already held, for example after the view is recreated, the fragment
            // re-renders through LOADED_CONTENT_OK without reloading.
            if (fragment.messageContent != null) {
                fragment.applyState(LOADED_CONTENT_OK);
            }
            fragment.clearNotificationIfRead();
        }
    }
    //</editor-fold>
}
