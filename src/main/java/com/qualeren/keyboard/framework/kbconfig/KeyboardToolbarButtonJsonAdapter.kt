/*
 * Converts KeyboardToolbarButton to and from JSON with Moshi while tracking which properties with
 * Kotlin defaults were actually present. fromJson stores each field in a local and clears one bit
 * of mask0 for each defaulted key it reads. When all three such keys are present, it calls the
 * primary constructor directly. Otherwise it calls the default-argument constructor, which it
 * finds by reflection once and then caches, and passes the mask so that absent keys receive their
 * declared defaults.
 */
package com.qualeren.keyboard.framework.kbconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeyboardToolbarButtonJsonAdapter(moshi: Moshi) : JsonAdapter<KeyboardToolbarButton>() {
    /**
     * The when branches in fromJson rely on this order, because each name's position is the index
     * that selectName returns.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("order", "buttonType", "title", "useTint", "iconResource", "url", "include", "urlType", "expanded", "expandable")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "buttonType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "useTint")

    /**
     * Requests a parameterized List-of-String type, so Moshi supplies a collection adapter that
     * uses a String element adapter.
     */
    private val listAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), emptySet(), "include"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "expanded"
    )

    @Volatile
    private var constructorCache: Constructor<KeyboardToolbarButton>? = null

    override fun fromJson(reader: JsonReader): KeyboardToolbarButton? {
        // A set bit i means that parameter i takes its default. Starting from -1 sets every bit,
        // and only useTint (0x08, parameter 3), expanded (0x100, parameter 8) and expandable
        // (0x200, parameter 9) have their bits cleared when their keys are read.
        var mask0 = -1
        reader.beginObject()
        var order: Int? = null
        var buttonType: String? = null
        var title: String? = null
        var useTint: Boolean? = false
        var iconResource: String? = null
        var url: String? = null
        var include: List<String>? = null
        var urlType: String? = null
        var expanded: Boolean? = null
        var expandable: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> order = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("order", "order", reader)
                1 -> buttonType = stringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> {
                    useTint = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("useTint", "useTint", reader)
                    mask0 = mask0 and 0x08.inv()
                }
                4 -> iconResource = stringAdapter.fromJson(reader)
                5 -> url = stringAdapter.fromJson(reader)
                6 -> include = listAdapter.fromJson(reader)
                7 -> urlType = stringAdapter.fromJson(reader)
                8 -> {
                    // An explicit JSON null still clears the bit, so the result keeps null instead
                    // of the default true; only an absent key gets the default.
                    expanded = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    expandable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -777 is -1 with 0x308 cleared, which means all three defaulted keys were present. For
        // JSON with only order and useTint, mask0 is -1 and ~0x08 = -9, so the reflective path
        // runs instead.
        if (mask0 == -777) {
            return KeyboardToolbarButton(
                order = order ?: throw Util.missingProperty("order", "order", reader),
                buttonType = buttonType,
                title = title,
                useTint = useTint!!,
                iconResource = iconResource,
                url = url,
                include = include,
                urlType = urlType,
                expanded = expanded,
                expandable = expandable,
            )
        }
        var localizeThemeAttributes = constructorCache
        if (localizeThemeAttributes == null) {
            // Looks up the default-argument constructor, which takes the ten properties followed
            // by an Int mask and a marker; the parameter types must match it exactly, or
            // getDeclaredConstructor throws.
            localizeThemeAttributes = KeyboardToolbarButton::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorCache = localizeThemeAttributes
        }
        // Each parameter whose bit is still set receives its declared default instead of the value
        // passed, so for an absent useTint the false placeholder is ignored and true is used.
        return localizeThemeAttributes.newInstance(
            order ?: throw Util.missingProperty("order", "order", reader),
            buttonType,
            title,
            useTint,
            iconResource,
            url,
            include,
            urlType,
            expanded,
            expandable,
            mask0,
            null
        )
    }

    /**
     * Writes all ten keys in options order. A null button is rejected; wrap this adapter with
     * nullSafe to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value: KeyboardToolbarButton?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("buttonType")
        stringAdapter.toJson(writer, value.buttonType)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("useTint")
        booleanAdapter.toJson(writer, value.useTint)
        writer.name("iconResource")
        stringAdapter.toJson(writer, value.iconResource)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("include")
        listAdapter.toJson(writer, value.include)
        writer.name("urlType")
        stringAdapter.toJson(writer, value.urlType)
        writer.name("expanded")
        nullableBooleanAdapter.toJson(writer, value.expanded)
        writer.name("expandable")
        nullableBooleanAdapter.toJson(writer, value.expandable)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 43 is exactly the length of the returned text.
        return buildString(43) { append("GeneratedJsonAdapter(KeyboardToolbarButton)") }
    }
}
