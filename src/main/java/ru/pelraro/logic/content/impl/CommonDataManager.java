/*
 * Every working operation takes the same path. It builds a form with form(), and request() adds
 * the active account's access token and runs a MailboxCommand for the API path through the
 * RequestArbiter. deliver() then posts the outcome to the main looper, where the handler's call
 * hands the callback to an Answer: onAnswer with the JSON on an OK status, onError otherwise.
 * Operations that change messages go through edit(), which tells the observers registered for
 * MAILS before reporting success. The shared state is the observer list, the login picked with
 * changeAccount and the list that numbers loaded messages, while the account itself is read from
 * the AccountManager on each call.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.utils.Locator;
import ru.pelraro.auth.Authenticator;
import android.accounts.Account;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.imageloader.AvatarUrlCreator;
import ru.pelraro.ui.fragments.view.ContactItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import ru.pelraro.arbiter.RequestArbiter;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import ru.pelraro.config.Configuration;
import ru.pelraro.content.batch.BatchItem;
import ru.pelraro.content.batch.BatchProcessor;
import ru.pelraro.content.sources.FolderMessagesSource;
import ru.pelraro.content.sources.FoldersSource;
import ru.pelraro.content.sources.HeaderSource;
import ru.pelraro.content.sources.MailboxSource;
import ru.pelraro.content.sources.MessagesSource;
import ru.pelraro.content.sources.PagedSource;
import ru.pelraro.content.state.StateProvider;
import ru.pelraro.data.cmd.UploadResult;
import ru.pelraro.data.cmd.database.AdvertisingContentInfo;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.AdsLoadResult;
import ru.pelraro.data.cmd.server.AttachUploadCommand;
import ru.pelraro.data.cmd.server.ChangeAvatarCommand;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.contact.Contact;
import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.config.ConfigurationProvider;
import ru.pelraro.data.entities.AdLocation;
import ru.pelraro.data.entities.AdsProvider;
import ru.pelraro.data.entities.AdsStatistic;
import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.data.entities.AdvertisingParameters;
import ru.pelraro.data.entities.AdvertisingUrl;
import ru.pelraro.data.entities.Alias;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.BannersContent;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.filemanager.thumbnails.ThumbnailRequest;
import ru.pelraro.logic.cmd.CalcImageAttachSizes;
import ru.pelraro.logic.cmd.CommandsProvider;
import ru.pelraro.logic.cmd.GetEmailsInAddressbookCmd;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.AccountInfo;
import ru.pelraro.logic.content.RequestError;
import ru.pelraro.logic.content.HeaderEventError;
import ru.pelraro.logic.content.ChangeAvatarError;
import ru.pelraro.logic.content.AdvertisingItem;
import ru.pelraro.logic.content.AdvertisingContent;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.VkCountersInfo;
import ru.pelraro.logic.content.SyncSettings;
import ru.pelraro.logic.content.MetaThreadEnableState;
import ru.pelraro.logic.content.MetaTaxi;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.FetchParams;
import ru.pelraro.logic.content.ContentState;
import ru.pelraro.logic.content.ContentSettings;
import ru.pelraro.logic.content.AccountsHolder;
import ru.pelraro.logic.content.AccountStatus;
import ru.pelraro.logic.content.AccountRequestParams;
import ru.pelraro.logic.content.AccountChangeListener;
import ru.pelraro.logic.content.AdsManager;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.PermissionConstants;
import ru.pelraro.logic.content.callbacks.AddressItemsCallback;
import ru.pelraro.logic.content.callbacks.ContactExistsCallback;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.helpers.settings.ChangeListener;
import ru.pelraro.logic.plates.taxi.TaxiInfo;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.sync.PushFolderSyncWorker;
import ru.pelraro.mailbox.cmd.CommandCallback;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandHandle;
import ru.pelraro.mailbox.cmd.CommandParams;
import ru.pelraro.mailbox.cmd.CommandResult;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ObservableCommand;
import ru.pelraro.mailbox.cmd.RunningCommand;
import ru.pelraro.pin.PinCode;
import ru.pelraro.pin.PinRepository;
import ru.pelraro.pin.check.PinCheckCallback;
import ru.pelraro.pin.check.PinVerifyCallback;
import ru.pelraro.repository.request.DataRequest;
import ru.pelraro.ui.addressbook.model.AddressbookData;
import ru.pelraro.ui.bonus.model.Bonus;
import ru.pelraro.ui.bonus.model.Partner;
import ru.pelraro.ui.bonus.model.PromoCode;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;
import ru.pelraro.ui.fragments.mailbox.MailPalette;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyController;
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.ThumbnailViewModel;
import ru.pelraro.ui.fragments.view.ViewItem;
import ru.pelraro.util.notification.ActionSnackbarBuilder;
import ru.pelraro.util.push.OrderPush;
import ru.pelraro.util.push.UpdatePaymentMetaPushMessage;

/**
 * The application's mail data: the signed-in account, its permissions and the content of its
 * messages. One instance per application, got through {@link #from(Context)}. The mailbox's data
 * comes from the mail API (requests run on the app's request thread, results come back on the
 * main thread). The operations that no screen of this build uses throw
 * UnsupportedOperationException.
 */
public class CommonDataManager implements MailContentManager {

    /**
     * The content type of the mailbox's messages, as observers of them name it.
     */
    public static final String MAILS = "vnd.android.cursor.dir/vnd.com.my.mailbox.content.mails";
    /**
     * The content type of the messages' money transfers, as observers of them name it.
     */
    public static final String MONEY_ATTACHMENTS = MAILS + "_money_attachments";
    /**
     * The size every getAvatarUrl call passes to AvatarUrlCreator, so every contact item built by
     * loadAddressItems asks for the same avatar size.
     */
    private static final int AVATAR_SIZE = 96;

    /**
     * The application context taken in the constructor; this one shared manager lives as long as
     * the app, so holding an Activity here would keep it alive after its screen closes.
     */
    private final Context context;
    /**
     * Registered observers in registration order. The same observer may be added twice and then
     * hears each change twice, while unregisterObserver removes only one entry.
     */
    private final List<ResourceObserver> observers = new ArrayList<>();
    /**
     * Created with the manager and handed out as is by getAdsManager, so every caller shares one
     * AdsManager.
     */
    private final AdsManager adsManager = new AdsManager();
    /**
     * The ids of the messages loaded, at the numbers the app gave them (getGeneratedId).
     */
    private final List<String> generatedIds = new ArrayList<>();
    /**
     * Null until changeAccount is called; it only steers which mail account getMailboxContext
     * picks and is never checked against the accounts here.
     */
    private String chosenLogin;
    /**
     * Bound to the main looper, so whatever deliver posts runs on the main thread, whichever
     * thread posted it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CommonDataManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CommonDataManager from(Context context) {
        // Returns the instance the app's Locator holds for this class; the constructor itself
        // registers nothing.
        return Locator.from(context).locate(CommonDataManager.class);
    }

    /**
     * Makes the signed-in mail account with this login the one the app shows.
     */
    @Override
    public void changeAccount(String login) {
        // Only stored: a login that no mail account has is kept as is, and getMailboxContext then
        // falls back to the first mail account the AccountManager lists.
        chosenLogin = login;
    }

    /** The signed-in mail account the app shows (the chosen one, else the first), or null with none. */
    @Override
    public AccountInfo getActiveAccount() {
        // Each call asks the AccountManager again through getMailboxContext and builds a new
        // AccountInfo, so a changed account list shows up on the next call.
        MailboxContext mailbox = getMailboxContext();
        return mailbox == null ? null : new AccountInfo(mailbox.getProfile().getLogin());
    }

