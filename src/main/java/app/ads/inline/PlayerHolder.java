/*
 * Process-wide player pool with lazily built media factories. players is a channel created from 1,
 * 3 and PlayerReleaser; PlayerAttacher takes players from it and releasePlayer hands finished ones
 * back. Memory callbacks drain it: onLowMemory, and onTrimMemory at any level, release one pooled
 * player and cancel the channel. sourceFactoryLazy is built on cacheFactoryLazy, and
 * VideoPreloader also writes through cacheFactoryLazy, so playback and preloading share one cache
 * factory.
 */
package app.ads.inline;

import player.Player;
import player.PlayerBase;
import channels.FetchCoroutine;
import channels.Pending;
import channels.PlayerChannel;
import channels.PlayerSlot;
import channels.ResultBox;
import coroutines.CoroutineScopes;
import kotlin.coroutines.EmptyCoroutineContext;
import support.Flows;
import util.DbUtil;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class PlayerHolder implements PlayerManager, ComponentCallbacks2 {
    public static final PlayerHolder INSTANCE = new PlayerHolder();
    public static final Lazy cacheFactoryLazy = Flows.lazy(SourceProvider.cacheFactory);
    public static final Lazy sourceFactoryLazy = Flows.lazy(SourceProvider.mediaSourceFactory);
    public static final PlayerChannel players = Flows.createChannel(1, 3, PlayerReleaser.INSTANCE);
    public static final PlayerFactory playerFactory = PlayerFactory.INSTANCE;

    // Hands the player back to the pool and releases it if that fails.
    public final void releasePlayer(Player player) {
        Intrinsics.checkNotNullParameter(player, "player");
        PlayerSlot playerSlot = players;
        Object o = playerSlot.tryOffer(player);
        Object result;
        // A non-Pending answer from tryOffer means the channel accepted the player at once.
        if (!(o instanceof Pending)) {
            Unit unit = (Unit) o;
            result = Unit.INSTANCE;
        } else {
            // Otherwise the calling thread blocks in runBlocking until FetchCoroutine produces its
            // ResultBox.
            FetchCoroutine fetchCoroutine = new FetchCoroutine(playerSlot, player, null);
            result = ((ResultBox) CoroutineScopes.runBlocking(EmptyCoroutineContext.INSTANCE, fetchCoroutine)).value;
        }
        // Pending from either path means the player did not enter the pool. It is released here so
        // it is not left holding resources.
        if (result instanceof Pending) {
            player.release();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Only checks the argument; a configuration change needs no pool work.
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
    }

    // Releases a pooled player, then cancels the pool.
    @Override
    public final void onLowMemory() {
        PlayerChannel playerChannel = players;
        try {
            // A null from unwrap means nothing was taken, so nothing is released.
            PlayerBase playerBase = (Player) ResultBox.unwrap(playerChannel.take());
            if (playerBase != null) {
                playerBase.release();
            }
        } catch (Throwable th) {
            // On any failure the channel is closed with the throwable, which is then rethrown. The
            // cancel call below is skipped in that case.
            try {
                throw th;
            } finally {
                DbUtil.closeChannel(playerChannel, th);
            }
        }
        playerChannel.cancel(null);
    }

    @Override
    public final void onTrimMemory(int level) {
        // Every trim level, however mild, is treated the same as low memory.
        onLowMemory();
    }
}
