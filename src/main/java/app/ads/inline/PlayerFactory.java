/*
 * Builds a new player for a context and a media source factory. It starts a PlayerBuilder on the
 * application context, marks the builder as built and wraps it in a ForwardingPlayer. PlayerHolder
 * calls the single INSTANCE when its pool has no player to give.
 */
package app.ads.inline;

import player.ForwardingPlayer;
import player.PlayerBuilder;
import checks.Assertions;
import source.MediaSourceFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

import android.content.Context;

public final /* synthetic */ class PlayerFactory extends Lambda implements Function2 {
    public static final PlayerFactory INSTANCE = new PlayerFactory(2);

    @Override
    public final Object invoke(Object o, Object o1) {
        Context context = (Context) o;
        MediaSourceFactory factory = (MediaSourceFactory) o1;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(factory, "factory");
        // The application context is used, so the player is not tied to the context that was
        // passed in.
        PlayerBuilder playerBuilder = new PlayerBuilder(context.getApplicationContext());
        // checkState throws if the builder was already built. The builder is new here, so the
        // check passes and the flag is then set so it cannot be built twice.
        Assertions.checkState(!playerBuilder.built);
        playerBuilder.built = true;
        return new ForwardingPlayer(playerBuilder);
    }

    public PlayerFactory(int arity) {
        super(arity);
    }
}
