package common

/**
 * What a PlaceholderImageView shows: nothing yet, a still placeholder, a pulsing placeholder while
 * its image loads, or the image.
 */
enum class AdController {
    NONE,
    PLACEHOLDER,
    ANIMATED_PLACEHOLDER,
    IMAGE,
}
