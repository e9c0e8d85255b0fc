package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * The first factory of the SDK's Moshi, for the API's feature payloads. No model of this SDK is a
 * feature payload, so it makes no adapter (null): Moshi then asks its next factories, as its
 * Factory contract says.
 */
internal object ApiFeatureJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? = null
}
