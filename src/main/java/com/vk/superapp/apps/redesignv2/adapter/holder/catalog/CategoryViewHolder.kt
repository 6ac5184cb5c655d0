/*
 * Binds a catalog category row with a title and an icon, and opens the category when the row is
 * tapped. The icon comes from the category logo when it has an image URL for a 28dp width.
 * Otherwise it falls back to a bundled drawable chosen by the category's sectionId. Both paths
 * load with the same parameters, tinted with the theme's accent colour.
 */
package com.vk.superapp.apps.redesignv2.adapter.holder.catalog

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.view
import com.vk.core.ui.image.VKImageController
import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.CategoriesUtils
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.holder.createImageController
import com.vk.superapp.apps.redesignv2.mvp.CategoryClickListener

class CategoryViewHolder(container: ViewGroup, categoryClickListener: CategoryClickListener) :
    VKAppsCatalogSectionViewHolder<CatalogItem.Section.Category>(
        R.layout.vk_item_apps_catalog_category_item,
        container
    ) {

    private companion object {
        private val iconSize = Screen.dp(28)
    }

    private val icon = createImageController(R.id.category_icon)
    private val title = view<TextView>(R.id.category_title)

    /**
     * Built once per holder, so the accent colour is resolved from the holder's context at
     * construction and reused on every bind.
     */
    private val placeholderParams = createPlaceholderParams()

    init {
        // The category is read from the bound item at tap time and passed along with its
        // sectionTrackCode.
        itemView.setOnClickListenerWithLock {
            categoryClickListener.openCategory(item.category, item.category.sectionTrackCode)
        }
    }

    private fun createPlaceholderParams(): VKImageController.ImageParams {
        val color = VkThemeHelperBase.resolveColor(itemView.context, R.attr.vk_accent)
        return VKImageController.ImageParams(tintColor = color)
    }

    override fun onBind(item: CatalogItem.Section.Category) {
        title.text = item.category.title
        // The chain goes to the fallback when there is no logo, no image for the icon width, or no
        // URL. The fallback loads the local icon that CategoriesUtils maps from sectionId.
        item.category.logo
            ?.getImageByWidth(iconSize)?.url
            ?.let { url -> icon.load(url, placeholderParams) }
            ?: kotlin.run {
                val iconId = CategoriesUtils.getIconIdForSectionId(item.category.sectionId)
                icon.load(
                    AppCompatResources.getDrawable(itemView.context, iconId),
                    placeholderParams
                )
            }
    }
}