    /** The mailbox of the active mail account, or null with none signed in. */
    public MailboxContext getMailboxContext() {
        String login = null;
        // Walks every account the AccountManager lists and keeps only those of the mail type: the
        // first one seen is taken, and a later one replaces it only if its name equals
        // chosenLogin.
        for (Account account : Authenticator.getAccountManager(context).getAccounts()) {
            // With mail accounts a and c and an account b of another type: chosenLogin c gives c,
            // and chosenLogin null or x gives a. chosenLogin b also gives a, since b fails the
            // type check first.
            if (Authenticator.ValidAccountTypes.MAIL.getValue().equals(account.type)
                    && (login == null || account.name.equals(chosenLogin))) {
                login = account.name;
            }
        }
        // No mail account at all: every caller gets null, so getActiveAccount and getAuthToken
        // return null and AccessChecker fails its account check.
        if (login == null) {
            return null;
        }
        // One profile per call, returned by every getProfile of this context, so a context keeps
        // the login it was made with even after changeAccount.
        final MailboxProfile profile = new MailboxProfile(login);
        return new MailboxContext() {
            @Override
            public MailboxProfile getProfile() {
                return profile;
            }
        };
    }

    @Override
    public void registerObserver(ResourceObserver observer) {
        // A plain list add with no duplicate check; notifyObservers decides which observers hear
        // which change.
        observers.add(observer);
    }

    @Override
    public void unregisterObserver(ResourceObserver observer) {
        observers.remove(observer);
    }

    /**
     * The account's optional permissions and features are on as the configuration lists them.
     */
    @Override
    public <P> boolean containsValue(PermissionConstants<P> key, P... values) {
        // Only the key's name counts: it is looked up in the permissions of the current
        // configuration, so the answer is the same for any values passed. MAIL_VIEW_PERMISSION is
        // on exactly when that list contains mail_view.
        return ConfigurationProvider.from(context).getConfiguration().getPermissions().contains(key.getName());
    }

    @Override
    public <P> boolean containsValueIn(String login, PermissionConstants<P> key, P... values) {
        // True only for the active account's login: another login, or no signed-in account, gives
        // false without consulting the configuration; for the active login it is containsValue's
        // answer.
        AccountInfo active = getActiveAccount();
        return active != null && active.getLogin().equals(login) && containsValue(key, values);
    }

    /**
     * The mail API locks no folder, and keeps a cloud for each account.
     */
    @Override
    public boolean isFeatureEnabled(MailFeature feature, MailFeature.FolderParam... params) {
        // Returns true for every feature and every folder passed, so callers never see a feature
        // switched off here.
        return true;
    }

    @Override
    public AdsManager getAdsManager() {
        return adsManager;
    }

    @Override
    public void markMessage(MailboxContext context, String messageId, CallbackHandler<CompletedCallback> handler) throws AccessibilityException {
        // Single-message marking throws here; MarkEditor marks through markMessages, which takes
        // an array of ids.
        throw new UnsupportedOperationException();
    }

