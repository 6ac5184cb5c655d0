/*
 * Robolectric test that resolves fixed resource IDs through the application's resources. A
 * StringIds string must read back as text equal to its field's name, and an icon from the
 * generated icons R class must keep its entry name and load as a drawable.
 */
package com.my.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.pelraro.resources.StringIds;

@RunWith(RobolectricTestRunner.class)
public class FixedResourceIdsTest {
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void fixedStringAndDrawableIdsResolveThroughTheAppResources() {
        assertEquals("string_7f110047", resources.getString(StringIds.string_7f110047));
        int icon = com.vk.core.icons.generated.R.drawable.vk_icon_0_circle_outline_24;
        assertEquals("vk_icon_0_circle_outline_24", resources.getResourceEntryName(icon));
        // A null theme loads the drawable without theme attributes, which is enough to prove the
        // ID points at a real drawable.
        assertNotNull(resources.getDrawable(icon, null));
    }
}
