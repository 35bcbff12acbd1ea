/*
 * Event carrying msg, which ChatTestingViewModel uses to start one chat turn.
 */
package com.elsalix.cyrara.viewmodel

data class ChatIntent(val msg: String) : ConfigEvent() {
    override fun toString(): String = "Chat(msg=$msg)"
}