    @Override
    public void clearHistory(CallbackHandler<CompletedCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void saveAttachment(String account, String messageId, Uri uri, String fileName, CallbackHandler<UriCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void saveAttachToFile(Uri uri, File file, AttachInformation attach, CallbackHandler<CompletionCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public PinRepository getPinRepository() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ObservableCommand<CommandStatus<?>> handlePushBundle(Bundle data) {
        throw new UnsupportedOperationException();
    }

    @Override
    public CommandHandle executeCommand(MailboxContext context, CommandParams params, CallbackHandler<OperationCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public ObservableCommand<CommandStatus<?>> processPaymentPush(UpdatePaymentMetaPushMessage message) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DataRequest loadAllContacts() throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public AccountsHolder getAccountsHolder() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addAccountChangeListener(AccountChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void requestFolderSync(MailboxContext context, CallbackHandler<SyncCallback> handler, String folder, String... params) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void fetchItems(FetchParams params, CallbackHandler<IntegerListCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ObservableCommand<CommandStatus<?>> processOrderPush(OrderPush push) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadAttachmentsFromResolver(ContentResolver resolver, List<String> uris, AttachEntriesCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthToken() {
        // Null without a mail account. Otherwise peekAuthToken gives the token the AccountManager
        // has cached for that account and token type, or null, without asking the user or the
        // authenticator for a new one.
        MailboxContext mailbox = getMailboxContext();
        return mailbox == null ? null : Authenticator.getAccountManager(context).peekAuthToken(
                new Account(mailbox.getProfile().getLogin(), Authenticator.ValidAccountTypes.MAIL.getValue()),
                Authenticator.ACCESS_TOKEN_TYPE);
    }

    @Override
    public String getSessionId() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateFlag(boolean value, String login, FlagCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isSyncEnabled() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void markAllRead(String folder, boolean flag, CallbackHandler<CompletedCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public CommandHandle sendMessage(String from, String to, String cc, String bcc, String subject, String body, String signature, String via, long id, IdChangeCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void saveRecentSearch(RecentMailboxSearch search) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ObservableCommand<CommandStatus<?>> getSyncCommand() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ObservableCommand<CommandStatus<?>> getCleanupCommand() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Date getLastSyncDate() {
        throw new UnsupportedOperationException();
    }

    @Override
    public MailboxProfile getProfileByEmail(String email) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MailThread getThread(MailboxContext context, String threadId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MessagesSource<String, MailMessage> getMessagesSource(MailboxContext context, String id, boolean flag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ObservableCommand<CommandStatus<?>> checkPackages(List<Configuration.PackageCheckerItem> packages) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logoutMailbox(MailboxProfile profile, LogoutCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void uploadFile(File file, AttachInformation attach, CallbackHandler<CompletionCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ObservableCommand<CommandStatus<?>> getLoadMoreCommand() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadViewList(String login, CallbackHandler<ViewListCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public CommandHandle calcAttachSizes(List<MailAttacheEntry> entries, CallbackHandler<AttachScalesCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addUpdateListener(UpdateCallback listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logoutAll(LogoutCallback callback, LogoutCompleteCallback completeCallback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setAccountSync(String login, boolean enabled, FolderFlagCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void saveDraft(SendMessagePersistParamsImpl params, CallbackHandler<MessagePersistCallback> handler) {
        throw new UnsupportedOperationException();
    }

    /**
     * Sends the text as a reply to the sender of the controller's message; once the server took
     * it, the callback hears of it (with no short replies).
     */
    @Override
    public void sendFastReply(final FastReplyController controller, String text, SmartReplyCallback callback) {
        // Posts the message id and the reply text to the reply path; direct() means the
        // SmartReplyCallback is called straight from the main-thread delivery.
        request("/api/v1/messages/reply", form("id", controller.getMailId(), "text", text), direct(callback), new Answer<SmartReplyCallback>() {
            @Override
            void onAnswer(JSONObject json, SmartReplyCallback callback) {
                // Null info: after a sent reply there are no short replies to show.
                callback.onSmartReply(controller, null);
            }

            @Override
            void onError(String message, SmartReplyCallback callback) {
                // A refused reply reaches the user only as an error snackbar; neither the callback
                // nor the controller is told.
                ActionSnackbarBuilder.from(CommonDataManager.this.context).error().message(message).show();
            }
        });
    }

    @Override
    public void setFolderVisible(String folder, boolean visible) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadFolderDetails(MailboxContext context, MailBoxFolder folder, CallbackHandler<ValueStatusCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    /**
     * This load throws; message bodies come from loadMessageBody and loadMessageContent.
     */
    @Override
    public void loadMessage(MailboxContext context, String messageId, CallbackHandler<MessageCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteMessage(long id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setProfileActive(AccountInfo account, boolean active) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadAdvertisingContent(AdvertisingContentInfo info, CallbackHandler<AdvertisingContentCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sendAdsStatistic(AdsStatistic.ActionType action, Collection<AdvertisingUrl> urls, CallbackHandler<CompletedCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void markThreadRead(MailboxContext context, long id, CallbackHandler<CompletionCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void createFolder(String name, MailboxContext context, String parentId, String password, CallbackHandler<ErrorStatusCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void disconnectAll() {
        throw new UnsupportedOperationException();
    }

    /**
     * This load throws; a message's money transfers come from loadAttachments, by the message's
     * number.
     */
    @Override
    public void loadAttachMoney(int count, CallbackHandler<AttachMoneyCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setDefaultAccount(String login, SuccessCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getUnreadCount(MailboxContext context, long folderId) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadAttachLinks(MailboxContext context, MailMessageContent content, CallbackHandler<AttachLinksCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void cleanup() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ObservableCommand<CommandStatus<?>> getLogoutCommand() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ObservableCommand<CommandStatus<?>> getCheckCommand() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasValidToken(MailboxProfile profile) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updatePushFilter(PushFilter filter, boolean enabled) {
        throw new UnsupportedOperationException();
    }

    /**
     * Asks the server for the short replies to the controller's message.
     */
    @Override
    public void sendSmartReply(final FastReplyController controller, SmartReplyCallback callback) {
        // Asks for the short replies by message id. The answer needs a replies array and a
        // request_id, and a missing one turns the whole answer into the silent error path.
        request("/api/v1/smartreply", form("id", controller.getMailId()), direct(callback), new Answer<SmartReplyCallback>() {
            @Override
            void onAnswer(JSONObject json, SmartReplyCallback callback) throws JSONException {
                JSONArray array = json.getJSONArray("replies");
                List<SmartReply> replies = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // Each reply needs text, and default is false when absent. Replies [{text:
                    // Yes, default: true}, {text: No}] give Yes(true) and No(false), in server
                    // order.
                    replies.add(new SmartReply(array.getJSONObject(i).getString("text"), array.getJSONObject(i).optBoolean("default")));
                }
                callback.onSmartReply(controller, new SmartReplyInfo(json.getString("request_id"), replies));
            }

            // Failures are dropped: the callback hears nothing, so no short replies appear.
            @Override
            void onError(String message, SmartReplyCallback callback) {
            }
        });
    }

    @Override
    public void addProfileListener(ProfileListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MailboxProfile findProfileByLogin(String login) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeAccountChangeListener(AccountChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    /**
     * The body in the palette's colours, with the script that tells the page once it is rendered
     * (MessageRenderJsBridge).
     */
    @Override
    public void changePalette(MailPalette palette, String location, CallbackHandler<TextCallback> handler) {
        // The palette's HTML for the location, with a script appended after it. The script calls
        // MessageRenderJsBridge.onContentRendered once the window's load event fires, so the
        // page's host learns when rendering finished.
        final String html = palette.apply(location)
                + "<script>window.addEventListener('load',function(){MessageRenderJsBridge.onContentRendered()})</script>";
        // The HTML is built synchronously but still handed over through deliver, so the callback
        // always runs later on the main thread, never inside this call.
        deliver(handler, new Call<TextCallback>() {
            @Override
            public void call(TextCallback callback) {
                callback.onText(html);
            }
        });
    }

    @Override
    public void subscribeProfileChange(ProfileChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void trackBannerClick(AdvertisingBanner banner, CallbackHandler<CompletedCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean updateLabel(String login, boolean value, ChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ObservableCommand<CommandStatus<?>> getAccountSyncCommand(String login) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateProfile(MailboxContext context, String first, String second, String third, CallbackHandler<CompletedCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public CommandHandle changeAvatar(AccountInfo account, String path, CommandCallback<ChangeAvatarCommand.Progress> progressCallback, CommandExecutor executor) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setPushFilterEnabled(PushFilter filter, boolean enabled) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void changeSignature(MailboxContext context, String value, boolean flag, CallbackHandler<SimpleOutcomeCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeMailbox(String login) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addMailboxProfileListener(MailboxProfileListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Filter> getFilters(String login) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ObservableCommand<CommandStatus<?>> processIntent(Intent intent) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void refreshAccount(MailboxContext context, AccountInfo account, AccountRequestParams params, ProfileCallback callback) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void cancelLoad(String tag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setMailboxEnabled(String login, boolean enabled) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void moveToFolder(MailboxContext context, String messageId, String folder, CallbackHandler<RequestStatusCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    /**
     * Sets the status of the payment (its key) of the message (its id) on the server; the message's
     * observers then load it again.
     */
    @Override
    public void updatePaymentState(String orderId, String id, Long state, MailPaymentsMeta.Status status, MailPaymentsMeta.Type type, int index) {
        // Sends the message id, the payment key and the status's enum name (PAID goes as PAID).
        // Because it goes through edit(), a success tells the MAILS observers. Both outcomes end
        // in an empty callback, so a failure is not reported. A null status throws
        // NullPointerException here, before any request.
        edit("/api/v1/payments/status", form("id", id, "key", orderId, "status", status.name()), direct(new ErrorStatusCallback() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onSuccess() {
            }
        }));
    }

    @Override
    public void loadAdvertisingDetails(AdvertisingContentInfo info, CallbackHandler<AdvertisingDataCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setLastSyncDate(Date date) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ObservableCommand<CommandResult<kotlin.Unit, kotlin.Unit>> getAppStartCommand() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateDraft(long id, SendMessagePersistParamsImpl params, CallbackHandler<MessagePersistCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setLastUid(String login, long uid) {
        throw new UnsupportedOperationException();
    }

    /**
     * The single-id form throws; deletion goes through the String[] overload of deleteMessages.
     */
    @Override
    public void deleteMessages(MailboxContext context, String messageId, CallbackHandler<RequestStatusCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setProfileSyncEnabled(MailboxProfile profile, boolean enabled) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ObservableCommand<CommandStatus<?>> getBundleCommand(Bundle data) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logTransaction(MailItemTransactionCategory category, String mailBox, boolean value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void syncAccount(String login, CommandExecutor executor) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadAddressbookEmails(MailboxContext context, CallbackHandler<StringsCallback> handler, CommandCallback<GetEmailsInAddressbookCmd.ProgressData> progressCallback, String... emails) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<MailBoxFolder> getFolders(MailboxContext context) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public ContentState getContentState() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeAttachment(long id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isFolderAvailable(String login, boolean value, ChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void markSpam(MailboxContext context, String messageId, boolean spam, CallbackHandler<OutcomeCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void stopSync() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void checkLogin(String login, CallbackHandler<StringStatusCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadMailFolders(String login, CallbackHandler<FolderListCallback> handler) {
        // Asks for the folders with a form holding only the access token. Each entry needs a
        // numeric id and a name, and one bad entry sends the whole list to onError.
        request("/api/v1/folders", form(), handler, new Answer<FolderListCallback>() {
            @Override
            void onAnswer(JSONObject json, FolderListCallback callback) throws JSONException {
                JSONArray array = json.getJSONArray("folders");
                List<MailBoxFolder> folders = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject folder = array.getJSONObject(i);
                    folders.add(new MailBoxFolder(folder.getLong("id"), folder.getString("name"), false));
                }
                callback.onSuccess(folders);
            }

            @Override
            void onError(String message, FolderListCallback callback) {
                // The failure text is dropped: the folder list callback only learns that loading
                // failed.
                callback.onError();
            }
        });
    }

    @Override
    public SyncSettings getSyncSettings() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setAccountData(Account account, String type, Bundle params) {
        throw new UnsupportedOperationException();
    }

    @Override
    public <T> void runCommand(CommandSource<T> source) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setOnline(boolean online) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void copyToFolder(MailboxContext context, String messageId, String folder, CallbackHandler<RequestStatusCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void post(Runnable task) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadThreads(String login, String folder, CallbackHandler<ThreadsCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DataRequest<Contact> findContact(String email) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public DataRequest<Contact> getContact(String email) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadMailContent(MailboxContext context, String messageId, CallbackHandler<MailContentCallback> handler, RequestInitiator initiator, SelectMailContent.ContentType... contentTypes) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public DataRequest<VkCountersInfo> getVkCounters() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ObservableCommand<CommandStatus<?>> getSyncAllCommand() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void changeFolderFlag(String login, boolean value, ChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<MailboxProfile> getProfiles() {
        throw new UnsupportedOperationException();
    }

    @Override
    public MailBoxFolder getFolder(MailboxContext context, long id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public AccountStatus getMailboxStatus(AccountInfo account) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MailMessage findMessage(String login, String messageId) {
        throw new UnsupportedOperationException();
    }

    /**
     * This throws; headers come from loadHeaders and loadHeader, which report through
     * HeadersCallback.
     */
    @Override
    public HeaderSource getHeaderSource(MailboxContext context, HeaderInfo info) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadAccountStatus(AccountInfo account, AccountStatusCallback callback, MailboxContext context) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void requestTaxiMeta(LinkedHashMap<String, Boolean> locations, String currency, MetaTaxi meta, TaxiCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void refreshProfile(AccountInfo account, CallbackHandler<CompletedCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void saveBitmap(Bitmap bitmap, Uri uri, String name) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ObservableCommand<CommandStatus<?>> getDownloadCommand() {
        throw new UnsupportedOperationException();
    }

    @Override
    public FolderMessagesSource getFolderMessagesSource(MailboxContext context, long folderId, String query) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setLabels(List<String> labels, List<String> removed, boolean flag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public CommandHandle uploadAvatar(String path, MailboxContext context, String login, CommandCallback<ChangeAvatarCommand.Progress> progressCallback, CallbackHandler<AvatarCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public ContentSettings getContentSettings() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadFolderCounts(MailboxContext context, MailBoxFolder folder, CallbackHandler<ResultCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void searchMessages(String query, MailboxContext context, FilterParameters params, CallbackHandler<ListCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateAttachMoney(AttachMoney money, String messageId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeMailboxProfileListener(MailboxProfileListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void copyMessages(MailboxContext context, List<String> messages, List<String> folders, boolean flag, CallbackHandler<ProgressCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    /**
     * The list form throws; moves go through the String[] overload of moveMessages.
     */
    @Override
    public void moveMessages(MailboxContext context, List<String> messages, List<String> folders, CallbackHandler<ArrayCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAvatarUrl(String email) {
        // A new AvatarUrlCreator for each call, with no second argument and the fixed AVATAR_SIZE,
        // so the same email always gives the same arguments.
        return new AvatarUrlCreator(context).createUrl(email, null, AVATAR_SIZE);
    }

    @Override
    public void selectFolder(MailBoxFolder folder) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isAccountLoggedIn(String login) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clearFolder(MailboxContext context, MailBoxFolder folder, CallbackHandler<ValueStatusCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void copyFile(File source, File destination, CallbackHandler<FileCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clearCache() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void checkPin(PinCode pin, PinCheckCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void registerContentObserver(ContentObserver observer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadAdvertising(CallbackHandler<AdvertisingCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadAccountName(CallbackHandler<NameCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ObservableCommand<?> getFolderSyncCommand(String login) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void verifyPin(PinCode pin, PinVerifyCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<MailBoxFolder> getAllFolders(MailboxContext context) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public CommandHandle renameFolder(String login, String folderId, String name, long id, IdsCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getUnreadFolderCount(String login) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ObservableCommand<CommandStatus<?>> handleIntent(Intent intent) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeAttachmentFile(String path) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasFolder(String login) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadDetails(MailboxContext context, String messageId, CallbackHandler<RequestStatusCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeUpdateListener(UpdateCallback listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isInitialized() {
        throw new UnsupportedOperationException();
    }

    @Override
    public CommandHandle loadFile(CallbackHandler<FileLoadCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setAccountEnabled(String login, boolean enabled) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadAddressbookList(MailboxContext context, CallbackHandler<StringsCallback> handler, CommandCallback<GetEmailsInAddressbookCmd.ProgressData> progressCallback, String... emails) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public DataRequest<List<Contact>> getContacts() throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void cancelAccount(String login) {
        throw new UnsupportedOperationException();
    }

    /**
     * The message with the ad banners above (top) and below (bottom) its body, if it has any.
     */
    @Override
    public void loadMessageContent(MailboxContext context, HeaderInfo info, RequestInitiator initiator, CallbackHandler<ContentCallback> handler, SelectMailContent.ContentType... contentTypes) throws AccessibilityException {
        // Loads the message by the header's id. The answer's message object gives both the content
        // and its optional banners: top ones are placed at MSG_BODY and bottom ones at
        // MESSAGEBELOW.
        request("/api/v1/message", form("id", info.getMailMessageId()), handler, new Answer<ContentCallback>() {
            @Override
            void onAnswer(JSONObject json, ContentCallback callback) throws JSONException {
                JSONObject message = json.getJSONObject("message");
                // Absent banners give null here, and banners() then returns null for both places
                // rather than failing.
                JSONObject banners = message.optJSONObject("banners");
                callback.onContent(content(message), banners(banners, "top", AdLocation.Type.MSG_BODY),
                        banners(banners, "bottom", AdLocation.Type.MESSAGEBELOW));
            }

            @Override
            void onError(String message, ContentCallback callback) {
                // The only failure signal is onFlag(true); the error text goes no further.
                callback.onFlag(true);
            }
        });
    }

    @Override
    public FoldersSource getFoldersSource(MailboxContext context, boolean flag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadFilterAccessors(CallbackHandler<FilterAccessorCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void flushPending() {
        throw new UnsupportedOperationException();
    }

    @Override
    public DataRequest<AddressbookData> getAddressbookData(AccountInfo account, List<String> emails) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadFilterList(String login, CallbackHandler<FilterListCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clearAllCaches() {
        throw new UnsupportedOperationException();
    }

    @Override
    public DataRequest getFilterRequest(FilterParameters params) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void resolveNames(List<String> emails, CallbackHandler<NamesCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void stopAllWork() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void markFolderRead(MailBoxFolder folder, CallbackHandler<CompletedCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public PagedSource<MailboxSearch, List<MailListItem<?>>> getSearchSource(MailboxContext context, MailboxSearch search, boolean first, boolean second) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void emptyFolder(MailBoxFolder folder, CallbackHandler<CompletedCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isFolderSynced(String login) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasUnreadMail() {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<MailboxProfile> getActiveProfiles() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void createFilter(String from, String subject, CallbackHandler<FilterCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DataRequest setThreadStates(List<MetaThreadEnableState> states) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public DataRequest<List<Contact>> getContactsPage(int page) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateFilterName(String name, CompletionCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isSyncRunning() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isAccountExists(String login) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sendFeedback(MailboxContext context, String from, String to, String subject, CallbackHandler<RequestCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void checkFolderAvailability(String login, CallbackHandler<BooleanCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void processBatch(List<BatchItem> items, CallbackHandler<BatchProcessor.Callback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sendReport(MailboxContext context, String first, String second, String third, CallbackHandler<RequestStatusCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public Application getApplication() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isReady() {
        throw new UnsupportedOperationException();
    }

    @Override
    public DataRequest<List<Contact>> getContactsByGroup(int id) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void resendMessage(MailboxContext context, String first, String second, String third, CallbackHandler<RequestStatusCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    /**
     * The money transfers of the message (its id, labelled with its sender) are to be shown: their
     * observers load them.
     */
    @Override
    public void setAccountLabel(String login, String label) {
        // Tells only the observers registered under MONEY_ATTACHMENTS. Nothing goes to the server,
        // and those observers load the transfers themselves.
        notifyObservers(MONEY_ATTACHMENTS);
    }

    @Override
    public void markMessageRead(long id, String login, boolean read) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void changeAccountFlag(String login, boolean value, ChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void unregisterContentObserver(ContentObserver observer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadDraft(long id, CallbackHandler<PersistCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteCacheFile(File file) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MailBoxFolder getFolderByProfile(MailboxContext context, long id, MailboxProfile profile) {
        throw new UnsupportedOperationException();
    }

    @Override
    public CommandHandle sendMessageWithAttachments(Collection<AttachInformation> attachments, String account, String email, Uri path, CommandCallback<AttachUploadCommand.Progress> progressCallback, CallbackHandler<AttachResultCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public ObservableCommand<List<SendMessagePersistParamsImpl>> getDraftsCommand() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadThumbnails(int count, ThumbnailRequest request, CallbackHandler<ThumbnailsCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public long getLastSyncTime() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadAliases(CallbackHandler<AliasesCallback> handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void resolveRecipients(MailboxContext context, CallbackHandler<RecipientsCallback> handler, Collection<Attach> attaches, String messageId) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadFilterMessages(String login, MailboxContext context, FilterParameters params, String query, CallbackHandler<PairListCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public ObservableCommand<CommandStatus<?>> getRefreshCommand() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void requestToken(MailboxContext context, String first, String second, String third, CallbackHandler<StringResultCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateMessage(String login, long id, String messageId, CompletionCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void resetState() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isNetworkAvailable() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isProfileValid(AccountInfo account) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ObservableCommand<?> getPushSyncCommand(Set<PushFolderSyncWorker.SyncEntry> entries) {
        throw new UnsupportedOperationException();
    }

    @Override
    public StateProvider getStateProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public MailboxSource getMailboxSource(MailboxContext context) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isMailboxActive(String login) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setAccountParameters(Account account, String type, Bundle params) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isProfileSynced(MailboxProfile profile) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void unsubscribeProfileChange(ProfileChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadMessageBodies(MailboxContext context, HeaderInfo info, CallbackHandler<ContentProgressCallback> handler, RequestInitiator initiator, SelectMailContent.ContentType... contentTypes) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public PagedSource<Long, List<MailListItem<?>>> getThreadMessagesSource(MailboxContext context, Long id, boolean flag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public CommandsProvider getCommandsProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void saveFilter(MailboxContext context, String from, String to, String subject, CallbackHandler<TokenCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clearMailboxCache(MailboxProfile profile) {
        throw new UnsupportedOperationException();
    }

    /**
     * Stores the message content a screen changed (its palette, its state).
     */
    public void updateMailMessageContent(MailMessageContent content) {
        // Calls onChanged on every registered observer, whatever its uri, unlike notifyObservers.
        // Iterating a copy lets an observer unregister while it is being told.
        for (ResourceObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }

    /**
     * The money transfers of the message the app gave this number, as the server has them now.
     */
    public void loadAttachments(Integer id, CallbackHandler<AttachMoneyCallback> handler) throws AccessibilityException {
        // The id is an index into the numbers content() handed out: the first message loaded is 0,
        // so loadAttachments(0, ...) asks for that message again. An index never handed out throws
        // IndexOutOfBoundsException right here, and a null id throws NullPointerException, before
        // any request.
        request("/api/v1/message", form("id", generatedIds.get(id)), handler, new Answer<AttachMoneyCallback>() {
            @Override
            void onAnswer(JSONObject json, AttachMoneyCallback callback) throws JSONException {
                // Only the answer's money transfers reach the callback; an absent money array
                // gives an empty list.
                callback.onSuccess(money(json.getJSONObject("message")));
            }

            @Override
            void onError(String message, AttachMoneyCallback callback) {
                // The callback only hears that loading failed, without the text.
                callback.onError();
            }
        });
    }

    /**
     * Cancels a sent money transfer of the message; once the server took it, the observers of
     * the money transfers load them again.
     */
    public void cancelMoneyTransfer(String messageId, String transactionId, CallbackHandler<ErrorStatusCallback> handler) {
        // This does not go through edit(): a success tells the MONEY_ATTACHMENTS observers rather
        // than the MAILS ones, and only then calls onSuccess. A failure passes the error text on.
        request("/api/v1/money/cancel", form("id", messageId, "transaction", transactionId), handler, new Answer<ErrorStatusCallback>() {
            @Override
            void onAnswer(JSONObject json, ErrorStatusCallback callback) {
                notifyObservers(MONEY_ATTACHMENTS);
                callback.onSuccess();
            }

            @Override
            void onError(String message, ErrorStatusCallback callback) {
                callback.onError(message);
            }
        });
    }

    /**
     * Saves the message's attachments (their parts) to the folder of the account's cloud.
     */
    public void saveToCloud(String messageId, List<String> parts, String folder, CallbackHandler<ErrorStatusCallback> handler) {
        // Parts are sent comma-joined, so parts 1 and 2 become "1,2" and an empty list becomes an
        // empty string. Because it goes through edit(), a success also tells the MAILS observers.
        edit("/api/v1/cloud/save", form("id", messageId, "parts", TextUtils.join(",", parts), "folder", folder), handler);
    }

    public void loadAdvertisingParameters(CallbackHandler<AdvertisingCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    public void loadMessageBody(MailboxContext context, String messageId, long folderId,
            CallbackHandler<MessageContentCallback> handler) throws AccessibilityException {
        // Loads the message by its id; the answer goes through content(), which also numbers the
        // message for loadAttachments.
        request("/api/v1/message", form("id", messageId), handler, new Answer<MessageContentCallback>() {
            @Override
            void onAnswer(JSONObject json, MessageContentCallback callback) throws JSONException {
                callback.onContent(content(json.getJSONObject("message")));
            }

            @Override
            void onError(String message, MessageContentCallback callback) {
                // A failure shows an error snackbar, and the callback is not called.
                ActionSnackbarBuilder.from(CommonDataManager.this.context).error().message(message).show();
            }
        });
    }

    /**
     * The addresses of a header field ("Name <address>, ..."), each with what the address book
     * knows of it.
     */
    public void loadAddressItems(String addresses, CallbackHandler<AddressItemsCallback> handler) throws AccessibilityException {
        // Splits the header field into name and address pairs and sends only the addresses,
        // comma-joined, in the same order. A field with one named and one bare address gives two
        // pairs, the bare one named by its own address.
        final List<String[]> parsed = addresses(addresses);
        List<String> emails = new ArrayList<>();
        for (String[] address : parsed) {
            emails.add(address[1]);
        }
        request("/api/v1/contacts", form("emails", TextUtils.join(",", emails)), handler, new Answer<AddressItemsCallback>() {
            @Override
            void onAnswer(JSONObject json, AddressItemsCallback callback) throws JSONException {
                JSONArray contacts = json.getJSONArray("contacts");
                List<ContactItem> items = new ArrayList<>();
                // Answers are paired with addresses by position: the i-th contact must be the i-th
                // address. Fewer contacts than addresses, or a missing muted or exists, throws
                // JSONException, and the fallback list below is sent instead.
                for (int i = 0; i < parsed.size(); i++) {
                    JSONObject contact = contacts.getJSONObject(i);
                    // Each item carries the display name, the address, its avatar URL and the
                    // server's muted and exists flags.
                    items.add(new ContactItem(parsed.get(i)[0], parsed.get(i)[1], getAvatarUrl(parsed.get(i)[1]),
                            contact.getBoolean("muted"), contact.getBoolean("exists")));
                }
                callback.onCompleted(items);
            }

            @Override
            void onError(String message, AddressItemsCallback callback) {
                // On any failure the addresses still come back, each with muted and exists false,
                // so the callback always gets one item per parsed address.
                List<ContactItem> items = new ArrayList<>();
                for (String[] address : parsed) {
                    items.add(new ContactItem(address[0], address[1], getAvatarUrl(address[1]), false, false));
                }
                callback.onCompleted(items);
            }
        });
    }

    /**
     * Name (the address when there is none) and address of each address of a header field.
     */
    private static List<String[]> addresses(String field) {
        // Rfc822Tokenizer gives one token per address in the field; an empty field gives an empty
        // list.
        List<String[]> result = new ArrayList<>();
        for (android.text.util.Rfc822Token token : android.text.util.Rfc822Tokenizer.tokenize(field)) {
            // A token without a name is named by its address, so a bare address appears as itself
            // in both places.
            result.add(new String[]{TextUtils.isEmpty(token.getName()) ? token.getAddress() : token.getName(), token.getAddress()});
        }
        return result;
    }

    /**
     * Whether the read screen may offer to add the sender to the address book: true while the
     * address is not in it. A message without a sender (an empty From) gets no answer: no offer.
     */
    public void checkContactExists(String email, CallbackHandler<ContactExistsCallback> handler) throws AccessibilityException {
        // Only the first address of the field counts, so a From that lists several senders is
        // checked for its first one.
        List<String[]> sender = addresses(email);
        if (sender.isEmpty()) {
            // Returns without calling the handler, so no answer ever arrives for an empty field.
            return;
        }
        request("/api/v1/contacts", form("emails", sender.get(0)[1]), handler, new Answer<ContactExistsCallback>() {
            @Override
            void onAnswer(JSONObject json, ContactExistsCallback callback) throws JSONException {
                // The answer is inverted: exists true gives false (no offer), and exists false
                // gives true.
                callback.onResult(!json.getJSONArray("contacts").getJSONObject(0).getBoolean("exists"));
            }

            // A failed check is dropped as well, so it also leads to no answer.
            @Override
            void onError(String message, ContactExistsCallback callback) {
            }
        });
    }

    /**
     * Adds the address to the address book on the server.
     */
    public void addContact(String email, CallbackHandler<ErrorStatusCallback> handler) {
        // Sends the string as given, with add set to 1, to the same contacts path the lookups use.
        // Unlike checkContactExists, it is not tokenized, so a "Name <address>" string reaches the
        // server unchanged. Because it goes through edit(), a success tells the MAILS observers.
        edit("/api/v1/contacts", form("emails", email, "add", "1"), handler);
    }

    /**
     * Mutes or unmutes the sender on the server; without an address there is no one to mute.
     */
    public void setContactMuted(String email, boolean muted, CallbackHandler<CompletedCallback> handler) throws AccessibilityException {
        // The field is tokenized and only its first address is muted; an empty field returns
        // before any request, without calling the handler.
        List<String[]> sender = addresses(email);
        if (sender.isEmpty()) {
            return;
        }
        // Muted is sent as 1 or 0. This does not go through edit(), so no observer is told; a
        // success calls onCompleted and failures are dropped.
        request("/api/v1/contacts/mute", form("email", sender.get(0)[1], "muted", muted ? "1" : "0"), handler,
                new Answer<CompletedCallback>() {
                    @Override
                    void onAnswer(JSONObject json, CompletedCallback callback) {
                        callback.onCompleted();
                    }

                    @Override
                    void onError(String message, CompletedCallback callback) {
                    }
                });
    }

    public void prepareAmpScripts(CallbackHandler<CompletedCallback> handler) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    public void saveAttachLinks(MailboxContext context, MailMessageContent content, CallbackHandler<AttachLinksCallback> handler)
            throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    public void resetTransactionCategory(String messageId, boolean moveToSpam) {
        throw new UnsupportedOperationException();
    }

    public BannerAnalytics getBannerAnalytics() {
        // A new builder for each call, so one event's text never leaks into the next.
        return new BannerAnalytics();
    }

    /**
     * One ad event: where, which provider, what happened.
     */
    public static class BannerAnalytics {
        /**
         * Each builder call appends a key and value with a leading space, and send trims it, so
         * location(a).provider(b).open() logs "location=a provider=b open". Calling one method
         * twice appends it twice. send leaves the text in place, so sending again logs it again
         * along with anything added since.
         */
        private String event = "";

        public BannerAnalytics location(Object location) {
            event += " location=" + location;
            return this;
        }

        public BannerAnalytics provider(Object provider) {
            event += " provider=" + provider;
            return this;
        }

        public BannerAnalytics open() {
            event += " open";
            return this;
        }

        public void send() {
            // Only writes a debug log line under the tag BannerAnalytics.
            android.util.Log.d("BannerAnalytics", event.trim());
        }
    }

    /**
     * Which optional features of the active account are on.
     */
    public FeatureChecker getFeatureChecker() {
        // A new checker per call; as an inner class it asks this manager, so it follows the
        // current configuration.
        return new FeatureChecker();
    }

    public class FeatureChecker {
        public boolean isEnabled(PermissionConstants<?> key) {
            // Calls containsValue with no values, which gives the same answer as any values would,
            // since only the key's name is looked up.
            return containsValue(key);
        }
    }

    /**
     * The headers of a folder of the mailbox, newest first.
     */
    public void loadHeaders(MailboxContext context, long folderId, CallbackHandler<HeadersCallback> handler) {
        // Headers of one folder: the folder id is sent as a decimal string.
        loadHeaders(context, form("folder", String.valueOf(folderId)), handler);
    }

    /**
     * The headers of the mailbox's messages from the search's address, in all folders, newest first.
     */
    public void loadHeaders(MailboxContext context, MailboxSearch search, CallbackHandler<HeadersCallback> handler) {
        // Only the search's from value goes into the request.
        loadHeaders(context, form("from", search.getFrom()), handler);
    }

    private void loadHeaders(MailboxContext context, Map<String, String> form, CallbackHandler<HeadersCallback> handler) {
        // The login is read before the request, so every header of this answer carries the account
        // that was active when it was asked for, even if the account changes meanwhile.
        final String account = context.getProfile().getLogin();
        request("/api/v1/messages", form, handler, new Answer<HeadersCallback>() {
            @Override
            void onAnswer(JSONObject json, HeadersCallback callback) throws JSONException {
                JSONArray messages = json.getJSONArray("messages");
                List<HeaderInfo> headers = new ArrayList<>();
                for (int i = 0; i < messages.length(); i++) {
                    // One malformed message fails the whole list: header() throws, and onError
                    // gets the exception text instead of a partial list.
                    headers.add(header(messages.getJSONObject(i), account));
                }
                callback.onHeaders(headers);
            }

            @Override
            void onError(String message, HeadersCallback callback) {
                callback.onError(message);
            }
        });
    }

    /**
     * The header of one message, as it is now on the server.
     */
    public void loadHeader(MailboxContext context, String messageId, CallbackHandler<HeadersCallback> handler) {
        // Captures the account the same way the folder headers do. The answer's single message is
        // wrapped in an immutable one-element list, so the callback cannot add to it.
        final String account = context.getProfile().getLogin();
        request("/api/v1/message", form("id", messageId), handler, new Answer<HeadersCallback>() {
            @Override
            void onAnswer(JSONObject json, HeadersCallback callback) throws JSONException {
                callback.onHeaders(java.util.Collections.singletonList(header(json.getJSONObject("message"), account)));
            }

            @Override
            void onError(String message, HeadersCallback callback) {
                callback.onError(message);
            }
        });
    }

    public void markMessages(MailboxContext context, String[] ids, MarkOperation operation, CallbackHandler<ErrorStatusCallback> handler) {
        // Flag operations set the flagged field, and every other operation sets unread. Only
        // FLAG_SET and UNREAD_SET send 1, so FLAG_UNSET sends flagged=0, and any other operation,
        // null included, sends unread=0.
        String field = operation == MarkOperation.FLAG_SET || operation == MarkOperation.FLAG_UNSET ? "flagged" : "unread";
        String value = operation == MarkOperation.FLAG_SET || operation == MarkOperation.UNREAD_SET ? "1" : "0";
        // Ids are sent comma-joined: ids 7 and 9 with UNREAD_SET post ids=7,9 and unread=1.
        // Because it goes through edit(), a success tells the MAILS observers before the handler
        // hears.
        edit("/api/v1/messages/mark", form("ids", TextUtils.join(",", ids), field, value), handler);
    }

    public void moveMessages(MailboxContext context, String[] ids, long folderId, CallbackHandler<ErrorStatusCallback> handler) {
        // The target folder is sent as its decimal id, and all the ids are sent in one request.
        edit("/api/v1/messages/move", form("ids", TextUtils.join(",", ids), "folder", String.valueOf(folderId)), handler);
    }

    /**
     * Messages in the trash go for good, others go to the trash.
     */
    public void deleteMessages(MailboxContext context, String[] ids, CallbackHandler<ErrorStatusCallback> handler) {
        // Only the ids are sent, so the choice between trash and deletion is not made here.
        edit("/api/v1/messages/delete", form("ids", TextUtils.join(",", ids)), handler);
    }

    /**
     * Undoes the last move or deletion of the messages: each goes back where it was.
     */
    public void restoreMessages(MailboxContext context, String[] ids, CallbackHandler<ErrorStatusCallback> handler) {
        // Same form as deleteMessages, sent to the restore path; a success also tells the MAILS
        // observers.
        edit("/api/v1/messages/restore", form("ids", TextUtils.join(",", ids)), handler);
    }

    public void unsubscribeMessages(MailboxContext context, String[] ids, CallbackHandler<ErrorStatusCallback> handler) {
        // Uses the same mark path as markMessages, with unsubscribed=1; this method never sends 0.
        edit("/api/v1/messages/mark", form("ids", TextUtils.join(",", ids), "unsubscribed", "1"), handler);
    }

    public void setMessagesCategory(MailboxContext context, String[] ids, String categoryId, CallbackHandler<ErrorStatusCallback> handler) {
        // Puts all the given messages into the one category id.
        edit("/api/v1/messages/category", form("ids", TextUtils.join(",", ids), "category", categoryId), handler);
    }

    /**
     * The categories a message of the mailbox can be put in.
     */
    public void loadCategories(MailboxContext context, CallbackHandler<CategoriesCallback> handler) {
        // The categories request needs only the access token. Each entry needs an id and a name,
        // and one bad entry sends the whole list to onError.
        request("/api/v1/categories", form(), handler, new Answer<CategoriesCallback>() {
            @Override
            void onAnswer(JSONObject json, CategoriesCallback callback) throws JSONException {
                JSONArray array = json.getJSONArray("categories");
                List<MailItemTransactionCategory> categories = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    categories.add(category(array.getJSONObject(i)));
                }
                callback.onCategories(categories);
            }

            @Override
            void onError(String message, CategoriesCallback callback) {
                callback.onError(message);
            }
        });
    }

    /**
     * What loadCategories reports: the full list on success or the error text on failure, never
     * both.
     */
    public interface CategoriesCallback {
        void onCategories(List<MailItemTransactionCategory> categories);

        void onError(String message);
    }

    /**
     * Both fields are required; a missing one throws JSONException, which for a header's category
     * fails the whole header.
     */
    private static MailItemTransactionCategory category(JSONObject json) throws JSONException {
        return new MailItemTransactionCategory(json.getString("id"), json.getString("name"));
    }

    /**
     * A change of messages on the server; once taken, the observers of the messages hear of it.
     */
    private void edit(String path, Map<String, String> form, CallbackHandler<ErrorStatusCallback> handler) {
        // Every change of messages ends here. A success first tells the MAILS observers and then
        // calls onSuccess, so a screen that reloads on the notice does so before the handler's
        // callback runs. A failure notifies no one and passes the error text on.
        request(path, form, handler, new Answer<ErrorStatusCallback>() {
            @Override
            void onAnswer(JSONObject json, ErrorStatusCallback callback) {
                notifyMailsChanged();
                callback.onSuccess();
            }

            @Override
            void onError(String message, ErrorStatusCallback callback) {
                callback.onError(message);
            }
        });
    }

    /**
     * The mailbox's messages may have changed on the server: their observers load them again.
     */
    public void notifyMailsChanged() {
        // Public, so callers can trigger the same reload that edit() triggers after a change.
        notifyObservers(MAILS);
    }

    private void notifyObservers(String uri) {
        // Iterates a copy, so an observer may unregister from inside onChanged. Only observers
        // whose uri equals the given one exactly hear it, and an observer with a null uri never
        // does.
        for (ResourceObserver observer : new ArrayList<>(observers)) {
            if (uri.equals(observer.getUri())) {
                observer.onChanged();
            }
        }
    }

    /**
     * Loads an attachment's bytes from the server into the file (its folder made if need be).
     */
    public void downloadAttachment(MailboxContext context, String messageId, Attach attach, final File file,
            CallbackHandler<ErrorStatusCallback> handler) {
        // The whole attachment arrives base64-encoded in the JSON answer under data, requested by
        // message id and part id. This does not go through edit(), so no observer is told.
        request("/api/v1/attachment", form("id", messageId, "part", attach.getPartId()), handler, new Answer<ErrorStatusCallback>() {
            @Override
            void onAnswer(JSONObject json, ErrorStatusCallback callback) throws JSONException {
                // Creates missing parent folders; if that fails, opening the stream throws an
                // IOException and the handler gets onError.
                file.getParentFile().mkdirs();
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                    out.write(android.util.Base64.decode(json.getString("data"), android.util.Base64.DEFAULT));
                } catch (java.io.IOException e) {
                    // A write failure reports the exception text and skips onSuccess.
                    callback.onError(e.toString());
                    return;
                }
                callback.onSuccess();
            }

            @Override
            void onError(String message, ErrorStatusCallback callback) {
                callback.onError(message);
            }
        });
    }

    /**
     * What the header loads report: the headers on success or the error text on failure.
     */
    public interface HeadersCallback {
        void onHeaders(List<HeaderInfo> headers);

        void onError(String message);
    }

    /**
     * The bonus (a partner's offer) of the active account that has this id.
     */
    public void loadBonus(final String id, CallbackHandler<BonusCallback> handler) {
        // Fetches all bonuses of the active account and keeps the first whose id equals the given
        // one. With no match, the callback gets onError with the text No bonus and the id.
        request("/api/v1/bonuses", form(), handler, new Answer<BonusCallback>() {
            @Override
            void onAnswer(JSONObject json, BonusCallback callback) throws JSONException {
                JSONArray bonuses = json.getJSONArray("bonuses");
                for (int i = 0; i < bonuses.length(); i++) {
                    if (bonuses.getJSONObject(i).getString("id").equals(id)) {
                        // Returns at the first match, so a duplicate id later in the list is never
                        // read.
                        callback.onBonus(bonus(bonuses.getJSONObject(i)));
                        return;
                    }
                }
                callback.onError("No bonus " + id);
            }

            @Override
            void onError(String message, BonusCallback callback) {
                callback.onError(message);
            }
        });
    }

    public interface BonusCallback {
        void onBonus(Bonus bonus);

        void onError(String message);
    }

    /**
     * Headline, cover, promo code, barcode, partner title and each shop's name and address are
     * required, and a shop's details default to empty. The dates go to new Date(long), which
     * counts milliseconds since the epoch, so the server's values must be in milliseconds.
     */
    private static Bonus bonus(JSONObject json) throws JSONException {
        JSONObject partner = json.getJSONObject("partner");
        JSONArray shops = partner.getJSONArray("shops");
        List<Partner.Shop> shopList = new ArrayList<>();
        for (int i = 0; i < shops.length(); i++) {
            JSONObject shop = shops.getJSONObject(i);
            shopList.add(new Partner.Shop(shop.getString("name"), shop.getString("address"), shop.optString("details")));
        }
        return new Bonus(json.getString("headline"), json.getString("cover_image_url"),
                new PromoCode(json.getString("promo_code"), json.getString("barcode_url")), new Partner(partner.getString("title"), shopList),
                new Date(json.getLong("start_date")), new Date(json.getLong("end_date")), json.getString("discount"),
                json.getString("description"));
    }

    private static HeaderInfo header(JSONObject json, String account) throws JSONException {
        // The id, folder and date are required; subject, from and to default to empty strings, and
        // cc to null.
        HeaderInfo header = new HeaderInfo(json.getString("id"), account, json.getLong("folder"), json.optString("subject"),
                json.optString("from"), json.optString("to"), json.optString("cc", null), json.getLong("date"));
        // Absent unread, flagged or newsletter flags count as false.
        header.setNew(json.optBoolean("unread"));
        header.setFlagged(json.optBoolean("flagged"));
        header.setNewsletter(json.optBoolean("newsletter"));
        if (json.has("payments")) {
            // The payments object is kept as JSON text, the form MailPaymentsMetaParser.parse
            // reads.
            header.setMailPaymentsMeta(json.getJSONObject("payments").toString());
        }
        if (json.has("category")) {
            // A category, when present, needs both an id and a name, or the whole header fails.
            header.setMailCategory(category(json.getJSONObject("category")));
        }
        return header;
    }

    private MailMessageContent content(JSONObject json) throws JSONException {
        // attachments is required, even if empty. Every attachment needs part, name, content type
        // and size, and each is given the attachment disposition and null as its last argument.
        JSONArray files = json.getJSONArray("attachments");
        List<Attach> attachments = new ArrayList<>();
        for (int i = 0; i < files.length(); i++) {
            JSONObject file = files.getJSONObject(i);
            attachments.add(new Attach(file.getString("part"), file.getString("name"), file.getString("content_type"),
                    file.getLong("size"), Attach.Disposition.ATTACHMENT, null));
        }
        MailMessageContent content = new MailMessageContent(json.getString("id"), json.optString("subject"), json.optString("from"),
                json.optString("to"), json.optString("cc", null), json.optString("body"), attachments,
                json.optString("dkim", null), json.optBoolean("newsletter"), json.optBoolean("smart_reply"));
        content.setSmartReplyStage(json.optBoolean("smart_reply_stage"));
        content.setAttachMoney(money(json));
        // Gives each message id a stable number: the index at which it was first seen. Loading A,
        // then B, then A again numbers them 0, 1 and 0. The list only grows, so a number once
        // given keeps pointing to its message for loadAttachments.
        if (!generatedIds.contains(content.getId())) {
            generatedIds.add(content.getId());
        }
        content.setGeneratedId(generatedIds.indexOf(content.getId()));
        return content;
    }

    private static List<AttachMoney> money(JSONObject message) throws JSONException {
        // money is optional: absent or null gives an empty list, and each transfer present needs
        // an id, amount, currency and status.
        JSONArray array = message.optJSONArray("money");
        List<AttachMoney> money = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject transfer = array.getJSONObject(i);
            money.add(new AttachMoney(transfer.getString("id"), transfer.getString("amount"), transfer.getString("currency"),
                    AttachMoney.Status.valueOf(transfer.getString("status"))));
        }
        return money;
    }

    /**
     * The banners of one place ("top" or "bottom") of a message's banners, each filled by the ad
     * network it names; null when there are none.
     */
    private static BannersContent banners(JSONObject all, String place, AdLocation.Type location) throws JSONException {
        // No banners object, or no array for the place, gives null, so both places of a message
        // without banners come back as null.
        JSONArray array = all == null ? null : all.optJSONArray(place);
        if (array == null) {
            return null;
        }
        List<AdvertisingBanner> banners = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject banner = array.getJSONObject(i);
            // Each banner needs an id, title, url, provider and slot, and gets exactly one
            // AdsProvider built from them.
            banners.add(new AdvertisingBanner(banner.getString("id"), banner.getString("title"), banner.getString("url"),
                    java.util.Collections.singletonList(new AdsProvider(AdsProvider.Type.valueOf(banner.getString("provider")), banner.getInt("slot")))));
        }
        return new BannersContent(AdLocation.withType(location), banners);
    }

    /**
     * A callback reached straight, as the callback handlers of the other requests are.
     */
    private static <T> CallbackHandler<T> direct(final T callback) {
        // Wraps a plain callback as a handler that runs every call on it at once; deliver has
        // already moved the call to the main thread.
        return new CallbackHandler<T>() {
            @Override
            public void handle(Call<T> call) {
                call.call(callback);
            }
        };
    }

    private static Map<String, String> form(String... pairs) {
        // Mutable and ordered: request() still adds access_token to it, and fields go in the order
        // given.
        Map<String, String> form = new LinkedHashMap<>();
        // Reads the arguments in pairs: form("id", "5", "text", "hi") gives id=5 then text=hi. A
        // repeated key keeps its last value, and an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        return form;
    }

    /**
     * What a mailbox request hands its callback: the server's answer, or its error.
     */
    private abstract static class Answer<T> {
        /**
         * Runs on the main thread with the JSON of an OK answer; a JSONException thrown here sends
         * the request to onError instead.
         */
        abstract void onAnswer(JSONObject json, T callback) throws JSONException;

        /**
         * Gets the error text: the status data as a string for a failed request, or the
         * JSONException text for an answer that did not parse.
         */
        abstract void onError(String message, T callback);
    }

    /**
     * Sends a mailbox request on the request thread; its outcome reaches the handler's callback
     * on the main thread.
     */
    private <T> void request(final String path, final Map<String, String> form, final CallbackHandler<T> handler,
            final Answer<T> answer) {
        // Adds the active account's token, possibly null, to the caller's map itself, so each form
        // must be a mutable map. The token is read now, not when the request runs.
        form.put("access_token", getAuthToken());
        // The command runs inside the RequestArbiter's task, and its outcome is handed over only
        // through deliver.
        Locator.locate(context, RequestArbiter.class).execute(new Runnable() {
            @Override
            public void run() {
                final CommandStatus<?> status = new MailboxCommand(context, path, form).execute();
                deliver(handler, new Call<T>() {
                    @Override
                    public void call(T callback) {
                        // Defaults to the status data as text, so a failure with null data reads
                        // "null".
                        String error = String.valueOf(status.getData());
                        // Only an OK status is parsed, and its data must be a JSONObject. A
                        // JSONException during onAnswer replaces the error text and falls through
                        // to onError. Each request therefore ends either in an onAnswer that
                        // completed or in onError, not both.
                        if (status instanceof CommandStatus.OK) {
                            try {
                                answer.onAnswer((JSONObject) status.getData(), callback);
                                return;
                            } catch (JSONException e) {
                                error = e.toString();
                            }
                        }
                        answer.onError(error, callback);
                    }
                });
            }
        });
    }

    private <T> void deliver(final CallbackHandler<T> handler, final Call<T> call) {
        // Posts to the main looper, so the handler is always invoked on the main thread; the
        // handler then decides how its callback receives the call.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.handle(call);
            }
        });
    }
}
