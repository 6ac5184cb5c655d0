/*
 * Declares the contract through which callers reach mail data and operations: accounts and
 * profiles, folders, messages and threads, drafts, attachments, contacts, filters, pin checks,
 * pushes and advertising. Most asynchronous methods return nothing and report through the nested
 * callback interfaces. Those callbacks usually arrive wrapped in a CallbackHandler, so the caller
 * controls how each callback gets invoked. Other methods hand back an ObservableCommand, a
 * CommandHandle, a DataRequest or a source object for the caller to work with. Many methods that
 * take a MailboxContext declare the checked AccessibilityException, which callers must catch or
 * propagate at the call site.
 */
package ru.pelraro.logic.content;

import android.accounts.Account;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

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
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.filemanager.thumbnails.ThumbnailRequest;
import ru.pelraro.logic.cmd.CalcImageAttachSizes;
import ru.pelraro.logic.cmd.CommandsProvider;
import ru.pelraro.logic.cmd.GetEmailsInAddressbookCmd;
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
import ru.pelraro.ui.fragments.mailbox.FilterParameters;
import ru.pelraro.ui.fragments.mailbox.MailPalette;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyController;
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.ThumbnailViewModel;
import ru.pelraro.ui.fragments.view.ViewItem;
import ru.pelraro.util.push.OrderPush;
import ru.pelraro.util.push.UpdatePaymentMetaPushMessage;

/**
 * Members fall into a few return shapes, and a new member should reuse one of them. There is void
 * plus a callback, and a CommandHandle returned next to a callback. There is an ObservableCommand
 * returned in place of a callback, and a DataRequest for contact and filter queries. Finally there
 * are source objects read through a MailboxContext.
 */
public interface MailContentManager {

    /**
     * Passed straight to loadAttachmentsFromResolver rather than through a CallbackHandler, so no
     * handler sits between that method and this callback.
     */
    interface AttachEntriesCallback {
        void onEntries(List<MailAttacheEntry> entries);
    }

    interface LogoutCompleteCallback {
        void onLogoutCompleted();
    }

    /**
     * No method declared here refers to this listener. onStarted carries the RunningCommand while
     * onStopped carries nothing, so a listener that needs the command when it stops must keep it
     * from onStarted.
     */
    interface CommandStartListener {
        void onStarted(RunningCommand command);

        void onStopped();
    }

    interface AliasesCallback {
        void onCompleted(List<Alias> aliases);
    }

    /**
     * Given directly to loadAccountStatus. onError carries no detail, so this interface cannot
     * tell one failure cause from another.
     */
    interface AccountStatusCallback {

        void onStatus(AccountStatus status);

        void onError();
    }

    interface ThreadsCallback {
        void onError();

        void onSuccess(List<MailThreadRepresentation> threads);
    }

    interface SuccessCallback {
        void onSuccess();
    }

    /**
     * onEventError pairs the error with a fromNetwork flag, so one listener can treat the two
     * kinds of failure differently. onProgress reports a single long value.
     */
    interface HeaderEventCallback {

        void onProgress(long value);

        void onEventError(HeaderEventError error, boolean fromNetwork);
    }

    interface FileCallback {
        void onFile(File file);

        void onError();
    }

    interface TaxiCallback {
        void onTaxi(TaxiInfo taxi);
    }

    /**
     * Handed directly to sendMessage, which also takes a long id. onRemoved and onAdded each
     * report one long id, so a caller tracking ids can update its set from these two events alone.
     */
    interface IdChangeCallback {
        void onRemoved(long id);

        void onAdded(long id);
    }

    /**
     * Used by renameFolder. onId reports a single long, while onIds reports two strings together
     * with a long.
     */
    interface IdsCallback {
        void onId(long id);

        void onIds(String first, String second, long id);
    }

    interface SmartReplyCallback {
        void onSmartReply(FastReplyController controller, SmartReplyInfo info);
    }

    interface UriCallback {
        void onUri(Uri uri);

        void onError();
    }

    /**
     * Used by sendMessageWithAttachments. onResults receives a map keyed by String with one
     * UploadResult per key. onReady takes no argument and onError carries no detail.
     */
    interface AttachResultCallback {

        void onReady();

        void onResults(Map<String, UploadResult> results);

        void onError();
    }

    /**
     * Has the same shape as PersistCallback further down but is a distinct type. saveDraft and
     * updateDraft require this one while loadDraft requires PersistCallback, so an implementation
     * of one cannot be passed where the other is expected.
     */
    interface MessagePersistCallback {

        void onPersisted(SendMessagePersistParamsImpl params);

        void onError();
    }

    interface StringsCallback {
        void onStrings(Collection<String> strings);
    }

    interface RequestCallback {
        void onRequestError(RequestError error);

        void onSuccess();
    }

