/*
 * Plain message-only exception, which streamLines throws with the trimmed SSE data payload.
 */
package com.elsalix.net.request

class SSEExceptionWithRawData(msg: String) : Exception(msg)
