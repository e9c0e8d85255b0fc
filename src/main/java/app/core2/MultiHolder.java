/*
 * Packs many unrelated roles into one class: the kind field records which constructor built the
 * instance, and the two untyped slots, first and second, hold that role's state. Each method casts
 * the slots to the types its role needs, with no checks. A method must therefore only be called on
 * an instance whose constructor stored those types. Several methods work as a group over the same
 * state: the info-record methods share a SimpleMap and LongMap, the pointer methods share one
 * NodeParent tree, and handleEmoji builds the spannable that getResult later returns.
 */
package app.core2;

import emoji.EmojiCallback;
import emoji.EmojiInfo;
import emoji.EmojiSpan;
import emoji.EmojiSpannable;

import runnable.SyncRunnable;

import foundation.ScrollConfig;

import text.StyledText;
import text.TextRanges;

import common.ItemInfo;
import app.config.Parser;

import inject.AppComponent;
import inject.ScreenState;
import inject.SubComponent;

import media.Format;
import media.FormatBuilder;

import prefs.PreferenceClickListener;
import prefs.PreferenceListAdapter;

import actions.ActionHandler;

import vector.MutableVector;

import load.Options;
import load.ResourceEncoder;

import engine.Resource;

import recycler.InfoRecord;
import recycler.ViewHolder;

import modifier.ModifierNode;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Choreographer;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.CursorAnchorInfo;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.qualeren.keyboard.framework.themes.internal.database.ThemesDatabase;
import com.qualeren.sdk.cashback.di.CashbackHolder;
import com.qualeren.sdk.events.internal.track.TrackHolder;
import com.qualeren.sdk.gifs.di.GifsHolder;
import com.qualeren.sdk.internal.di.module.ModuleHolder;
import com.qualeren.sdk.internal.framework.data.DataHolder;
import com.qualeren.sdk.internal.framework.database.DatabaseSource;
import com.qualeren.sdk.internal.framework.database.EventHolder;
import com.qualeren.sdk.internal.framework.database.ScreenDependencies;

import state.StateValue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.Executor;

import records.RecordSupport;

import runtime.Intrinsics;

import construct.ObjectConstructor;
import construct.TypeUtils;

import pointer.PointerNode;

import reflection.ReflectionHelper;

import hls.MasterPlaylist;
import hls.MediaPlaylist;
import hls.PlaylistParserFactory;

import editor.InputSession;

import collection.LongMap;
import collection.MapHelpers;
import collection.SimpleMap;

import injection.MembersInjector;
import mapping.StringMapper;
import spans.SpanFactory;
import hit.NodeParent;
import extractor.ExtractorOutput;
import extractor.TrackOutput;
import ts.TrackIdGenerator;
import util.AtomicFileOutputStream;
import util.Checks;
import provider.CachedProvider;
import analytics.Analytics;
import navigation.Navigator;
import screens.Screen;
import multi.MultiAction;
import errors.FailingConstructor;
import reflect.TypeToken;
import utils.Threads;
import manager.LifecycleCallback;
import manager.LifecycleWrapper;
import gestures.GestureHelper;
import tracking.GestureListener;
import logging.Logs;
import fonts.TypefaceResult;
import posts.PostedAction;
import callbacks.CallbackAction;
import owner.StateOwner;
import bitmap.BitmapEncoder;
import bitmap.BitmapResource;
import pool.BitmapPool;
import mappers.ValueMapper;
import room.RoomDb;
import room.RoomQuery;
import coroutine.QueryUtils;
import support.SupportUtils;
import themes.ThemeAdapter;
import wrappers.FilteringWrapper;
import wrappers.ViewWrapper;
import input.TextValue;
import lazy.ThreadSafetyMode;
import lambdas.LambdaHolder;
import settings.Settings;
import crash.CrashController;
import crash.ReportsContinuation;
import layout.Coordinates;

public final class MultiHolder implements EmojiCallback, SuccessContinuation, MembersInjector, StringMapper, PreferenceClickListener, ResourceEncoder, PlaylistParserFactory {
    // Selects which of the merged roles this instance plays.
    public final int kind;

    /**
     * Primary slot whose type depends on the role, for example a SimpleMap of info records, the
     * base File, or the EmojiSpannable that handleEmoji creates on first use.
     */
    public Object first;

    /**
     * Secondary slot, for example the pointer-tree root, the backup File, the TrackOutput array,
     * or the StateOwner whose record holds value and stamp.
     */
    public Object second;

