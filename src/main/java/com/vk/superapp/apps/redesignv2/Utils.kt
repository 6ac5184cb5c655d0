package com.vk.superapp.apps.redesignv2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.vk.superapp.apps.R
import io.reactivex.rxjava3.core.Observable

object Utils {

    /** A value that may be absent (Rx streams can't carry null). */
    class Optional<T>(val value: T?)

    /**
     * The last location the GPS provider knows, when the app may read the fine location; else an
     * empty value, so a request can go on without one.
     */
    @SuppressLint("MissingPermission")
    fun getLocationHighAccuracyOptional(context: Context): Observable<Optional<Location>> = Observable.fromCallable {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        val manager = context.getSystemService(LocationManager::class.java)
        Optional(if (granted) manager?.getLastKnownLocation(LocationManager.GPS_PROVIDER) else null)
    }

    /** The colour of [colors] for the current theme: the first for light, the second for dark. */
    fun getColorByThemeOrNull(colors: List<Int>?): Int? {
        val night = android.content.res.Resources.getSystem().configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        return colors?.getOrNull(if (night && colors.size > 1) 1 else 0)?.let(::applyAlphaComponentRule)
    }

    fun getColorByThemeOrDefault(colors: List<Int>?, default: Int): Int = getColorByThemeOrNull(colors) ?: default

    /** A colour given without alpha (0xRRGGBB, as the API sends them) is opaque. */
    fun applyAlphaComponentRule(color: Int): Int = if (Color.alpha(color) == 0) color or 0xFF000000.toInt() else color
}

object CategoriesUtils {
    /** The bundled icon of a category that has no logo of its own. */
    fun getIconIdForSectionId(sectionId: String): Int = when (sectionId) {
        "games" -> R.drawable.vk_icon_game_outline_28
        "all" -> R.drawable.vk_icon_all_categories_outline_28
        else -> R.drawable.vk_icon_grid_square_outline_28
    }
}

/** New counters of the catalog's custom items, by item name. */
data class CatalogBadgeInfoUpdate(val data: Map<String, Int?>)

/** The catalog screens' error: a network error the user can retry. */
class VKAppsCatalogErrorViewConfigurationImpl(private val context: Context) : com.vk.lists.EmptyViewConfiguration() {
    override fun getErrorMessage(): CharSequence = context.getString(R.string.vk_common_network_error)
}

/** What the catalog screens ask of the fragment that holds them: moving to another screen. */
interface VKAppsCatalogFragmentImpl {
    fun openSearch()
    fun openAllCategories()
    fun openSection(sectionId: String, title: String?)
}
