package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo;
import ru.pelraro.data.entities.AdLocation;
import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.data.entities.AdvertisingParameters;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.BannersContent;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethodListener;
import ru.pelraro.googlepay.ui.bottomsheet.totalprice.TotalPriceListener;
import ru.pelraro.logic.content.AccessChecker;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.AdsManager;
import ru.pelraro.logic.content.AdvertisingContent;
import ru.pelraro.logic.content.AdvertisingItem;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.FragmentCallHandler;
import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.event.LoadHeaderInfoEvent;
import ru.pelraro.toolbar.behavior.ToolbarScrollBehavior;
import ru.pelraro.ui.attachmentsgallery.AttachmentsGallery;
import ru.pelraro.ui.datepicker.DatePickerController;
import ru.pelraro.ui.fragments.AbstractWebViewHandlerFragment;
import ru.pelraro.ui.fragments.adapter.AdViewTracker;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.ui.fragments.adapter.BannersScrollController;
import ru.pelraro.ui.fragments.adapter.HolderClickListener;
import ru.pelraro.ui.fragments.adapter.MailContentAdapter;
import ru.pelraro.ui.fragments.adapter.ReadEmailAdAdapter;
import ru.pelraro.ui.fragments.mailbox.blocks.ActionsBlock;
import ru.pelraro.ui.fragments.mailbox.blocks.AttachmentsBlock;
import ru.pelraro.ui.fragments.mailbox.blocks.BodyBlock;
import ru.pelraro.ui.fragments.mailbox.blocks.FooterBlock;
import ru.pelraro.ui.fragments.mailbox.blocks.HeaderBlock;
import ru.pelraro.ui.fragments.mailbox.blocks.RecipientsBlock;
import ru.pelraro.ui.fragments.mailbox.blocks.SubjectBlock;
import ru.pelraro.ui.fragments.mailbox.blocks.ToolbarBlock;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyView;
import ru.pelraro.ui.fragments.mailbox.plates.PlatesPresenter;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaPlate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptPlate;
import ru.pelraro.ui.fragments.mailbox.promodialog.PromoDialogController;
import ru.pelraro.ui.fragments.view.AbstractMailsItemView;
import ru.pelraro.ui.fragments.view.ContactItem;
import ru.pelraro.ui.fragments.view.HeaderView;
import ru.pelraro.ui.fragments.view.MailsBannerView;
import ru.pelraro.ui.readmail.ReadView;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.message.MessageContentAction;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
public class MailViewFragment extends AbstractWebViewHandlerFragment implements MailContentAdapter.AdapterListener,
		MailWebView.ActionModeListener, HeaderView.Listener,
		LoaderManager.LoaderCallbacks<String>, MailViewListener, MailFooterState.Listener, BottomReplyBlockInteractions, ContentHost,
		PlatesController.Listener, FastReplyView.Listener, HeaderActionsListener, LoadHeaderInfoEvent.Listener,
		HeaderBlock.Listener, SubjectBlock.Listener, RecipientsBlock.Listener, AttachmentsBlock.Listener,
		BodyBlock.Listener, FooterBlock.Listener, ActionsBlock.Listener, ToolbarBlock.Listener,
		DatePickerController.OnDateSelectedListener, WebEventsInterface.Listener, AmpBridge.Listener,
		ReadMessagePresenter.Listener, PromoDialogController.Listener, FooterPlatesHost,
		PlatesPresenter.Listener, PlatesPresenter.Host, ReceiptPlate.Listener, MonetaPlate.Listener,
		AttachmentsGallery.Listener, PaymentMethodListener, TotalPriceListener {

	private static final Log LOG = Log.getLog(MailViewFragment.class);

	/**
	 * Each plate type supplies its footer plate delegate. BLANK_FRAME uses a blank plate and all
	 * others use the default one. Each constant creates its delegate once and shares it for the
	 * life of the enum.
	 */
	enum PlateType implements FooterPlate.Provider {
		SMART_REPLY,
		CARD,
		DFP_AD_BAR,
		BOTTOM_AD_BAR,
		BLANK_FRAME (new FooterPlate.Blank());

		private final FooterPlate mDelegate;

		PlateType(FooterPlate delegate) {
			mDelegate = delegate;
		}

		@Override
		public FooterPlate getDelegate() {
			return mDelegate;
		}

		PlateType() {
			this(new FooterPlate.Default());
		}
	}

	private boolean accessGranted = false;
	private PlatesController<PlateType> footerAdapter;
	private ViewGroup container;
	private TextView dateView;
	private MailWebView webView;
	private ImagesController imagesController;
	private MailMessageContainer messageContainer;
	private boolean isFromExpanded;
	private MailMessageContent messageContent;
	private Runnable invalidateTask = new Runnable() {
		@Override
		public void run() {
			// Redraws the current WebView when the task runs.
			getWebView().invalidate();
		}
	};
	private View.OnClickListener retryClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Retry reloads the message, passing true to loadMessage.
			loadMessage(true);
		}
	};
	private BannersContent bottomBanners;
	private AdBannerHolder adContainer;
	private View bodyView;
	private ReadView readMailLayout;
	private ScrollRegistry scrollRegistry = new ScrollRegistry();
	private String from;
	private LinearLayout actionsBar;
	private ViewGroup categoryContainer;
	private CommonDataManager dataManager;
	private ReadMessagePresenter contentPresenter;
	private AnalyticsEventListener analyticsListener;

	private static class AdBannerHolder {
		private final PublisherAdView adView;
		private final ViewGroup container;

		AdBannerHolder(Context context, PublisherAdView adView) {
			this.adView = adView;
			// The container is inflated without a parent, and this holder is the only place the ad
			// view is attached.
			container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.google_dfp_banner_container, null);
			attachAdView();
		}

		private void attachAdView() {
			// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the ad fills the width and wraps its
			// height. A view can have only one parent, so attachAdView must not run twice for the
			// same adView.
			adView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
			container.addView(adView);
		}

		PublisherAdView getAdView() {
			return adView;
		}

		ViewGroup getContainer() {
			return container;
		}
	}

	private class TopAdListener implements ReadEmailAdAdapter.BannerCallback {
		@Override
		public void hideBanner() {
			categoryContainer.removeAllViews();
		}

		@Override
		public boolean isActive() {
			// Banner callbacks count as active only while the fragment is added.
			return isAdded();
		}

		@Override
		public void showBanner(BannersAdapter.ReadMailBannerHolder holder) {
			// Old views are cleared first so the category container never holds more than one top
			// banner.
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
			// Full width with wrapped height, as MATCH_PARENT and WRAP_CONTENT.
			return new ViewGroup.LayoutParams(-1, -2);
		}
	}

	private class BottomAdListener implements ReadEmailAdAdapter.BannerCallback {

		/**
		 * Resolved when the listener is created. Fragment.getResources throws if the fragment is
		 * not attached, so create this listener only while attached.
		 */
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
			// After the plate is added, the footer offset is set to the current reply menu height.
			footerAdapter.setBottomOffset(getReplyMenuHeight());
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
			// Default banners get their divider on top. The big banner types listed here get a
			// transparent background, and any other type is left unchanged.
			if (type == ReadEmailAdAdapter.BannerType.DEFAULT_BANNER) {
				((MailsBannerView) holder.bannerView.findViewById(R.id.item_view_base_internal)).setDividerAlignment(AbstractMailsItemView.DividerAlignment.TOP);
			} else if (type == ReadEmailAdAdapter.BannerType.BIG_GOOGLE_BANNER || type == ReadEmailAdAdapter.BannerType.BIG_FACEBOOK_BANNER
					|| type == ReadEmailAdAdapter.BannerType.BIG_RB_BANNER || type == ReadEmailAdAdapter.BannerType.BIG_MY_TARGET_BANNER) {
				holder.bannerView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
			}
		}
	}

	private class BannerBoundsFromHeader extends AdVisibilityScrollListener {
		BannerBoundsFromHeader(Context context, AdLocation.Type type, AdViewTracker adItem) {
			super(context, type, adItem);
		}

		// Banner under the header, clipped to the visible height of the message container
		@Override
		void computeBounds(BannersAdapter.BannerHolder holder, RectF bounds) {
			int maxScrollContainerY = messageContainer.getHeight();
			// Worked example: if the container bottom is 400, the banner is 150 high and the
			// message container is 300 high, the bounds run from 250 to 300. Both edges are
			// clamped to the range 0 to the container height, so a banner scrolled past either end
			// gets zero height instead of negative bounds.
			bounds.set(container.getLeft(), Math.max(0, Math.min(container.getBottom() - holder.itemView.getHeight(), maxScrollContainerY)), container.getRight(),
					Math.max(0, Math.min(container.getBottom(), maxScrollContainerY)));
		}
	}

	private boolean isBannerLoaded = false;
	private static class ParticipantsAdsEvent extends FragmentAccessEvent<MailViewFragment, FragmentCallHandler> implements AdsManager.Callback {

		private static final long serialVersionUID = -3633705376646411478L;

		private final String mParticipants;

		ParticipantsAdsEvent(MailViewFragment fragment, String participants) {
			super(fragment);
			mParticipants = participants;
		}

		@Override
		public void access(AccessChecker accessor) throws AccessibilityException {
			BannersAdvertisingContentInfo bannersAdvertisingContentInfo = new BannersAdvertisingContentInfo(AdLocation.withType(AdLocation.Type.MESSAGE)).withParticipants(mParticipants);

			// This ad request is loaded without the pin, data manager, authorized-access and
			// all-folders checks.
			getDataManagerOrThrow().getAdsManager().request(bannersAdvertisingContentInfo).callback(ParticipantsAdsEvent.this)
					.withoutPinAccessCheck()
					.withoutDataManagerCheck()
					.withoutAuthorizedAccessCheck()
					.withoutAllFoldersAccessCheck()
					.load();

			// The event is completed as soon as the request has been issued. The result arrives
			// later through onSuccess, which checks that the owner still exists and is added
			// before using it.
			onEventComplete();
		}

		@Override
		public void onSuccess(AdvertisingContent<?> content) {
			MailViewFragment owner = getOwner();
			// The owner may be gone or detached by the time the ads arrive; in that case the
			// content is dropped.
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

	private class MessageScrollListener implements ScrollRegistry.OnScrollListener {
		@Override
		public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int dx, int dy) {
			if (analyticsListener != null) {
				// The offset is the current scroll plus this step's delta. It is read from the
				// messageContainer field, while the range comes from the container passed in.
				int scrollOffset = messageContainer.getScrollContainerY() + dy;
				int scrollRange = container.getMaxScrollContainerY();
				sendScrollEvents(scrollOffset, scrollRange);
			}
			// Returning LISTENING keeps this listener registered for later scroll steps.
			return ScrollRegistry.ListenerState.LISTENING;
		}
	}

	private class BottomBannerPositioner extends AdVisibilityScrollListener {
		BottomBannerPositioner(Context context, AdLocation.Type type, AdViewTracker adItem) {
			super(context, type, adItem);
		}

		@Override
		void computeBounds(BannersAdapter.BannerHolder holder, RectF bounds) {
			footerAdapter.getPlateBounds(holder.itemView, bounds);
		}
	}

	private static class EmptyMailViewListener implements MailViewListener {
		@Override
		public void onMessageContentLoaded(MailMessageContent content, BannersContent topBanners, BannersContent bottomBanners) {
		}

		@Override
		public void onAccessDenied() {
		}

		@Override
		public void setLoadError(boolean show) {
		}

		@Override
		public void onContentReset() {
		}
	}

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
		public void access(AccessChecker accessor) throws AccessibilityException {
			getDataManagerOrThrow().loadMessageBody(accessor, mMessageId, mFolderId, this);
		}

		@Override
		protected MailContentManager.MessageContentCallback getCallHandler(final MailViewFragment fragment) {
			return new MailContentManager.MessageContentCallback() {
				@Override
				public void onContent(MailMessageContent content) {
					// Once the body is loaded, the content action is performed against the
					// fragment's current activity.
					new MessageContentAction(getAppContext(), content).perform(fragment.getActivity());
				}
			};
		}
	}

	private class AttachFileNameTarget implements UriCallback{

		private final String fileName;

		public AttachFileNameTarget(String fileName) {
			this.fileName = fileName;
		}

		@Override
		public void onUriReceived(Uri uri) {
			// The save task runs through the fragment's access event executor once the URI is
			// known.
			getAccessEventExecutor().execute(new AttachSaveTask(MailViewFragment.this, fileName, uri, "attach.png"));
		}
	}

	private interface UriCallback {
		void onUriReceived(Uri uri);
	}


	private static class AttachMoneyLoadEvent extends FragmentAccessEvent<MailViewFragment, MailContentManager.AttachMoneyCallback> {
		private static final long serialVersionUID = -6897607395798989237L;
		private final Integer mId;

		protected AttachMoneyLoadEvent(MailViewFragment fragment, Integer id) {
			super(fragment);
			mId = id;
		}

		@Override
		public void access(AccessChecker accessor) throws AccessibilityException {
			getDataManagerOrThrow().loadAttachments(mId, this);
		}

		@Override
		protected MailContentManager.AttachMoneyCallback getCallHandler(final MailViewFragment fragment) {
			return new MailContentManager.AttachMoneyCallback() {
				@Override
				public void onSuccess(List<AttachMoney> content) {
					// A null or empty result shows nothing. Otherwise only the first item is
					// shown.
					if (content != null && !content.isEmpty()) {
						fragment.showMoneyAttachments(Collections.singletonList(content.get(0)));
					}
				}

				@Override
				public void onError() {

				}
			};
		}
	}

	private static class AmpScriptsEvent extends FragmentAccessEvent<MailViewFragment, MailContentManager.CompletedCallback> {
		private static final long serialVersionUID = 3718046069649231590L;
		private final String mAmpBody;

		AmpScriptsEvent(MailViewFragment fragment, String ampBody) {
			super(fragment);
			mAmpBody = ampBody;
		}

		@Override
		public void access(AccessChecker accessor) throws AccessibilityException {
			getDataManagerOrThrow().prepareAmpScripts(this);
		}

		@Override
		protected MailContentManager.CompletedCallback getCallHandler(final MailViewFragment fragment) {
			return new MailContentManager.CompletedCallback() {
				@Override
				public void onCompleted() {
					// AMP scripts must be prepared before the body event runs, so the body event
					// is started only from this completion callback.
					fragment.getAccessEventExecutor().execute(new AmpBodyEvent(fragment, mAmpBody));
				}
			};
		}
	}

	private static class AmpBodyEvent extends FragmentAccessEvent<MailViewFragment, MailContentManager.NamesCallback> {
		private static final long serialVersionUID = 6166348488755681452L;
		private final String mAmpBody;

		AmpBodyEvent(MailViewFragment fragment, String ampBody) {
			super(fragment);
			mAmpBody = ampBody;
		}

		@Override
		public void access(AccessChecker accessor) throws AccessibilityException {
			List<String> names = new ArrayList<>();
			// A single name is resolved, and its first resolved form is what gets loaded as the
			// message content.
			names.add("iframe.html");

			CommonDataManager dataManager = getDataManagerOrThrow();

			dataManager.resolveNames(names, this);
		}

		@Override
		protected MailContentManager.NamesCallback getCallHandler(final MailViewFragment fragment) {
			return new MailContentManager.NamesCallback() {
				@Override
				public void onCompleted(List<String> names) {
					// A null or empty result leaves the WebView unchanged, with no interfaces
					// added and no content set.
					if (names != null && !names.isEmpty()) {
						// The JavaScript interfaces are added before setMessageContent because
						// WebView exposes an added interface only to pages loaded after the call.
						fragment.webView.addJavascriptInterface(new WebEventsInterface(getAppContext(), fragment.getConfiguration().getWebEventsConfig().getEvents(), fragment), "MailRuWebviewInterface");
						MailMessageContent content = fragment.getMessageContent();
						fragment.webView.addJavascriptInterface(new AmpBridge(fragment.getConfiguration().getAmpConfig(), mAmpBody,
								content != null ? content.getFrom() : fragment.from,
								content != null ? content.getTo() : "",
								fragment), "AmpBridge");
						// This setting is applied before the content is set, so it already affects
						// that load.
						fragment.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
						fragment.setMessageContent(names.get(0));
					}
				}
			};
		}
	}

	private static class AppendScriptsEvent extends FragmentAccessEvent<MailViewFragment, MailContentManager.TextCallback> {

		private static final long serialVersionUID = 7599802600838621304L;

		private final String mHtml;
		private final MailPalette mMailPalette;

		@Override
		public void access(AccessChecker accessor) throws AccessibilityException {
			getDataManagerOrThrow().changePalette(mMailPalette, mHtml, this);
		}

		private AppendScriptsEvent(MailViewFragment fragment, boolean dark, String html) {
			super(fragment);
			mHtml = html;
			// The palette colors are read from the fragment's context, so this event must be built
			// while the fragment is attached.
			mMailPalette = new MailPalette(dark, ContextCompat.getColor(fragment.getContext(), R.color.bg),
					ContextCompat.getColor(fragment.getContext(), R.color.link));
		}

		@Override
		protected MailContentManager.TextCallback getCallHandler(final MailViewFragment fragment) {
			return new MailContentManager.TextCallback() {
				@Override
				public void onText(String text) {
					// Missing content is only reported to analytics. The text is still set either
					// way.
					if (fragment.messageContent == null) {
						MailAppDependencies.analytics(getAppContext()).onMailViewAppendScriptsFinishedWithContentNull();
					}
					fragment.setMessageContent(text);
				}
			};
		}
	}

	private static class AdapterScrollListener implements ScrollRegistry.OnScrollListener {
		private BannersScrollController.Listener listener;

		AdapterScrollListener(BannersScrollController.Listener listener) {
			this.listener = listener;
		}

		@Override
		public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int dx, int dy) {
			listener.onScroll();
			// Every scroll step is forwarded, and the listener stays registered.
			return ScrollRegistry.ListenerState.LISTENING;
		}
	}

	private static class AdvertisingParametersEvent extends FragmentAccessEvent<MailViewFragment, MailContentManager.AdvertisingCallback> {
		private final AdvertisingBanner mContent;


		AdvertisingParametersEvent(MailViewFragment fragment, AdvertisingBanner content) {
			super(fragment);
			mContent = content;
		}

		@Override
		public void access(AccessChecker accessor) throws AccessibilityException {
			getDataManagerOrThrow().loadAdvertising(this);
		}

		@Override
		protected MailContentManager.AdvertisingCallback getCallHandler(final MailViewFragment fragment) {
			return new MailContentManager.AdvertisingCallback() {

				@Override
				public void onAdvertising(AdvertisingParameters content) {
					// DFP parameters that arrive after the fragment is detached are ignored.
					if (fragment.isAdded()) {
						fragment.showDfpBanner(content, mContent);
					}

				}
			};
		}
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

	private class MenuVisibilityListener implements ActionBar.OnMenuVisibilityListener {
		@Override
		public void onMenuVisibilityChanged(boolean isVisible) {
			// The option menu view is reported only when the menu opens. The presenter is told
			// about both opening and closing.
			if (isVisible) {
				reportOptionMenuView();
			}
			contentPresenter.onMenuVisibilityChanged(isVisible);
		}
	}

	private boolean isPrinting = false;

	private Collection<AttachMoney> attachMoney = new ArrayList<>();

	private class ContentLoadCallback implements ToolbarScrollBehavior.HideCondition {

		@Override
		public boolean canHide() {
			// The toolbar may always hide when this fragment is not the current one. Otherwise it
			// hides only when the scroll is away from both the top and the bottom.
			return !isCurrentFragment() || (!isAtTop() && !isAtBottom());
		}

		public boolean isAtBottom() {
			// At the bottom once the scroll is within one minimum toolbar height of the end. With
			// a maximum of 2000 and a minimum toolbar height of 56, this is true for a scroll
			// position above 1944.
			return (messageContainer.getMaxScrollContainerY() - getMinToolbarHeight(messageContainer.getContext())) < messageContainer.getScrollContainerY();
		}

		public boolean isAtTop() {
			// At the top while the scroll is less than one minimum toolbar height, so small
			// scrolls near the start still count as the top.
			return messageContainer.getScrollContainerY() < getMinToolbarHeight(messageContainer.getContext());
		}

		private int getMinToolbarHeight(Context context) {
			return context.getResources().getDimensionPixelSize(R.dimen.toolbar_min_height);
		}
	}

	private boolean isEnabled;
}
