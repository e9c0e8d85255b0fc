/*
 * Holds one untyped value whose real type is set by the constructor used, and most methods cast
 * that value to the type they need. A ripple layer serves drawLayer, annotations or a Kotlin type
 * serve the getters, and a string list serves addString and flush. A bounded deque serves
 * enqueueLimited, a cancel callback serves isCancelled, media window info serves
 * hasReadyTimestamp, and a painter source serves createPainter. Calling a method that does not
 * match the stored value fails with ClassCastException. classifyError is a standalone static
 * helper that maps sync exceptions to retry or failure states.
 */
package app.playback;

import annotations.Annotated;
import annotations.Annotations;

import app.core.LogFacade;
import app.core2.MultiHolder;
import app.flow.TextFormat;
import app.flow.ValueState;
import app.keyboard.press.PressTarget;
import app.slider.RippleRadius;

import binding.Binder;

import cache.PoolKey;

import checks.Intrinsics;

import color.Colors;

import com.qualeren.sdk.internal.framework.data.CampaignType;
import com.qualeren.sdk.internal.framework.database.DatabaseAccessor;
import com.qualeren.sdk.sync.SyncFailed;
import com.qualeren.sdk.sync.SyncRetry;
import com.qualeren.sdk.sync.SyncState;

import constants.ClassLiteral;

import coroutines.CoroutineScope;

import drawing.Geo;

import functions.Function0;

import geometry.Sizes;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.ArrayList;

import javax.net.ssl.SSLException;

import links.ImpressionSerializer;
import links.IndexedPainter;
import links.Painter;
import links.PainterSource;
import links.QuickLinkViewType;

import names.ClassRef;
import names.Name;

import player.MediaItemInfo;
import player.PlayerBase;
import player.Timeline;

import receivers.Receiver;

import retrofit2.HttpException;

import ripple.RippleLayer;

import scope.Device;

import session.Session;

import state.Snapshot;

import types.KotlinType;

import util.CharTables;

import visitors.ArgumentVisitor;
import visitors.ArrayArgumentVisitor;

public abstract class VideoHolder implements Annotated, PressTarget, PlayerBase, ArrayArgumentVisitor, QuickLinkViewType, Receiver {
    /**
     * Its type is set only by the constructor that assigned it; it stays null after the
     * no-argument constructor.
     */
    public Object value;

    public VideoHolder(Object obj) {
        this.value = obj;
    }

