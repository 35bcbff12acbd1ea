/*
 * Dispatches on kind. Kind 0 launches hookInput on the owner's scope with its error handler and
 * returns the Job. Any other kind logs a message unless the value is exactly true, and then
 * returns Unit.
 */
package com.elsalix.cyrara

import com.zephyr.log.AppLogger
import kotlinx.coroutines.launch

/**
 * HookEntryAction's callbacks: [kind] 0 is the LLM client's listener (a query the hook received is
 * answered), 1 the version check's (an unsupported host is logged).
 */
class StateCallback(private val owner: HookEntry, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> owner.scope.launch(owner.errorHandler) { owner.hookInput(value as String) }
        else -> if (value != true) AppLogger.log("未适配的小布助手版本: ${CyraraModule.hostVersion}") else Unit
    }
}
