/*
 * Packs thirteen unrelated one-argument callbacks into one Function1 class. The constructor stores
 * a captured object and a branch number, and invoke casts both the argument and the captured
 * object to the types that branch expects before it acts. The branches launch a language load,
 * replay snapshot state counts, collect list items, observe layout nodes, build lifecycle
 * handlers, make a one-time channel send, clean up a file holder, make file calls, read a counter,
 * clamp a color and paint. If caseIndex and the captured type do not match, the failure comes only
 * at invoke time, as a ClassCastException.
 */
package app.ui.translate;

import androidx.compose.ui.node.LayoutNode;

import callbacks.IndexedLambda;

import channels.PlayerChannel;

import colorspace.ColorSpace;
import colorspace.ColorSpaces;

import com.qualeren.sdk.internal.framework.database.InterpreterHolder;

import drawing.DrawScope;
import drawing.PainterHolder;
import drawing.Painters;

import effects.FlowEvent;

import files.Failure;
import files.FileHolder;

import flow.BehaviorSubject;

import geometry.Point4;
import geometry.ViewSource;

import graphics.ColorFactory;
import graphics.ColorValue;
import graphics.DataSource;
import graphics.ObserverKey;

import items.ListItem;

import java.io.File;
import java.io.FileFilter;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import layout.Applier;
import layout.LayoutNodeKt;
import layout.Node;
import layout.Snapshot;
import layout.SnapshotObserver;
import layout.SnapshotType;

import lists.ItemList;

import math.MathUtils;

import pages.PageLoader;

import app.viewlifecycle.Theme;
import platform.ViewLifecycleGuard;
import platform.ViewLifecycleHandler;
import platform.ViewLifecycleOwner;

import scopes.CoroutineScope;

import state.StateObject;

import app.core.LaunchKt;