    /**
     * Shared by moveToFolder, copyToFolder, deleteMessages, loadDetails, sendReport and
     * resendMessage. It declares no success method. Callers learn of progress through onProgress,
     * with a String and two ints, and of failure through onRequestError.
     */
    interface RequestStatusCallback {

        void onRequestError(RequestError requestError);

        void onProgress(String progress, int code, int total);
    }

    /**
     * Used by loadMessageContent. One onContent call carries the message content plus two
     * BannersContent values, and onFlag reports a boolean separately.
     */
    interface ContentCallback {
        void onContent(MailMessageContent content, BannersContent banner, BannersContent video);

        void onFlag(boolean value);
    }

    interface OperationCallback {

        void onError();

        void onSuccess();
    }

    interface PersistCallback {
        void onPersisted(SendMessagePersistParamsImpl params);

        void onError();
    }

    interface BooleanCallback {
        void onResult(boolean result);
    }

    /**
     * TokenCallback and StringResultCallback declare the same two methods, yet saveFilter takes
     * the first and requestToken the second, so they cannot stand in for each other.
     */
    interface TokenCallback {

        void onRequestError(RequestError error);

        void onSuccess(String token);
    }

    interface StringResultCallback {

        void onRequestError(RequestError error);

        void onSuccess(String value);
    }

    /**
     * Used by loadFilterMessages. onFirst and onSecond both pass a list and a string, so which of
     * the two results arrived is told by the method called, not by the arguments.
     */
    interface PairListCallback {

        void onFirst(List<String> list1, String second);

        void onSecond(List<String> list2, String second);
    }

    /**
     * Used by searchMessages. Besides the final list, onItem and onRemoved report single string
     * values, and onError carries a string message.
     */
    interface ListCallback {

        void onItem(String value);

        void onRemoved(String value);

        void onError(String error);

        void onSuccess(List<String> list);
    }

    /**
     * Used by uploadAvatar. Failures can come as a typed ChangeAvatarError through onAvatarError
     * or as a plain string through onError, so a caller has to handle both paths.
     */
    interface AvatarCallback {

        void onUrl(String value);

        void onAvatarError(ChangeAvatarError error);

        void onError(String error);

        void onSuccess();
    }

    /**
     * Given directly to refreshAccount. Besides success and error it has separate onAccessDenied
     * and onCancelled outcomes, and onProfile delivers a MailboxProfile.
     */
    interface ProfileCallback {

        void onProfile(MailboxProfile profile);

        void onAccessDenied();

        void onCancelled();

        void onError();

        void onSuccess();
    }

    /**
     * ErrorStatusCallback, ResultCallback and SyncCallback each pair onError taking a String with
     * an argument-free onSuccess. Even so, createFolder, loadFolderCounts and requestFolderSync
     * each require their own one of them.
     */
    interface ErrorStatusCallback {
        void onError(String error);

        void onSuccess();
    }

    interface ResultCallback {

        void onError(String error);

        void onSuccess();
    }

    /**
     * OutcomeCallback, SimpleOutcomeCallback, OperationCallback and CompletionCallback all declare
     * onError and onSuccess with no arguments, yet each is its own type. markSpam needs
     * OutcomeCallback, changeSignature needs SimpleOutcomeCallback and executeCommand needs
     * OperationCallback. saveAttachToFile, uploadFile, markThreadRead, updateFilterName and
     * updateMessage need CompletionCallback.
     */
    interface OutcomeCallback {

        void onError();

        void onSuccess();
    }

    interface SimpleOutcomeCallback {

        void onError();

        void onSuccess();
    }

    /**
     * StringStatusCallback and ValueStatusCallback declare the same three methods. checkLogin
     * takes the first, while loadFolderDetails and clearFolder take the second.
     */
    interface StringStatusCallback {

        void onValue(String value);

        void onError(String error);

        void onSuccess();
    }

    interface SyncCallback {

        void onError(String error);

        void onSuccess();
    }

    interface ValueStatusCallback {

        void onValue(String value);

        void onError(String error);

        void onSuccess();
    }

    /**
     * Used by resolveRecipients. onEmpty is an outcome separate from onError and from
     * onRecipients, which carries a list and a string.
     */
    interface RecipientsCallback {

        void onRecipients(List<String> list, String value);

        void onEmpty();

        void onError();
    }

    interface AttachLinksCallback {

        void onError();

        void onSuccess(List<AttachLink> attachLinks);
    }

    /**
     * Used by loadMessageBodies. It differs from MailContentCallback below only by its extra
     * onEmpty outcome, and loadMailContent takes MailContentCallback instead.
     */
    interface ContentProgressCallback {

        void onContent(MailMessageContent content);

        void onEmpty();

        void onError();
    }

    interface MailContentCallback {
        void onContent(MailMessageContent content);

        void onError();
    }

    interface MessageCallback {

        void onError();

