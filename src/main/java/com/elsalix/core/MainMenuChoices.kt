/*
 * Each entry pairs with a string resource for its title, and the declaration order sets each
 * entry's ordinal.
 */
package com.elsalix.core

import com.elsalix.cyrara.R

/** The main screen's overflow menu, in the order ActionLambda kind 0 handles them. */
enum class MainMenuChoices(val titleRes: Int) {
    OTHER_SETTINGS(R.string.menu_other_settings),
    FEEDBACK(R.string.menu_feedback),
    CHAT_TEST(R.string.menu_chat_test),
    PROJECT_PAGE(R.string.menu_project_page),
}
