package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ru.pelraro.MailApplication;
import ru.pelraro.config.ConfigurationProvider;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.AdLocation;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.BannersContent;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethodListener;
import ru.pelraro.googlepay.ui.bottomsheet.totalprice.TotalPriceListener;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AccessCallBack;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.EmptyCompletedCallback;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.MessagesEditor;
import ru.pelraro.logic.content.TransitionAccessEvent;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.event.LoadHeaderInfoEvent;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.mailbox.cmd.ExecutableCommand;
import ru.pelraro.ui.attachmentsgallery.GalleryController;
import ru.pelraro.ui.datepicker.DatePickerController;
import ru.pelraro.ui.fragments.AbstractWebViewHandlerFragment;
import ru.pelraro.ui.fragments.adapter.BannerActionsAdapter;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.ui.fragments.adapter.BannersPositionProvider;
import ru.pelraro.ui.fragments.adapter.ScrollAwareAdapter;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyController;
import ru.pelraro.ui.fragments.mailbox.mailview.ActionsPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.AmpPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.AttachmentsPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.BannersPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.HeaderPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.LinksPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MessagePresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.ReadStatusPresenter;
import ru.pelraro.ui.fragments.mailbox.plates.PlatesController;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaPlatePresenter;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptPlatePresenter;
import ru.pelraro.ui.fragments.mailbox.promodialog.PromoDialogHelper;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.view.AttachLinkItem;
import ru.pelraro.ui.fragments.view.AttachLinksView;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.webcontent.actionmode.ActionModeHelper;
import ru.pelraro.webcontent.loader.BodyLoader;

