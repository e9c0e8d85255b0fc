package com.qualeren.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// JSON adapter for reading/writing Vibe.Creative objects
class Vibe_CreativeJsonAdapter(moshi: Moshi) : JsonAdapter<Vibe.Creative>() {
    // The JSON field names we read
    val options: JsonReader.Options = JsonReader.Options.of("url", "type", "width", "height")
    
    // Adapters to convert JSON strings and numbers to Kotlin types
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

    /**
     * Reads a JSON object and converts it to a Vibe.Creative object.
     * 
     * @param reader Reads the JSON text
     * @return A Creative object with all fields set
     * @see toJson for the reverse (writing JSON)
     */
    override fun fromJson(reader: JsonReader): Vibe.Creative {
        // Start reading the JSON object: { ... }
        reader.beginObject()
        
        // Variables to store what we read from JSON
        var url: String? = null
        var type: String? = null
        var width: Int? = null
        var height: Int? = null

        // Loop through all fields in the JSON object
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, so 0..3 must stay in
            // the order "url", "type", "width", "height"; -1 means the name is not one of them.
            val i = reader.selectName(this.options)
            
            when (i) {
                -1 -> {
                    // Unknown field: skip its name and value
                    reader.skipName()
                    // Unknown fields are consumed and ignored, so extra keys in the payload never
                    // fail parsing.
                    reader.skipValue()
                }
                // If a key repeats, each occurrence is parsed and the last value wins.
                0 -> {
                    // "url" field
                    url = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null for a present field fails here with unexpectedNull; an
                    // absent field is reported later as missingProperty.
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                1 -> {
                    // "type" field
                    type = this.stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> {
                    // "width" field
                    val parsedWidth = this.intAdapter.fromJson(reader)
                    if (parsedWidth == null) {
                        throw Util.unexpectedNull("width", "width", reader)
                    }
                    width = parsedWidth
                }
                3 -> {
                    // "height" field
                    val parsedHeight = this.intAdapter.fromJson(reader)
                    if (parsedHeight == null) {
                        throw Util.unexpectedNull("height", "height", reader)
                    }
                    height = parsedHeight
                }
            }
        }
        
        // Done reading the JSON object
        reader.endObject()

        // Check that we got all required fields
        if (url == null) {
            // These checks run only after endObject, so a missing field is reported once the whole
            // object has been consumed. All four fields are required; there are no defaults.
            throw Util.missingProperty("url", "url", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (width == null) {
            throw Util.missingProperty("width", "width", reader)
        }
        if (height == null) {
            throw Util.missingProperty("height", "height", reader)
        }

        // Create and return the Creative object
        return Vibe.Creative(url, type, width, height)
    }

    /**
     * Writes a Vibe.Creative object to JSON.
     * This is the reverse of fromJson - converts Creative → JSON text.
     * 
     * @param writer Writes the JSON text
     * @param value_ The Creative to convert (can't be null)
     * @see fromJson for the forward direction
     */
    override fun toJson(writer: JsonWriter, value_: Vibe.Creative?) {
        // Make sure we have something to write
        if (value_ == null) {
            // This adapter never writes JSON null itself; a nullable Creative has to go through a
            // nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        // Start writing: { ... }
        writer.beginObject()
        
        // Write each field
        writer.name("url")
        // Fields are always written in this fixed order and all four are always present, so the
        // output passes the required-field checks in fromJson.
        this.stringAdapter.toJson(writer, value_.url)
        
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        
        writer.name("width")
        this.intAdapter.toJson(writer, value_.width)
        
        writer.name("height")
        this.intAdapter.toJson(writer, value_.height)
        
        // Done
        writer.endObject()
    }

    /**
     * The label appears when the adapter is printed, for example in logs. It has no effect on
     * parsing.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Vibe.Creative)"
    }
}
