/*
 * Converts Category.PrecisionThreshold to and from a JSON object with float keys lower and upper,
 * using one Float adapter for both. fromJson requires both keys and rejects JSON null for either;
 * unknown keys are skipped, and a repeated key keeps its last value. toJson refuses a null value
 * and writes lower, then upper.
 */
package com.qualeren.sdk.ml.internal.tfmodel.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Category_PrecisionThresholdJsonAdapter(moshi: Moshi) :
    JsonAdapter<Category.PrecisionThreshold>() {

    /**
     * selectName returns 0 for "lower" and 1 for "upper", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lower", "upper")

    private val floatAdapter = moshi.adapter<Float>(Float::class.java, emptySet(), "lower")

    override fun fromJson(reader: JsonReader): Category.PrecisionThreshold {
        var lower: Float? = null
        var upper: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here with the property name, before any check for missing
                // keys.
                0 -> lower = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lower",
                    "lower",
                    reader,
                )

                1 -> upper = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "upper",
                    "upper",
                    reader,
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are only caught here, after endObject, so {"lower":0.1} fails as missing
        // "upper".
        return Category.PrecisionThreshold(
            lower = lower ?: throw Util.missingProperty("lower", "lower", reader),
            upper = upper ?: throw Util.missingProperty("upper", "upper", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Category.PrecisionThreshold?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lower")
        floatAdapter.toJson(writer, value.lower)
        writer.name("upper")
        floatAdapter.toJson(writer, value.upper)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(Category.PrecisionThreshold)"
}
