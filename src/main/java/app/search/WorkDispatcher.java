package app.search;

import A1.w_2;

import javax.inject.Provider;

import androidx.compose.runtime.JoinedKey;
import androidx.compose.runtime.KeyInfo;
import androidx.compose.runtime.Pending;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.collection.MutableVector;

import androidx.room.SharedSQLiteStatement;

import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.runtime.saveable.SaveableHolder;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import app.core.AppHelpers;
import app.core.LogFacade;
import app.di2.CallbackAdapter;
import app.home.HomePresenter;
import app.home.HomeScreenFragment;
import app.keyboard.press.ActionLambda;
import app.preview.ContentPreviewScreen;
import app.stickers.ui.PackAdapter;
import app.stickers.ui.StickerPacksFragment;
import app.wallpaper2.WallpaperFragment;
import app.wallpaper2.WallpaperPresenter;

import androidx.lifecycle.SavedStateHandlesVM;

import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.internal.Platform_commonKt;

import com.calsara.keyboard.features.mainApp.themes.themes.ThemesFragment;
import com.calsara.keyboard.features.mainApp.themes.themes.ThemesPresenter;
import com.qualeren.sdk.Pack;
import com.qualeren.sdk.adverts.MochaAdvertsSdk;
import com.qualeren.sdk.events.internal.data.EventsDatabase;
import com.qualeren.sdk.internal.commons.ConfigProvider;
import com.qualeren.sdk.internal.framework.database.Database;
import com.qualeren.sdk.internal.framework.database.DatabaseBuilder;
import androidx.compose.runtime.saveable.Saver;
import androidx.lifecycle.ViewModelProvider;
import com.qualeren.sdk.internal.repository.adverts.AdvertsFetch;
import com.qualeren.sdk.internal.repository.adverts.AdvertsRepository;
import com.qualeren.sdk.internal.repository.adverts.AdvertsUpdateHandler;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.ArrayIteratorsKt;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;

import p.q1_2;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JvmPackageScope;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl;
import kotlin.reflect.jvm.internal.impl.util.collectionUtils.ScopeUtilsKt;

import androidx.collection.MutableScatterSet;

/**
 * Zero-argument function whose action is chosen by kind. source is cast to the type that kind
 * expects, so a mismatched pair fails with ClassCastException only when invoked.
 */
public final class WorkDispatcher extends Lambda implements Function0 {
    public final int kind;
    public final Object source;

    public WorkDispatcher(Object source, final int n) {
        super(0);
        this.kind = n;
        this.source = source;
    }

