package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.print.PrintDocumentAdapter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.app.ActionBar;
import androidx.core.util.Pair;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethodListener;
import ru.pelraro.googlepay.ui.bottomsheet.totalprice.TotalPriceListener;
import ru.pelraro.logic.content.AccessHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.Recoverable;
import ru.pelraro.logic.content.callbacks.AddressItemsCallback;
import ru.pelraro.logic.content.CompletedCallback;
import ru.pelraro.logic.content.MessageContentCallback;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.event.LoadHeaderInfoEvent;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.plates.PromoPlateController;
import ru.pelraro.ui.ToolbarActivity;
import ru.pelraro.ui.attachmentsgallery.AttachmentsGalleryPresenter;
import ru.pelraro.ui.datepicker.DatePickerHelper;
import ru.pelraro.ui.fragments.AbstractWebViewHandlerFragment;
import ru.pelraro.ui.fragments.adapter.AttachListItem;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.ScrollAwareAdapter;
import ru.pelraro.ui.fragments.mailbox.actions.AttachActionsPresenter;
import ru.pelraro.ui.fragments.mailbox.actions.FlagActionsPresenter;
import ru.pelraro.ui.fragments.mailbox.actions.FolderActionsPresenter;
import ru.pelraro.ui.fragments.mailbox.actions.MessageActionsPresenter;
import ru.pelraro.ui.fragments.mailbox.actions.ReadStatusPresenter;
import ru.pelraro.ui.fragments.mailbox.actions.SenderActionsPresenter;
import ru.pelraro.ui.fragments.mailbox.actions.SpamActionsPresenter;
import ru.pelraro.ui.fragments.mailbox.actions.ThreadActionsPresenter;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.menu.MenuItemsApplier;
import ru.pelraro.ui.fragments.mailbox.menu.MenuItemsState;
import ru.pelraro.ui.fragments.mailbox.plates.PlateController;
import ru.pelraro.ui.fragments.mailbox.plates.PlatesHolder;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaPlatePresenter;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptPlatePresenter;
import ru.pelraro.ui.fragments.mailbox.promodialog.PromoDialogPresenter;
import ru.pelraro.ui.fragments.view.AddressItem;
import ru.pelraro.ui.fragments.view.AddressesView;
import ru.pelraro.ui.readmail.ReadMailController;
import ru.pelraro.ui.reminder.ReminderController;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.printing.MessagePrinter;
import ru.pelraro.util.printing.PrintHelper;
import ru.pelraro.util.snackbar.ActionSnackbarBuilder;
import ru.pelraro.view.letterview.LetterView;
import ru.pelraro.widget.toolbar.ToolbarAnimator;