        void onSuccess(MailMessage mailMessage);
    }

    interface CompletionCallback {

        void onError();

        void onSuccess();
    }

    interface CompletedCallback {
        void onCompleted();
    }

    /**
     * A deferred invocation. call receives a callback of type T, so whoever holds the Call chooses
     * which T instance gets the result.
     */
    interface Call<T> {
        void call(T callback);
    }

    /**
     * The wrapper that most asynchronous methods here accept. A method given a handler can reach
     * the caller's callback only through the Call passed to handle, so the handler decides when
     * and whether to run it against its own T. For example, it could move delivery to another
     * thread or drop it once the receiver is gone. If a handler never invokes call, its callback
     * never sees the result.
     */
    interface CallbackHandler<T> {
        void handle(Call<T> call);
    }

    /**
     * Used by copyMessages. onStart takes no argument and onProgress reports a progress value
     * against a maximum, for example 3 of 10. The interface declares no error or finish method.
     */
    interface ProgressCallback {

        void onStart();

        void onProgress(int progress, int max);
    }

    /**
     * Used by moveMessages, which thus reports a String array where copyMessages reports progress
     * counts.
     */
    interface ArrayCallback {
        void onStart();

        void onStrings(String[] strings);
    }

    interface UpdateCallback {
        void onUpdate();
    }

    interface ProfileListener {
        void onAdded(MailboxProfile profile);

        void onRemoved(MailboxProfile profile);
    }

    /**
     * Registered with addMailboxProfileListener and removed with removeMailboxProfileListener.
     * State changes and data changes arrive on separate methods.
     */
    interface MailboxProfileListener {
        void onProfileStateChanged(MailboxProfile profile);

        void onProfileDataChanged(MailboxProfile profile);
    }

    /**
     * Given directly to updateFlag. onFlag reports a boolean and onDone has no argument, and there
     * is no error method.
     */
    interface FlagCallback {

        void onFlag(boolean value);

        void onDone();
    }

    /**
     * Registered by subscribeProfileChange and removed by unsubscribeProfileChange. Each change
     * delivers an AccountInfo.
     */
    interface ProfileChangeListener {
        void onProfileChanged(AccountInfo account);
    }

    /**
     * Given directly to setAccountSync. Both methods pass a folder string and a boolean.
     */
    interface FolderFlagCallback {
        void onFlagSet(String folder, boolean flag);

        void onFlagCleared(String folder, boolean flag);
    }

    interface ViewListCallback {
        void onCompleted(List<ViewItem> items);
    }

    /**
     * runCommand takes this factory instead of a finished ObservableCommand, so the command object
     * is made when the receiver calls createCommand, not at the call site.
     */
    interface CommandSource<T> {
        ObservableCommand<T> createCommand();
    }

    /**
     * Given to logoutMailbox and to logoutAll. logoutAll also takes an argument-free
     * LogoutCompleteCallback next to it.
     */
    interface LogoutCallback {
        void onLogout(MailboxProfile profile, boolean flag);
    }

    interface NamesCallback {
        void onCompleted(List<String> names);
    }

    interface TextCallback {
        void onText(String text);
    }

    interface AdvertisingCallback {
        void onAdvertising(AdvertisingParameters parameters);
    }

    interface AttachMoneyCallback {

        void onError();

        void onSuccess(List<AttachMoney> moneyList);
    }

    interface FileLoadCallback {
        void onFile(File file);

        void onError();
    }

    interface FilterCallback {
        void onFilter(Filter filter);

        void onError();
    }

    interface FilterListCallback {
        void onError();

        void onSuccess(List<Filter> filters);
    }

    interface FolderListCallback {

        void onError();

        void onSuccess(List<MailBoxFolder> folders);
    }

    interface NameCallback {
        void onSuccess(String name);
    }

    interface IntegerListCallback {
        void onSuccess(List<Integer> list);
    }

    interface ThumbnailsCallback {
        void onThumbnails(ArrayList<ThumbnailViewModel> thumbnails);
    }

    interface MessageContentCallback {
        void onContent(MailMessageContent content);
    }

    interface FilterAccessorCallback {
        void onError();

        void onSuccess(FilterAccessor accessor);
    }

    interface AdvertisingContentCallback {
        void onError();

        void onSuccess(AdvertisingContent<?> content);
    }

    /**
     * Used by loadAdvertisingDetails. loadAdvertisingContent takes the same AdvertisingContentInfo
     * argument but uses AdvertisingContentCallback, which delivers a wildcard-typed
     * AdvertisingContent.
     */
    interface AdvertisingDataCallback {
        void onData(AdsLoadResult result);

        void onError();
    }

    /**
     * Used by calcAttachSizes, which both returns a CommandHandle and reports through this
     * callback via its handler.
     */
    interface AttachScalesCallback {

        void onScales(CalcImageAttachSizes.AttachScalesData scales);

