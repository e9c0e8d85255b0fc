/*
 * Connects a configured toolbar button to one of three buttons held by VibeButtons, chosen by the
 * vibeType string given at construction. create ignores its context, components and button
 * arguments and returns the .value of the matching VibeButtons member. vibeTypes lists the
 * accepted strings. Any other string is not rejected at construction; it fails only when create is
 * called, with IllegalArgumentException.
 */
package com.jalbedor.sdk

import android.content.Context
import androidx.annotation.Keep
import app.keyboard.core.ButtonBase
import app.keyboard.core.KeyboardComponent
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.jalbedor.buttons.ToolbarButtonAdapter
import vibe.VibeButtons

@Keep
class VibeButtonAdapter(
  private val vibeType : String,
  private val vibeButtons: VibeButtons
) : ToolbarButtonAdapter {
  companion object {
    const val VIBE_TYPE_EMOJI = "emoji"
    const val VIBE_TYPE_GIFS = "gifs"
    const val VIBE_TYPE_STICKERS = "stickers"
    /**
     * The accepted vibeType values, in the order emoji, gifs, stickers.
     */
    val vibeTypes: List<String> = listOf(VIBE_TYPE_EMOJI, VIBE_TYPE_GIFS, VIBE_TYPE_STICKERS)
  }

  override fun create(context: Context, components: KeyboardComponent, button: KeyboardToolbarButton): ButtonBase {
    return when(vibeType) {
      VIBE_TYPE_EMOJI -> vibeButtons.emojiButton.value
      VIBE_TYPE_GIFS -> vibeButtons.gifsButton.value
      VIBE_TYPE_STICKERS -> vibeButtons.stickersButton.value
      else -> throw IllegalArgumentException("Cannot create unknown vibe button: $vibeType")
    }
  }
}
