/*
 * Converts ApiBrand to and from JSON without reflection. A fixed name table maps each JSON key to
 * an index, and each value is decoded by a delegate adapter obtained once from the Moshi instance
 * in the constructor. Reading fills local nulls, skips unknown keys and builds ApiBrand from
 * whatever was present, so absent keys stay null and required-field checks are left to
 * ApiBrand.toBrandEntity. Writing emits every key in a fixed order under its wire name.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiBrandJsonAdapter(moshi: Moshi) : JsonAdapter<ApiBrand>() {
  /**
   * selectName returns the position of a key in this list, and the when branches in fromJson rely
   * on those positions, so reordering or inserting a name means renumbering the branches; note the
   * wire key "search_terms" differs from the property searchTerms.
   */
  val options: JsonReader.Options = JsonReader.Options.of(
      "uid",
      "type",
      "title",
      "shortName",
      "link",
      "offerLabel",
      "description",
      "creatives",
      "rank",
      "site",
      "rootDomain",
      "search_terms",
      "hashtags",
      "keywords",
      "searchUrl",
      "recommendable",
      "categories",
      "diffOperation"
  )

  /**
   * One String adapter serves all eleven string fields; the field name passed here is "uid", but
   * the adapter is not specific to it.
   */
  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
      "uid")

  val creativesAdapter: JsonAdapter<ApiBrand.Creatives?> =
      moshi.adapter(ApiBrand.Creatives::class.java, kotlin.collections.emptySet(), "creatives")

  /**
   * The boxed Integer type is requested so that a JSON null can come back as a null Int instead of
   * failing as a primitive would.
   */
  val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      kotlin.collections.emptySet(), "rank")

  /**
   * Types.arrayOf yields a String[] type, so one array adapter decodes search_terms, hashtags,
   * keywords and categories alike.
   */
  val stringArrayAdapter: JsonAdapter<Array<String>?> = moshi.adapter(Types.arrayOf(String::class.java),
      kotlin.collections.emptySet(), "searchTerms")

  /**
   * Boxed Boolean for the same reason as the Int adapter: recommendable may be null.
   */
  val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      kotlin.collections.emptySet(), "recommendable")

  /**
   * When a key appears twice, the later value overwrites the earlier one, because each branch
   * simply reassigns its local.
   */
  override fun fromJson(reader: JsonReader): ApiBrand {
    var uid: String? = null
    var type: String? = null
    var title: String? = null
    var shortName: String? = null
    var link: String? = null
    var offerLabel: String? = null
    var description: String? = null
    var creatives: ApiBrand.Creatives? = null
    var rank: Int? = null
    var site: String? = null
    var rootDomain: String? = null
    var searchTerms: Array<String>? = null
    var hashtags: Array<String>? = null
    var keywords: Array<String>? = null
    var searchUrl: String? = null
    var recommendable: Boolean? = null
    var categories: Array<String>? = null
    var diffOperation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in options yields -1 and leaves the name unconsumed, which is why that branch
      // skips the name before the value.
      when (reader.selectName(options)) {
        0 -> uid = stringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        2 -> title = stringAdapter.fromJson(reader)
        3 -> shortName = stringAdapter.fromJson(reader)
        4 -> link = stringAdapter.fromJson(reader)
        5 -> offerLabel = stringAdapter.fromJson(reader)
        6 -> description = stringAdapter.fromJson(reader)
        7 -> creatives = creativesAdapter.fromJson(reader)
        8 -> rank = intAdapter.fromJson(reader)
        9 -> site = stringAdapter.fromJson(reader)
        10 -> rootDomain = stringAdapter.fromJson(reader)
        11 -> searchTerms = stringArrayAdapter.fromJson(reader)
        12 -> hashtags = stringArrayAdapter.fromJson(reader)
        13 -> keywords = stringArrayAdapter.fromJson(reader)
        14 -> searchUrl = stringAdapter.fromJson(reader)
        15 -> recommendable = booleanAdapter.fromJson(reader)
        16 -> categories = stringArrayAdapter.fromJson(reader)
        17 -> diffOperation = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well puts the reader on the next key; without it the value would
          // be read as a name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so that the caller's reader is positioned after this object.
    reader.endObject()
    return ApiBrand(
        uid = uid,
        type = type,
        title = title,
        shortName = shortName,
        link = link,
        offerLabel = offerLabel,
        description = description,
        creatives = creatives,
        rank = rank,
        site = site,
        rootDomain = rootDomain,
        searchTerms = searchTerms,
        hashtags = hashtags,
        keywords = keywords,
        searchUrl = searchUrl,
        recommendable = recommendable,
        categories = categories,
        diffOperation = diffOperation
    )
  }

  /**
   * Rejects a null value outright; a nullable brand must go through nullSafe(), which handles null
   * before this method is reached.
   */
  override fun toJson(writer: JsonWriter, value_: ApiBrand?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("shortName")
    stringAdapter.toJson(writer, value_.shortName)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("offerLabel")
    stringAdapter.toJson(writer, value_.offerLabel)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("creatives")
    creativesAdapter.toJson(writer, value_.creatives)
    writer.name("rank")
    intAdapter.toJson(writer, value_.rank)
    writer.name("site")
    stringAdapter.toJson(writer, value_.site)
    writer.name("rootDomain")
    stringAdapter.toJson(writer, value_.rootDomain)
    writer.name("search_terms")
    stringArrayAdapter.toJson(writer, value_.searchTerms)
    writer.name("hashtags")
    stringArrayAdapter.toJson(writer, value_.hashtags)
    writer.name("keywords")
    stringArrayAdapter.toJson(writer, value_.keywords)
    writer.name("searchUrl")
    stringAdapter.toJson(writer, value_.searchUrl)
    writer.name("recommendable")
    booleanAdapter.toJson(writer, value_.recommendable)
    writer.name("categories")
    stringArrayAdapter.toJson(writer, value_.categories)
    writer.name("diffOperation")
    stringAdapter.toJson(writer, value_.diffOperation)
    writer.endObject()
  }

  /**
   * The capacity 30 is exactly the length of "GeneratedJsonAdapter(ApiBrand)", so the builder
   * never grows.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(ApiBrand)") }
}
