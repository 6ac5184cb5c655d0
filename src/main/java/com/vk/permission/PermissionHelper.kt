package com.vk.permission

import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

object PermissionHelper {
    private var requests = 0

    /**
     * Runs [onGranted] when the app holds all [permissions], asking the user for the missing ones
     * first. When the user refuses, [deniedRes] tells why they were needed and [onDenied] gets the
     * refused ones. [rationaleRes] is shown with the request.
     */
    fun checkAndRequestPermissionsWithCallback(
        activity: FragmentActivity?,
        permissions: Array<String>,
        @StringRes rationaleRes: Int,
        @StringRes deniedRes: Int,
        onGranted: () -> Unit,
        onDenied: (List<String>) -> Unit
    ) {
        activity ?: return
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onGranted()
            return
        }
        Toast.makeText(activity, rationaleRes, Toast.LENGTH_SHORT).show()
        val registry = activity.activityResultRegistry
        lateinit var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>
        launcher = registry.register("vk_permissions_${requests++}", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher.unregister()
            val denied = missing.filter { result[it] != true }
            if (denied.isEmpty()) {
                onGranted()
            } else {
                Toast.makeText(activity, deniedRes, Toast.LENGTH_LONG).show()
                onDenied(denied)
            }
        }
        launcher.launch(missing.toTypedArray())
    }
}
