/*
 * Converts ApiTrigger to and from a JSON object with seven keys, from "uid" to "diffOperation".
 * fromJson reads each key, in any order, into a nullable local through one of four adapters and
 * skips unknown keys. It builds the trigger without checking that any key was present; only
 * ApiTrigger.toEntity rejects a null uid. toJson writes all seven keys in the fixed order of the
 * options list.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.framework.triggers.Condition
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.threeten.bp.LocalDateTime

internal class ApiTriggerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiTrigger>() {
  /**
   * The indexes 0 to 6 from selectName follow this key order, matching the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "advert_id", "start_time",
      "end_time", "rate_limit_minutes", "conditions", "diffOperation")

  /**
   * One String adapter serves uid, advert_id and diffOperation.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "uid")

  /**
   * Shared by start_time and end_time; the LocalDateTime conversion comes from this Moshi
   * instance.
   */
  private val dateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter<LocalDateTime?>(LocalDateTime::class.java,
      emptySet(), "startTime")

  /**
   * Boxed Integer type so rate_limit_minutes may be null; toEntity turns null into 0.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "rateLimitMinutes")

  /**
   * Each Condition element is converted by the adapter this Moshi instance resolves for Condition.
   */
  private val conditionArrayAdapter: JsonAdapter<Array<Condition>?> =
      moshi.adapter<Array<Condition>?>(Types.arrayOf(Condition::class.java), emptySet(),
      "conditions")

  override fun fromJson(reader: JsonReader): ApiTrigger {
    var uid: String? = null
    var advertId: String? = null
    var startTime: LocalDateTime? = null
    var endTime: LocalDateTime? = null
    var rateLimitMinutes: Int? = null
    var conditions: Array<Condition>? = null
    var diffOperation: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uid = stringAdapter.fromJson(reader)
        1 -> advertId = stringAdapter.fromJson(reader)
        2 -> startTime = dateTimeAdapter.fromJson(reader)
        3 -> endTime = dateTimeAdapter.fromJson(reader)
        // A missing or null value stays null here.
        4 -> rateLimitMinutes = intAdapter.fromJson(reader)
        5 -> conditions = conditionArrayAdapter.fromJson(reader)
        6 -> diffOperation = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiTrigger(
        uid = uid,
        advertId = advertId,
        startTime = startTime,
        endTime = endTime,
        rateLimitMinutes = rateLimitMinutes,
        conditions = conditions,
        diffOperation = diffOperation
    )
  }

  /**
   * All seven keys are written even for null properties.
   */
  override fun toJson(writer: JsonWriter, value_: ApiTrigger?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)

    writer.name("advert_id")
    stringAdapter.toJson(writer, value_.advertId)

    writer.name("start_time")
    dateTimeAdapter.toJson(writer, value_.startTime)

    writer.name("end_time")
    dateTimeAdapter.toJson(writer, value_.endTime)

    writer.name("rate_limit_minutes")
    intAdapter.toJson(writer, value_.rateLimitMinutes)

    writer.name("conditions")
    conditionArrayAdapter.toJson(writer, value_.conditions)

    writer.name("diffOperation")
    stringAdapter.toJson(writer, value_.diffOperation)

    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("ApiTrigger").append(")")
  }
}
