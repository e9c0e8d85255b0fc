/*
 * Parses and writes ApiDataObjectResponse as a JSON object with key, created and url. The two text
 * fields use a nullable String adapter and created uses a boxed Long adapter. Unknown keys are
 * skipped and missing keys stay null. toJson writes the three keys in a fixed order.
 */
package com.qualeren.sdk.sync.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiDataObjectResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiDataObjectResponse>() {
  /**
   * selectName returns index 0, 1 or 2 for key, created and url, in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "created",
      "url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "key")

  /**
   * javaObjectType asks for java.lang.Long, so the adapter can return null instead of a primitive.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "created")

  /**
   * 43 is 21 for "GeneratedJsonAdapter(", 21 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ApiDataObjectResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiDataObjectResponse {
    var key: String? = null
    var created: Long? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          key = stringAdapter.fromJson(reader)
        }
        1 -> {
          created = longAdapter.fromJson(reader)
        }
        2 -> {
          url = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiDataObjectResponse(
        key = key,
        created = created,
        url = url,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiDataObjectResponse?) {
    // Only a null object is rejected; nullable fields inside it go to their own adapters.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("created")
    longAdapter.toJson(writer, value_.created)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
