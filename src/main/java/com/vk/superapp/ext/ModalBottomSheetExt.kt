package com.vk.superapp.ext

import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.superapp.utils.styledSak

/** The sheet in the SDK's theme. */
fun ModalBottomSheet.Builder.styledSak() = apply { context = context.styledSak() }
