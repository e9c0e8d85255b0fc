package com.qualeren.sdk.shop

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShopRecommendationsHelperTest {
    @Test
    fun aTypedSentenceGoesToTheStartedShopOnceAndEmptyOrRepeatedTextStays() {
        // The program's start has started the SDK, so MochaSdk.Shop() answers.
        val helper = ShopRecommendationsHelper()
        helper.typedText = ""
        helper.messageSent()
        assertEquals("", helper.typedText)

        helper.typedText = "new running shoes"
        helper.messageSent()
        assertNull(helper.typedText)

        // The sentence just sent is not sent again: it stays typed.
        helper.typedText = "new running shoes"
        helper.messageSent()
        assertEquals("new running shoes", helper.typedText)
    }
}