    // Repeats until the observer reports no further pending changes.
    private final Object dispatchPendingChanges() {
        do {
            SnapshotStateObserver observer = (SnapshotStateObserver) this.source;
            synchronized (observer.observedScopeMaps) {
                // Flag c blocks re-entry from onChanged on the same thread, since the lock is
                // reentrant. A nested call skips the scan and only the loop condition is checked
                // again.
                if (!observer.sendingNotifications) {
                    observer.sendingNotifications = true;
                    try {
                        MutableVector scopes = observer.observedScopeMaps;
                        int scopeCount = scopes.getSize();
                        if (scopeCount > 0) {
                            Object[] scopeArray = scopes.getContent();
                            int scopeIndex = 0;
                            do {
                                SnapshotStateObserver.ObservedScopeMap scope = (SnapshotStateObserver.ObservedScopeMap) scopeArray[scopeIndex];
                                MutableScatterSet changed = scope.invalidated;
                                Function1 onChanged = scope.onChanged;
                                Object[] elements = changed.elements;
                                long[] metadata = changed.metadata;
                                int lastGroup = metadata.length - 2;
                                if (lastGroup >= 0) {
                                    int group = 0;
                                    while (true) {
                                        long word = metadata[group];
                                        // Each metadata byte below 0x80 marks an occupied slot.
                                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                            // 8 slots for every group before lastGroup and 7 for
                                            // the last. With lastGroup 2, groups 0 and 1 scan 8
                                            // slots and group 2 scans 7.
                                            int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                            for (int slot = 0; slot < slotCount; slot++) {
                                                if ((word & 0xffL) < 128L) {
                                                    onChanged.invoke(elements[(group << 3) + slot]);
                                                }
                                                // Moves the next slot's byte into the low 8 bits.
                                                word >>= 8;
                                            }
                                            // Only the last group has fewer than 8 slots, so
                                            // finishing it ends the scan.
                                            if (slotCount != 8) {
                                                break;
                                            }
                                        }
                                        if (group == lastGroup) {
                                            break;
                                        }
                                        group++;
                                    }
                                }
                                changed.clear();
                                scopeIndex++;
                            } while (scopeIndex < scopeCount);
                        }
                    } finally {
                        // Reset in finally so an exception from onChanged does not leave c set and
                        // block every later dispatch.
                        observer.sendingNotifications = false;
                    }
                }
            }
        } while (((SnapshotStateObserver) this.source).drainChanges());
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        // The try only passes every throwable through rethrow unchanged, checked ones included.
        try {
            switch (this.kind) {
                case 0:
                    {
                        QuickLinksView quickLinksView = (QuickLinksView) this.source;
                        // The adapter's click listener is an ActionLambda over this view.
                        return new QuickLinksAdapter(new ActionLambda(quickLinksView, 22));
                    }
                case 1:
                    {
                        // Groups entries by key. The key is a JoinedKey of a and b when b is non-null,
                        // otherwise a alone. Each LinkedHashSet keeps insertion order and drops
                        // duplicate entries.
                        HashMap hashMap = new HashMap<>();
                        ArrayList arrayList = (ArrayList) ((Pending) this.source).getKeyInfos();
                        int size = arrayList.size();
                        for (int index = 0; index < size; index++) {
                            KeyInfo entry = (KeyInfo) arrayList.get(index);
                            Object key;
                            if (entry.getObjectKey() != null) {
                                Integer boxedKey = entry.getKey();
                                key = new JoinedKey(boxedKey, entry.getObjectKey());
                            } else {
                                key = entry.getKey();
                            }
                            Object group = hashMap.get(key);
                            if (group == null) {
                                group = new LinkedHashSet<>();
                                hashMap.put(key, group);
                            }
                            ((LinkedHashSet) group).add(entry);
                        }
                        return hashMap;
                    }
                case 2:
                    {
                        Recomposer recomposer = (Recomposer) this.source;
                        kotlinx.coroutines.CancellableContinuation continuation;
                        synchronized (recomposer.stateLock) {
                            // The continuation is taken while holding lock b. State ShuttingDown,
                            // or any state ordered before it, throws instead, with d as the cause.
                            continuation = recomposer.deriveStateLocked();
                            if (((Recomposer.State) recomposer._state.getValue()).compareTo(Recomposer.State.ShuttingDown) <= 0) {
                                Throwable cause = recomposer.closeCause;
                                CancellationException cancellationException =
                                        new CancellationException("Recomposer shutdown; frame clock awaiter will never resume");
                                cancellationException.initCause(cause);
                                throw cancellationException;
                            }
                        }
                        // Resuming happens after the lock is released, so the continuation never
                        // runs while holding it.
                        if (continuation != null) {
                            ((kotlinx.coroutines.CancellableContinuationImpl) continuation).resumeWith(Unit.INSTANCE);
                        }
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        JvmPackageScope descriptorOwner = (JvmPackageScope) this.source;
                        LazyJavaPackageFragment container = descriptorOwner.packageFragment;
                        // Values whose resolution returns null are left out of the array.
                        Iterable values = (Iterable) container.getBinaryClasses$descriptors_jvm().values();
                        ArrayList arrayList2 = new ArrayList<>();
                        for (ReflectKotlinClass item : (Iterable<ReflectKotlinClass>) values) {
                            MemberScope resolved = descriptorOwner.c.getComponents().getDeserializedDescriptorResolver().createKotlinPackagePartScope(container, item);
                            if (resolved != null) {
                                arrayList2.add(resolved);
                            }
                        }
                        return (MemberScope[]) ScopeUtilsKt.listOfNonEmptyScopes(arrayList2).toArray(new MemberScope[0]);
                    }
                case 4:
                    {
                        Provider presenterProvider = ((HomeScreenFragment) this.source).presenterProvider;
                        // A null provider ends in an exception, so it must be set before this
                        // runs.
                        if (presenterProvider == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("presenterProvider");
                            throw null;
                        }
                        return (HomePresenter) presenterProvider.get();
                    }
                case 5:
                    {
                        youtube.player.view.LifecycleYouTubePlayerView playerView = (youtube.player.view.LifecycleYouTubePlayerView) this.source;
                        // When playerReady is false, only the stored callback customUi runs.
                        if (!playerView.playerReady) {
                            ((Function0) playerView.customUi).invoke();
                        } else {
                            youtube.player.utils.ResumeTracker resumer = playerView.resumeTracker;
                            youtube.player.view.WebYouTubePlayer player = playerView.getYouTubePlayer$core_release();
                            resumer.getClass();
                            Intrinsics.checkNotNullParameter(player, "youTubePlayer");
                            Handler handler = player.f;
                            String videoId = resumer.currentVideoId;
                            if (videoId != null) {
                                boolean resumable = resumer.isPlaying;
                                // A post happens only with a video id and f equal to 3. When e is
                                // set, b chooses mode 0 or 1. Otherwise mode 1 is used.
                                if (resumable && resumer.error == 3) {
                                    float seconds = resumer.m;
                                    if (resumer.canLoad) {
                                        handler.post(new youtube.player.view.LoadVideoRunnable(player, videoId, seconds, 0));
                                    } else {
                                        handler.post(new youtube.player.view.LoadVideoRunnable(player, videoId, seconds, 1));
                                    }
                                } else if (!resumable && resumer.error == 3) {
                                    float seconds = resumer.m;
                                    handler.post(new youtube.player.view.LoadVideoRunnable(player, videoId, seconds, 1));
                                }
                            }
                            // Reset whether or not anything was posted, so later calls post
                            // nothing until f is 3 again.
                            resumer.error = 0;
                        }
                        return Unit.INSTANCE;
                    }
                case 6:
                    {
                        // The atomic swap gives each stored disposable to one caller only, so it
                        // is disposed once. Later calls receive the disposed marker.
                        Disposable disposable =
                                (Disposable) ((AtomicReference) this.source).getAndSet(Disposables.disposed());
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        return Unit.INSTANCE;
                    }
                case 7:
                    return ((T3.a_2) this.source).e.get();
                case 8:
                    {
                        SharedSQLiteStatement store = (SharedSQLiteStatement) this.source;
                        String key = store.createQuery();
                        return ((androidx.room.RoomDatabase) store.database).compileStatement(key);
                    }
                case 9:
                    {
                        SaveableHolder holder = (SaveableHolder) this.source;
                        Saver saver = holder.saver;
                        Object value = holder.value;
                        // The value must be set before saving. Null throws
                        // IllegalArgumentException.
                        if (value == null) {
                            throw new IllegalArgumentException("Value should be initialized");
                        }
                        return saver.save(holder, value);
                    }
                case 10:
                    {
                        StickerPacksFragment stickerPacksFragment = (StickerPacksFragment) this.source;
                        // The name and JVM signature strings describe openPack(PackView), so keep
                        // them in step with that method.
                        CallbackAdapter openPack = new CallbackAdapter(
                                1,
                                stickerPacksFragment,
                                StickerPacksFragment.class,
                                "openPack",
                                "openPack(Lcom/calsara/keyboard/features/mainApp/stickers/mainPacks/PackView;)V",
                                0,
                                14);
                        return new PackAdapter(openPack);
                    }
                case 11:
                    ((q1_2) this.source).c(true);
                    return Unit.INSTANCE;
                case 12:
                    return dispatchPendingChanges();
                case 13:
                    {
                        PolymorphicKind.SEALED serialKind = PolymorphicKind.SEALED.INSTANCE;
                        SerialDescriptor[] typeParameters = new SerialDescriptor[0];
                        SealedClassSerializer serializer = (SealedClassSerializer) this.source;
                        return SerialDescriptorsKt.buildSerialDescriptor(
                                "com.adsbynimbus.render.mraid.Command",
                                serialKind,
                                typeParameters,
                                new Yc.c_2(serializer, 1));
                    }
                case 14:
                    return ArrayIteratorKt.iterator((Object[]) this.source);
                case 15:
                    {
                        double[] values = (double[]) this.source;
                        return ArrayIteratorsKt.iterator(values);
                    }
                case 16:
                    return ((Iterable) this.source).iterator();
                case 17:
                    {
                        FrameworkSQLiteOpenHelper config = (FrameworkSQLiteOpenHelper) this.source;
                        String name = config.name;
                        SQLiteOpenHelper helper;
                        // With a name and useNoBackupDirectory set, the file lives in noBackupFilesDir under that
                        // name. Otherwise config.e is passed as is, even when null.
                        if (name != null && config.useNoBackupDirectory) {
                            Context context = config.context;
                            Intrinsics.checkNotNullParameter(context, "context");
                            File noBackupFilesDir = context.getNoBackupFilesDir();
                            Intrinsics.checkNotNullExpressionValue(noBackupFilesDir, "context.noBackupFilesDir");
                            File file = new File(noBackupFilesDir, name);
                            helper = new FrameworkSQLiteOpenHelper.OpenHelper(
                                    config.context,
                                    file.getAbsolutePath(),
                                    new FrameworkSQLiteOpenHelper.DBRefHolder(null),
                                    config.callback,
                                    config.allowDataLossOnRecovery);
                        } else {
                            helper = new FrameworkSQLiteOpenHelper.OpenHelper(
                                    config.context,
                                    config.name,
                                    new FrameworkSQLiteOpenHelper.DBRefHolder(null),
                                    config.callback,
                                    config.allowDataLossOnRecovery);
                        }
                        // Set on the helper before it is returned, so it applies when this helper
                        // first opens its database.
                        helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                        return helper;
                    }
                case 18:
                    {
                        SerialDescriptorImpl descriptor = (SerialDescriptorImpl) this.source;
                        return Platform_commonKt.hashCodeImpl(descriptor, descriptor.typeParametersDescriptors);
                    }
                case 19:
                    {
                        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.source;
                        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() { @Override public <T extends ViewModel> T create(Class<T> modelClass) { return (T) new SavedStateHandlesVM(); } };
                        return (SavedStateHandlesVM) new ViewModelProvider(owner, factory)
                                .get("androidx.lifecycle.internal.SavedStateHandlesVM", SavedStateHandlesVM.class);
                    }
                case 20:
                    {
                        View contentPreviewList = ((ContentPreviewScreen) this.source).contentPreviewList;
                        if (contentPreviewList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("contentPreviewList");
                            throw null;
                        }
                        // Posted to the view's queue, so it runs on a later pass and not inside
                        // this call.
                        contentPreviewList.post(new w_2(contentPreviewList, 29));
                        return Unit.INSTANCE;
                    }
                case 21:
                    {
                        Provider presenterProvider = ((WallpaperFragment) this.source).presenterProvider;
                        if (presenterProvider == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("presenterProvider");
                            throw null;
                        }
                        return (WallpaperPresenter) presenterProvider.get();
                    }
                case 22:
                    {
                        DescriptorRendererOptionsImpl options = ((DescriptorRendererImpl) this.source).options;
                        DescriptorRendererOptionsImpl copy = new DescriptorRendererOptionsImpl();
                        Field[] declaredFields = DescriptorRendererOptionsImpl.class.getDeclaredFields();
                        Intrinsics.checkNotNullExpressionValue(declaredFields, "this::class.java.declaredFields");
                        for (Field field : declaredFields) {
                            // Only instance fields are copied.
                            if ((field.getModifiers() & 8) == 0) {
                                // Lets get and set reach non-public fields. Without it they throw
                                // IllegalAccessException.
                                field.setAccessible(true);
                                Object fieldValue = field.get(options);
                                kotlin.properties.ObservableProperty property;
                                if (fieldValue instanceof kotlin.properties.ObservableProperty) {
                                    property = (kotlin.properties.ObservableProperty) fieldValue;
                                } else {
                                    property = null;
                                }
                                if (property != null) {
                                    String name = field.getName();
                                    Intrinsics.checkNotNullExpressionValue(name, "field.name");
                                    StringsKt.startsWith(name, "is", false);
                                    KClass kClass = Reflection.getOrCreateKotlinClass(DescriptorRendererOptionsImpl.class);
                                    field.getName();
                                    String name2 = field.getName();
                                    Intrinsics.checkNotNullExpressionValue(name2, "field.name");
                                    if (name2.length() > 0) {
                                        char upperCase = Character.toUpperCase(name2.charAt(0));
                                        String rest = name2.substring(1);
                                        Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
                                        new StringBuilder().append(upperCase).append(rest);
                                    }
                                    ((ClassReference) kClass).getSimpleName();
                                    // The new property holds the original's initial value but
                                    // belongs to copy, so the source's own property objects are
                                    // not altered through the copy.
                                    Object initialValue = property.value;
                                    field.set(copy, copy.property(initialValue));
                                }
                            }
                        }
                        copy.setExcludedTypeAnnotationClasses(SetsKt.plus(copy.getExcludedTypeAnnotationClasses(), (Iterable) CollectionsKt.listOf(new FqName[]{StandardNames.FqNames.extensionFunctionType, StandardNames.FqNames.contextFunctionTypeParams})));
                        // a is set last, after every other change to copy.
                        copy.lock();
                        return new DescriptorRendererImpl(copy);
                    }
                case 23:
                    ((ThemesPresenter) ((ThemesFragment) this.source).getPresenter()).isLoading = false;
                    return Unit.INSTANCE;
                case 24:
                    ((ThemesPresenter) this.source).updateSelectionState();
                    return Unit.INSTANCE;
                case 25:
                    {
                        Pack pack = (Pack) this.source;
                        // When starIndex is above -1, the text before it is parsed as an int, so
                        // "12*a" with starIndex 2 gives 12. An empty or non-numeric prefix, or -1,
                        // gives Integer.MAX_VALUE, which is above any parsed value.
                        int starIndex = StringsKt.indexOf(pack.getId(), '*', 0, false);
                        if (starIndex > -1) {
                            String prefix = pack.getId().substring(0, starIndex);
                            Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
                            try {
                                return Integer.parseInt(prefix);
                            } catch (Exception ignored) {
                            }
                        }
                        return Integer.MAX_VALUE;
                    }
                case 26:
                    {
                        G2.c_2 settings = new G2.c_2(
                                4093, ((MochaAdvertsSdk) this.source).context.getApplicationContext().getPackageName(), null);
                        CopyOnWriteArraySet listeners = L2.k_2.a;
                        // Every invoke replaces the static L2.i_2.b with fresh settings before
                        // building the instance.
                        L2.i_2.b = settings;
                        return new E2.e_2();
                    }
                case 27:
                    return (EventsDatabase) ((ConfigProvider) this.source).getConfig().b();
                case 28:
                    return (Database) ((DatabaseBuilder) this.source).getConfig().b();
                default:
                    {
                        // Any kind not listed above, negatives included, lands here and expects an
                        // AdvertsRepository.
                        LogFacade.INSTANCE.verbose("Trigger conditions update");
                        AdvertsRepository repository = (AdvertsRepository) this.source;
                        AppHelpers.launchSdkJob(
                                new AdvertsFetch(repository, null),
                                new AdvertsUpdateHandler(repository, 1));
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