        void onError();
    }

    void changeAccount(String login);

    /**
     * AccessibilityException is declared on the call itself, so it is handled at the call site,
     * separately from the CompletedCallback result.
     */
    void markMessage(MailboxContext context, String messageId, CallbackHandler<CompletedCallback> handler)
            throws AccessibilityException;

    void clearHistory(CallbackHandler<CompletedCallback> handler);

    void saveAttachment(String account, String messageId, Uri uri, String fileName, CallbackHandler<UriCallback> handler);

    void saveAttachToFile(Uri uri, File file, AttachInformation attach, CallbackHandler<CompletionCallback> handler);

    PinRepository getPinRepository();

    /**
     * This method and getBundleCommand both turn a Bundle into an ObservableCommand instead of
     * taking a callback, so the caller gets results from the returned command.
     */
    ObservableCommand<CommandStatus<?>> handlePushBundle(Bundle data);

    /**
     * Returns a CommandHandle and also reports through OperationCallback, so the caller holds both
     * a handle and an outcome callback for one command.
     */
    CommandHandle executeCommand(MailboxContext context, CommandParams params, CallbackHandler<OperationCallback> handler)
            throws AccessibilityException;

    ObservableCommand<CommandStatus<?>> processPaymentPush(UpdatePaymentMetaPushMessage message);

    /**
     * Returns a raw DataRequest with no element type. getContacts, getContactsPage and
     * getContactsByGroup instead return DataRequest<List<Contact>>.
     */
    DataRequest loadAllContacts() throws AccessibilityException;

    <P> boolean containsValue(PermissionConstants<P> key, P... values);

    /**
     * The FolderParam values are varargs, so a call with only the feature passes an empty array.
     */
    boolean isFeatureEnabled(MailFeature feature, MailFeature.FolderParam... params);

    AccountsHolder getAccountsHolder();

    AccountInfo getActiveAccount();

    void addAccountChangeListener(AccountChangeListener listener);

    /**
     * The handler comes before the folder and the trailing varargs params. That order differs from
     * methods such as loadMessage, which end with the handler.
     */
    void requestFolderSync(MailboxContext context, CallbackHandler<SyncCallback> handler, String folder, String... params)
            throws AccessibilityException;

    void fetchItems(FetchParams params, CallbackHandler<IntegerListCallback> handler);

    ObservableCommand<CommandStatus<?>> processOrderPush(OrderPush push);

    void loadAttachmentsFromResolver(ContentResolver resolver, List<String> uris, AttachEntriesCallback callback);

    String getAuthToken();

    String getSessionId();

    void updateFlag(boolean value, String login, FlagCallback callback);

    boolean isSyncEnabled();

    void markAllRead(String folder, boolean flag, CallbackHandler<CompletedCallback> handler);

    /**
     * Eight String parameters run in a row, from through via, then a long id. The compiler cannot
     * catch two swapped strings, so call sites must keep this exact order.
     */
    CommandHandle sendMessage(String from, String to, String cc, String bcc, String subject, String body,
            String signature, String via, long id, IdChangeCallback callback);

    void saveRecentSearch(RecentMailboxSearch search);

    ObservableCommand<CommandStatus<?>> getSyncCommand();

    ObservableCommand<CommandStatus<?>> getCleanupCommand();

    Date getLastSyncDate();

    MailboxProfile getProfileByEmail(String email);

    MailThread getThread(MailboxContext context, String threadId);

    /**
     * Returns a MessagesSource keyed by String and yielding MailMessage, synchronously and without
     * declaring AccessibilityException. loadMessage, by contrast, takes the same context and
     * reports asynchronously.
     */
    MessagesSource<String, MailMessage> getMessagesSource(MailboxContext context, String id, boolean flag);

    ObservableCommand<CommandStatus<?>> checkPackages(List<Configuration.PackageCheckerItem> packages);

    void logoutMailbox(MailboxProfile profile, LogoutCallback callback);

    void uploadFile(File file, AttachInformation attach, CallbackHandler<CompletionCallback> handler);

    ObservableCommand<CommandStatus<?>> getLoadMoreCommand();

    void loadViewList(String login, CallbackHandler<ViewListCallback> handler);

    CommandHandle calcAttachSizes(List<MailAttacheEntry> entries, CallbackHandler<AttachScalesCallback> handler);

    void addUpdateListener(UpdateCallback listener);

    void logoutAll(LogoutCallback callback, LogoutCompleteCallback completeCallback);

    void setAccountSync(String login, boolean enabled, FolderFlagCallback callback);

    void saveDraft(SendMessagePersistParamsImpl params, CallbackHandler<MessagePersistCallback> handler);

    void sendFastReply(FastReplyController controller, String text, SmartReplyCallback callback);

    void setFolderVisible(String folder, boolean visible);

