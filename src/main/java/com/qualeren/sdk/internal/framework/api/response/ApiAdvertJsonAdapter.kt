/*
 * Reads and writes ApiAdvert as a flat JSON object with Moshi. Three shared adapters, for nullable
 * String, LocalDateTime and Int, cover all thirteen fields, each chosen by the field's type.
 * Reading fills local slots in whatever order keys arrive and ignores unknown keys. Unlike the
 * request adapter, it never rejects a missing or null field, so the required fields are only
 * enforced later by ApiAdvert.toDatabaseAdvert. Writing emits the keys in option order, and
 * whether null values appear depends on the writer's settings.
 */
package com.qualeren.sdk.internal.framework.api.response

import org.threeten.bp.LocalDateTime
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader.Options

internal class ApiAdvertJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAdvert>() {
	/**
	 * The indexes 0 to 12 returned by selectName follow this order and must match the branches in
	 * fromJson. diffOperation is the only camelCase key.
	 */
	private val options: Options = Options.of("uid", "external_id", "title", "description", "price", "valid_from", "valid_to", "root_domain", "image", "image_width", "image_height", "link", "diffOperation")
	/**
	 * The name argument only labels the property in errors, and this one string adapter serves
	 * every String? field.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(java.lang.String::class.java, emptySet(), "uid")
	/**
	 * Looked up on the Moshi instance, so the date text format comes from whatever LocalDateTime
	 * adapter it holds, such as LocalDateTimeJsonAdapter. It is shared by valid_from and valid_to.
	 */
	private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(LocalDateTime::class.java, emptySet(), "validFrom")
	/**
	 * The boxed Integer type lets a JSON null read as a null Int. It is shared by image_width and
	 * image_height.
	 */
	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(java.lang.Integer::class.java, emptySet(), "imageWidth")

	public override fun fromJson(reader: JsonReader): ApiAdvert {
		var uid: String?
		var externalId: String?
		var title: String?
		var description: String?
		var price: String?
		var validFrom: LocalDateTime?
		var validTo: LocalDateTime?
		var rootDomain: String?
		var image: String?
		var imageWidth: Int?
		var imageHeight: Int?
		var link: String?
		var diffOperation: String?
		var index: Int
		// Every slot starts null, so any key absent from the input stays null in the result.
		uid = null
		externalId = null
		title = null
		description = null
		price = null
		validFrom = null
		validTo = null
		rootDomain = null
		image = null
		imageWidth = null
		imageHeight = null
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
				// A duplicate key overwrites the earlier value, because each branch just reassigns
				// its slot.
				uid=this.nullableStringAdapter.fromJson(reader)
			} else if (index == 1) {
				externalId=this.nullableStringAdapter.fromJson(reader)
			} else if (index == 2) {
				title=this.nullableStringAdapter.fromJson(reader)
			} else if (index == 3) {
				description=this.nullableStringAdapter.fromJson(reader)
			} else if (index == 4) {
				price=this.nullableStringAdapter.fromJson(reader)
			} else if (index == 5) {
				validFrom=this.nullableLocalDateTimeAdapter.fromJson(reader)
			} else if (index == 6) {
				validTo=this.nullableLocalDateTimeAdapter.fromJson(reader)
			} else if (index == 7) {
				rootDomain=this.nullableStringAdapter.fromJson(reader)
			} else if (index == 8) {
				image=this.nullableStringAdapter.fromJson(reader)
			} else if (index == 9) {
				imageWidth=this.nullableIntAdapter.fromJson(reader)
			} else if (index == 10) {
				imageHeight=this.nullableIntAdapter.fromJson(reader)
			} else if (index == 11) {
				link=this.nullableStringAdapter.fromJson(reader)
			} else if (index == 12) {
				diffOperation=this.nullableStringAdapter.fromJson(reader)
			}
		} while (true)
		reader.endObject()
		// Nothing is checked here, so {} yields an ApiAdvert with every property null.
		return ApiAdvert (uid, externalId, title, description, price, validFrom, validTo, rootDomain, image, imageWidth, imageHeight, link, diffOperation)
	}

	public override fun toJson(writer: JsonWriter, value: ApiAdvert?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		} else {
			// The thirteen name/value pairs are written in the same order as options.
			writer.beginObject()
			writer.name("uid")
			this.nullableStringAdapter.toJson(writer, value.uid)
			writer.name("external_id")
			this.nullableStringAdapter.toJson(writer, value.externalId)
			writer.name("title")
			this.nullableStringAdapter.toJson(writer, value.title)
			writer.name("description")
			this.nullableStringAdapter.toJson(writer, value.description)
			writer.name("price")
			this.nullableStringAdapter.toJson(writer, value.price)
			writer.name("valid_from")
			this.nullableLocalDateTimeAdapter.toJson(writer, value.validFrom)
			writer.name("valid_to")
			this.nullableLocalDateTimeAdapter.toJson(writer, value.validTo)
			writer.name("root_domain")
			this.nullableStringAdapter.toJson(writer, value.rootDomain)
			writer.name("image")
			this.nullableStringAdapter.toJson(writer, value.image)
			writer.name("image_width")
			this.nullableIntAdapter.toJson(writer, value.imageWidth)
			writer.name("image_height")
			this.nullableIntAdapter.toJson(writer, value.imageHeight)
			writer.name("link")
			this.nullableStringAdapter.toJson(writer, value.link)
			writer.name("diffOperation")
			this.nullableStringAdapter.toJson(writer, value.diffOperation)
			writer.endObject()
		}
	}

	public override fun toString(): String {
		return buildString(31) { append("GeneratedJsonAdapter(").append("ApiAdvert").append(')') }
	}
}
