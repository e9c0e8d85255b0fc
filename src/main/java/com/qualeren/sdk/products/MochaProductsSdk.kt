/*
 * Public entry point, kept from shrinking, that lets the host app choose whether tapping a product
 * launches the browser.
 */
package com.qualeren.sdk.products

import androidx.annotation.Keep
import com.qualeren.sdk.internal.framework.route.ProductClickHandler

@Keep
public class MochaProductsSdk(
    private val productRouter: ProductClickHandler
) {
    public fun setProductsLaunchBrowserOnClick(enabled: Boolean) {
        productRouter.clickEnabled = enabled
    }

    companion object
}
