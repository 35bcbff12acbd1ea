/*
 * Opens MainActivity under Robolectric and prints every non-blank text in its semantics tree, one
 * "screen:" line each. If the api.url system property is set, the init block stores it under
 * UrlKey first. Because the test instance is built before the rule launches the activity, the
 * screen's first read of the store already sees that URL.
 */
package com.elsalix.cyrara

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import com.elsalix.core.UrlKey
import com.elsalix.cyrara.ui.activity.MainActivity
import config.ConfigSource
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The module app's start under Robolectric (README): stores -Dapi.url as the API URL, opens
 * MainActivity and prints the texts the main screen shows (Robolectric here cannot capture a
 * screenshot of it: captureToImage times out).
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityLauncher {
    init {
        // Without the property, nothing is written and the store keeps whatever it already held.
        System.getProperty("api.url")?.let { ConfigSource.of(AppForTests.get()).put(UrlKey, it) }
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Walks depth-first, so a node's content description, text and editable text come before those
     * of its children. A node that has none of these adds nothing, because listOfNotNull drops the
     * nulls.
     */
    private fun texts(node: SemanticsNode): List<String> =
        listOfNotNull(
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(),
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString(),
            node.config.getOrNull(SemanticsProperties.EditableText)?.text,
        ) + node.children.flatMap { texts(it) }

    @Test
    fun show() {
        // The wait lets the first composition and any pending work settle before the tree is read,
        // so the texts are not taken from a half-built screen.
        rule.waitForIdle()
        // The unmerged tree keeps each child's text in its own node instead of folding it into the
        // parent, so every label is printed separately.
        texts(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode())
            .filter { it.isNotBlank() }
            .forEach { println("screen: $it") }
    }
}
