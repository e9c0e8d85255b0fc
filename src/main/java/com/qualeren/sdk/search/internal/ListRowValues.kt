package com.qualeren.sdk.search.internal

import com.qualeren.sdk.Brand
import com.qualeren.sdk.Product

/**
 * These extensions require the row to be a ResultRow holding the matching type; any other row
 * fails with ClassCastException.
 */
internal val ListRow.brand: Brand
    get() = (this as ResultRow).value as Brand

internal val ListRow.product: Product
    get() = (this as ResultRow).value as Product
