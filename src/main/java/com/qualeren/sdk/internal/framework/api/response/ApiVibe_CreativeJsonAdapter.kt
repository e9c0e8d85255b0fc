/*
 * Reads and writes the creative entries nested inside ApiVibe JSON. fromJson matches url, type,
 * width and height by index and notes in a bit mask which of width and height appeared. When both
 * were present it builds the Creative directly. Otherwise it uses the cached default-arguments
 * constructor, so a missing size becomes 0.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApiVibe_CreativeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiVibe.Creative>() {
    /**
     * The order of these names must match the index branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "url",
        "type",
        "width",
        "height",
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    @Volatile
    private var constructorCache: Constructor<ApiVibe.Creative>? = null

    override fun fromJson(reader: JsonReader): ApiVibe.Creative {
        reader.beginObject()
        // Each set bit marks a constructor parameter left to its default value
        var mask = -1
        var url: String? = null
        var type: String? = null
        var width: Int? = null
        var height: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> url = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> {
                    width = integerAdapter.fromJson(reader)
                    // Clears bit 2, the position of width among the constructor parameters.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    height = integerAdapter.fromJson(reader)
                    // Clears bit 3 for height. With both bits cleared the mask is 0xfffffff3.
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // For example, width alone gives mask 0xfffffffb, so the reflective path sets height to 0.
        // An explicit "height": null still clears its bit and yields null, not 0.
        if (mask == 0xfffffff3.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ApiVibe.Creative(
                url = url,
                type = type,
                width = width,
                height = height,
            )
        } else {
            // The four property types in declaration order, then the int mask and the marker. This
            // list must follow Creative's constructor.
            val localConstructor: Constructor<ApiVibe.Creative> = this.constructorCache ?: ApiVibe.Creative::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorCache = it }
            return localConstructor.newInstance(
                url,
                type,
                width,
                height,
                mask,
                null,
            )
        }
    }

    /**
     * A null Creative throws, while null fields are passed on to their adapters.
     */
    override fun toJson(writer: JsonWriter, value: ApiVibe.Creative?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("width")
        integerAdapter.toJson(writer, value.width)
        writer.name("height")
        integerAdapter.toJson(writer, value.height)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiVibe.Creative)"
}
