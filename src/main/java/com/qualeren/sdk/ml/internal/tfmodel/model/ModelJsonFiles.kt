package com.qualeren.sdk.ml.internal.tfmodel.model

import com.qualeren.sdk.ml.internal.tfmodel.data.Category
import com.qualeren.sdk.ml.internal.tfmodel.data.CategoryJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import okio.buffer
import okio.source
import java.io.File

/** Reads a JSON file with [read], closing it afterwards. */
fun <T> readJsonFile(file: File, read: (JsonReader) -> T): T =
    JsonReader.of(file.source().buffer()).use { read(it) }

/**
 * A TensorFlow model's categories (categories.json): output index to category, read with the
 * categories' JSON adapter.
 */
internal class ModelCategories {
    @JvmField var primary: Moshi? = null
    @JvmField var secondary: Map<Int, Category>? = null

    /** Reads `{"0": {"name": ..., "precision_threshold": {...}}, ...}`. */
    fun read(reader: JsonReader): Map<Int, Category> {
        val adapter = CategoryJsonAdapter(primary ?: Moshi.Builder().build())
        val categories = LinkedHashMap<Int, Category>()
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.nextName().toInt()
            categories[index] = adapter.fromJson(reader)
        }
        reader.endObject()
        return categories
    }
}

/** A TensorFlow model's input vocabulary (topics.json): word to token id. */
class ModelTopics {
    var screens: Map<String, Int>? = null
}