    // Throws for a null constructor argument (0) or a null annotations result (1).
    public static void failAnnotatedNull(int i) {
        // Any i other than 1 is treated as the argument case, giving three format values and an
        // IllegalArgumentException; i equal to 1 gives two values and an IllegalStateException.
        // The method never returns normally, which its callers rely on.
        String format = i != 1 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        Object[] objArr = new Object[i != 1 ? 3 : 2];
        if (i != 1) {
            objArr[0] = "annotations";
        } else {
            objArr[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        }
        if (i != 1) {
            objArr[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        } else {
            objArr[1] = "getAnnotations";
        }
        if (i != 1) {
            objArr[2] = "<init>";
        }
        String message = String.format(format, objArr);
        throw i != 1 ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

    // Throws for a null constructor argument (0) or a null result of getType (1) or getOriginal (2).
    public static void failReceiverNull(int i) {
        // Cases 1 and 2 share the return-value message and IllegalStateException and differ only
        // in the method name placed second; every other i, including 0, gives the parameter
        // message and IllegalArgumentException.
        String format = i != 1 && i != 2 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        Object[] objArr = new Object[i != 1 && i != 2 ? 3 : 2];
        if (i != 1 && i != 2) {
            objArr[0] = "receiverType";
        } else {
            objArr[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
        }
        if (i != 1) {
            if (i != 2) {
                objArr[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
            } else {
                objArr[1] = "getOriginal";
            }
        } else {
            objArr[1] = "getType";
        }
        if (i != 1 && i != 2) {
            objArr[2] = "<init>";
        }
        String message = String.format(format, objArr);
        throw i != 1 && i != 2 ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

    public VideoHolder() {
    }

    /**
     * drawLayer reads the bounded flag and the alpha state from this layer.
     */
    public VideoHolder(boolean v, ValueState valueState) {
        this.value = new RippleLayer(v, valueState);
    }

    public abstract void onStart(Session session, CoroutineScope scope);

    public abstract void onEntries(DatabaseAccessor databaseAccessor);

    public abstract String getTag();

    public abstract void onStop(Session session);

    public abstract SyncState performSync();

    public abstract void logEvent(String str, String str2, String str3);

    public abstract void handleStrings(String[] strArr);

    /**
     * campaignId is checked for null first, and a null error fails at getClass. The result carries
     * campaignId and a message built from the exception's simple class name and its message.
     */
    public static SyncState classifyError(CampaignType campaignId, Exception error) {
        boolean retryable;
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        String msg = TextFormat.concat(error.getClass().getSimpleName(), ": ", error.getMessage());

        // Socket timeouts, unknown hosts and SSL errors are all IOExceptions, so they would be
        // retried anyway; this branch changes only the log text.
        if (!(error instanceof SocketTimeoutException) && !(error instanceof UnknownHostException) && !(error instanceof SSLException)) {
            if (error instanceof IOException) {
                // Other I/O errors are retried
                LogFacade.logger.verbose("Retryable I/O error: " + error.getMessage());
                retryable = true;
            } else if (error instanceof HttpException) {
                HttpException httpError = (HttpException) error;
                int statusCode = httpError.code();
                retryable = statusCode >= 500 && statusCode < 600;
                LogFacade.logger.verbose("HTTP " + httpError.code() + " - retryable: " + retryable);
            } else {
                // Unknown errors are not retried
                LogFacade.logger.verbose("Non-retryable error: " + error.getClass().getSimpleName() + " - " + error.getMessage());
                retryable = false;
            }
        } else {
            retryable = true;
            LogFacade.logger.verbose("Retryable network error: " + error.getClass().getSimpleName() + " - " + error.getMessage());
        }

        return retryable ? new SyncRetry(campaignId, msg) : new SyncFailed(campaignId, msg);
    }

    @Override
    public ArgumentVisitor resolve(ClassRef classRef) {
        // No visitor is offered for any class reference.
        return null;
    }

    @Override
    public Annotations getAnnotations() {
        Annotations annotations = (Annotations) this.value;
        // A null value makes the helper throw IllegalStateException; the throw after it is never
        // reached and only ends that path.
        if (annotations == null) {
            failAnnotatedNull(1);
            throw null;
        }
        return annotations;
    }

    @Override
    public KotlinType getType() {
        KotlinType type = (KotlinType) this.value;
        // Same pattern as getAnnotations, using the receiver helper with index 1.
        if (type == null) {
            failReceiverNull(1);
            throw null;
        }
        return type;
    }

    public void drawLayer(Device device, float f, long j) {
        RippleLayer layer = (RippleLayer) this.value;
        boolean bounded = layer.bounded;
        float radius;
        // NaN asks for an end radius derived from the device size and the bounded flag; otherwise
        // f is converted by device.toPx.
        if (Float.isNaN(f)) {
            radius = RippleRadius.endRadius(device, bounded, device.size());
        } else {
            radius = device.toPx(f);
        }
        // Alpha is read from the layer's snapshot state on each call, and at zero or below nothing
        // is drawn.
        float alpha = ((Number) ((Snapshot) layer.alpha).getValue()).floatValue();
        if (alpha > 0.0f) {
            long color = Colors.withAlpha(j, alpha);
            // Bounded ripples are clipped to the device rectangle. The canvas is saved, clipped,
            // drawn on and restored, and the context size is put back, so the clip does not affect
            // later drawing.
            if (bounded) {
                float width = Sizes.width(device.size());
                float height = Sizes.height(device.size());
                MultiHolder holder = device.drawParams.drawContext;
                long size = holder.getSize();
                holder.getCanvas().save();
                ((MultiHolder) ((Binder) holder.transform).owner).getCanvas().clipRect(0.0f, 0.0f, width, height, 1);
                Geo.drawCircle(device, color, radius, 0L, null, 124);
                holder.getCanvas().restore();
                holder.setSize(size);
                return;
            }
            Geo.drawCircle(device, color, radius, 0L, null, 124);
        }
    }

    @Override
    public void onReceive(ClassLiteral classLiteral) {
    }

    @Override
    public void onStatus(ClassRef classRef, Name name) {
    }

    @Override
    public void addString(Object obj) {
        // Non-string values are ignored; the list comes from the int constructor called with 5.
        if (obj instanceof String) {
            ((ArrayList) this.value).add((String) obj);
        }
    }

    public boolean hasForwardPosition() {
        // An empty timeline gives -1, meaning no next item. Repeat mode 1 is looked up as mode 0,
        // and shuffle is passed as false whatever getShuffleEnabled reports.
        Timeline timeline = getCurrentTimeline();
        int index;
        if (timeline.isEmpty()) {
            index = -1;
        } else {
            int current = getCurrentIndex();
            int repeatMode = getRepeatMode();
            if (repeatMode == 1) {
                repeatMode = 0;
            }
            getShuffleEnabled();
            index = timeline.getNextIndex(current, repeatMode, false);
        }
        return index != -1;
    }

    public boolean hasBackwardPosition() {
        // Mirrors hasForwardPosition with getPreviousIndex, including its repeat-mode and shuffle
        // handling.
        Timeline timeline = getCurrentTimeline();
        int index;
        if (timeline.isEmpty()) {
            index = -1;
        } else {
            int current = getCurrentIndex();
            int repeatMode = getRepeatMode();
            if (repeatMode == 1) {
                repeatMode = 0;
            }
            getShuffleEnabled();
            index = timeline.getPreviousIndex(current, repeatMode, false);
        }
        return index != -1;
    }

    public boolean isCancelled() {
        // The cancel callback runs on every call and must return a Boolean.
        return ((Boolean) ((Function0) this.value).invoke()).booleanValue();
    }

    @Override
    public void flush() {
        // Passes every string collected by addString; the list is not cleared here, so a later
        // flush repeats earlier strings.
        handleStrings((String[]) ((ArrayList) this.value).toArray(new String[0]));
    }

    public boolean hasReadyTimestamp() {
        Timeline timeline = getCurrentTimeline();
        // The short-circuit avoids querying an empty timeline. The stored MediaItemInfo is reused
        // as the window filled for the current index at position 0, and its dynamic flag is
        // returned.
        return !timeline.isEmpty() && timeline.getWindow(getCurrentIndex(), (MediaItemInfo) this.value, 0L).dynamic;
    }

    public void enqueueLimited(PoolKey key) {
        ArrayDeque arrayDeque = (ArrayDeque) this.value;
        // Caps the queue at 20 entries: when it already holds 20, the key is dropped without
        // notice, and nothing here removes entries.
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(key);
        }
    }

    public VideoHolder(KotlinType type) {
        // A null type fails with IllegalArgumentException through the receiver helper with index
        // 0.
        if (type == null) {
            failReceiverNull(0);
            throw null;
        }
        this.value = type;
    }

    public VideoHolder(Annotations annotations) {
        if (annotations == null) {
            failAnnotatedNull(0);
            throw null;
        }
        this.value = annotations;
    }

    @Override
    public Painter createPainter(ImpressionSerializer impressionSerializer) {
        // The serializer argument is not used, and the stored value must be a PainterSource.
        return new IndexedPainter((PainterSource) this.value, 2);
    }

    public VideoHolder(Function0 function0) {
        // A null callback fails the parameter check, which reports it under the name cancelSignal.
        Intrinsics.checkNotNullParameter(function0, "cancelSignal");
        this.value = function0;
    }

    /**
     * 4 builds the bounded deque for enqueueLimited, 5 builds the string list for addString and
     * flush, and any other value builds a MediaItemInfo for hasReadyTimestamp.
     */
    public VideoHolder(int i) {
        switch (i) {
            case 4:
                char[] hexChars = CharTables.HEX;
                this.value = new ArrayDeque(20);
                break;
            case 5:
                this.value = new ArrayList();
                break;
            default:
                this.value = new MediaItemInfo();
                break;
        }
    }
}