    void loadFolderDetails(MailboxContext context, MailBoxFolder folder, CallbackHandler<ValueStatusCallback> handler)
            throws AccessibilityException;

    void loadMessage(MailboxContext context, String messageId, CallbackHandler<MessageCallback> handler)
            throws AccessibilityException;

    void deleteMessage(long id);

    void setProfileActive(AccountInfo account, boolean active);

    void loadAdvertisingContent(AdvertisingContentInfo info, CallbackHandler<AdvertisingContentCallback> handler);

    void sendAdsStatistic(AdsStatistic.ActionType action, Collection<AdvertisingUrl> urls,
            CallbackHandler<CompletedCallback> handler);

    void markThreadRead(MailboxContext context, long id, CallbackHandler<CompletionCallback> handler)
            throws AccessibilityException;

    /**
     * The folder name comes before the MailboxContext here, unlike loadMessage and similar
     * methods. parentId and password follow as plain strings, so argument order must be kept at
     * each call site.
     */
    void createFolder(String name, MailboxContext context, String parentId, String password,
            CallbackHandler<ErrorStatusCallback> handler) throws AccessibilityException;

    void disconnectAll();

    void loadAttachMoney(int count, CallbackHandler<AttachMoneyCallback> handler);

    void setDefaultAccount(String login, SuccessCallback callback);

    /**
     * Returns the count synchronously as an int for the given folder id and may throw
     * AccessibilityException. getUnreadFolderCount returns an int by login without that exception.
     */
    int getUnreadCount(MailboxContext context, long folderId) throws AccessibilityException;

    void loadAttachLinks(MailboxContext context, MailMessageContent content, CallbackHandler<AttachLinksCallback> handler)
            throws AccessibilityException;

    void cleanup();

    ObservableCommand<CommandStatus<?>> getLogoutCommand();

    ObservableCommand<CommandStatus<?>> getCheckCommand();

    boolean hasValidToken(MailboxProfile profile);

    void updatePushFilter(PushFilter filter, boolean enabled);

    void sendSmartReply(FastReplyController controller, SmartReplyCallback callback);

    void addProfileListener(ProfileListener listener);

    MailboxProfile findProfileByLogin(String login);

    void removeAccountChangeListener(AccountChangeListener listener);

    void changePalette(MailPalette palette, String location, CallbackHandler<TextCallback> handler);

    void subscribeProfileChange(ProfileChangeListener listener);

    void trackBannerClick(AdvertisingBanner banner, CallbackHandler<CompletedCallback> handler);

    boolean updateLabel(String login, boolean value, ChangeListener listener);

    ObservableCommand<CommandStatus<?>> getAccountSyncCommand(String login);

    /**
     * Three String arguments of one type follow the context, as in sendReport, resendMessage and
     * requestToken, so a swapped pair still compiles and call sites must follow the declared
     * order.
     */
    void updateProfile(MailboxContext context, String first, String second, String third,
            CallbackHandler<CompletedCallback> handler) throws AccessibilityException;

    /**
     * Takes an AccountInfo and a CommandExecutor with only a progress callback. uploadAvatar below
     * takes a context, a login and an AvatarCallback handler and may throw AccessibilityException.
     * Both return a CommandHandle.
     */
    CommandHandle changeAvatar(AccountInfo account, String path,
            CommandCallback<ChangeAvatarCommand.Progress> progressCallback, CommandExecutor executor);

    void setPushFilterEnabled(PushFilter filter, boolean enabled);

    void changeSignature(MailboxContext context, String value, boolean flag,
            CallbackHandler<SimpleOutcomeCallback> handler) throws AccessibilityException;

    void removeMailbox(String login);

    void addMailboxProfileListener(MailboxProfileListener listener);

    List<Filter> getFilters(String login);

    /**
     * processIntent and handleIntent have identical signatures, so the compiler will not flag a
     * call made to the wrong one.
     */
    ObservableCommand<CommandStatus<?>> processIntent(Intent intent);

    /**
     * Takes its ProfileCallback directly rather than through a CallbackHandler, so the caller
     * gives up control over how it is invoked.
     */
    void refreshAccount(MailboxContext context, AccountInfo account, AccountRequestParams params, ProfileCallback callback)
            throws AccessibilityException;

    void cancelLoad(String tag);

    void loadMessageBody(MailboxContext context, String messageId, long folderId,
            CallbackHandler<MessageContentCallback> handler) throws AccessibilityException;

    <P> boolean containsValueIn(String login, PermissionConstants<P> key, P... values);

    void setMailboxEnabled(String login, boolean enabled);

    void moveToFolder(MailboxContext context, String messageId, String folder,
            CallbackHandler<RequestStatusCallback> handler) throws AccessibilityException;

    /**
     * state is a boxed Long and so may be passed as null, while index is a primitive int that
     * cannot be null.
     */
    void updatePaymentState(String orderId, String id, Long state, MailPaymentsMeta.Status status,
            MailPaymentsMeta.Type type, int index);

