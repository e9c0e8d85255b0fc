package app.keyboard.press;

import androidx.compose.ui.semantics.ScrollAxisRange;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.Latch;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue;
import androidx.compose.foundation.gestures.ContentInViewModifier;
import androidx.compose.foundation.layout.ExcludeInsets;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.MutableWindowInsets;
import androidx.compose.material3.RadioButtonKt;
import androidx.compose.material3.tokens.RadioButtonTokens;
import app.chat.ChatRepository;
import app.chat2.MessageEntry;
import app.messages.storage.MessageEntity;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.AbortFlowException;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.ScrollState;

import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.gestures.ScrollingLogic;
import androidx.compose.foundation.gestures.UpdatableAnimationState;

import androidx.compose.runtime.State;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.compose.foundation.gestures.DragEvent;
import androidx.compose.foundation.layout.InsetsListener;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.runtime.BroadcastFrameClock;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.collection.IdentityArraySet;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Fill;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.util.VelocityTracker;
import androidx.compose.ui.input.pointer.util.VelocityTrackerKt;
import androidx.compose.ui.text.AndroidParagraph;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.MultiParagraphKt;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.android.TextLayout;
import androidx.compose.ui.text.font.DefaultFontFamily;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;
import androidx.compose.ui.text.font.PlatformTypefaces;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceRequestCache;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.platform.SynchronizedObject;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.ViewCompat;

import app.adapter.ThemePickerBinding;
import app.keyboard.theme.BrowserTabsStore;
import app.keyboard.theme.KeyboardThemeResources;
import app.keyboard.theme.ThemeReference;
import app.network.NetworkObserver;
import app.presenter.ThemePickerPresenter;
import app.theme2.ThemeRepository;
import app.themepicker.ThemePickerFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ExceptionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.collections.builders.ListBuilder;
import kotlin.text.StringsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EnumEntrySyntheticClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinder;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotationsKt;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClassFinder;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope.FindClassRequest;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope.KotlinClassLookupResult;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder;
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.KotlinTarget;
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType;
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationTypeQualifierResolver;
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.PossiblyExternalAnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.AbstractSignatureParts;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureParts;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.BufferedChannelKt;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.selects.SelectInstance;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One function object whose behaviour is picked by label: each case casts first, second and p1 to
 * its own types, so a label must only be built with the argument types its case expects, or invoke
 * fails with ClassCastException.
 */
public final class DispatchLambda extends Lambda implements Function1 {
    public final int label;
    public final Object first;
    public final Object second;

    public DispatchLambda(int label, Object first, Object second) {
        super(1);
        this.label = label;
        this.first = first;
        this.second = second;
    }

    /**
     * Always builds the label 15 variant with channel stored as second; the scope argument is not
     * kept.
     */
    public DispatchLambda(Object first, BufferedChannel channel, SelectInstance scope) {
        super(1);
        this.label = 15;
        this.first = first;
        this.second = channel;
    }

