/*
 * Reads and writes ApiBanner as a JSON object with Moshi, and ApiBanner.toDatabaseBanner uses its
 * toJson to produce the stored text. Fields are matched by the option list and unknown keys are
 * skipped. No field is required, so missing or null values stay null. Writing emits the six keys
 * in option order, which also fixes the key order of the stored text.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader.Options

internal class ApiBannerJsonAdapter(moshi: Moshi) : JsonAdapter<ApiBanner>() {
	/**
	 * Index order for selectName: 0 uid, 1 created_at, 2 name, 3 imageUrl, 4 link, 5
	 * diffOperation.
	 */
	private val options: Options = Options.of("uid", "created_at", "name", "imageUrl", "link", "diffOperation")
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(java.lang.String::class.java, emptySet(), "uid")
	/**
	 * javaObjectType gives the boxed java.lang.Long, so a JSON null reads as null instead of
	 * failing as a primitive long would.
	 */
	private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "createdAt")

	public override fun fromJson(reader: JsonReader): ApiBanner {
		var uid: String?
		var createdAt: Long?
		var name: String?
		var imageUrl: String?
		var link: String?
		var diffOperation: String?
		var index: Int
		uid = null
		createdAt = null
		name = null
		imageUrl = null
		link = null
		diffOperation = null
		reader.beginObject()
		do {
			if (!reader.hasNext()) break
			index = reader.selectName(this.options)
			if (index == -1) {
				reader.skipName()
				reader.skipValue()
			} else if (index == 0) {
				uid=this.nullableStringAdapter.fromJson(reader)
			} else if (index == 1) {
				createdAt=this.nullableLongAdapter.fromJson(reader)
			} else if (index == 2) {
				name=this.nullableStringAdapter.fromJson(reader)
			} else if (index == 3) {
				imageUrl=this.nullableStringAdapter.fromJson(reader)
			} else if (index == 4) {
				link=this.nullableStringAdapter.fromJson(reader)
			} else if (index == 5) {
				diffOperation=this.nullableStringAdapter.fromJson(reader)
			}
		} while (true)
		reader.endObject()
		// A banner without a uid is accepted here; it only fails later, in toDatabaseBanner.
		return ApiBanner (uid, createdAt, name, imageUrl, link, diffOperation)
	}

	public override fun toJson(writer: JsonWriter, value: ApiBanner?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		} else {
			writer.beginObject()
			writer.name("uid")
			this.nullableStringAdapter.toJson(writer, value.uid)
			writer.name("created_at")
			this.nullableLongAdapter.toJson(writer, value.createdAt)
			writer.name("name")
			this.nullableStringAdapter.toJson(writer, value.name)
			writer.name("imageUrl")
			this.nullableStringAdapter.toJson(writer, value.imageUrl)
			writer.name("link")
			this.nullableStringAdapter.toJson(writer, value.link)
			writer.name("diffOperation")
			this.nullableStringAdapter.toJson(writer, value.diffOperation)
			writer.endObject()
		}
	}

	public override fun toString(): String {
		return buildString(31) { append("GeneratedJsonAdapter(").append("ApiBanner").append(')') }
	}
}
