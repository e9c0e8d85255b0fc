/*
 * Converts UpgradeConfig to and from a JSON object with expiration_seconds and store_url. Both
 * values are nullable and have no defaults here. So fromJson collects whatever is present, leaves
 * missing names as null and calls the constructor directly without a mask. toJson writes both
 * names in a fixed order and rejects a null object.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

internal class ApiClientConfig_UpgradeConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ApiClientConfig.UpgradeConfig>() {
    /**
     * Positions 0 and 1 are the branch numbers used in fromJson.
     */
    private val options: Options = Options.of("expiration_seconds", "store_url")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(),
        "expirationSeconds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "storeUrl")

    override fun fromJson(reader: JsonReader): ApiClientConfig.UpgradeConfig {
        var expirationSeconds: Long? = null
        var storeUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated name overwrites the earlier value, so the last occurrence wins.
                0 -> expirationSeconds = longAdapter.fromJson(reader)
                1 -> storeUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Names missing from the payload reach the constructor as null.
        return ApiClientConfig.UpgradeConfig(
                expirationSeconds = expirationSeconds,
                storeUrl = storeUrl,
            )
    }

    override fun toJson(writer: JsonWriter, value: ApiClientConfig.UpgradeConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expiration_seconds")
        longAdapter.toJson(writer, value.expirationSeconds)
        writer.name("store_url")
        stringAdapter.toJson(writer, value.storeUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(ApiClientConfig.UpgradeConfig)") }
}
