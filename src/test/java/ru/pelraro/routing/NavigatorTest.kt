/*
 * Checks the app's deep-link Navigator, found through the app's Locator, in two cases. A link
 * whose path was bound with bindEvents goes to its callback and starts no activity. Any other link
 * is started as an activity whose data is the link. Results go to a NavigationObserver aimed at a
 * real activity, through an executor that runs each result at once, so the effects can be checked
 * right after each call.
 */
package ru.pelraro.routing

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.pelraro.logic.navigation.DeepLinkNavigator
import ru.pelraro.logic.navigation.NavigationObserver
import ru.pelraro.logic.navigation.target.ActivityNavigationTarget
import ru.pelraro.utils.Locator

/** The app's Navigator hands a link whose path is bound to its handler, any other to the screen. */
@RunWith(RobolectricTestRunner::class)
class NavigatorTest {

    @Test
    fun aBoundPathGoesToItsHandlerAndOtherLinksToTheScreen() {
        val locator = Locator.from(RuntimeEnvironment.getApplication())
        // The locator's Navigator must be a DeepLinkNavigator for bindEvents and accepts to be
        // reached.
        val navigator = locator.locate(Navigator::class.java) as DeepLinkNavigator
        val handled = ArrayList<BindResult>()
        // Binds the path to a callback that records each bind result.
        navigator.bindEvents(arrayOf("/bonus/feedback")) { handled.add(it) }
        assertTrue(navigator.accepts("/bonus/feedback"))
        // accepts matches the bound path only.
        assertFalse(navigator.accepts("/inbox"))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val observer = NavigationObserver(ActivityNavigationTarget(activity))
        // The executor runs each result inline, so the handler has run before the next line.
        navigator.resolveDeepLink("https://help.pelraro.ru/bonus/feedback?id=1").observe({ it.run() }, observer)
        assertEquals(1, handled.size)
        // A handled link starts no activity.
        assertNull(shadowOf(activity).nextStartedActivity)

        navigator.resolveDeepLink("https://help.pelraro.ru/inbox").observe({ it.run() }, observer)
        // The unbound link is started as-is, query-less here, as the activity's data.
        assertEquals("https://help.pelraro.ru/inbox", shadowOf(activity).nextStartedActivity.dataString)
    }
}
