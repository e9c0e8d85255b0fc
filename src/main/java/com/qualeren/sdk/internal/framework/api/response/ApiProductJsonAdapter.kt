/*
 * Reads and writes ApiProduct as a JSON object with Moshi's streaming reader and writer. fromJson
 * matches each name against the options table, whose positions select the when branch, and stores
 * the value in a local. It builds the product once the object ends, and toJson writes all fourteen
 * keys in the same order. Four shared adapters cover strings, the boxed rank, string arrays and
 * the nested Creatives object. Each returns null for JSON null, so missing data is only rejected
 * later, such as uid in toProductEntity.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiProductJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiProduct>() {
  /**
   * Index order must match the when branches: "keywords" is 10 and "categories" is 12, and both
   * are read through the same array adapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "name", "shortName",
      "sector", "price", "link", "offer_label", "rank", "rootDomain", "site", "keywords",
      "creatives", "categories", "diffOperation")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uid")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rank")

  /**
   * Types.arrayOf builds the type of a Java String array, so keywords and categories arrive as
   * Array<String> rather than a List.
   */
  private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "keywords")

  /**
   * Hands the nested object to Moshi's adapter for Creatives, which reads the "product" and
   * "logosqr" keys declared on that class.
   */
  private val nullableCreativesAdapter: JsonAdapter<ApiProduct.Creatives?> =
      moshi.adapter(ApiProduct.Creatives::class.java, emptySet(), "creatives")

  public override fun fromJson(reader: JsonReader): ApiProduct {
    var uid: String? = null
    var name: String? = null
    var shortName: String? = null
    var sector: String? = null
    var price: String? = null
    var link: String? = null
    var offerLabel: String? = null
    var rank: Int? = null
    var rootDomain: String? = null
    var site: String? = null
    var keywords: Array<String>? = null
    var creatives: ApiProduct.Creatives? = null
    var categories: Array<String>? = null
    var diffOperation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped. A repeated key keeps its last value, and an absent
      // key leaves its local null.
      when (reader.selectName(options)) {
        0 -> uid = nullableStringAdapter.fromJson(reader)

        1 -> name = nullableStringAdapter.fromJson(reader)

        2 -> shortName = nullableStringAdapter.fromJson(reader)

        3 -> sector = nullableStringAdapter.fromJson(reader)

        4 -> price = nullableStringAdapter.fromJson(reader)

        5 -> link = nullableStringAdapter.fromJson(reader)

        6 -> offerLabel = nullableStringAdapter.fromJson(reader)

        7 -> rank = nullableIntAdapter.fromJson(reader)

        8 -> rootDomain = nullableStringAdapter.fromJson(reader)

        9 -> site = nullableStringAdapter.fromJson(reader)

        10 -> keywords = nullableArrayOfStringAdapter.fromJson(reader)

        11 -> creatives = nullableCreativesAdapter.fromJson(reader)

        12 -> categories = nullableArrayOfStringAdapter.fromJson(reader)

        13 -> diffOperation = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiProduct(
        uid = uid,
        name = name,
        shortName = shortName,
        sector = sector,
        price = price,
        link = link,
        offerLabel = offerLabel,
        rank = rank,
        rootDomain = rootDomain,
        site = site,
        keywords = keywords,
        creatives = creatives,
        categories = categories,
        diffOperation = diffOperation,
    )
  }

  /**
   * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe() handles
   * null before this method is reached.
   */
  public override fun toJson(writer: JsonWriter, value_: ApiProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All keys are written, null or not; the writer's serializeNulls setting decides whether null
    // pairs appear in the output.
    writer.beginObject()
    writer.name("uid")
    nullableStringAdapter.toJson(writer, value_.uid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("shortName")
    nullableStringAdapter.toJson(writer, value_.shortName)
    writer.name("sector")
    nullableStringAdapter.toJson(writer, value_.sector)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value_.price)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.name("offer_label")
    nullableStringAdapter.toJson(writer, value_.offerLabel)
    writer.name("rank")
    nullableIntAdapter.toJson(writer, value_.rank)
    writer.name("rootDomain")
    nullableStringAdapter.toJson(writer, value_.rootDomain)
    writer.name("site")
    nullableStringAdapter.toJson(writer, value_.site)
    writer.name("keywords")
    nullableArrayOfStringAdapter.toJson(writer, value_.keywords)
    writer.name("creatives")
    nullableCreativesAdapter.toJson(writer, value_.creatives)
    writer.name("categories")
    nullableArrayOfStringAdapter.toJson(writer, value_.categories)
    writer.name("diffOperation")
    nullableStringAdapter.toJson(writer, value_.diffOperation)
    writer.endObject()
  }

  /**
   * Capacity 32 equals the result's length: 21 characters for "GeneratedJsonAdapter(", 10 for
   * "ApiProduct" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ApiProduct").append(')')
  }
}
