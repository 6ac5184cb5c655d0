package com.vk.superapp.apps.redesignv2.view

import android.content.Context
import android.util.AttributeSet
import com.vk.lists.RecyclerPaginatedView

/** The catalog's paged list. */
class CatalogRecyclerPaginatedView(context: Context, attrs: AttributeSet? = null) : RecyclerPaginatedView(context, attrs)
