/*
 * Config event holding new input text, which ChatTestingViewModel copies into its state.
 */
package com.elsalix.cyrara.viewmodel

data class UpdateInputIntent(val text: String) : ConfigEvent() {
    override fun toString(): String = "UpdateInput(text=$text)"
}
