/*
 * Keeps a kind code and two untyped slots, primary and secondary, whose contents depend on which
 * constructor built the holder; each method casts the slots to the types that its kind stored. One
 * group keeps an int index array in primary and a list of records in secondary, and shifts both
 * together as ranges are inserted or removed. Other kinds hold a string table and a name-record
 * table for building qualified names, database handles for queries and inserts, a theme-archive
 * importer, network callbacks, action-mode callbacks, a file lock, or an iterator streaming map
 * entries as protobuf fields. h and toString switch on kind themselves; where a slot holds some
 * other type, the first cast throws ClassCastException.
 */
package app.adapter;

import Bb.f0_2;

import T1.y0_2;

import U1.z_2;

import Vb.I_2;
import Vb.L_2;

import Za.B_2;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Handler;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.impl.WorkDatabase;

import app.analytics.Analytics;
import activation.success.ActivationSuccessFragment;
import activation.success.ActivationSuccessPresenter;
import activation.success.FullscreenAdvertFactory;
import app.di3.BrowserComponentDependencies;
import app.di3.ViewModelHolder;
import app.keyboard.theme.BrowserTabsStore;
import app.builder.ComponentBuilder;
import app.components.AppComponents;
import app.config.IntValue;
import app.core.LogFacade;
import app.core2.MultiHolder;
import app.core2.ThemeEntity;
import app.di.mainapp.MainAppComponent;
import app.emoji.FactoryProvider;
import app.delegate.DelegatingHandler;
import app.messages.storage.MessageDao;
import app.onboarding.OnboardingNavigator;
import app.state.StateRegistry;
import app.style.StyleSheet;
import app.tasks.NotifyTask;
import app.wallpaper2.WallpaperFragment;

import com.qualeren.keyboard.framework.activation.internal.ActivationActivity;
import com.qualeren.keyboard.framework.internal.ExpandableRecyclerView;
import com.qualeren.keyboard.framework.kbconfig.KeyboardConfigTheme;
import com.qualeren.keyboard.framework.themes.internal.database.ThemesDatabase;
import com.qualeren.sdk.KeyboardTheme;
import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.internal.framework.data.FrameworkHelper;
import com.qualeren.sdk.internal.framework.database.AnalyticsDao;
import com.qualeren.sdk.internal.framework.database.BrandEntity;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.database.Database_Impl;
import com.qualeren.sdk.internal.framework.database.EventFileWriter;
import com.qualeren.sdk.internal.framework.database.MessageDispatcher;
import com.qualeren.sdk.internal.framework.database.TypeConverters;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;

import ha.H_2;
import ha.M_2;

import hd.K_2;
import hd.N_2;

import i.y_2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import n1.Y_2;
import n1.i0_2;

import vd.G_2;
import vd.J_2;
import vd.t_2;
import vd.x_2;

import w.v_2;

/**
 * Shared holder whose meaning of {@link #primary} and {@link #secondary} depends on {@link #kind}.
 */
public class DispatchHolder implements Ua.b_2, hd.f_2, Xb.f_2 {
    public static boolean enabled;
    /**
     * Fixed per instance; h uses 5 for the activation presenter and treats any other value as
     * wallpaper wiring, and toString uses 25 for bounds.
     */
    public final int kind;
    /**
     * Meaning depends on kind: an int[] index table, a Handler, a database, a lock channel, a JSON
     * adapter source, a string table, an iterator, and so on.
     */
    public Object primary;
    /**
     * Partner of primary for the same kind, such as the record list for the index table, the lock
     * for the channel, or the lookahead entry for the iterator.
     */
    public Object secondary;

