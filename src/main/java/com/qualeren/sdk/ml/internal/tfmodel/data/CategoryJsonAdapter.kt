/*
 * Converts Category to and from JSON. fromJson walks the object once, matching keys by their index
 * in options and skipping unknown keys. A bitmask records which defaulted parameters were present.
 * When all were present it calls the primary constructor; otherwise it calls the default-arguments
 * constructor, found by reflection and cached. toJson always writes both keys, passing each value
 * to its own adapter.
 */
package com.qualeren.sdk.ml.internal.tfmodel.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {

    // Synthetic constructor that applies the default parameter values, looked up once.
    @Volatile
    private var constructorRef: Constructor<Category>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "precision_threshold",
        )

    private val nameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val precisionThresholdAdapter =
        moshi.adapter<Category.PrecisionThreshold>(
            Category.PrecisionThreshold::class.java,
            emptySet(),
            "precisionThreshold",
        )

    override fun fromJson(reader: JsonReader): Category {
        var name: String? = null
        var precisionThreshold: Category.PrecisionThreshold? = null
        // All bits start set; bit 1 (value 2) stands for precisionThreshold, the only defaulted
        // parameter, and -1 and -3 gives -3.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for name throws here at once, while an absent name only throws after
                // the object ends.
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader,
                )

                1 -> {
                    precisionThreshold = precisionThresholdAdapter.fromJson(reader)
                    // Clear the bit of the defaulted precisionThreshold parameter.
                    mask = mask and -3
                }
                -1 -> {
                    // Both the unmatched name and its value must be consumed to keep the reader in
                    // step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -3 means the key was present, so the plain constructor can run with no
        // defaults.
        if (mask == -3) {
            return Category(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                precisionThreshold = precisionThreshold,
            )
        }
        // The lookup runs at most once per adapter in the usual case; @Volatile publishes the
        // cached constructor across threads, and a race only repeats the lookup.
        val localConstructor = constructorRef
            ?: Category::class.java.getDeclaredConstructor(
                String::class.java,
                Category.PrecisionThreshold::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // Here the mask is still -1, which tells the constructor to use the default for
        // precisionThreshold; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            precisionThreshold,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: Category?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("precision_threshold")
        precisionThresholdAdapter.toJson(writer, value.precisionThreshold)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Category)"
}
