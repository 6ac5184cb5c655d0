/*
 * Runs the mail reading screen, a ViewPager whose pages are MailViewFragment instances fed by a
 * MailPagerAdapter. onCreate reads the header to open from saved state or the intent, builds the
 * toolbar, snackbar, floating menu and pager, and then runs SetupAdapterAccessEvent, which builds
 * the adapter only after access checks pass. From then on, the adapter's data-set observer calls
 * syncPagerWithHeaders to move the pager to the adapter's current header, and onPageSelected
 * writes the chosen header back through setCurrentHeader, the activity result, the toolbar and
 * analytics. pageChangeMethod is set to INTERNAL before each programmatic page move and reset to
 * SWIPE once the selection has been reported. Swipe and tutorial counters in the default
 * SharedPreferences decide whether the left and right hint arrows are animated.
 */
package ru.pelraro.ui.readmail;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Keep;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.my.mail.R;
import com.nobu_games.android.view.web.MailWebView;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.cmd.database.InterstitialAdvertisingContentInfo;
import ru.pelraro.data.entities.AdLocation;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.Accessor;
import ru.pelraro.logic.content.AccessManager;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.ActivityAccess;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.FragmentCallHandler;
import ru.pelraro.logic.content.HeaderProgress;
import ru.pelraro.logic.content.InterstitialsController;
import ru.pelraro.logic.content.OutboxChecker;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.PermissionConstants;
import ru.pelraro.logic.content.Recoverable;
import ru.pelraro.logic.content.impl.AccessChecker;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.plates.MessagePlateLoader;
import ru.pelraro.mailbox.cmd.CommandCallback;
import ru.pelraro.snackbar.SnackbarDelegate;
import ru.pelraro.snackbar.SnackbarListener;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.toolbar.scrolling.ActionModeHelper;
import ru.pelraro.toolbar.scrolling.ToolbarHelperFactory;
import ru.pelraro.toolbar.scrolling.ToolbarViewListener;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.CustomToolbar;
import ru.pelraro.ui.FloatingMenuController;
import ru.pelraro.ui.FloatingMenuPresenter;
import ru.pelraro.ui.HeaderInfoState;
import ru.pelraro.ui.MailViewOwner;
import ru.pelraro.ui.PageChangeListenerBase;
import ru.pelraro.ui.ReadSnackbarHost;
import ru.pelraro.ui.ReadToolbarController;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.fragments.HeadersAdapterFactory;
import ru.pelraro.ui.fragments.adapter.AdapterStateHolder;
import ru.pelraro.ui.fragments.adapter.MailAdapterWrapper;
import ru.pelraro.ui.fragments.adapter.MailPagerAdapter;
import ru.pelraro.ui.fragments.adapter.PagerAdapterHelper;
import ru.pelraro.ui.fragments.adapter.metathreads.MetathreadsFactory;
import ru.pelraro.ui.fragments.mailbox.BaseReplyMenuFragment;
import ru.pelraro.ui.fragments.mailbox.FloatingMenuFragment;
import ru.pelraro.ui.fragments.mailbox.HeadersAccessorFragment;
import ru.pelraro.ui.fragments.mailbox.InterstitialsFragment;
import ru.pelraro.ui.fragments.mailbox.MailSyncManager;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.PromoteMenuHelper;
import ru.pelraro.ui.fragments.mailbox.ReadHost;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyMode;
import ru.pelraro.ui.fragments.mailbox.promodialog.PromoDialogHost;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.view.ScrollableViewPager;
import ru.pelraro.ui.fragments.view.layout.LayoutHelper;
import ru.pelraro.ui.fragments.view.toolbar.configuration.ToolbarConfig;
import ru.pelraro.ui.fragments.view.toolbar.manager.ToolbarBuilder;
import ru.pelraro.ui.fragments.view.toolbar.manager.ToolbarConfigFactory;
import ru.pelraro.ui.fragments.view.toolbar.manager.ToolbarController;
import ru.pelraro.ui.fragments.view.toolbar.manager.ToolbarHost;
import ru.pelraro.ui.portal.MailPortalActivity;
import ru.pelraro.ui.snackbar.SnackbarController;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.notification.ActionSnackbarBuilder;
import ru.pelraro.utils.statistics.StatisticsCollector;

/**
 * Abstract base for the read screen; a subclass supplies the headless HeadersAccessorFragment
 * through createHeadersAccessor, and everything else here drives the pager, toolbar, snackbars,
 * interstitials and reply actions through the listener interfaces it implements.
 */
