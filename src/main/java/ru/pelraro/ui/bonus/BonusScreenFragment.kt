/*
 * Shows one offline bonus: the partner title in the toolbar, a headline, a cover image, the promo
 * code and its barcode, the action period, the discount, a description cut to three lines with a
 * "read more" link, and the partner's shops. newInstance stores the Bonus in the arguments,
 * onCreate reads it back, and onViewCreated fills the views in a fixed order. The cover and
 * barcode come only from Glide's cache at first. A failed barcode switches to an error layout
 * whose retry button fetches it over the network with the account's token or cookie. The host
 * activity must implement BarcodeClickListener and ToolbarManagerResolver.
 */
package ru.pelraro.ui.bonus

import android.accounts.Account
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.my.mail.R

import java.text.SimpleDateFormat
import java.util.Locale

import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.CookieHeaders
import ru.pelraro.auth.OAuthFeatureFlags
import ru.pelraro.config.ConfigurationProvider
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.navigation.target.ActivityNavigationTarget
import ru.pelraro.logic.navigation.DeepLinkNavigator
import ru.pelraro.logic.navigation.NavigationObserver
import ru.pelraro.mailapp.ViewIds
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.ui.CustomToolbar
import ru.pelraro.ui.bonus.model.Bonus
import ru.pelraro.ui.bonus.model.PromoCode
import ru.pelraro.ui.fragments.view.toolbar.manager.ToolbarController
import ru.pelraro.ui.fragments.view.toolbar.manager.ToolbarManagerResolver
import ru.pelraro.uikit.view.FontButton
import ru.pelraro.uikit.view.FontTextView
import ru.pelraro.util.AuthorizedGlideUrl
import ru.pelraro.util.TrustedUrlChecker
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator
import ru.pelraro.utils.checkedCastTo

@LogConfig(logLevel = Level.D, logTag = "BonusScreenFragment")
class BonusScreenFragment : Fragment() {

    /**
     * Callback the host activity must implement; a tap on the barcode hands it the current promo
     * code, and onAttach rejects any context that does not implement it.
     */
    interface BarcodeClickListener {

        fun onBarcodeRequested(promoCode: PromoCode)
    }

