package com.qualeren.sdk.shop

import androidx.annotation.Keep
import com.qualeren.sdk.MochaSdk
import app.core.LogFacade

/**
 * Provides a simple model for handling shop recommendations.
 */
@Keep
class ShopRecommendationsHelper {
  /**
   * Text typed so far; cleared once it has been sent by [messageSent].
   */
  var typedText: CharSequence? = null

  private var lastSentMessage: CharSequence? = null

  fun messageSent() {
    typedText?.also { text ->
      if (text.isNotEmpty() && lastSentMessage != text) {
        LogFacade.logger.verbose("Send sentence=$text")
        MochaSdk.Shop().update(text.toString())
        lastSentMessage = typedText
        // Clearing the text makes the next call a no-op until new text is typed.
        typedText = null
      }
    }
  }
}
