/*
 * Coroutine body that binds a player to a VideoHolder. It makes the holder's texture view visible
 * and gets a player from PlayerHolder's pool or factory. It then makes the holder the player's
 * listener and applies the holder's volume. Playback is set to start when ready, and the finished
 * player is stored in holder.player. The body never suspends, so invoke runs it to completion on
 * the calling thread. holder.mediaItem must be set before this runs, or it throws.
 */
package app.ads.inline;

import app.playback.TaskBase;
import player.MediaItem;
import player.MediaItemInfo;
import player.Player;
import player.Timeline;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import channels.Pending;
import util.DbUtil;
import kotlin.jvm.internal.Intrinsics;
import source.MediaSource;
import source.MediaSourceFactory;

import android.content.Context;
import android.view.TextureView;

public final class PlayerAttacher extends SuspendLambda implements Function2 {
    public final VideoHolder holder;

    public PlayerAttacher(VideoHolder videoHolder, Continuation continuation) {
        super(2, continuation);
        this.holder = videoHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayerAttacher(holder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        DbUtil.throwOnFailure(obj);
        VideoHolder holder = this.holder;
        TextureView textureView = holder.textureView;
        // 0 is View.VISIBLE, so the view is shown before any player is attached to it.
        textureView.setVisibility(0);
        PlayerManager manager = holder.manager;
        Context context = textureView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "textureView.context");
        ((PlayerHolder) manager).getClass();
        // Reuses a pooled player or creates a new one.
        Object candidate = PlayerHolder.players.take();
        // Pending means the pool had no player ready. A new player is then built on the shared
        // media source factory.
        if (candidate instanceof Pending) {
            PlayerHolder playerHolder = PlayerHolder.INSTANCE;
            candidate = (Player) PlayerHolder.playerFactory.invoke(context, (MediaSourceFactory) PlayerHolder.sourceFactoryLazy.getValue());
        }
        Player player = (Player) candidate;
        player.setListener(holder);
        // The holder's volume is scaled by 0.01, so 50 becomes 0.5F and 100 becomes 1.0F.
        player.setVolume(holder.volume * 0.01F);
        TaskBase taskBase = (TaskBase) player;
        Timeline timeline = taskBase.getCurrentTimeline();
        // An empty timeline, as on a freshly built player, gives null. Null never equals the
        // non-null holder item, so a new player is always loaded.
        MediaItem currentItem = timeline.isEmpty() ? null : timeline.getWindow(taskBase.getCurrentWindowIndex(), (MediaItemInfo) taskBase.value, 0L).mediaItem;
        MediaItem mediaItem = holder.mediaItem;
        // mediaItem is a late-initialized property. Reading it while unset throws here instead of
        // passing null on.
        if (mediaItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaItem");
            throw null;
        }
        // The player always draws into this holder's texture view. A reused player that already
        // holds this item keeps its source and position. Only a different item gets a new source,
        // is prepared and seeked.
        player.setVideoTextureView(textureView);
        if (!Intrinsics.areEqual(currentItem, mediaItem)) {
            PlayerHolder playerHolder = PlayerHolder.INSTANCE;
            MediaSourceFactory factory = (MediaSourceFactory) PlayerHolder.sourceFactoryLazy.getValue();
            MediaItem item = holder.mediaItem;
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mediaItem");
                throw null;
            }
            MediaSource mediaSource = factory.createMediaSource(item);
            Intrinsics.checkNotNullExpressionValue(mediaSource, "ExoPlayerProvider.defaul…ateMediaSource(mediaItem)");
            player.setMediaSource(mediaSource);
            player.prepare();
            long startPosition = holder.startPosition;
            // A zero or negative start position skips the seek and leaves playback at the source's
            // default start.
            if (startPosition > 0) {
                taskBase.seekTo(taskBase.getCurrentWindowIndex(), startPosition);
            }
            player.play();
        }
        // This is set on both paths, so a reused player that already holds this item also plays
        // when ready.
        taskBase.setPlayWhenReady(true);
        // The player is published to the holder only after it is fully wired and loaded.
        holder.player = player;
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh instance bound to the same holder and runs its body at once; the
        // continuation is only handed to create.
        PlayerAttacher playerAttacher = (PlayerAttacher) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        playerAttacher.invokeSuspend(unit);
        return unit;
    }
}
