/*
 * Dispatches on the kind code fixed at construction to one of thirty unrelated one-argument
 * callbacks: kind 0 to 28 each pick a case, and any other value falls to the default branch. Each
 * branch casts the captured target and the argument to the types that branch expects. So a caller
 * must pair a kind with a target of the matching type, or the cast fails with ClassCastException.
 * Branches either mutate the target (resizing edge effects, moving scroll state, editing message
 * lists) or build and return a value (draw nodes, package views, filter booleans). Most of them
 * return Unit.INSTANCE.
 */
package app.keyboard.press;

import android.app.Activity;

import com.calsara.keyboard.features.mainApp.MainAppActivity;
import com.jalbedor.tappatext.presentation.chat.JalbedorTextChatView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import text.TextLayoutNode;

public final class ActionLambda extends Lambda implements Function1 {
    /**
     * Receiver that each branch casts to its own expected type; it is fixed per instance, so one
     * instance always serves one kind.
     */
    public final Object target;
    /**
     * Selects the branch in invoke; it never changes after construction.
     */
    public final int kind;

    public ActionLambda(Object target, int kind) {
        // Arity 1 matches the single argument that invoke receives.
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                // The pixel size packs width in the high 32 bits and height in the low 32 bits; a
                // 1080 by 1920 size gives width 1080 and height 1920 below.
                long packed = ((units.PixelSize) arg).packed;
                long size = com.bumptech.glide.c_2.Q(packed);
                EdgeOverscroll holder = (EdgeOverscroll) target;
                // The comparison must run before containerSize is overwritten on the next line, or
                // it would always report the size as unchanged.
                boolean same = geometry.SizeOps.sizeEquals(size, holder.containerSize);
                holder.containerSize = com.bumptech.glide.c_2.Q(packed);
                int width = (int) (packed >> 32);
                int height = (int) (packed & 0xFFFFFFFFL);
                if (!same) {
                    android.widget.EdgeEffect edge = holder.topEdge;
                    edge.setSize(width, height);
                    holder.bottomEdge.setSize(width, height);
                    // Left and right edges, including their negation counterparts, take width and
                    // height swapped, while top and bottom edges take them as given.
                    holder.leftEdge.setSize(height, width);
                    holder.rightEdge.setSize(height, width);
                    holder.topEdgeNegation.setSize(width, height);
                    holder.bottomEdgeNegation.setSize(width, height);
                    holder.leftEdgeNegation.setSize(height, width);
                    holder.rightEdgeNegation.setSize(height, width);
                }
                // Invalidation and refresh happen only on a real size change, so repeated
                // callbacks with the same size cost nothing.
                if (!same) {
                    holder.invalidate();
                    holder.refresh();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                draw.CacheScope drawScope = (draw.CacheScope) arg;
                ContainerView container = (ContainerView) target;
                // A negative scaled border, or a draw area whose smaller side is zero or less,
                // skips the border and yields a node that draws only the content.
                if (!(drawScope.density() * container.borderWidth >= 0.0f
                        && geometry.SizeOps.minDimension(drawScope.params.size()) > 0.0f)) {
                    ContentOnlyDraw value = ContentOnlyDraw.INSTANCE;
                    app.delegate.DelegatingHandler node = new app.delegate.DelegatingHandler(29, false);
                    node.block = value;
                    drawScope.result = node;
                    return node;
                }
                // A border of exactly 0 dp still draws a one-pixel hairline; otherwise density
                // times width is rounded up, e.g. 2.75 × 1 dp gives 3 px.
                float constrainedWidth = units.DpCompare.equal(container.borderWidth, 0.0f)
                        ? 1.0f
                        : (float) Math.ceil(drawScope.density() * container.borderWidth);
                // The stroke never grows past half of the smaller side.
                float strokeWidth = Math.min(constrainedWidth,
                        (float) Math.ceil(geometry.SizeOps.minDimension(drawScope.params.size()) / 2.0f));
                // Half the stroke is the inset at which a centred stroke stays inside the bounds:
                // a 3 px stroke gives an inset of 1.5, cornerCenter (1.5, 1.5) and an inner size
                // of (w − 3, h − 3).
                float innerParity = strokeWidth / 2.0f;
                long cornerCenter = pack.BuildFlags.packFloats(innerParity, innerParity);
                // This is true only when the capped stroke still covers more than the smaller
                // side; with a smaller side of 5 the cap is ceil(2.5) = 3, and 6 > 5 makes it
                // true.
                boolean smallRoom = strokeWidth * 2.0f > geometry.SizeOps.minDimension(drawScope.params.size());
                long innerSize = sizes.SizePacking.pack(geometry.SizeOps.width(drawScope.params.size()) - strokeWidth, geometry.SizeOps.height(drawScope.params.size()) - strokeWidth);

                graphics.ShapeOutline outline = container.shape.createOutline(drawScope.params.size(), drawScope.params.getLayoutDirection(), drawScope);
                if (outline instanceof graphics.RoundedOutline) {
                    graphics.PaintBrush uiPath = container.brush;
                    graphics.RoundedOutline rounded = (graphics.RoundedOutline) outline;
                    // The simple case builds one stroke node and passes it only the top-left
                    // radius.
                    if (shapes.RoundRectChecks.isSimple(rounded.roundRect)) {
                        AdController nodeHost = new AdController(smallRoom, uiPath, rounded.roundRect.topLeftRadius,
                                innerParity, strokeWidth, cornerCenter, innerSize,
                                new drawing.StrokePaint(strokeWidth, 0.0f, 0, 0, 30));
                        app.delegate.DelegatingHandler node = new app.delegate.DelegatingHandler(29, false);
                        node.block = nodeHost;
                        drawScope.result = node;
                    } else {
                        ClipAdapter element;
                        // The path holder is created lazily on the container and reused on later
                        // draws instead of allocating a new one each time.
                        if (container.pathCache == null) {
                            ClipAdapter l = new ClipAdapter();
                            l.path = null;
                            container.pathCache = l;
                        }
                        element = container.pathCache;
                        Intrinsics.checkNotNull(element);
                        graphics.PathWrapper pathAdapter = element.path;
                        graphics.PathWrapper addition;
                        if (pathAdapter == null) {
                            pathAdapter = graphics.ShapeOutline.newPath();
                            element.path = pathAdapter;
                        }
                        // The cached path is cleared before the outer rounded rect is added, so
                        // geometry from an earlier draw does not accumulate.
                        pathAdapter.path.reset();
                        pathAdapter.addRoundRect(rounded.roundRect);
                        // When there is room, a second rounded rect is combined into the path: it
                        // is offset by the stroke width and each corner radius is shrunk by the
                        // stroke width.
                        if (!smallRoom) {
                            addition = graphics.ShapeOutline.newPath();
                            float innerWidth = rounded.roundRect.width() - strokeWidth;
                            float innerHeight = rounded.roundRect.height() - strokeWidth;
                            long topLeft = app.core.AppHelpers.insetSize(rounded.roundRect.topLeftRadius, strokeWidth);
                            long topRight = app.core.AppHelpers.insetSize(rounded.roundRect.topRightRadius, strokeWidth);
                            long bottomRight = app.core.AppHelpers.insetSize(rounded.roundRect.bottomRightRadius, strokeWidth);
                            long bottomLeft = app.core.AppHelpers.insetSize(rounded.roundRect.bottomLeftRadius, strokeWidth);
                            addition.addRoundRect(new geometry.RoundedRect(strokeWidth, strokeWidth, innerWidth, innerHeight,
                                    topLeft, topRight, bottomLeft, bottomRight));
                            pathAdapter.combine(pathAdapter, addition, 0);
                        }
                        DispatchLambda wrapped = new DispatchLambda(0, pathAdapter, uiPath);
                        app.delegate.DelegatingHandler node = new app.delegate.DelegatingHandler(29, false);
                        node.block = wrapped;
                        drawScope.result = node;
                    }
                } else {
                    // Only rounded and rectangular outlines are handled; any other outline type
                    // throws UnmatchedBranchException.
                    if (!(outline instanceof graphics.RectOutline)) {
                        throw new errors.UnmatchedBranchException(0);
                    }
                    graphics.PaintBrush uiPath = container.brush;
                    // With little room the brush fills the whole size from the origin; otherwise
                    // it strokes the inset rectangle starting at cornerCenter.
                    long rectColor = smallRoom ? geometry.Point.ZERO : cornerCenter;
                    long rectSize = smallRoom ? drawScope.params.size() : innerSize;
                    drawing.PaintStyle strokeStyle = smallRoom ? drawing.FillPaint.INSTANCE : new drawing.StrokePaint(strokeWidth, 0.0f, 0, 0, 30);
                    Keywords fill = new Keywords(uiPath, rectColor, rectSize, strokeStyle, 0);
                    app.delegate.DelegatingHandler node = new app.delegate.DelegatingHandler(29, false);
                    node.block = fill;
                    drawScope.result = node;
                }
                // Each branch above stores its node in drawScope.result, so the result is returned
                // here as well as cached on the scope.
                return drawScope.result;
            }
            case 2: {
                // The position argument is read but not used; the action runs only while the
                // editor is active.
                long ignored = ((geometry.Point) arg).packed;
                if (((InputEditor) target).active) {
                    InputEditor thisDelegate = (InputEditor) target;
                    thisDelegate.action.run();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                layout.Coordinates coordinates = (layout.Coordinates) arg;
                ViewsHandler self = (ViewsHandler) target;
                // While attached, the node's own onPositioned runs first and then any ancestor
                // callback found under TraversalKey. The attached flag is checked again after
                // onPositioned, so the ancestor lookup is skipped if the node is no longer
                // attached by then.
                if (self.attached) {
                    self.onPositioned.invoke(coordinates);
                    Function1 parentCallback = null;
                    if (self.attached) {
                        parentCallback = (Function1) nodes.NodeTraversal.findAncestor(self, TraversalKey.INSTANCE);
                    }
                    if (parentCallback != null) {
                        parentCallback.invoke(coordinates);
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                float rawDelta = ((Number) arg).floatValue();
                ScrollDeltaConsumer self = (ScrollDeltaConsumer) target;
                flow.IntState scrollState = self.state;
                // The fractional remainder from earlier deltas is carried into this one. Example:
                // value 10, remainder 0.3, max 100, delta 5.4 gives intended 15.7, which is in
                // range; the state moves by round(5.7) = 6 to 16, the remainder becomes −0.3, and
                // the raw 5.4 is returned.
                float intended = rawDelta + scrollState.getValue() + self.accumulator;
                float limit = mathutil.Clamp.coerceIn(intended, 0.0f, self.maxValue.getValue());
                boolean inRange = intended == limit;
                float unconsumed = limit - scrollState.getValue();
                int integralDelta = numbers.Rounding.roundToInt(unconsumed);
                scrollState.setValue(integralDelta + scrollState.getValue());
                self.accumulator = unconsumed - integralDelta;
                // Out of range, only the clamped part counts as consumed: value 98, max 100 and
                // delta 5 clamp to 100, so the state moves 2 and the return value is 2.
                if (inRange) {
                    unconsumed = rawDelta;
                }
                return unconsumed;
            }
            case 5:
                ((TextLayoutNode) target).layoutState.coordinates = (layout.Coordinates) arg;
                return Unit.INSTANCE;
            case 6:
                // The argument is only null-checked; the result is the source's current value.
                Intrinsics.checkNotNullParameter(arg, "it");
                return ((input.ValueSource) target).current();
            case 7: {
                model.ModuleInfo module = (model.ModuleInfo) arg;
                Intrinsics.checkNotNullParameter(module, "module");
                // The array type is built from the module's built-ins around the constant's
                // element type.
                return module.getBuiltIns().arrayTypeOf(((constants.TypedConstant) target).elementType());
            }
            case 8: {
                int index = ((Number) arg).intValue();
                return ((serial.ElementList) target).elementAt(index);
            }
            case 9: {
                keyboard.themes.ThemePickerPanel view = ((keyboard.themes.ThemesPresenter) target).view;
                if (view != null) {
                    view.release();
                }
                return Unit.INSTANCE;
            }
            case 10:
                ((keyboard.themes.ThemePickerPanel) target).release();
                return Unit.INSTANCE;
            case 11: {
                // Error types are rejected; otherwise the result is true only for a type parameter
                // whose owner is not the captured declaration owner.
                dispatch.SimpleTypeRef dispatchDescriptor = (dispatch.SimpleTypeRef) arg;
                Intrinsics.checkNotNullExpressionValue(dispatchDescriptor, "type");
                if (dispatch.TypeChecks.isError(dispatchDescriptor)) {
                    return false;
                }
                model.Classifier classifier = dispatchDescriptor.typeConstructor().classifier();
                return classifier instanceof model.TypeParameter
                        && !Intrinsics.areEqual(((model.TypeParameter) classifier).owner(), ((members.DeclarationOwner) target));
            }
            case 12: {
                names.QualifiedName packageFqName = (names.QualifiedName) arg;
                Intrinsics.checkNotNullParameter(packageFqName, "fqName");
                // Each call builds a new lazy package view for the name, using the module's
                // storage manager.
                return new descriptors.LazyPackageView((descriptors.ModuleImpl) target, packageFqName,
                        ((descriptors.ModuleImpl) target).storageManager);
            }
            case 13: {
                fonts.FontRequest criteria = (fonts.FontRequest) arg;
                // The request is copied with its first field set to null before being resolved,
                // and only the resolution's result is returned.
                return ((fonts.FontResolver) target).resolve(new fonts.FontRequest(null, criteria.weight, criteria.style, criteria.synthesis, criteria.payload)).result;
            }
            case 14: {
                config.LoadError error = (config.LoadError) arg;
                Intrinsics.checkNotNullParameter(error, "error");
                app.core.LogFacade.logger.log("nimbus ad failed");
                app.ads.banner.BannerAdPresenter self = (app.ads.banner.BannerAdPresenter) target;
                stateflow.MutableFlow f = self.stateFlow;
                // A load failure is logged and then moves the presenter's state flow to FAILED.
                adstate.AdLoadState value = adstate.AdLoadState.FAILED;
                f.getClass();
                f.updateState(null, value);
                return Unit.INSTANCE;
            }
            case 15: {
                Method m = (Method) arg;
                reflection.ReflectClass self = (reflection.ReflectClass) target;
                // The method filter drops synthetic methods. On enum classes it also drops a
                // parameterless values() and a valueOf(String); any method on a non-enum class
                // passes.
                if (m.isSynthetic()) {
                    return false;
                }
                if (!self.javaClass.isEnum()) {
                    return true;
                }
                String name = m.getName();
                boolean isEnumMethod = Intrinsics.areEqual(name, "values")
                        ? m.getParameterTypes().length == 0
                        : Intrinsics.areEqual(name, "valueOf")
                                && Arrays.equals((Object[]) m.getParameterTypes(), new Class[]{String.class});
                return !isEnumMethod;
            }
            case 16: {
                Activity activity = (Activity) arg;
                Intrinsics.checkNotNullParameter(activity, "activity");
                analytics.Analytics self = (analytics.Analytics) target;
                // A close-tap event is dispatched before the activity finishes, so the event is
                // sent while the activity is still alive.
                analytics.AnalyticsEvent event = com.qualeren.sdk.events.internal.track.TrackingUtils.createButtonTappedEvent("close", analytics.ScreenEvent.CLOSE, null, null, 12);
                ((tracking.AnalyticsTracker) self).dispatch(event, false);
                activity.finish();
                return Unit.INSTANCE;
            }
            case 17: {
                List old = (List) arg;
                Intrinsics.checkNotNullParameter(old, "old");
                // The entry is removed from the given list in place, and that same list is
                // returned.
                old.remove(((app.chat2.MessageEntry) target));
                return old;
            }
            case 18: {
                List messages = (List) arg;
                Intrinsics.checkNotNullParameter(messages, "messages");
                Iterable iterable = (Iterable) messages;
                app.messages.storage.MessageEntity entity = (app.messages.storage.MessageEntity) target;
                // The list is rebuilt, with the size used as a capacity hint (10 when it is
                // unknown). Each MessageEntry whose entity id matches is replaced by a copy that
                // keeps its position, kind and selection but carries the new entity; every other
                // element is kept as is.
                ArrayList result = new ArrayList(collections.CollectionUtils2.sizeOrDefault(iterable, 10));
                for (Object element : iterable) {
                    boolean matches = element instanceof app.chat2.MessageEntry
                            && ((app.chat2.MessageEntry) element).entity.id == entity.id;
                    if (matches) {
                        element = new app.chat2.MessageEntry(((app.chat2.MessageEntry) element).position,
                                ((app.chat2.MessageEntry) element).kind, entity,
                                ((app.chat2.MessageEntry) element).selected);
                    }
                    result.add(element);
                }
                return result;
            }
            case 19:
                // The argument is only null-checked; the answer depends solely on whether the
                // captured class's name is a key in the built-in map.
                Intrinsics.checkNotNullParameter((model.CallableMember) arg, "it");
                return app.util2.CommonUtils.BUILT_IN_FUNCTION_FQ_NAMES.containsKey(
                        com.bumptech.glide.c_2.n(((descriptors.ClassModel) target)));
            case 20: {
                names.QualifiedName fqName = (names.QualifiedName) arg;
                Intrinsics.checkNotNullExpressionValue(fqName, "it");
                com.qualeren.sdk.internal.framework.database.InterpreterHolder self = (com.qualeren.sdk.internal.framework.database.InterpreterHolder) target;
                Map best = new LinkedHashMap();
                // Candidate keys are the name itself or its direct parent; a root name has no
                // parent, so only an exact key can match it.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) self.byPackage).entrySet()) {
                    names.QualifiedName validFqName = (names.QualifiedName) entry.getKey();
                    if (fqName.equals(validFqName)) {
                        best.put(entry.getKey(), entry.getValue());
                    } else {
                        Intrinsics.checkNotNullParameter(validFqName, "packageName");
                        names.QualifiedName parent = fqName.isRoot() ? null : fqName.parent();
                        if (Intrinsics.areEqual(parent, validFqName)) {
                            best.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
                if (best.isEmpty()) {
                    best = null;
                }
                if (best == null) {
                    return null;
                }
                // The candidate whose relative name is shortest wins. The comparison is strict, so
                // on a tie the entry that came first in the map's iteration order is kept.
                Iterator iterator = ((Iterable) best.entrySet()).iterator();
                if (!iterator.hasNext()) {
                    return null;
                }
                Object best2 = iterator.next();
                if (iterator.hasNext()) {
                    int bestLen = naming.NameUtils.relativeFqName((names.QualifiedName) ((Map.Entry) best2).getKey(), fqName).asString().length();
                    do {
                        Object candidate = iterator.next();
                        int candidateLen = naming.NameUtils.relativeFqName((names.QualifiedName) ((Map.Entry) candidate).getKey(), fqName).asString().length();
                        if (bestLen > candidateLen) {
                            best2 = candidate;
                            bestLen = candidateLen;
                        }
                    } while (iterator.hasNext());
                }
                Map.Entry winner = (Map.Entry) best2;
                return winner != null ? winner.getValue() : null;
            }
            case 21:
                int text = ((Number) arg).intValue();
                // The number is passed as a string resource id, and duration 0 is
                // Toast.LENGTH_SHORT.
                android.widget.Toast.makeText((MainAppActivity) target, text, 0).show();
                return Unit.INSTANCE;
            case 22:
                ((app.search.QuickLinksView) target).getOnItemClicked().invoke(((Number) arg).intValue());
                return Unit.INSTANCE;
            case 23: {
                android.view.View view = (android.view.View) arg;
                Intrinsics.checkNotNullParameter(view, "view");
                return ((JalbedorTextChatView) target).resolveView(view);
            }
            case 24:
                ((jobs.PendingContinuation) target).resumeWith(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                flow.FrameClock.choreographer.removeFrameCallback((flow.FrameHandler) target);
                return Unit.INSTANCE;
            case 26: {
                // The cancellation exception carries the incoming throwable as its cause, so
                // whoever observes the shutdown can see the original failure.
                CancellationException failure = new CancellationException("Recomposer effect job completed");
                failure.initCause(((Throwable) arg));
                flow.EffectRecomposer self = (flow.EffectRecomposer) target;
                synchronized (self.stateLock) {
                    jobs.TaskJob job = self.effectJob;
                    // With a running effect job, the state first moves to ShuttingDown; the job is
                    // then cancelled, pending work is cleared, and a completion handler is
                    // registered. Without a job, the failure is recorded as closeCause and the
                    // state goes straight to ShutDown. Both paths run under stateLock.
                    if (job != null) {
                        stateflow.MutableFlow states = self.state;
                        states.updateState(null, flow.RecomposerPhase.ShuttingDown);
                        job.cancel(failure);
                        self.pendingWork = null;
                        DispatchLambda handler = new DispatchLambda(18, self, ((Throwable) arg));
                        ((jobs.CompletableTask) job).onCompletion(handler);
                    } else {
                        self.closeCause = failure;
                        self.state.updateState(null, flow.RecomposerPhase.ShutDown);
                    }
                    return Unit.INSTANCE;
                }
            }
            case 27:
                ((flow.ValueHandler) target).handle(arg);
                return Unit.INSTANCE;
            case 28: {
                android.view.View view = (android.view.View) arg;
                Intrinsics.checkNotNullParameter(view, "target");
                android.animation.ObjectAnimator animator = android.animation.ObjectAnimator
                        .ofFloat(view, android.view.View.ALPHA, 1.0F, 0.5F);
                // The alpha pulses between 1 and 0.5 forever: repeat count −1 is infinite and mode
                // 2 is reverse, with each half cycle taking 800 ms.
                animator.setRepeatCount(-1);
                animator.setRepeatMode(2);
                animator.setDuration(800L);
                animator.start();
                ((app.hint.ViewHelper) target).animators.add(animator);
                return Unit.INSTANCE;
            }
            default: {
                androidx.constraintlayout.widget.o_2 set =
                        (androidx.constraintlayout.widget.o_2) arg;
                Intrinsics.checkNotNullParameter(set, "$this$editConstraints");
                // The constraint call is applied to the captured view's id with argument 7.
                set.c(((android.view.View) target).getId(), 7);
                return Unit.INSTANCE;
            }
        }
    }
}
