package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.BannersContent;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethodListener;
import ru.pelraro.googlepay.ui.bottomsheet.totalprice.TotalPriceListener;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.Accessor;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.ContactMeta;
import ru.pelraro.logic.content.EditOperationContextImpl;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.PermissionConstants;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.ScreenEvaluator;
import ru.pelraro.logic.event.LoadHeaderInfoEvent;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.presentation.view.controller.ViewController;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.addressbook.card.ContactActivity;
import ru.pelraro.ui.addressbook.model.ContactInfo;
import ru.pelraro.ui.attachmentsgallery.AttachmentGalleryActivity;
import ru.pelraro.ui.attachmentsgallery.GalleryAttachmentsLoader;
import ru.pelraro.ui.datepicker.DatePickerDialogFragment;
import ru.pelraro.ui.dialogs.ContextMenuDialog;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.fragments.AbstractWebViewHandlerFragment;
import ru.pelraro.ui.fragments.adapter.AttachPreviewHelper;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.MailContentAdapter;
import ru.pelraro.ui.fragments.adapter.ReadEmailAdAdapter;
import ru.pelraro.ui.fragments.adapter.SmartReplyAdapter;
import ru.pelraro.ui.fragments.adapter.SmartReplyController;
import ru.pelraro.ui.fragments.adapter.SmartReplyItemDecoration;
import ru.pelraro.ui.fragments.mailbox.category.CategoryEvaluator;
import ru.pelraro.ui.fragments.mailbox.category.ChangeCategoryDialog;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyController;
import ru.pelraro.ui.fragments.mailbox.mailactions.ArchiveMailAction;
import ru.pelraro.ui.fragments.mailbox.mailactions.DeleteMailAction;
import ru.pelraro.ui.fragments.mailbox.mailactions.ForwardMailAction;
import ru.pelraro.ui.fragments.mailbox.mailactions.MailAction;
import ru.pelraro.ui.fragments.mailbox.mailactions.MarkMailAction;
import ru.pelraro.ui.fragments.mailbox.mailactions.MoveMailAction;
import ru.pelraro.ui.fragments.mailbox.mailactions.ReplyAllMailAction;
import ru.pelraro.ui.fragments.mailbox.mailactions.ReplyMailAction;
import ru.pelraro.ui.fragments.mailbox.mailactions.SpamMailAction;
import ru.pelraro.ui.fragments.mailbox.plates.PlatesController;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaPlateView;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptPlateView;
import ru.pelraro.ui.fragments.mailbox.promodialog.PromoDialogHelper;
import ru.pelraro.ui.fragments.view.ContactEntry;
import ru.pelraro.ui.fragments.view.ContactPopup;
import ru.pelraro.ui.fragments.view.SmartReplyView;
import ru.pelraro.ui.photos.ImageViewerActivity;
import ru.pelraro.ui.readmail.ReadView;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.printing.MessagePrinter;
import ru.pelraro.webcomponent.chrometabs.ChromeTabsLauncher;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
public class MailViewFragment extends AbstractWebViewHandlerFragment implements AttachmentsAdapter.OnAttachClickListener, MailWebView.ActionModeListener,
		ContactPopup.Listener, LoaderManager.LoaderCallbacks<String>, MailViewContract, MailFooterState.Listener,
		MailViewImagesListener, MessageEventsListener, MailFooterAdapter.Listener, FastReplyController.Listener, MessageHeaderListener, LoadHeaderInfoEvent.Listener,
		MoveMailAction.Listener, ReplyMailAction.Listener, ArchiveMailAction.Listener, ReplyAllMailAction.Listener, ForwardMailAction.Listener,
		DeleteMailAction.Listener, SpamMailAction.Listener, MarkMailAction.Listener, DatePickerDialogFragment.OnDateSetListener, WebEventsInterface.Listener,
		AmpBridge.Listener, ScrollController.Listener, PromoDialogHelper.Listener, MessageBodyListener,
		PlatesController.ActionListener, PlatesController.StateListener, ReceiptPlateView.Listener, MonetaPlateView.Listener,
		GalleryAttachmentsLoader.Listener, PaymentMethodListener, TotalPriceListener {
	private static final Log LOG = Log.getLog(MailViewFragment.class);

	private HeaderInfo headerInfo;
	private MailMessageContent messageContent;
	private MailMessageContainer messageContainer;
	private MailWebView webView;
	private View bodyView;
	private Collection<AttachLink> attachLinks;
	private Collection<Attach> attachments;
	/**
	 * Unlike the other attachment collections, this one starts out empty rather than null.
	 */
	private Collection<AttachMoney> attachMoney = new ArrayList<>();

	private boolean attachesLoaded;
	private CommonDataManager dataManager;

	private ReadView readMailLayout;
	private String from;

	private TextView dateView;
	private ViewGroup categoryContainer;
	private LinearLayout actionsBar;

	private BannersBinder selectionState = new BannersBinder();
	private SmartReplyController<MailViewFragment> adapterHelper;

	private View archiveButton;
	private View accessDeniedBlock;

	private CheckableImageView readButton;
	private CheckableImageView flagButton;

	private View forwardButton;
	private MailFooterAdapter<PlateType> footerAdapter;
	private BannersContent topBanners;
	private BannersContent bottomBanners;
	private View attachCounterView;

	private Runnable invalidateTask = new Runnable() {
		@Override
		public void run() {
			getWebView().invalidate();
		}
	};
	private AdBannerHolder adContainer;
	private boolean isBannerLoaded = false;
	private View.OnClickListener reloadClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			reloadContent(true);
		}
	};

	private ContactMeta contactData;
	private RecyclerView recyclerView;

	/**
	 * Loads the message body for the given id and folder, then prints it with the fragment's
	 * activity.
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
					new MessagePrinter(getAppContext(), content).print(fragment.getActivity());
				}
			};
		}
	}

	private static class AttachMoneyLoadEvent extends FragmentAccessEvent<MailViewFragment, MailContentManager.AttachMoneyCallback> {
		private static final long serialVersionUID = -6897607395798989237L;

		private final Integer mId;

		protected AttachMoneyLoadEvent(MailViewFragment fragment, Integer id) {
			super(fragment);
			mId = id;
		}

		@Override
		public void access(Accessor accessor) throws AccessibilityException {
			getDataManagerOrThrow().loadAttachments(mId, this);
		}

		@Override
		protected MailContentManager.AttachMoneyCallback getCallHandler(final MailViewFragment fragment) {
			return new MailContentManager.AttachMoneyCallback() {
				@Override
				public void onSuccess(List<AttachMoney> moneyList) {
					// A null or empty result is ignored, the same as an error. Only the first
					// money attach is shown, wrapped as a one-element list.
					if (moneyList == null || moneyList.isEmpty()) {
						return;
					}
					fragment.showMoneyAttachments(Collections.singletonList(moneyList.get(0)));
				}

				@Override
				public void onError() {
					//silent
				}
			};
		}
	}

	private static class AdBannerHolder {
		private final PublisherAdView adView;
		private final ViewGroup container;

		AdBannerHolder(Context context, PublisherAdView adView) {
			this.adView = adView;
			// Inflated with no parent, so the container is standalone until it is added somewhere.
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

	private class CategoryChangeClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			showCategoryChangeDialog(Configuration.CategoryChangeBehavior.ViewType.PLATE);
		}
	}

	private static class AdapterScrollListener implements ScrollRegistry.OnScrollListener {
		private MailContentAdapter.ScrollListener listener;

		AdapterScrollListener(MailContentAdapter.ScrollListener listener) {
			this.listener = listener;
		}

		@Override
		public ScrollRegistry.ListenerState onScrolled(MailMessageContainer view, int deltaX, int deltaY) {
			listener.onScroll();
			// Returning LISTENING keeps this listener registered for later scroll events.
			return ScrollRegistry.ListenerState.LISTENING;
		}
	}

	private interface UriCallback {
		void onUriReceived(Uri uri);
	}

	/**
	 * Its abort() result is meaningful only after evaluate() has run, because aborted starts out
	 * false.
	 */
	static class AbortableLogEvaluator implements LogEvaluator<String> {
		private Pair<Boolean, String> flagAndValue;

		private boolean aborted;

		public AbortableLogEvaluator(Pair<Boolean, String> flagAndValue) {
			this.flagAndValue = flagAndValue;
		}

		@Override
		public String evaluate(String tag) {
			// The flag only ever sets aborted and never clears it, so once a true flag is seen,
			// abort() keeps returning true. The value is returned either way.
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

		private final ContactEntry item;

		@Override
		public void onClick(final View v) {
			trackContactTap();
			openContactCard(item);
		}

		private ItemClickListener(ContactEntry item) {
			this.item = item;
		}
	}

	private void showAttachmentGallery(AttachInformation attachInformation, int itemPosition) {
		// The cast requires the attachment list to use a LinearLayoutManager. If no item is
		// visible, both positions come back as RecyclerView.NO_POSITION, which is -1.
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
		// The flags, together with overridePendingTransition(0, 0), open the gallery without a
		// window animation.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_NO_ANIMATION);
		getActivity().overridePendingTransition(0, 0);
		startActivityForResult(intent, RequestCode.ATTACHMENTS_ACTIVITY);
	}

	/**
	 * Used when the message is in a protected folder. It hides the body, forward, archive, the
	 * actions bar and the attach counter, disables the read and flag toggles, and removes every
	 * mail action before rebuilding the header menu.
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
		// The same list that createMailActions builds is used here to remove each action.
		for (MailAction action : createMailActions()) {
			action.remove();
		}
		createHeaderMenu();
	}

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

	private ContactMeta getContactData() {
		MailMessageContent messageContent = getMessageContent();
		// The parsed meta is cached once it is non-null. If the content is not loaded yet, or its
		// meta is empty, the value stays null and is tried again on the next call.
		if (contactData == null && messageContent != null) {
			String meta = messageContent.getContactMeta();
			if (!TextUtils.isEmpty(meta)) {
				contactData = ContactMeta.parse(meta);
			}
		}
		return contactData;
	}

	private boolean isValidUrl(String link) {
		return MailViewUrlPatterns.IMAGE_URL.matcher(link).matches();
	}

	private void openUrl(String link, int type) {
		// The image viewer opens only when both checks pass. Every other link goes to a Chrome
		// custom tab.
		if (isValidWebLink(link, type) && isValidUrl(link)) {
			startActivity(ImageViewerActivity.Companion.createIntent(requireContext(), Collections.singletonList(link)));
		} else {
			new ChromeTabsLauncher(link).launch(requireActivity());
		}
	}

	private boolean hasEmptyAttachments() {
		Collection<Attach> attachments = this.attachments;
		// No attachments loaded yet counts as having no empty ones.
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

	private void showBottomBanner() {
		BannersContent bot = bottomBanners;
		if (bot != null && canShowBanners(bot)) {
			showBanner(bottomBanners, new BottomBannerListener());
		}
	}

	private void initAdContainer() {
		adContainer = new AdBannerHolder(getActivity(), new PublisherAdView(getActivity()));
	}

	private void bindTopBanner() {
		// With no top banner to show, the category container is hidden. Analytics still fires
		// whenever the category is visible.
		BannersContent inbox = topBanners;
		if (inbox != null && canShowBanners(inbox)) {
			showBanner(topBanners, new TopBannerListener());
		} else {
			categoryContainer.setVisibility(View.GONE);
		}
		if (isCategoryVisible()) {
			MailAppDependencies.analytics(getContext()).adsReadMsgView();
		}
	}

	private void openContactCard(ContactEntry item) {
		ContactInfo contactInfo = new ContactInfo(item.getEmail(), item.getName());
		contactInfo.setFull(item.isFull());
		contactInfo.setMuted(item.isMuted());
		Intent intent = new Intent(getActivity(), ContactActivity.class);
		intent.putExtra("contactInfo", contactInfo);
		intent.putExtra("from", "MailView");
		startActivityForResult(intent, RequestCode.CONTACT_INFO);
	}

	private MailViewImagePresenter createImagePresenter(MailViewImagesView presenterView, MailViewImagesListener imagesListener) {
		return new MailViewImagePresenterImpl(presenterView, imagesListener);
	}

	private NewMailParameters createNewMailParameters() {
		return new NewMailParameters.Builder()
				.setHeaderInfo(getHeaderInfo())
				.build();
	}

	private boolean isPermissionGranted() {
		return dataManager.hasEntriesOf(PermissionConstants.MAIL_VIEW_PERMISSION, getContext());
	}

	private void markAsRead() {
		// Requires messageContent to be loaded, because its id and sender are read here.
		attachesLoaded = true;
		dataManager.setAccountLabel(messageContent.getId(), messageContent.getFrom());
	}

	private void showContextMenu(WebViewMenu.Item item) {
		ContextMenuDialog dialog = item.createDialog();
		dialog.setTargetFragment(this, RequestCode.CONTEXT_MENU);
		// commitAllowingStateLoss lets the menu be added after the state has been saved without
		// throwing. The dialog may then be missing after a restore.
		getFragmentManager().beginTransaction().add(dialog, "CONTEXT_MENU_FRAGMENT").commitAllowingStateLoss();
	}

	private View createSmartReplyView(List<String> replies) {
		View view = getLayoutInflater(null).inflate(R.layout.smart_reply_view, null);
		RecyclerView repliesView = (SmartReplyView) view.findViewById(R.id.smart_reply_recycler_view);
		FlowLayoutManager manager = new FlowLayoutManager();
		// Auto-measure lets the RecyclerView size itself to the flow layout's children.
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

	private ViewController getController() {
		if (controller == null) {
			controller = new ViewControllerImpl();
		}
		return controller;
	}

	private boolean isNewsletterPermissionGranted(EditorFactory factory) {
		return dataManager.hasEntriesOf(PermissionConstants.NEWSLETTER_PERMISSION,
				new PermissionConstants.NewsletterParams(getContext(), factory.hasNewsletters()));
	}

	private void readArguments() {
		Bundle arguments = getArguments();
		// Without arguments the fields keep their previous values. A null header argument also
		// leaves the current headerInfo in place.
		if (arguments == null) {
			LOG.e("Mail view fragment invoked with null arguments");
			return;
		}
		HeaderInfo header = arguments.getParcelable("extra_mail_header_info");
		LOG.d("Header argument is '" + header);
		if (header != null) {
			headerInfo = header;
		}
		// Once isBannerLoaded is true it stays true, because later calls never reset it.
		if (!isBannerLoaded) {
			isBannerLoaded = getArguments().getBoolean("extra_is_primary_fragment");
		}
	}

	public static Drawable createFlagDrawable(Context context) {
		// StateListDrawable uses the first state set that matches, so the order of the addState
		// calls matters. Checked and enabled must come before checked alone, and the wildcard must
		// come last as the fallback.
		StateListDrawable drawable = new StateListDrawable();
		// mutate() gives this copy its own state, so the tint does not carry over to other
		// drawables loaded from the same resource. Each state loads and tints a fresh instance for
		// this reason.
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

	private void printMessage() {
		// Printing happens in the callback once the body has loaded. The analytics event is sent
		// right away and does not wait for it.
		getAccessProcessor().process(new MessageAccessEvent(this, getMessageId(), getHeaderInfo().getFolderId()));
		MailAppDependencies.analytics(getContext()).messageAction("Print", isThreadEnabled(), getMessageId(), getAccount());
	}

	// only the first banner of the content is shown
	private void showBanner(BannersContent banner, ReadEmailAdAdapter.BannerListener listener) {
		// An empty banner list shows nothing.
		for (AdvertisingBanner adBanner : banner.getBanners()) {
			selectionState.bind(getActivity(), adBanner, listener, banner.getLocation().getType()).show();
			break;
		}
	}

	private void copyUrlToClipboard(String link) {
		new ClipboardHelper(R.string.clipboard_label_url, link, R.string.copied_to_clipboard_toast_url).copy(getActivity());
	}

	private AttachmentGalleryActivity.PreviewInfo createPreviewInfo(View holder) {
		AttachmentGalleryActivity.PreviewInfo previewInfo = new AttachmentGalleryActivity.PreviewInfo();

		ImageView preview = (ImageView) holder.findViewById(R.id.attachment_thumbnail);
		int[] location = new int[2];
		// startX and startY are window coordinates. left through bottom give the visible part in
		// the thumbnail's own coordinates. For a 100px-tall thumbnail with its top 30px clipped,
		// top is 30 and bottom is 100.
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

	private boolean hasFirstAttachFileId() {
		// Only the first link is looked at. The loop returns on its first pass, and an empty
		// collection gives false.
		for (AttachLink link : attachLinks) {
			return link.getFileId() != null;
		}
		return false;
	}

	private AttachmentGalleryActivity.PreviewInfo getPreviewInfo(AttachInformation attachInformation, int position) {
		// A holder exists only for items that are laid out on screen. For an item scrolled out of
		// view, no preview info is built and null is returned.
		RecyclerView.ViewHolder holder = recyclerView.findViewHolderForPosition(position);
		View view = holder == null ? null : holder.itemView;
		return view != null && AttachPreviewHelper.hasPreview(getContext(), view, attachInformation)
				? createPreviewInfo(view) : null;
	}

	private static boolean hasResolvedLink(String link, int type) {
		return extractImageUrl(link, type) != null;
	}

	private static boolean isWebUrlOfType(String link, int type) {
		// Only anchor hits count, and a null link gives false.
		return link != null && type == WebView.HitTestResult.SRC_ANCHOR_TYPE && Patterns.WEB_URL.matcher(link).matches();
	}

	private void showContactPopup(View view, ContactEntry item) {
		ContactPopup contactPopup = new ContactPopup(getActivity(), item, this);
		contactPopup.showAsDropDown(view, 0, 0);
	}

	private EditorFactory createEditorFactory() {
		// A single-message header gets a thread editor keyed by the thread id. Any other header
		// gets a mail editor keyed by the message id.
		if (isSingleMessageHeader()) {
			EditOperationContextImpl context = new EditOperationContextImpl(getFolderIds(), isNewsletterMessage());
			return new EditorFactory.ThreadEditorFactory(new String[]{getThreadId()}, context);
		} else {
			EditOperationContextImpl context = new EditOperationContextImpl(isNewsletterMessage());
			return new EditorFactory.MailsEditorFactory(getMessageId(), context);
		}
	}

	private void bindHeader() {
		MailMessageContent content = messageContent;
		// A header built from the loaded content is used when there is one. Otherwise the header
		// from the arguments is used.
		bindHeaderInfo(content != null ? buildHeaderInfo(content) : headerInfo, false);
		if (bodyView != null) {
			updatePreview();
		}
	}

	private void showCategoryChangeDialog(Configuration.CategoryChangeBehavior.ViewType viewType) {
		final ChangeCategoryDialog dialog = ChangeCategoryDialog.newInstance(getHeaderInfo(), getAppContext(), viewType);
		dialog.setTargetFragment(this, RequestCode.CHANGE_CATEGORY);
		dialog.show(getFragmentManager(), "CHANGE_CATEGORY_DLG");
		ScreenEvaluator evaluatorFrom = new ScreenEvaluator(getContext());
		String from = evaluatorFrom.evaluate(null);
		String categoryLabel = new CategoryEvaluator(getCategoryViewModel()).evaluate(null);
		// The evaluator must run before abort() is checked. The analytics event is skipped
		// whenever the screen evaluator aborts.
		if (!evaluatorFrom.abort()) {
			MailAppDependencies.analytics(getContext()).addCategoryAlertActionClick(viewType.toString(), from, categoryLabel);
		}
	}

	/**
	 * Footer state is applied only while this is the current fragment and content is loaded. The
	 * reply menu height and footer view are pushed every time.
	 */
	private void updateFooter() {
		if (isCurrentFragment() && getMessageContent() != null) {
			getFooterState().apply(getContext(), headerInfo.getFrom(), getContactData(), this, footerAdapter);
		}
		footerAdapter.setReplyMenuHeight(getReplyMenuHeight());
		messageContainer.setFooter(footerAdapter.getFooterView());
	}
}
