/*
 * Packs many unrelated zero-argument tasks into one Function0. The kind given at construction
 * picks a branch of invoke, and source is cast to whatever that branch expects, so a kind paired
 * with the wrong source fails with ClassCastException. Branches build adapters and presenters
 * (kind 0 gives QuickLinksView its QuickLinksAdapter). Others dispose a reference, build a
 * database helper, copy an options object by reflection or start an adverts fetch. Nothing is kept
 * between calls beyond the two final fields. Any throwable a branch raises leaves unchanged
 * through rethrow.
 */
package app.search;

import A1.w_2;

import D9.q_2;

import N.N_2;
import N.O_2;
import N.g0_2;
import N.n0_2;
import N.t0_2;

import U1.E_2;

import X.x_2;
import X.y_2;

import Ya.Unit;

import Za.F_2;
import Za.p_2;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.p0_2;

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

import app.emoji.C_2;

import cd.M_2;

import com.calsara.keyboard.features.mainApp.themes.themes.ThemesFragment;
import com.calsara.keyboard.features.mainApp.themes.themes.ThemesPresenter;
import com.qualeren.sdk.Pack;
import com.qualeren.sdk.adverts.MochaAdvertsSdk;
import com.qualeren.sdk.events.internal.data.EventsDatabase;
import com.qualeren.sdk.internal.commons.ConfigProvider;
import com.qualeren.sdk.internal.framework.database.Database;
import com.qualeren.sdk.internal.framework.database.DatabaseBuilder;
import com.qualeren.sdk.internal.framework.database.V_2;
import com.qualeren.sdk.internal.framework.database.t_2;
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

import lb.Function0;
import lb.Function1;
import lb.n_2;

import mb.Intrinsics;
import mb.Lambda;

import p.q1_2;

import pc.o_2;

import w.r_2;

public final class WorkDispatcher extends Lambda implements Function0 {
    /**
     * Selects the branch; any value not matched by a case, from 29 upward or negative, runs the
     * default branch.
     */
    public final int kind;
    public final Object source;

