package com.qualeren.keyboard.utils

/** What a PlaceholderImageView shows: nothing yet, its placeholder (still or pulsing), or the image. */
enum class PlaceholderState {
    NONE,
    PLACEHOLDER,
    ANIMATED_PLACEHOLDER,
    IMAGE,
}
