/*
 * Reads and writes ApiVibe objects in JSON for Moshi. fromJson walks the object's keys and matches
 * each one against the options table by index. It decodes each value with the adapter for its type
 * and records in a bit mask whether featured was supplied. It then builds the ApiVibe either
 * through the plain constructor or, when featured was absent, through the default-arguments
 * constructor, which it finds by reflection and caches. toJson writes all eleven keys in a fixed
 * order.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApiVibeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiVibe>() {
    /**
     * The order of these names fixes the indices that selectName returns in fromJson. Adding or
     * moving a name means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uid",
        "type",
        "created_at",
        "name",
        "thumbnail",
        "rank",
        "creatives",
        "keywords",
        "featured",
        "categories",
        "diffOperation",
    )
    /**
     * Shared by uid, type, name, thumbnail and diffOperation, since all of them are strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uid")
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "createdAt")
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rank")
    private val creativesAdapter: JsonAdapter<List<ApiVibe.Creative>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ApiVibe.Creative::class.java), emptySet(), "creatives")
    /**
     * Also used for categories, which has the same Array<String> type.
     */
    private val keywordsAdapter: JsonAdapter<Array<String>?> = moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "keywords")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "featured")

    @Volatile
    private var constructorCache: Constructor<ApiVibe>? = null

    override fun fromJson(reader: JsonReader): ApiVibe {
        reader.beginObject()
        // Each set bit marks a constructor parameter left to its default value
        var mask = -1
        var uid: String? = null
        var type: String? = null
        var createdAt: Long? = null
        var name: String? = null
        var thumbnail: String? = null
        var rank: Int? = null
        var creatives: List<ApiVibe.Creative>? = null
        var keywords: Array<String>? = null
        var featured: Boolean? = null
        var categories: Array<String>? = null
        var diffOperation: String? = null
        // Unknown keys are skipped together with their values. A repeated key overwrites the
        // earlier value, and a key absent from the JSON leaves its variable null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> uid = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> createdAt = longAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader)
                4 -> thumbnail = stringAdapter.fromJson(reader)
                5 -> rank = intAdapter.fromJson(reader)
                6 -> creatives = creativesAdapter.fromJson(reader)
                7 -> keywords = keywordsAdapter.fromJson(reader)
                8 -> {
                    featured = booleanAdapter.fromJson(reader)
                    // Clears bit 8, the position of featured among the constructor parameters. The
                    // mask then records that the key was present, even if its value was null.
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> categories = keywordsAdapter.fromJson(reader)
                10 -> diffOperation = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The mask equals this value only when featured was read. For example,
        // {"uid":"a","featured":null} leaves mask at 0xfffffeff, so the plain constructor gets
        // featured = null. {"uid":"a"} keeps mask at -1 and takes the reflective path, where
        // featured becomes false.
        if (mask == 0xfffffeff.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ApiVibe(
                uid = uid,
                type = type,
                createdAt = createdAt,
                name = name,
                thumbnail = thumbnail,
                rank = rank,
                creatives = creatives,
                keywords = keywords,
                featured = featured,
                categories = categories,
                diffOperation = diffOperation,
            )
        } else {
            // The constructor looked up takes the eleven properties in declaration order, then an
            // int mask, then a marker argument. This list must follow ApiVibe's constructor
            // exactly, or the lookup fails.
            val localConstructor: Constructor<ApiVibe> = this.constructorCache ?: ApiVibe::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                List::class.java,
                Array<String>::class.java,
                Boolean::class.javaObjectType,
                Array<String>::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorCache = it }
            // Set bits in mask tell the constructor which parameters to replace with their
            // defaults. Only featured has a default, so it becomes false while every other
            // argument passes through as read. The marker argument is null.
            return localConstructor.newInstance(
                uid,
                type,
                createdAt,
                name,
                thumbnail,
                rank,
                creatives,
                keywords,
                featured,
                categories,
                diffOperation,
                mask,
                null,
            )
        }
    }

    /**
     * Passes every property, null or not, to its adapter. A null ApiVibe itself is rejected, so
     * callers that need to write one must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ApiVibe?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value.uid)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("created_at")
        longAdapter.toJson(writer, value.createdAt)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value.thumbnail)
        writer.name("rank")
        intAdapter.toJson(writer, value.rank)
        writer.name("creatives")
        creativesAdapter.toJson(writer, value.creatives)
        writer.name("keywords")
        keywordsAdapter.toJson(writer, value.keywords)
        writer.name("featured")
        booleanAdapter.toJson(writer, value.featured)
        writer.name("categories")
        keywordsAdapter.toJson(writer, value.categories)
        writer.name("diffOperation")
        stringAdapter.toJson(writer, value.diffOperation)
        writer.endObject()
    }

    /**
     * Label returned when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ApiVibe)"
}
