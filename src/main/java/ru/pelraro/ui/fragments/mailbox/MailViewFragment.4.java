package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ru.pelraro.MailApplication;
import ru.pelraro.auth.OAuthFeatureFlags;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.AdLocation;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.design.dialog.MailAlertDialog;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethodListener;
import ru.pelraro.googlepay.ui.bottomsheet.totalprice.TotalPriceListener;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.PermissionConstants;
import ru.pelraro.logic.content.AttachLinksCallback;
import ru.pelraro.logic.content.impl.CategoryAlertEvaluator;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.DeleteFromTrashOperation;
import ru.pelraro.logic.content.impl.EditorOperationDescriptor;
import ru.pelraro.logic.content.impl.MarkNotSpamOperation;
import ru.pelraro.logic.content.impl.MoveToTrashOperation;
import ru.pelraro.logic.event.LoadHeaderInfoEvent;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.snackbar.SnackbarHelper;
import ru.pelraro.snackbar.SnackbarHost;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.actionmode.ActionModeController;
import ru.pelraro.ui.attachmentsgallery.AttachmentsGalleryController;
import ru.pelraro.ui.datepicker.DatePickerController;
import ru.pelraro.ui.dialogs.ActionCompleteDialog;
import ru.pelraro.ui.dialogs.ConfirmationDialog;
import ru.pelraro.ui.dialogs.EditorConfirmDialog;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.dialogs.MoveCompleteDialog;
import ru.pelraro.ui.dialogs.UndoListenerFabric;
import ru.pelraro.ui.dialogs.UndoListenerMailViewFabric;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.fragments.AbstractWebViewHandlerFragment;
import ru.pelraro.ui.fragments.OperationConfirmDialog;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.MailContentRenderer;
import ru.pelraro.ui.fragments.mailbox.category.CategoryNameEvaluator;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyController;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyRecipients;
import ru.pelraro.ui.fragments.mailbox.plates.PlatesController;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaPlatePresenter;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptPlatePresenter;
import ru.pelraro.ui.fragments.mailbox.presenter.AttachmentsPresenter;
import ru.pelraro.ui.fragments.mailbox.presenter.DarkModePresenter;
import ru.pelraro.ui.fragments.mailbox.presenter.MutePresenter;
import ru.pelraro.ui.fragments.mailbox.presenter.PrintPresenter;
import ru.pelraro.ui.fragments.mailbox.presenter.RemindPresenter;
import ru.pelraro.ui.fragments.mailbox.presenter.SaveToCloudPresenter;
import ru.pelraro.ui.fragments.mailbox.presenter.ToolbarPresenter;
import ru.pelraro.ui.fragments.mailbox.presenter.UnsubscribePresenter;
import ru.pelraro.ui.fragments.mailbox.promodialog.PromoDialogController;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.view.ContactItem;
import ru.pelraro.ui.fragments.view.ContactsView;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.AttachStorage;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.toast.ToastMaker;
import ru.pelraro.utils.StorageUtils;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
public class MailViewFragment extends AbstractWebViewHandlerFragment implements AttachmentsAdapter.Listener,
		MailWebView.ActionModeListener, ContactsView.Listener, LoaderManager.LoaderCallbacks<String>,
		MessageContentHolder, MailFooterState.Listener, HeaderInfoHolder, MailViewActions, MailViewToolbar.Listener,
		FastReplyController.Listener, AttachmentsHost, LoadHeaderInfoEvent.Listener, PrintPresenter.View,
		SaveToCloudPresenter.View, RemindPresenter.View, ToolbarPresenter.View, DarkModePresenter.View,
		MutePresenter.View, UnsubscribePresenter.View, AttachmentsPresenter.View, DatePickerController.Listener,
		WebEventsInterface.Listener, AmpBridge.Listener, MailViewLoader.Listener, PromoDialogController.Listener,
		SmartReplyHost, PlatesController.ActionListener, PlatesController.VisibilityListener,
		ReceiptPlatePresenter.View, MonetaPlatePresenter.View, AttachmentsGalleryController.Listener,
		PaymentMethodListener, TotalPriceListener {

	private static final Log LOG = Log.getLog(MailViewFragment.class);

	private MailMessageContent mContent;

	private ActionModeController mActionModeController;
	private MailWebView mWebView;
	private String mFrom;

	private int mAttachCount;

	private Collection<Attach> mAttachments;

	private Collection<AttachLink> mAttachLinks;

	private Collection<AttachCloud> mAttachClouds;

	private Collection<AttachCloudStock> mAttachCloudStocks;

	/**
	 * Starts empty while the other attachment collections start null; logAttachments reports the
	 * nulls.
	 */
	private Collection<AttachMoney> mAttachMoney = new ArrayList<AttachMoney>();

	private LinearLayout attachContainer;

	private ViewGroup container;

	private CheckableImageView mReadButton;

	private CheckableImageView mFlagButton;

	private View mAttachCounterView;

	private View mErrorView;

	private View mForwardButton;

	private View mDeleteButton;

	private View mAccessDeniedBlock;

	private View mArchiveButton;

	private final AttachActionClickListener attachClickListener = new AttachActionClickListener();

	/**
	 * ACCESS_DENIED disables the message actions in updateMenu.
	 */
	private State state = State.INITIALIZATION_STARTED;

	private boolean isAmpMode;
	private CommonDataManager dataManager;
	private boolean darkThemeEnabled;

	/**
	 * Empty rather than null, so addHeaders can iterate without a check.
	 */
	private Map<String, List<String>> headers = Collections.emptyMap();

	private View.OnClickListener reloadClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			loadMessage(true);
		}
	};

	private HeaderInfo headerInfo;

	/**
	 * Forwards every scroll to the callback and ignores the offsets. Returning LISTENING keeps it
	 * registered for later scrolls.
	 */
	private static class AdapterScrollListener implements ScrollRegistry.OnScrollListener {

		private MailContentRenderer.ScrollCallback listener;

		AdapterScrollListener(MailContentRenderer.ScrollCallback listener) {
			this.listener = listener;
		}

		@Override
		public ScrollRegistry.ListenerState onScrolled(MailMessageContainer mailMessageContainer, int l, int t) {
			listener.onScroll();
			return ScrollRegistry.ListenerState.LISTENING;
		}
	}

	private class ItemClickListener implements View.OnClickListener {

		private final ContactItem item;

		private ItemClickListener(ContactItem item) {
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			// The tap is tracked before the contact card opens.
			trackContactTap();
			openContactCard(item);
		}
	}

	private interface UriCallback {
		void onUriReceived(Uri uri);
	}

	/**
	 * Saves attach links for the owner's current message. On success it stores them and refreshes
	 * the adapter; on error the links stay as they were. The callback uses the fragment passed in,
	 * not a captured instance.
	 */
	private static class AttachLinksAccessEvent extends FragmentAccessEvent<MailViewFragment, AttachLinksCallback> {

		protected AttachLinksAccessEvent(MailViewFragment fragment) {
			super(fragment);
		}

		@Override
		public void access(MailboxContext accessor) throws AccessibilityException {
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

				@Override
				public void onError() {
				}
			};
		}
	}

	/**
	 * Shown only when smart reply is on and fast reply is off; headerInfo must already be set.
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
	 * The undo strings are built for one message. Analytics is sent once the operation has been
	 * started.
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
	 * StateListDrawable uses the first state set that matches, in the order added. So
	 * checked+enabled must come before checked, and the empty set comes last as the catch-all.
	 * Reordering would hide the more specific states.
	 */
	public static Drawable createUnreadDrawable(Context themedContext) {
		StateListDrawable drawable = new StateListDrawable();
		// mutate() gives each copy its own state, so tinting one does not recolour other drawables
		// loaded from the same resource.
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

	private SmartReplyFragmentParams buildSmartReplyParams(boolean launchFromSmartReply) {
		return new SmartReplyFragmentParams.Builder().setHasSmartReply(isSmartReplyPlateShown())
				.setBeenViewedSmartReply(isSmartReplyShown())
				.setIsLaunchFromSmartReply(launchFromSmartReply)
				.setHasStageSmartReply(shouldShowSmartReply())
				.setIsDefault(isInlineAmpVisible())
				.build();
	}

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
	 * The newsletter dialog needs both ads enabled in config and a factory that can edit
	 * newsletters; otherwise the plain editor confirmation is used.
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
	 * Returns false when there is no directory for the url or it cannot be created. The directory
	 * is created as a side effect. The comparison is strict: a 10 MB attachment with exactly 10 MB
	 * free gives false.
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

	@SuppressLint("NewApi")
	private void loadHtml(String html) {
		// The null-page host is used outside AMP mode when the feature is on
		boolean isNullPageAvailable = !isAmpMode && (CommonDataManager.from(getContext()).getFeatureChecker()
				.isEnabled(PermissionConstants.NULL_PAGE_AVAILABLE) || OAuthFeatureFlags.getInstance().isEnabled());
		// The HTML is loaded against this https base URL, so relative references resolve against
		// it rather than a blank origin.
		String baseHost = getString(isNullPageAvailable ? R.string.null_webview_base_host : R.string.webview_base_host);
		String baseUrl = "https://" + baseHost;
		mWebView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
		MailViewProfiler syncManager = MailViewProfiler.from(getContext());
		// Loading time ends once the HTML is handed to the web view, and rendering time starts
		// from that same point; keep the stop before the start.
		syncManager.getLoadingTimer().stop();
		syncManager.getRenderingTimer().start();
	}

	/**
	 * Does nothing until content is loaded.
	 */
	private void updateDkimBadge() {
		if (mContent != null) {
			boolean dkim = mActionModeController.shouldShowPlate(mContent.getDkim());
			if (dkim) {
				mActionModeController.showPlate(LayoutInflater.from(getContext()), container);
			}
		}
	}

	/**
	 * Only looks the fragment up while attached. commitAllowingStateLoss avoids the exception
	 * after state is saved. executePendingTransactions makes the removal finish before this method
	 * returns.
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
	 * Walks the whole ancestor chain, not only the direct parent. Returns false for a detached
	 * view or when child is parent itself.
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
	 * Runs only when the message has a link group id; mContent must be non-null.
	 */
	private void loadAttachLinks() {
		if (mContent.getAttachLinkGroupId() != null) {
			getAccessProcessor().process(new AttachLinksAccessEvent(this));
		}
	}

	// Leaves only the error view visible
	private void hideStatusViews() {
		mAttachCounterView.setVisibility(View.GONE);
		mErrorView.setVisibility(View.VISIBLE);
		mForwardButton.setVisibility(View.GONE);
		mDeleteButton.setVisibility(View.GONE);
		mAccessDeniedBlock.setVisibility(View.GONE);
		mArchiveButton.setVisibility(View.GONE);
	}

	private UndoListenerFabric createUndoFabric() {
		return new UndoListenerMailViewFabric();
	}

	/**
	 * The message plural follows the attachment count. The activity's own snackbar host is
	 * preferred, with the helper as fallback.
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
		mReadButton.setEnabled(enabled);
		mFlagButton.setEnabled(enabled);
	}

	/**
	 * The folder id given to the dialog and to the undo listener must stay the same.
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

	/**
	 * Each header name is added with all its values; the same builder is returned for chaining.
	 */
	private MailContentRenderer.Builder addHeaders(MailContentRenderer.Builder headerBuilder) {
		for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
			headerBuilder.addHeader(entry.getKey(), entry.getValue());
		}
		return headerBuilder;
	}

	@Keep
	private boolean getDarkThemeEnabled() {
		return darkThemeEnabled && !isContentBlocked();
	}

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

	private void setMenuItemEnabled(Menu menu, int id, boolean enabled) {
		MenuItem item = menu.findItem(id);
		if (item != null) {
			item.setEnabled(enabled);
		}
	}

	private String getHitTestExtra() {
		// A null hit test result yields null.
		WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
		return hitTestResult != null ? hitTestResult.getExtra() : null;
	}

	private void logAttachments() {
		StringBuilder messageBuilder = new StringBuilder();
		messageBuilder.append("setAttachments: ");
		messageBuilder.append("mAttachCount = ").append(mAttachCount);
		if (mAttachments != null) {
			messageBuilder.append("mAttachments.size() = ").append(mAttachments.size());
		} else {
			messageBuilder.append("mAttachments = null");
		}
		messageBuilder.append("; ");
		if (mAttachLinks != null) {
			messageBuilder.append("mAttachLink.size() = ").append(mAttachLinks.size());
		} else {
			messageBuilder.append("mAttachLink = null");
		}
		messageBuilder.append("; ");
		if (mAttachClouds != null) {
			messageBuilder.append("mAttachsCloud.size() = ").append(mAttachClouds.size());
		} else {
			messageBuilder.append("mAttachsCloud = null");
		}
		if (mAttachCloudStocks != null) {
			messageBuilder.append("mAttachCloudStock.size() = ").append(mAttachCloudStocks.size());
		} else {
			messageBuilder.append("mAttachCloudStock = null");
		}
		messageBuilder.append("; ")
				.append("mFrom = ")
				.append(mFrom)
				.append(";");
		LOG.d(messageBuilder.toString());
	}

	/**
	 * The mute access event is sent only for a non-empty contact, but the analytics event is
	 * always sent.
	 */
	private void openContactDots(String contact, boolean isExpanded) {
		if (!TextUtils.isEmpty(contact)) {
			getAccessProcessor().process(new MuteUserAccessEvent(this, contact, isExpanded));
		}
		MailAppDependencies.analytics(getContext()).contactNotificationAction("dots", isExpanded);
	}

	/**
	 * True if any attachment has a non-empty thumbnail HTML; false when there is no content.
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
	 * The steps run in order. The AMP flag is cleared before loadBodyContent so that the reload,
	 * and the host choice in loadHtml, take the non-AMP path. Analytics is sent even when there is
	 * no web view.
	 */
	private void onAmpLoadingError() {
		if (mWebView != null) {
			mWebView.stopLoading();
			mWebView.getSettings().setMixedContentMode(getLayoutMode());
			mWebView.loadUrl("about:blank");
			isAmpMode = false;
			loadBodyContent();
		}
		MailAppDependencies.analytics(getAppContext()).ampLoadingError();
	}

	/**
	 * Actions are enabled only when content is loaded and access was not denied. Save and share of
	 * all attachments also need non-empty attachments. Ids missing from the menu are skipped.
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

	private int getHitTestType() {
		// A null hit test result yields UNKNOWN_TYPE.
		WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
		return hitTestResult != null ? hitTestResult.getType() : WebView.HitTestResult.UNKNOWN_TYPE;
	}

	private void trackCategoryAlert() {
		CategoryAlertEvaluator alertEvaluator = new CategoryAlertEvaluator(getContext());
		String alert = alertEvaluator.evaluate(null);
		String category = new CategoryNameEvaluator(getCategoryViewModel()).evaluate(null);
		// abort() is consulted only after evaluate() has run; the view is reported only when it
		// returns false.
		if (!alertEvaluator.abort()) {
			MailAppDependencies.analytics(getContext())
					.addCategoryAlertView(alert, category);
		}
	}

	private void onDeleteClicked() {
		// The same id is given to the undo listener in moveToBin. A message already in that folder
		// goes through DeleteFromTrashOperation instead; headerInfo must be set.
		if (headerInfo.getFolderId() != 500002) {
			moveToBin();
		} else {
			deleteMessage();
		}
	}

	/**
	 * getAppContext() must be a MailApplication, or the cast throws ClassCastException.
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
	 * A null intent is ignored. Only ActivityNotFoundException and SecurityException become an
	 * error toast; other exceptions propagate.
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
	 * A missing "transaction_cat" extra resets the category; otherwise the category is logged.
	 */
	private void handleTransactionCategory(Intent intent, boolean shouldMoveToSpam) {
		MailItemTransactionCategory category = (MailItemTransactionCategory) intent.getSerializableExtra("transaction_cat");
		if (category == null) {
			CommonDataManager.from(getContext()).resetTransactionCategory(getCurrentHeaderInfo().getMailMessageId(), shouldMoveToSpam);
		} else {
			CommonDataManager.from(getContext()).logTransaction(category, getCurrentHeaderInfo().getMailMessageId(), shouldMoveToSpam);
		}
	}

	/**
	 * Keeps the input order; an empty list gives an empty list.
	 */
	private List<String> getSmartReplyTexts(final List<SmartReply> smartReplyList) {
		List<String> result = new ArrayList<>();
		for (SmartReply smartReply : smartReplyList) {
			result.add(smartReply.getSmartReplyContent());
		}
		return result;
	}

	/**
	 * Unlike delete and move, no complete-dialog factory is given here.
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
}
