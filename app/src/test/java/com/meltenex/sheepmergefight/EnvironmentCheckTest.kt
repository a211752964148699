/*
 * Checks environment detection in two ways. The detection dialog must render the string tied to
 * code 2. DetectExceptionUtils must flag Robolectric's files directory, and also files directories
 * under another package or another user. A RuleChain registers the host activity through
 * Screen.host before the compose rule starts.
 */
package com.meltenex.sheepmergefight

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.core.DetectExceptionDialog
import android.content.ContextWrapper
import androidx.test.core.app.ApplicationProvider
import com.meltenex.sheepmergefight.utils.DetectExceptionUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnvironmentCheckTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Left unannotated so that it runs only inside the chain, after the host registration.
     */
    private val rule = createComposeRule()

    /** The compose rule hosts its content in a plain ComponentActivity, which the app's manifest lacks. */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        // The chain runs the outer rule first, so this happens before the compose rule launches
        // its activity.
        override fun before() {
            Screen.host(context)
        }
    }).around(rule)

    @Test fun cheatDialogShowsTheTextOfItsCode() {
        rule.setContent { DetectExceptionDialog(2) }
        rule.onNodeWithText(context.getString(R.string.common_virtual_x86)).assertExists()
    }

    @Test fun environmentCheckFlagsAFilesDirOutsideTheAppsOwn() {
        // Robolectric's files dir is a temporary folder, not a phone's: code 4
        assertEquals(Pair(true, 4), DetectExceptionUtils.INSTANCE.detectEnvironment(context))
        // Wraps the real context and overrides only getFilesDir, so each check sees exactly one
        // chosen path.
        fun filesAt(path: String) = object : ContextWrapper(context) { override fun getFilesDir() = File(path) }
        assertTrue(DetectExceptionUtils.INSTANCE.isFilesDirSuspicious(filesAt("/data/user/0/com.other.app/files")))
        // This path has the app's own package but user 999, and it is still flagged, so the user
        // segment of the path matters as well.
        assertTrue(DetectExceptionUtils.INSTANCE.isFilesDirSuspicious(filesAt("/data/user/999/com.meltenex.sheepmergefight/files")))
    }
}
