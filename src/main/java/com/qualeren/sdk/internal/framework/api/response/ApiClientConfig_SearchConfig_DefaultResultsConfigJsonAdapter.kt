/*
 * Converts ApiClientConfig.SearchConfig.DefaultResultsConfig, two boolean flags, to and from JSON.
 * fromJson records which of the two keys appeared in a two-bit mask and calls the plain
 * constructor only when both did. Otherwise it hands the mask to the defaults constructor, which
 * it looks up once by reflection and caches in constructorRef. toJson always writes both keys.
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

internal class ApiClientConfig_SearchConfig_DefaultResultsConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiClientConfig.SearchConfig.DefaultResultsConfig>() {
    private val options: Options =
        Options.of("supplement_no_results", "supplement_results")

    /**
     * Boolean::class.java is the primitive boolean type, so this adapter yields no value for a
     * JSON null. fromJson still guards with unexpectedNull, and either way a null value ends in an
     * exception rather than a stored false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "supplementNoResults")

    @Volatile
    private var constructorRef: Constructor<ApiClientConfig.SearchConfig.DefaultResultsConfig>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(ApiClientConfig.SearchConfig.DefaultResultsConfig)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ApiClientConfig.SearchConfig.DefaultResultsConfig {
        // false is only a placeholder: when a key is missing, its mask bit stays set and the
        // defaults constructor substitutes the declared default.
        var supplementNoResults: Boolean = false
        var supplementResults: Boolean = false
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    supplementNoResults = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supplementNoResults", "supplement_no_results", reader)
                    mask = mask and -2
                }
                1 -> {
                    supplementResults = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supplementResults", "supplement_results", reader)
                    mask = mask and -3
                }
            }
        }
        reader.endObject()
        // Bit 0 is cleared by -2 and bit 1 by -3, so -4 means both keys were read. Example: if
        // only supplement_results is present, the mask is -1 and -3 = -3, so the else branch runs
        // with bit 0 set.
        return if (mask == -4) {
            ApiClientConfig.SearchConfig.DefaultResultsConfig(supplementNoResults, supplementResults)
        } else {
            // Fields with defaults were missing: let the synthetic constructor fill them from the mask
            val localConstructor = constructorRef ?: ApiClientConfig.SearchConfig.DefaultResultsConfig::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            localConstructor.newInstance(supplementNoResults, supplementResults, mask, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ApiClientConfig.SearchConfig.DefaultResultsConfig?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("supplement_no_results")
        val initialCapacity = value.supplementNoResults
        booleanAdapter.toJson(writer, initialCapacity)
        writer.name("supplement_results")
        booleanAdapter.toJson(writer, value.supplementResults)
        writer.endObject()
    }
}