// Shared body of several one-argument lambdas; caseIndex picks the one that runs.
public final class DispatchLambda extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke; any value outside 0 to 11 falls to the painting branch.
     */
    public final int caseIndex;
    /**
     * Its runtime type must match what the chosen branch casts it to, e.g. LanguageScreen for 0,
     * Applier for 1, FileHolder for 6.
     */
    public final Object captured;

    public DispatchLambda(Object captured, int caseIndex) {
        // Arity 1 for the Lambda base, matching Function1.
        super(1);
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                String languageId = (String) obj;
                Intrinsics.checkNotNullParameter(languageId, "languageId");
                // The non-null language id starts a LoadTextCoroutine on the screen view model's
                // scope; the call does not wait for it.
                PageLoader pageLoader = ((LanguageScreen) this.captured).viewModel;
                LaunchKt.launch(3, (CoroutineScope) pageLoader.scope, null, new LoadTextCoroutine(pageLoader, languageId,
                        null));
                return Unit.INSTANCE;
            case 1:
                Snapshot applyingSnapshot = (Snapshot) obj;
                Applier applier = (Applier) this.captured;
                // An invalid snapshot is skipped entirely, before its dirty flag or counts are
                // touched.
                if (!applyingSnapshot.isValid()) {
                    return Unit.INSTANCE;
                }
                if (applyingSnapshot.state().dirty) {
                    applyingSnapshot.clearDirty();
                }
                // Each state object's count in the applying snapshot's own state is recorded
                // against that snapshot's head node.
                for (Map.Entry entry : (Set<Map.Entry>) applyingSnapshot.state().counts.entrySet()) {
                    Applier.record(applier, (StateObject) entry.getKey(), ((Number) entry.getValue()).intValue(),
                            applyingSnapshot.head());
                }
                // Then walks the chain from the node after the head up to, but not including, the
                // applier's own snapshot head, recording each child state object's count for that
                // node; a null link before that point throws from checkNotNull.
                Node node = applyingSnapshot.head().next;
                Intrinsics.checkNotNull(node);
                while (!node.equals(((Snapshot) applier.snapshot).head())) {
                    for (StateObject stateObject : (Set<StateObject>) applier.childrenOf(node).keySet()) {
                        Applier.record(applier, stateObject, applier.countOf(node, stateObject), node);
                    }
                    node = node.next;
                    Intrinsics.checkNotNull(node);
                }
                return Unit.INSTANCE;
            case 2:
                ListItem it2 = (ListItem) obj;
                ((ItemList) this.captured).add(it2);
                // Returns TRUE whatever add did with the item.
                return Boolean.TRUE;
            case 3:
                final DataSource dataSource2 = (DataSource) obj;
                final Node node2 = (Node) this.captured;
                LayoutNode layoutNode = node2.layoutNode;
                // Observation starts only once the layout node is placed and then clears pending;
                // an unplaced node is only marked pending.
                if (layoutNode.isPlaced()) {
                    SnapshotObserver snapshotObserver = ((Theme) LayoutNodeKt.getOwner(layoutNode)).getSnapshotObserver();
                    ObserverKey observerKey = Node.OBSERVER_KEY;
                    snapshotObserver.observe(node2, SnapshotType.TRACKED, new IndexedLambda(14, node2, dataSource2));
                    node2.pending = false;
                } else {
                    node2.pending = true;
                }
                return Unit.INSTANCE;
            case 4:
                FlowEvent it3 = (FlowEvent) obj;
                final ViewLifecycleOwner viewLifecycleOwner = (ViewLifecycleOwner) this.captured;
                // The flow event is ignored; each call makes a fresh handler bound to the captured
                // owner with mode 0, while branch 11 uses mode 1 with a ViewSource.
                return new ViewLifecycleHandler(viewLifecycleOwner, 0);
            case 5:
                Unit unit = Unit.INSTANCE;
                // claimed is a static flag, so across all instances only the first call that flips
                // it from false to true sends Unit on its channel; later calls just return Unit.
                if (ViewLifecycleGuard.claimed.compareAndSet(false, true)) {
                    PlayerChannel playerChannel = (PlayerChannel) this.captured;
                    playerChannel.send(unit);
                }
                return unit;
            case 6:
                Throwable th = (Throwable) obj;
                // A null throwable publishes no failure, but the holder is still removed below.
                if (th != null) {
                    BehaviorSubject behaviorSubject = ((FileHolder) this.captured).subject;
                    Failure value = new Failure(th);
                    behaviorSubject.setValue(null, value);
                }
                Object obj2 = FileHolder.LOCK;
                FileHolder fileHolder = (FileHolder) this.captured;
                // Removal from the shared INSTANCES map, keyed by absolute path, happens under the
                // class-wide LOCK.
                synchronized (obj2) {
                    FileHolder.INSTANCES.remove(fileHolder.file().getAbsolutePath());
                }
                return Unit.INSTANCE;
            case 7:
                File file = (File) obj;
                Intrinsics.checkNotNullParameter(file, "$this$safeCall");
                // listFiles returns null when the file is not a directory or cannot be read, and
                // that null is returned as is.
                return file.listFiles((FileFilter) this.captured);
            case 8:
                File file2 = (File) obj;
                Intrinsics.checkNotNullParameter(file2, "$this$safeCall");
                // renameTo reports failure as false rather than throwing; the result is boxed.
                return Boolean.valueOf(file2.renameTo((File) this.captured));
            case 9:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                // The string is only null-checked; each call returns the shared counter's current
                // value and then increments it, so calls give 0, 1, 2 when it starts at 0.
                return Integer.valueOf(((AtomicInteger) ((InterpreterHolder) this.captured).counter).getAndIncrement());
            case 10:
                Point4 it4 = (Point4) obj;
                // The four components are clamped, first and last to 0..1 and the middle two to
                // -0.5..0.5, built as an OKLAB color and packed for the captured color space;
                // (1.2, -0.7, 0.3, 0.5) becomes (1.0, -0.5, 0.3, 0.5).
                long packedValue = ColorValue.pack(ColorFactory.create(MathUtils.clamp(it4.x, 0.0f, 1.0f), MathUtils.clamp(it4.y, -0.5f, 0.5f), MathUtils.clamp(it4.z, -0.5f, 0.5f), MathUtils.clamp(it4.w, 0.0f, 1.0f), ColorSpaces.OKLAB), (ColorSpace) this.captured);
                return new ColorValue(packedValue);
            case 11:
                FlowEvent it5 = (FlowEvent) obj;
                final ViewSource viewSource = (ViewSource) this.captured;
                return new ViewLifecycleHandler(viewSource, 1);
            default:
                // Any other caseIndex draws the captured holder's painter into the given draw
                // scope.
                Painters.paint((DrawScope) obj, ((PainterHolder) this.captured).painter);
                return Unit.INSTANCE;
        }
    }
}