    void loadAdvertisingDetails(AdvertisingContentInfo info, CallbackHandler<AdvertisingDataCallback> handler);

    void setLastSyncDate(Date date);

    /**
     * Both result type parameters are kotlin.Unit, so a Java caller sees a command whose results
     * carry no value.
     */
    ObservableCommand<CommandResult<kotlin.Unit, kotlin.Unit>> getAppStartCommand();

    void updateDraft(long id, SendMessagePersistParamsImpl params, CallbackHandler<MessagePersistCallback> handler);

    void setLastUid(String login, long uid);

    void deleteMessages(MailboxContext context, String messageId, CallbackHandler<RequestStatusCallback> handler)
            throws AccessibilityException;

    void setProfileSyncEnabled(MailboxProfile profile, boolean enabled);

    ObservableCommand<CommandStatus<?>> getBundleCommand(Bundle data);

    void logTransaction(MailItemTransactionCategory category, String mailBox, boolean value);

    /**
     * Takes a CommandExecutor from the caller, as changeAvatar does, instead of a callback.
     */
    void syncAccount(String login, CommandExecutor executor);

    /**
     * Has exactly the same parameter list as loadAddressbookList, so the two can be mixed up at a
     * call site without a compile error. The emails varargs comes last, after the progress
     * callback.
     */
    void loadAddressbookEmails(MailboxContext context, CallbackHandler<StringsCallback> handler,
            CommandCallback<GetEmailsInAddressbookCmd.ProgressData> progressCallback, String... emails)
            throws AccessibilityException;

    List<MailBoxFolder> getFolders(MailboxContext context) throws AccessibilityException;

    ContentState getContentState();

    void removeAttachment(long id);

    boolean isFolderAvailable(String login, boolean value, ChangeListener listener);

    void markSpam(MailboxContext context, String messageId, boolean spam, CallbackHandler<OutcomeCallback> handler)
            throws AccessibilityException;

    void stopSync();

    void checkLogin(String login, CallbackHandler<StringStatusCallback> handler);

    void loadMailFolders(String login, CallbackHandler<FolderListCallback> handler);

    SyncSettings getSyncSettings();

    /**
     * setAccountData and setAccountParameters take the same Account, String and Bundle parameters
     * in the same order.
     */
    void setAccountData(Account account, String type, Bundle params);

    <T> void runCommand(CommandSource<T> source);

    AdsManager getAdsManager();

    void setOnline(boolean online);

    void copyToFolder(MailboxContext context, String messageId, String folder,
            CallbackHandler<RequestStatusCallback> handler) throws AccessibilityException;

    void post(Runnable task);

    void loadThreads(String login, String folder, CallbackHandler<ThreadsCallback> handler);

    DataRequest<Contact> findContact(String email) throws AccessibilityException;

    DataRequest<Contact> getContact(String email) throws AccessibilityException;

    /**
     * The handler comes before the RequestInitiator here and in loadMessageBodies, but after it in
     * loadMessageContent. The content types are varargs, so leaving them out passes an empty
     * array.
     */
    void loadMailContent(MailboxContext context, String messageId, CallbackHandler<MailContentCallback> handler,
            RequestInitiator initiator, SelectMailContent.ContentType... contentTypes) throws AccessibilityException;

    DataRequest<VkCountersInfo> getVkCounters();

    ObservableCommand<CommandStatus<?>> getSyncAllCommand();

    void changeFolderFlag(String login, boolean value, ChangeListener listener);

    List<MailboxProfile> getProfiles();

    MailBoxFolder getFolder(MailboxContext context, long id);

    AccountStatus getMailboxStatus(AccountInfo account);

    MailMessage findMessage(String login, String messageId);

    HeaderSource getHeaderSource(MailboxContext context, HeaderInfo info);

    void loadAccountStatus(AccountInfo account, AccountStatusCallback callback, MailboxContext context);

    /**
     * Takes a LinkedHashMap rather than any Map, so the caller must supply a map that keeps the
     * insertion order of its String-to-Boolean entries.
     */
    void requestTaxiMeta(LinkedHashMap<String, Boolean> locations, String currency, MetaTaxi meta, TaxiCallback callback);

    void refreshProfile(AccountInfo account, CallbackHandler<CompletedCallback> handler);

    void saveBitmap(Bitmap bitmap, Uri uri, String name);

    ObservableCommand<CommandStatus<?>> getDownloadCommand();

    /**
     * This and getFoldersSource, getMailboxSource, getSearchSource and getThreadMessagesSource
     * return source objects synchronously. None of them declares AccessibilityException, even
     * though each takes a MailboxContext.
     */
    FolderMessagesSource getFolderMessagesSource(MailboxContext context, long folderId, String query);

