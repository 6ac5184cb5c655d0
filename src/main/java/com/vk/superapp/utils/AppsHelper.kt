package com.vk.superapp.utils

import androidx.recyclerview.widget.RecyclerView
import com.vk.superapp.api.dto.app.ResolvingResult
import com.vk.superapp.api.internal.WebLinkUtils
import io.reactivex.rxjava3.core.Observable
import kotlin.math.abs

object AppsHelper {
    /** The app [appId] and the URL to open it at, as its own page (vk.com/app{id}) resolves. */
    fun getViewUrlByAppId(appId: Int): Observable<ResolvingResult> =
        WebLinkUtils.resolveAppScreen(appId.toLong(), 0L, "app$appId", null)
}

/** Keeps a drag in a list to one direction, so a vertical list doesn't shake sideways with its horizontal rows. */
object SingleScrollDirectionEnforcer {
    fun attach(recyclerView: RecyclerView) {
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            private var startX = 0f
            private var startY = 0f

            override fun onInterceptTouchEvent(rv: RecyclerView, e: android.view.MotionEvent): Boolean {
                when (e.actionMasked) {
                    android.view.MotionEvent.ACTION_DOWN -> {
                        startX = e.x
                        startY = e.y
                    }
                    android.view.MotionEvent.ACTION_MOVE -> if (abs(e.y - startY) > abs(e.x - startX)) {
                        rv.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }
                return false
            }
        })
    }
}
