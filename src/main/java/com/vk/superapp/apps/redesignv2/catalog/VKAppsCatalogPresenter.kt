/*
 * Drives a paginated app catalog screen: a PaginationHelper bound to the view's recycler in
 * onViewCreated asks the lazily built data provider for pages, and each page is fetched with an
 * optional high-accuracy location, flattened into CatalogItem rows and passed to the view. The
 * presenter keeps the raw latest page and the rows of all pages shown so far. Clicks, badge
 * marking and counter updates rebuild those rows and push them back through view.updateSections.
 * onViewCreated must run before reloadCatalog or onDestroyView, because both use the lateinit
 * helper, and every subscription is handed to disposeOnDetach.
 */
package com.vk.superapp.apps.redesignv2.catalog

import com.vk.core.util.lazyUnsafe
import com.vk.lists.PaginationHelper
import com.vk.lists.PaginationHelper.PagedDataProviderWithOffset
import com.vk.lists.buildAndBind
import com.vk.superapp.api.dto.app.catalog.AppsCatalogSectionsResponse
import com.vk.superapp.api.dto.app.catalog.CustomItem
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.api.dto.app.catalog.footer.UserStackFooter
import com.vk.superapp.api.dto.app.catalog.section.AppCardSection
import com.vk.superapp.api.dto.app.catalog.section.AppCardsSection
import com.vk.superapp.api.dto.app.catalog.section.AppsCatalogSection
import com.vk.superapp.api.dto.app.catalog.section.AppsCategoriesSection
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.api.dto.app.catalog.section.AppsHorizontalCellListSection
import com.vk.superapp.api.dto.app.catalog.section.AppsPaginatedSection
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.api.dto.widgets.actions.WebActionOpenSection
import com.vk.superapp.api.dto.widgets.actions.WebActionOpenUrl
import com.vk.superapp.api.dto.widgets.actions.WebActionOpenVkApp
import com.vk.superapp.apps.redesignv2.CatalogBadgeInfoUpdate
import com.vk.superapp.apps.redesignv2.Utils
import com.vk.superapp.apps.redesignv2.VKAppsCatalogErrorViewConfigurationImpl
import com.vk.superapp.apps.redesignv2.adapter.catalog.BlockType
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.mvp.AnalyticsInfoReceiver
import com.vk.superapp.apps.redesignv2.search.VKAppsCatalogSearchCache
import com.vk.superapp.bridges.getSuperappApi
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.utils.AppsHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

