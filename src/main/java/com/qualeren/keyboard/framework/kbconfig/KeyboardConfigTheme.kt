package com.qualeren.keyboard.framework.kbconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class representing the theme configuration for a specific keyboard.
 *
 * Each property corresponds to a specific UI element or state in the keyboard interface,
 * such as background color, toolbar elements, or text elements.
 *
 * @property order The order of the theme.
 * @property id The identifier of the theme.
 * @property kb1_toolbar_items_color The color of items in the toolbar.
 * @property kb2_toolbar_active_item_color The color of the active item in the toolbar.
 * @property kb3_toolbar_bg_color The background color of the toolbar.
 * @property kb4_main_elements_color The color of main interface elements.
 * @property kb5_secondary_elements_color The color of secondary interface elements.
 * @property kb6_misc_elements_color The color of miscellaneous interface elements.
 * @property kb7_keyborders_bg_color The background color of the key borders.
 * @property kb8_keyborders_text_color The text color with key borders.
 * @property kb9_no_keyborders_text_color The text color without key borders.
 * @property kb10_neutral_status_color The color representing neutral status in the UI.
 * @property kb11_good_status_color The color representing a good status in the UI.
 * @property kb12_warning_status_color The color representing a warning status in the UI.
 * @property kb13_bad_status_color The color representing a bad status in the UI.
 * @property kb14_main_color_foreground_color The foreground color for the main color.
 * @property kb15_keyboard_background_color The background color of the keyboard.
 * @property kb16_keyboard_cards_color The color of the keyboard cards.
 * @property kb17_abc_items_color The color of ABC items.
 * @property kb18_abc_bar_background_color The background color of the ABC bar.
 * @property kb19_keyboard_text_color The text color of the keyboard.
 * @property kb_toolbar_items_logo The logo of the toolbar items.
 * @property kb_wallpaper_portrait The wallpaper for the keyboard in portrait mode.
 * @property kb_wallpaper_landscape The wallpaper for the keyboard in landscape mode.
 */
@JsonClass(generateAdapter = true)
data class KeyboardConfigTheme(
    @Json(name = "order")
    val order: Int,

    @Json(name = "id")
    val id: String?,

    @Json(name = "kb1_toolbar_items_color")
    val toolbarItemsColor: String?,

    @Json(name = "kb2_toolbar_active_item_color")
    val toolbarActiveItemColor: String?,

    @Json(name = "kb3_toolbar_bg_color")
    val toolbarBgColor: String?,

    @Json(name = "kb4_main_elements_color")
    val mainElementsColor: String?,

    @Json(name = "kb5_secondary_elements_color")
    val secondaryElementsColor: String?,

    @Json(name = "kb6_misc_elements_color")
    val miscElementsColor: String?,

    @Json(name = "kb7_keyborders_bg_color")
    val keyBordersBgColor: String?,

    @Json(name = "kb8_keyborders_text_color")
    val keyBordersTextColor: String?,

    @Json(name = "kb9_no_keyborders_text_color")
    val noKeyBordersTextColor: String?,

    @Json(name = "kb10_neutral_status_color")
    val neutralStatusColor: String?,

    @Json(name = "kb11_good_status_color")
    val goodStatusColor: String?,

    @Json(name = "kb12_warning_status_color")
    val warningStatusColor: String?,

    @Json(name = "kb13_bad_status_color")
    val badStatusColor: String?,

    @Json(name = "kb14_main_color_foreground_color")
    val mainColorForegroundColor: String?,

    @Json(name = "kb15_keyboard_background_color")
    val keyboardBackgroundColor: String?,

    @Json(name = "kb16_keyboard_cards_color")
    val keyboardCardsColor: String?,

    @Json(name = "kb17_abc_items_color")
    val abcItemsColor: String?,

    @Json(name = "kb18_abc_bar_background_color")
    val abcBarBackgroundColor: String?,

    @Json(name = "kb19_keyboard_text_color")
    val keyboardTextColor: String?,

    @Json(name = "kb_toolbar_items_logo")
    val toolbarItemsLogo: String?,

    @Json(name = "kb_wallpaper_portrait")
    val wallpaperPortrait: String?,

    @Json(name = "kb_wallpaper_landscape")
    val wallpaperLandscape: String?
)