    public DispatchHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Serialises work across processes through one lock file in the app's files directory. Returns
     * a kind-16 holder owning both the channel and the lock, which must later be passed to
     * closeLock, or null when the lock can't be taken.
     */
    public static DispatchHolder tryLockFile(Context context) {
        FileLock lock = null;
        FileChannel channel = null;
        try {
            File lockFile = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(lockFile, "rw").getChannel();
            // lock() with no arguments blocks until an exclusive lock on the whole file is
            // granted, so a caller in another process waits here.
            lock = channel.lock();
            return new DispatchHolder(16, channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * Null maps to the ARGB int 0xFF000000 (opaque black). Any other string goes to
     * Color.parseColor, which throws IllegalArgumentException for text it cannot parse, so one bad
     * color aborts importThemeArchive.
     */
    public static int parseColorOrDefault(String str) {
        if (str == null) return -16777216;
        return Color.parseColor(str);
    }

    /**
     * Builds a qualified name from collectNames: class parts joined with '.', prefixed by package
     * parts joined with '/'. For packages [a, b] and classes [Outer, Inner] the result is
     * "a/b/Outer.Inner"; with no package parts it is just "Outer.Inner".
     */
    @Override
    public String a(int index) {
        Ya.n_2 names = collectNames(index);
        List<String> p = (List<String>) names.b;
        String c = Za.o_2.D0((Iterable) names.e, ".", null, null, null, 62);
        if (p.isEmpty()) return c;
        String packagePath = Za.o_2.D0((Iterable) p, "/", null, null, null, 62);
        return packagePath + "/" + c;
    }

    /**
     * Returns the flag from collectNames, set when any record on the chain from index has the
     * third kind (ordinal 2).
     */
    @Override
    public boolean b(int index) {
        return (Boolean) collectNames(index).f;
    }

    /**
     * Resets every slot to -1, the empty marker, but keeps the array's size; the record list is
     * dropped entirely, so insertGap and removeRange skip record adjustment until a new list is
     * set.
     */
    public void clearIndexes() {
        int[] indexes = (int[]) primary;
        if (indexes != null) {
            Arrays.fill(indexes, -1);
        }
        secondary = null;
    }

    /**
     * Entering and leaving the monitor of intValue with an empty block makes this thread wait
     * until no other thread holds that monitor. Only after that is the notify task posted; with no
     * Handler in primary nothing is posted.
     */
    public void notifyOnHandler(IntValue intValue) {
        synchronized (intValue) {
        }
        Handler handler = (Handler) primary;
        if (handler != null) {
            handler.post(new NotifyTask(this, intValue, 1));
        }
    }

    /**
     * Grows the index table in primary so that requiredCapacity is a valid index. New slots are
     * always -1 and existing slots keep their values.
     */
    public void ensureCapacity(int requiredCapacity) {
        int[] indexes = (int[]) primary;
        if (indexes == null) {
            // First allocation has room for at least indexes 0..10. For example, requiredCapacity
            // 3 allocates 11 slots, and 30 allocates 31.
            int[] newArray = new int[Math.max(requiredCapacity, 10) + 1];
            primary = newArray;
            Arrays.fill(newArray, -1);
        } else if (requiredCapacity >= indexes.length) {
            int desiredCapacity;
            // Doubles from the current length until it exceeds requiredCapacity. For example,
            // length 11 and requiredCapacity 30 go 11, 22, 44, giving 44 slots.
            for (desiredCapacity = indexes.length; desiredCapacity <= requiredCapacity; desiredCapacity *= 2) {
            }
            int[] newArray = new int[desiredCapacity];
            System.arraycopy(indexes, 0, newArray, 0, indexes.length);
            primary = newArray;
            // Only the newly added tail is filled with -1; the copied prefix keeps its entries.
            Arrays.fill((int[]) primary, indexes.length, ((int[]) primary).length, -1);
        }
    }

    /**
     * Imports a theme from an archive. All qualifying entries are read into memory keyed by file
     * name, the first theme in KBThemes.json is parsed, its color strings and the three PNG
     * entries it names are combined with the id, version, order, time and name from kbTheme, and
     * the row is stored through the theme DAO. Needs a kind-12 holder with the JSON adapter source
     * in primary and ThemesDatabase in secondary.
     */
    public void importThemeArchive(KeyboardTheme kbTheme, File archiveFile) throws MochaSdkException, IOException {
        mb.j.f(kbTheme, "kbTheme");
        t_2 fileSystem = vd.m_2.a;
        String separator = x_2.e;
        x_2 archivePath = FrameworkHelper.fileToSource(archiveFile);
        J_2 zipFileSystem = wd.b_2.d(archivePath, fileSystem, wd.f_2.f);
        x_2 directory = FrameworkHelper.stringToPath(".");
        x_2 root = J_2.e;
        x_2 resolved = wd.c_2.b(root, directory, true);
        // Looks up the entry for the archive's root directory; without one the archive is rejected
        // with IOException before anything is read.
        wd.h_2 directoryEntry = (wd.h_2) zipFileSystem.d.get(resolved);
        if (directoryEntry == null) {
            throw new IOException("not a directory: " + directory);
        }
        Iterable<x_2> fileList = (Iterable) Za.o_2.Z0(directoryEntry.q);
        ArrayList<x_2> collection = new ArrayList<>();
        for (x_2 item : fileList) {
            // Keeps only children whose metadata flag a is set. Other entries are neither read nor
            // visible to the name lookups below.
            if (zipFileSystem.a(item).a) {
                collection.add(item);
            }
        }
        int capacity = B_2.M(Za.q_2.f0(collection, 10));
        // LinkedHashMap keeps archive order for the logged key set. The initial capacity is
        // computed from the entry count and never goes below 16.
        Map<String, byte[]> fileMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (x_2 path : collection) {
            String fileName = path.b();
            G_2 sourceStream = zipFileSystem.d(path);
            byte[] data;
            try {
                vd.g_2 buffer = new vd.g_2();
                buffer.G(sourceStream);
                data = buffer.y(buffer.e);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    jb.b_2.f(sourceStream, th);
                }
            }
            sourceStream.close();
            fileMap.put(fileName, data);
        }
        LogFacade.logger.verbose("Extracted files: " + fileMap.keySet());
        // Lookup is by exact file name, so the config must be named exactly KBThemes.json. Without
        // it, or if it yields no theme, the method ends in MochaSdkException listing the names it
        // did extract.
        byte[] configBytes = fileMap.get("KBThemes.json");
        if (configBytes != null) {
            H_2 moshi = (H_2) primary;
            ia.c_2 listOfThemes = M_2.f(List.class, KeyboardConfigTheme.class);
            Set annotations = ia.e_2.a;
            KeyboardConfigTheme configTheme = null;
            // Builds a List<KeyboardConfigTheme> type, gets an adapter for it from primary, and
            // parses the config bytes as text in charset Cc.a_2.a.
            List themeConfigList = (List) moshi.b(listOfThemes, annotations, null).b(new String(configBytes, Cc.a_2.a));
            if (themeConfigList != null) {
                configTheme = (KeyboardConfigTheme) Za.o_2.x0(themeConfigList);
            }
            if (configTheme != null) {
                byte[] logoBytes = fileMap.get(configTheme.toolbarItemsLogo + ".png");
                // A PNG missing from the archive is stored as an empty byte array, not null, for
                // the logo and both wallpapers alike.
                if (logoBytes == null) logoBytes = new byte[0];
                byte[] portraitBytes = fileMap.get(configTheme.wallpaperPortrait + ".png");
                if (portraitBytes == null) portraitBytes = new byte[0];
                byte[] landscapeBytes = fileMap.get(configTheme.wallpaperLandscape + ".png");
                if (landscapeBytes == null) landscapeBytes = new byte[0];
                MultiHolder daoHolder = ((ThemesDatabase) secondary).themeDao();
                ThemeEntity entity = new ThemeEntity(
                        kbTheme.getId(),
                        kbTheme.getVersion(),
                        kbTheme.getSortOrder(),
                        kbTheme.getCreatedAt(),
                        kbTheme.getName(),
                        parseColorOrDefault(configTheme.toolbarItemsColor),
                        parseColorOrDefault(configTheme.toolbarActiveItemColor),
                        parseColorOrDefault(configTheme.toolbarBgColor),
                        parseColorOrDefault(configTheme.mainElementsColor),
                        parseColorOrDefault(configTheme.secondaryElementsColor),
                        parseColorOrDefault(configTheme.miscElementsColor),
                        parseColorOrDefault(configTheme.keyBordersBgColor),
                        parseColorOrDefault(configTheme.keyBordersTextColor),
                        parseColorOrDefault(configTheme.noKeyBordersTextColor),
                        parseColorOrDefault(configTheme.neutralStatusColor),
                        parseColorOrDefault(configTheme.goodStatusColor),
                        parseColorOrDefault(configTheme.warningStatusColor),
                        parseColorOrDefault(configTheme.badStatusColor),
                        parseColorOrDefault(configTheme.mainColorForegroundColor),
                        parseColorOrDefault(configTheme.keyboardBackgroundColor),
                        parseColorOrDefault(configTheme.keyboardCardsColor),
                        parseColorOrDefault(configTheme.abcItemsColor),
                        parseColorOrDefault(configTheme.abcBarBackgroundColor),
                        parseColorOrDefault(configTheme.keyboardTextColor),
                        logoBytes,
                        portraitBytes,
                        landscapeBytes
                );
                // The insert runs between these calls. s() runs only if i(entity) returns
                // normally, while l() runs in finally either way, so a failed insert still reaches
                // l() and then propagates.
                U1.x_2 db = (U1.x_2) daoHolder.primary;
                db.b();
                db.c();
                try {
                    ((MessageDao) daoHolder.secondary).i(entity);
                    db.s();
                } finally {
                    db.l();
                }
                return;
            }
        }
        throw new MochaSdkException("Error extracting theme config. File KBThemes.json not found in " + fileMap.keySet());
    }

    /**
     * Reads entry index from the string table in primary (kind 15); an index outside the table
     * throws from the list lookup.
     */
    @Override
    public String getString(int index) {
        String value = (String) ((L_2) primary).e.get(index);
        mb.j.e(value, "strings.getString(index)");
        return value;
    }

    /**
     * Fills dependencies into target. Kind 5 expects primary and secondary as component
     * dependencies and a view-model holder; every other kind is handled as a wallpaper screen, as
     * set up by the kind-7 constructor.
     */
    @Override
    public void h(Object target) {
        switch (kind) {
            case 5: {
                ActivationSuccessFragment fragment = (ActivationSuccessFragment) target;
                BrowserComponentDependencies deps = (BrowserComponentDependencies) primary;
                ViewModelHolder holder = (ViewModelHolder) secondary;
                // Two separate get() calls on the analytics provider feed the presenter and the
                // ComponentHolder passed as its last argument.
                fragment.presenter = new ActivationSuccessPresenter(
                        (Analytics) ((Wa.d_2) deps.analyticsProvider).get(),
                        (OnboardingNavigator) ((Wa.d_2) holder.onboardingProvider).get(),
                        deps.config(),
                        (Context) deps.context,
                        (ActivationActivity) holder.activity,
                        holder.navigator(),
                        BrowserComponentDependencies.linkHandler(deps),
                        new ComponentHolder((Analytics) ((Wa.d_2) deps.analyticsProvider).get()));
                fragment.adControllerFactory = FullscreenAdvertFactory.MOCHA_PROVIDER;
                return;
            }
            // Matches the kind-7 constructor: primary is the MainAppComponent whose activity is
            // copied, and secondary is the FactoryProvider that constructor built.
            default: {
                WallpaperFragment fragment = (WallpaperFragment) target;
                fragment.activity = ((MainAppComponent) primary).activity;
                fragment.factoryProvider = (FactoryProvider) secondary;
                fragment.handler = new DelegatingHandler(10, false);
                return;
            }
        }
    }

    /**
     * Returns the long_value stored for key, or null when there is no row or the column is NULL.
     * Runs on the database in primary, as the kind-0 constructor stores it.
     */
    public Long queryLongPreference(String key) {
        U1.x_2 db = (U1.x_2) primary;
        z_2 sql = z_2.a(1, "SELECT long_value FROM Preference where `key`=?");
        sql.bindString(1, key);
        db.b();
        Cursor cursor = t6.b_2.K(db, sql, false);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            // Closing the cursor and releasing the statement happen even when reading throws, so
            // neither outlives the call.
            cursor.close();
            sql.release();
        }
    }

    /**
     * Stores one preference through the DAO in secondary. db.s() runs only after i() returns
     * normally, and db.l() always runs.
     */
    public void insertOrReplace(PreferenceRecord preference) {
        U1.x_2 db = (U1.x_2) primary;
        db.b();
        db.c();
        try {
            ((MessageDao) secondary).i(preference);
            db.s();
        } finally {
            db.l();
        }
    }

    /**
     * Opens positionStart empty slots at index. Entries from index onward move right by
     * positionStart and records at or after index get their b raised to match. For example, with
     * length 11, insertGap(2, 3) moves slots 2..7 to 5..10, drops the old last three, sets 2..4 to
     * -1, and a record at 4 becomes 7.
     */
    public void insertGap(int index, int positionStart) {
        int[] indexes = (int[]) primary;
        // Does nothing when the table is absent or index is past its end; records are then left
        // unchanged too.
        if (indexes == null || index >= indexes.length) return;
        int itemCount = index + positionStart;
        ensureCapacity(itemCount);
        // The copy length, length - index - positionStart, makes the shifted block end exactly at
        // the array's end, so entries pushed past it are discarded, not moved to new slots.
        System.arraycopy(primary, index, primary, itemCount, ((int[]) primary).length - index - positionStart);
        Arrays.fill((int[]) primary, index, itemCount, -1);
        List<y0_2> results = (ArrayList) secondary;
        if (results != null) {
            // Adjusts records from the end backwards; a record at exactly index counts as after
            // the gap and moves too.
            for (int i = results.size() - 1; i >= 0; --i) {
                y0_2 result = (y0_2) ((ArrayList) secondary).get(i);
                int resultIndex = result.b;
                if (resultIndex >= index) {
                    result.b = resultIndex + positionStart;
                }
            }
        }
    }

    /**
     * Deletes positionStart slots starting at index, moves later slots left, and pads the end with
     * -1. Records inside the removed range are dropped and later records move down. For example,
     * removeRange(2, 3) on length 11 removes slots 2..4, copies 5..10 to 2..7, fills 8..10, drops
     * records at 2..4, and turns a record at 6 into 3.
     */
    public void removeRange(int index, int positionStart) {
        int[] indexes = (int[]) primary;
        if (indexes == null || index >= indexes.length) return;
        int itemCount = index + positionStart;
        // Growing first guarantees the source range starting at index + positionStart lies inside
        // the array, even when the removed range runs past the current end.
        ensureCapacity(itemCount);
        System.arraycopy(primary, itemCount, primary, index, ((int[]) primary).length - index - positionStart);
        Arrays.fill((int[]) primary, ((int[]) primary).length - positionStart, ((int[]) primary).length, -1);
        List<y0_2> results = (ArrayList) secondary;
        if (results != null) {
            for (int i = results.size() - 1; i >= 0; --i) {
                y0_2 result = (y0_2) ((ArrayList) secondary).get(i);
                int resultIndex = result.b;
                if (resultIndex >= index) {
                    // Walking backwards lets records be removed from the list without skipping the
                    // one that shifts into the freed position.
                    if (resultIndex < itemCount) {
                        ((ArrayList) secondary).remove(i);
                    } else {
                        result.b = resultIndex - positionStart;
                    }
                }
            }
        }
    }

    public void finishActionMode(f0_2 mode) {
        com.google.firebase.messaging.p_2 callbacks = (com.google.firebase.messaging.p_2) primary;
        ((ActionMode.Callback) callbacks.a).onDestroyActionMode(callbacks.a(mode));
        y_2 host = (y_2) secondary;
        if (host.J != null) {
            host.y.getDecorView().removeCallbacks(host.K);
        }
        if (host.I != null) {
            i0_2 previousAnimator = host.L;
            if (previousAnimator != null) {
                previousAnimator.b();
            }
            i0_2 animator = Y_2.a(host.I);
            animator.a(0.0f);
            host.L = animator;
            animator.d(new i.p_2(this, 2));
        }
        host.H = null;
        ViewGroup content = host.O;
        WeakHashMap weakHashMap = Y_2.a;
        n1.J_2.c(content);
        host.H();
    }

    /**
     * Forwards onPrepareActionMode with the wrapped mode and a wrapper for menu. Wrappers are
     * cached per menu in callbacks.d, so repeated prepares of the same menu reuse one wrapper
     * instead of building a new one each time.
     */
    public boolean prepareActionMenu(f0_2 mode, Menu menu) {
        ViewGroup content = ((y_2) secondary).O;
        WeakHashMap weakHashMap = Y_2.a;
        n1.J_2.c(content);
        com.google.firebase.messaging.p_2 callbacks = (com.google.firebase.messaging.p_2) primary;
        ActionMode.Callback cb = (ActionMode.Callback) callbacks.a;
        n.e_2 actionMode = callbacks.a(mode);
        v_2 menuWrappers = (v_2) callbacks.d;
        Menu wrapper = (Menu) menuWrappers.get(menu);
        if (wrapper == null) {
            wrapper = new o.B_2((Context) callbacks.b, (o.l_2) menu);
            menuWrappers.put(menu, wrapper);
        }
        return cb.onPrepareActionMode(actionMode, wrapper);
    }

    /**
     * Counterpart of tryLockFile for the kind-16 holder: the lock is released before its channel
     * is closed, and IOException from either call is swallowed.
     */
    public void closeLock() {
        try {
            ((FileLock) secondary).release();
            ((FileChannel) primary).close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Transport failures reach the handler in primary with code -1 and the original IOException.
     */
    @Override
    public void onFailure(hd.e_2 call, IOException e) {
        L2.f_2.a(-1, e, (E2.f_2) (L2.d_2) primary);
    }

    /**
     * Turns a response into a handler callback. A successful response with a body is decoded and
     * passed on. An unsuccessful one reports the response code with the body text, or the
     * response's f when there is no body. Any exception while processing is logged and reported
     * with code -2. The response is closed in every case.
     */
    @Override
    public void onResponse(hd.e_2 call, K_2 response) {
        L2.d_2 handler = (L2.d_2) primary;
        try {
            N_2 response1 = response.t;
            if (response.B && response1 != null) {
                H2.b_2 companion = H2.f_2.Companion;
                String rawBody = response1.string();
                mb.j.e(rawBody, "body.string()");
                dd.c_2 jsonSerializer = G2.y_2.m;
                H2.f_2 nimbusResponse = (H2.f_2) jsonSerializer.a(companion.serializer(), rawBody);
                L2.e_2 config = new L2.e_2(nimbusResponse);
                // Copies b from the request object in secondary into the decoded config before it
                // is delivered.
                config.c = ((L2.c_2) secondary).b;
                L2.f_2.c(config, handler);
            } else {
                int code = response.j_2;
                String msg;
                if (response1 == null || (msg = response1.string()) == null) {
                    msg = response.f;
                }
                L2.f_2.a(code, new RuntimeException(msg), (E2.f_2) handler);
            }
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            F2.c_2.a(errorMsg == null ? "Error parsing Nimbus response" : errorMsg);
            L2.f_2.a(-2, e, (E2.f_2) handler);
        } finally {
            response.close();
        }
    }

    /**
     * Finds brands whose keyword equals the trimmed keyword, excluding uids in set2, ordered by
     * mocha_rank and capped at maxResults. When set is non-null, only brands in one of those
     * categories match. Rows become BrandEntity objects, then brands via the link wrapper in
     * secondary; an empty result returns null, not an empty list.
     */
    public ArrayList searchBrands(String keyword, Set set, int maxResults, Set set2) {
        mb.j.f(keyword, "keyword");
        mb.j.f(set2, "exclude");
        if (set == null) {
            DatabaseProvider databaseProvider = (DatabaseProvider) primary;
            // A missing database provider is reported through mb.j.m with the name "proxy"; the
            // following throw null means the method never continues without one.
            if (databaseProvider == null) {
                mb.j.m("proxy");
                throw null;
            }
            EventFileWriter brandsDao = databaseProvider.database().brandsDao();
            String formattedKeyword = Cc.i_2.M0(keyword).toString();
            U1.x_2 db = (Database_Impl) brandsDao.backend;
            StringBuilder queryBuilder = N.c_2.t("SELECT DISTINCT b.* FROM brands AS b JOIN brands_keywords AS k ON b.uid = k.brand_uid WHERE k.keyword = ? AND b.uid NOT IN (");
            int placeholdersCount = set2.size();
            // Appends one '?' placeholder per excluded uid inside the NOT IN list, so the SQL text
            // is rebuilt for each set size.
            xd.b_2.J(queryBuilder, placeholdersCount);
            String finalQuery = queryBuilder.append(") ORDER BY b.mocha_rank LIMIT ").append("?").toString();
            // Arguments are the keyword, one per excluded uid and the limit: for 3 exclusions that
            // is 5, with the limit bound at index 5 after the keyword at 1 and uids at 2..4.
            z_2 sql = z_2.a(placeholdersCount + 2, finalQuery);
            sql.bindString(1, formattedKeyword);
            int bindIndex = 2;
            for (String bindValue : (Set<String>) set2) {
                sql.bindString(bindIndex, bindValue);
                ++bindIndex;
            }
            sql.bindLong(bindIndex, maxResults);
            db.b();
            Cursor cursor = t6.b_2.K(db, sql, false);
            ArrayList brandEntities;
            try {
                // Column positions are resolved by name once, before the loop, and reused for
                // every row.
                int rowidColumn = sb.G_2.M(cursor, "rowid");
                int uidColumn = sb.G_2.M(cursor, "uid");
                int typeColumn = sb.G_2.M(cursor, "type");
                int titleColumn = sb.G_2.M(cursor, "title");
                int shortNameColumn = sb.G_2.M(cursor, "short_name");
                int linkColumn = sb.G_2.M(cursor, "link");
                int offerLabelColumn = sb.G_2.M(cursor, "offer_label");
                int descriptionColumn = sb.G_2.M(cursor, "description");
                int mochaRankColumn = sb.G_2.M(cursor, "mocha_rank");
                int rootDomainColumn = sb.G_2.M(cursor, "root_domain");
                int siteColumn = sb.G_2.M(cursor, "site");
                int thumbnailColumn = sb.G_2.M(cursor, "thumbnail");
                int iconsColumn = sb.G_2.M(cursor, "icons");
                int searchTermsColumn = sb.G_2.M(cursor, "search_terms");
                int hashtagsColumn = sb.G_2.M(cursor, "hashtags");
                int keywordsColumn = sb.G_2.M(cursor, "keywords");
                int searchUrlColumn = sb.G_2.M(cursor, "search_url");
                int recommendableColumn = sb.G_2.M(cursor, "recommendable");
                // Nullable text columns become null, list columns are split by
                // TypeConverters.splitStrings, and recommendable becomes Boolean true for nonzero,
                // false for zero, or null for NULL.
                brandEntities = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    BrandEntity brandEntity = new BrandEntity(
                            cursor.getInt(rowidColumn),
                            cursor.getString(uidColumn),
                            cursor.getString(typeColumn),
                            cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn),
                            cursor.isNull(shortNameColumn) ? null : cursor.getString(shortNameColumn),
                            cursor.isNull(linkColumn) ? null : cursor.getString(linkColumn),
                            cursor.isNull(offerLabelColumn) ? null : cursor.getString(offerLabelColumn),
                            cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn),
                            cursor.getInt(mochaRankColumn),
                            cursor.isNull(rootDomainColumn) ? null : cursor.getString(rootDomainColumn),
                            cursor.isNull(siteColumn) ? null : cursor.getString(siteColumn),
                            cursor.isNull(thumbnailColumn) ? null : cursor.getString(thumbnailColumn),
                            TypeConverters.splitStrings(cursor.isNull(iconsColumn) ? null : cursor.getString(iconsColumn)),
                            TypeConverters.splitStrings(cursor.isNull(searchTermsColumn) ? null : cursor.getString(searchTermsColumn)),
                            TypeConverters.splitStrings(cursor.isNull(hashtagsColumn) ? null : cursor.getString(hashtagsColumn)),
                            TypeConverters.splitStrings(cursor.isNull(keywordsColumn) ? null : cursor.getString(keywordsColumn)),
                            cursor.isNull(searchUrlColumn) ? null : cursor.getString(searchUrlColumn),
                            cursor.isNull(recommendableColumn)
                                    ? null
                                    : Boolean.valueOf(cursor.getInt(recommendableColumn) != 0)
                    );
                    brandEntities.add(brandEntity);
                }
            } finally {
                cursor.close();
                sql.release();
            }
            ArrayList parsedBrands = new ArrayList(Za.q_2.f0(brandEntities, 10));
            for (BrandEntity entity : (ArrayList<BrandEntity>) brandEntities) {
                MochaLinkWrapper linkWrapper = (MochaLinkWrapper) secondary;
                if (linkWrapper == null) {
                    mb.j.m("linkFactory");
                    throw null;
                }
                parsedBrands.add(entity.toBrand(linkWrapper));
            }
            if (!parsedBrands.isEmpty()) {
                return parsedBrands;
            }
        } else {
            // Category-filtered variant of the same query; apart from the extra join and IN list,
            // the row mapping and conversion match the branch above.
            DatabaseProvider databaseProvider = (DatabaseProvider) primary;
            if (databaseProvider == null) {
                mb.j.m("proxy");
                throw null;
            }
            EventFileWriter brandsDao = databaseProvider.database().brandsDao();
            String formattedKeyword = Cc.i_2.M0(keyword).toString();
            U1.x_2 db = (Database_Impl) brandsDao.backend;
            StringBuilder queryBuilder = N.c_2.t("SELECT DISTINCT b.* FROM brands AS b JOIN brands_keywords AS k ON b.uid = k.brand_uid JOIN brands_categories AS c ON b.rowid = c.rowid WHERE k.keyword = ? AND c.category IN (");
            int placeholdersCount = set.size();
            xd.b_2.J(queryBuilder, placeholdersCount);
            queryBuilder.append(") AND b.uid NOT IN (");
            int excludeSize = set2.size();
            xd.b_2.J(queryBuilder, excludeSize);
            String finalQuery = queryBuilder.append(") ORDER BY b.mocha_rank LIMIT ").append("?").toString();
            // Bind order is keyword, categories, exclusions, limit. With 2 categories and 3
            // exclusions there are 7 arguments: keyword at 1, categories at 2..3, uids at 4..6,
            // limit at 7.
            z_2 sql = z_2.a(excludeSize + 2 + placeholdersCount, finalQuery);
            sql.bindString(1, formattedKeyword);
            int bindIndex = 2;
            for (String bindValue : (Set<String>) set) {
                sql.bindString(bindIndex, bindValue);
                ++bindIndex;
            }
            for (String bindValue : (Set<String>) set2) {
                sql.bindString(bindIndex, bindValue);
                ++bindIndex;
            }
            sql.bindLong(bindIndex, maxResults);
            db.b();
            Cursor cursor = t6.b_2.K(db, sql, false);
            ArrayList brandEntities;
            try {
                int rowidColumn = sb.G_2.M(cursor, "rowid");
                int uidColumn = sb.G_2.M(cursor, "uid");
                int typeColumn = sb.G_2.M(cursor, "type");
                int titleColumn = sb.G_2.M(cursor, "title");
                int shortNameColumn = sb.G_2.M(cursor, "short_name");
                int linkColumn = sb.G_2.M(cursor, "link");
                int offerLabelColumn = sb.G_2.M(cursor, "offer_label");
                int descriptionColumn = sb.G_2.M(cursor, "description");
                int mochaRankColumn = sb.G_2.M(cursor, "mocha_rank");
                int rootDomainColumn = sb.G_2.M(cursor, "root_domain");
                int siteColumn = sb.G_2.M(cursor, "site");
                int thumbnailColumn = sb.G_2.M(cursor, "thumbnail");
                int iconsColumn = sb.G_2.M(cursor, "icons");
                int searchTermsColumn = sb.G_2.M(cursor, "search_terms");
                int hashtagsColumn = sb.G_2.M(cursor, "hashtags");
                int keywordsColumn = sb.G_2.M(cursor, "keywords");
                int searchUrlColumn = sb.G_2.M(cursor, "search_url");
                int recommendableColumn = sb.G_2.M(cursor, "recommendable");
                brandEntities = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    BrandEntity brandEntity = new BrandEntity(
                            cursor.getInt(rowidColumn),
                            cursor.getString(uidColumn),
                            cursor.getString(typeColumn),
                            cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn),
                            cursor.isNull(shortNameColumn) ? null : cursor.getString(shortNameColumn),
                            cursor.isNull(linkColumn) ? null : cursor.getString(linkColumn),
                            cursor.isNull(offerLabelColumn) ? null : cursor.getString(offerLabelColumn),
                            cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn),
                            cursor.getInt(mochaRankColumn),
                            cursor.isNull(rootDomainColumn) ? null : cursor.getString(rootDomainColumn),
                            cursor.isNull(siteColumn) ? null : cursor.getString(siteColumn),
                            cursor.isNull(thumbnailColumn) ? null : cursor.getString(thumbnailColumn),
                            TypeConverters.splitStrings(cursor.isNull(iconsColumn) ? null : cursor.getString(iconsColumn)),
                            TypeConverters.splitStrings(cursor.isNull(searchTermsColumn) ? null : cursor.getString(searchTermsColumn)),
                            TypeConverters.splitStrings(cursor.isNull(hashtagsColumn) ? null : cursor.getString(hashtagsColumn)),
                            TypeConverters.splitStrings(cursor.isNull(keywordsColumn) ? null : cursor.getString(keywordsColumn)),
                            cursor.isNull(searchUrlColumn) ? null : cursor.getString(searchUrlColumn),
                            cursor.isNull(recommendableColumn)
                                    ? null
                                    : Boolean.valueOf(cursor.getInt(recommendableColumn) != 0)
                    );
                    brandEntities.add(brandEntity);
                }
            } finally {
                cursor.close();
                sql.release();
            }
            ArrayList parsedBrands = new ArrayList(Za.q_2.f0(brandEntities, 10));
            for (BrandEntity entity : (ArrayList<BrandEntity>) brandEntities) {
                MochaLinkWrapper linkWrapper = (MochaLinkWrapper) secondary;
                if (linkWrapper == null) {
                    mb.j.m("linkFactory");
                    throw null;
                }
                parsedBrands.add(entity.toBrand(linkWrapper));
            }
            if (!parsedBrands.isEmpty()) {
                return parsedBrands;
            }
        }
        // Reached only when the chosen query produced no brands.
        return null;
    }

    /**
     * Builds an A2.r_2 from the processor in primary, the work spec id, false and the reason, and
     * hands it to the executor in secondary. When it runs is up to that executor.
     */
    public void stopWork(r2.l_2 workSpecId, int reason) {
        mb.j.f(workSpecId, "workSpecId");
        ((MessageDispatcher) secondary).execute(new A2.r_2((r2.g_2) primary, workSpecId, false, reason));
    }

    /**
     * Walks from record index up through each record's parent f until -1, looking up each record's
     * name by j in the string table. Names are added at the front, so both lists come out from the
     * first record on the chain to index, and ordinal 2 also sets the returned flag.
     */
    public Ya.n_2 collectNames(int index) {
        LinkedList packageParts = new LinkedList<>();
        LinkedList classParts = new LinkedList<>();
        boolean isLocal = false;
        int current = index;
        while (current != -1) {
            Vb.J_2 record = (Vb.J_2) ((Vb.K_2) secondary).e.get(current);
            String partName = (String) ((L_2) primary).e.get(record.j);
            I_2 kind = record.m;
            mb.j.c(kind);
            int ordinal = kind.ordinal();
            // Ordinal 0 adds a class part, 1 a package part, and 2 a class part plus the flag; any
            // other ordinal contributes nothing but the walk continues.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        classParts.addFirst(partName);
                        isLocal = true;
                    }
                } else {
                    packageParts.addFirst(partName);
                }
            } else {
                classParts.addFirst(partName);
            }
            current = record.f;
        }
        return new Ya.n_2(packageParts, classParts, isLocal);
    }

    /**
     * Builds an AnalyticsDao tied to this holder with a Tb.o_2 made from the name's string
     * followed directly by directory, so "abc" and "xyz" give "abcxyz".
     */
    public AnalyticsDao createCounterpart(ac.f_2 name, String directory) {
        mb.j.f(name, "name");
        String base = name.b();
        mb.j.e(base, "name.asString()");
        Tb.o_2 signature = new Tb.o_2(base.concat(directory));
        return new AnalyticsDao(this, signature);
    }

    /**
     * Kind 25 prints the lower and upper bounds it stores; any other kind falls back to Object's
     * identity text.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 25:
                return "Bounds{lower=" + ((d1.c_2) primary) + " upper=" + ((d1.c_2) secondary) + "}";
            default:
                return super.toString();
        }
    }

    /** Writes the pending entries whose field number is below the limit, advancing the stored entry. */
    public void writeFields(int exclusiveLimit, D5.v_2 output) {
        // primary is the entry iterator and secondary the next entry not yet written; a null
        // secondary means all entries are done.
        Iterator iterator = (Iterator) primary;
        while (true) {
            Map.Entry entry = (Map.Entry) secondary;
            // Stops at the first entry whose field number is not below the limit, leaving it
            // stored for a later call. With pending numbers 3, 7, 12, writeFields(10) writes 3 and
            // 7 and leaves 12.
            if (entry == null || ((bc.l_2) entry.getKey()).b >= exclusiveLimit) {
                return;
            }
            bc.l_2 tag = (bc.l_2) ((Map.Entry) secondary).getKey();
            Object value = ((Map.Entry) secondary).getValue();
            bc.h_2 wireFormat = bc.h_2.c;
            bc.L_2 type = tag.e;
            int fieldNumber = tag.b;
            // When tag.f is set, value is a list and each element is written with its own tag.
            if (tag.f) {
                for (Object element : (List) value) {
                    if (type == bc.L_2.GROUP) {
                        bc.b_2 messageLite = (bc.b_2) element;
                        // Groups are framed by a start tag with wire type 3 and an end tag with
                        // wire type 4 around the message's own fields.
                        output.C(fieldNumber, 3);
                        messageLite.d(output);
                        output.C(fieldNumber, 4);
                    } else {
                        output.C(fieldNumber, type.e);
                        bc.h_2.k(output, type, element);
                    }
                }
            } else if (type == bc.L_2.GROUP) {
                bc.b_2 messageLite = (bc.b_2) value;
                output.C(fieldNumber, 3);
                messageLite.d(output);
                output.C(fieldNumber, 4);
            } else {
                output.C(fieldNumber, type.e);
                bc.h_2.k(output, type, value);
            }
            // Advances the lookahead; clearing it at the end makes every later call return at
            // once.
            if (iterator.hasNext()) {
                secondary = (Map.Entry) iterator.next();
                continue;
            }
            secondary = null;
        }
    }

    /**
     * found is not stored; primary and secondary start as null.
     */
    public DispatchHolder(int kind, boolean found) {
        this.kind = kind;
    }

    /**
     * The first argument is not stored; only kind and the two slots are kept.
     */
    public DispatchHolder(Object ignored, Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 15: string table and qualified-name records used by getString, collectNames, a and b.
     */
    public DispatchHolder(L_2 strings, Vb.K_2 qualifiedNameTable) {
        this(15, false);
        mb.j.f(strings, "strings");
        mb.j.f(qualifiedNameTable, "qualifiedNames");
        this.primary = strings;
        this.secondary = qualifiedNameTable;
    }

    /**
     * Kind 3: the context argument is not kept.
     */
    public DispatchHolder(BrowserTabsStore repo, StyleSheet stylesheet, Context ignored) {
        this.kind = 3;
        mb.j.f(repo, "repo");
        this.primary = repo;
        this.secondary = stylesheet;
    }

    /**
     * Kind 12: primary and secondary are what importThemeArchive casts.
     */
    public DispatchHolder(H_2 moshi, ThemesDatabase themesDatabase) {
        this.kind = 12;
        mb.j.f(moshi, "moshi");
        mb.j.f(themesDatabase, "database");
        this.primary = moshi;
        this.secondary = themesDatabase;
    }

    /**
     * Kind 6 holds a StateRegistry in primary only. Kind 21 pairs a byte buffer with a data stream
     * that writes into it. Any other kind gets two AtomicInteger counters.
     */
    public DispatchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                this.primary = new StateRegistry();
                break;
            case 21:
                // The buffer starts at 512 bytes and grows as the stream writes beyond that.
                this.primary = new ByteArrayOutputStream(512);
                this.secondary = new DataOutputStream((ByteArrayOutputStream) this.primary);
                break;
            default:
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                break;
        }
    }

    /**
     * Kind 11: only the theme URL is kept; secondary stays null.
     */
    public DispatchHolder(String themeUrl) {
        this.kind = 11;
        mb.j.f(themeUrl, "themeUrl");
        this.primary = themeUrl;
    }

    /**
     * Kind 0: the database in primary and a DAO built on the same database in secondary, as
     * queryLongPreference and insertOrReplace expect.
     */
    public DispatchHolder(WorkDatabase workDatabase) {
        this.kind = 0;
        this.primary = workDatabase;
        this.secondary = new MessageDao(workDatabase, 24);
    }

    /**
     * Kind 23: the view argument is not stored.
     */
    public DispatchHolder(ConstraintLayout layout, View view, ExpandableRecyclerView recyclerView) {
        this.kind = 23;
        this.primary = layout;
        this.secondary = recyclerView;
    }

    /**
     * Kind 26 starts an empty list and keeps the application context rather than the one passed
     * in; other kinds keep the given context as it is.
     */
    public DispatchHolder(Context parameter, int i) {
        this.kind = i;
        switch (i) {
            case 26:
                this.primary = new ArrayList();
                this.secondary = parameter.getApplicationContext();
                break;
            default:
                this.primary = parameter;
                this.secondary = null;
                break;
        }
    }

    /**
     * Kind 28: processor and executor used by stopWork.
     */
    public DispatchHolder(r2.g_2 processor, MessageDispatcher workTaskExecutor) {
        this.kind = 28;
        mb.j.f(processor, "processor");
        mb.j.f(workTaskExecutor, "workTaskExecutor");
        this.primary = processor;
        this.secondary = workTaskExecutor;
    }

    /**
     * Kind 14: the classes map is not stored.
     */
    public DispatchHolder(AppComponents annotatedClasses, HashMap strings, HashMap classes) {
        this.kind = 14;
        this.primary = annotatedClasses;
        this.secondary = strings;
    }

    /**
     * Kind 25: both bounds are converted once here; toString prints the converted values.
     */
    public DispatchHolder(WindowInsetsAnimation.Bounds androidBounds) {
        this.kind = 25;
        this.primary = d1.c_2.c(androidBounds.getLowerBound());
        this.secondary = d1.c_2.c(androidBounds.getUpperBound());
    }

    /**
     * Kind 18: primes secondary with the first entry so writeFields can compare before advancing;
     * an empty map leaves it null and writeFields writes nothing.
     */
    public DispatchHolder(bc.k_2 promotedStorage) {
        this.kind = 18;
        Iterator iterator = ((androidx.datastore.preferences.protobuf.i0_2) promotedStorage.b.a.entrySet()).iterator();
        this.primary = iterator;
        if (iterator.hasNext()) {
            this.secondary = (Map.Entry) iterator.next();
        }
    }

    /**
     * Kind 7: builds the FactoryProvider that h's default branch assigns to the wallpaper screen.
     */
    public DispatchHolder(ComponentBuilder builder, MainAppComponent fragmentModule) {
        this.kind = 7;
        this.primary = fragmentModule;
        this.secondary = new FactoryProvider(
                (Wa.c_2) builder.contextFactory,
                (Wa.d_2) builder.configProvider,
                fragmentModule.cachedRequest,
                (Wa.d_2) builder.storeProvider,
                2);
    }

    /**
     * Kind 22: the callback wrapper goes to primary and the host delegate to secondary, as
     * finishActionMode and prepareActionMenu read them.
     */
    public DispatchHolder(y_2 delegate, com.google.firebase.messaging.p_2 wrapper) {
        this.kind = 22;
        this.secondary = delegate;
        this.primary = wrapper;
    }
}
