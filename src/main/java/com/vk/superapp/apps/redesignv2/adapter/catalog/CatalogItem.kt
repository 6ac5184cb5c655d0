package com.vk.superapp.apps.redesignv2.adapter.catalog

import com.vk.superapp.api.dto.app.catalog.CustomItem
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.api.dto.app.catalog.footer.UserStackFooter
import com.vk.superapp.api.dto.app.catalog.section.AppCard
import com.vk.superapp.api.dto.app.catalog.section.AppsCatalogSection
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory

/** Where an item stands in its block: a TOP item opens a block that has no header. */
enum class BlockType { TOP, REGULAR }

/** One row of the catalog lists; [viewType] picks its view holder. */
sealed class CatalogItem(val viewType: Int) {
    private var withFooter = false
    var blockType = BlockType.REGULAR
        private set

    val hasFooter: Boolean get() = withFooter

    fun setHasFooter(hasFooter: Boolean) {
        withFooter = hasFooter
    }

    fun setBlockType(type: BlockType) {
        blockType = type
    }

    /** Takes the footer and block state of [other] (the item this one replaces). */
    fun copyBaseProperties(other: CatalogItem): CatalogItem = apply {
        withFooter = other.withFooter
        blockType = other.blockType
    }

    sealed class Header(val id: String, val trackCode: String, val header: AppsCatalogSection.Header) : CatalogItem(VIEW_TYPE_HEADER) {
        class Paginated(id: String, trackCode: String, header: AppsCatalogSection.Header) : Header(id, trackCode, header)
        /** [clearable]: the user may clear the block (the search placeholder's recent apps). */
        class Regular(id: String, trackCode: String, header: AppsCatalogSection.Header, val clearable: Boolean = false) : Header(id, trackCode, header)
    }

    sealed class Section(val trackCode: String, viewType: Int) : CatalogItem(viewType) {
        class Paginated(sectionId: String, val rowsCount: Int, customItems: List<CustomItem>, trackCode: String) : Section(trackCode, 3) {
            val id = sectionId
            val items = customItems
        }

        class Card(appItem: AppCard, trackCode: String) : Section(trackCode, 2) {
            val card = appItem
        }

        class Category(categoryItem: AppsCategory, trackCode: String) : Section(trackCode, 4) {
            val category = categoryItem

            /** An empty cell after the last category. */
            object Stub : Section("", 5)
        }

        sealed class ListItem(val id: String, trackCode: String, viewType: Int) : Section(trackCode, viewType) {
            class HorizontalAppCards(sectionId: String, items: List<AppCard>, trackCode: String) : ListItem(sectionId, trackCode, 6) {
                val cards = items
            }

            class HorizontalCellList(sectionId: String, items: List<SectionAppItem>, trackCode: String) : ListItem(sectionId, trackCode, 7) {
                val apps = items
            }
        }

        class SingleApp(val app: SectionAppItem, trackCode: String) : Section(trackCode, 8)
    }

    sealed class Footer(viewType: Int) : CatalogItem(viewType) {
        class UserStack(data: UserStackFooter) : Footer(9) {
            val footer = data
        }
    }

    companion object {
        const val VIEW_TYPE_HEADER = 1
    }
}