    @java.lang.Override
    public final Object invoke(Object p1) {
        try {
            switch (label) {
                case 0: {
                    final ContentDrawScope scope = (ContentDrawScope) p1;
                    scope.drawContent();
                    DrawScope.drawPath$default(scope, (Path) first, (Brush) second, 0.0f, null, null, 0, 60, null);
                    return Unit.INSTANCE;
                }
                case 1: {
                    final SemanticsPropertyReceiver scope = (SemanticsPropertyReceiver) p1;
                    SemanticsPropertyKey groupKey = SemanticsProperties.INSTANCE.getIsTraversalGroup();
                    KProperty[] properties = SemanticsPropertiesKt.$$delegatedProperties;
                    KProperty groupProperty = properties[6];
                    groupKey.setValue(scope, groupProperty, Boolean.TRUE);

                    ScrollState component = (ScrollState) first;
                    ScrollAxisRange range = new ScrollAxisRange(() -> (float) component.getValue(), () -> (float) component.getMaxValue(), false);
                    SemanticsPropertyKey rangeKey = SemanticsProperties.INSTANCE.getVerticalScrollAxisRange();
                    KProperty rangeProperty = properties[9];
                    rangeKey.setValue(scope, rangeProperty, range);

                    kotlinx.coroutines.CoroutineScope scope2 = (kotlinx.coroutines.CoroutineScope) second;
                    Function2 action = (x, y) -> { kotlinx.coroutines.BuildersKt.launch(scope2, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> androidx.compose.foundation.gestures.ScrollExtensionsKt.animateScrollBy(component, (Float) y, new androidx.compose.animation.core.SpringSpec(1.0f, 1500.0f, null), (kotlin.coroutines.Continuation) c)); return true; };
                    scope.set(SemanticsActions.INSTANCE.getScrollBy(), new AccessibilityAction(null, action));

                    return Unit.INSTANCE;
                }
                case 2: {
                    ((MutableVector) ((BringIntoViewRequestPriorityQueue) first).requests).remove((ContentInViewModifier.Request) second);
                    return Unit.INSTANCE;
                }
                case 3: {
                    final PointerInputChange change = (PointerInputChange) p1;
                    final VelocityTracker tracker = (VelocityTracker) first;

                    VelocityTrackerKt.addPointerInputChange(tracker, change);

                    if (!PointerEventKt.changedToUpIgnoreConsumed(change)) {
                        long delta = PointerEventKt.positionChange(change);
                        change.consume();
                        SendChannel channel = (SendChannel) second;
                        channel.trySend(new DragEvent.DragDelta(delta));
                    }
                    return Unit.INSTANCE;
                }
                case 4: {
                    final long offset = ((Offset) p1).packedValue;

                    final ScrollingLogic logic = (ScrollingLogic) first;
                    final ScrollScope scrollScope = (ScrollScope) second;

                    // When logic.reverseDirection is set, the offset goes through Offset.times with -1.0 before
                    // logic.dispatchScroll and the result gets the same transform after, so the caller gets the
                    // value back in its own direction.
                    long flipped = offset;
                    if (logic.reverseDirection) {
                        flipped = Offset.times(offset, -1.0f);
                    }

                    long scrolled = logic.dispatchScroll(scrollScope, flipped, 2);
                    long localT = scrolled;

                    if (logic.reverseDirection) {
                        localT = Offset.times(scrolled, -1.0f);
                    }

                    return new Offset(localT);
                }
                case 5: {
                    ((Number) p1).longValue();
                    // The stored velocity is read and reset to 0 before the callback runs, so each
                    // value is delivered once and a callback that stores a new velocity does not
                    // lose it.
                    final UpdatableAnimationState state = (UpdatableAnimationState) first;
                    final float velocity = state.getValue();
                    state.setValue(0.0f);
                    Function1 callback = (Function1) second;
                    callback.invoke(Float.valueOf(velocity));
                    return Unit.INSTANCE;
                }
                case 6: {
                    final WindowInsetsHolder state = (WindowInsetsHolder) first;
                    final View view = (View) second;

                    final InsetsListener listener = state.insetsListener;

                    // Only the first user (s == 0) installs the listener. Later calls just raise
                    // the count, so the listener is never added twice to the same view.
                    if (state.accessCount == 0) {
                        WeakHashMap insetsMap = n1.Y_2.a;
                        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
                        // Insets are requested at once only if the view is already attached; an
                        // unattached view is handled through the attach listener added below.
                        if (view.isAttachedToWindow()) {
                            view.requestApplyInsets();
                        }

                        view.addOnAttachStateChangeListener(listener);

                        ViewCompat.setWindowInsetsAnimationCallback(view, listener);
                    }

                    state.accessCount++;

                    return (DisposableEffectResult) () -> state.decrementAccessors(view);
                }
                // Only the call that moves the counter from 0 to 1 registers the callback. Later
                // increments just count users, since registering the same NetworkCallback twice
                // makes ConnectivityManager throw.
                case 7: {
                    if (((AtomicInteger) first).incrementAndGet() == 1) {
                        final NetworkObserver observer = (NetworkObserver) second;
                        observer.manager.registerNetworkCallback(observer.request, observer.callback);
                    }

                    return Unit.INSTANCE;
                }
                case 8: {
                    final FontFamilyResolverImpl loader = (FontFamilyResolverImpl) first;
                    final TypefaceRequest request = (TypefaceRequest) second;

                    FontListFontFamilyTypefaceAdapter cache = loader.fontListFontFamilyTypefaceAdapter;
                    cache.getClass();
                    final FontFamily family = request.getFontFamily();
                    final PlatformTypefaces adapter = loader.platformFamilyTypefaceAdapter.platformTypefaceResolver;
                    int style = request.getFontStyle();
                    FontWeight weight = request.getFontWeight();

                    Object res = null;
                    load: {
                        Typeface typeface;
                        // A null family or a DefaultFontFamily uses createDefault and a GenericFontFamily createNamed.
                        // Any other family type leaves res null and ends in "Could not load font".
                        if (family == null || family instanceof DefaultFontFamily) {
                            typeface = adapter.createDefault(weight, style);
                        } else {
                            if (!(family instanceof GenericFontFamily)) {
                                break load;
                            }
                            typeface = adapter.createNamed((GenericFontFamily) family, weight, style);
                        }
                        res = new TypefaceResult.Immutable(typeface, true);
                    }
                    if (res == null) {
                        throw new IllegalStateException("Could not load font");
                    }
                    return res;
                }
                case 9: {
                    final TypefaceResult result = (TypefaceResult) p1;
                    TypefaceRequestCache holder = (TypefaceRequestCache) first;
                    SynchronizedObject lock = holder.lock;
                    final TypefaceRequest request = (TypefaceRequest) second;

                    // Both outcomes update holder.f under holder's lock: result.e selects
                    // c(request, result), otherwise d(request).
                    synchronized (lock) {
                        if (result.getCacheable()) {
                            holder.resultCache.put(request, result);
                        } else {
                            holder.resultCache.remove(request);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    final long offset = ((Offset) p1).packedValue;
                    final TextLayoutResult layoutResult = (TextLayoutResult) ((MutableState) first).getValue();

                    // With no layout result yet the callback is not invoked at all.
                    if (layoutResult == null) {
                        return Unit.INSTANCE;
                    }

                    final Function1 callback = (Function1) second;

                    MultiParagraph multiParagraph = layoutResult.getMultiParagraph();

                    final ArrayList lines = (ArrayList) multiParagraph.paragraphInfoList;

                    int n = 0;

                    if (!(Offset.getY(offset) <= 0.0f)) {
                        if (Offset.getY(offset) >= multiParagraph.getHeight()) {
                            n = CollectionsKt.getLastIndex(lines);
                        } else {
                            n = MultiParagraphKt.findParagraphByY(lines, Offset.getY(offset));
                        }
                    }

                    final ParagraphInfo line = (ParagraphInfo) lines.get(n);

                    int index = line.getStartIndex();

                    // An empty line (c == b) reports its start index b; otherwise the point is
                    // made relative to the line's top (line.f) and the in-line offset is added to
                    // b.
                    if (line.getEndIndex() - line.getStartIndex() != 0) {
                        final AndroidParagraph paragraph = (AndroidParagraph) line.getParagraph();
                        long local = OffsetKt.Offset(Offset.getX(offset), Offset.getY(offset) - line.getTop());

                        TextLayout ref = paragraph.layout;
                        int y = (int) Offset.getY(local);

                        int layout = ref.getLayout().getLineForVertical(y - ref.topPadding);

                        float x = Offset.getX(local);

                        // x is shifted by -ref.b(layout) before the horizontal lookup, i.e. x
                        // minus ref.b(layout).
                        int xPos = ref.getLayout().getOffsetForHorizontal(layout, ref.getHorizontalPadding(layout) * -1 + x);
                        index += xPos;
                    }

                    callback.invoke(index);

                    return Unit.INSTANCE;
                }
                case 11: {
                    final List list = (List) p1;
                    Intrinsics.checkNotNullParameter(list, "old");
                    ChatRepository repository = (ChatRepository) first;
                    final MessageEntity entry = (MessageEntity) second;

                    return CollectionsKt.plus((Collection) list, new MessageEntry(entry.index, repository.getViewType(), entry, false));
                }
                case 12: {
                    final DrawScope density = (DrawScope) p1;

                    final float strokeWidth = density.toPx(RadioButtonKt.RadioStrokeWidth);
                    final State color = (State) first;
                    final long colorValue = ((Color) color.getValue()).value;

                    // The radius passed is half of RadioButtonTokens.IconSize minus half the stroke width; for
                    // example a 10 px half size with a 2 px stroke passes 9.
                    float divisor = 2;
                    float radius = density.toPx(RadioButtonTokens.INSTANCE.getIconSize() / divisor);
                    float halfWidth = strokeWidth / divisor;
                    DrawScope.drawCircle$default(density, colorValue, radius - halfWidth, 0L, 0.0f, new Stroke(strokeWidth, 0.0f, 0, 0, null, 30, null), null, 0, 108, null);

                    final State size = (State) second;
                    // The second draw happens only for a strictly positive size; 0, negative or
                    // NaN skip it.
                    if (Float.compare(((Dp) size.getValue()).value, 0) > 0) {
                        DrawScope.drawCircle$default(density, ((Color) color.getValue()).value, density.toPx(((Dp) size.getValue()).value) - halfWidth, 0L,
                                0.0f, Fill.INSTANCE, null, 0, 108, null);
                    }

                    return Unit.INSTANCE;
                }
                case 13: {
                    final WindowInsets insets = (WindowInsets) p1;
                    MutableWindowInsets holder = (MutableWindowInsets) first;

                    ExcludeInsets combined = new ExcludeInsets((WindowInsets) second, insets);
                    holder.setInsets(combined);
                    return Unit.INSTANCE;
                }
                case 14: {
                    HandlerContext dispatcher = (HandlerContext) first;
                    Runnable task = (Runnable) second;
                    dispatcher.handler.removeCallbacks(task);
                    return Unit.INSTANCE;
                }
                case 15: {
                    // Any first other than CHANNEL_CLOSED raises NullPointerException through throw
                    // null.
                    if (first != BufferedChannelKt.getCHANNEL_CLOSED()) {
                        throw null;
                    }

                    return Unit.INSTANCE;
                }
                case 16: {
                    BroadcastFrameClock clock = (BroadcastFrameClock) first;
                    Object lock = clock.lock;
                    final Ref.ObjectRef awaiterRef = (Ref.ObjectRef) second;
                    synchronized (lock) {
                        ArrayList awaiters = clock.awaiters;
                        Object awaiter = awaiterRef.element;
                        if (awaiter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("awaiter");
                            throw null;
                        }
                        awaiters.remove((BroadcastFrameClock.FrameAwaiter) awaiter);
                    }
                    return Unit.INSTANCE;
                }
                case 17: {
                    Latch listenerList = (Latch) first;
                    Object lock = listenerList.lock;
                    final CancellableContinuation continuation = (CancellableContinuation) second;
                    synchronized (lock) {
                        ((ArrayList) listenerList.awaiters).remove(continuation);
                    }
                    return Unit.INSTANCE;
                }
                case 18: {
                    Throwable cause = (Throwable) p1;
                    Recomposer shutdownHolder = (Recomposer) first;
                    Object lock = shutdownHolder.stateLock;
                    Throwable failure = (Throwable) second;

                    synchronized (lock) {
                        // A non-null cause is attached to failure with addSuppressed only when failure
                        // exists and the cause is not a CancellationException. With no failure the
                        // cause is dropped and d becomes null.
                        if (failure != null) {
                            if (cause != null) {
                                if (cause instanceof CancellationException) {
                                    cause = null;
                                }
                                if (cause != null) {
                                    ExceptionsKt.addSuppressed(failure, cause);
                                }
                            }
                        } else {
                            failure = null;
                        }

                        // Storing the failure and switching the flow to ShutDown happen under one
                        // lock, so a reader holding it never sees ShutDown without the matching
                        // failure.
                        shutdownHolder.closeCause = failure;

                        MutableStateFlow stateFlow = shutdownHolder._state;
                        Recomposer.State shutDown = Recomposer.State.ShutDown;
                        stateFlow.getClass();
                        stateFlow.setValue(shutDown);
                    }
                    return Unit.INSTANCE;
                }
                case 19: {
                    ((ControlledComposition) first).recordWriteOf(p1);

                    final IdentityArraySet accumulator = (IdentityArraySet) second;
                    if (accumulator != null) {
                        accumulator.add(p1);
                    }

                    return Unit.INSTANCE;
                }
                case 20: {
                    ConstraintSet constraints = (ConstraintSet) p1;
                    Intrinsics.checkNotNullParameter(constraints, "$this$editConstraints");
                    // 7 and 6 are ConstraintSet.END and ConstraintSet.START, so first's end is
                    // tied to second's start.
                    constraints.connect(((View) first).getId(), 7, ((View) second).getId(), 6);
                    return Unit.INSTANCE;
                }
                case 21: {
                    final Throwable cause = (Throwable) p1;
                    CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) first;

                    // Every branch sets d to true. a, b and c are cleared only when the future
                    // accepted the outcome, so a future already completed elsewhere keeps them.
                    // Cancellation maps to cancel(true), any other error to k(cause).
                    if (cause != null) {
                        if (cause instanceof CancellationException) {
                            completer.attemptedSetting = true;
                            CallbackToFutureAdapter.SafeFuture future = completer.future;
                            if (future != null && future.delegate.cancel(true)) {
                                completer.tag = null;
                                completer.future = null;
                                completer.cancellationFuture = null;
                            }
                        } else {
                            completer.attemptedSetting = true;
                            CallbackToFutureAdapter.SafeFuture future = completer.future;
                            if (future != null && future.delegate.setException(cause)) {
                                completer.tag = null;
                                completer.future = null;
                                completer.cancellationFuture = null;
                            }
                        }

                        return Unit.INSTANCE;
                    }

                    // With no cause the job must be finished: an Incomplete state throws, a CompletedExceptionally
                    // state rethrows its stored Throwable, and anything else is turned into the
                    // value passed to j.
                    final Object state = ((JobSupport) second).getState$kotlinx_coroutines_core();

                    if (state instanceof Incomplete) {
                        throw new IllegalStateException("This job has not completed yet");
                    }
                    if (state instanceof CompletedExceptionally) {
                        throw ((CompletedExceptionally) state).cause;
                    }

                    Object result = JobSupportKt.unboxState(state);
                    completer.attemptedSetting = true;

                    CallbackToFutureAdapter.SafeFuture future = completer.future;
                    if (future != null && future.delegate.set(result)) {
                        completer.tag = null;
                        completer.future = null;
                        completer.cancellationFuture = null;
                    }

                    return Unit.INSTANCE;
                }
                case 22: {
                    final Name accessorName = (Name) p1;
                    final LazyJavaClassMemberScope scope = (LazyJavaClassMemberScope) second;
                    Intrinsics.checkNotNullParameter(accessorName, "accessorName");
                    SimpleFunctionDescriptor property = (SimpleFunctionDescriptor) first;

                    Collection filtered;
                    // A name equal to the property's own name yields just that property. Any other
                    // name merges the two scope lookups for it.
                    if (Intrinsics.areEqual(property.getName(), accessorName)) {
                        filtered = (Collection) CollectionsKt.listOf(property);
                    } else {
                        Collection list = scope.searchMethodsByNameWithoutBuiltinMagic(accessorName);
                        filtered = CollectionsKt.plus(list, (Iterable) scope.searchMethodsInSupertypesWithoutBuiltinMagic(accessorName));
                    }
                    return filtered;
                }
                case 23: {
                    final Name name = (Name) p1;
                    final LazyJavaResolverContext environment = (LazyJavaResolverContext) second;

                    Intrinsics.checkNotNullParameter(name, "name");

                    LazyJavaClassMemberScope scope = (LazyJavaClassMemberScope) first;
                    NotNullLazyValue nestedNames = scope.nestedClassIndex;
                    ClassDescriptor owner = scope.ownerDescriptor;

                    Object resolved = null;

                    // Sources are tried in order: nested names, then generated names, then the
                    // field map. The result is null when none matches.
                    if (((Set) nestedNames.invoke()).contains(name)) {
                        ReflectJavaClassFinder classFinder = (ReflectJavaClassFinder) environment.getComponents().getFinder();
                        ClassId ownerId = DescriptorUtilsKt.getClassId(owner);

                        Intrinsics.checkNotNull(ownerId);

                        ClassId derived = ownerId.createNestedClassId(name);

                        classFinder.getClass();

                        FqName fqName = derived.getPackageFqName();
                        Intrinsics.checkNotNullExpressionValue(fqName, "classId.packageFqName");

                        // Nested parts take '$' and the package prefix is added unless the package
                        // is root (fqName.d()); package "a.b" with "Outer.Inner" gives
                        // "a.b.Outer$Inner".
                        String adjusted = StringsKt.replace(derived.getRelativeClassName().asString(), '.', '$', false);
                        Class loaded = ReflectJavaClassFinderKt.tryLoadClass(classFinder.classLoader, !fqName.isRoot() ? fqName.asString() + "." + adjusted : adjusted);

                        ReflectJavaClass ref;
                        if (loaded != null) {
                            ref = new ReflectJavaClass(loaded);
                        } else {
                            ref = null;
                        }

                        if (ref != null) {
                            LazyJavaClassDescriptor resolution = new LazyJavaClassDescriptor(environment, owner, ref, null);
                            environment.getComponents().getJavaClassesTracker().getClass();
                            resolved = resolution;
                        }
                    } else if (((Set) scope.generatedNestedClassNames.invoke()).contains(name)) {
                        ListBuilder generated = new ListBuilder();
                        environment.getComponents().getSyntheticPartsProvider().generateNestedClass(environment, owner, name, generated);
                        List built = CollectionsKt.build(generated);
                        int count = built.size();
                        // No generated class yields null, exactly one is returned, and more than
                        // one is an error rather than an arbitrary pick.
                        if (count != 0) {
                            if (count != 1) {
                                String message = ("Multiple classes with same name are generated: " + built).toString();
                                throw new IllegalStateException(message);
                            }
                            resolved = (ClassDescriptor) CollectionsKt.single(built);
                        }
                    } else {
                        JavaField field = (JavaField) ((Map) scope.enumEntryIndex.invoke()).get(name);
                        if (field != null) {
                            JavaResolverComponents components = environment.getComponents();
                            StorageManager storage = components.getStorageManager();
                            kotlin.jvm.functions.Function0 compute = () -> kotlin.collections.SetsKt.plus(scope.getFunctionNames(), (Iterable) scope.getVariableNames());
                            LockBasedStorageManager lockBasedStorage = (LockBasedStorageManager) storage;
                            lockBasedStorage.getClass();
                            LockBasedStorageManager.LockBasedNotNullLazyValue lazyValue = new LockBasedStorageManager.LockBasedNotNullLazyValue(lockBasedStorage, compute);
                            resolved = EnumEntrySyntheticClassDescriptor.create(components.getStorageManager(), scope.ownerDescriptor, name, lazyValue, LazyJavaAnnotationsKt.resolveAnnotations(environment, field),
                                    components.getSourceElementFactory().source(field));
                        }
                    }
                    return resolved;
                }
                case 24: {
                    final FindClassRequest request = (FindClassRequest) p1;
                    final LazyJavaResolverContext holder = (LazyJavaResolverContext) second;
                    JavaResolverComponents context = holder.getComponents();

                    Intrinsics.checkNotNullParameter(request, "request");

                    LazyJavaPackageScope owner = (LazyJavaPackageScope) first;
                    LazyJavaResolverContext ownerHolder = owner.c;
                    LazyJavaPackageFragment packageFragment = owner.ownerDescriptor;

                    ClassId classId = new ClassId(packageFragment.getFqName(), request.getName());

                    JavaClass javaClass = request.getJavaClass();

                    KotlinClassFinder.Result.KotlinClass pair;

                    // A known Java class is loaded by its own name. Otherwise the finder resolves
                    // classId directly.
                    if (javaClass != null) {
                        ReflectKotlinClassFinder finder = (ReflectKotlinClassFinder) context.getKotlinClassFinder();

                        Intrinsics.checkNotNullParameter(ownerHolder.getComponents().getDeserializedDescriptorResolver().getComponents().getConfiguration(), "<this>");

                        JvmMetadataVersion metadataVersion = JvmMetadataVersion.INSTANCE;

                        finder.getClass();
                        Intrinsics.checkNotNullParameter(metadataVersion, "jvmMetadataVersion");

                        Class loaded = ReflectJavaClassFinderKt.tryLoadClass(finder.classLoader, javaClass.getFqName().asString());

                        pair = null;
                        if (loaded != null) {
                            ReflectKotlinClass info = ReflectKotlinClass.Factory.create(loaded);

                            if (info != null) {
                                pair = new KotlinClassFinder.Result.KotlinClass(info, null);
                            }
                        }
                    } else {
                        ReflectKotlinClassFinder finder = (ReflectKotlinClassFinder) context.getKotlinClassFinder();

                        Intrinsics.checkNotNullParameter(ownerHolder.getComponents().getDeserializedDescriptorResolver().getComponents().getConfiguration(), "<this>");

                        pair = (KotlinClassFinder.Result.KotlinClass) finder.findKotlinClassOrContent(classId, JvmMetadataVersion.INSTANCE);
                    }

                    ReflectKotlinClass kotlinClass = null;
                    ClassId resolvedId = null;

                    if (pair != null) {
                        kotlinClass = (ReflectKotlinClass) pair.getKotlinJvmBinaryClass();
                    }
                    if (kotlinClass != null) {
                        resolvedId = ReflectClassUtilKt.getClassId(kotlinClass.getKlass());
                    }

                    Object result = null;

                    // Only with no resolved id, or when resolvedId is neither nested nor local,
                    // is a result looked for here. Otherwise this returns
                    // null.
                    if (resolvedId == null || resolvedId.getRelativeClassName().parent().isRoot() && !resolvedId.isLocal()) {
                        KotlinClassLookupResult lookup = KotlinClassLookupResult.NotFound.INSTANCE;
                        if (kotlinClass != null) {
                            // A CLASS kind that decodes gives Found and its descriptor is
                            // returned. Any other kind gives SyntheticClass and returns null; an
                            // undecodable CLASS keeps NotFound and falls back to the Java class.
                            if (kotlinClass.getClassHeader().getKind() == KotlinClassHeader.Kind.CLASS) {
                                DeserializedDescriptorResolver deserializer = ownerHolder.getComponents().getDeserializedDescriptorResolver();
                                deserializer.getClass();
                                ClassData classData = deserializer.readClassData$descriptors_jvm(kotlinClass);
                                ClassDescriptor decoded;
                                if (classData == null) {
                                    decoded = null;
                                } else {
                                    decoded = deserializer.getComponents().getClassDeserializer().deserializeClass(ReflectClassUtilKt.getClassId(kotlinClass.getKlass()), classData);
                                }
                                if (decoded != null) {
                                    lookup = new KotlinClassLookupResult.Found(decoded);
                                }
                            } else {
                                lookup = KotlinClassLookupResult.SyntheticClass.INSTANCE;
                            }
                        }

                        if (lookup instanceof KotlinClassLookupResult.Found) {
                            result = ((KotlinClassLookupResult.Found) lookup).getDescriptor();
                        } else if (!(lookup instanceof KotlinClassLookupResult.SyntheticClass)) {
                            if (!(lookup instanceof KotlinClassLookupResult.NotFound)) {
                                // Found, SyntheticClass and NotFound are the only accepted lookup types;
                                // any other is an error.
                                throw new NoWhenBranchMatchedException();
                            }
                            if (javaClass == null) {
                                ReflectJavaClassFinder classFinder = (ReflectJavaClassFinder) context.getFinder();

                                classFinder.getClass();
                                FqName fqName = classId.getPackageFqName();
                                Intrinsics.checkNotNullExpressionValue(fqName, "classId.packageFqName");
                                String adjusted = StringsKt.replace(classId.getRelativeClassName().asString(), '.', '$', false);

                                Class clz = ReflectJavaClassFinderKt.tryLoadClass(classFinder.classLoader, !fqName.isRoot() ? fqName.asString() + "." + adjusted : adjusted);
                                if (clz == null) {
                                    javaClass = null;
                                } else {
                                    javaClass = new ReflectJavaClass(clz);
                                }
                            }
                            FqName javaFqName = null;
                            if (javaClass != null) {
                                javaFqName = javaClass.getFqName();
                            }
                            // The Java fallback is accepted only for a non-root class name whose
                            // package equals this fragment's package.
                            if (javaFqName != null && !javaFqName.isRoot() && javaFqName.parent().equals(packageFragment.getFqName())) {
                                LazyJavaClassDescriptor resolution = new LazyJavaClassDescriptor(holder, packageFragment, javaClass, null);
                                context.getJavaClassesTracker().getClass();
                                result = resolution;
                            }
                        }
                    }

                    return result;
                }
                case 25: {
                    final CompletableJob session = (CompletableJob) first;

                    // Nothing is cancelled when the job is no longer active.
                    if (!session.isActive()) {
                        return Unit.INSTANCE;
                    }

                    final FlowCollector observer = (FlowCollector) second;
                    session.cancel(new AbortFlowException(observer));

                    return Unit.INSTANCE;
                }
                case 26: {
                    final int id = ((Number) p1).intValue();
                    TypeEnhancementInfo holder = (TypeEnhancementInfo) first;

                    JavaTypeQualifiers ret;

                    // An entry in holder's map takes precedence over the array.
                    if (holder != null) {
                        ret = (JavaTypeQualifiers) holder.getMap().get(id);

                        if (ret != null) {
                            return ret;
                        }
                    }

                    final JavaTypeQualifiers[] items = (JavaTypeQualifiers[]) second;
                    // Ids outside 0..length-1, negative included, fall back to JavaTypeQualifiers.NONE; with 3
                    // items, ids 3 and -1 both do.
                    if (id >= 0 && id <= items.length - 1) {
                        ret = items[id];
                    } else {
                        ret = JavaTypeQualifiers.Companion.getNONE();
                    }

                    return ret;
                }
                case 27: {
                    Intrinsics.checkNotNullParameter(p1, "$this$extractNullability");
                    final SignatureParts referencer = (SignatureParts) first;
                    LazyJavaResolverContext environment = referencer.containerContext;
                    KotlinTypeMarker type = ((AbstractSignatureParts.TypeAndDefaultQualifiers) second).getType();
                    AnnotationDescriptor annotated = (AnnotationDescriptor) p1;

                    if (annotated instanceof PossiblyExternalAnnotationDescriptor) {
                        PossiblyExternalAnnotationDescriptor javaAnnotated = (PossiblyExternalAnnotationDescriptor) annotated;
                    }

                    if (annotated instanceof LazyJavaAnnotationDescriptor) {
                        environment.getComponents().getSettings().getClass();
                        // A Java annotation counts at once when it is a freshly supported type-use one or when resolving type
                        // parameter bounds.
                        if (((LazyJavaAnnotationDescriptor) annotated).isFreshlySupportedTypeUseAnnotation() || referencer.getContainerApplicabilityType() == AnnotationQualifierApplicabilityType.TYPE_PARAMETER_BOUNDS) {
                            return true;
                        }
                    }

                    if (type == null) {
                        return false;
                    }

                    KotlinType typeImpl = (KotlinType) type;
                    Name enhancedName = KotlinBuiltIns.BUILTINS_MODULE_NAME;
                    ClassifierDescriptor classifier = typeImpl.getConstructor().getDeclarationDescriptor();
                    if (classifier == null || KotlinBuiltIns.getPrimitiveArrayType(classifier) == null) {
                        return false;
                    }

                    AnnotationTypeQualifierResolver resolver = environment.getComponents().getAnnotationTypeQualifierResolver();

                    Object targetFlag = resolver.findAnnotation(annotated, StandardNames.FqNames.target);
                    if (targetFlag == null) {
                        return false;
                    }

                    // True only if one of the target names is exactly "TYPE"; an empty list or no
                    // match gives false.
                    ArrayList collection = (ArrayList) resolver.enumArguments(targetFlag, false);
                    if (!collection.isEmpty()) {
                        Iterator iterator = collection.iterator();
                        String str;
                        do {
                            if (!iterator.hasNext()) {
                                return false;
                            }
                            str = (String) iterator.next();
                            HashMap targetNames = KotlinTarget.map;
                        } while (!Intrinsics.areEqual(str, "TYPE"));

                        environment.getComponents().getSettings().getClass();

                        return true;
                    }

                    return false;
                }
                case 28: {
                    CancellationSignal signal = (CancellationSignal) first;

                    // The signal is cancelled before handle.c(null) is called.
                    signal.cancel();

                    final JobSupport handle = (JobSupport) second;
                    handle.cancel((CancellationException) null);
                    return Unit.INSTANCE;
                }
                default: {
                    final ThemeReference reference = (ThemeReference) p1;
                    final ThemePickerFragment fragment = (ThemePickerFragment) second;
                    final ThemePickerPresenter presenter = (ThemePickerPresenter) first;

                    final Boolean borderedState = (Boolean) presenter.bordered;

                    final BrowserTabsStore store = (BrowserTabsStore) presenter.store;

                    Drawable preview = null;
                    // A null bordered value means the border state was never set. It is read from
                    // the repository, or pd.d_2.b when the theme has no border option, and then
                    // stored so later calls skip this.
                    if (borderedState == null) {
                        // active stays false while the switch is being set and becomes true once
                        // bordered is stored.
                        presenter.active = false;
                        Intrinsics.checkNotNull(reference);
                        ThemeRepository repository = (ThemeRepository) store;
                        fragment.borderSwitched = repository.hasBorderOption(reference)
                            ? repository.isBorderEnabled()
                            : pd.d_2.b;

                        ThemePickerBinding themePickerBinding = fragment.binding;
                        if (themePickerBinding != null) {
                            SwitchCompat switchCompat = (SwitchCompat) themePickerBinding.switchView;
                            boolean isChecked = switchCompat.isChecked();
                            boolean borderSwitched = fragment.borderSwitched;
                            if (isChecked != borderSwitched) {
                                // The switch is only touched when it differs.
                                // jumpDrawablesToCurrentState then shows the new state without the
                                // toggle animation.
                                switchCompat.setChecked(borderSwitched);
                                switchCompat.jumpDrawablesToCurrentState();
                            }
                        }

                        presenter.bordered = fragment.borderSwitched;
                        presenter.active = true;
                    }

                    presenter.currentTheme = reference;
                    if (reference != null) {
                        KeyboardThemeResources keyboardThemeResources = reference.resources;
                        // Only an explicit TRUE picks the bordered preview; null or false use the
                        // plain one.
                        if (Intrinsics.areEqual((Boolean) presenter.bordered, Boolean.TRUE)) {
                            preview = keyboardThemeResources.getPreviewBordered();
                        } else {
                            preview = keyboardThemeResources.getPreview();
                        }
                    }

                    // A null preview leaves the current image in place, but refresh still runs.
                    if (preview != null) {
                        ThemePickerBinding themePickerBinding = fragment.binding;
                        if (themePickerBinding != null) {
                            ((ImageView) themePickerBinding.previewView).setImageDrawable(preview);
                        }
                    }

                    presenter.refresh();

                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // invoke declares no checked exceptions, yet case 21 rethrows a stored Throwable that
            // may be checked; this passes it on unchanged instead of wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
