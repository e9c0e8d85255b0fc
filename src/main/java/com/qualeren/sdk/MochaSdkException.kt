/*
 * Exception type that can carry a message, a cause, or both.
 */
package com.qualeren.sdk

import androidx.annotation.Keep

@Keep
class MochaSdkException : Exception {
    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(message: String) : this(message, null)

    /**
     * Passes null as the message, so the message is not derived from the cause.
     */
    constructor(cause: Throwable) : this(null, cause)
}