    companion object {
        private val log = Log.getLog(BonusScreenFragment::class.java)

        /**
         * Stores the Bonus under "bonus_extra", the same key onCreate reads, so a fragment
         * recreated by the framework gets the same bonus back.
         */
        fun newInstance(bonus: Bonus): BonusScreenFragment {
            return BonusScreenFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("bonus_extra", bonus)
                }
            }
        }
    }

    /**
     * States of the barcode area; applyLoadState turns each one into a set of visibilities for the
     * barcode, promo code, retry button, error text and progress bar.
     */
    private enum class LoadState {
        LOADING,
        LOADED_SUCCESSFULLY,
        LOADING_FAILED
    }

    /**
     * Assigned in onCreate from the arguments; every view method below reads it, and reading it
     * before onCreate throws.
     */
    lateinit var bonus: Bonus
    /**
     * Resolved from the host activity in onCreateView; it supplies the bonus menu resource and
     * both navigation icons used here.
     */
    private lateinit var toolbarManager: ToolbarController

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checking here fails at attach time instead of later, when the barcode click listener
        // casts the activity to this interface.
        if (context !is BarcodeClickListener) {
            throw IllegalStateException("Activity must implement callback interface!")
        }
    }

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bonus stops the fragment at creation instead of leaving every view without
        // data.
        bonus = arguments?.getParcelable<Bonus>("bonus_extra") ?: throw IllegalArgumentException("Bonus extra can't be null!")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.bonus_screen_fragment, container, false)

        // checkedCastTo checks the activity against ToolbarManagerResolver before its toolbar
        // manager is read.
        toolbarManager = checkedCastTo<Activity, ToolbarManagerResolver>(
            activity,
            ToolbarManagerResolver::class.java
        ).toolbarManager

        // Without this, onCreateOptionsMenu is not called and the feedback menu item never
        // appears.
        setHasOptionsMenu(true)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarTitle()
        requireView().findViewById<TextView>(ViewIds.bonus_screen_headline).text = bonus.headline
        // The barcode request in here is cache-only, so the authenticated network load in
        // loadBarcode runs only after the user presses retry.
        loadCoverImages()
        requireView().findViewById<TextView>(ViewIds.bonus_screen_promo_code).text = bonus.promoCode.code
        setupDescription()
        populateShopAddresses()
        setupClickListeners()
        // Must run after populateShopAddresses, because the scroll tracker takes a one-time
        // snapshot of the rows already in the address block.
        setupScrollTracking()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The toolbar belongs to the activity and outlives this view, so the bonus icon and
        // partner title are replaced with the defaults here.
        restoreToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The feedback item opens the help form prefilled for this bonus; any other item falls
        // through to the default handling.
        if (item.itemId == R.id.toolbar_action_bonus_feedback) {
            openFeedbackHelp(bonus.partner.title)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(toolbarManager.configuration.bonusScreenMenu, menu)
    }

    // endregion

    private fun setupToolbarTitle() {
        (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(toolbarManager.configuration.bonusScreenNavigationIcon)
        // Both the up indicator and the title are changed on the activity's toolbar;
        // restoreToolbar undoes exactly these two changes.
        val toolbar = activity?.findViewById<CustomToolbar>(ViewIds.toolbar)
        toolbar?.title = bonus.partner.title
    }

    /**
     * Takes a snapshot of the address block's children in order. Dividers are included, since
     * populateShopAddresses adds rows and dividers to the same layout: three shops give five
     * entries (row, divider, row, divider, row). An empty block gives an empty list.
     */
    private fun collectAddressViews(): List<View> {
        val addressViews = mutableListOf<View>()
        var count: Int = 0
        if (requireView().findViewById<LinearLayout>(ViewIds.addresses_block).childCount.also { count = it } > 0) {
            for (i in 0 until count) {
                val addressView = requireView().findViewById<LinearLayout>(ViewIds.addresses_block).getChildAt(i)
                addressViews.add(addressView)
            }
        }
        return addressViews
    }

    private fun loadCoverImages() {
        // The cover is centre-cropped and taken only from cache; if it is not there,
        // ImageLoadListener hides the cover view instead of leaving an empty frame.
        Glide.with(this)
            .load(bonus.coverImageUrl)
            .apply(
                RequestOptions
                    .centerCropTransform()
                    .onlyRetrieveFromCache(true)
            )
            .listener(createImageListener(requireView().findViewById(ViewIds.bonus_screen_cover_photo)))
            .into(requireView().findViewById<ImageView>(ViewIds.bonus_screen_cover_photo))

        // The barcode is also taken only from cache and fails without a toast; a miss goes
        // straight to the failed state, which shows the retry button.
        Glide.with(this)
            .load(bonus.promoCode.barcodeUrl)
            .apply(
                RequestOptions()
                    .onlyRetrieveFromCache(true)
            )
            .listener(createBarcodeListener(errorToast = false))
            .into(requireView().findViewById<ImageView>(ViewIds.bonus_screen_barcode))
    }

    /**
     * Network barcode load, reached only from the retry button. It picks one credential, refuses
     * URLs the trusted-URL checker does not match, and leaves the final load state to
     * BarcodeLoadListener.
     */
    private fun loadBarcode() {
        val account = Account(getAccount(), "com.my.mail")
        val authenticator = Authenticator.getAccountManager(context)
        val cookiesBuilder = LazyHeaders.Builder()
        var token: String? = null
        // With OAuth on, the cached access token is peeked; otherwise the session cookie is turned
        // into a Cookie header for the cookie domain of the account type. A single call sets only
        // one of the two.
        if (OAuthFeatureFlags.getInstance().isOAuthEnabled) {
            token = authenticator.peekAuthToken(account, "ru.pelraro.oauth2.access")
        } else {
            val cookie = authenticator.peekAuthToken(account, "ru.pelraro")
            val cookieDomain = Authenticator.ValidAccountTypes.getEnumByValue(account.type).cookieDomain
            val cookieHeader = CookieHeaders.createCookieHeader(cookie, cookieDomain)
            cookiesBuilder.addHeader("Cookie", cookieHeader)
        }

        val urlChecker = TrustedUrlChecker(context)
        val url = bonus.promoCode.barcodeUrl

        // Credentials are attached only when the checker finds the barcode URL among trusted URLs;
        // otherwise nothing is requested and the screen goes to the failed state with a toast.
        val result = urlChecker.findTrustedUrl(url)
        if(result != null) {
            var glideUrl: GlideUrl? = null
            // A non-empty token goes into the request under "access_token". Otherwise the headers
            // built above are sent: they carry the cookie in non-OAuth mode and are empty when
            // OAuth is on but no token was cached.
            if (!token.isNullOrEmpty())
                glideUrl = AuthorizedGlideUrl(url, "access_token", token)
            else {
                val headers = cookiesBuilder.build()
                glideUrl = GlideUrl(url, headers)
            }

            // Unlike the silent cache attempt, a failure on this retry path also shows a toast.
            Glide.with(this)
                .load(glideUrl)
                .addListener(createBarcodeListener(errorToast = true))
                .into(requireView().findViewById<ImageView>(ViewIds.bonus_screen_barcode))
        }
        else {
            log.e("You have to add URL $url into trusted URLs!")
            Toast.makeText(context, R.string.bonus_offline_barcode_loading_failed_toast, Toast.LENGTH_SHORT).show()
            applyLoadState(LoadState.LOADING_FAILED)
        }
    }

    private fun setupDescription() {
        // The start and end dates are formatted as day, short month name and four-digit year in
        // the device locale, then placed into the period template.
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val formattedDate = getString(
            R.string.bonus_offline_action_period_template,
            sdf.format(bonus.startDate),
            sdf.format(bonus.endDate)
        )

        requireView().findViewById<TextView>(ViewIds.bonus_screen_action_period).text = formattedDate
        requireView().findViewById<TextView>(ViewIds.bonus_screen_discount_label).text =
            getString(R.string.bonus_offline_discount_label_text, bonus.discount)
        requireView().findViewById<TextView>(ViewIds.bonus_screen_description).text = bonus.description


        val readMore = getString(R.string.bonus_offline_read_more)
        // The line count is known only after layout, so truncation runs in a global layout
        // listener that removes itself after its first pass.
        requireView().findViewById<TextView>(ViewIds.bonus_screen_description).viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    this@BonusScreenFragment.view?.findViewById<TextView>(ViewIds.bonus_screen_description)
                        ?.also { view ->
                            if (view.layout.lineCount > 3) {
                                val clickableness = createClickableText(
                                    readMore,
                                    DescriptionLinkAction()
                                )

                                // Width of the ellipsis, a space and the link text, which all have
                                // to fit at the end of the third line.
                                val readMoreSize =
                                    view.paint.measureText("… $clickableness")

                                // Line index 2 is the third line; the text after it is dropped and
                                // its own range is what gets shortened.
                                val startOffset = view.layout.getLineStart(2)
                                val endOffset = view.layout.getLineEnd(2)

                                // Example: the view is 600 px wide, the third line measures 580 px
                                // and the suffix 90 px. Characters are dropped from the end one at
                                // a time until the kept part is 510 px or less, or nothing of that
                                // line is left.
                                var newEndOffset = endOffset
                                var availableSize: Float = view.width.toFloat()
                                var currentSize: Float = view.paint.measureText(
                                    view.text,
                                    startOffset,
                                    newEndOffset
                                )
                                // Shorten the third line until the "read more" link fits after it, or it is empty
                                while (availableSize - currentSize < readMoreSize && newEndOffset > startOffset) {
                                    --newEndOffset
                                    availableSize = view.width.toFloat()
                                    currentSize = view.paint.measureText(
                                        view.text,
                                        startOffset,
                                        newEndOffset
                                    )
                                }
                                // The text becomes a plain string up to the new end, followed by
                                // the ellipsis and the clickable link; the full text stays in
                                // bonus.description for animateDescriptionExpansion.
                                view.text = view.text.subSequence(0, newEndOffset).toString()
                                view.append("… ")
                                view.append(clickableness)
                                // ClickableSpan receives taps only while the TextView uses
                                // LinkMovementMethod.
                                view.movementMethod = LinkMovementMethod.getInstance()
                            }
                            // Removing the listener keeps later layout passes from cutting the
                            // already shortened text again.
                            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                }
            })
    }

    /**
     * Wraps the whole string in one span that runs onClick when tapped; the span is styled by
     * CallbackClickableSpan.
     */
    fun createClickableText(str: String, onClick: () -> Unit): SpannableString {
        return SpannableString(str).also { span ->
            span.setSpan(CallbackClickableSpan(onClick), 0, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Adds one inflated row per shop to the address block, with a divider between neighbouring
     * rows. An empty shop list adds nothing.
     */
    private fun populateShopAddresses() {
        val shopAddressList = bonus.partner.shops
        val padding = resources.getDimensionPixelSize(R.dimen.bonus_offline_bonus_screen_padding)
        val dividerHeight = resources.getDimensionPixelSize(R.dimen.bonus_offline_divider_height)
        var shopAddressesCount: Int = 0
        if ((shopAddressList.size.also { shopAddressesCount = it }) > 0) {
            for (index in 0 until shopAddressesCount) {
                // Inflating against the block gives the row that parent's layout params, while the
                // row is attached only by the addView below.
                val addressView = layoutInflater.inflate(
                    R.layout.bonus_shop_address_layout,
                    requireView().findViewById<ViewGroup>(ViewIds.addresses_block),
                    false
                )

                addressView.findViewById<FontTextView>(ViewIds.shop_name).text =
                    shopAddressList[index].name

                // A blank address or blank details hide their text view completely, so the row
                // shows no empty line.
                shopAddressList[index].address.takeIf { it.isNotBlank() }
                    ?.also { address2 -> addressView.findViewById<FontTextView>(ViewIds.shop_address).text = address2 }
                    ?: addressView.findViewById<FontTextView>(ViewIds.shop_address).run {
                        visibility = View.GONE
                    }
                shopAddressList[index].details.takeIf { it.isNotBlank() }
                    ?.also { address3 -> addressView.findViewById<FontTextView>(ViewIds.shop_details).text = address3 }
                    ?: addressView.findViewById<FontTextView>(ViewIds.shop_details).run {
                        visibility = View.GONE
                    }

                requireView().findViewById<LinearLayout>(ViewIds.addresses_block).addView(addressView)

                // Example: with three shops, dividers follow rows 0 and 1 but not row 2.
                if (index != shopAddressList.size - 1)
                    requireView().findViewById<LinearLayout>(ViewIds.addresses_block)
                        .addView(createDividerView(padding, dividerHeight))
            }
        }
    }

    /**
     * Full-width line of the given height, indented on the left by the screen padding so it lines
     * up with the row text.
     */
    private fun createDividerView(padding: Int, dividerHeight: Int): View {
        return View(activity).also {
            it.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.divider_grey))
            it.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dividerHeight
            ).also {
                it.setMargins(padding, 0, 0, 0)
            }
        }
    }

    private fun setupClickListeners() {
        // Taps reach the activity only in the loaded state, because applyLoadState disables the
        // barcode image in the other two states.
        requireView().findViewById<ImageView>(ViewIds.bonus_screen_barcode).setOnClickListener {
            (activity as BarcodeClickListener).onBarcodeRequested(bonus.promoCode)
            MailAppDependencies.analytics(context).bonusOfflineCardBarcodeClicked(bonus.partner.title, getAccount())
        }

        // Retry shows the progress bar first; the network load started next sets the final state
        // through its listener or the untrusted-URL branch.
        requireView().findViewById<FontButton>(ViewIds.bonus_screen_retry_button).setOnClickListener {
            applyLoadState(LoadState.LOADING)
            loadBarcode()
        }
    }

    /**
     * Sends bonusOfflineSwipeAddress at most once per view, when scrolling shows an address entry
     * that was hidden at the first scroll.
     */
    private fun setupScrollTracking() {
        val addressViews = collectAddressViews()
        val scrollListener = object :
            ViewTreeObserver.OnScrollChangedListener {
            // Stays -1 until the first scroll event, then holds the index of the first entry that
            // was not visible at that moment.
            private var lastVisibleIndex = -1

            // An entry counts as visible when it and all its ancestors are shown and some part of
            // it lies inside the window.
            private fun isVisibleOnScreen(view: View): Boolean {
                if (!view.isShown) {
                    return false
                }
                return view.getGlobalVisibleRect(Rect())
            }

            override fun onScrollChanged() {
                this@BonusScreenFragment.view?.findViewById<ScrollView>(ViewIds.bonus_screen_scroll_view)?.also { s ->
                    if (lastVisibleIndex == -1) {
                        lastVisibleIndex = addressViews.indexOfFirst { !isVisibleOnScreen(it) }
                        if (lastVisibleIndex == -1) {
                            s.viewTreeObserver.removeOnScrollChangedListener(this)
                        }
                        return
                    }

                    val currentVisibleIndex = addressViews.indexOfFirst { !isVisibleOnScreen(it) }
                    // Example: on the first scroll, entry 2 is the first hidden one. Later, entry
                    // 3 becomes the first hidden one, so 3 > 2 and the event fires; it also fires
                    // once all entries are visible. Scrolling back up lowers the index and sends
                    // nothing.
                    if (currentVisibleIndex > lastVisibleIndex || currentVisibleIndex == -1) {
                        MailAppDependencies.analytics(context).bonusOfflineSwipeAddress(bonus.partner.title, getAccount())
                        s.viewTreeObserver.removeOnScrollChangedListener(this)
                    }
                }
            }
        }
        val scrollView = requireView().findViewById<ScrollView>(ViewIds.bonus_screen_scroll_view)
        scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        // The window's observer outlives this view, so the listener is taken off when the view
        // leaves the window.
        scrollView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
                v.removeOnAttachStateChangeListener(this)
            }
        })
    }

    /**
     * Reverses setupToolbarTitle: default navigation icon and the generic bonus title.
     */
    private fun restoreToolbar() {
        (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(toolbarManager.configuration.defaultNavigationIcon)
        val toolbar = activity?.findViewById<CustomToolbar>(ViewIds.toolbar)
        toolbar?.title = getString(R.string.bonus_offline_toolbar_title)
    }

    private fun createImageListener(targetView: View) = ImageLoadListener(targetView)
    private fun createBarcodeListener(errorToast: Boolean) = BarcodeLoadListener(errorToast)

    /**
     * The barcode and promo code use INVISIBLE, which keeps their space so the card does not jump
     * between states. The retry button, error text and progress bar use GONE.
     */
    private fun applyLoadState(loadState: LoadState) {
        when (loadState) {
            LoadState.LOADING -> {
                requireView().findViewById<ImageView>(ViewIds.bonus_screen_barcode).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(ViewIds.bonus_screen_promo_code).visibility = View.INVISIBLE
                // A disabled view does not perform clicks, so the barcode callback cannot fire
                // while no barcode is shown.
                requireView().findViewById<ImageView>(ViewIds.bonus_screen_barcode).isEnabled = false
                requireView().findViewById<FontButton>(ViewIds.bonus_screen_retry_button).visibility = View.GONE
                requireView().findViewById<TextView>(ViewIds.bonus_screen_barcode_error).visibility = View.GONE
                requireView().findViewById<ProgressBar>(ViewIds.bonus_screen_barcode_progress).visibility = View.VISIBLE
            }

            LoadState.LOADED_SUCCESSFULLY -> {
                requireView().findViewById<ImageView>(ViewIds.bonus_screen_barcode).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.bonus_screen_promo_code).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(ViewIds.bonus_screen_barcode).isEnabled = true
                requireView().findViewById<FontButton>(ViewIds.bonus_screen_retry_button).visibility = View.GONE
                requireView().findViewById<TextView>(ViewIds.bonus_screen_barcode_error).visibility = View.GONE
                requireView().findViewById<ProgressBar>(ViewIds.bonus_screen_barcode_progress).visibility = View.GONE
            }

            LoadState.LOADING_FAILED -> {
                requireView().findViewById<ImageView>(ViewIds.bonus_screen_barcode).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(ViewIds.bonus_screen_promo_code).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(ViewIds.bonus_screen_barcode).isEnabled = false
                requireView().findViewById<FontButton>(ViewIds.bonus_screen_retry_button).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.bonus_screen_barcode_error).visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(ViewIds.bonus_screen_barcode_progress).visibility = View.GONE
            }
        }
    }

    /**
     * Replaces the truncated description with the full text and animates the view's height from
     * the cut size to the full size over 200 ms.
     */
    private fun animateDescriptionExpansion() {
        // Height is read before the text is replaced, so the animation starts from the three-line
        // size.
        val height = requireView().findViewById<TextView>(ViewIds.bonus_screen_description).height
        requireView().findViewById<TextView>(ViewIds.bonus_screen_description).text = bonus.description
        // Measures at the width from the last layout with an unbounded height, which gives the
        // height the full text needs.
        requireView().findViewById<TextView>(ViewIds.bonus_screen_description).measure(
            View.MeasureSpec.makeMeasureSpec(
                requireView().findViewById<TextView>(ViewIds.bonus_screen_description).measuredWidth,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight: Int = requireView().findViewById<TextView>(ViewIds.bonus_screen_description).measuredHeight
        ValueAnimator.ofInt(height, targetHeight).also { a ->
            a.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
                // Setting a TextView's height pins both its minimum and maximum height to the
                // value on each frame.
                this@BonusScreenFragment.view?.findViewById<TextView>(ViewIds.bonus_screen_description)?.height = it.animatedValue as Int
            })
            a.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    this@BonusScreenFragment.view?.findViewById<TextView>(ViewIds.bonus_screen_description)?.apply {
                        // When the animation ends the pins are cleared and the layout height goes
                        // back to WRAP_CONTENT, so the view can follow later changes of text or
                        // width.
                        maxHeight = Int.MAX_VALUE
                        minHeight = 0
                        layoutParams = layoutParams.also {
                            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }
                }
            })
            a.interpolator = FastOutSlowInInterpolator()
            a.setDuration(200).start()
        }
    }

    /**
     * Opens the configured feedback form through deep link navigation, prefilled with this bonus,
     * and reports the tap to analytics.
     */
    private fun openFeedbackHelp(partner: String) {
        log.d("Opening help...")
        activity?.also {
            val url =
                ConfigurationProvider.from(it).configuration.bonusFeedbackConfig.url
            val navigator = Locator.from(it).locate(DeepLinkNavigator::class.java)
            // Adds the promo code and the partner title as query parameters to the configured URL,
            // plus not_submit and not_validate both set to "1".
            val fullUri = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("fb.question.53191", bonus.promoCode.code)
                .appendQueryParameter("fb.question.53193", bonus.partner.title)
                .appendQueryParameter("not_submit", "1")
                .appendQueryParameter("not_validate", "1")
                .build()
                .also {
                    log.d("URL for feedback: $it")
                }
            // The navigation result is observed on the main thread and handed to an activity
            // navigation target.
            navigator.resolveDeepLink(fullUri.toString())
                .observe(Schedulers.mainThread(), NavigationObserver(ActivityNavigationTarget(it)))
        }


        // Sent even when activity is null and no form opens.
        MailAppDependencies.analytics(context).bonusOfflineHelpClicked(partner, getAccount())
    }

    /**
     * Login of the current mailbox profile, or null when the context, profile or login is missing;
     * analytics calls use it, and loadBarcode uses it as the account name.
     */
    private fun getAccount() = CommonDataManager.from(context).mailboxContext?.profile?.login
    
    /**
     * Glide listener for the cover image; on failure it hides the target view and reports the
     * failure.
     */
    private inner class ImageLoadListener(private val targetView: View) : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            log.d("Loading image has successfully finished!")
            // Returning false lets Glide put the drawable into the target as usual.
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            targetView.visibility = View.GONE
            log.e("Loading image failed!", e)
            MailAppDependencies.analytics(context).bonusOfflineLoadingImage(bonus.partner.title, getAccount())
            // Returning true marks the failure as handled, so Glide applies no error drawable; the
            // cover view is already hidden.
            return true
        }
    }

    /**
     * Glide listener for both barcode requests; it sets the final load state, and errorToast adds
     * a toast on failure only for the network retry.
     */
    private inner class BarcodeLoadListener(private val errorToast: Boolean) : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            applyLoadState(LoadState.LOADED_SUCCESSFULLY)
            log.d("Loading barcode has successfully finished!")
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            if (errorToast)
                Toast.makeText(context, R.string.bonus_offline_barcode_loading_failed_toast, Toast.LENGTH_SHORT).show()
            applyLoadState(LoadState.LOADING_FAILED)
            log.e("Loading barcode failed!", e)
            MailAppDependencies.analytics(context).bonusOfflineLoadingBarcode(bonus.partner.title, getAccount())
            return true
        }
    }

    /**
     * ClickableSpan that runs a callback on tap; super.updateDrawState keeps the link colour, and
     * the underline is then switched off.
     */
    private class CallbackClickableSpan(private val action: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            action.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    /**
     * Action for the "read more" link: it expands the description with an animation and reports
     * the tap to analytics.
     */
    private inner class DescriptionLinkAction : ()-> Unit {
        override fun invoke() {
            animateDescriptionExpansion()
            MailAppDependencies.analytics(context).bonusOfflineCardDetailsClicked(bonus.partner.title, getAccount())
        }
    }
}
