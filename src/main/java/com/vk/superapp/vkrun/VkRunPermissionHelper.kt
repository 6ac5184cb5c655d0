/*
 * Checks and requests what step tracking needs: location access, plus activity recognition on
 * Android Q and later, and Google Fit access for the fitness options from StepCounterHelper. It
 * also reports each grant state to analytics. requestPermissions asks for the runtime permissions
 * first, and only once they are granted does ensureGoogleFitPermissions either call onGranted at
 * once or start the Google Fit request. Requests that finish through an activity result keep their
 * callbacks in object-wide fields. The host must forward results to onActivityResult so
 * deliverResult can invoke and clear them.
 */
package com.vk.superapp.vkrun

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.vk.permission.PermissionHelper
import com.vk.superapp.bridges.SuperappAnalyticsBridge.VkRunPermissionItem
import com.vk.superapp.bridges.SuperappAnalyticsBridge.VkRunPermissionItem.VkRunPermission
import com.vk.superapp.bridges.getSuperappAnalytics

internal object VkRunPermissionHelper {
    private const val GOOGLE_FIT_REQUEST_CODE = 114
    private const val GOOGLE_PERMISSION_REQUEST_CODE = 115

    /**
     * The pending pair is set just before a result-based request starts and cleared by
     * deliverResult. A new request replaces any pair not yet delivered, so the earlier caller
     * never hears back.
     */
    private var onGrantedCallback: (() -> Unit)? = null
    private var onDeniedCallback: (() -> Unit)? = null

    /**
     * Location is always required. Activity recognition counts as satisfied below Q and must be
     * granted from Q onward.
     */
    private fun hasRequiredPermissions(context: Context): Boolean {
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
            (isBeforeAndroidQ() || hasPermission(context, Manifest.permission.ACTIVITY_RECOGNITION))
    }

    // Reports the state of the Android runtime permissions; location counts as granted when already known to be
    private fun sendAndroidPermissions(activity: FragmentActivity, isLocationGranted: Boolean) {
        val locationGranted = isLocationGranted || hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        val items = arrayListOf(VkRunPermissionItem(VkRunPermission.LOCATION, locationGranted))
        // Below Q only the LOCATION item is reported, so analytics gets a one-item list.
        if (!isBeforeAndroidQ()) {
            items.add(
                VkRunPermissionItem(
                    VkRunPermission.ACTIVITY_RECOGNITION,
                    hasPermission(activity, Manifest.permission.ACTIVITY_RECOGNITION)
                )
            )
        }
        getSuperappAnalytics().trackVkRunPermissions(items)
    }

    /**
     * Returns true only when the Google Fit account holds the fitness options and the runtime
     * permissions also pass.
     */
    fun hasPermissions(context: Context): Boolean {
        val fitnessOptions = StepCounterHelper.getFitnessOptions()
        val account = GoogleSignIn.getAccountForExtension(context, fitnessOptions)
        return GoogleSignIn.hasPermissions(
            account,
            fitnessOptions
        ) && hasRequiredPermissions(context)
    }

    /**
     * Other request codes are ignored. The Google Fit branch re-checks the actual permission state
     * rather than trusting resultCode, and logs it under GOOGLE_FIT. The auth branch treats only
     * RESULT_OK as success.
     */
    fun onActivityResult(context: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            GOOGLE_FIT_REQUEST_CODE -> {
                val isGranted = hasPermissions(context)
                deliverResult(isGranted)
                getSuperappAnalytics().trackVkRunPermissions(
                    listOf(VkRunPermissionItem(VkRunPermission.GOOGLE_FIT, isGranted))
                )
            }
            GOOGLE_PERMISSION_REQUEST_CODE -> {
                deliverResult(resultCode == Activity.RESULT_OK)
            }
        }
    }

    /**
     * Stores the callbacks before launching, so the outcome reaches them only when the host routes
     * the result to onActivityResult with this request code.
     */
    fun requestAuthFromUser(
        fragment: Fragment,
        intent: Intent,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        onGrantedCallback = onGranted
        onDeniedCallback = onDenied
        fragment.startActivityForResult(
            intent,
            GOOGLE_PERMISSION_REQUEST_CODE
        )
    }

    fun requestPermissions(
        fragment: Fragment,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        // If the fragment is detached, neither callback is ever called.
        val context = fragment.activity ?: return
        if (!hasRequiredPermissions(context)) {
            // On grant, location is reported as granted and the flow moves on to the Google Fit
            // check. On denial, the current states are reported and onDenied runs without any
            // Google Fit request.
            val requestPermissionsCallback = {
                sendAndroidPermissions(context, true)
                ensureGoogleFitPermissions(context, fragment, onGranted, onDenied)
            }
            val requestPermissionsDeniedCallback = {
                sendAndroidPermissions(context, false)
                onDenied()
            }
            // Example: on Q or later the array is location plus activity recognition with the
            // combined description. Below Q it is location alone. The same string is passed for
            // both description arguments.
            arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION).apply {
                val descriptionRes: Int
                if (isBeforeAndroidQ()) {
                    descriptionRes = R.string.vk_permissions_vkrun_location
                } else {
                    descriptionRes = R.string.vk_permissions_vkrun_location_and_activity_recognition
                    add(Manifest.permission.ACTIVITY_RECOGNITION)
                }

                PermissionHelper.checkAndRequestPermissionsWithCallback(
                    fragment.activity,
                    toTypedArray(),
                    descriptionRes,
                    descriptionRes,
                    requestPermissionsCallback,
                    { requestPermissionsDeniedCallback() }
                )
            }
        } else {
            ensureGoogleFitPermissions(context, fragment, onGranted, onDenied)
        }
    }

    private fun ensureGoogleFitPermissions(
        context: Context,
        fragment: Fragment,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        val fitnessOptions = StepCounterHelper.getFitnessOptions()
        val account = GoogleSignIn.getAccountForExtension(context, fitnessOptions)
        // The callbacks are stored before requesting so that onActivityResult can deliver them. If
        // the fragment has lost its activity, nothing is requested and the stored pair waits for a
        // later result.
        if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            val requestOptions = StepCounterHelper.getFitnessOptions()
            onGrantedCallback = onGranted
            onDeniedCallback = onDenied
            fragment.activity?.let {
                GoogleSignIn.requestPermissions(
                    fragment,
                    GOOGLE_FIT_REQUEST_CODE,
                    GoogleSignIn.getAccountForExtension(context, requestOptions),
                    requestOptions
                )
            }
        } else {
            onGranted()
        }
    }

    /**
     * At most one callback runs, and both are then cleared so a repeated result cannot fire them a
     * second time.
     */
    private fun deliverResult(isSuccess: Boolean) {
        if (isSuccess) {
            onGrantedCallback?.invoke()
        } else {
            onDeniedCallback?.invoke()
        }
        onGrantedCallback = null
        onDeniedCallback = null
    }

    private fun hasPermission(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private fun isBeforeAndroidQ() = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
}