    void setLabels(List<String> labels, List<String> removed, boolean flag);

    CommandHandle uploadAvatar(String path, MailboxContext context, String login,
            CommandCallback<ChangeAvatarCommand.Progress> progressCallback, CallbackHandler<AvatarCallback> handler)
            throws AccessibilityException;

    ContentSettings getContentSettings();

    void loadFolderCounts(MailboxContext context, MailBoxFolder folder, CallbackHandler<ResultCallback> handler)
            throws AccessibilityException;

    void searchMessages(String query, MailboxContext context, FilterParameters params,
            CallbackHandler<ListCallback> handler) throws AccessibilityException;

    void updateAttachMoney(AttachMoney money, String messageId);

    void removeMailboxProfileListener(MailboxProfileListener listener);

    /**
     * Takes a boolean and reports via ProgressCallback. moveMessages below takes the same two
     * lists without the boolean and reports via ArrayCallback.
     */
    void copyMessages(MailboxContext context, List<String> messages, List<String> folders, boolean flag,
            CallbackHandler<ProgressCallback> handler) throws AccessibilityException;

    void moveMessages(MailboxContext context, List<String> messages, List<String> folders,
            CallbackHandler<ArrayCallback> handler) throws AccessibilityException;

    String getAvatarUrl(String email);

    void selectFolder(MailBoxFolder folder);

    boolean isAccountLoggedIn(String login);

    void clearFolder(MailboxContext context, MailBoxFolder folder, CallbackHandler<ValueStatusCallback> handler)
            throws AccessibilityException;

    void copyFile(File source, File destination, CallbackHandler<FileCallback> handler);

    void clearCache();

    void checkPin(PinCode pin, PinCheckCallback callback);

    void registerContentObserver(ContentObserver observer);

    void loadAdvertising(CallbackHandler<AdvertisingCallback> handler);

    void loadAccountName(CallbackHandler<NameCallback> handler);

    ObservableCommand<?> getFolderSyncCommand(String login);

    void verifyPin(PinCode pin, PinVerifyCallback callback);

    List<MailBoxFolder> getAllFolders(MailboxContext context) throws AccessibilityException;

    /**
     * Returns a CommandHandle and takes IdsCallback directly, whereas createFolder reports through
     * a CallbackHandler.
     */
    CommandHandle renameFolder(String login, String folderId, String name, long id, IdsCallback callback);

    int getUnreadFolderCount(String login);

    ObservableCommand<CommandStatus<?>> handleIntent(Intent intent);

    void removeAttachmentFile(String path);

    boolean hasFolder(String login);

    void loadDetails(MailboxContext context, String messageId, CallbackHandler<RequestStatusCallback> handler)
            throws AccessibilityException;

    void removeUpdateListener(UpdateCallback listener);

    void unregisterObserver(ResourceObserver observer);

    boolean isInitialized();

    void registerObserver(ResourceObserver observer);

    CommandHandle loadFile(CallbackHandler<FileLoadCallback> handler);

    void setAccountEnabled(String login, boolean enabled);

    void loadAddressbookList(MailboxContext context, CallbackHandler<StringsCallback> handler,
            CommandCallback<GetEmailsInAddressbookCmd.ProgressData> progressCallback, String... emails)
            throws AccessibilityException;

    DataRequest<List<Contact>> getContacts() throws AccessibilityException;

    void cancelAccount(String login);

    void loadMessageContent(MailboxContext context, HeaderInfo info, RequestInitiator initiator,
            CallbackHandler<ContentCallback> handler, SelectMailContent.ContentType... contentTypes)
            throws AccessibilityException;

    FoldersSource getFoldersSource(MailboxContext context, boolean flag);

    void loadFilterAccessors(CallbackHandler<FilterAccessorCallback> handler);

    void flushPending();

    DataRequest<AddressbookData> getAddressbookData(AccountInfo account, List<String> emails)
            throws AccessibilityException;

    void loadFilterList(String login, CallbackHandler<FilterListCallback> handler);

    void clearAllCaches();

    DataRequest getFilterRequest(FilterParameters params) throws AccessibilityException;

    void resolveNames(List<String> emails, CallbackHandler<NamesCallback> handler);

    void stopAllWork();

    void markFolderRead(MailBoxFolder folder, CallbackHandler<CompletedCallback> handler);

    PagedSource<MailboxSearch, List<MailListItem<?>>> getSearchSource(MailboxContext context, MailboxSearch search,
            boolean first, boolean second);

    void emptyFolder(MailBoxFolder folder, CallbackHandler<CompletedCallback> handler);

    boolean isFolderSynced(String login);

    boolean hasUnreadMail();

    List<MailboxProfile> getActiveProfiles();

    void createFilter(String from, String subject, CallbackHandler<FilterCallback> handler);

