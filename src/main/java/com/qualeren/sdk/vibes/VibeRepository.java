/*
 * Loads and searches vibes of a given type. Each query moves onto the injected IO dispatcher with
 * withContext, so callers suspend instead of blocking. The work itself lives in LoadVibesBlock and
 * SearchVibesBlock, which both receive this repository.
 */
package com.qualeren.sdk.vibes;

import com.qualeren.sdk.Vibe;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.squareup.moshi.Moshi;

import kotlin.coroutines.Continuation;


import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class VibeRepository {
    public final DatabaseProvider proxy;
    public final Moshi moshi;
    public final CoroutineDispatcher ioDispatcher;

    public VibeRepository(DatabaseProvider proxy, Moshi moshi, CoroutineDispatcher ioDispatcher) {
        this.proxy = proxy;
        this.moshi = moshi;
        this.ioDispatcher = ioDispatcher;
    }

    public final DatabaseProvider getDatabaseProvider() {
        return proxy;
    }

    public final Object loadVibes(Vibe.Type type, Continuation continuation) {
        LoadVibesBlock block = new LoadVibesBlock(this, type, null);
        // Returns the block's result, or the suspended marker while the dispatcher runs it.
        return BuildersKt.withContext(ioDispatcher, block, continuation);
    }

    public final Object searchVibes(Vibe.Type type, String term, Continuation continuation) {
        // The constructor argument order differs from LoadVibesBlock, so keep each call matched to
        // its own constructor when editing.
        SearchVibesBlock block = new SearchVibesBlock(null, type, this, term);
        return BuildersKt.withContext(ioDispatcher, block, continuation);
    }
}
