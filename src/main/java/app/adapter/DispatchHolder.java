package app.adapter;

import androidx.recyclerview.widget.StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem;

import androidx.room.RoomDatabase;

import androidx.room.RoomSQLiteQuery;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.StringTable;

import kotlin.collections.MapsKt;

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

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import okhttp3.Response;
import okhttp3.ResponseBody;

import androidx.appcompat.app.AppCompatDelegateImpl;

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

import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.utils.StopWorkRunnable;

import com.squareup.moshi.internal.Util;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.FieldSet;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.SmallSortedMap;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.Callback;

import okio.Buffer;
import okio.internal.ZipEntry;
import okio.internal.ZipFilesKt;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import okio.FileSystem;
import okio.Path;
import okio.Source;
import okio.ZipFileSystem;

import androidx.collection.SimpleArrayMap;

/**
 * Shared holder whose meaning of {@link #primary} and {@link #secondary} depends on {@link #kind}.
 */
public class DispatchHolder implements MembersInjector, Callback, NameResolver {
    public static boolean enabled;
    /**
     * Fixed at construction. It decides which types primary and secondary hold and which methods
     * apply.
     */
    public final int kind;
    public Object primary;
    public Object secondary;

    public DispatchHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public static DispatchHolder tryLockFile(Context context) {
        FileLock lock = null;
        FileChannel channel = null;
        try {
            File lockFile = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(lockFile, "rw").getChannel();
            // lock() blocks until the exclusive lock is free. It throws
            // OverlappingFileLockException when this process already holds a lock on the same file
            // through another channel.
            lock = channel.lock();
            // Kind 16: primary is the channel and secondary is the lock, and closeLock releases
            // them.
            return new DispatchHolder(16, channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            // On any failure the partly acquired lock and channel are released and null is
            // returned, so a caller only ever gets a holder that owns both.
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

    public static int parseColorOrDefault(String str) {
        // A null color falls back to -16777216, which is 0xFF000000, opaque black. Other strings
        // go straight to Color.parseColor, which throws IllegalArgumentException for formats it
        // does not recognize.
        if (str == null) return -16777216;
        return Color.parseColor(str);
    }

    @Override
    public String getQualifiedClassName(int index) {
        Triple names = collectNames(index);
        List<String> p = (List<String>) names.getFirst();
        String c = CollectionsKt.joinToString((Iterable) names.getSecond(), ".", "", "", -1, "...", null);
        if (p.isEmpty()) return c;
        String packagePath = CollectionsKt.joinToString((Iterable) p, "/", "", "", -1, "...", null);
        return packagePath + "/" + c;
    }

    @Override
    public boolean isLocalClassName(int index) {
        return (Boolean) collectNames(index).getThird();
    }

    public void clearIndexes() {
        int[] indexes = (int[]) primary;
        if (indexes != null) {
            Arrays.fill(indexes, -1);
        }
        secondary = null;
    }

    public void notifyOnHandler(IntValue intValue) {
        // The empty synchronized block waits until no other thread holds intValue's monitor.
        // Writes made under that monitor are then visible here before the task is posted.
        synchronized (intValue) {
        }
        Handler handler = (Handler) primary;
        if (handler != null) {
            // Without a handler nothing is posted and the notification is dropped.
            handler.post(new NotifyTask(this, intValue, 1));
        }
    }

    public void ensureCapacity(int requiredCapacity) {
        int[] indexes = (int[]) primary;
        if (indexes == null) {
            // The first allocation has max(requiredCapacity, 10) + 1 slots, so 3 gives 11 and 40
            // gives 41. Every slot starts at -1, the same value clearIndexes uses.
            int[] newArray = new int[Math.max(requiredCapacity, 10) + 1];
            primary = newArray;
            Arrays.fill(newArray, -1);
        } else if (requiredCapacity >= indexes.length) {
            int desiredCapacity;
            // The length doubles from the current length until it exceeds requiredCapacity.
            // Example: length 11 and required 30 grow to 22, then 44. The length is never 0 here
            // because the first allocation has at least 11 slots, so the loop ends.
            for (desiredCapacity = indexes.length; desiredCapacity <= requiredCapacity; desiredCapacity *= 2) {
            }
            int[] newArray = new int[desiredCapacity];
            System.arraycopy(indexes, 0, newArray, 0, indexes.length);
            primary = newArray;
            // Only the new tail is set to -1. Copied entries keep their values.
            Arrays.fill((int[]) primary, indexes.length, ((int[]) primary).length, -1);
        }
    }

    public void importThemeArchive(KeyboardTheme kbTheme, File archiveFile) throws MochaSdkException, IOException {
        Intrinsics.checkNotNullParameter(kbTheme, "kbTheme");
        FileSystem fileSystem = FileSystem.SYSTEM;
        String separator = Path.DIRECTORY_SEPARATOR;
        Path archivePath = FrameworkHelper.fileToSource(archiveFile);
        ZipFileSystem zipFileSystem = ZipFilesKt.openZip$default(archivePath, fileSystem, null, 4, null);
        Path directory = FrameworkHelper.stringToPath(".");
        Path root = ZipFileSystem.ROOT;
        Path resolved = root.resolve(directory, true);
        ZipEntry directoryEntry = (ZipEntry) zipFileSystem.entries.get(resolved);
        if (directoryEntry == null) {
            throw new IOException("not a directory: " + directory);
        }
        Iterable<Path> fileList = (Iterable) CollectionsKt.toList(directoryEntry.getChildren());
        ArrayList<Path> collection = new ArrayList<>();
        for (Path item : fileList) {
            if (zipFileSystem.metadata(item).isRegularFile()) {
                collection.add(item);
            }
        }
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(collection, 10));
        Map<String, byte[]> fileMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Path path : collection) {
            // The lookups below expect keys in the form "KBThemes.json" and "<name>.png".
            String fileName = path.name();
            Source sourceStream = zipFileSystem.source(path);
            byte[] data;
            try {
                Buffer buffer = new Buffer();
                buffer.writeAll(sourceStream);
                // The whole entry is held in memory before its stream is closed.
                data = buffer.readByteArray(buffer.size());
            } catch (Throwable th) {
                // On failure the stream is closed while the original throwable is kept as the one
                // propagated. On success it is closed just below.
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(sourceStream, th);
                }
            }
            sourceStream.close();
            fileMap.put(fileName, data);
        }
        LogFacade.logger.verbose("Extracted files: " + fileMap.keySet());
        // Only KBThemes.json drives the import. If it is absent, or its list is null or empty, the
        // method ends in the exception at the bottom, which lists the extracted names.
        byte[] configBytes = fileMap.get("KBThemes.json");
        if (configBytes != null) {
            Moshi moshi = (Moshi) primary;
            java.lang.reflect.ParameterizedType listOfThemes = Types.newParameterizedType(List.class, KeyboardConfigTheme.class);
            Set annotations = Util.NO_ANNOTATIONS;
            KeyboardConfigTheme configTheme = null;
            List themeConfigList = (List) moshi.adapter(listOfThemes, annotations, null).fromJson(new String(configBytes, Charsets.UTF_8));
            if (themeConfigList != null) {
                // Only the first theme in the list is used.
                configTheme = (KeyboardConfigTheme) CollectionsKt.firstOrNull(themeConfigList);
            }
            if (configTheme != null) {
                byte[] logoBytes = fileMap.get(configTheme.toolbarItemsLogo + ".png");
                // A missing image is stored as an empty array, never as null.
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
                RoomDatabase db = (RoomDatabase) daoHolder.primary;
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                // setTransactionSuccessful() runs only after the insert returns, while endTransaction() runs on every path, so an
                // insert that throws never reaches setTransactionSuccessful().
                try {
                    ((MessageDao) daoHolder.secondary).i(entity);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // This return after the insert is the only way to leave without the exception
                // below.
                return;
            }
        }
        throw new MochaSdkException("Error extracting theme config. File KBThemes.json not found in " + fileMap.keySet());
    }

    @Override
    public String getString(int index) {
        String value = (String) ((StringTable) primary).getString(index);
        Intrinsics.checkNotNullExpressionValue(value, "strings.getString(index)");
        return value;
    }

    @Override
    public void injectMembers(Object target) {
        switch (kind) {
            // Kind 5 fills an ActivationSuccessFragment. Every other kind treats target as a
            // WallpaperFragment and primary as a MainAppComponent, so a mismatched target fails
            // with ClassCastException.
            case 5: {
                ActivationSuccessFragment fragment = (ActivationSuccessFragment) target;
                BrowserComponentDependencies deps = (BrowserComponentDependencies) primary;
                ViewModelHolder holder = (ViewModelHolder) secondary;
                fragment.presenter = new ActivationSuccessPresenter(
                        (Analytics) ((Factory) deps.analyticsProvider).get(),
                        (OnboardingNavigator) ((Factory) holder.onboardingProvider).get(),
                        deps.config(),
                        (Context) deps.context,
                        (ActivationActivity) holder.activity,
                        holder.navigator(),
                        BrowserComponentDependencies.linkHandler(deps),
                        new ComponentHolder((Analytics) ((Factory) deps.analyticsProvider).get()));
                fragment.adControllerFactory = FullscreenAdvertFactory.MOCHA_PROVIDER;
                return;
            }
            default: {
                WallpaperFragment fragment = (WallpaperFragment) target;
                fragment.activity = ((MainAppComponent) primary).activity;
                fragment.factoryProvider = (FactoryProvider) secondary;
                fragment.handler = new DelegatingHandler(10, false);
                return;
            }
        }
    }

    public Long queryLongPreference(String key) {
        RoomDatabase db = (RoomDatabase) primary;
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        sql.bindString(1, key);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, sql, false, null);
        try {
            // Returns null both when no row matches and when long_value is NULL. The cursor and
            // statement are released even if reading fails.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            sql.release();
        }
    }