class VKAppsCatalogPresenter(private val view: VKAppsCatalogContract.View) :
    VKAppsCatalogContract.Presenter {
    override var analyticsInfoReceiver: AnalyticsInfoReceiver? = null
    override val disposable = CompositeDisposable()

    /**
     * Assigned only in onViewCreated; reloadCatalog or onDestroyView called before that throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var catalogHelper: PaginationHelper

    /**
     * Built on first access, which is the createWithOffset call in onViewCreated, so a later
     * onViewCreated binds a new helper to the same provider object.
     */
    private val catalogDataProvider: PagedDataProviderWithOffset<AppsCatalogSectionsResponse> by lazyUnsafe {
        createCatalogDataProvider()
    }

    /**
     * Holds only the most recent page, not a merge of pages; handleAction resolves apps from it
     * and onNewData reads its count to advance the offset. Stays EMPTY until the first page
     * arrives.
     */
    private var latestResponse: AppsCatalogSectionsResponse =
        AppsCatalogSectionsResponse.EMPTY

    /**
     * Always replaced by a new list, never changed in place, so each update hands the view a fresh
     * list.
     */
    private var currentSections: List<CatalogItem> = emptyList()

    override fun onDetach() {
        super.onDetach()
    }

    override fun onAttach() {
        super.onAttach()
    }

    /**
     * Passes true as the third analytics argument, while openCategory passes false, so the
     * receiver can tell app clicks from category clicks.
     */
    override fun openApp(appItem: SectionAppItem, sectionTrackCode: String, innerIndex: Int?) {
        view.openApp(appItem.app, appItem.webViewUrl)
        analyticsInfoReceiver?.onItemClicked(sectionTrackCode, innerIndex, true)
    }

    override fun openCategory(category: AppsCategory, sectionTrackCode: String, innerIndex: Int?) {
        view.openCategory(category)
        analyticsInfoReceiver?.onItemClicked(sectionTrackCode, innerIndex, false)
    }

    override fun onHorizontalCellItemClicked(
        item: SectionAppItem,
        sectionTrackCode: String,
        innerIndex: Int
    ) {
        // The app is opened first; the badge request then runs in the background and only changes
        // the row if the server answers.
        openApp(item, sectionTrackCode, innerIndex)
        tryMarkItemAsClicked(uid = item.uid, badgeInfo = item.badgeInfo)
    }

    override fun onCustomItemClicked(
        item: CustomItem,
        sectionTrackCode: String,
        innerIndex: Int
    ) {
        // Custom items carry an action instead of an app, so they go through handleAction, which
        // reports the click to analytics itself.
        handleAction(item.action, item.title, sectionTrackCode = sectionTrackCode, innerIndex = innerIndex)
        tryMarkItemAsClicked(uid = item.uid, badgeInfo = item.badgeInfo)
    }

    override fun onViewCreated() {
        // The error configuration must be set before buildAndBind, because the bound helper shows
        // its error views using it.
        catalogHelper = PaginationHelper
            .createWithOffset(catalogDataProvider)
            .setApiErrorsConfiguration(VKAppsCatalogErrorViewConfigurationImpl(view.context))
            .buildAndBind(view.catalogRecycler)
        // Retry goes through reloadCatalog, so a retry also shows the stubs and reloads the search
        // placeholder, not only the helper.
        view.catalogRecycler.setOnReloadRetryClickListener { reloadCatalog() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        analyticsInfoReceiver = null
        // Unbinding here stops the helper from driving the recycler of a destroyed view; the
        // lateinit field keeps the old helper until the next onViewCreated.
        catalogHelper.unbind()
        VKAppsCatalogSearchCache.clear()
    }

    override fun reloadCatalog() {
        // Stubs are shown first so the view has placeholders until the first page of the reload
        // arrives.
        view.showDefaultStubs()
        // The helper calls the provider's reload, which always asks for offset 0, so the next
        // onNewData has isFirstPage set and replaces currentSections.
        catalogHelper.reload()
        VKAppsCatalogSearchCache.loadPlaceholder()
    }

    private fun collectDataForAnalytics() {
        // The set removes duplicates, because a categories section produces one row per category,
        // all with the same trackCode.
        val currentUniqueCodes = currentSections
            .filterIsInstance<CatalogItem.Section>()
            .map { it.trackCode }
            .toSet()
        analyticsInfoReceiver?.onTrackCodesCollected(currentUniqueCodes)
        // Grouping by trackCode gathers each section's categories under one key, e.g. two Category
        // rows with trackCode "a" give {"a" to [first, second]}.
        analyticsInfoReceiver?.onCategoriesCollected(
            currentSections
                .filterIsInstance<CatalogItem.Section.Category>()
                .groupBy(CatalogItem.Section.Category::trackCode)
        )
    }

    /**
     * Location is requested first and the catalog call only starts once it emits; an empty
     * Optional passes a null location on to the API. offset defaults to 0 for reloads.
     */
    private fun getCatalogObservableWithLocation(offset: Int = 0): Observable<AppsCatalogSectionsResponse> =
        Utils.getLocationHighAccuracyOptional(context = view.context)
            .flatMap { locationOptional ->
                getSuperappApi().app.sendAppsGetMiniAppsCatalog(
                    locationOptional.value,
                    CATALOG_SECTIONS_COUNT,
                    offset,
                )
            }

    private fun createCatalogDataProvider(): PagedDataProviderWithOffset<AppsCatalogSectionsResponse> =
        object : PagedDataProviderWithOffset<AppsCatalogSectionsResponse> {
            override fun loadNext(
                offset: Int,
                helper: PaginationHelper
            ): Observable<AppsCatalogSectionsResponse> = getCatalogObservableWithLocation(offset)

            override fun reload(
                helper: PaginationHelper,
                isPullToRefresh: Boolean
            ): Observable<AppsCatalogSectionsResponse> = getCatalogObservableWithLocation()

            override fun onNewData(
                observable: Observable<AppsCatalogSectionsResponse>,
                isFirstPage: Boolean,
                helper: PaginationHelper?
            ) {
                // Storing the raw page in doOnNext, before mapping, ensures latestResponse.count
                // read in the subscriber belongs to the same page that was just mapped.
                observable.doOnNext { latestResponse = it }
                    .map(::mapToCatalogItems)
                    .doOnError(WebLogger::e)
                    .subscribe(
                        { sections ->
                            view.showSections(sections, isFirstPage)
                            // The offset counts the API's sections (those not shown too), not the items made of them.
                            helper?.incrementPage(latestResponse.count)
                            // Holds the items of all pages shown. Badge and counter updates and
                            // analytics work on this list.
                            currentSections = if (isFirstPage) sections else currentSections + sections
                            collectDataForAnalytics()
                        },
                        { view.showError() }
                    ).disposeOnDetach()
            }
        }

    /**
     * Each section is emitted in order as an optional header, its item rows, an optional category
     * stub and an optional user-stack footer. For example, a section with a header, three
     * categories and a user_stack footer yields Header, Category, Category, Category, Stub,
     * Footer, provided the last category row has view type 4.
     */
    private fun mapToCatalogItems(apiResponse: AppsCatalogSectionsResponse): List<CatalogItem> =
        ArrayList<CatalogItem>().apply {
            for (section in apiResponse.sections) {
                section.header?.let {
                    // The header kind is chosen by the section's type string, not by its class, so
                    // a section of any class with type apps_paginated gets a Paginated header.
                    val header: CatalogItem.Header = if (section.type == PAGINATED_TYPE) {
                        CatalogItem.Header.Paginated(
                            id = section.id,
                            trackCode = section.trackCode,
                            header = it
                        )
                    } else {
                        CatalogItem.Header.Regular(
                            id = section.id,
                            trackCode = section.trackCode,
                            header = it
                        )
                    }
                    add(header)
                }

                val apiSectionItems = createSectionItems(section)
                addAll(apiSectionItems)

                apiSectionItems.lastOrNull()
                    ?.let {
                        // adding the category stub if the last cell has view type 4
                        if (it.viewType == 4) {
                            add(CatalogItem.Section.Category.Stub)
                        }
                    }

                // Footers of any other type add no row, yet the last item still gets hasFooter set
                // below, because that check only looks at footer != null.
                section.footer?.let { footer ->
                    if (footer.type == "user_stack") {
                        add(CatalogItem.Footer.UserStack(data = footer as UserStackFooter))
                    }
                }

                // Only a section without a header marks its first item as TOP; when a header
                // exists, the header row starts the block instead.
                apiSectionItems.firstOrNull()?.let { firstCatalogItem ->
                    if (section.header == null) {
                        firstCatalogItem.setBlockType(BlockType.TOP)
                    }
                }

                apiSectionItems.lastOrNull()?.setHasFooter(section.footer != null)
            }
        }

    /**
     * Every known section class yields a single row except categories, which yield one row per
     * category; any other class yields none, leaving that section with at most a header and
     * footer.
     */
    private fun createSectionItems(section: AppsCatalogSection): List<CatalogItem.Section> =
        when (section) {
            is AppsPaginatedSection -> listOf(
                CatalogItem.Section.Paginated(
                    sectionId = section.id,
                    rowsCount = section.rowsCount,
                    customItems = section.items,
                    trackCode = section.trackCode,
                )
            )

            is AppCardSection -> listOf(
                CatalogItem.Section.Card(
                    appItem = section.appCard,
                    trackCode = section.trackCode,
                )
            )

            is AppCardsSection -> listOf(
                CatalogItem.Section.ListItem.HorizontalAppCards(
                    sectionId = section.id,
                    items = section.appCards,
                    trackCode = section.trackCode,
                )
            )

            is AppsCategoriesSection -> section.categories.map { category ->
                CatalogItem.Section.Category(
                    categoryItem = category,
                    trackCode = section.trackCode,
                )
            }

            is AppsHorizontalCellListSection -> listOf(
                CatalogItem.Section.ListItem.HorizontalCellList(
                    sectionId = section.id,
                    items = section.apps,
                    trackCode = section.trackCode,
                )
            )

            else -> emptyList()
        }

    private fun tryMarkItemAsClicked(uid: String?, badgeInfo: BadgeInfo?) {
        // The request is sent only for a non-blank uid whose badge shows something. A badge with
        // isNew false, hasDot false and counter 0 sends nothing.
        if (uid.isNullOrBlank() || badgeInfo == null || !(badgeInfo.isNew || badgeInfo.hasDot || badgeInfo.counter != 0)) {
            return
        }
        // The server answers with the item's updated BadgeInfo, which is merged into the stored
        // rows.
        val onSuccess = { updatedBadgeInfo: BadgeInfo -> updateItemBadgeInfo(uid, updatedBadgeInfo) }
        getSuperappApi().superApp
            .sendSuperAppMarkBadgeAsClicked(uid = uid)
            .subscribe(onSuccess, WebLogger::e)
            .disposeOnDetach()
    }

    /**
     * Takes promo, isNew and hasDot from the server but keeps the current counter. An item without
     * a badge stays without one, since a null current badge returns null.
     */
    private fun mergeBadgeInfo(
        currentBadgeInfo: BadgeInfo?,
        newBadgeInfo: BadgeInfo
    ): BadgeInfo? = currentBadgeInfo?.copy(
        promo = newBadgeInfo.promo,
        isNew = newBadgeInfo.isNew,
        hasDot = newBadgeInfo.hasDot
    )

    /**
     * Rows are chosen by view type: 3 for paginated sections and 7 for horizontal cell lists;
     * others are kept as they are. Inside those, only items whose uid matches get the merged
     * badge, and copyBaseProperties carries over what mapping set on the old row, such as block
     * type and footer flag.
     */
    private fun updateItemBadgeInfo(uid: String, newBadgeInfo: BadgeInfo) {
        if (uid.isBlank() || currentSections.isEmpty()) return
        val updatedCatalogItems = currentSections.map { catalogItem ->
            return@map when (catalogItem.viewType) {
                // paginated section
                3 -> {
                    val paginatedSection = catalogItem as CatalogItem.Section.Paginated
                    val updatedCustomItems = paginatedSection.items.map {
                        if (it.uid != uid) return@map it
                        it.copy(badgeInfo = mergeBadgeInfo(it.badgeInfo, newBadgeInfo))
                    }
                    CatalogItem.Section.Paginated(
                        sectionId = paginatedSection.id,
                        rowsCount = paginatedSection.rowsCount,
                        customItems = updatedCustomItems,
                        trackCode = paginatedSection.trackCode,
                    ).copyBaseProperties(catalogItem)
                }

                // horizontal cell list section
                7 -> {
                    val horizontalCellSection = catalogItem as CatalogItem.Section.ListItem.HorizontalCellList
                    val updatedCustomItems = horizontalCellSection.apps.map {
                        if (it.uid != uid) return@map it
                        it.copy(badgeInfo = mergeBadgeInfo(it.badgeInfo, newBadgeInfo))
                    }
                    CatalogItem.Section.ListItem.HorizontalCellList(
                        sectionId = horizontalCellSection.id,
                        items = updatedCustomItems,
                        trackCode = horizontalCellSection.trackCode,
                    ).copyBaseProperties(catalogItem)
                }

                else -> catalogItem
            }

        }
        // The view receives the new list before it replaces currentSections, so both hold the same
        // rows once the method returns.
        view.updateSections(updatedCatalogItems)
        currentSections = updatedCatalogItems
    }

    /**
     * Counters are keyed by item name and applied only to items of paginated sections. For
     * example, data {"x" to 5} gives an item named x without a badge BadgeInfo(counter = 5), keeps
     * the other fields of an existing badge, and leaves every other item untouched.
     */
    override fun updateCounters(update: CatalogBadgeInfoUpdate) {
        if (currentSections.isEmpty()) return
        val countersData = update.data
        val updatedCatalogItems = currentSections.map { catalogItem ->
            return@map when (catalogItem) {
                is CatalogItem.Section.Paginated -> {
                    val paginatedSection = catalogItem
                    val updatedCustomItems = paginatedSection.items.map {
                        if (!countersData.containsKey(it.name)) return@map it
                        // containsKey has already passed, so this throws only if the map stores
                        // null for that name.
                        val counter = checkNotNull(countersData[it.name])
                        val badgeInfo = it.badgeInfo?.copy(
                            counter = counter
                        ) ?: BadgeInfo(counter = counter)
                        it.copy(badgeInfo = badgeInfo)
                    }
                    CatalogItem.Section.Paginated(
                        sectionId = paginatedSection.id,
                        rowsCount = paginatedSection.rowsCount,
                        customItems = updatedCustomItems,
                        trackCode = paginatedSection.trackCode,
                    ).copyBaseProperties(catalogItem)
                }

                else -> catalogItem
            }
        }
        view.updateSections(updatedCatalogItems)
        currentSections = updatedCatalogItems
    }

    override fun handleAction(
        webAction: WebAction?,
        title: String?,
        sectionTrackCode: String,
        innerIndex: Int?
    ) {
        // Worked out before the when so that analytics reports an app click only for the open-app
        // action, whichever branch runs.
        val isAppAction = webAction is WebActionOpenVkApp
        when (webAction) {
            is WebActionOpenSection -> {
                // The sectionId "all" opens the full category list; any other id opens that one
                // section with the given title.
                if (webAction.sectionId == "all") {
                    view.openAllCategories()
                } else {
                    view.openSection(webAction.sectionId, title)
                }
            }
            is WebActionOpenVkApp -> {
                // Only the apps of the latest page are searched; an app known only from an earlier
                // page is resolved through AppsHelper below.
                val appsFromResponse = latestResponse.apps[webAction.appId]
                if (appsFromResponse != null) {
                    // An app without a webViewUrl is opened with an empty string as its URL.
                    view.openApp(appsFromResponse, appsFromResponse.webViewUrl ?: "")
                } else {
                    AppsHelper.getViewUrlByAppId(appId = webAction.appId.toInt())
                        .subscribe({ resolvingResult ->
                            view.openApp(resolvingResult.app, resolvingResult.embeddedUrl.viewUrl)
                        }) {
                            // A failed lookup shows the app loading error; the click has already
                            // been reported to analytics by then.
                            view.showAppLoadingError()
                        }
                        .disposeOnDetach()
                }
            }
            is WebActionOpenUrl -> view.openUrl(url = webAction.url)
        }
        // Also runs for a null action or any other WebAction type, which open nothing but are
        // still reported as clicks.
        analyticsInfoReceiver?.onItemClicked(sectionTrackCode, innerIndex, isAppAction)
    }

    companion object {
        /**
         * Page size requested from the API; the offset grows by the count of each response, not by
         * this number.
         */
        private const val CATALOG_SECTIONS_COUNT = 10
        /**
         * Compared with section.type when choosing the header kind in mapToCatalogItems.
         */
        private const val PAGINATED_TYPE = "apps_paginated"
    }
}
