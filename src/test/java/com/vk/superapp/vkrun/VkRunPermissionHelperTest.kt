/*
 * Drives VkRunPermissionHelper through a shown fragment. The helper first asks for the Android
 * permissions, then for the GOOGLE_FIT step, and reports each outcome both to the analytics bridge
 * and to one of two callbacks. start installs a recording analytics bridge before the request so
 * every report lands in reported, and the callbacks write granted or denied to outcome, which
 * tests wait on before asserting. The last test checks the default and set values of the time
 * range delegates.
 */
package com.vk.superapp.vkrun

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import com.vk.superapp.SuperappTestEnv
import com.vk.superapp.SuperappTestEnv.Companion.waitFor
import com.vk.superapp.bridges.SuperappAnalyticsBridge.VkRunPermissionItem
import com.vk.superapp.bridges.SuperappAnalyticsBridge.VkRunPermissionItem.VkRunPermission
import com.vk.superapp.bridges.superappAnalytics
import com.vk.superapp.vkrun.delegates.FromTimeRangeDelegate
import com.vk.superapp.vkrun.delegates.ToTimeRangeDelegate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** VK Run's permissions (Android, then Google Fit through the sign-in stand-in) and its time range. */
@RunWith(RobolectricTestRunner::class)
class VkRunPermissionHelperTest {
    /**
     * Holds analytics items in the order the helper reported them.
     */
    private val reported = mutableListOf<VkRunPermissionItem>()
    private val outcome = mutableListOf<String>()

    /** The host's screen: it hands activity results to the helper. */
    class VkRunFragment : Fragment() {
        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
            VkRunPermissionHelper.onActivityResult(requireActivity(), requestCode, resultCode, data)
    }

    private fun start(): Fragment {
        // Installed before the request so that no report escapes the list.
        superappAnalytics = SuperappTestEnv.RecordingAnalytics { reported += it }
        val fragment = VkRunFragment()
        SuperappTestEnv.show(fragment)
        VkRunPermissionHelper.requestPermissions(fragment, { outcome += "granted" }, { outcome += "denied" })
        return fragment
    }

    @Test
    fun grantedLocationLeadsToGoogleFitAndTheGrantIsReported() {
        // Both permissions are granted beforehand, so only the GOOGLE_FIT step runs and only its
        // success is reported.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        val fragment = start()
        waitFor { outcome.isNotEmpty() }
        assertEquals(listOf("granted"), outcome)
        assertEquals(listOf(VkRunPermissionItem(VkRunPermission.GOOGLE_FIT, true)), reported)
        assertEquals(true, VkRunPermissionHelper.hasPermissions(fragment.requireContext()))
    }

    @Test
    fun refusedAndroidPermissionsEndTheRequest() {
        val fragment = start()
        // With no permission granted, the helper asks the activity. The test answers the last
        // request by denying every permission it named, then expects one denial report per
        // permission, location first.
        val request = shadowOf(fragment.requireActivity()).lastRequestedPermission
        fragment.requireActivity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitFor { outcome.isNotEmpty() }
        assertEquals(listOf("denied"), outcome)
        assertEquals(listOf(VkRunPermissionItem(VkRunPermission.LOCATION, false), VkRunPermissionItem(VkRunPermission.ACTIVITY_RECOGNITION, false)), reported)
    }

    private class Range {
        /**
         * Each property's value comes from its delegate; Range itself has no backing field.
         */
        var from by FromTimeRangeDelegate()
        var to by ToTimeRangeDelegate()
    }

    @Test
    fun stepsAreImportedFromMay19For31DaysAtMost() {
        val range = Range()
        // clear() zeroes every field, so start is midnight, local time, of the fixed first import
        // day.
        val start = Calendar.getInstance().apply { clear(); set(2021, Calendar.MAY, 19) }.timeInMillis
        assertEquals(start, range.from)
        // This is the end of the day two days before today, with the year forced to the start's
        // year. The expected to is the earlier of that and the last millisecond of the 31-day
        // window, so when that day is later, to is start + 31 days − 1 ms.
        val twoDaysAgoIn2021 = Calendar.getInstance().apply {
            set(Calendar.YEAR, 2021); set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999); add(Calendar.DATE, -2)
        }.timeInMillis
        assertEquals(minOf(start + TimeUnit.DAYS.toMillis(31) - 1, twoDaysAgoIn2021), range.to)
        // A value that is set replaces the computed one and reads back unchanged.
        range.to = start
        assertEquals(start, range.to)
    }
}
