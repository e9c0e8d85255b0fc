/*
 * Converts ApiClientConfig.SearchConfig.MinThresholds, a pair of nullable doubles keyed brand and
 * product, to and from JSON. fromJson clears one mask bit for each key it sees and uses the plain
 * constructor only when both keys were present. Otherwise the cached reflected constructor
 * receives the mask, so missing fields take their declared defaults.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import java.io.IOException
import java.lang.reflect.Constructor

internal class ApiClientConfig_SearchConfig_MinThresholdsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiClientConfig.SearchConfig.MinThresholds>() {
    private val options: Options =
        Options.of("brand", "product")

    /**
     * Boxed Double, so a JSON null is accepted and stored as null. The key still clears its bit,
     * so an explicit null is kept instead of the default.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "brand")

    @Volatile
    private var constructorRef: Constructor<ApiClientConfig.SearchConfig.MinThresholds>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(ApiClientConfig.SearchConfig.MinThresholds)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ApiClientConfig.SearchConfig.MinThresholds {
        var brand: Double? = null
        var product: Double? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    brand = doubleAdapter.fromJson(reader)
                    mask = mask and -2
                }
                1 -> {
                    product = doubleAdapter.fromJson(reader)
                    mask = mask and -3
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared. With an empty object the mask stays -1, and both
        // values come from defaults through the reflected constructor.
        return if (mask == -4) {
            ApiClientConfig.SearchConfig.MinThresholds(brand, product)
        } else {
            // Fields with defaults were missing: let the synthetic constructor fill them from the mask
            val localConstructor = constructorRef ?: ApiClientConfig.SearchConfig.MinThresholds::class.java.getDeclaredConstructor(
                Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            localConstructor.newInstance(brand, product, mask, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ApiClientConfig.SearchConfig.MinThresholds?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("brand")
        // A null threshold still goes through name() and the adapter; with Moshi's default
        // serializeNulls off, the key is left out of the output.
        doubleAdapter.toJson(writer, value.brand)
        writer.name("product")
        doubleAdapter.toJson(writer, value.product)
        writer.endObject()
    }
}
