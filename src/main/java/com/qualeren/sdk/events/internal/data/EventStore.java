/*
 * Holds the client config holder and the user id provider, together with a Moshi adapter built
 * once at construction for converting between JSON objects and string maps.
 */
package com.qualeren.sdk.events.internal.data;

import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class EventStore{
    public final JsonAdapter payloadAdapter;

    public final ClientConfigHolder clientConfigLoader;

    public final UserIdProvider eventUserId;

    public EventStore(Moshi moshi, ClientConfigHolder clientConfigLoader, UserIdProvider eventUserId) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(clientConfigLoader, "clientConfigLoader");
        Intrinsics.checkNotNullParameter(eventUserId, "eventUserId");
        this.clientConfigLoader = clientConfigLoader;
        this.eventUserId = eventUserId;

        // The parameterized type is Map<String, String>; passing no annotations and a null field
        // name asks Moshi for its plain adapter for that type.
        var globalTypeSafe = Types.newParameterizedType(Map.class, String.class, String.class);

        this.payloadAdapter = moshi.adapter(globalTypeSafe, Util.NO_ANNOTATIONS, null);
    }
}
