package ru.pelraro.statusbar

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.pelraro.credentialsexchanger.ui.BindFragment
import ru.pelraro.credentialsexchanger.ui.ChoiceFragment

/** The VK screens colour both system bars while shown and give each activity its own back. */
@RunWith(RobolectricTestRunner::class)
class StatusBarColorTest {

    @Test
    fun vkScreensColourTheBarsWhileShownAndRestoreEachActivitysOwn() {
        // White is the colour whose value is -1; the second activity must not get the first one's colours.
        showAndLeave(BindFragment.create(), Color.WHITE, Color.BLACK)
        showAndLeave(ChoiceFragment.newInstance(ArrayList(), false, null, ArrayList()), Color.BLUE, Color.RED)
    }

    private fun showAndLeave(screen: Fragment, statusBar: Int, navigationBar: Int) {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val window = controller.get().window
        window.statusBarColor = statusBar
        window.navigationBarColor = navigationBar

        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val vk = controller.get().getColor(R.color.status_bar)
        assertEquals(vk to vk, window.statusBarColor to window.navigationBarColor)

        controller.pause().stop()
        assertEquals(statusBar to navigationBar, window.statusBarColor to window.navigationBarColor)
    }
}
