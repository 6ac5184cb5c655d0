/*
 * Gives AppCompat's AlertDialog builder a name under the SDK's dialogs.
 */
package com.vk.core.dialogs.alert.base

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The SDK's alert dialog. */
object VkBaseAlertDialog {
    class Builder(context: Context) : AlertDialog.Builder(context)
}
