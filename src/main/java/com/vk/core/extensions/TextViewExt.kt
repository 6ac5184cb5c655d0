/*
 * Sets a TextView's text colour from a colour resource, resolved with the view's context.
 */
package com.vk.core.extensions

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun TextView.setTextColorRes(@ColorRes colorRes: Int) = setTextColor(ContextCompat.getColor(context, colorRes))