    /**
     * Returns a raw DataRequest, as getFilterRequest does, so callers receive untyped results.
     */
    DataRequest setThreadStates(List<MetaThreadEnableState> states) throws AccessibilityException;

    DataRequest<List<Contact>> getContactsPage(int page) throws AccessibilityException;

    void updateFilterName(String name, CompletionCallback callback);

    boolean isSyncRunning();

    boolean isAccountExists(String login);

    void sendFeedback(MailboxContext context, String from, String to, String subject,
            CallbackHandler<RequestCallback> handler) throws AccessibilityException;

    void checkFolderAvailability(String login, CallbackHandler<BooleanCallback> handler);

    /**
     * Reports through BatchProcessor.Callback from the batch package rather than one of the
     * callbacks nested here.
     */
    void processBatch(List<BatchItem> items, CallbackHandler<BatchProcessor.Callback> handler);

    void sendReport(MailboxContext context, String first, String second, String third,
            CallbackHandler<RequestStatusCallback> handler) throws AccessibilityException;

    Application getApplication();

    boolean isReady();

    DataRequest<List<Contact>> getContactsByGroup(int id) throws AccessibilityException;

    void resendMessage(MailboxContext context, String first, String second, String third,
            CallbackHandler<RequestStatusCallback> handler) throws AccessibilityException;

    void setAccountLabel(String login, String label);

    void markMessageRead(long id, String login, boolean read);

    void changeAccountFlag(String login, boolean value, ChangeListener listener);

    void unregisterContentObserver(ContentObserver observer);

    void loadDraft(long id, CallbackHandler<PersistCallback> handler);

    void deleteCacheFile(File file);

    MailBoxFolder getFolderByProfile(MailboxContext context, long id, MailboxProfile profile);

    /**
     * Pairs a progress callback typed to AttachUploadCommand.Progress with the
     * AttachResultCallback handler and returns a CommandHandle. attachments may be any Collection.
     */
    CommandHandle sendMessageWithAttachments(Collection<AttachInformation> attachments, String account, String email,
            Uri path, CommandCallback<AttachUploadCommand.Progress> progressCallback,
            CallbackHandler<AttachResultCallback> handler) throws AccessibilityException;

    ObservableCommand<List<SendMessagePersistParamsImpl>> getDraftsCommand();

    void loadThumbnails(int count, ThumbnailRequest request, CallbackHandler<ThumbnailsCallback> handler);

    long getLastSyncTime();

    void loadAliases(CallbackHandler<AliasesCallback> handler);

    /**
     * The handler comes second, right after the context, and messageId comes last, after the
     * Collection of Attach.
     */
    void resolveRecipients(MailboxContext context, CallbackHandler<RecipientsCallback> handler,
            Collection<Attach> attaches, String messageId) throws AccessibilityException;

    void loadFilterMessages(String login, MailboxContext context, FilterParameters params, String query,
            CallbackHandler<PairListCallback> handler) throws AccessibilityException;

    ObservableCommand<CommandStatus<?>> getRefreshCommand();

    void requestToken(MailboxContext context, String first, String second, String third,
            CallbackHandler<StringResultCallback> handler) throws AccessibilityException;

    /**
     * Takes its CompletionCallback directly, not through a handler, as updateFilterName does.
     */
    void updateMessage(String login, long id, String messageId, CompletionCallback callback);

    void resetState();

    boolean isNetworkAvailable();

    boolean isProfileValid(AccountInfo account);

    /**
     * Takes a Set, so entries that are equal to each other count once.
     */
    ObservableCommand<?> getPushSyncCommand(Set<PushFolderSyncWorker.SyncEntry> entries);

    StateProvider getStateProvider();

    MailboxSource getMailboxSource(MailboxContext context);

    boolean isMailboxActive(String login);

    void setAccountParameters(Account account, String type, Bundle params);

    boolean isProfileSynced(MailboxProfile profile);

    void unsubscribeProfileChange(ProfileChangeListener listener);

    void loadMessageBodies(MailboxContext context, HeaderInfo info, CallbackHandler<ContentProgressCallback> handler,
            RequestInitiator initiator, SelectMailContent.ContentType... contentTypes) throws AccessibilityException;

    /**
     * The thread id is a boxed Long here, so null is accepted by type, while getThread identifies
     * a thread by a String.
     */
    PagedSource<Long, List<MailListItem<?>>> getThreadMessagesSource(MailboxContext context, Long id, boolean flag);

    CommandsProvider getCommandsProvider();

    /**
     * from, to and subject are three Strings in a row, and the result arrives through
     * TokenCallback as a String token or a RequestError.
     */
    void saveFilter(MailboxContext context, String from, String to, String subject,
            CallbackHandler<TokenCallback> handler) throws AccessibilityException;

    /**
     * Targets a single profile, while clearCache and clearAllCaches take no arguments.
     */
    void clearMailboxCache(MailboxProfile profile);
}
