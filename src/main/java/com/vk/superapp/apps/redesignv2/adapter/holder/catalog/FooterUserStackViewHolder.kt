/*
 * Binds a catalog footer that shows a description and one strip image built from up to three
 * friends' circular photos. onBind takes the first three profiles' photo URLs and loads each
 * bitmap on the IO scheduler. It crops each bitmap to a circle, zips them into one strip, and
 * shows the strip on the main thread. Four fields hold the pending load and the last URLs that
 * were shown. With them, rebinding with unchanged photos does nothing, and a new bind cancels any
 * load still running.
 */
package com.vk.superapp.apps.redesignv2.adapter.holder.catalog

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import com.vk.core.extensions.view
import com.vk.core.util.Screen
import com.vk.core.view.PhotoStripHelper
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.bridges.getSuperappImage
import com.vk.superapp.core.utils.BitmapUtils
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import android.view.ViewGroup

internal class FooterUserStackViewHolder(
    container: ViewGroup
) : VKAppsCatalogSectionViewHolder<CatalogItem.Footer.UserStack>(
    R.layout.vk_item_apps_catalog_user_stack_footer,
    container
) {

    private val titleView: TextView = view(R.id.friends_user_stack_title)
    private val photosView: ImageView = view(R.id.friends_user_stack_photos)

    /**
     * Kept so the next bind can dispose a load still in flight before starting its own.
     */
    private var loadDisposable: Disposable? = null
    /**
     * URLs of the load in flight. They are set on subscribe together with isLoadingFriendsPhotos,
     * and both are reset in doFinally.
     */
    private var loadingFriendsPhotos: List<String> = emptyList()
    /**
     * URLs whose strip was last shown. It is set only on success and cleared whenever a new load
     * starts, so after a failed load the same URLs are tried again on the next bind.
     */
    private var lastLoadedFriendsPhotos: List<String> = emptyList()
    private var isLoadingFriendsPhotos: Boolean = false

    override fun onBind(item: CatalogItem.Footer.UserStack) {
        titleView.text = item.footer.description
        val photos = this.item.footer.profiles.take(3).mapNotNull { user ->
            user.photo.getImageByWidth(FRIEND_PHOTO_SIZE_PX)?.url
        }
        // Skips when the same URLs are loading or already shown. An empty list also returns here
        // when nothing has been shown, since lastLoadedFriendsPhotos starts empty. If a strip was
        // shown, the view is cleared first and the emptiness check below returns.
        if ((isLoadingFriendsPhotos && loadingFriendsPhotos == photos) || photos == lastLoadedFriendsPhotos) return
        photosView.setImageBitmap(null)
        lastLoadedFriendsPhotos = emptyList()
        loadDisposable?.dispose()
        loadDisposable = null
        val context = itemView.context
        // Each URL becomes its own Single, so the strip waits for every photo. One failed download
        // fails the whole zip, and the error only reaches WebLogger.
        val photosFlow = photos.map { fPhoto ->
            getSuperappImage().loader
                .loadBitmap(fPhoto)
                .subscribeOn(Schedulers.io())
                .map { bitmap ->
                    BitmapUtils.getCircledBitmap(context, bitmap)
                }
        }
        if (photosFlow.isEmpty()) return
        loadDisposable = Single.zip(photosFlow) { photos ->
            val bitmaps = photos.filterIsInstance<Bitmap>()
            // Rx carries no null: a strip that can't be made fails the load, leaving the view empty.
            getFriendsBitmap(bitmaps)!!
        }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                isLoadingFriendsPhotos = true
                loadingFriendsPhotos = photos
            }
            .doFinally {
                // Resets the loading state when the load ends or is cancelled, so a later bind with
                // the same URLs is not skipped.
                isLoadingFriendsPhotos = false
                loadingFriendsPhotos = emptyList()
            }
            .subscribe({
                lastLoadedFriendsPhotos = photos
                if (it != null) {
                    photosView.setImageBitmap(it)
                }
            }, WebLogger::e)
    }

    /**
     * Returns null for an empty list, which the non-null assertion in the zip lambda turns into a
     * failed load.
     */
    private fun getFriendsBitmap(photos: List<Bitmap>): Bitmap? {
        if (photos.isNotEmpty()) {
            val context = itemView.context
            return PhotoStripHelper.getDefaultComponent(context, photos)
        }
        return null
    }

    private companion object {
        /**
         * Width asked of each profile photo: 24dp converted to pixels for the current screen.
         */
        private val FRIEND_PHOTO_SIZE_PX = Screen.dp(24)
    }
}
