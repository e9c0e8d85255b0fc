package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonWriter

/**
 * Writes one plain JSON value (null, number, string, boolean, map or list) to the writer.
 */
internal class WriteJsonValue(private val writer: JsonWriter) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        writer.jsonValue(value)
    }
}
