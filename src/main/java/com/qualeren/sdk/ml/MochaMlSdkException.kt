/*
 * Thrown when SDK calls come before initialize or from the main thread.
 */
package com.qualeren.sdk.ml

import androidx.annotation.Keep

@Keep
public class MochaMlSdkException : Exception {
    public constructor(message: String) : super(message)
    public constructor(message: String, t: Throwable) : super(message, t)
}