    public WorkDispatcher(Object source, final int n) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.kind = n;
        this.source = source;
    }

    // Repeats until the observer reports no further pending changes.
    private final Object dispatchPendingChanges() {
        do {
            y_2 observer = (y_2) this.source;
            // The lock on observer.f covers the whole pass. Java locks are reentrant, so the c
            // flag is what stops a nested call on the same thread from starting a second pass over
            // the same sets mid-iteration.
            synchronized (observer.f) {
                if (!observer.c) {
                    observer.c = true;
                    try {
                        P.g_2 scopes = observer.f;
                        // Only the first f entries of the backing array are read; slots past the
                        // count are ignored.
                        int scopeCount = scopes.f;
                        if (scopeCount > 0) {
                            Object[] scopeArray = scopes.b;
                            int scopeIndex = 0;
                            do {
                                x_2 scope = (x_2) scopeArray[scopeIndex];
                                r_2 changed = scope.g;
                                Function1 onChanged = scope.a;
                                Object[] elements = changed.b;
                                long[] metadata = changed.a;
                                // Each long holds eight one-byte slots. With fewer than two
                                // metadata words, lastGroup is negative and the scope is skipped,
                                // apart from the b() call below.
                                int lastGroup = metadata.length - 2;
                                if (lastGroup >= 0) {
                                    int group = 0;
                                    while (true) {
                                        long word = metadata[group];
                                        // Each metadata byte below 0x80 marks an occupied slot.
                                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                            // The count is 8 for every word before lastGroup and 7
                                            // for lastGroup itself. For example, at group 1 with
                                            // lastGroup 3, ~(-2) is 1 and shifting gives 0, so the
                                            // count is 8. At group 3, ~0 is -1 and shifting gives
                                            // 1, so the count is 7.
                                            int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                            for (int slot = 0; slot < slotCount; slot++) {
                                                if ((word & 0xffL) < 128L) {
                                                    // The element index is group times eight plus the
                                                    // slot. For example, group 2, slot 3 reads
                                                    // elements[19].
                                                    onChanged.invoke(elements[(group << 3) + slot]);
                                                }
                                                // Shifting right by 8 bits brings the next slot's
                                                // byte into the low bits for the next iteration.
                                                word >>= 8;
                                            }
                                            // A count other than 8 only occurs on lastGroup, so
                                            // this ends the scan just as the check below would.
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
                                // Runs once per scope after all of that scope's values have been
                                // passed to onChanged, before the next scope.
                                changed.b();
                                scopeIndex++;
                            } while (scopeIndex < scopeCount);
                        }
                    } finally {
                        // The finally block clears c even when a callback throws, so later passes
                        // are not blocked.
                        observer.c = false;
                    }
                }
            }
        } while (y_2.a((y_2) this.source));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        // Every branch runs inside this try, so anything thrown goes out through rethrow.
        try {
            switch (this.kind) {
                case 0:
                    {
                        QuickLinksView quickLinksView = (QuickLinksView) this.source;
                        // The ActionLambda captures this view with selector 22, and the adapter
                        // passes row positions into it.
                        return new QuickLinksAdapter(new ActionLambda(quickLinksView, 22));
                    }
                case 1:
                    {
                        HashMap hashMap = new HashMap<>();
                        ArrayList arrayList = ((g0_2) this.source).a;
                        int size = arrayList.size();
                        for (int index = 0; index < size; index++) {
                            O_2 entry = (O_2) arrayList.get(index);
                            Object key;
                            // Entries with a non-null b are stored under a pair object built from
                            // a and b, not under the bare a. For example, (1, null) and (1, "x")
                            // end up under different keys.
                            if (entry.b != null) {
                                Integer boxedKey = entry.a;
                                key = new N_2(boxedKey, entry.b);
                            } else {
                                key = entry.a;
                            }
                            Object group = hashMap.get(key);
                            if (group == null) {
                                // A LinkedHashSet keeps each group in list order and holds an
                                // entry only once, even if the list repeats it.
                                group = new LinkedHashSet<>();
                                hashMap.put(key, group);
                            }
                            ((LinkedHashSet) group).add(entry);
                        }
                        return hashMap;
                    }
                case 2:
                    {
                        t0_2 recomposer = (t0_2) this.source;
                        Kc.g_2 continuation;
                        // The continuation is taken and the state checked under recomposer.b, and
                        // resumption happens after the lock is released. The resumed code
                        // therefore never runs while holding it.
                        synchronized (recomposer.b) {
                            continuation = recomposer.w();
                            // Any state comparing at or below ShuttingDown throws
                            // CancellationException, with recomposer.d as its cause, instead of
                            // resuming.
                            if (((n0_2) recomposer.r.getValue()).compareTo(n0_2.ShuttingDown) <= 0) {
                                Throwable cause = recomposer.d;
                                CancellationException cancellationException =
                                        new CancellationException("Recomposer shutdown; frame clock awaiter will never resume");
                                cancellationException.initCause(cause);
                                throw cancellationException;
                            }
                        }
                        // With a null continuation, nothing is resumed and Unit is returned.
                        if (continuation != null) {
                            ((Kc.h_2) continuation).resumeWith(Unit.INSTANCE);
                        }
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        Ob.d_2 descriptorOwner = (Ob.d_2) this.source;
                        Ob.r_2 container = descriptorOwner.c;
                        Iterable values = (Iterable) ((Map) kd.b_2.g(container.v, Ob.r_2.z[0])).values();
                        ArrayList arrayList2 = new ArrayList<>();
                        for (Gb.b_2 item : (Iterable<Gb.b_2>) values) {
                            o_2 resolved = ((Nb.a_2) descriptorOwner.b.b).d.a(container, item);
                            // Values that resolve to null are dropped, so the returned array can
                            // be shorter than the map.
                            if (resolved != null) {
                                arrayList2.add(resolved);
                            }
                        }
                        return (kc.o_2[]) jb.a_2.i(arrayList2).toArray(new kc.o_2[0]);
                    }
                case 4:
                    {
                        q_2 presenterProvider = ((HomeScreenFragment) this.source).presenterProvider;
                        // A missing provider ends in a throw before get is reached.
                        if (presenterProvider == null) {
                            Intrinsics.m("presenterProvider");
                            throw null;
                        }
                        return (HomePresenter) presenterProvider.get();
                    }
                case 5:
                    {
                        R9.c_2 playerView = (R9.c_2) this.source;
                        // When j_2 is false, the stored m callback runs and the player is not
                        // touched.
                        if (!playerView.j_2) {
                            ((Function0) playerView.m).invoke();
                        } else {
                            Q9.c_2 resumer = playerView.f;
                            R9.h_2 player = playerView.getYouTubePlayer$core_release();
                            resumer.getClass();
                            Intrinsics.f(player, "youTubePlayer");
                            Handler handler = player.f;
                            String videoId = resumer.j_2;
                            // Without a video id nothing is posted, but f is still reset below.
                            if (videoId != null) {
                                boolean resumable = resumer.e;
                                // Both posting paths need f to equal 3. The posted task gets
                                // selector 0 only when e and b are both true; otherwise it gets 1.
                                // Either way it uses the saved seconds m.
                                if (resumable && resumer.f == 3) {
                                    float seconds = resumer.m;
                                    if (resumer.b) {
                                        handler.post(new R9.e_2(player, videoId, seconds, 0));
                                    } else {
                                        handler.post(new R9.e_2(player, videoId, seconds, 1));
                                    }
                                } else if (!resumable && resumer.f == 3) {
                                    float seconds = resumer.m;
                                    handler.post(new R9.e_2(player, videoId, seconds, 1));
                                }
                            }
                            // Because f is reset on every call through this branch, a second call
                            // posts nothing until f is set to 3 again.
                            resumer.f = 0;
                        }
                        return Unit.INSTANCE;
                    }
                case 6:
                    {
                        // getAndSet swaps in the disposed marker atomically. Only the caller that
                        // receives the original reference disposes it, and later calls get the
                        // marker back instead.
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
                        E_2 store = (E_2) this.source;
                        String key = store.b();
                        return ((U1.x_2) store.b).e(key);
                    }
                case 9:
                    {
                        W.b_2 holder = (W.b_2) this.source;
                        V_2 saver = holder.b;
                        Object value = holder.j;
                        // holder.j must be set before this runs; a null value throws
                        // IllegalArgumentException and nothing is saved.
                        if (value == null) {
                            throw new IllegalArgumentException("Value should be initialized");
                        }
                        return ((n_2) saver.e).j(holder, value);
                    }
                case 10:
                    {
                        StickerPacksFragment stickerPacksFragment = (StickerPacksFragment) this.source;
                        // The CallbackAdapter wraps the fragment together with the openPack name
                        // and signature, and becomes the PackAdapter's constructor argument.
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
                        ad.b_2 serialKind = ad.b_2.b;
                        ad.e_2[] typeParameters = new ad.e_2[0];
                        Yc.d_2 serializer = (Yc.d_2) this.source;
                        return com.bumptech.glide.d_2.i(
                                "com.adsbynimbus.render.mraid.Command",
                                serialKind,
                                typeParameters,
                                new Yc.c_2(serializer, 1));
                    }
                case 14:
                    return Intrinsics.j((Object[]) this.source);
                case 15:
                    {
                        double[] values = (double[]) this.source;
                        return new P.a_2(values, 6);
                    }
                case 16:
                    return ((Iterable) this.source).iterator();
                case 17:
                    {
                        a2.g_2 config = (a2.g_2) this.source;
                        String name = config.e;
                        SQLiteOpenHelper helper;
                        // Only a non-null name with j_2 set is turned into an absolute path under
                        // the no-backup files directory. Files there are excluded from Android's
                        // automatic backup.
                        if (name != null && config.j_2) {
                            Context context = config.b;
                            Intrinsics.f(context, "context");
                            File noBackupFilesDir = context.getNoBackupFilesDir();
                            Intrinsics.e(noBackupFilesDir, "context.noBackupFilesDir");
                            File file = new File(noBackupFilesDir, name);
                            helper = new a2.f_2(
                                    config.b,
                                    file.getAbsolutePath(),
                                    new a2.c_2(),
                                    config.f,
                                    config.m);
                        } else {
                            // Otherwise config.e goes through unchanged, even when it is null.
                            helper = new a2.f_2(
                                    config.b,
                                    config.e,
                                    new a2.c_2(),
                                    config.f,
                                    config.m);
                        }
                        // Write-ahead logging follows config.t on both paths and is applied before
                        // the helper is returned.
                        helper.setWriteAheadLoggingEnabled(config.t);
                        return helper;
                    }
                case 18:
                    {
                        ad.f_2 descriptor = (ad.f_2) this.source;
                        return M_2.d(descriptor, descriptor.k_3);
                    }
                case 19:
                    {
                        p0_2 owner = (p0_2) this.source;
                        l0_2 factory = new l0_2(5);
                        return (androidx.lifecycle.g0_2) new t_2(owner, factory)
                                .n(androidx.lifecycle.g0_2.class, "androidx.lifecycle.internal.SavedStateHandlesVM");
                    }
                case 20:
                    {
                        View contentPreviewList = ((ContentPreviewScreen) this.source).contentPreviewList;
                        // Without the list view this branch throws. With it, the w_2 task is
                        // posted to the view's message queue to run later, not run immediately.
                        if (contentPreviewList == null) {
                            Intrinsics.m("contentPreviewList");
                            throw null;
                        }
                        contentPreviewList.post(new w_2(contentPreviewList, 29));
                        return Unit.INSTANCE;
                    }
                case 21:
                    {
                        C_2 presenterProvider = ((WallpaperFragment) this.source).presenterProvider;
                        if (presenterProvider == null) {
                            Intrinsics.m("presenterProvider");
                            throw null;
                        }
                        return (WallpaperPresenter) presenterProvider.get();
                    }
                case 22:
                    {
                        // Builds a new cc.l_2 and, by reflection, visits every field of that
                        // class. Each non-static field holding a cc.k_2 gets a fresh cc.k_2 built
                        // from the original's a value, with the copy as its second argument.
                        // Fields of any other type keep whatever the new instance's constructor
                        // gave them.
                        cc.l_2 options = ((cc.h_2) this.source).a;
                        cc.l_2 copy = new cc.l_2();
                        Field[] declaredFields = cc.l_2.class.getDeclaredFields();
                        Intrinsics.e(declaredFields, "this::class.java.declaredFields");
                        for (Field field : declaredFields) {
                            // Only instance fields are copied.
                            if ((field.getModifiers() & 8) == 0) {
                                // setAccessible lets the reflective get and set below reach
                                // non-public fields.
                                field.setAccessible(true);
                                Object fieldValue = field.get(options);
                                cc.k_2 property;
                                if (fieldValue instanceof cc.k_2) {
                                    property = (cc.k_2) fieldValue;
                                } else {
                                    property = null;
                                }
                                if (property != null) {
                                    String name = field.getName();
                                    Intrinsics.e(name, "field.name");
                                    Cc.q_2.c0(name, "is", false);
                                    sb.c_2 kClass = mb.y_2.a.b(cc.l_2.class);
                                    field.getName();
                                    String name2 = field.getName();
                                    Intrinsics.e(name2, "field.name");
                                    if (name2.length() > 0) {
                                        char upperCase = Character.toUpperCase(name2.charAt(0));
                                        String rest = name2.substring(1);
                                        Intrinsics.e(rest, "this as java.lang.String).substring(startIndex)");
                                        new StringBuilder().append(upperCase).append(rest);
                                    }
                                    ((mb.d_2) kClass).d();
                                    // Only the a value is carried across, and the new wrapper is
                                    // built with copy, not options.
                                    Object initialValue = property.a;
                                    field.set(copy, new cc.k_2(initialValue, copy));
                                }
                            }
                        }
                        // Finally, copy.e receives the result of F_2.b0 applied to copy.j() and
                        // yb.l_2.p and q. Flag a is then set before the copy is wrapped in a new
                        // cc.h_2.
                        copy.e(F_2.b0(copy.j(), (Iterable) p_2.Z(new ac.c_2[]{yb.l_2.p, yb.l_2.q})));
                        copy.a = true;
                        return new cc.h_2(copy);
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
                        int starIndex = Cc.i_2.m0(pack.getId(), '*', 0, false, 6);
                        // The id is parsed only when the returned index is non-negative, using the
                        // characters before that index. For example, an index of 2 on an id
                        // starting "12" gives 12.
                        if (starIndex > -1) {
                            String prefix = pack.getId().substring(0, starIndex);
                            Intrinsics.e(prefix, "substring(...)");
                            try {
                                return Integer.parseInt(prefix);
                            } catch (Exception ignored) {
                            }
                        }
                        // Ids without a usable numeric prefix get Integer.MAX_VALUE, so an
                        // ascending sort by this value puts them after every numbered pack.
                        return Integer.MAX_VALUE;
                    }
                case 26:
                    {
                        G2.c_2 settings = new G2.c_2(
                                4093, ((MochaAdvertsSdk) this.source).context.getApplicationContext().getPackageName(), null);
                        CopyOnWriteArraySet listeners = L2.k_2.a;
                        // The settings go into the static L2.i_2.b, so each call replaces what
                        // earlier calls stored there. Each call also returns a new E2.e_2.
                        L2.i_2.b = settings;
                        return new E2.e_2();
                    }
                case 27:
                    return (EventsDatabase) ((ConfigProvider) this.source).getConfig().b();
                case 28:
                    return (Database) ((DatabaseBuilder) this.source).getConfig().b();
                default:
                    {
                        LogFacade.INSTANCE.verbose("Trigger conditions update");
                        AdvertsRepository repository = (AdvertsRepository) this.source;
                        // The fetch and the update handler (selector 1) both receive the same
                        // repository.
                        AppHelpers.launchSdkJob(
                                new AdvertsFetch(repository, null),
                                new AdvertsUpdateHandler(repository, 1));
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable throwable) {
            // rethrow throws the original throwable itself, so callers see the branch's own
            // exception type, checked ones included. Its return type only lets this line be
            // written as a throw.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked and erased, so no cast is done at runtime and the throwable
        // passes through as it is.
        throw (T) th;
    }
}
