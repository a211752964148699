/*
 * Checks, with Robolectric and a plain Application, that resource ids the app's code uses as bare
 * numbers still match their named R entries: a string, a drawable, and an integer array holding
 * the eight values 1001 to 1008.
 */
package com.meltenex.sheepmergefight

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test fun numericIdsInTheCodeResolveToTheirNamedResources() {
        assertEquals(context.getString(R.string.game_no_place), context.getString(2131886296))
        // The drawable id is compared as a number, not looked up through the resources.
        assertEquals(R.drawable.icon_add_top_bar, 2131231087)
        // og1 reads the special sheep ids by number
        assertArrayEquals(intArrayOf(1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008), context.resources.getIntArray(2130903042))
    }
}