@LogConfig(logTag = "MailViewFragment", logLevel = Level.D)
@SuppressLint("ValidFragment")
public class MailViewFragment extends AbstractWebViewHandlerFragment implements BannerActionsAdapter.Listener,
		MailWebView.ActionModeListener, AttachLinksView.Listener, LoaderManager.LoaderCallbacks<String>,
		MessageLoadListener, MailFooterState.StateListener, MessageViewHost, MessageActionsListener,
		MailFooterAdapter.Listener, FastReplyController.Listener, ReplyActionsListener, LoadHeaderInfoEvent.Listener,
		MessagePresenter.Listener, HeaderPresenter.Listener, AttachmentsPresenter.Listener,
		ActionsPresenter.Listener, BannersPresenter.Listener, LinksPresenter.Listener,
		ReadStatusPresenter.Listener, AmpPresenter.Listener, DatePickerController.OnDateSelectedListener,
		WebEventsInterface.Listener, AmpBridge.Listener, MessageRenderer.Listener, PromoDialogHelper.Listener,
		MessageMenuHost, PlatesController.ActionListener, PlatesController.StateListener,
		ReceiptPlatePresenter.Listener, MonetaPlatePresenter.Listener, GalleryController.Listener,
		PaymentMethodListener, TotalPriceListener {

	private static final Log LOG = Log.getLog(MailViewFragment.class);

	private HeaderInfo headerInfo;
	private MailMessageContainer messageContainer;

	private MailApplication application;
	private boolean isPrinting = false;

	private ActionModeHelper bridgeHelper;
	private ActionModeHelper.ContentBounds bridgeOptions;
	private boolean darkThemeEnabled;
	private boolean messageRendered;
	private BodyLoader bodyLoader;
	private CommonDataManager dataManager;
	private AnalyticsEventListener analyticsListener;
	private MailFooterAdapter<PlateType> footerAdapter;
	/**
	 * Starts empty, so it can be iterated before any money attaches are set.
	 */
	private Collection<AttachMoney> moneyAttaches = new ArrayList<>();

	private View.OnClickListener reloadClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			loadMessage(true);
		}
	};
	/**
	 * Starts as an empty map rather than null.
	 */
	private Map<String, List<String>> headers = Collections.emptyMap();
    private View footerView;
    private LinearLayout attachContainer;


    /**
     * Tells the action mode helper when scroll positions should be reported, based on the
     * container's scroll and the toolbar height.
     */
    private class ContentLoadCallback implements ActionModeHelper.ContentBounds {

		private int getMinToolbarHeight(Context context) {
			return context.getResources().getDimensionPixelSize(com.my.mail.R.dimen.toolbar_min_height);
		}

		@Override
		public boolean shouldReportScroll() {
			// Scroll is always reported while this fragment is not current. For the current one it
			// is reported only in the middle band, outside the toolbar-height zones at both ends.
			return !isCurrentFragment() || (!isAtTop() && !isAtBottom());
		}

		public boolean isAtBottom() {
			// Bottom means within one toolbar height of the maximum scroll. For example, with max
			// 2000 and toolbar 56, any scrollY above 1944 counts.
			return messageContainer.getMaxScrollContainerY() - getMinToolbarHeight(messageContainer.getContext()) < messageContainer.getScrollContainerY();
		}

		public boolean isAtTop() {
			// Top means scrolled less than one toolbar height. With toolbar 56, scrollY 55 is at
			// top and 56 is not.
			return messageContainer.getScrollContainerY() < getMinToolbarHeight(messageContainer.getContext());
		}

	}

	private static class EmptyMailViewListener implements MessageLoadListener {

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
			// The ad view fills the container's width and takes its own height.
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

	private class FooterBannerShowTracker extends BannerShowTracker {

		FooterBannerShowTracker(Context context, AdLocation.Type type, BannersPositionProvider positionProvider) {
			super(context, type, positionProvider);
		}

		@Override
		void onBannerShown(BannersAdapter.BannerHolder holder, RectF rect) {
			// Footer banner impressions are passed to the footer adapter along with their
			// on-screen rectangle.
			footerAdapter.onBannerShown(holder.itemView, rect);
		}
	}

	@LogConfig(logTag = "GetMessageEvent", logLevel = Level.D)
	public static class GetMessageEvent extends TransitionAccessEvent<BaseMailFragment, MessageLoadListener,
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

		/**
		 * Pending actions are serializable runnables. They are inner classes so they can reach the
		 * owner of the enclosing event when run.
		 */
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
				// Completion is signalled only after the error reaches the fragment.
				onEventComplete();
			}
		}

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
				// This may be the no-op listener when the owner cannot receive results.
				final MessageLoadListener fragment = getFragmentAsInterface(
						getOwner());

				CommonDataManager dataManager = getDataManager();
				ConfigurationProvider configurationProvider = Locator.from(getAppContext())
						.locate(ConfigurationProvider.class);
				// The top banner is kept only when the data manager exists, the configuration
				// enables it and the user setting allows banners. The bottom banner depends on the
				// user setting alone, so one can be shown without the other.
				final BannersContent topBannersContent =
						dataManager != null && configurationProvider.getConfiguration().isTopBannerEnabled()
								&& BaseSettingsActivity.isBannersEnabled(getAppContext())
								? mTopBannersContent : null;
				final BannersContent bottomBannersContent =
						BaseSettingsActivity.isBannersEnabled(getAppContext())
								? mBottomBannersContent : null;
				fragment.onMessageContentLoaded(mMailMessageContent,
						topBannersContent, bottomBannersContent);
				// Completion follows delivery, so the fragment sees the content before the event
				// ends.
				onEventComplete();
			}
		}

		@Override
		public void handle(MailContentManager.Callback2<MailContentManager.ContentCallback> callback) {
			callback.call(createCallback());
		}

		@Override
		public void access(AccessCallBackHolder callBack)
				throws AccessibilityException {
			// Both the formatted HTML and the AMP content types are requested in one load.
			getDataManagerOrThrow().loadMessageContent(callBack, mHeaderInfo,
					RequestInitiator.MANUAL, this,
					SelectMailContent.ContentType.FORMATTED_HTML,
					SelectMailContent.ContentType.AMP);
			// The started notice is queued right after the load request is issued, so the fragment
			// learns of it even before any result arrives.
			handleAction(new OnGetMessageStartedPending());
		}

		@Override
		public void onFolderAccessDenied(AccessCallBack callback, MailBoxFolder folder) {
			// With the password dialog requested, the base class handles the denial. Otherwise the
			// fragment is told directly and the event is marked logically complete so it can
			// finish.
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
					// Content is handed on only once the event is logically complete. A result
					// arriving before that is dropped, not queued.
					if (isLogicallyComplete()) {
						handleAction(new OnGetMessageSuccessPending(topBannersContent,
								bottomBannersContent, content));
					}
				}

				@Override
				public void onFlag(final boolean retryPossible) {
					// The same gate applies to errors, so a flag raised before logical completion
					// never reaches the fragment.
					if (isLogicallyComplete()) {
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
		public MessageLoadListener getFragmentAsInterface(Fragment fragment) {
			// Owners that do not implement MessageLoadListener get a no-op listener, so pending
			// actions never fail on a cast.
			return fragment instanceof MessageLoadListener ? (MessageLoadListener) fragment
					: new EmptyMailViewListener();
		}

		public HeaderInfo getHeaderInfo() {
			return mHeaderInfo;
		}
	}

	public static class MarkMessageEvent extends
			FragmentAccessEvent<BaseMailFragment, MailContentManager.CompletedCallback> {

		private static final long serialVersionUID = -4703733704540668149L;

		private final MarkOperation mMarkMethod;
		private final EditorFactory mFactory;

		public MarkMessageEvent(BaseMailFragment messageViewFragment,
				MarkOperation markMethod, EditorFactory factory) {
			super(messageViewFragment);
			mMarkMethod = markMethod;
			mFactory = factory;
		}

		@Override
		public void access(AccessCallBackHolder callBack)
				throws AccessibilityException {
			((MessagesEditor) mFactory.edit(getDataManagerOrThrow()).withEvent(this).withAccessCallBack(callBack))
					.mark(mMarkMethod);
		}

		@Override
		protected MailContentManager.CompletedCallback getCallHandler(BaseMailFragment fragment) {
			return new EmptyCompletedCallback();
		}

		@Override
		public boolean onCancelled() {
			return false;
		}
	}

    private class ItemClickListener implements View.OnClickListener {

        private final AttachLinkItem item;

        private ItemClickListener(AttachLinkItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The tap is tracked before the contact card opens.
            trackContactTap();
            openContactCard(item);
        }

    }

    private class AttachLongClickListener implements View.OnLongClickListener {

        private final AttachLinkItem attachView;

        private AttachLongClickListener(AttachLinkItem attachViewr) {
            this.attachView = attachViewr;
        }

        @Override
        public boolean onLongClick(View v) {
            trackContactLongTap();
            showContactPopup(v, attachView);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }

    }

	@TargetApi(19)
	private static class PrintWebViewClient extends WebViewClient {
		/**
		 * A weak reference keeps this client from holding the fragment alive while the WebView
		 * loads.
		 */
		private final WeakReference<MailViewFragment> fragmentRef;

		private PrintWebViewClient(MailViewFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}

        private Context getContext() {
            MailViewFragment fragment = fragmentRef.get();
            // Null once the fragment has been collected or the reference released.
            if (fragment == null) {
                return null;
            }
            return fragment.getAppContext();
        }

		/**
		 * After release, page-finished callbacks find no fragment and do nothing.
		 */
		public void release() {
			fragmentRef.clear();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load every URL itself.
			return false;
		}

		@Override
		public void onPageFinished(WebView webView, String url) {
			LOG.d("PdfPrintWebViewClient onPageFinished");

			MailViewFragment fragment = fragmentRef.get();
			if (fragment == null) {
				return;
			}

			// Printing starts only once the page has finished loading, using an adapter built from
			// that WebView.
			fragment.printDocument(webView.createPrintDocumentAdapter());
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			// Only the print logo request is served from app assets. All other requests take the
			// default path.
			if (url.endsWith("print_logo.png")) {
				// the stream is read by the WebView later, so it stays open here
				WebResourceResponse response = null;
				try {
					InputStream stream = getContext().getAssets().open("print_logo.png");
					response = new WebResourceResponse("image/*", "UTF-8", stream);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Stays null when the asset cannot be opened, in which case the WebView loads the
				// URL itself.
				return response;
			}

			return super.shouldInterceptRequest(view, url);
		}
	}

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

	private class AttachActionClickListener implements View.OnClickListener {

		private AttachActionTarget action;

		void setLinkAction(String link) {
			this.action = AttachActionTarget.forLink(link);
		}

		void setAttachAction(String link, Attach attach) {
			this.action = AttachActionTarget.forAttach(link, attach);
		}

		View.OnClickListener getClickListener() {
			return this;
		}

		@Override
		public void onClick(View view) {
			// Clicks do nothing until a link or attach action has been set.
			if (action != null) {
				String link = action.getLink();
				Attach attach = action.getAttach();
				// An attach target opens the save dialog for that one attachment. A link-only
				// target saves by link.
				if (attach != null) {
					showSaveToCloudDialog(link, attach);
				} else {
					saveAttachmentsToCloud(link);
				}
			}
		}

	}

	private final class FlagClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Clicks are ignored while the fragment has no activity.
			if (getActivity() != null) {
				toggleFlag();
			}
		}
	}

	private final class ExpandClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Clicks are ignored here as well while the fragment has no activity.
			if (getActivity() != null) {
				toggleRead();
			}
		}
	}

	public static class ScrollPositionListener implements ScrollRegistry.OnScrollListener {

		private final ActionModeHelper.PositionTracker positionTracker;

		public ScrollPositionListener(Context context,
									  ActionModeHelper.ActionModeCallback callback) {
			positionTracker = new ActionModeHelper.PositionTracker(context, callback);
		}

		@Override
		public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int scrollX, int scrollY) {
			positionTracker.onScrollChanged(scrollY);
			// This listener always reports LISTENING and so never asks to be dropped.
			return ScrollRegistry.ListenerState.LISTENING;
		}
	}

	private static class AdapterScrollListener implements ScrollRegistry.OnScrollListener {

		private ScrollAwareAdapter.ScrollListener listener;

		AdapterScrollListener(ScrollAwareAdapter.ScrollListener listener) {
			this.listener = listener;
		}

		@Override
		public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int scrollX, int scrollY) {
			listener.onScroll();
			// This listener likewise always reports LISTENING.
			return ScrollRegistry.ListenerState.LISTENING;
		}
	}

	/**
	 * Each constant decides for itself whether a scroll position warrants its analytics event.
	 */
	enum ScrollEventType {

		MESSAGE_VIEW_SCROLL {
			@Override
			public void sendEventIfNeeded(int scrollX, int scrollY, MailViewFragment fragment) {
				// No event is sent without an analytics listener or when the message is not
				// visible after the scroll.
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

			private int toViewportOffset(int scrollY, MailViewFragment fragment) {
				// Shifts scrollY by the distance from the smart reply centre to the footer's
				// bottom edge, so visibility is tested at the plate centre. For example, footer
				// height 400 and centre 150 subtract 250.
				return scrollY - (fragment.footerAdapter.getFooterView().getHeight() - fragment.getSmartReplyCenterY());
			}

			@Override
			public void sendEventIfNeeded(int scrollX, int scrollY, MailViewFragment fragment) {
				// The event fires only when a listener exists, the smart reply plate is shown and
				// its centre is visible.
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

	private static final class FragmentFactory {
		private static MailViewFragment createFragment(HeaderInfo headerInfo) {
			// Headers whose folder id equals 500000 get the VirtualFolderMailViewFragment
			// subclass. A null header falls back to the plain fragment.
			if (headerInfo != null && headerInfo.getFolderId() == 500000L) {
				return new VirtualFolderMailViewFragment();
			} else {
				return new MailViewFragment();
			}
		}

		private static MailViewFragment newFragment(HeaderInfo headerInfo) {
			return newFragment(headerInfo, false);
		}

		private static MailViewFragment newFragment(HeaderInfo headerInfo, boolean isSingleFragment) {
			Bundle args = new Bundle();
			// The fragment reads its arguments back under these exact keys, so both sides must
			// change together.
			args.putParcelable("extra_mail_header_info", headerInfo);
			// The single-fragment flag is stored under the primary-fragment key.
			args.putBoolean("extra_is_primary_fragment", isSingleFragment);
			MailViewFragment fragment = createFragment(headerInfo);
			fragment.setArguments(args);
			return fragment;
		}
	}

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
                    // Links are stored before the adapter is refreshed, so the refresh sees them.
                    fragment.updateAttachmentsAdapter();
                }

                @Override
                public void onError() {
                }
            };
        }

        @Override
        public void access(AccessCallBackHolder successCallback) throws AccessibilityException {
            // Links are saved for the owner's current message content. A missing owner throws
            // instead of saving.
            getDataManagerOrThrow()
                    .saveAttachLinks(successCallback, getOwnerOrThrow().getMessageContent(), this);
        }

	}

	private interface UriCallback {
		void onUriReceived(Uri uri);
	}
}