@LogConfig(logTag = "ReadActivity", logLevel = Level.D)
public abstract class ReadActivity extends ReadAnalyticsActivity implements ReadView, PageChangeListenerBase.PageListener, ReadToolbarController, ReadSnackbarHost,
        MailWebView.ActionModeListener, BaseReplyMenuFragment.ReplyMenuListener, InterstitialsFragment.InterstitialsListener, SnackbarListener,
        PromoteMenuHelper.PromoteMenuListener, PromoDialogHost.PromoDialogListener, ToolbarHost, CommandCallback<HeaderProgress>, ReadHost {

    private static final Log log = Log.getLog(ReadActivity.class);
    private ClipboardManager clipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener clipboardListener;
    /**
     * True while the pager sits on an index at or past the adapter's headers count, that is, on a
     * page that holds no header; syncPagerWithHeaders uses it to step forward once more headers
     * arrive.
     */
    private boolean isLastPageSelected = false;
    /**
     * Assigned only in onCreate when a header exists, so the snackbar methods below check it for
     * null.
     */
    private SnackbarDelegate snackbarController;
    private ToolbarController toolbarController;
    private InterstitialsController interstitialsController;
    /**
     * Mirrored into the adapter by setCurrentHeader; both copies must change together, so assign
     * it only through that method.
     */
    private HeaderInfo currentHeader;
    private ScrollableViewPager pager;
    private MailPagerAdapter adapter;
    protected CommonDataManager dataManager;
    protected AccessManager accessManager;
    /**
     * Reported to analytics on every page selection and then reset to SWIPE; programmatic moves
     * set INTERNAL just before calling setCurrentItem so they are not counted as swipes.
     */
    private PageChangeMethod pageChangeMethod = PageChangeMethod.SWIPE;
    /**
     * Makes the first onMessageShown of this activity instance run showTutorials exactly once.
     */
    private boolean tutorialShown;
    /**
     * Created lazily and replaced on every action mode start and finish, so it is bound to either
     * the toolbar layout or the action mode bar.
     */
    private ActionModeHelper actionModeHelper;
    private ActionModeHelper.ActionModeCallback callback;
    /**
     * Registered on whichever adapter setupAdapter installs; any data change re-aligns the pager
     * with the adapter's current header.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            syncPagerWithHeaders();
        }
    };
    private FloatingMenuController floatingMenuController;

    /**
     * Keeps a tutorial hint visible only while its animation runs: it shows the view when the
     * animation starts and hides it again when it ends.
     */
    private static class VisibilityAnimationListener implements Animation.AnimationListener {
        private View view;

        private VisibilityAnimationListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // do nothing
        }
    }

    /**
     * Reports a page change for position 0 only when the adapter's current header id differs from
     * the last one seen. At other positions it only records the first id it sees. For example, at
     * position 0 with current id "a" and last id "b", it stores "a" and returns true; a second
     * call with "a" returns false.
     */
    private static class HeaderPageChangeListener extends PageChangeListenerBase {
        private String lastMessageId;
        private final MailPagerAdapter adapter;

        public HeaderPageChangeListener(PageChangeListenerBase.PageListener mListener, MailPagerAdapter adapter) {
            super(mListener);
            this.adapter = adapter;
        }

        @Override
        protected int getCurrentPosition() {
            String currentId = adapter.getCurrentHeaderId();
            return adapter.getPosition(currentId);
        }

        @Override
        protected boolean isPageChanged(int position) {
            if (position == 0) {
                String currentIdTemp = adapter.getCurrentHeaderId();
                if (!TextUtils.equals(currentIdTemp, lastMessageId)) {
                    lastMessageId = currentIdTemp;
                    return true;
                }
            } else if (lastMessageId == null) {
                lastMessageId = adapter.getCurrentHeaderId();
            }
            return false;
        }
    }

    /**
     * Packs the given header and the current header view state into the result intent under the
     * keys "current_header" and "current_header_state", replacing any result set earlier.
     */
    private void setResultWithHeader(int resultCode, HeaderInfo targetHeader) {
        Intent data = new Intent();
        data.putExtra("current_header", (Parcelable) targetHeader);
        data.putExtra("current_header_state", getHeaderInfoState());
        setResult(resultCode, data);
    }

    /**
     * Resets the shown-tutorial counter to zero only for users whose swipe counter is still zero,
     * so shouldShowTutorial can offer the hints again to someone who has never swiped between
     * mails.
     */
    public static void resetTutorialCountIfNotSwiped(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences.getInt("swipe_count", 0) == 0) {
            sharedPreferences.edit().putInt("read_tutorial_count", 0).apply();
        }
    }

    /**
     * The slide-stack mode is tied to the tablet layout resources; in that mode no
     * HeaderPageChangeListener is installed and a layout change hands control back to the list
     * screen.
     */
    protected boolean isSlideStackEnabled() {
        return SlideStackActivity.isTabletLayout(getResources());
    }

    @Override
    public void onCloseRequested() {
        finish();
        navigateBackFromPush();
    }

    /**
     * Must run before super.onCreate, because Android only accepts window feature requests before
     * any content is added.
     */
    private void enableActionBarOverlay() {
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
    }

    /**
     * Starts the portal or slide-stack list screen with CLEAR_TOP, so an instance already in the
     * back stack is brought forward and the activities above it are removed. The selected mail is
     * only passed on tablet layouts and only when a header is given.
     */
    public void openHeaderList(HeaderInfo header) {
        Intent intent = new Intent();
        if (getAppConfiguration().isPortalEnabled()){
            intent.setClass(this, MailPortalActivity.class);
        } else {
            intent.setClass(this, SlideStackActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        if (SlideStackActivity.isTabletLayout(getResources()) && header != null) {
            intent.putExtra("selected_mail", (Parcelable) header);
        }
        startActivity(intent);
    }

    @Override
    public boolean isCurrentMessage(String messageId) {
        return messageId.equals(getCurrentMailId());
    }

    @Override
    public void onMessageContentChanged(String messageId) {
        if (messageId != null && messageId.equals(getCurrentMailId())) {
            updateToolbarState();
        }
    }

    @Override
    public HeaderInfo getCurrentHeader() {
        return currentHeader;
    }

    @Override
    public void updateProgress(HeaderProgress progress) {
        interstitialsController.onProgressUpdated(progress);
    }

    @Override
    protected void onRequestCodeResult(RequestCode requestCode, int resultCode, Intent source) {
        switch (requestCode) {
            case GOOGLE_PAY:
                final MailViewFragment fragment = getCurrentFragment();
                if (fragment != null)
                    fragment.onActivityResultCode(requestCode, resultCode, source);
                break;
            default:
                super.onRequestCodeResult(requestCode, resultCode, source);
                break;
        }
    }

    @Override
    public void scrollToViewById(final int startPosition) {
        final MailViewFragment fragment = getCurrentFragment();
        if (fragment != null && fragment.getView() != null) {
            final View view = fragment.getView().findViewById(startPosition);
            if (view != null) {
                fragment.scrollToView(view);
            }
        }
    }

    @Override
    public Pair<View, int[]> getViewLocation(int viewId) {
        final MailViewFragment fragment = getCurrentFragment();
        if (fragment != null && fragment.getView() != null) {
            final View view = fragment.getView().findViewById(viewId);
            if (view != null) {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                return new Pair<>(view, location);
            }
        }
        return null;
    }

    @Override
    public void showSnackbar(SnackbarParams params) {
        if (snackbarController != null) {
            snackbarController.showSnackbar(params);
        }
    }

    @Override
    public boolean isSnackbarShowing(SnackbarParams params) {
        return snackbarController != null && snackbarController.isSnackbarShowing(params);
    }

    @Override
    public ToolbarController getToolbarController() {
        return toolbarController;
    }

    @Override
    public boolean isReadScreen() {
        return true;
    }

    @Override
    public void onFloatingMenuAction() {
        floatingMenuController.performAction();
    }

    @Override
    public int getHeaderTopMargin(boolean showSearch) {
        return getResources().getDimensionPixelSize(R.dimen.mailview_header_top_margin);
    }

    /**
     * Guards methods that need the adapter, which exists only after SetupAdapterAccessEvent has
     * run setupAdapter.
     */
    protected void checkAdapterInitialized() {
        if (adapter == null) {
            throw new IllegalStateException("adapter not initialized");
        }
    }

    /**
     * Keeps one page on each side alive and draws a bordered margin between pages. The layout
     * listener re-applies the fragment selection after every layout pass, so pages that are laid
     * out later still get the right selected or unselected state.
     */
    protected void configurePager(ScrollableViewPager pager) {
        pager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.view_pager_page_margin));
        pager.setOffscreenPageLimit(1);
        pager.setPageMarginDrawable(R.color.border);
        pager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                updateFragmentsSelection();
            }
        });
    }

    @Override
    public void onLayoutModeChanged() {
        super.onLayoutModeChanged();
        if (isSlideStackEnabled()) {
            setResultWithHeader(Activity.RESULT_OK, getCurrentHeader());
            saveNavigationState();
            finishWithResult();
        }
    }

    public MailPagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Clears the message notification for the mail on the current page; nothing happens when no
     * fragment matches the current page.
     */
    protected void notifyFragmentChanged() {
        if (getCurrentFragment() != null) {
            getCurrentFragment().clearMessageNotification();
        }
    }

    /**
     * Reaches the state holder through the headers adapter's inner adapter, which must be a
     * PagerAdapterHelper; returns null only before an adapter is installed.
     */
    public AdapterStateHolder getAdapterStateHolder() {
        if (adapter == null) {
            return null;
        }
        return (AdapterStateHolder) ((PagerAdapterHelper) adapter.getHeadersAdapter().getInnerAdapter()).getStateHolder();
    }

    @Override
    public void onMessageShown(String messageId) {
        if (!tutorialShown) {
            showTutorials();
            tutorialShown = true;
        }
        if (messageId != null && messageId.equals(getCurrentMailId())) {
            updateToolbarState();
        }
    }

    /**
     * Returns a fresh lazy view over the fragment manager's fragments that skips everything except
     * MailViewFragment.
     */
    public MailViewFragmentIterable getMailViewFragments() {
        return new MailViewFragmentIterable(getSupportFragmentManager().getFragments());
    }

    @Override
    public ActionModeHelper getActionModeHelper() {
        // Created lazily in the non-floating form, bound to the toolbar layout.
        if (actionModeHelper == null) {
            actionModeHelper = createActionModeHelper(false);
        }
        return actionModeHelper;
    }

    protected abstract HeadersAccessorFragment createHeadersAccessor(HeaderInfo header);

    /**
     * Looks the accessor up by tag first, so a fragment the fragment manager already holds, for
     * example after recreation, is reused instead of being added twice.
     */
    protected HeadersAccessorFragment getOrAttachHeadersAccessor(HeaderInfo currentHeader) {
        HeadersAccessorFragment headersAccessor = findHeadersAccessor();
        if (headersAccessor == null) {
            headersAccessor = attachHeadersAccessor(currentHeader);
        }
        return headersAccessor;
    }

    protected HeadersAccessorFragment findHeadersAccessor() {
        return (HeadersAccessorFragment) getSupportFragmentManager().findFragmentByTag("headers_accessor_fragment");
    }

    /**
     * Adds the headless accessor under the tag that findHeadersAccessor searches for.
     * executePendingTransactions makes the add take effect at once, so an immediate second lookup
     * finds the fragment instead of attaching another one.
     */
    private HeadersAccessorFragment attachHeadersAccessor(HeaderInfo currentHeader) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        HeadersAccessorFragment fragment = createHeadersAccessor(currentHeader);
        fragmentTransaction.add(fragment, "headers_accessor_fragment");
        fragmentTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        return fragment;
    }

    @Override
    public boolean isInThread() {
        return false;
    }

    @Override
    public boolean isSmartReplyAvailable() {
        final MailViewFragment fragment = getCurrentFragment();
        if (fragment != null) {
            return fragment.isSmartReplyEnabled();
        }
        return false;
    }

    /**
     * Makes the header after the current one current; the caller must make sure it exists, as
     * handleEntityActionResult does through hasNextHeader. For example, current index 3 selects
     * header 4. notifyDataSetChanged then fires dataSetObserver, which runs syncPagerWithHeaders
     * to move the pager there before the new page's fragment is marked and notified.
     */
    protected void showNextMessage() {
        checkAdapterInitialized();
        int currentIndex = getAdapter().getCurrentHeaderIndex();
        HeaderInfo newHeaderInfo = getAdapter().getHeader(currentIndex + 1);
        setCurrentHeader(newHeaderInfo);
        adapter.notifyDataSetChanged();
        markCurrentFragmentUnread();
        notifyFragmentChanged();
        floatingMenuController.reset();
    }

    @Override
    public void onContentShown() {
    }

    @Override
    public void onDialogResult(RequestCode requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            handleEntityActionResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void handleAccessDenied() {
        super.handleAccessDenied();
        MailViewFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onAccessDenied();
        }
    }

    @Override
    public View getScrollableView() {
        return pager;
    }

    @Override
    public void updateSnackbar(SnackbarParams previous, SnackbarParams newParams) {
        if (snackbarController != null) {
            snackbarController.updateSnackbar(previous, newParams);
        }
    }

    /**
     * Compares the pager item against adapter.getCount(), which counts every page, not just
     * headers. With 5 pages, item 3 has a next item and item 4 has none.
     */
    protected boolean hasNextItem() {
        if (adapter == null) {
            return false;
        }
        return pager.getCurrentItem() < adapter.getCount() - 1;
    }

    @Override
    public void onPermissionsRequired(List<Permission> denied) {
        askPermissions(denied, RequestCode.GET_EXTERNAL_STORAGE_PERMISSION);
    }

    @Override
    public void onReply() {
        final MailViewFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.replyToSender();
        }
    }

    @Override
    public void onReplyAll() {
        final MailViewFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.replyToAll();
        }
    }

    /**
     * Unlike hasNextItem, this uses the adapter's current header index: any index above 0 counts
     * as having a previous item, while -1 or 0 do not.
     */
    protected boolean hasPreviousItem() {
        if (adapter == null) {
            return false;
        }
        return adapter.getCurrentHeaderIndex() > 0;
    }

    @Override
    public FastReplyMode getFastReplyMode() {
        if (dataManager.containsValue(PermissionConstants.FAST_REPLY, getApplicationContext())) {
            return FastReplyMode.BOTH;
        }
        return FastReplyMode.NONE;
    }

    @Override
    public void onForward() {
        final MailViewFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.forwardMessage();
        }
    }

    /**
     * Calls markAsRead on the current page's fragment, but only once its message has loaded; a
     * page still loading is left unchanged.
     */
    protected void markCurrentFragmentUnread() {
        MailViewFragment currentFragment = getCurrentFragment();
        if (currentFragment != null && currentFragment.isMessageLoaded()) {
            currentFragment.markAsRead();
        }
    }

    /**
     * Releases any previous adapter and detaches it from the observer before swapping. The
     * observer is registered before loadHeaders and before the pager gets the adapter, so headers
     * that arrive early still move the pager. onChanged is then called by hand for the first
     * alignment. Saved adapter state is restored after the pager is wired, and a
     * HeaderPageChangeListener is added only outside slide-stack mode.
     */
    protected void setupAdapter(MailPagerAdapter newAdapter, Bundle savedInstanceState) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
            adapter.release();
        }
        adapter = newAdapter;
        adapter.registerDataSetObserver(dataSetObserver);
        getOrAttachHeadersAccessor(getCurrentHeader()).loadHeaders();
        pager.setAdapter(adapter);
        dataSetObserver.onChanged();

        if (savedInstanceState != null) {
            getAdapterStateHolder().restoreState(savedInstanceState);
        }

        if (!isSlideStackEnabled()) {
            pager.addOnPageChangeListener(new HeaderPageChangeListener(this, adapter));
        }
    }

    @Override
    public void onToolbarAction(int viewId) {
        MailViewFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.handleToolbarAction(viewId);
        }
    }

    @Override
    public MailViewFragment getCurrentFragment() {
        if (adapter != null && pager.getCurrentItem() < adapter.getHeadersCount()) {
            HeaderInfo header = adapter.getHeader(pager.getCurrentItem());
            for (MailViewFragment fragment : getMailViewFragments()) {
                if (fragment.getHeaderInfo() != null && header.compareTo(fragment.getHeaderInfo()) == 0) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * Only screens opened from a notification push open the mail list on the way out; screens
     * opened normally just close.
     */
    protected void navigateBackFromPush() {
        if (isLaunchedFromPush()) {
            log.d("Back pressed action when is launch from push");
            openHeaderList(getCurrentHeader());
        }
    }

    @Override
    public ActionModeHelper.ActionModeCallback getActionModeCallback() {
        // Created once and reused; it forwards visibility changes to whichever action mode helper
        // is current at that moment.
        if (callback == null) {
            callback = new ActionModeCallbackImpl();
        }
        return callback;
    }

    @Override
    public void onActionModeFinished() {
        getSupportActionBar().show();
        actionModeHelper = createActionModeHelper(false);
        MailViewFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onActionModeChanged();
        }
        floatingMenuController.onActionModeFinished();
        actionModeHelper.refresh();
    }

    @Override
    public void onActionModeStarted() {
        getSupportActionBar().hide();
        actionModeHelper = createActionModeHelper(true);
        getCurrentFragment().onActionModeChanged();
        floatingMenuController.onActionModeStarted();
        actionModeHelper.refresh();
    }

    @Override
    public void onBackPressed() {
        log.d("On back pressed " + this);
        setResult(Activity.RESULT_CANCELED, null);
        InterstitialsFragment fragment = (InterstitialsFragment) findFragment("INTERSTITIAL");
        if (fragment == null || !fragment.isAdded()) {
            finishWithResult();
        } else {
            if (fragment.showIfReady()) return;
            log.d("Interstitial fragment is not ready for show");
            finishWithResult();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getActionModeHelper().refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate, because the overlay window feature cannot be requested once
        // content exists.
        enableActionBarOverlay();
        super.onCreate(savedInstanceState);
        dataManager = CommonDataManager.from(this);
        // On recreation the saved header wins over the intent, so the mail the user paged to is
        // reopened, not the one first launched.
        HeaderInfo header = extractHeaderInfo(savedInstanceState);
        setCurrentHeader(header);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardListener = new ClipboardChangeListener(clipboardManager);
        // Without a header the screen closes and opens the mail list; none of the views,
        // controllers or the adapter are created in that case.
        if (getCurrentHeader() == null) {
            finish();
            openHeaderList(null);
        } else {
            // A screen opened from a push starts the header, content and render sync tasks and
            // loads the message plate for this mail, because no list screen has prepared them.
            if (isLaunchedFromPush()) {
                MailSyncManager syncManager = MailSyncManager.getInstance(getApplicationContext());
                syncManager.getHeadersTask().start();
                syncManager.getContentTask().start();
                syncManager.getRenderTask().start();
                String messageId = header.getMailMessageId();
                MessagePlateLoader messagePlateLoader = new MessagePlateLoader(getApplicationContext());
                messagePlateLoader.load(messageId);
            }
            setContentView(R.layout.read_activity);
            // Lays the content out as if the navigation bar were hidden, so the layout does not
            // jump when system bars change.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            ViewGroup container = (ViewGroup) findViewById(R.id.coordinator_layout);
            snackbarController = new SnackbarController(container, LayoutInflater.from(this), this);
            interstitialsController = new InterstitialsController(this, snackbarController);
            setupToolbar();
            initLayoutHelper();
            FloatingMenuFragment floatingMenuFragment = (FloatingMenuFragment) getSupportFragmentManager().findFragmentById(R.id.floating_menu_fragment_container);
            floatingMenuController = new FloatingMenuPresenter(floatingMenuFragment);
            floatingMenuController.onCreate();
            accessManager = getAccessManager();
            runAccessEvent(new BaseMailActivity.ChangeAccountAccessEvent(getMailViewOwner()));
            getSupportActionBar().setTitle("");
            // The pager must exist before SetupAdapterAccessEvent runs, because setupAdapter
            // attaches the adapter to it.
            setupViewPager();
            // The adapter is built inside this event, so it only comes into being after the access
            // checks in SetupAdapterAccessEvent.access pass.
            runAccessEvent(new SetupAdapterAccessEvent(getMailViewOwner(), savedInstanceState, header));

            InterstitialsFragment.attach(this, new InterstitialAdvertisingContentInfo(AdLocation.withType(AdLocation.Type.READ)), false);
        }
        // Counted even when no header was found and the screen is already finishing.
        if (isLaunchedFromPush()) {
            StatisticsCollector collector = StatisticsCollector.getInstance(getApplicationContext());
            collector.onOpenedFromPush();
        }
    }

    @Override
    public HeaderInfo getDisplayedHeader() {
        return currentHeader;
    }

    @Override
    protected void onDestroy() {
        // Releases the adapter so it stops holding its resources once the activity is gone.
        super.onDestroy();
        if (adapter != null) {
            adapter.release();
        }
        log.d("onDestroy");
    }

    @Override
    public void onFolderLoginCancelled(MailBoxFolder folder) {
        getMailboxState().setFolderId(0L);
        if (isLaunchedFromPush()) {
            Intent portalIntent = new Intent();
            if (getAppConfiguration().isPortalEnabled()){
                portalIntent.setClass(this, MailPortalActivity.class);
            } else {
                portalIntent.setClass(this, SlideStackActivity.class);
            }
            portalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            portalIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(portalIntent);
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        log.d("onPageScrolled, v = " + offset + ", i2 = " + offsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int index) {
        checkAdapterInitialized();
        markCurrentFragmentUnread();
        notifyFragmentChanged();
        if (index < getAdapter().getHeadersCount()) {
            HeaderInfo header = getAdapter().getHeader(index);
            if (!header.getMailMessageId().equals(getAdapter().getCurrentHeaderId())) {
                setCurrentHeader(header);
                setResultWithHeader(Activity.RESULT_OK, header);
            }
            isLastPageSelected = false;
        } else {
            isLastPageSelected = true;
        }
        showTutorialForPageChange();
        ActionModeHelper actionModeHelper = getActionModeHelper();
        actionModeHelper.setVisible(true, true);
        updateToolbarState();
        if (getCurrentFragment() != null) {
            getCurrentFragment().onPageShown();
            if (getCurrentFragment().getState() == MailViewFragment.State.RENDERED && isHeaderChanged()){
                setHeaderInfoState(new HeaderInfoState(getCurrentMailId()));
                getHeaderInfoState().setViewTracked(true);
                trackMessageView();
            }
        }
        MailAppDependencies.analytics(this).messagePageChange(getPageChangeMethod().toString(), getCurrentMailIdOrEmpty(), getCurrentAccount());
        pageChangeMethod = PageChangeMethod.SWIPE;
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterClipboardListener();
        pauseFragments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getActionModeHelper().refresh();
        registerClipboardListener();
        updateFragmentsSelection();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getCurrentHeader() == null)
            throw new IllegalArgumentException("OnSaveInstanceState mAdapter.getCurrentHeader is null");
        outState.putParcelable("current_header", getCurrentHeader());
        AdapterStateHolder holder = getAdapterStateHolder();
        if (holder != null) {
            holder.saveState(outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        interstitialsController.attach(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        interstitialsController.detach();
    }

    @Override
    public PromoteMenuHelper.PromoteMenu getPromoteMenu() {
        return new PromoteMenuHelper.ToolbarPromoteMenu((Toolbar) getRootContainer().findViewById(com.vk.qr.R.id.toolbar));
    }

    /**
     * A look-ahead iterator: fragment holds the next MailViewFragment found, and null means the
     * list is used up. For [mail A, other B, mail C] it yields A and then C. Calling next past the
     * end returns null instead of throwing.
     */
    public static class MailViewFragmentIterator implements Iterator<MailViewFragment> {
        private MailViewFragment fragment;
        private final Iterator<Fragment> iterator;

        public MailViewFragmentIterator(List<Fragment> list) {
            iterator = list.iterator();
            findNextFragment();
        }

        @Override
        public MailViewFragment next() {
            MailViewFragment next = fragment;
            findNextFragment();
            return next;
        }

        @Override
        public boolean hasNext() {
            return fragment != null;
        }

        private void findNextFragment() {
            fragment = null;
            while (iterator.hasNext() && fragment == null) {
                Fragment next = iterator.next();
                if (next instanceof MailViewFragment) {
                    fragment = (MailViewFragment) next;
                }
            }
        }
    }

    /**
     * Gives the filtered fragment list to for-each loops; each loop gets its own iterator over the
     * same list.
     */
    private static class MailViewFragmentIterable implements Iterable<MailViewFragment> {
        private final List<Fragment> fragments;

        private MailViewFragmentIterable(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        @Override
        public Iterator<MailViewFragment> iterator() {
            return new MailViewFragmentIterator(fragments);
        }
    }

    private HeaderInfo extractHeaderInfo(Bundle savedInstanceState) {
        return savedInstanceState == null ? (HeaderInfo) getIntent().getParcelableExtra("extra_mail_header_info") :
                (HeaderInfo) savedInstanceState.getParcelable("current_header");
    }

    private View findToolbarLayout() {
        return findViewById(R.id.toolbar_layout);
    }

    /**
     * true binds the helper to the action mode bar, false to the toolbar layout. Hiding on scroll
     * follows the user's settings, and a ToolbarViewListener is attached to the chosen view.
     */
    private ActionModeHelper createActionModeHelper(boolean floatingActionBar) {
        View toolbarView;
        ActionModeHelper actionModeHelper;
        if (floatingActionBar) {
            toolbarView = findViewById(com.vk.qr.R.id.action_mode_bar);
            actionModeHelper = ToolbarHelperFactory.create(pager, toolbarView, BaseSettingsActivity.isScrollHideEnabled(this));
        } else {
            toolbarView = findToolbarLayout();
            actionModeHelper = ToolbarHelperFactory.create(pager, findToolbarLayout(), BaseSettingsActivity.isScrollHideEnabled(this));
        }
        actionModeHelper.addListener(new ToolbarViewListener(toolbarView));
        return actionModeHelper;
    }

    /**
     * Uses header indices only. An index of -1 means the current header is not in the list and
     * gives false. Index 2 with 3 headers gives false; with 4 headers it gives true.
     */
    private boolean hasNextHeader() {
        if (getAdapter() == null) {
            return false;
        }
        int currentIndex = getAdapter().getCurrentHeaderIndex();
        return currentIndex >= 0 && currentIndex < getAdapter().getHeadersCount() - 1;
    }

    /**
     * Counts how many times the hint arrows were shown; shouldShowTutorial stops them at 10.
     */
    private void incrementTutorialCount() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        int count = sharedPreferences.getInt("read_tutorial_count", 0);
        sharedPreferences.edit().putInt("read_tutorial_count", count + 1).apply();
    }

    /**
     * The annotation stops code shrinkers from removing or renaming this getter.
     */
    @Keep
    private ReadActivity.PageChangeMethod getPageChangeMethod() {
        return pageChangeMethod;
    }

    /**
     * Counts page changes made by swiping; two swipes are enough to turn the hints off.
     */
    private void incrementSwipeCount() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        int count = sharedPreferences.getInt("swipe_count", 0);
        sharedPreferences.edit().putInt("swipe_count", count + 1).apply();
    }

    private void initLayoutHelper() {
        LayoutHelper.setup(this);
    }

    /**
     * Installs the custom toolbar as the action bar and styles it from a ToolbarConfig. The same
     * config decides whether the separate shadow view is shown, while the action bar's own
     * elevation is set to zero.
     */
    private void setupToolbar() {
        CustomToolbar toolbar = (CustomToolbar) findViewById(com.vk.qr.R.id.toolbar);
        setSupportActionBar(toolbar);
        ToolbarConfigFactory configFactory = new ToolbarConfigFactory(getApplicationContext());
        ToolbarConfig config = configFactory.create();
        ToolbarBuilder toolbarBuilder = new ToolbarBuilder();
        toolbarController = toolbarBuilder.build(this, config, toolbar);
        toolbarController.init();
        toolbarController.applyStyle();
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.action_bar_shadow).setVisibility(config.getShadowVisibility());
    }

    private void setupViewPager() {
        pager = (ScrollableViewPager) findViewById(R.id.view_pager);
        configurePager(pager);
    }

    /**
     * Treats the intent as being about the current mail when there is no current fragment, when it
     * carries no message id, or when the ids match.
     */
    private boolean isSameMessageIntent(Intent intent) {
        MailViewFragment timeline = getCurrentFragment();
        if (timeline == null)
            return true;
        final String messageId = intent.getStringExtra("extra_msg_id_from_complete");
        return timeline.getHeaderInfo().getMailMessageId().equals(messageId) || messageId == null;
    }

    private boolean isOtherMessageIntent(Intent intent) {
        return !isSameMessageIntent(intent);
    }

    /**
     * True when no view state exists yet, or when the state belongs to a different mail than the
     * current one.
     */
    private boolean isHeaderChanged() {
        return getHeaderInfoState() == null || !getHeaderInfoState().getMailId().equals(getCurrentMailId());
    }

    /**
     * Hints are shown only while the user has swiped fewer than 2 times and they have been shown
     * fewer than 10 times. Swipes 1 and shows 9 give true; swipes 2 give false whatever the shown
     * count.
     */
    private boolean shouldShowTutorial() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        int readCount = sharedPreferences.getInt("swipe_count", 0);
        int tutorialCount = sharedPreferences.getInt("read_tutorial_count", 0);
        return readCount < 2 && tutorialCount < 10;
    }

    /**
     * A swipe only raises the swipe counter, which eventually turns the hints off. A button press
     * shows the hints. An INTERNAL move does neither.
     */
    private void showTutorialForPageChange() {
        if (pageChangeMethod == PageChangeMethod.SWIPE) {
            incrementSwipeCount();
        } else if (pageChangeMethod == PageChangeMethod.BUTTON) {
            showTutorials();
        }
    }

    /**
     * Animates a left arrow when a previous mail exists and a right arrow when a next page exists.
     * The shown counter goes up once per call when at least one arrow appeared, not once per
     * arrow.
     */
    private void showTutorials() {
        if (shouldShowTutorial()) {
            if (hasPreviousItem()) {
                animateTutorial(findViewById(R.id.tutorial_left));
            }

            if (hasNextItem()) {
                animateTutorial(findViewById(R.id.tutorial_right));
            }

            if (hasPreviousItem() || hasNextItem()) {
                incrementTutorialCount();
            }
        }
    }

    /**
     * Reloads the shared hint animation for each view, and the listener hides the view again when
     * the animation ends.
     */
    private void animateTutorial(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.read_tutorial_anim);
        animation.setAnimationListener(new VisibilityAnimationListener(view));
        view.startAnimation(animation);
    }

    /**
     * Marks the fragment showing the current mail as selected and all other fragments as unselected.
     */
    private void updateFragmentsSelection() {
        String currentMailId = getCurrentMailId();
        for (MailViewFragment fragment : getMailViewFragments()) {
            if (currentMailId != null && currentMailId.equals(fragment.getMessageId())) {
                fragment.onFragmentSelected();
            } else {
                fragment.onFragmentUnselected();
            }
        }
    }

    /**
     * Unlike updateFragmentsSelection, every page is unselected here, including the current one.
     */
    private void pauseFragments() {
        for (MailViewFragment fragment : getMailViewFragments()) {
            fragment.onFragmentUnselected();
        }
    }

    /**
     * Calls the framework back handling directly, skipping this class's onBackPressed, so the
     * interstitial check is not run a second time.
     */
    private void finishWithResult() {
        super.onBackPressed();
        log.d("Perform finish " + this);
        navigateBackFromPush();
    }

    /**
     * Registered in onResume and removed in onPause, so the listener only hears clipboard changes
     * while the screen is in the foreground.
     */
    private void registerClipboardListener() {
        clipboardManager.addPrimaryClipChangedListener(clipboardListener);
    }

    private void unregisterClipboardListener() {
        clipboardManager.removePrimaryClipChangedListener(clipboardListener);
    }

    private void updateToolbarState() {
        // A message counts as loaded in the LOADED_CONTENT_OK or RENDERED state; outbox mail is
        // detected from the header's folder id. The first and third button flags are passed as
        // constants here.
        final MailViewFragment fragment = getCurrentFragment();
        if (fragment != null) {
            final HeaderInfo headerInfo = getCurrentHeader();
            boolean isOutbox = headerInfo != null && OutboxChecker.isOutbox(headerInfo.getFolderId());
            boolean isMessageLoaded = fragment.getState() == MailViewFragment.State.LOADED_CONTENT_OK || fragment.getState() == MailViewFragment.State.RENDERED;
            floatingMenuController.updateButtons(true, isMessageLoaded, false, isOutbox);
        }
    }

    protected void handleEntityActionResult(RequestCode requestCode, int resultCode, Intent data) {
        // Ignores request codes that map to no EntityAction and results about a different mail. An
        // archive action shows a success snackbar. If another header follows, the screen advances
        // to it and the result is passed to the fragment that is now current; otherwise the screen
        // cancels with the data, finishes and, for push launches, opens the list.
        EntityAction action = EntityAction.from(requestCode);
        if (action == null) {
            return;
        }
        if (isOtherMessageIntent(data)) {
            return;
        }
        if (action == EntityAction.ARCHIVE) {
            ActionSnackbarBuilder.from(this)
                    .success()
                    .message(R.string.message_archived)
                    .show();
        }
        if (hasNextHeader()) {
            showNextMessage();
            getCurrentFragment().onActivityResultCode(requestCode, resultCode, data);
        } else {
            setResult(Activity.RESULT_CANCELED, data);
            finish();
            navigateBackFromPush();
        }
    }

    @Override
    public void onMessageRendered(String messageId) {
        if (messageId != null && messageId.equals(getCurrentMailId())) {
            final MailViewFragment fragment = getCurrentFragment();
            if (fragment != null && fragment.getMessageContent() != null) {
                if (getHeaderInfoState() == null || !getHeaderInfoState().getMailId().equals(messageId)) {
                    setHeaderInfoState(new HeaderInfoState(messageId));
                }
                if (!getHeaderInfoState().isViewTracked() && !isFinishing()) {
                    trackMessageView();
                    getHeaderInfoState().setViewTracked(true);
                }
                fragment.markAsRead();
                showTutorials();
            }
            invalidateOptionsMenu();
            updateToolbarState();
        }
    }

    /**
     * Before the adapter exists only the field is set; SetupAdapterAccessEvent passes the header
     * to the new adapter's constructor instead.
     */
    protected void setCurrentHeader(HeaderInfo currentHeader) {
        this.currentHeader = currentHeader;
        if (adapter != null) {
            adapter.setCurrentHeader(currentHeader);
        }
    }

    /**
     * An index of -1 means the adapter cannot place the current header, so the pager jumps to its
     * last page. Otherwise the pager moves only when it is out of step. If the trailing page was
     * selected and more headers now follow, the header after the current one becomes current. For
     * example, index 4 with 6 headers selects header 5 and sets the result for it. The final jump
     * re-reads the adapter's index, so after that step it lands on the newly current header.
     */
    protected void syncPagerWithHeaders() {
        checkAdapterInitialized();
        int currentHeaderIndex = adapter.getCurrentHeaderIndex();
        if (currentHeaderIndex == -1) {
            pageChangeMethod = PageChangeMethod.INTERNAL;
            pager.setCurrentItem(adapter.getCount() - 1, false);
        } else if (pager.getCurrentItem() != currentHeaderIndex) {
            if (isLastPageSelected && currentHeaderIndex + 1 < adapter.getHeadersCount()) {
                int newTarget = currentHeaderIndex + 1;
                log.d("currentHeaderIndex  = " + currentHeaderIndex);
                pageChangeMethod = PageChangeMethod.INTERNAL;
                pager.setCurrentItem(newTarget, false);
                HeaderInfo currentHeader = adapter.getHeader(newTarget);
                setCurrentHeader(currentHeader);
                updateToolbarState();
                setResultWithHeader(Activity.RESULT_OK, currentHeader);
            }
            pageChangeMethod = PageChangeMethod.INTERNAL;
            pager.setCurrentItem(adapter.getCurrentHeaderIndex(), false);
            // The jump above is synchronous. If it selected no new page, onPageSelected did not
            // reset the method, so it is reset here.
            pageChangeMethod = PageChangeMethod.SWIPE;
        }
    }

    /**
     * Uses the actionModeHelper field directly rather than the lazy getter, so it acts on
     * whichever helper the activity holds at call time.
     */
    public class ActionModeCallbackImpl extends ActionModeHelper.ActionModeCallbackBase {

        @Override
        public void onVisibilityChanged(boolean visible) {
            actionModeHelper.setVisible(visible, visible);
        }
    }

    /**
     * How the latest page change happened: SWIPE is the default, BUTTON shows the hints, and
     * INTERNAL marks moves made by code.
     */
    private enum PageChangeMethod {
        SWIPE,
        BUTTON,
        INTERNAL
    }

    /**
     * The event is serializable, but the bundle and header are transient, so they exist only in
     * the instance created in onCreate. It is built with Recoverable.False.
     */
    private static class SetupAdapterAccessEvent extends FragmentAccessEvent<MailViewOwner, FragmentCallHandler> {

        private static final long serialVersionUID = -4703733790540668149L;

        private final transient HeaderInfo headerInfo;
        private final transient Bundle bundle;

        protected SetupAdapterAccessEvent(MailViewOwner owner, Bundle bundle, HeaderInfo headerInfo) {
            super(owner, new Recoverable.False());
            this.bundle = bundle;
            this.headerInfo = headerInfo;
        }


        @Override
        public void access(Accessor callback) throws AccessibilityException {
            Context context = getOwnerOrThrow().getContext();
            final AccessChecker<CommonDataManager> accessChecker = new AccessChecker<CommonDataManager>(context, getDataManagerOrThrow());
            accessChecker.withAccessCallBack(callback).performChecks();

            final ReadActivity activity = (ReadActivity) getOwnerOrThrow().getActivity();
            new ActivityAccess(activity).checkAccess();

            HeadersAccessorFragment headersAccessor = activity.getOrAttachHeadersAccessor(headerInfo);
            HeadersAdapterFactory headersAdapterFactory = new HeadersAdapterFactory(context, headersAccessor.getHeadersProvider(), headersAccessor.getHeadersLoader());
            final MailAdapterWrapper mailAdapterWrapper = new MailAdapterWrapper(context, null, new MetathreadsFactory(), headersAdapterFactory);
            MailPagerAdapter mailPagerAdapter = new MailPagerAdapter(activity.getApplicationContext(), activity.getSupportFragmentManager(), headerInfo, mailAdapterWrapper, headersAccessor);
            activity.setupAdapter(mailPagerAdapter, bundle);
            onEventComplete();
        }

        @Override
        protected FragmentCallHandler getCallHandler(MailViewOwner owner) {
            return new FragmentCallHandler();
        }
    }
}