    public MultiHolder(int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Stores the arguments in reverse order: obj goes to second and obj2 to first. The boolean
     * only selects this overload and is never read.
     */
    public MultiHolder(int i2, Object obj, Object obj2, boolean z) {
        this.kind = i2;
        this.second = obj;
        this.first = obj2;
    }

    /**
     * Leaves both slots null. The boolean only tells this overload apart from MultiHolder(int),
     * which fills the slots.
     */
    public MultiHolder(int i2, boolean z) {
        this.kind = i2;
    }

    /**
     * Returns an error message for types that can't be built directly, or null otherwise. The
     * interface check has to come first, because Modifier.isAbstract is also true for interfaces;
     * in the other order, interfaces would get the abstract-class message.
     */
    public static String instantiationProblem(Class cls) {
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ".concat(cls.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: ".concat(cls.getName());
        }
        return null;
    }

    /**
     * Adds one EmojiSpan over [i2, i3) and always returns true, so the caller goes on scanning.
     * When bit 4 of the info flags is set, the span is skipped, but true is still returned.
     */
    @Override
    public final boolean handleEmoji(CharSequence charSequence, int i2, int i3, EmojiInfo emojiInfo) {
        if ((emojiInfo.flags & 4) > 0) {
            return true;
        }
        // Creates the wrapper only once and reuses the input if it is already Spannable. Every
        // later match then adds its span to the same object that getResult returns.
        if (((EmojiSpannable) this.first) == null) {
            this.first = new EmojiSpannable(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        ((SpanFactory) this.second).getClass();
        // 33 = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ((EmojiSpannable) this.first).setSpan(new EmojiSpan(emojiInfo), i2, i3, 33);
        return true;
    }

    /**
     * Raises the group's initial expanded child count to Integer.MAX_VALUE so that no children
     * stay collapsed, then asks the adapter to re-sync.
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        ((PreferenceGroup) this.first).mInitialExpandedChildrenCount = Integer.MAX_VALUE;
        PreferenceListAdapter adapter = (PreferenceListAdapter) this.second;
        Handler handler = adapter.handler;
        SyncRunnable syncRunnable = adapter.syncRunnable;
        // Removing the pending runnable before posting it again keeps at most one sync queued,
        // however many clicks arrive before it runs.
        handler.removeCallbacks(syncRunnable);
        handler.post(syncRunnable);
        return true;
    }

    /**
     * Inserts one pointer id along a path of modifier nodes, starting at the root in second. While
     * z is true, each node is looked up among the current parent's children and reused if found.
     * After the first miss, every remaining node becomes a new child with no further search.
     * Example: if the tree holds A→B, then [A, B, C] for pointer 5 adds 5 to A and B and creates C
     * under B. The list [A, X, B] reuses A, then creates X under A and a new B under X.
     */
    public final void addPointerPath(long j2, List list) {
        NodeParent parent = (NodeParent) this.second;
        int size = list.size();
        boolean z = true;
        for (int i2 = 0; i2 < size; i2++) {
            ModifierNode modifierNode = (ModifierNode) list.get(i2);
            if (z) {
                MutableVector children = (MutableVector) parent.children;
                PointerNode existing = null;
                int i3 = children.size;
                if (i3 > 0) {
                    Object[] content = children.content;
                    int i4 = 0;
                    do {
                        PointerNode candidate = (PointerNode) content[i4];
                        // Matching uses equality of the modifier node, not of the PointerNode, so
                        // a node that is equal but a different instance also reuses the branch.
                        if (Intrinsics.areEqual(candidate.modifierNode, modifierNode)) {
                            existing = candidate;
                            break;
                        }
                        i4++;
                    } while (i4 < i3);
                }
                if (existing != null) {
                    existing.reused = true;
                    existing.pointerIds.add(j2);
                    parent = existing;
                    continue;
                }
                // Once a level misses, deeper levels can't exist under the new node, so the search
                // is switched off for the rest of the list.
                z = false;
            }
            PointerNode node = new PointerNode(modifierNode);
            node.pointerIds.add(j2);
            ((MutableVector) parent.children).add(node);
            parent = node;
        }
    }

    /**
     * Takes a pooled record on first use for this holder, stores the post-layout info and sets bit
     * 8, which popInfo(holder, 8) later reads and clears.
     */
    public final void addPostInfo(ViewHolder holder, ItemInfo info) {
        SimpleMap map = (SimpleMap) this.first;
        InfoRecord record = (InfoRecord) map.get(holder);
        if (record == null) {
            record = InfoRecord.obtain();
            map.put(holder, record);
        }
        record.postInfo = info;
        record.flags |= 8;
    }

    /**
     * Creates one caption track per Format in first. Each track gets a fresh id from the generator
     * and track type 3, and is stored in second at the same index. The output array was sized from
     * the same list, so both indexes stay aligned.
     */
    public final void createCaptionTracks(ExtractorOutput output, TrackIdGenerator idGenerator) {
        int i2 = 0;
        while (true) {
            TrackOutput[] outputs = (TrackOutput[]) this.second;
            if (i2 < outputs.length) {
                idGenerator.generateNewId();
                idGenerator.checkInitialized();
                TrackOutput track = output.track(idGenerator.trackId, 3);
                Format format = (Format) ((List) this.first).get(i2);
                String str = format.sampleMimeType;
                boolean zEquals = "application/cea-608".equals(str);
                String strValueOf = String.valueOf(str);
                // Throws unless the mime type is exactly one of the two closed-caption types. A
                // null mime type fails, and String.valueOf shows it as "null" in the message.
                Checks.checkArgument(strValueOf.length() != 0 ? "Invalid closed caption mime type provided: ".concat(strValueOf) : new String("Invalid closed caption mime type provided: "), zEquals || "application/cea-708".equals(str));
                String str2 = format.id;
                // When the format has no id, the generator's current formatId is used. It was just
                // renewed by generateNewId, so each track gets its own id.
                if (str2 == null) {
                    idGenerator.checkInitialized();
                    str2 = idGenerator.formatId;
                }
                // Only id, mime type, selection flags, language, accessibility channel and
                // initialization data carry over to the track's format. All other fields of the
                // source format are dropped.
                FormatBuilder builder = new FormatBuilder();
                builder.id = str2;
                builder.sampleMimeType = str;
                builder.selectionFlags = format.selectionFlags;
                builder.language = format.language;
                builder.accessibilityChannel = format.accessibilityChannel;
                builder.initializationData = format.initializationData;
                track.format(new Format(builder));
                outputs[i2] = track;
                i2++;
            } else {
                return;
            }
        }
    }

    /**
     * Builds the per-event cache on the root first. If that returns false, no pass runs, cleanUp
     * is skipped and the result is false. Otherwise every child gets a main pass and then a final
     * pass, and the result is true if any child reported true in either pass.
     */
    public final boolean dispatchPointerEvent(EventHolder event, boolean z) {
        NodeParent parent = (NodeParent) this.second;
        boolean built = parent.buildCache((LongMap) event.changes, (Coordinates) this.first, event, z);
        MutableVector children = (MutableVector) parent.children;
        if (built) {
            int i2 = children.size;
            boolean mainDispatched = false;
            if (i2 > 0) {
                Object[] content = children.content;
                int i3 = 0;
                do {
                    // The call sits on the left of || so that it is always evaluated. With the
                    // operands swapped, children after the first true result would miss their main
                    // pass.
                    mainDispatched = ((PointerNode) content[i3]).dispatchMainPass(event, z) || mainDispatched;
                    i3++;
                } while (i3 < i2);
            }
            int i4 = children.size;
            boolean finalDispatched = false;
            if (i4 > 0) {
                Object[] content2 = children.content;
                int i5 = 0;
                do {
                    // The same ordering keeps every child in the final pass, even after an earlier
                    // child returned true.
                    finalDispatched = ((PointerNode) content2[i5]).dispatchFinalPass(event) || finalDispatched;
                    i5++;
                } while (i5 < i4);
            }
            // Cleanup runs only after both passes over all children, so no child sees a cache that
            // is half cleared.
            parent.cleanUp(event);
            if (finalDispatched || mainDispatched) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when handleEmoji never added a span, because the spannable is only created on
     * the first span.
     */
    @Override
    public final Object getResult() {
        return (EmojiSpannable) this.first;
    }

    /**
     * Builds a new ScreenDependencies on each call. The ScreenState is always fresh, while
     * analytics and navigator come from the providers of the two components held in first and
     * second.
     */
    @Override
    public final void inject(Object obj) {
        Screen screen = (Screen) obj;
        ScreenState state = new ScreenState();
        AppComponent component = (AppComponent) this.first;
        Analytics analytics = (Analytics) ((CachedProvider) component.analyticsProvider).get();
        SubComponent subComponent = (SubComponent) this.second;
        Navigator navigator = (Navigator) ((CachedProvider) subComponent.navigatorProvider).get();
        ActionHandler actionHandler = AppComponent.actionHandler(component);
        ScreenDependencies dependencies = new ScreenDependencies();
        dependencies.state = state;
        dependencies.analytics = analytics;
        dependencies.navigator = navigator;
        dependencies.actionHandler = actionHandler;
        screen.dependencies = dependencies;
    }

    /**
     * Wraps the parser from the delegate factory in first with the list from second. createParser
     * below does the same for the parser it gets.
     */
    @Override
    public final Parser createMediaParser(MasterPlaylist masterPlaylist, MediaPlaylist mediaPlaylist) {
        return new FilteringWrapper(25, ((PlaylistParserFactory) this.first).createMediaParser(masterPlaylist, mediaPlaylist), (List) this.second);
    }

    @Override
    public final Parser createParser() {
        return new FilteringWrapper(25, ((PlaylistParserFactory) this.first).createParser(), (List) this.second);
    }

    /**
     * Chooses how to build an instance of the given type, in a fixed order. EnumSet and EnumMap
     * come first, then an accessible no-argument constructor of a non-abstract class, then default
     * collection and map types, and last either a failing constructor or the CashbackHolder
     * fallback for the raw class.
     */
    public final ObjectConstructor constructorFor(TypeToken typeToken) {
        ObjectConstructor special;
        Type type = typeToken.type;
        Class cls = typeToken.rawType;
        Map map = Collections.EMPTY_MAP;
        if (((ObjectConstructor) map.get(type)) != null) {
            throw new ClassCastException();
        }
        if (((ObjectConstructor) map.get(cls)) != null) {
            throw new ClassCastException();
        }
        // Checked before the constructor lookup, so concrete EnumSet subclasses never use a
        // no-argument constructor.
        if (EnumSet.class.isAssignableFrom(cls)) {
            special = new MultiAction(type, 20);
        } else {
            special = cls == EnumMap.class ? new CashbackHolder(type, 13) : null;
        }
        if (special != null) {
            return special;
        }
        List list = Collections.EMPTY_LIST;
        TypeUtils.prepare();
        // Abstract classes and interfaces skip the constructor lookup and go on to the collection
        // and map checks.
        if (!Modifier.isAbstract(cls.getModifiers())) {
            try {
                // A null parameter array asks for the no-argument constructor. If there is none,
                // NoSuchMethodException sends control on to the collection and map checks.
                Constructor<?> declaredConstructor = cls.getDeclaredConstructor(null);
                RecordSupport recordSupport = ReflectionHelper.RECORD_SUPPORT;
                String str = null;
                try {
                    // If access can't be granted, the error is not thrown here. It is carried as a
                    // message inside a FailingConstructor that is returned instead.
                    declaredConstructor.setAccessible(true);
                } catch (Exception e2) {
                    str = "Failed making constructor '" + ReflectionHelper.constructorToString(declaredConstructor) + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " + e2.getMessage();
                }
                return str != null ? new FailingConstructor(str, 2) : new MultiAction(declaredConstructor, 21);
            } catch (NoSuchMethodException unused) {
            }
        }
        // Subtypes are tested before their supertypes: SortedSet before Set, and Set and Queue
        // before the general Collection case. Otherwise a sorted set would get the plain Set
        // choice.
        if (Collection.class.isAssignableFrom(cls)) {
            if (SortedSet.class.isAssignableFrom(cls)) {
                return new DataHolder(12);
            }
            if (Set.class.isAssignableFrom(cls)) {
                return new TrackHolder(13);
            }
            return Queue.class.isAssignableFrom(cls) ? new GifsHolder(13) : new ModuleHolder(13);
        }
        if (Map.class.isAssignableFrom(cls)) {
            // ConcurrentNavigableMap is both a ConcurrentMap and a SortedMap, so it must be tested
            // first.
            if (ConcurrentNavigableMap.class.isAssignableFrom(cls)) {
                return new DataHolder(13);
            }
            if (ConcurrentMap.class.isAssignableFrom(cls)) {
                return new TrackHolder(14);
            }
            if (SortedMap.class.isAssignableFrom(cls)) {
                return new GifsHolder(14);
            }
            // Only a parameterized map can show its key type. Example: Map<Integer, V> gives
            // ModuleHolder(14), while Map<String, V> and a raw Map both reach DataHolder(14).
            if (type instanceof ParameterizedType) {
                Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                Objects.requireNonNull(keyType);
                if (!String.class.isAssignableFrom(TypeUtils.getRawType(TypeUtils.canonicalize(keyType)))) {
                    return new ModuleHolder(14);
                }
            }
            return new DataHolder(14);
        }
        // Reached by abstract types or interfaces that are neither collections nor maps, which get
        // a FailingConstructor. Concrete classes without a no-argument constructor get the
        // CashbackHolder fallback.
        String message = instantiationProblem(cls);
        if (message != null) {
            return new FailingConstructor(message, 1);
        }
        return new CashbackHolder(cls, 12);
    }

    /**
     * Reads the current value from the owner's record in second. getStamp and setStamp use the
     * same record.
     */
    public final StateValue getValue() {
        return ((StateOwner) this.second).record.value;
    }

    /**
     * Keeps one RequestManager per Lifecycle in the HashMap in first. Both asserts keep all map
     * access on the main thread, because a HashMap has no locking.
     */
    public final RequestManager getRequestManager(Context context, Glide glide, Lifecycle lifecycle, FragmentManager fragmentManager, boolean z) {
        Threads.assertMainThread();
        Threads.assertMainThread();
        HashMap map = (HashMap) this.first;
        RequestManager requestManager = (RequestManager) map.get(lifecycle);
        if (requestManager == null) {
            LifecycleWrapper wrapper = new LifecycleWrapper(lifecycle);
            TrackHolder factory = (TrackHolder) this.second;
            DataHolder treeNode = new DataHolder(this, fragmentManager);
            factory.getClass();
            requestManager = new RequestManager(glide, wrapper, treeNode, context);
            map.put(lifecycle, requestManager);
            // Registers a callback for this lifecycle on the wrapper, with this holder as owner,
            // after the manager is cached.
            wrapper.addListener(new LifecycleCallback(this, lifecycle));
            // Only a newly created manager is started here. A cached manager is returned as it is,
            // whatever z is.
            if (z) {
                requestManager.onStart();
            }
        }
        return requestManager;
    }

    public final long getStamp() {
        return ((StateOwner) this.second).record.stamp;
    }

    /**
     * Passes every event to the gesture detector first, so the listener's recorded gesture is up
     * to date before the up event is handled.
     */
    public final void onTouchEvent(MotionEvent event) {
        ((GestureDetector) ((GestureHelper) this.second).impl.detector).onTouchEvent(event);
        // MotionEvent.ACTION_UP
        if (event.getActionMasked() == 1) {
            GestureListener listener = (GestureListener) this.first;
            Window window = (Window) listener.windowRef.get();
            View decorView = window == null ? null : window.getDecorView();
            // A report is sent only if a gesture type was recorded and both the window's decor
            // view and the target view are still reachable through their references.
            if (listener.gestureType != 0) {
                View target = (View) listener.targetRef.get();
                if (decorView != null && target != null) {
                    listener.report(target, com.bumptech.glide.c_2.M((Context) listener.contextRef.get(), target.getId()), event);
                    Logs.LOGGER.getClass();
                }
            }
            // The listener is reset on every up event, whether or not a report was sent, so the
            // next gesture starts with no target, type 0 and zero distances.
            listener.targetRef.clear();
            listener.gestureType = 0;
            listener.distanceY = 0.0F;
            listener.distanceX = 0.0F;
        }
    }

    /**
     * Always passes the outcome to the callback through the handler in second, so the callback
     * runs on that handler's thread. Result 0 sends the typeface; any other result sends the
     * result code.
     */
    public final void onTypefaceResult(TypefaceResult typefaceResult) {
        Handler handler = (Handler) this.second;
        NodeParent callback = (NodeParent) this.first;
        int result = typefaceResult.result;
        if (result == 0) {
            Typeface typeface = typefaceResult.typeface;
            handler.post(new PostedAction(17, callback, typeface));
            return;
        }
        handler.post(new CallbackAction(callback, result, 2));
    }

    /**
     * Chains two mappers: the ValueMapper in first, then the StringMapper in second. A null from
     * the first mapper returns null without calling the second.
     */
    @Override
    public String mapToString(Object obj) {
        ValueMapper mapper = (ValueMapper) this.first;
        Object mapped = mapper.map(obj);
        if (mapped == null) {
            return null;
        }
        return ((StringMapper) this.second).mapToString(mapped);
    }

    /**
     * Loads at most one theme row by id, or returns null when no row matches. Column indexes are
     * found by name, so a missing column throws before any row is read. Only the first row is
     * used, even if more match.
     */
    public final ThemeEntity findThemeById(String str) {
        ThemeEntity themeEntity;
        RoomQuery query = RoomQuery.acquire(1, "SELECT * FROM themes WHERE id=?");
        query.bindString(1, str);
        RoomDb db = (RoomDb) this.first;
        // The query runs on the calling thread, so the database rejects calls from the main thread
        // before any cursor is opened.
        db.assertNotMainThread();
        Cursor cursor = QueryUtils.query(db, query, false);
        try {
            int idxId = SupportUtils.getColumnIndexOrThrow(cursor, "id");
            int idxVersion = SupportUtils.getColumnIndexOrThrow(cursor, "version");
            int idxOrder = SupportUtils.getColumnIndexOrThrow(cursor, "order");
            int idxCreatedAt = SupportUtils.getColumnIndexOrThrow(cursor, "created_at");
            int idxName = SupportUtils.getColumnIndexOrThrow(cursor, "name");
            int idxKb1 = SupportUtils.getColumnIndexOrThrow(cursor, "kb1");
            int idxKb2 = SupportUtils.getColumnIndexOrThrow(cursor, "kb2");
            int idxKb3 = SupportUtils.getColumnIndexOrThrow(cursor, "kb3");
            int idxKb4 = SupportUtils.getColumnIndexOrThrow(cursor, "kb4");
            int idxKb5 = SupportUtils.getColumnIndexOrThrow(cursor, "kb5");
            int idxKb6 = SupportUtils.getColumnIndexOrThrow(cursor, "kb6");
            int idxKb7 = SupportUtils.getColumnIndexOrThrow(cursor, "kb7");
            int idxKb8 = SupportUtils.getColumnIndexOrThrow(cursor, "kb8");
            int idxKb9 = SupportUtils.getColumnIndexOrThrow(cursor, "kb9");
            int idxKb10 = SupportUtils.getColumnIndexOrThrow(cursor, "kb10");
            int idxKb11 = SupportUtils.getColumnIndexOrThrow(cursor, "kb11");
            int idxKb12 = SupportUtils.getColumnIndexOrThrow(cursor, "kb12");
            int idxKb13 = SupportUtils.getColumnIndexOrThrow(cursor, "kb13");
            int idxKb14 = SupportUtils.getColumnIndexOrThrow(cursor, "kb14");
            int idxKb15 = SupportUtils.getColumnIndexOrThrow(cursor, "kb15");
            int idxKb16 = SupportUtils.getColumnIndexOrThrow(cursor, "kb16");
            int idxKb17 = SupportUtils.getColumnIndexOrThrow(cursor, "kb17");
            int idxKb18 = SupportUtils.getColumnIndexOrThrow(cursor, "kb18");
            int idxKb19 = SupportUtils.getColumnIndexOrThrow(cursor, "kb19");
            int idxLogo = SupportUtils.getColumnIndexOrThrow(cursor, "toolbar_items_logo");
            int idxPortrait = SupportUtils.getColumnIndexOrThrow(cursor, "wallpaper_portrait");
            int idxLandscape = SupportUtils.getColumnIndexOrThrow(cursor, "wallpaper_landscape");
            if (cursor.moveToFirst()) {
                themeEntity = new ThemeEntity(cursor.getString(idxId), cursor.getString(idxVersion), cursor.getInt(idxOrder), cursor.getLong(idxCreatedAt), cursor.getString(idxName), cursor.getInt(idxKb1), cursor.getInt(idxKb2), cursor.getInt(idxKb3), cursor.getInt(idxKb4), cursor.getInt(idxKb5), cursor.getInt(idxKb6), cursor.getInt(idxKb7), cursor.getInt(idxKb8), cursor.getInt(idxKb9), cursor.getInt(idxKb10), cursor.getInt(idxKb11), cursor.getInt(idxKb12), cursor.getInt(idxKb13), cursor.getInt(idxKb14), cursor.getInt(idxKb15), cursor.getInt(idxKb16), cursor.getInt(idxKb17), cursor.getInt(idxKb18), cursor.getInt(idxKb19), cursor.getBlob(idxLogo), cursor.getBlob(idxPortrait), cursor.getBlob(idxLandscape));
            } else {
                themeEntity = null;
            }
            return themeEntity;
        } finally {
            // Runs even when a column lookup or a read throws, so the cursor is always closed and
            // the query always released.
            cursor.close();
            query.release();
        }
    }

    // flag 4 selects the pre-layout info, flag 8 the post-layout info
    public ItemInfo popInfo(ViewHolder holder, int i2) {
        // Clears only the requested bit and returns its info. The record is recycled once neither
        // bit 4 nor bit 8 is left. Example: flags 12 and pop(4) give flags 8, return preInfo and
        // keep the record; a later pop(8) gives 0 and recycles it. Flags 5 and pop(4) leave 1,
        // which is outside mask 12, so the record is recycled then. A flag whose bit is not set
        // returns null without throwing.
        SimpleMap map = (SimpleMap) this.first;
        int index = map.indexOfKey(holder);
        if (index >= 0) {
            InfoRecord record = (InfoRecord) map.valueAt(index);
            if (record != null) {
                int i3 = record.flags;
                if ((i3 & i2) != 0) {
                    // i2 ^ -1 is the bitwise complement of i2, so this clears exactly the bits set
                    // in i2.
                    int i4 = (i2 ^ (-1)) & i3;
                    record.flags = i4;
                    ItemInfo info = null;
                    if (i2 == 4) {
                        info = record.preInfo;
                    } else if (i2 == 8) {
                        info = record.postInfo;
                    } else {
                        throw new IllegalArgumentException("Must provide flag PRE or POST");
                    }
                    // The record is cleared before it goes back to the pool, so a later obtain
                    // can't see stale infos or flags.
                    if ((i4 & 12) == 0) {
                        map.removeAt(index);
                        record.flags = 0;
                        record.preInfo = null;
                        record.postInfo = null;
                        InfoRecord.POOL.release(record);
                    }
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Kind 26 prints its map. Every other kind uses Object's default form.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 26:
                return ((Map) this.first).toString();
            default:
                return super.toString();
        }
    }

    /**
     * -2 has every bit set except bit 1, so only bit 1 is cleared. A holder with no record is
     * ignored.
     */
    public void clearFirstFlag(ViewHolder holder) {
        InfoRecord record = (InfoRecord) ((SimpleMap) this.first).get(holder);
        if (record == null) {
            return;
        }
        record.flags &= -2;
    }

    /**
     * Scans the LongMap from its last index down and tests values by identity. Only the first
     * match found, the one with the highest index, is marked DELETED, with the garbage flag set so
     * compaction can happen later. Then the holder's info record is removed and recycled.
     */
    public void removeHolder(ViewHolder holder) {
        LongMap longMap = (LongMap) this.second;
        int index = longMap.size() - 1;
        while (true) {
            if (index >= 0) {
                if (holder == longMap.valueAt(index)) {
                    Object[] values = longMap.values;
                    Object obj = values[index];
                    Object deleted = MapHelpers.DELETED;
                    // A slot already marked DELETED is left alone, so the garbage flag isn't set
                    // again for nothing.
                    if (obj != deleted) {
                        values[index] = deleted;
                        longMap.garbage = true;
                    }
                    break;
                } else {
                    index--;
                }
            } else {
                break;
            }
        }
        InfoRecord record = (InfoRecord) ((SimpleMap) this.first).remove(holder);
        if (record != null) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            InfoRecord.POOL.release(record);
        }
    }

    /**
     * Unwraps the drawable's bitmap, wraps it in a BitmapResource backed by the pool in first, and
     * passes it to the BitmapEncoder in second.
     */
    @Override
    public boolean encode(Object obj, File file, Options options) {
        return ((BitmapEncoder) this.second).encode(new BitmapResource((BitmapPool) this.first, ((BitmapDrawable) ((Resource) obj).get()).getBitmap()), file, options);
    }

    public void setStamp(long stamp) {
        ((StateOwner) this.second).record.stamp = stamp;
    }

    /**
     * Keeps the backup in second as the last good copy. If base exists and there is no backup,
     * base is renamed to the backup. If a backup already exists, base is deleted and the backup
     * kept. Then a stream to base is opened.
     */
    public AtomicFileOutputStream openForWrite() throws IOException {
        File backup = (File) this.second;
        File base = (File) this.first;
        if (base.exists()) {
            if (!backup.exists()) {
                if (!base.renameTo(backup)) {
                    String s = String.valueOf(base);
                    String s1 = String.valueOf(backup);
                    int i = s.length() + 37;
                    int i1 = s1.length() + i;
                    new StringBuilder(i1);
                }
            } else {
                base.delete();
            }
        }
        try {
            return new AtomicFileOutputStream(base);
        } catch (FileNotFoundException e2) {
            // If opening fails, the parent directories are created once and the open is tried
            // again. mkdirs returns false when the directory already exists or can't be made, and
            // both cases throw IOException with the original cause.
            File parentFile = base.getParentFile();
            if (parentFile == null || !parentFile.mkdirs()) {
                String s = String.valueOf(base);
                int i = s.length() + 16;
                String s1 = new StringBuilder(i).append("Couldn't create ").append(s).toString();
                throw new IOException(s1, e2);
            }
            try {
                return new AtomicFileOutputStream(base);
            } catch (FileNotFoundException e4) {
                String s = String.valueOf(base);
                int i = s.length() + 16;
                String s1 = new StringBuilder(i).append("Couldn't create ").append(s).toString();
                throw new IOException(s1, e4);
            }
        }
    }

    /**
     * Returns 2 whatever the options are.
     */
    @Override
    public int getEncodeStrategy(Options options) {
        return 2;
    }

    /**
     * Returns an already completed task in every case. With null settings nothing else happens.
     * Otherwise exception events are logged, reports are sent on the executor in first, and the
     * unsent-reports signal is completed.
     */
    @Override
    public Task then(Object obj) {
        Settings settings = (Settings) obj;
        ReportsContinuation continuation = (ReportsContinuation) this.second;
        if (settings == null) {
            return Tasks.forResult(null);
        }
        EventHolder outer = (EventHolder) continuation.outer;
        CrashController.logExceptionEvents((CrashController) outer.target);
        ((CrashController) outer.target).reportingCoordinator.sendReports(null, (Executor) this.first);
        ((CrashController) outer.target).unsentReportsHandled.trySetResult(null);
        return Tasks.forResult(null);
    }

    /**
     * Kind 14 gets the SimpleMap and LongMap used by the info-record methods. Kind 26 gets the
     * shared immutable empty map and list. Every other kind gets two new HashMaps.
     */
    public MultiHolder(int i2) {
        this.kind = i2;
        switch (i2) {
            case 14:
                this.first = new SimpleMap(0);
                this.second = new LongMap(null);
                break;
            case 26:
                Map map = Collections.EMPTY_MAP;
                List list = Collections.EMPTY_LIST;
                this.first = map;
                this.second = list;
                break;
            default:
                this.first = new HashMap();
                this.second = new HashMap();
                break;
        }
    }

    /**
     * Kind 17: the listener in first keeps the gesture state, and the helper in second owns the
     * detector that onTouchEvent feeds.
     */
    public MultiHolder(Context context, final GestureListener listener) {
        this.kind = 17;
        Intrinsics.checkNotNullParameter(context, "context");
        GestureHelper helper = new GestureHelper(context, listener);
        this.first = listener;
        this.second = helper;
    }

    /**
     * Kind 6: the backup path is the base path with ".bak" appended, so "dir/a.json" gets
     * "dir/a.json.bak".
     */
    public MultiHolder(File file) {
        this.kind = 6;
        this.first = file;
        this.second = new File(file.getPath() + ".bak");
    }

    /**
     * Kind 22: second is set before first, and the MultiAction in first is given this instance.
     */
    public MultiHolder(StateOwner owner) {
        this.kind = 22;
        this.second = owner;
        this.first = new MultiAction(this, 6);
    }

    public MultiHolder(ThemesDatabase themesDatabase) {
        this.kind = 0;
        this.first = themesDatabase;
        this.second = new ThemeAdapter(themesDatabase, 1);
    }

    /**
     * Kind 15: the set in second is backed by an IdentityHashMap, so membership goes by reference,
     * not by equals.
     */
    public MultiHolder(RoomDb db) {
        this.kind = 15;
        this.first = db;
        this.second = Collections.newSetFromMap(new IdentityHashMap());
    }

    /**
     * Kind 18: the output array starts empty, with one slot per format, and createCaptionTracks
     * fills it.
     */
    public MultiHolder(List list) {
        this.kind = 18;
        this.first = list;
        this.second = new TrackOutput[list.size()];
    }

    /**
     * Kind 27: a new NodeParent becomes the root that addPointerPath builds under and
     * dispatchPointerEvent walks.
     */
    public MultiHolder(Coordinates coordinates) {
        this.kind = 27;
        this.first = coordinates;
        this.second = new NodeParent(26);
    }

    /**
     * Kind 28: records the thread that ran the constructor next to the given object.
     */
    public MultiHolder(Object obj) {
        this.kind = 28;
        this.first = obj;
        this.second = Thread.currentThread();
    }

    public MultiHolder(DatabaseSource source) {
        this.kind = 3;
        this.second = source;
    }

    /**
     * Kind 2: second holds a shared static scroll config, not one passed in.
     */
    public MultiHolder(CashbackHolder holder) {
        this.kind = 2;
        ScrollConfig config = androidx.compose.foundation.gestures.a_2.d;
        this.first = holder;
        this.second = config;
    }

    public MultiHolder(TrackHolder trackHolder) {
        this.kind = 21;
        this.first = new HashMap();
        this.second = trackHolder;
    }

    /**
     * Kind 7: first holds the view. second holds a lazy value built from this instance on first
     * access, with no synchronization (ThreadSafetyMode.NONE), so it must be read from a single
     * thread.
     */
    public MultiHolder(View view, InputSession session) {
        this.kind = 7;
        new ViewWrapper(view);
        Choreographer.getInstance();
        this.first = view;
        long zero = TextRanges.ZERO;
        StyledText emptyText = new StyledText("", null, null, null);
        new TextValue(emptyText, zero);
        new ArrayList();
        this.second = SupportUtils.lazy(ThreadSafetyMode.NONE, new LambdaHolder(this, 18));
        new CursorAnchorInfo.Builder();
        new Matrix();
    }
}
