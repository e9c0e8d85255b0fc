/*
 * Reads and writes a Benefit JSON object with the keys "order", "title", "description" and
 * "asset". fromJson records in a bitmask whether "order" appeared. If it did, the plain
 * constructor is called. If it did not, a reflectively found constructor that takes the mask is
 * used, so the data class default supplies order, and that constructor is looked up once and
 * cached.
 */
package com.qualeren.keyboard.framework.kbconfig.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeyboardActivationConfig_BenefitJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KeyboardActivationConfig.Benefit>() {
    private val options: JsonReader.Options = JsonReader.Options.of("order", "title", "description", "asset")

    private val orderAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "order")

    /**
     * One nullable String adapter is shared by title, description and asset.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<KeyboardActivationConfig.Benefit>? = null

    override fun fromJson(reader: JsonReader): KeyboardActivationConfig.Benefit {
        var order = 0
        var title: String? = null
        var description: String? = null
        var asset: String? = null
        // Starts with every bit set, meaning no defaultable parameter has been supplied yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // order is a non-null Int, so an explicit JSON null here raises an error
                    // naming the field and the reader's path.
                    order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                    // clear the bit of `order`, the only parameter with a default value
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> title = stringAdapter.fromJson(reader)

                2 -> description = stringAdapter.fromJson(reader)

                3 -> asset = stringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"order":3} turns mask0 from -1 into -1 and 0xfffffffe, i.e. -2, so this branch
        // runs. {"title":"A"} leaves mask0 at -1, so the reflective path below runs with 0 passed
        // as a placeholder for order.
        if (mask0 == 0xfffffffe.toInt()) {
            return KeyboardActivationConfig.Benefit(order, title, description, asset)
        }
        // `order` was absent, so let the synthetic default-argument constructor fill it in
        val localConstructor = this.constructorRef
            ?: KeyboardActivationConfig.Benefit::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter; mask0 with bit 0 still set tells the
        // constructor to substitute order's default.
        return localConstructor.newInstance(order, title, description, asset, mask0, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: KeyboardActivationConfig.Benefit?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        orderAdapter.toJson(writer, value_.order)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("asset")
        stringAdapter.toJson(writer, value_.asset)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KeyboardActivationConfig.Benefit)"
}