    public void insertOrReplace(PreferenceRecord preference) {
        RoomDatabase db = (RoomDatabase) primary;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((MessageDao) secondary).i(preference);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void insertGap(int index, int positionStart) {
        int[] indexes = (int[]) primary;
        // Nothing happens when no array exists yet or index lies past its end, and the results are
        // not shifted either.
        if (indexes == null || index >= indexes.length) return;
        int itemCount = index + positionStart;
        // ensureCapacity leaves the array longer than index + positionStart, so the copy length
        // below is at least one and never negative.
        ensureCapacity(itemCount);
        // The copy length is length - index - positionStart, so the last positionStart slots fall
        // off the end. Example: [5,6,7,8,9] with insertGap(1, 2) copies 6,7 to slots 3,4 and then
        // fills slots 1 and 2, giving [5,-1,-1,6,7]; 8 and 9 are lost.
        System.arraycopy(primary, index, primary, itemCount, ((int[]) primary).length - index - positionStart);
        Arrays.fill((int[]) primary, index, itemCount, -1);
        List<FullSpanItem> results = (ArrayList) secondary;
        if (results != null) {
            // Every result at or after index moves up by positionStart, matching the shifted
            // slots.
            for (int i = results.size() - 1; i >= 0; --i) {
                FullSpanItem result = (FullSpanItem) ((ArrayList) secondary).get(i);
                int resultIndex = result.mPosition;
                if (resultIndex >= index) {
                    result.mPosition = resultIndex + positionStart;
                }
            }
        }
    }

    public void removeRange(int index, int positionStart) {
        int[] indexes = (int[]) primary;
        if (indexes == null || index >= indexes.length) return;
        int itemCount = index + positionStart;
        ensureCapacity(itemCount);
        // Example: [5,6,7,8,9] with removeRange(1, 2) moves 8,9 down to slots 1,2 and then clears
        // the last two slots, giving [5,8,9,-1,-1].
        System.arraycopy(primary, itemCount, primary, index, ((int[]) primary).length - index - positionStart);
        Arrays.fill((int[]) primary, ((int[]) primary).length - positionStart, ((int[]) primary).length, -1);
        List<FullSpanItem> results = (ArrayList) secondary;
        if (results != null) {
            for (int i = results.size() - 1; i >= 0; --i) {
                FullSpanItem result = (FullSpanItem) ((ArrayList) secondary).get(i);
                int resultIndex = result.mPosition;
                if (resultIndex >= index) {
                    // Results inside the removed range are dropped, and results after it move down
                    // by positionStart. Walking the list backwards keeps the unvisited positions
                    // valid when remove(i) shifts later elements.
                    if (resultIndex < itemCount) {
                        ((ArrayList) secondary).remove(i);
                    } else {
                        result.mPosition = resultIndex - positionStart;
                    }
                }
            }
        }
    }

    public void finishActionMode(androidx.appcompat.view.ActionMode mode) {
        SupportActionModeWrapper.CallbackWrapper callbacks = (SupportActionModeWrapper.CallbackWrapper) primary;
        ((ActionMode.Callback) callbacks.mWrappedCallback).onDestroyActionMode(callbacks.getActionModeWrapper(mode));
        AppCompatDelegateImpl host = (AppCompatDelegateImpl) secondary;
        if (host.mActionModePopup != null) {
            host.mWindow.getDecorView().removeCallbacks(host.mShowActionModePopup);
        }
        if (host.mActionModeView != null) {
            ViewPropertyAnimatorCompat previousAnimator = host.mFadeAnim;
            if (previousAnimator != null) {
                previousAnimator.cancel();
            }
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(host.mActionModeView);
            animator.alpha(0.0f);
            host.mFadeAnim = animator;
            animator.setListener(new i.p_2(this, 2));
        }
        host.mActionMode = null;
        ViewGroup content = host.mSubDecor;
        WeakHashMap weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
        ViewCompat.requestApplyInsets(content);
        host.updateBackInvokedCallbackState();
    }

    public boolean prepareActionMenu(androidx.appcompat.view.ActionMode mode, Menu menu) {
        ViewGroup content = ((AppCompatDelegateImpl) secondary).mSubDecor;
        WeakHashMap weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
        ViewCompat.requestApplyInsets(content);
        SupportActionModeWrapper.CallbackWrapper callbacks = (SupportActionModeWrapper.CallbackWrapper) primary;
        ActionMode.Callback cb = (ActionMode.Callback) callbacks.mWrappedCallback;
        ActionMode actionMode = callbacks.getActionModeWrapper(mode);
        SimpleArrayMap menuWrappers = (SimpleArrayMap) callbacks.mMenus;
        // One wrapper is cached per Menu, so repeated prepare calls hand the callback the same
        // wrapper object.
        Menu wrapper = (Menu) menuWrappers.get(menu);
        if (wrapper == null) {
            wrapper = new MenuWrapperICS((Context) callbacks.mContext, (MenuBuilder) menu);
            menuWrappers.put(menu, wrapper);
        }
        return cb.onPrepareActionMode(actionMode, wrapper);
    }

    public void closeLock() {
        try {
            ((FileLock) secondary).release();
            ((FileChannel) primary).close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Transport failures use code -1, which keeps them apart from HTTP status codes and from
        // the -2 used for parse failures.
        L2.f_2.a(-1, e, (E2.f_2) (L2.d_2) primary);
    }

    @Override
    public void onResponse(Call call, Response response) {
        L2.d_2 handler = (L2.d_2) primary;
        try {
            ResponseBody response1 = response.body();
            // Only a successful response that has a body is parsed. The config built from it gets
            // secondary's b before it is passed on.
            if (response.isSuccessful() && response1 != null) {
                H2.b_2 companion = H2.f_2.Companion;
                String rawBody = response1.string();
                Intrinsics.checkNotNullExpressionValue(rawBody, "body.string()");
                kotlinx.serialization.json.Json jsonSerializer = G2.y_2.m;
                H2.f_2 nimbusResponse = (H2.f_2) jsonSerializer.decodeFromString(companion.serializer(), rawBody);
                L2.e_2 config = new L2.e_2(nimbusResponse);
                config.c = ((L2.c_2) secondary).b;
                L2.f_2.c(config, handler);
            } else {
                int code = response.code();
                String msg;
                // response.message() becomes the message only when there is no body or string() returns
                // null. An empty body gives an empty message.
                if (response1 == null || (msg = response1.string()) == null) {
                    msg = response.message();
                }
                L2.f_2.a(code, new RuntimeException(msg), (E2.f_2) handler);
            }
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            F2.c_2.a(errorMsg == null ? "Error parsing Nimbus response" : errorMsg);
            L2.f_2.a(-2, e, (E2.f_2) handler);
        } finally {
            // The response is closed on every path.
            response.close();
        }
    }

    public ArrayList searchBrands(String keyword, Set set, int maxResults, Set set2) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(set2, "exclude");
        // A null category set searches without a category filter, and a non-null set adds the
        // category join. Either way the method returns null, not an empty list, when no brand
        // matches.
        if (set == null) {
            DatabaseProvider databaseProvider = (DatabaseProvider) primary;
            if (databaseProvider == null) {
                // primary and secondary must be set before searching. Otherwise throwUninitializedPropertyAccessException receives
                // the property name and the call fails before any query runs.
                Intrinsics.throwUninitializedPropertyAccessException("proxy");
                throw null;
            }
            EventFileWriter brandsDao = databaseProvider.database().brandsDao();
            String formattedKeyword = StringsKt.trim((CharSequence) keyword).toString();
            RoomDatabase db = (Database_Impl) brandsDao.backend;
            StringBuilder queryBuilder = new StringBuilder("SELECT DISTINCT b.* FROM brands AS b JOIN brands_keywords AS k ON b.uid = k.brand_uid WHERE k.keyword = ? AND b.uid NOT IN (");
            int placeholdersCount = set2.size();
            StringUtil.appendPlaceholders(queryBuilder, placeholdersCount);
            String finalQuery = queryBuilder.append(") ORDER BY b.mocha_rank LIMIT ").append("?").toString();
            // Bind order: the keyword at 1, then one argument per excluded uid, then the limit
            // last. Example: with 3 excludes there are 5 arguments and the limit binds at 5.
            RoomSQLiteQuery sql = RoomSQLiteQuery.acquire(finalQuery, placeholdersCount + 2);
            sql.bindString(1, formattedKeyword);
            int bindIndex = 2;
            for (String bindValue : (Set<String>) set2) {
                sql.bindString(bindIndex, bindValue);
                ++bindIndex;
            }
            sql.bindLong(bindIndex, maxResults);
            db.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(db, sql, false, null);
            ArrayList brandEntities;
            try {
                int rowidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
                int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                int shortNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "short_name");
                int linkColumn = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                int offerLabelColumn = CursorUtil.getColumnIndexOrThrow(cursor, "offer_label");
                int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int mochaRankColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mocha_rank");
                int rootDomainColumn = CursorUtil.getColumnIndexOrThrow(cursor, "root_domain");
                int siteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "site");
                int thumbnailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                int iconsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "icons");
                int searchTermsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "search_terms");
                int hashtagsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hashtags");
                int keywordsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "keywords");
                int searchUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "search_url");
                int recommendableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "recommendable");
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
            ArrayList parsedBrands = new ArrayList(CollectionsKt.collectionSizeOrDefault(brandEntities, 10));
            for (BrandEntity entity : (ArrayList<BrandEntity>) brandEntities) {
                MochaLinkWrapper linkWrapper = (MochaLinkWrapper) secondary;
                if (linkWrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linkFactory");
                    throw null;
                }
                parsedBrands.add(entity.toBrand(linkWrapper));
            }
            if (!parsedBrands.isEmpty()) {
                return parsedBrands;
            }
        } else {
            DatabaseProvider databaseProvider = (DatabaseProvider) primary;
            if (databaseProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("proxy");
                throw null;
            }
            EventFileWriter brandsDao = databaseProvider.database().brandsDao();
            String formattedKeyword = StringsKt.trim((CharSequence) keyword).toString();
            RoomDatabase db = (Database_Impl) brandsDao.backend;
            // DISTINCT collapses the repeated rows the joins yield when a brand matches through
            // several keyword or category rows.
            StringBuilder queryBuilder = new StringBuilder("SELECT DISTINCT b.* FROM brands AS b JOIN brands_keywords AS k ON b.uid = k.brand_uid JOIN brands_categories AS c ON b.rowid = c.rowid WHERE k.keyword = ? AND c.category IN (");
            int placeholdersCount = set.size();
            StringUtil.appendPlaceholders(queryBuilder, placeholdersCount);
            queryBuilder.append(") AND b.uid NOT IN (");
            int excludeSize = set2.size();
            StringUtil.appendPlaceholders(queryBuilder, excludeSize);
            String finalQuery = queryBuilder.append(") ORDER BY b.mocha_rank LIMIT ").append("?").toString();
            // Example: 2 categories and 3 excludes make 7 arguments. The keyword is at 1,
            // categories at 2–3, excludes at 4–6 and the limit at 7. The binding order must follow
            // the placeholder order in the query.
            RoomSQLiteQuery sql = RoomSQLiteQuery.acquire(finalQuery, excludeSize + 2 + placeholdersCount);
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
            db.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(db, sql, false, null);
            ArrayList brandEntities;
            try {
                int rowidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
                int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                int shortNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "short_name");
                int linkColumn = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                int offerLabelColumn = CursorUtil.getColumnIndexOrThrow(cursor, "offer_label");
                int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int mochaRankColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mocha_rank");
                int rootDomainColumn = CursorUtil.getColumnIndexOrThrow(cursor, "root_domain");
                int siteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "site");
                int thumbnailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                int iconsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "icons");
                int searchTermsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "search_terms");
                int hashtagsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hashtags");
                int keywordsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "keywords");
                int searchUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "search_url");
                int recommendableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "recommendable");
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
            ArrayList parsedBrands = new ArrayList(CollectionsKt.collectionSizeOrDefault(brandEntities, 10));
            for (BrandEntity entity : (ArrayList<BrandEntity>) brandEntities) {
                MochaLinkWrapper linkWrapper = (MochaLinkWrapper) secondary;
                if (linkWrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linkFactory");
                    throw null;
                }
                parsedBrands.add(entity.toBrand(linkWrapper));
            }
            if (!parsedBrands.isEmpty()) {
                return parsedBrands;
            }
        }
        return null;
    }

    public void stopWork(StartStopToken workSpecId, int reason) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        ((MessageDispatcher) secondary).execute(new StopWorkRunnable((Processor) primary, workSpecId, false, reason));
    }

    public Triple collectNames(int index) {
        LinkedList packageParts = new LinkedList<>();
        LinkedList classParts = new LinkedList<>();
        boolean isLocal = false;
        int current = index;
        // This follows the parent links in getParentQualifiedName() until -1, prepending each name, so both lists run
        // from outermost to innermost. The chain must end at -1, or the loop does not stop.
        while (current != -1) {
            QualifiedName record = (QualifiedName) ((QualifiedNameTable) secondary).getQualifiedName(current);
            String partName = (String) ((StringTable) primary).getString(record.getShortName());
            QualifiedName.Kind kind = record.getKind();
            Intrinsics.checkNotNull(kind);
            int ordinal = kind.ordinal();
            // Ordinal 0 adds a class part and ordinal 1 a package part. Ordinal 2 adds a class
            // part and sets the local flag. Any other ordinal adds nothing.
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
            current = record.getParentQualifiedName();
        }
        return new Triple(packageParts, classParts, isLocal);
    }

    public AnalyticsDao createCounterpart(Name name, String directory) {
        Intrinsics.checkNotNullParameter(name, "name");
        String base = name.asString();
        Intrinsics.checkNotNullExpressionValue(base, "name.asString()");
        // Example: name "get" with directory "(I)V" gives the signature "get(I)V".
        MemberSignature signature = new MemberSignature(base.concat(directory));
        return new AnalyticsDao(this, signature);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 25:
                return "Bounds{lower=" + ((androidx.core.graphics.Insets) primary) + " upper=" + ((androidx.core.graphics.Insets) secondary) + "}";
            default:
                return super.toString();
        }
    }

    /** Writes the pending entries whose field number is below the limit, advancing the stored entry. */
    public void writeFields(int exclusiveLimit, CodedOutputStream output) {
        Iterator iterator = (Iterator) primary;
        while (true) {
            Map.Entry entry = (Map.Entry) secondary;
            // Writing stops at the first stored entry whose field number is at or above
            // exclusiveLimit, and that entry stays in secondary for the next call. Example: with
            // pending fields 2, 3, 7 and limit 5, fields 2 and 3 are written and 7 stays stored.
            // Entries must come in ascending field order, or lower ones behind a higher one are
            // held back too.
            if (entry == null || ((GeneratedMessageLite.ExtensionDescriptor) entry.getKey()).getNumber() >= exclusiveLimit) {
                return;
            }
            GeneratedMessageLite.ExtensionDescriptor tag = (GeneratedMessageLite.ExtensionDescriptor) ((Map.Entry) secondary).getKey();
            Object value = ((Map.Entry) secondary).getValue();
            FieldSet wireFormat = FieldSet.DEFAULT_INSTANCE;
            WireFormat.FieldType type = tag.getLiteType();
            int fieldNumber = tag.getNumber();
            // A repeated field writes a separate tag for each element rather than one block.
            if (tag.isRepeated()) {
                for (Object element : (List) value) {
                    if (type == WireFormat.FieldType.GROUP) {
                        MessageLite messageLite = (MessageLite) element;
                        // A group is framed by a tag with wire type 3 before the message body and
                        // wire type 4 after it.
                        output.writeTag(fieldNumber, 3);
                        messageLite.writeTo(output);
                        output.writeTag(fieldNumber, 4);
                    } else {
                        output.writeTag(fieldNumber, type.getWireType());
                        FieldSet.writeElementNoTag(output, type, element);
                    }
                }
            } else if (type == WireFormat.FieldType.GROUP) {
                MessageLite messageLite = (MessageLite) value;
                output.writeTag(fieldNumber, 3);
                messageLite.writeTo(output);
                output.writeTag(fieldNumber, 4);
            } else {
                output.writeTag(fieldNumber, type.getWireType());
                FieldSet.writeElementNoTag(output, type, value);
            }
            if (iterator.hasNext()) {
                secondary = (Map.Entry) iterator.next();
                continue;
            }
            // A null entry marks the end, so later calls return at once.
            secondary = null;
        }
    }

    /**
     * Leaves primary and secondary null for the caller to fill in.
     */
    public DispatchHolder(int kind, boolean found) {
        this.kind = kind;
    }

    public DispatchHolder(Object ignored, Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public DispatchHolder(StringTable strings, QualifiedNameTable qualifiedNameTable) {
        this(15, false);
        Intrinsics.checkNotNullParameter(strings, "strings");
        Intrinsics.checkNotNullParameter(qualifiedNameTable, "qualifiedNames");
        this.primary = strings;
        this.secondary = qualifiedNameTable;
    }

    public DispatchHolder(BrowserTabsStore repo, StyleSheet stylesheet, Context ignored) {
        this.kind = 3;
        Intrinsics.checkNotNullParameter(repo, "repo");
        this.primary = repo;
        this.secondary = stylesheet;
    }

    public DispatchHolder(Moshi moshi, ThemesDatabase themesDatabase) {
        this.kind = 12;
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(themesDatabase, "database");
        this.primary = moshi;
        this.secondary = themesDatabase;
    }

    public DispatchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                this.primary = new StateRegistry();
                break;
            case 21:
                this.primary = new ByteArrayOutputStream(512);
                // The DataOutputStream writes into the buffer held in primary. The buffer starts
                // at 512 bytes and grows as needed.
                this.secondary = new DataOutputStream((ByteArrayOutputStream) this.primary);
                break;
            default:
                // Every kind other than 6 and 21 gets two independent counters starting at zero.
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                break;
        }
    }

    public DispatchHolder(String themeUrl) {
        this.kind = 11;
        Intrinsics.checkNotNullParameter(themeUrl, "themeUrl");
        this.primary = themeUrl;
    }

    public DispatchHolder(WorkDatabase workDatabase) {
        this.kind = 0;
        this.primary = workDatabase;
        // queryLongPreference and insertOrReplace use primary as the database and secondary as the
        // dao.
        this.secondary = new MessageDao(workDatabase, 24);
    }

    public DispatchHolder(ConstraintLayout layout, View view, ExpandableRecyclerView recyclerView) {
        this.kind = 23;
        this.primary = layout;
        this.secondary = recyclerView;
    }

    public DispatchHolder(Context parameter, int i) {
        this.kind = i;
        switch (i) {
            case 26:
                this.primary = new ArrayList();
                // Kind 26 keeps the application context, which lives as long as the process,
                // rather than the context passed in.
                this.secondary = parameter.getApplicationContext();
                break;
            default:
                this.primary = parameter;
                this.secondary = null;
                break;
        }
    }

    public DispatchHolder(Processor processor, MessageDispatcher workTaskExecutor) {
        this.kind = 28;
        Intrinsics.checkNotNullParameter(processor, "processor");
        Intrinsics.checkNotNullParameter(workTaskExecutor, "workTaskExecutor");
        this.primary = processor;
        this.secondary = workTaskExecutor;
    }

    public DispatchHolder(AppComponents annotatedClasses, HashMap strings, HashMap classes) {
        this.kind = 14;
        this.primary = annotatedClasses;
        this.secondary = strings;
    }

    public DispatchHolder(WindowInsetsAnimation.Bounds androidBounds) {
        this.kind = 25;
        // The bounds are converted once here, and toString prints them for kind 25.
        this.primary = androidx.core.graphics.Insets.toCompatInsets(androidBounds.getLowerBound());
        this.secondary = androidx.core.graphics.Insets.toCompatInsets(androidBounds.getUpperBound());
    }

    public DispatchHolder(GeneratedMessageLite.ExtendableMessage promotedStorage) {
        this.kind = 18;
        Iterator iterator = ((SmallSortedMap) promotedStorage.extensions.fields).entrySet().iterator();
        this.primary = iterator;
        // The first entry is taken in advance so that writeFields can check its field number
        // before writing. secondary stays null for an empty map.
        if (iterator.hasNext()) {
            this.secondary = (Map.Entry) iterator.next();
        }
    }

    public DispatchHolder(ComponentBuilder builder, MainAppComponent fragmentModule) {
        this.kind = 7;
        this.primary = fragmentModule;
        this.secondary = new FactoryProvider(
                (InstanceFactory) builder.contextFactory,
                (Factory) builder.configProvider,
                fragmentModule.cachedRequest,
                (Factory) builder.storeProvider,
                2);
    }

    public DispatchHolder(AppCompatDelegateImpl delegate, SupportActionModeWrapper.CallbackWrapper wrapper) {
        this.kind = 22;
        this.secondary = delegate;
        // Unlike the parameter order, primary is the wrapper and secondary is the delegate, which
        // is what finishActionMode and prepareActionMenu expect.
        this.primary = wrapper;
    }
}