@SuppressLint("ValidFragment")
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
public class MailViewFragment extends AbstractWebViewHandlerFragment
		implements AttachmentsAdapter.Listener, MailWebView.ActionModeListener, AddressesView.Callback,
		LoaderManager.LoaderCallbacks<String>, MailHeaderHost, MailFooterState.Listener, UriHandler, MailViewCallbacks,
		MailContentPresenter.Listener, FastReplyPresenter.Listener, PrintHost, LoadHeaderInfoEvent.Receiver,
		SenderActionsPresenter.Listener, FolderActionsPresenter.Listener, MessageActionsPresenter.Listener,
		AttachActionsPresenter.Listener, FlagActionsPresenter.Listener, ReadStatusPresenter.Listener,
		SpamActionsPresenter.Listener, ThreadActionsPresenter.Listener, DatePickerHelper.Listener,
		WebEventsInterface.Listener, AmpBridge.Listener, MailViewMenuPresenter.Listener, PromoDialogPresenter.Host,
		AttachmentsHost, PlateController.Owner, PlateController.Listener, ReceiptPlatePresenter.Listener,
		MonetaPlatePresenter.Listener, AttachmentsGalleryPresenter.Listener, PaymentMethodListener,
		TotalPriceListener {

	private static final Log LOG = Log.getLog(MailViewFragment.class);
	private PrintHelper layoutHelper;
	private AdContainer adContainer;
	private ReminderController reminderController;
	private String from;
	private ResourceHolder resourceHolder;
	private PlateController moneyPlate;
	private CheckableImageView flagButton;
	private PlateController motoPlate;
	private CheckableImageView readButton;
	private boolean loaded;
	private PlateController bottomPlate;
	private PlateController topPlate;
	private PlateController bottomPlates;
	private PromoPlateController plateLoader;
	private View topView;
	private MailViewMenuPresenter menuPresenter;
	private View bottomView;
	private boolean darkThemeEnabled;
	private PlatesHolder<MailViewFragment> plateHolder;
	private ReadMailController readMailController;
	private ImagesController imagesController;
	private CommonDataManager dataManager;
	private HeaderInfo headerInfo;
	private MailMessageContainer messageContainer;
	private RelativeLayout contentLayout;
	/**
	 * Starts empty rather than null.
	 */
	private Collection<AttachMoney> moneyAttaches = new ArrayList<>();
	private AttachInformation attachInfo = null;
	/**
	 * Initial lifecycle state. A null pendingState means nothing is waiting for onResume.
	 */
	private State state = State.INITIALIZATION_STARTED;
	private State pendingState = null;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private ScrollRegistry scrollRegistry = new ScrollRegistry();
	private SelectionStateHolder selectionState = new SelectionStateHolder();
	private Runnable invalidateTask = new Runnable() {
		@Override
		public void run() {
			getHeaderView().invalidate();
		}
	};
	private MenuItemsState bottomMenu = new MenuItemsState(new HashMap<>());
	private MailViewModeStateImpl modeState = new MailViewModeStateImpl();
	private View.OnClickListener reloadClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			reload(true);
		}
	};
	private AttachTargetHolder attachTargetHolder = new AttachTargetHolder();

	/**
	 * Wraps the ad view in an inflated banner container. The ad fills the container's width and
	 * wraps its height.
	 */
	private static class AdContainer {
		private final PublisherAdView adView;
		private final ViewGroup container;

		AdContainer(Context context, PublisherAdView adView) {
			this.adView = adView;
			// Inflated without a parent; callers take the container through getContainer().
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

	private class MenuVisibilityListener implements ActionBar.OnMenuVisibilityListener {

		@Override
		public void onMenuVisibilityChanged(boolean isVisible) {
			// onMenuOpened runs only when the menu opens. The presenter is told about both opening
			// and closing.
			if (isVisible) {
				onMenuOpened();
			}
			menuPresenter.onMenuVisibilityChanged(isVisible);
		}
	}

	private static class AdapterScrollListener implements ScrollRegistry.OnScrollListener {

		private ScrollAwareAdapter.ScrollCallback listener;

		AdapterScrollListener(ScrollAwareAdapter.ScrollCallback listener) {
			this.listener = listener;
		}

		/**
		 * Always returns LISTENING, so this listener stays registered for every scroll.
		 */
		@Override
		public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int dx, int dy) {
			listener.onScroll();
			return ScrollRegistry.ListenerState.LISTENING;
		}
	}

	private interface UriCallback {
		void onUri(Uri uri);
	}

	/**
	 * Always returns the second value of the pair. Once evaluate has seen a true flag, abort()
	 * stays true for the life of this evaluator.
	 */
	static class AbortableLogEvaluator implements LogEvaluator<String> {
		private boolean aborted;
		private Pair<Boolean, String> flagAndValue;

		public AbortableLogEvaluator(Pair<Boolean, String> flagAndValue) {
			this.flagAndValue = flagAndValue;
		}

		@Override
		public String evaluate(String tag) {
			// The flag is unboxed here, so flagAndValue.first must not be null.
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
	public void onDetach() {
		super.onDetach();
		// Drops any queued header invalidation, so it cannot call getHeaderView() after the
		// fragment has detached.
		mainHandler.removeCallbacks(invalidateTask);
		getMenuController(getActivity()).unregister(getAccountKey());
		resourceHolder.release();
		LOG.d("onDetach");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The presenter is told about every selected id before the switch, including ids that fall
		// through to super.
		menuPresenter.onMenuItemSelected(item.getItemId());
		switch (item.getItemId()) {
			case android.R.id.home:
				// 0 is Activity.RESULT_CANCELED.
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
				// From Android P on, "save as PDF" goes through the print flow. Older versions use
				// saveAsPdf().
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

	@Override
	@SuppressLint("NewApi")
	public void onPause() {
		super.onPause();
		state.onPause(this);
		getActivity().overridePendingTransition(0, R.anim.fade_out);
		// Ad work happens only when an ad container exists. Ad data is loaded before the view is
		// paused.
		if (adContainer != null) {
			loadAdData();
			adContainer.getAdView().pause();
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Menu state is only applied while this fragment is visible.
		if (!isVisible()) {
			return;
		}
		readMailController.onPrepareMenu();
		LOG.d("onPrepareOptionsMenu, " + headerInfo.getSubject());
		new MenuItemsApplier(getAppContext()).apply(menu, bottomMenu);
		new OptionsMenuDecorator(getAppContext()).decorate(menu);
		updateMenu(menu);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		addContact();
	}

	@Override
	@SuppressLint("NewApi")
	public void onResume() {
		// The state object sees the resume before the base fragment does. A state deferred in
		// pendingState is applied only after super.onResume() and then cleared, so it runs once.
		state.onResume(this);
		super.onResume();
		if (pendingState != null) {
			applyState2(pendingState);
			pendingState = null;
		}
		imagesController.onResume();
		if (adContainer != null) {
			adContainer.getAdView().resume();
		}
		selectionState.restore();
	}

	@Override
	@SuppressLint("RestrictedApi")
	public void onSaveInstanceState(Bundle outState) {
		// Selection is saved before the base class writes its state. It is restored at the end of
		// onResume.
		selectionState.save();
		super.onSaveInstanceState(outState);
		outState.putSerializable("selected_attach", attachInfo);
		outState.putBoolean("menu_visibility", isMenuVisible());
		outState.putBoolean("extra_dark_theme_in_mail", darkThemeEnabled);
		outState.putParcelable("extra_image_loader_state", imagesController.saveState());
		// Each plate writes its own entries into the shared bundle, so their keys must not
		// collide.
		moneyPlate.saveState(outState);
		motoPlate.saveState(outState);
		bottomPlate.saveState(outState);
		topPlate.saveState(outState);
		bottomPlates.saveState(outState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The state object is notified before the base class handles the new view.
		state.onViewCreated(this);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onHeaderInfoChanged(HeaderInfo info) {
		headerInfo = info;
		updateFooter();
		// The buttons may not be created yet. setFlagged does not check for null itself, so this
		// guard must stay.
		if (readButton != null && flagButton != null) {
			setReadButtonsEnabled(headerInfo.isComparableWithMailMessage());
			setUnreadChecked(headerInfo.isNew());
			setFlagged(headerInfo.isFlagged());
		}

		if (isCategoryVisible()) {
			updateCategoryPlates();
		}

		// A reminder time of -1 leaves the reminder controller untouched.
		if (isPermissionGranted() && info.getReminderTime() != -1) {
			reminderController.setReminderTime(info.getReminderTime());
		}

		// These are the same five plates whose state is saved in onSaveInstanceState. Keep both
		// lists in step.
		moneyPlate.update();
		motoPlate.update();
		bottomPlate.update();
		topPlate.update();
		bottomPlates.update();
		// The header menu is rebuilt last, from the already updated headerInfo.
		menuPresenter.setMenuState(createHeaderMenu());
	}

	@Override
	public boolean canOpen() {
		return canBeOpened();
	}

	@Override
	public void showNotificationPromo() {
		// With attachToRoot set to true, inflate returns contentLayout itself. The lookup below
		// therefore searches the whole content layout, not just the promo.
		View contentView = getActivity().getLayoutInflater().inflate(R.layout.notification_filter_promo, contentLayout, true);
		View promoView = contentView.findViewById(R.id.notification_promo_view);
		promoView.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logPromoClosed();
				// Closing hides only the promo view and reports the close. onShown was already
				// reported when the promo appeared.
				promoView.setVisibility(View.GONE);
				plateLoader.onClosed();
			}
		});
		plateLoader.onShown();
		logPromoShown();
	}

	@Override
	public void onContentShown(int textLinesCount) {
		// Profiler timers stop only when a container exists. The view analytics event below is
		// sent either way.
		if (messageContainer != null) {
			updateScrollPosition(messageContainer.getContentHeight());
			scrollRegistry.invalidate(messageContainer);
			MailViewProfiler plateProfileLogger = MailViewProfiler.from(getAppContext());
			plateProfileLogger.getLoadTimer().stop();
			plateProfileLogger.getRenderTimer().stop();
			plateProfileLogger.getShowTimer().stop();
			// The signature view is tracked only when a signature was replaced.
			if (hasReplacedSignature()) {
				trackSigView();
			}
		}
		MailAppDependencies.analytics(getAppContext()).messageViewEvent(hasHtmlThumbnail());
	}

	/**
	 * Also re-enables the button, whatever the checked value.
	 */
	void setFlagged(boolean isChecked) {
		flagButton.setChecked(isChecked);
		flagButton.setEnabled(true);
	}

	public boolean hasMultipleRecipients() {
		// Returns false while content is not loaded. It is true only for two or more recipients.
		return messageContent() != null && messageContent().getRecipientsCount() > 1;
	}

	protected void checkFolderAccess() {
		getAccessProcessor().process(new FolderAccessCheckEvent(this, headerInfo.getFolderId()));
	}

	@Override
	public String getThreadId() {
		// Returns an empty string, never null, before header info arrives.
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

	public void startPrint(PrintDocumentAdapter printDocumentAdapter) {
		// A new helper is created for every print request.
		layoutHelper = new PrintHelper(getActivity(), printDocumentAdapter);
		launchPrint();
	}

	@Override
	public void onAttachUri(Uri uri) {
		attachTargetHolder.setTarget(uri);
	}

	@Override
	public void restorePlates(Bundle savedInstanceState) {
		plateHolder.restore(savedInstanceState);
	}

	/**
	 * Linear scan of the adapter items; entries that are not Attach are skipped. Returns null when
	 * there are no items or nothing matches. A null partId never matches.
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

	@Override
	public void onContentReady() {
		// Callers may be on any thread, and showContentView touches views, so the work is posted
		// to the main looper.
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				showContentView();
			}
		});
	}

	void showContentView() {
		// webView can be null by the time the posted task runs. In that case no view visibility is
		// changed.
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
		// Only the current fragment writes its loaded content back through the data manager.
		if (isCurrentFragment() && loadedContent != null) {
			dataManager.updateMailMessageContent(loadedContent);
		}
	}

	public void setupToolbarAnimation() {
		// Needs both the activity and the message container; otherwise nothing is registered.
		if (getActivity() == null || messageContainer == null) {
			return;
		}
		ToolbarActivity managingActivity = (ToolbarActivity) getActivity();
		bridgeHelper = managingActivity.getToolbarAnimator();
		ToolbarAnimator.Controller menuController = getMenuController(getActivity());
		// The toolbar follows scrolling through the shared scroll registry. A tap on the content
		// shows the toolbar again.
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

	@Override
	public void onAttachClicked(int position) {
		// Ignored if the fragment is no longer added, so no attachment opens and no analytics are
		// sent.
		if (isAdded()) {
			openAttachment((AttachInformation) attachAdapter.getItem(position), position);
			MailAppDependencies.analytics(getContext()).onAttachPreviewFromMailClicked(getMessageId(), getAccount());
		}
	}

	protected void bindLetterViews(LetterViewType type, List<AddressItem> list) {
		LetterView view = type.getView(this);
		// Existing items are cleared first so that rebinding does not duplicate addresses.
		view.clearItems();
		for (AddressItem item : list) {
			view.addView(createAddressView(item), createAddressLayoutParams());
		}
	}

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

	private static boolean isTerminalState(int s) {
		return s == 5 || s == 8;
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
	 * Loads the message content for the given id and folder, then prints it from the target's
	 * activity.
	 */
	private static class MessageAccessEvent extends FragmentAccessEvent<MailViewFragment, MessageContentCallback> {
		private static final long serialVersionUID = -6897607395798989237L;
		private final String mMessageId;
		private final long mFolderId;

		protected MessageAccessEvent(MailViewFragment target, String messageId, long folderId) {
			super(target);
			mMessageId = messageId;
			mFolderId = folderId;
		}

		@Override
		public void access(AccessHolder accs) throws AccessibilityException {
			getDataManagerOrThrow().loadMessageContent(accs, mMessageId, mFolderId, this);
		}

		@Override
		protected MessageContentCallback getCallHandler(final MailViewFragment target) {
			return new MessageContentCallback() {
				@Override
				public void onContent(MailMessageContent mailMessageContent) {
					new MessagePrinter(MessageAccessEvent.this.getAppContext(), mailMessageContent)
							.print(target.getActivity());
				}
			};
		}
	}

	/**
	 * Maps each address block to the fragment's view. CC uses the footer letter view.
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
	 * Mutes or unmutes a contact. On completion it shows a snackbar and rebinds the header so the
	 * new mute state is visible.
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
		public void access(AccessHolder accs) throws AccessibilityException {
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

	private static class LetterAddressesAccessEvent extends FragmentAccessEvent<MailViewFragment, AddressItemsCallback> {
		private final LetterViewType mLetterViewType;
		private final String mAddresses;

		private LetterAddressesAccessEvent(MailViewFragment target, LetterViewType letterViewType, String addresses) {
			// Passes Recoverable.False, unlike the other access events here, which use the
			// one-argument constructor.
			super(target, new Recoverable.False());
			mLetterViewType = letterViewType;
			mAddresses = addresses;
		}

		@Override
		public void access(AccessHolder accs) throws AccessibilityException {
			getDataManagerOrThrow().loadAddressItems(mAddresses, this);
		}

		@Override
		protected AddressItemsCallback getCallHandler(final MailViewFragment target) {
			return new AddressItemsCallback() {
				@Override
				public void onCompleted(List<AddressItem> bubbles) {
					// The avatar is updated from the same list before the address views are
					// rebound.
					target.updateFromAvatar(mLetterViewType, bubbles);
					target.bindLetterViews(mLetterViewType, bubbles);
				}
			};
		}
	}

	private class CategoryChangeClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			showCategoryChangeDialog(Configuration.CategoryChangeBehavior.ViewType.PLATE);
		}
	}
}
