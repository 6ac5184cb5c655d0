package com.vk.superapp.utils

import android.content.Context
import android.view.ContextThemeWrapper
import com.my.mail.R

/** This context in the SDK's theme (colours of its buttons, icons and borders). */
fun Context.styledSak(): Context = ContextThemeWrapper(this, R.style.VkSakTheme)
