/*
 * Reads and writes ApiBrandScore, whose six fields are non-null doubles with Kotlin defaults.
 * While reading, a bitmask records which keys were seen. When all six were seen, the plain
 * constructor is used; otherwise the synthetic defaults constructor is looked up by reflection,
 * cached in constructorRef and called with the mask, so Kotlin supplies the default for each
 * missing field. Writing emits all six keys.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
internal class ApiBrandScoreJsonAdapter(moshi: Moshi) : JsonAdapter<ApiBrandScore>() {
  val options: JsonReader.Options = JsonReader.Options.of(
      "title", "description", "root_domain", "search_terms", "hashtags", "keywords"
  )

  /**
   * A single adapter for primitive double serves all six fields.
   */
  val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
      kotlin.collections.emptySet(), "title")

  // Cached defaults constructor, looked up on first use.
  @Volatile
  var constructorRef: Constructor<ApiBrandScore>? = null

  /**
   * The 0.0 starting values are placeholders; they only reach the result when the matching mask
   * bit has been cleared or the defaults constructor ignores them.
   */
  override fun fromJson(reader: JsonReader): ApiBrandScore {
    var title: Double? = 0.0
    var description: Double? = 0.0
    var rootDomain: Double? = 0.0
    var searchTerms: Double? = 0.0
    var hashtags: Double? = 0.0
    var keywords: Double? = 0.0
    // Starts with every bit set; each key read clears its own bit, title 0x01 up to keywords 0x20.
    // With only title and keywords present, the mask ends as -1 and ~0x01 and ~0x20, which is
    // 0xffffffde.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is not accepted for a non-null field; unexpectedNull reports both the
          // property name and the JSON key.
          title = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0x01.inv()
        }
        1 -> {
          description = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and 0x02.inv()
        }
        2 -> {
          rootDomain = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rootDomain",
              "root_domain", reader)
          mask0 = mask0 and 0x04.inv()
        }
        3 -> {
          searchTerms = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchTerms",
              "search_terms", reader)
          mask0 = mask0 and 0x08.inv()
        }
        4 -> {
          hashtags = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hashtags",
              "hashtags", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          keywords = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keywords",
              "keywords", reader)
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with its low six bits cleared, meaning all six keys were read, so the
    // direct constructor needs no defaults; a mask such as 0xffffffde takes the else branch.
    @Suppress("USELESS_CAST")
    return if (mask0 == 0xffffffc0.toInt() ) {
      @Suppress("UNCHECKED_CAST")
      ApiBrandScore(
          title = title!!,
          description = description!!,
          rootDomain = rootDomain!!,
          searchTerms = searchTerms!!,
          hashtags = hashtags!!,
          keywords = keywords!!
      )
    } else {
      // The defaults constructor takes the six doubles, then the int mask, then the marker type.
      // For each bit still set in the mask, Kotlin replaces the passed 0.0 with the declared
      // default.
      val localConstructor: Constructor<ApiBrandScore> = this.constructorRef ?:
          ApiBrandScore::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
              Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
              Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
              Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Stores the constructor so that later calls skip the reflective lookup; the field
              // is volatile, so other threads see the stored reference.
              this.constructorRef = it
            }
      // The trailing null fills the marker parameter, which exists only to give the synthetic
      // constructor a distinct signature.
      localConstructor.newInstance(
          title,
          description,
          rootDomain,
          searchTerms,
          hashtags,
          keywords,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on null instead of writing it, as the other adapters do; all six keys are always
   * written with their wire names.
   */
  override fun toJson(writer: JsonWriter, value_: ApiBrandScore?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    doubleAdapter.toJson(writer, value_.title)
    writer.name("description")
    doubleAdapter.toJson(writer, value_.description)
    writer.name("root_domain")
    doubleAdapter.toJson(writer, value_.rootDomain)
    writer.name("search_terms")
    doubleAdapter.toJson(writer, value_.searchTerms)
    writer.name("hashtags")
    doubleAdapter.toJson(writer, value_.hashtags)
    writer.name("keywords")
    doubleAdapter.toJson(writer, value_.keywords)
    writer.endObject()
  }

  /**
   * 35 is the exact length of "GeneratedJsonAdapter(ApiBrandScore)".
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(ApiBrandScore)") }
}
