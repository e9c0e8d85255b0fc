/*
 * Converts KeyboardConfigTheme to and from a JSON object with Moshi, mapping the numbered color
 * keys, the toolbar logo key and the two wallpaper keys onto the theme's properties. fromJson
 * accepts names in any order through the options table, keeps the last value when a name repeats,
 * skips unknown names and requires only order. toJson writes every key in one fixed order. Both
 * directions share the two delegate adapters, which are built once from the Moshi instance passed
 * to the constructor.
 */
package com.qualeren.keyboard.framework.kbconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [KeyboardConfigTheme].
 *
 * @see KeyboardConfigTheme
 */
internal class KeyboardConfigThemeJsonAdapter(moshi: Moshi) :
    JsonAdapter<KeyboardConfigTheme>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order, and adding or moving a name means renumbering those
     * branches; for example "kb3_toolbar_bg_color" is index 4 and is stored in toolbarBgColor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order", "id", "kb1_toolbar_items_color", "kb2_toolbar_active_item_color",
        "kb3_toolbar_bg_color","kb4_main_elements_color",
        "kb5_secondary_elements_color", "kb6_misc_elements_color",
        "kb7_keyborders_bg_color", "kb8_keyborders_text_color",
        "kb9_no_keyborders_text_color", "kb10_neutral_status_color",
        "kb11_good_status_color","kb12_warning_status_color",
        "kb13_bad_status_color", "kb14_main_color_foreground_color",
        "kb15_keyboard_background_color", "kb16_keyboard_cards_color",
        "kb17_abc_items_color", "kb18_abc_bar_background_color",
        "kb19_keyboard_text_color", "kb_toolbar_items_logo",
        "kb_wallpaper_portrait", "kb_wallpaper_landscape"
    )

    /**
     * Used only for order; the last argument names the property in error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

    /**
     * Shared by id and every color, logo and wallpaper property; because these properties are
     * nullable, a JSON null is stored as null rather than rejected.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Every local starts as null, so a key that never appears leaves its property null in the
     * built theme.
     */
    override fun fromJson(reader: JsonReader): KeyboardConfigTheme? {
        reader.beginObject()
        var order: Int? = null
        var id: String? = null
        var toolbarItemsColor: String? = null
        var toolbarActiveItemColor: String? = null
        var toolbarBgColor: String? = null
        var mainElementsColor: String? = null
        var secondaryElementsColor: String? = null
        var miscElementsColor: String? = null
        var keyBordersBgColor: String? = null
        var keyBordersTextColor: String? = null
        var noKeyBordersTextColor: String? = null
        var neutralStatusColor: String? = null
        var goodStatusColor: String? = null
        var warningStatusColor: String? = null
        var badStatusColor: String? = null
        var mainColorForegroundColor: String? = null
        var keyboardBackgroundColor: String? = null
        var keyboardCardsColor: String? = null
        var abcItemsColor: String? = null
        var abcBarBackgroundColor: String? = null
        var keyboardTextColor: String? = null
        var toolbarItemsLogo: String? = null
        var wallpaperPortrait: String? = null
        var wallpaperLandscape: String? = null
        // Runs once per name in the object; if a name occurs twice, the later assignment
        // overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // order may not be null: if the adapter yields null for an explicit JSON null,
                // unexpectedNull builds a JsonDataException that names the reader's path.
                0 -> order = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("order", "order", reader)

                1 -> id = stringAdapter.fromJson(reader)
                2 -> toolbarItemsColor = stringAdapter.fromJson(reader)
                3 -> toolbarActiveItemColor = stringAdapter.fromJson(reader)
                4 -> toolbarBgColor = stringAdapter.fromJson(reader)
                5 -> mainElementsColor = stringAdapter.fromJson(reader)
                6 -> secondaryElementsColor = stringAdapter.fromJson(reader)
                7 -> miscElementsColor = stringAdapter.fromJson(reader)
                8 -> keyBordersBgColor = stringAdapter.fromJson(reader)
                9 -> keyBordersTextColor = stringAdapter.fromJson(reader)
                10 -> noKeyBordersTextColor = stringAdapter.fromJson(reader)
                11 -> neutralStatusColor = stringAdapter.fromJson(reader)
                12 -> goodStatusColor = stringAdapter.fromJson(reader)
                13 -> warningStatusColor = stringAdapter.fromJson(reader)
                14 -> badStatusColor = stringAdapter.fromJson(reader)
                15 -> mainColorForegroundColor = stringAdapter.fromJson(reader)
                16 -> keyboardBackgroundColor = stringAdapter.fromJson(reader)
                17 -> keyboardCardsColor = stringAdapter.fromJson(reader)
                18 -> abcItemsColor = stringAdapter.fromJson(reader)
                19 -> abcBarBackgroundColor = stringAdapter.fromJson(reader)
                20 -> keyboardTextColor = stringAdapter.fromJson(reader)
                21 -> toolbarItemsLogo = stringAdapter.fromJson(reader)
                22 -> wallpaperPortrait = stringAdapter.fromJson(reader)
                23 -> wallpaperLandscape = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 without consuming the name, so skipName must run
                    // before skipValue; skipValue then discards a nested object or array as a
                    // whole.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before returning, so the reader is left positioned after this
        // object for whatever encloses it.
        reader.endObject()
        // A missing order is detected only here, after the whole object has been read:
        // {"id":"dark"} fails with missingProperty, while any of the other 23 keys may be left
        // out.
        return KeyboardConfigTheme(
            order = order ?: throw Util.missingProperty("order", "order", reader),
            id = id,
            toolbarItemsColor = toolbarItemsColor,
            toolbarActiveItemColor = toolbarActiveItemColor,
            toolbarBgColor = toolbarBgColor,
            mainElementsColor = mainElementsColor,
            secondaryElementsColor = secondaryElementsColor,
            miscElementsColor = miscElementsColor,
            keyBordersBgColor = keyBordersBgColor,
            keyBordersTextColor = keyBordersTextColor,
            noKeyBordersTextColor = noKeyBordersTextColor,
            neutralStatusColor = neutralStatusColor,
            goodStatusColor = goodStatusColor,
            warningStatusColor = warningStatusColor,
            badStatusColor = badStatusColor,
            mainColorForegroundColor = mainColorForegroundColor,
            keyboardBackgroundColor = keyboardBackgroundColor,
            keyboardCardsColor = keyboardCardsColor,
            abcItemsColor = abcItemsColor,
            abcBarBackgroundColor = abcBarBackgroundColor,
            keyboardTextColor = keyboardTextColor,
            toolbarItemsLogo = toolbarItemsLogo,
            wallpaperPortrait = wallpaperPortrait,
            wallpaperLandscape = wallpaperLandscape
        )
    }

    /**
     * Writes all 24 keys, in the same order as options. A null theme is rejected here; a caller
     * holding a possibly null theme must use this adapter's nullSafe wrapper, which deals with
     * null before this method runs.
     */
    override fun toJson(writer: JsonWriter, value: KeyboardConfigTheme?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("kb1_toolbar_items_color")
        stringAdapter.toJson(writer, value.toolbarItemsColor)
        writer.name("kb2_toolbar_active_item_color")
        stringAdapter.toJson(writer, value.toolbarActiveItemColor)
        writer.name("kb3_toolbar_bg_color")
        stringAdapter.toJson(writer, value.toolbarBgColor)
        writer.name("kb4_main_elements_color")
        stringAdapter.toJson(writer, value.mainElementsColor)
        writer.name("kb5_secondary_elements_color")
        stringAdapter.toJson(writer, value.secondaryElementsColor)
        writer.name("kb6_misc_elements_color")
        stringAdapter.toJson(writer, value.miscElementsColor)
        writer.name("kb7_keyborders_bg_color")
        stringAdapter.toJson(writer, value.keyBordersBgColor)
        writer.name("kb8_keyborders_text_color")
        stringAdapter.toJson(writer, value.keyBordersTextColor)
        writer.name("kb9_no_keyborders_text_color")
        stringAdapter.toJson(writer, value.noKeyBordersTextColor)
        writer.name("kb10_neutral_status_color")
        stringAdapter.toJson(writer, value.neutralStatusColor)
        writer.name("kb11_good_status_color")
        stringAdapter.toJson(writer, value.goodStatusColor)
        writer.name("kb12_warning_status_color")
        stringAdapter.toJson(writer, value.warningStatusColor)
        writer.name("kb13_bad_status_color")
        stringAdapter.toJson(writer, value.badStatusColor)
        writer.name("kb14_main_color_foreground_color")
        stringAdapter.toJson(writer, value.mainColorForegroundColor)
        writer.name("kb15_keyboard_background_color")
        stringAdapter.toJson(writer, value.keyboardBackgroundColor)
        writer.name("kb16_keyboard_cards_color")
        stringAdapter.toJson(writer, value.keyboardCardsColor)
        writer.name("kb17_abc_items_color")
        stringAdapter.toJson(writer, value.abcItemsColor)
        writer.name("kb18_abc_bar_background_color")
        stringAdapter.toJson(writer, value.abcBarBackgroundColor)
        writer.name("kb19_keyboard_text_color")
        stringAdapter.toJson(writer, value.keyboardTextColor)
        writer.name("kb_toolbar_items_logo")
        stringAdapter.toJson(writer, value.toolbarItemsLogo)
        writer.name("kb_wallpaper_portrait")
        stringAdapter.toJson(writer, value.wallpaperPortrait)
        writer.name("kb_wallpaper_landscape")
        stringAdapter.toJson(writer, value.wallpaperLandscape)
        writer.endObject()
    }

    override fun toString(): String {
        // The builder's capacity of 41 is exactly the length of the returned text.
        return buildString(41) { append("GeneratedJsonAdapter(KeyboardConfigTheme)") }
    }
}
