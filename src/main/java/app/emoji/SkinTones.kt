@file:JvmName("SkinTones")

package app.emoji

/**
 * The skin tone of an emoji: 0 to 4 for the five Fitzpatrick modifiers (U+1F3FB..U+1F3FF) that the
 * emoji holds, or null when it holds none.
 */
fun skinToneOf(emoji: String): Int? {
    var i = 0
    while (i < emoji.length) {
        val cp = emoji.codePointAt(i)
        if (cp in 0x1F3FB..0x1F3FF) return cp - 0x1F3FB
        i += Character.charCount(cp)
    }
    return null
}
