/*
 * Releases the player it is given and returns Unit. PlayerHolder passes the single INSTANCE when
 * it creates its players channel. The argument must be a non-null Player.
 */
package app.ads.inline;

import player.Player;
import player.PlayerBase;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class PlayerReleaser extends Lambda implements Function1 {
    public static final PlayerReleaser INSTANCE = new PlayerReleaser(1);

    @Override
    public final Object invoke(Object o) {
        PlayerBase playerBase = (Player) o;
        // The cast above rejects any non-Player; this check rejects null before release is
        // reached.
        Intrinsics.checkNotNullParameter(playerBase, "it");
        playerBase.release();
        return Unit.INSTANCE;
    }

    public PlayerReleaser(int arity) {
        super(arity);
    }
}
