/*
 * Suspend lambda that reads every row of the themes table and turns each row into a
 * ThemeReference. It runs a raw SELECT through the theme DAO of the repository's database and
 * copies each cursor row into a ThemeEntity. For each entity it then builds ThemeSettings, a
 * ThemeStateStore carrying the current orientation, and a FooterBinding, wraps them in an
 * initialised Settings and pairs that with the entity id. BuildFlags.component must be set before
 * any row is converted, and the references come back in the order the cursor produced the rows.
 */
package app.theme2;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import app.adapter.FooterBinding;
import app.core.AppHelpers;
import app.core2.ThemeDao;
import app.core2.ThemeEntity;
import app.data.Flows;
import app.di.BuildFlags;
import app.keyboard.theme.ThemeReference;
import app.room.RoomDatabase;
import app.room.RoomStatement;
import app.skin.ThemeSkinManager;
import app.telemetry.helpers.SdkUtils;
import app.util.DbUtil;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class LoadThemesLambda extends SuspendLambda implements Function2 {
    public final ThemeRepository repository;

    public LoadThemesLambda(ThemeRepository repository, Continuation bodyObj) {
        super(2, bodyObj);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation bodyContinuation) {
        return new LoadThemesLambda(this.repository, bodyContinuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        DbUtil.throwOnFailure(obj);
        // Context held by the repository, handed to each FooterBinding and ThemeStateStore built
        // below.
        Context context = this.repository.context;

        // There is no ORDER BY, so SQLite guarantees no row order and the returned list follows
        // whatever order it yields.
        String sql = "SELECT * FROM themes";
        int goal = 0;
        ThemeDao themeDao = this.repository.database.themeDao();
        // Zero bound arguments, since the query has no placeholders; the statement must be
        // released once the cursor is finished, which the finally block does.
        RoomStatement statement = RoomStatement.acquire(goal, sql);
        RoomDatabase db = (RoomDatabase) themeDao.database;
        db.ensureOpen();
        Cursor cursor = DbUtil.query(db, statement, false);
        ArrayList list;
        try {
            // Column positions are looked up by name once, before the loop, so the per-row reads
            // below only index into the cursor.
            int idIndex = Flows.getColumnIndex(cursor, "id");
            int versionIndex = Flows.getColumnIndex(cursor, "version");
            int orderIndex = Flows.getColumnIndex(cursor, "order");
            int createdAtIndex = Flows.getColumnIndex(cursor, "created_at");
            int nameIndex = Flows.getColumnIndex(cursor, "name");
            int kb1Index = Flows.getColumnIndex(cursor, "kb1");
            int kb2Index = Flows.getColumnIndex(cursor, "kb2");
            int kb3Index = Flows.getColumnIndex(cursor, "kb3");
            int kb4Index = Flows.getColumnIndex(cursor, "kb4");
            int kb5Index = Flows.getColumnIndex(cursor, "kb5");
            int kb6Index = Flows.getColumnIndex(cursor, "kb6");
            int kb7Index = Flows.getColumnIndex(cursor, "kb7");
            int kb8Index = Flows.getColumnIndex(cursor, "kb8");
            int kb9Index = Flows.getColumnIndex(cursor, "kb9");
            int kb10Index = Flows.getColumnIndex(cursor, "kb10");
            int kb11Index = Flows.getColumnIndex(cursor, "kb11");
            int kb12Index = Flows.getColumnIndex(cursor, "kb12");
            int kb13Index = Flows.getColumnIndex(cursor, "kb13");
            int kb14Index = Flows.getColumnIndex(cursor, "kb14");
            int kb15Index = Flows.getColumnIndex(cursor, "kb15");
            int kb16Index = Flows.getColumnIndex(cursor, "kb16");
            int kb17Index = Flows.getColumnIndex(cursor, "kb17");
            int kb18Index = Flows.getColumnIndex(cursor, "kb18");
            int kb19Index = Flows.getColumnIndex(cursor, "kb19");
            int logoIndex = Flows.getColumnIndex(cursor, "toolbar_items_logo");
            int portraitIndex = Flows.getColumnIndex(cursor, "wallpaper_portrait");
            int landscapeIndex = Flows.getColumnIndex(cursor, "wallpaper_landscape");
            // The row count presizes the list so it does not grow while rows are copied; an empty
            // table yields an empty list and no references.
            int portCount = cursor.getCount();
            ArrayList arrayList = new ArrayList(portCount);
            while (cursor.moveToNext()) {
                String id = cursor.getString(idIndex);
                String version = cursor.getString(versionIndex);
                int order = cursor.getInt(orderIndex);
                long createdAt = cursor.getLong(createdAtIndex);
                String name = cursor.getString(nameIndex);
                int kb1 = cursor.getInt(kb1Index);
                int kb2 = cursor.getInt(kb2Index);
                int kb3 = cursor.getInt(kb3Index);
                int kb4 = cursor.getInt(kb4Index);
                int kb5 = cursor.getInt(kb5Index);
                int kb6 = cursor.getInt(kb6Index);
                int kb7 = cursor.getInt(kb7Index);
                int kb8 = cursor.getInt(kb8Index);
                int kb9 = cursor.getInt(kb9Index);
                int kb10 = cursor.getInt(kb10Index);
                int kb11 = cursor.getInt(kb11Index);
                int kb12 = cursor.getInt(kb12Index);
                int kb13 = cursor.getInt(kb13Index);
                int kb14 = cursor.getInt(kb14Index);
                int kb15 = cursor.getInt(kb15Index);
                int kb16 = cursor.getInt(kb16Index);
                int kb17 = cursor.getInt(kb17Index);
                int kb18 = cursor.getInt(kb18Index);
                int kb19 = cursor.getInt(kb19Index);
                byte[] logo = cursor.getBlob(logoIndex);
                byte[] wallpaperPortrait = cursor.getBlob(portraitIndex);
                byte[] wallpaperLandscape = cursor.getBlob(landscapeIndex);
                // Blob columns are passed as the byte arrays the cursor returned, giving one
                // ThemeEntity per row in cursor order.
                arrayList.add(new ThemeEntity(id, version, order, createdAt, name, kb1, kb2, kb3, kb4, kb5, kb6, kb7, kb8, kb9, kb10,
                        kb11, kb12, kb13, kb14, kb15, kb16, kb17, kb18, kb19, logo, wallpaperPortrait, wallpaperLandscape));
            }
            list = arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
        // list is an ArrayList, so this returns its size; with three rows it presizes references
        // to three.
        int countInt = CollectionsKt.collectionSizeOrDefault(list, 10);
        ArrayList references = new ArrayList(countInt);
        for (ThemeEntity entity : (ArrayList<ThemeEntity>) list) {
            Lazy lazyDefault = ThemeSettings.lazyDefault;
            // This result becomes the Settings' colour theme; a second call with the same entity
            // feeds the ThemeStateStore.
            ThemeSettings colorTheme = AppHelpers.createColorThemeFromEntity(entity);
            String themeId = entity.id;
            ThemeHolder themeHolder = BuildFlags.component;
            // If no component has been set, the first entity triggers an uninitialised-property
            // error naming component; an empty table never reaches this check.
            if (themeHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("component");
                throw null;
            }
            // Orientation is read from the context of the component's ThemeSkinManager for each
            // entity, not once for the whole list.
            boolean portrait = SdkUtils.isPortrait((Context) ((ThemeSkinManager) themeHolder.themeSource).context);
            ThemeSettings stateTheme = AppHelpers.createColorThemeFromEntity(entity);
            FooterBinding footerBinding = new FooterBinding(context, entity);
            ThemeStateStore themeStateStore = new ThemeStateStore(context, portrait, stateTheme, footerBinding);
            Settings settings = new Settings(colorTheme, themeStateStore);
            // init runs after both parts are attached and before the reference is added to the
            // returned list.
            settings.init();
            references.add(new ThemeReference(themeId, settings));
        }
        return references;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object bodyContinuation) {
        return ((LoadThemesLambda) create((CoroutineScope) coroutineScope, (Continuation) bodyContinuation)).invokeSuspend(Unit.INSTANCE);
    }
}
