/*
 * Checks the Compose navigation of ActivityNewFramework with a compose test rule. The start screen
 * is the selfie chooser with Btn0 and Btn1, each button opens a render preview titled with its
 * index, and the control described as "Localized description" goes back from a preview and
 * finishes the activity from the chooser.
 */
package com.brirato.evvania.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityNewFrameworkTest {

    @get:Rule
    val rule = createAndroidComposeRule<ActivityNewFramework>()

    @Test
    fun opensOnTheSelfieChooser() {
        rule.onNodeWithText("Choose Selfie").assertIsDisplayed()
        rule.onNodeWithContentDescription("Localized description").assertIsDisplayed()
        rule.onNodeWithText("Btn0").assertIsDisplayed()
        rule.onNodeWithText("Btn1").assertIsDisplayed()
    }

    @Test
    fun buttonOpensTheRenderPreviewOfItsEffectType() {
        rule.onNodeWithText("Btn1").performClick()

        rule.onNodeWithText("Render Preview 1").assertIsDisplayed()
        // Once the preview replaces it, the chooser's "SelfieChooser" text is gone.
        rule.onNodeWithText("SelfieChooser").assertDoesNotExist()
    }

    @Test
    fun backReturnsToTheChooserAndCloseFinishes() {
        rule.onNodeWithText("Btn0").performClick()
        rule.onNodeWithText("Render Preview 0").assertIsDisplayed()

        rule.onNodeWithContentDescription("Localized description").performClick()
        rule.onNodeWithText("SelfieChooser").assertIsDisplayed()

        // On the chooser, the same control has no screen to return to, so the activity finishes.
        rule.onNodeWithContentDescription("Localized description").performClick()
        assertTrue(rule.activity.isFinishing)
    }
}
