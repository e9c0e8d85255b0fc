/*
 * Keeps one kind of local data in step with batches of API records. The integer tableType picks
 * that kind: the SQL names show adverts, banners, brands_keywords, brands, products_keywords,
 * products, suggestions and triggers, and keyboard themes go through keyboardThemesDao. Every
 * overridden method switches on tableType and does that kind's DAO work. upsertRecords and
 * deleteRecords map API objects to entities before writing, noteRecords deletes rows by uid
 * strings, and clearRecords empties the data. For brands, products and suggestions, a first insert
 * returns row ids, and a second insert attaches category rows to those ids. prepareDatabase
 * rebuilds a spellfix index for brands or products, and onBatchSynced triggers that rebuild only
 * for brands.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.framework.api.response.ApiAdvert;
import com.qualeren.sdk.internal.framework.api.response.ApiBanner;
import com.qualeren.sdk.internal.framework.api.response.ApiBrand;
import com.qualeren.sdk.internal.framework.api.response.ApiKeyboardTheme;
import com.qualeren.sdk.internal.framework.api.response.ApiProduct;
import com.qualeren.sdk.internal.framework.api.response.ApiSuggestion;
import com.qualeren.sdk.internal.framework.api.response.ApiTrigger;
import com.qualeren.sdk.internal.framework.data.CampaignType;
import com.qualeren.sdk.internal.framework.database.Database;
import com.qualeren.sdk.internal.framework.database.Database_Impl;
import com.qualeren.sdk.internal.framework.database.DatabaseAccessor;
import com.qualeren.sdk.internal.framework.database.EmojiStore;
import com.qualeren.sdk.internal.framework.database.EntityHelper;
import com.qualeren.sdk.internal.framework.database.EventFileWriter;
import com.qualeren.sdk.internal.framework.database.FtsCleanupTask;
import com.qualeren.sdk.internal.framework.database.MediaEventForwarder;
import com.qualeren.sdk.internal.framework.database.MessageDispatcher;
import com.qualeren.sdk.internal.framework.database.PlatformInfoBuilder;
import com.qualeren.sdk.internal.framework.database.SuggestionCategoryEntity;
import com.qualeren.sdk.internal.framework.database.SuggestionEntity;
import com.qualeren.sdk.internal.framework.database.AdvertDao;
import com.qualeren.sdk.internal.framework.database.WorkQueryBuilder;
import com.qualeren.sdk.sync.api.ApiBrandKeyword;
import com.qualeren.sdk.sync.api.ApiProductKeyword;

import app.messages.storage.MessageCleanupStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.util.SpellfixIndex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Extends BaseCampaignSync, which also provides isCancelled, getMoshi, getProxy, clearFirst and
 * the default prepareDatabase used below. Because tableType is final and fixed by the constructor,
 * each instance always takes the same switch branch in every method for its whole life.
 */
public final class TableSync extends BaseCampaignSync {

    // Selects which table this instance synchronises.
    public final int tableType;

    /**
     * The first four arguments go straight to BaseCampaignSync, and initialId becomes tableType.
     * Example: initialId 6 sends every method down its products branch. Any value outside 0 to 7,
     * such as 8 or -1, reaches the default branches: the write methods then use triggers, and
     * prepareDatabase falls back to the base class.
     */
    public TableSync(CampaignType campaignType, Class modelClass, boolean includeDeleted, Function0 proxy, int initialId) {
        super(campaignType, modelClass, includeDeleted, proxy);
        this.tableType = initialId;
    }

    /**
     * Removes the rows whose uid appears in data. Here data is a list of uid strings, not API
     * objects.
     */
    @Override
    public final void noteRecords(Database database, List data) {
        // Every case except 4 builds the SQL "DELETE FROM <table> WHERE uid IN (...)" with one
        // placeholder per list element. Example: three uids give three comma-separated question
        // marks, bound at positions 1, 2 and 3. Each element is cast to String, so a list that
        // holds API objects instead of strings throws ClassCastException before any delete runs.
        switch (this.tableType) {
            case 0:
                {
                    // The Kotlin null checks throw, naming the parameter, when database or data is
                    // null. This happens before any DAO is looked up, so a null argument never
                    // reaches the SQL.
                    Intrinsics.checkNotNullParameter(database, "database");
                    Intrinsics.checkNotNullParameter(data, "data");
                    AdvertDao themeDrawableProvider = database.advertsDao();
                    // The DAO's context field holds the Room database. It is cast to Database_Impl
                    // and used as a plain RoomDatabase, so the statement can be compiled and run
                    // here instead of through a DAO method.
                    RoomDatabase roomDatabase = (Database_Impl) themeDrawableProvider.context;
                    // This is Room's guard against running a blocking write from inside a
                    // suspending transaction. It throws in that situation before any SQL is
                    // compiled.
                    roomDatabase.assertNotSuspendingTransaction();
                    StringBuilder sb = new StringBuilder();
                    sb.append("DELETE FROM adverts WHERE uid IN (");
                    StringUtil.appendPlaceholders(sb, data.size());
                    sb.append(")");
                    String string = sb.toString();
                    SupportSQLiteStatement statementObject = roomDatabase.compileStatement(string);
                    Iterator it2 = data.iterator();
                    // SQLite bind indices start at 1, so the counter starts at 1 and moves up once
                    // per uid. Binding keeps the uid text out of the SQL string, so any quotes
                    // inside a uid are not treated as SQL.
                    int i = 1;
                    while (it2.hasNext()) {
                        String str = (String) it2.next();
                        statementObject.bindString(i, str);
                        i++;
                    }
                    // The statement is compiled before the transaction but executed inside it. If
                    // executeUpdateDelete throws, setTransactionSuccessful is skipped, and
                    // endTransaction in the finally block rolls the delete back, so the uids in
                    // this batch are either all removed or none are.
                    roomDatabase.beginTransaction();
                    try {
                        statementObject.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                    break;
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    Intrinsics.checkNotNullParameter(data, "data");
                    // This is the same delete-by-uid pattern as adverts, aimed at the banners
                    // table. Here the Room database comes from the DAO's dispatcher field.
                    MessageDispatcher messageDispatcher = database.bannersDao();
                    RoomDatabase roomDatabase = (Database_Impl) messageDispatcher.dispatcher;
                    roomDatabase.assertNotSuspendingTransaction();
                    StringBuilder sb = new StringBuilder();
                    sb.append("DELETE FROM banners WHERE uid IN (");
                    StringUtil.appendPlaceholders(sb, data.size());
                    sb.append(")");
                    String string = sb.toString();
                    SupportSQLiteStatement statementObject = roomDatabase.compileStatement(string);
                    Iterator it = data.iterator();
                    int i = 1;
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        statementObject.bindString(i, str);
                        i++;
                    }
                    roomDatabase.beginTransaction();
                    try {
                        statementObject.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                    break;
                }
            case 2:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    Intrinsics.checkNotNullParameter(data, "data");
                    // This is the delete-by-uid pattern for brands_keywords, reaching the Room
                    // database through the DAO's backend field.
                    EventFileWriter eventFileWriter = database.brandKeywordsDao();
                    RoomDatabase roomDatabase = (Database_Impl) eventFileWriter.backend;
                    roomDatabase.assertNotSuspendingTransaction();
                    StringBuilder sb = new StringBuilder();
                    sb.append("DELETE FROM brands_keywords WHERE uid IN (");
                    StringUtil.appendPlaceholders(sb, data.size());
                    sb.append(")");
                    String string = sb.toString();
                    SupportSQLiteStatement statementObject = roomDatabase.compileStatement(string);
                    Iterator it = data.iterator();
                    int i = 1;
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        statementObject.bindString(i, str);
                        i++;
                    }
                    roomDatabase.beginTransaction();
                    try {
                        statementObject.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                    break;
                }
            case 3:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    Intrinsics.checkNotNullParameter(data, "data");
                    // Only brands rows are deleted here. Unlike the brands branch of
                    // deleteRecords, this branch issues no SQL against brands_categories.
                    WorkQueryBuilder workQueryBuilder = database.brandsDao();
                    RoomDatabase roomDatabase = (Database_Impl) workQueryBuilder.database;
                    roomDatabase.assertNotSuspendingTransaction();
                    StringBuilder sb = new StringBuilder();
                    sb.append("DELETE FROM brands WHERE uid IN (");
                    StringUtil.appendPlaceholders(sb, data.size());
                    sb.append(")");
                    String string = sb.toString();
                    SupportSQLiteStatement statementObject = roomDatabase.compileStatement(string);
                    Iterator it = data.iterator();
                    int i = 1;
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        statementObject.bindString(i, str);
                        i++;
                    }
                    roomDatabase.beginTransaction();
                    try {
                        statementObject.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                    break;
                }
            case 4:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    Intrinsics.checkNotNullParameter(data, "data");
                    // Keyboard themes pass the whole uid list to deleteKeyboardThemesByUid instead
                    // of building SQL here. That call therefore controls the placeholder building
                    // and the transaction handling for this branch.
                    EntityHelper entityHelper = database.keyboardThemesDao();
                    entityHelper.deleteKeyboardThemesByUid(data);
                    break;
                }
            case 5:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    Intrinsics.checkNotNullParameter(data, "data");
                    // This is the delete-by-uid pattern for products_keywords. The Room database
                    // comes from the DAO's platform field.
                    PlatformInfoBuilder platformInfoBuilder = database.productKeywordsDao();
                    RoomDatabase roomDatabase = (Database_Impl) platformInfoBuilder.platform;
                    roomDatabase.assertNotSuspendingTransaction();
                    StringBuilder sb = new StringBuilder();
                    sb.append("DELETE FROM products_keywords WHERE uid IN (");
                    StringUtil.appendPlaceholders(sb, data.size());
                    sb.append(")");
                    String string = sb.toString();
                    SupportSQLiteStatement statementObject = roomDatabase.compileStatement(string);
                    Iterator it = data.iterator();
                    int i = 1;
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        statementObject.bindString(i, str);
                        i++;
                    }
                    roomDatabase.beginTransaction();
                    try {
                        statementObject.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                    break;
                }
            case 6:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    Intrinsics.checkNotNullParameter(data, "data");
                    // Products alone check for cancellation before deleting. A cancelled sync
                    // returns here, so none of the listed uids are removed from products.
                    if (isCancelled()) {
                        return;
                    }
                    // This is the delete-by-uid pattern for products, using the DAO's database
                    // field as the Room database.
                    DatabaseAccessor databaseAccessor = database.productsDao();
                    RoomDatabase roomDatabase = (Database_Impl) databaseAccessor.database;
                    roomDatabase.assertNotSuspendingTransaction();
                    StringBuilder sb = new StringBuilder();
                    sb.append("DELETE FROM products WHERE uid IN (");
                    StringUtil.appendPlaceholders(sb, data.size());
                    sb.append(")");
                    String string = sb.toString();
                    SupportSQLiteStatement statementObject = roomDatabase.compileStatement(string);
                    Iterator it = data.iterator();
                    int i = 1;
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        statementObject.bindString(i, str);
                        i++;
                    }
                    roomDatabase.beginTransaction();
                    try {
                        statementObject.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                    break;
                }
            case 7:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    Intrinsics.checkNotNullParameter(data, "data");
                    // For suggestions, the Room database comes from getOwner() rather than a
                    // public field. Otherwise the delete follows the same bind-and-transaction
                    // steps as the other tables.
                    EmojiStore emojiStore = database.suggestionsDao();
                    RoomDatabase roomDatabase = (Database_Impl) emojiStore.getOwner();
                    roomDatabase.assertNotSuspendingTransaction();
                    StringBuilder sb = new StringBuilder();
                    sb.append("DELETE FROM suggestions WHERE uid IN (");
                    StringUtil.appendPlaceholders(sb, data.size());
                    sb.append(")");
                    String string = sb.toString();
                    SupportSQLiteStatement statementObject = roomDatabase.compileStatement(string);
                    Iterator it = data.iterator();
                    int i = 1;
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        statementObject.bindString(i, str);
                        i++;
                    }
                    roomDatabase.beginTransaction();
                    try {
                        statementObject.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                    break;
                }
            // Any tableType other than 0 to 7 lands here and deletes from triggers. The Room
            // database comes from the DAO's queue field.
            default:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    Intrinsics.checkNotNullParameter(data, "data");
                    MediaEventForwarder mediaEventForwarder = database.triggersDao();
                    RoomDatabase roomDatabase = (Database_Impl) mediaEventForwarder.queue;
                    roomDatabase.assertNotSuspendingTransaction();
                    StringBuilder sb = new StringBuilder();
                    sb.append("DELETE FROM triggers WHERE uid IN (");
                    StringUtil.appendPlaceholders(sb, data.size());
                    sb.append(")");
                    String string = sb.toString();
                    SupportSQLiteStatement statementObject = roomDatabase.compileStatement(string);
                    Iterator it = data.iterator();
                    int i = 1;
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        statementObject.bindString(i, str);
                        i++;
                    }
                    roomDatabase.beginTransaction();
                    try {
                        statementObject.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                }
        }
    }

    @Override
    public final void upsertRecords(Database database, List data) {
        // The whole body sits inside a try block. Any Throwable, checked or not, is handed to
        // rethrowUnchecked, so it reaches the caller as its original type rather than wrapped.
        try {
            int id = tableType;
            // i is the position counter for the second pass in cases 3, 6 and 7. It pairs each
            // input item with the id at the same index in the list the first insert returned. It
            // starts at 0 on every call, and only one case runs per call.
            int i = 0;
            Intrinsics.checkNotNullParameter(database, "database");
            Intrinsics.checkNotNullParameter(data, "data");
            switch (id) {
                case 0:
                    {
                        AdvertDao themeDrawableProvider = database.advertsDao();
                        List list = data;
                        // Each case first maps every API object to its entity, keeping input
                        // order. collectionSizeOrDefault sizes the new list to data.size(),
                        // because a List is a Collection. The fallback of 10 applies only to other
                        // Iterables.
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                        Iterator iter = list.iterator();
                        while (iter.hasNext()) {
                            ApiAdvert apiAdvert = (ApiAdvert) ((Object) iter.next());
                            arrayList.add(apiAdvert.toDatabaseAdvert());
                        }
                        RoomDatabase roomDatabase = (Database_Impl) themeDrawableProvider.context;
                        roomDatabase.assertNotSuspendingTransaction();
                        // The whole mapped batch goes to insertAdapter.insert inside one
                        // transaction. If any row fails, endTransaction runs without success being
                        // set, so no adverts from this batch stay written.
                        roomDatabase.beginTransaction();
                        try {
                            ((EntityInsertionAdapter) themeDrawableProvider.insertAdapter).insert(arrayList);
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                        }
                        break;
                    }
                case 1:
                    {
                        MessageDispatcher messageDispatcher = database.bannersDao();
                        List list2 = data;
                        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                        Iterator iter2 = list2.iterator();
                        while (iter2.hasNext()) {
                            ApiBanner apiBanner = (ApiBanner) iter2.next();
                            // Banner mapping receives the object returned by getMoshi(), and so
                            // does the keyboard theme mapping below. The advert, keyword, product
                            // and trigger mappings take no argument.
                            arrayList2.add(apiBanner.toDatabaseBanner(getMoshi()));
                        }
                        RoomDatabase roomDatabase = (Database_Impl) messageDispatcher.dispatcher;
                        roomDatabase.assertNotSuspendingTransaction();
                        roomDatabase.beginTransaction();
                        try {
                            ((EntityInsertionAdapter) messageDispatcher.insertAdapter).insert(arrayList2);
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                        }
                        break;
                    }
                case 2:
                    {
                        EventFileWriter eventFileWriter = database.brandKeywordsDao();
                        List list3 = data;
                        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
                        Iterator iter3 = list3.iterator();
                        while (iter3.hasNext()) {
                            ApiBrandKeyword apiBrandKeyword = (ApiBrandKeyword) iter3.next();
                            arrayList3.add(apiBrandKeyword.toEntity());
                        }
                        RoomDatabase roomDatabase = (Database_Impl) eventFileWriter.backend;
                        roomDatabase.assertNotSuspendingTransaction();
                        roomDatabase.beginTransaction();
                        try {
                            ((EntityInsertionAdapter) eventFileWriter.insertAdapter).insert(arrayList3);
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                        }
                        break;
                    }
                case 3:
                    {
                        // arr2 collects category items from all brands. They then go in one
                        // insertEntities call, made only after every brand row has been inserted
                        // and has an id.
                        ArrayList arr2 = new ArrayList();
                        WorkQueryBuilder workQueryBuilder = database.brandsDao();
                        List list1 = data;
                        ArrayList arrayList1 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list1, 10));
                        Iterator iter1 = list1.iterator();
                        while (iter1.hasNext()) {
                            ApiBrand apiBrand = (ApiBrand) iter1.next();
                            arrayList1.add(apiBrand.toBrandEntity());
                        }
                        // insertAndReturnIds gives back a list of numbers. The second pass over
                        // data reads that list by position, so the i-th brand gets the i-th value.
                        // Example: brands A and B returning [41, 42] means A's category items are
                        // built with 41 and B's with 42.
                        List longs = workQueryBuilder.insertAndReturnIds(arrayList1);
                        Iterator iter = list1.iterator();
                        while (iter.hasNext()) {
                            ApiBrand element = (ApiBrand) iter.next();
                            int count = i + 1;
                            // This is Kotlin's index-overflow guard. i goes negative only after
                            // counting past Integer.MAX_VALUE, and then throwIndexOverflow throws.
                            // The throw null after it only satisfies the compiler's flow analysis.
                            if (i < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            // The returned id is narrowed from long to int before it reaches
                            // toCategoryItems. A null result means this brand adds no category
                            // items, and the loop moves on.
                            List list = element.toCategoryItems((int) ((Number) longs.get(i)).longValue());
                            if (list != null) {
                                arr2.addAll((Collection) list);
                            }
                            i = count;
                        }
                        // The category insert is skipped when no brand produced items, so such a
                        // batch writes brand rows only. The two DAO calls are separate, and this
                        // method opens no transaction around them.
                        if (!arr2.isEmpty()) {
                            WorkQueryBuilder workQueryBuilder1 = database.brandsDao();
                            workQueryBuilder1.insertEntities(arr2);
                        }
                        break;
                    }
                case 4:
                    {
                        EntityHelper entityHelper = database.keyboardThemesDao();
                        List list4 = data;
                        ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list4, 10));
                        Iterator iter4 = list4.iterator();
                        while (iter4.hasNext()) {
                            ApiKeyboardTheme apiKeyboardTheme = (ApiKeyboardTheme) iter4.next();
                            arrayList4.add(apiKeyboardTheme.toDiffItem(getMoshi()));
                        }
                        RoomDatabase roomDatabase = (Database_Impl) entityHelper.processName;
                        roomDatabase.assertNotSuspendingTransaction();
                        roomDatabase.beginTransaction();
                        try {
                            ((EntityInsertionAdapter) entityHelper.insertAdapter).insert(arrayList4);
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                        }
                        break;
                    }
                case 5:
                    {
                        // This is the map-then-insert pattern for products_keywords, writing
                        // through the DAO's insertAdapter in one transaction.
                        PlatformInfoBuilder platformInfoBuilder = database.productKeywordsDao();
                        List list5 = data;
                        ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list5, 10));
                        Iterator iter5 = list5.iterator();
                        while (iter5.hasNext()) {
                            ApiProductKeyword apiProductKeyword = (ApiProductKeyword) iter5.next();
                            arrayList5.add(apiProductKeyword.toEntity());
                        }
                        RoomDatabase roomDatabase = (Database_Impl) platformInfoBuilder.platform;
                        roomDatabase.assertNotSuspendingTransaction();
                        roomDatabase.beginTransaction();
                        try {
                            ((EntityInsertionAdapter) platformInfoBuilder.insertAdapter).insert(arrayList5);
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                        }
                        break;
                    }
                case 6:
                    {
                        // Cancellation is checked before mapping, before each item of the second
                        // pass, and before the category insert. If a cancel arrives after
                        // insertAndGetIds, that call has already run, but no category entries from
                        // this batch are inserted, because arr3 is written only at the end.
                        if (isCancelled()) {
                            return;
                        }
                        ArrayList arr3 = new ArrayList();
                        DatabaseAccessor databaseAccessor = database.productsDao();
                        List list6 = data;
                        ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list6, 10));
                        Iterator iter6 = list6.iterator();
                        while (iter6.hasNext()) {
                            ApiProduct apiProduct = (ApiProduct) iter6.next();
                            arrayList6.add(apiProduct.toProductEntity());
                        }
                        // The products' ids come back in the same way as the brands' ids. The i-th
                        // ApiProduct's category entries are built from the i-th returned value,
                        // narrowed to int.
                        List longs2 = databaseAccessor.insertAndGetIds(arrayList6);
                        Iterator iter7 = list6.iterator();
                        while (iter7.hasNext()) {
                            ApiProduct element2 = (ApiProduct) iter7.next();
                            int count2 = i + 1;
                            if (i < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            if (isCancelled()) {
                                return;
                            }
                            List list7 = element2.toCategoryEntries((int) ((Number) longs2.get(i)).longValue());
                            if (list7 != null) {
                                arr3.addAll((Collection) list7);
                            }
                            i = count2;
                        }
                        // The cancellation check is repeated here, so a cancel that arrives after
                        // the last item still skips insertAll. An empty arr3 also skips it.
                        if (!arr3.isEmpty() && !isCancelled()) {
                            DatabaseAccessor databaseAccessor2 = database.productsDao();
                            databaseAccessor2.insertAll(arr3);
                        }
                        break;
                    }
                case 7:
                    {
                        // Suggestions build their entities inline instead of calling a mapper.
                        // arr4 collects the category rows for the second insert.
                        ArrayList arr4 = new ArrayList();
                        EmojiStore emojiStore = database.suggestionsDao();
                        List list8 = data;
                        ArrayList arrayList8 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list8, 10));
                        Iterator iter8 = list8.iterator();
                        while (iter8.hasNext()) {
                            ApiSuggestion apiSuggestion = (ApiSuggestion) iter8.next();
                            String uid = apiSuggestion.getUid();
                            kotlin.text.Regex shared = ImageUrlUtils.DPR_PATTERN;
                            // A suggestion without a uid stops the whole batch with
                            // MochaSdkException. The mapping loop runs before the transaction
                            // begins, so nothing from this batch has been written at that point.
                            if (uid == null) {
                                throw new MochaSdkException("ApiSuggestion Missing: uid");
                            }
                            Integer value = apiSuggestion.getValue();
                            // A missing value is stored as 0. Example: a suggestion with uid "x"
                            // and no value becomes SuggestionEntity(0, "x", 0).
                            int i_2 = value != null ? value.intValue() : 0;
                            arrayList8.add(new SuggestionEntity(0, uid, i_2));
                        }
                        RoomDatabase roomDatabase = (Database_Impl) emojiStore.getOwner();
                        roomDatabase.assertNotSuspendingTransaction();
                        roomDatabase.beginTransaction();
                        // longs3 is declared outside the try so it can be read after
                        // endTransaction. Here the id-returning insert goes through getSource()'s
                        // insertAndReturnIdsList inside a transaction opened in this method,
                        // unlike the brands and products branches.
                        List longs3;
                        try {
                            longs3 = ((EntityInsertionAdapter) emojiStore.getSource()).insertAndReturnIdsList(arrayList8);
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                        }
                        Iterator iter9 = list8.iterator();
                        while (iter9.hasNext()) {
                            Object element3 = iter9.next();
                            int count3 = i + 1;
                            if (i < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            ApiSuggestion apiSuggestion_2 = (ApiSuggestion) element3;
                            // j is the id at the same position as this suggestion. Each category
                            // string becomes SuggestionCategoryEntity(string, j). Example:
                            // categories ["a", "b"] with id 7 give ("a", 7) and ("b", 7). Null
                            // categories give none.
                            int j = (int) ((Number) longs3.get(i)).longValue();
                            String[] stringArr = apiSuggestion_2.getCategories();
                            List list_2;
                            if (stringArr != null) {
                                ArrayList list_o = new ArrayList(stringArr.length);
                                for (String str : stringArr) {
                                    list_o.add(new SuggestionCategoryEntity(str, j));
                                }
                                list_2 = CollectionsKt.toList(list_o);
                            } else {
                                list_2 = null;
                            }
                            if (list_2 != null) {
                                arr4.addAll((Collection) list_2);
                            }
                            i = count3;
                        }
                        // Category rows go through getSink() in a second, separate transaction. If
                        // that insert fails, only the category rows roll back, and the suggestions
                        // committed above stay.
                        if (!arr4.isEmpty()) {
                            EmojiStore emojiStore_2 = database.suggestionsDao();
                            RoomDatabase roomDatabase_2 = (Database_Impl) emojiStore_2.getOwner();
                            roomDatabase_2.assertNotSuspendingTransaction();
                            roomDatabase_2.beginTransaction();
                            try {
                                ((EntityInsertionAdapter) emojiStore_2.getSink()).insert(arr4);
                                roomDatabase_2.setTransactionSuccessful();
                            } finally {
                                roomDatabase_2.endTransaction();
                            }
                        }
                        break;
                    }
                default:
                    {
                        // Any tableType outside 0 to 7 maps ApiTrigger objects and inserts them
                        // into triggers through the DAO's insertAdapter.
                        MediaEventForwarder mediaEventForwarder = database.triggersDao();
                        List list9 = data;
                        ArrayList arrayList9 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list9, 10));
                        Iterator iter10 = list9.iterator();
                        while (iter10.hasNext()) {
                            ApiTrigger apiTrigger = (ApiTrigger) iter10.next();
                            arrayList9.add(apiTrigger.toEntity());
                        }
                        RoomDatabase roomDatabase = (Database_Impl) mediaEventForwarder.queue;
                        roomDatabase.assertNotSuspendingTransaction();
                        roomDatabase.beginTransaction();
                        try {
                            ((EntityInsertionAdapter) mediaEventForwarder.insertAdapter).insert(arrayList9);
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                        }
                    }
            }
        } catch (Throwable th) {
            // rethrowUnchecked always throws. The throw keyword here only tells the compiler that
            // control ends, while the original exception and its stack trace reach the caller.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void onBatchSynced(List data, String errorMessage) {
        // Only brands react to a finished batch: they rebuild their spellfix index on the proxy's
        // database through prepareDatabase. data and errorMessage are not read, and every other
        // tableType returns at once.
        switch (this.tableType) {
            case 3:
                prepareDatabase(getProxy().getDatabase());
                return;
            default:
                return;
        }
    }

    @Override
    public final void deleteRecords(Database database, List data) {
        // Every case writes the given API objects rather than taking uids. Adverts, banners, brand
        // keywords, keyboard themes, product keywords and triggers pass the mapped entities to
        // Room's delete-or-update adapter held in updateAdapter. Brands and products purge their
        // category rows and then insert again, and suggestions delegate to upsertRecords.
        switch (this.tableType) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    Intrinsics.checkNotNullParameter(data, "data");
                    AdvertDao themeDrawableProvider = database.advertsDao();
                    List list = data;
                    ArrayList arr2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (ApiAdvert advert : (Iterable<ApiAdvert>) list) {
                        arr2.add(advert.toDatabaseAdvert());
                    }
                    RoomDatabase roomDatabase = (Database_Impl) themeDrawableProvider.context;
                    roomDatabase.assertNotSuspendingTransaction();
                    // handleMultiple runs the adapter's statement once per entity, all inside this
                    // transaction. A failure on any one entity therefore undoes the whole batch.
                    roomDatabase.beginTransaction();
                    try {
                        ((EntityDeletionOrUpdateAdapter) themeDrawableProvider.updateAdapter).handleMultiple(arr2);
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                    break;
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    Intrinsics.checkNotNullParameter(data, "data");
                    MessageDispatcher messageDispatcher = database.bannersDao();
                    List list_2 = data;
                    ArrayList arr2_o = new ArrayList(CollectionsKt.collectionSizeOrDefault(list_2, 10));
                    for (ApiBanner apiBanner : (Iterable<ApiBanner>) list_2) {
                        // The banner entities are mapped with getMoshi() here too, matching
                        // upsertRecords, so both paths produce entities the same way.
                        arr2_o.add(apiBanner.toDatabaseBanner(getMoshi()));
                    }
                    RoomDatabase roomDatabase = (Database_Impl) messageDispatcher.dispatcher;
                    roomDatabase.assertNotSuspendingTransaction();
                    roomDatabase.beginTransaction();
                    try {
                        ((EntityDeletionOrUpdateAdapter) messageDispatcher.updateAdapter).handleMultiple(arr2_o);
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                    break;
                }
            case 2:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    Intrinsics.checkNotNullParameter(data, "data");
                    EventFileWriter eventFileWriter = database.brandKeywordsDao();
                    List list_3 = data;
                    ArrayList arr2_o2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list_3, 10));
                    for (ApiBrandKeyword apiBrandKeyword : (Iterable<ApiBrandKeyword>) list_3) {
                        arr2_o2.add(apiBrandKeyword.toEntity());
                    }
                    RoomDatabase roomDatabase = (Database_Impl) eventFileWriter.backend;
                    roomDatabase.assertNotSuspendingTransaction();
                    roomDatabase.beginTransaction();
                    try {
                        ((EntityDeletionOrUpdateAdapter) eventFileWriter.updateAdapter).handleMultiple(arr2_o2);
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                    break;
                }
            case 3:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    Intrinsics.checkNotNullParameter(data, "data");
                    // For each brand that has a uid, brands_categories rows are deleted where
                    // their rowid equals the rowid of the brands row with that uid. One statement
                    // is compiled and run per brand, and this method opens no transaction around
                    // them. A brand without a uid skips this step but is still inserted below.
                    for (Object element : data) {
                        ApiBrand brand = (ApiBrand) element;
                        String brandUid = brand.getUid();
                        if (brandUid != null) {
                            String pattern = "DELETE FROM brands_categories\n                       WHERE rowid IN (\n                           SELECT rowid FROM brands WHERE uid = ?\n                       )";
                            SupportSQLiteStatement statement = database.compileStatement(pattern);
                            statement.bindString(1, brandUid);
                            statement.execute();
                        }
                    }
                    ArrayList arr2 = new ArrayList();
                    WorkQueryBuilder workQueryBuilder = database.brandsDao();
                    List list = data;
                    ArrayList arr2_o = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (ApiBrand apiBrand : (Iterable<ApiBrand>) list) {
                        arr2_o.add(apiBrand.toBrandEntity());
                    }
                    // After the purge, the brands are inserted again and new category items are
                    // attached, exactly as in the brands branch of upsertRecords. i starts at 0
                    // here.
                    List longs = workQueryBuilder.insertAndReturnIds(arr2_o);
                    int i = 0;
                    Iterator iterator2 = list.iterator();
                    while (iterator2.hasNext()) {
                        ApiBrand apiBrand_2 = (ApiBrand) iterator2.next();
                        int count = i + 1;
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        List list_2 = apiBrand_2.toCategoryItems((int) ((Number) longs.get(i)).longValue());
                        if (list_2 != null) {
                            arr2.addAll((Collection) list_2);
                        }
                        i = count;
                    }
                    if (!arr2.isEmpty()) {
                        WorkQueryBuilder workQueryBuilder_2 = database.brandsDao();
                        workQueryBuilder_2.insertEntities(arr2);
                    }
                    break;
                }
            case 4:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    Intrinsics.checkNotNullParameter(data, "data");
                    EntityHelper entityHelper = database.keyboardThemesDao();
                    List list_4 = data;
                    ArrayList arr2_o3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list_4, 10));
                    for (ApiKeyboardTheme apiKeyboardTheme : (Iterable<ApiKeyboardTheme>) list_4) {
                        // The keyboard theme entities come from toDiffItem with getMoshi(), the
                        // same mapping upsertRecords uses. They are then handed to the
                        // delete-or-update adapter in one transaction.
                        arr2_o3.add(apiKeyboardTheme.toDiffItem(getMoshi()));
                    }
                    RoomDatabase roomDatabase = (Database_Impl) entityHelper.processName;
                    roomDatabase.assertNotSuspendingTransaction();
                    roomDatabase.beginTransaction();
                    try {
                        ((EntityDeletionOrUpdateAdapter) entityHelper.updateAdapter).handleMultiple(arr2_o3);
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                    break;
                }
            case 5:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    Intrinsics.checkNotNullParameter(data, "data");
                    PlatformInfoBuilder platformInfoBuilder = database.productKeywordsDao();
                    List list_5 = data;
                    ArrayList arr2_o4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list_5, 10));
                    for (ApiProductKeyword apiProductKeyword : (Iterable<ApiProductKeyword>) list_5) {
                        arr2_o4.add(apiProductKeyword.toEntity());
                    }
                    RoomDatabase roomDatabase = (Database_Impl) platformInfoBuilder.platform;
                    roomDatabase.assertNotSuspendingTransaction();
                    roomDatabase.beginTransaction();
                    try {
                        ((EntityDeletionOrUpdateAdapter) platformInfoBuilder.updateAdapter).handleMultiple(arr2_o4);
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                    break;
                }
            case 6:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    Intrinsics.checkNotNullParameter(data, "data");
                    // Products follow the brands sequence for products_categories, with
                    // cancellation checks added. A cancel before the purge changes nothing. A
                    // cancel during the second pass leaves the purge and the product insert done,
                    // but adds none of this batch's categories.
                    if (isCancelled()) {
                        return;
                    }
                    for (Object element : data) {
                        ApiProduct apiProduct = (ApiProduct) element;
                        String productUid = apiProduct.getUid();
                        if (productUid != null) {
                            String pattern = "DELETE FROM products_categories\n                   WHERE rowid IN (\n                       SELECT rowid FROM products WHERE uid = ?\n                   )";
                            SupportSQLiteStatement statement = database.compileStatement(pattern);
                            statement.bindString(1, productUid);
                            statement.execute();
                        }
                    }
                    ArrayList arr2 = new ArrayList();
                    DatabaseAccessor databaseAccessor = database.productsDao();
                    List list = data;
                    ArrayList arr2_o = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (ApiProduct apiProduct_2 : (Iterable<ApiProduct>) list) {
                        arr2_o.add(apiProduct_2.toProductEntity());
                    }
                    List longs = databaseAccessor.insertAndGetIds(arr2_o);
                    int i = 0;
                    Iterator iterator2 = list.iterator();
                    while (iterator2.hasNext()) {
                        ApiProduct apiProduct_3 = (ApiProduct) iterator2.next();
                        int count = i + 1;
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        if (isCancelled()) {
                            return;
                        }
                        List list_2 = apiProduct_3.toCategoryEntries((int) ((Number) longs.get(i)).longValue());
                        if (list_2 != null) {
                            arr2.addAll((Collection) list_2);
                        }
                        i = count;
                    }
                    // A final cancellation check, made after the loop, also skips the category
                    // insert when the cancel arrives after the last product.
                    if (!isCancelled() && !arr2.isEmpty()) {
                        DatabaseAccessor databaseAccessor_2 = database.productsDao();
                        databaseAccessor_2.insertAll(arr2);
                    }
                    break;
                }
            case 7:
                Intrinsics.checkNotNullParameter(database, "database");
                Intrinsics.checkNotNullParameter(data, "data");
                // Suggestions reuse upsertRecords unchanged. The same list is inserted again and
                // its categories are attached, and nothing is removed first on this path.
                upsertRecords(database, data);
                break;
            default:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    Intrinsics.checkNotNullParameter(data, "data");
                    // Any tableType outside 0 to 7 passes the mapped triggers to the DAO's
                    // delete-or-update adapter in one transaction.
                    MediaEventForwarder mediaEventForwarder = database.triggersDao();
                    List list_3 = data;
                    ArrayList arr2_o2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list_3, 10));
                    for (ApiTrigger apiTrigger : (Iterable<ApiTrigger>) list_3) {
                        arr2_o2.add(apiTrigger.toEntity());
                    }
                    RoomDatabase roomDatabase = (Database_Impl) mediaEventForwarder.queue;
                    roomDatabase.assertNotSuspendingTransaction();
                    roomDatabase.beginTransaction();
                    try {
                        ((EntityDeletionOrUpdateAdapter) mediaEventForwarder.updateAdapter).handleMultiple(arr2_o2);
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                }
        }
    }

    @Override
    public void prepareDatabase(Database database) {
        // Brands and products rebuild a spellfix index named after their table, passing clearFirst
        // through. When cancelled, they skip the rebuild and do not fall back to the base class.
        // Every other tableType uses BaseCampaignSync's prepareDatabase.
        switch (this.tableType) {
            case 3:
                Intrinsics.checkNotNullParameter(database, "database");
                if (!isCancelled()) {
                    new SpellfixIndex("brands").rebuildSpellfix(database, clearFirst);
                }
                break;
            case 6:
                Intrinsics.checkNotNullParameter(database, "database");
                if (!isCancelled()) {
                    new SpellfixIndex("products").rebuildSpellfix(database, clearFirst);
                }
                break;
            default:
                super.prepareDatabase(database);
        }
    }

    @Override
    public final void clearRecords(Database database) {
        // Each branch other than brands takes a prepared statement from a DAO field cast to
        // MessageCleanupStatement. It runs the statement in a transaction and releases it in the
        // outer finally, so the statement is given back even if the delete or the commit throws.
        switch (this.tableType) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    AdvertDao themeDrawableProvider = database.advertsDao();
                    RoomDatabase roomDatabase = (Database_Impl) themeDrawableProvider.context;
                    roomDatabase.assertNotSuspendingTransaction();
                    // For adverts, the clearing statement lives in the DAO's fallbackProvider
                    // field. It is acquired only after the transaction guard has passed.
                    MessageCleanupStatement messageCleanupStatement = (MessageCleanupStatement) themeDrawableProvider.fallbackProvider;
                    SupportSQLiteStatement statement = messageCleanupStatement.acquire();
                    try {
                        roomDatabase.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                        }
                    } finally {
                        messageCleanupStatement.release(statement);
                    }
                    break;
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    MessageDispatcher messageDispatcher = database.bannersDao();
                    RoomDatabase roomDatabase = (Database_Impl) messageDispatcher.dispatcher;
                    roomDatabase.assertNotSuspendingTransaction();
                    // For banners, the clearing statement comes from the DAO's callback field. The
                    // acquire, transaction and release order matches the adverts branch.
                    MessageCleanupStatement messageCleanupStatement = (MessageCleanupStatement) messageDispatcher.callback;
                    SupportSQLiteStatement statement = messageCleanupStatement.acquire();
                    try {
                        roomDatabase.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                        }
                    } finally {
                        messageCleanupStatement.release(statement);
                    }
                    break;
                }
            case 2:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    EventFileWriter eventFileWriter = database.brandKeywordsDao();
                    RoomDatabase roomDatabase = (Database_Impl) eventFileWriter.backend;
                    roomDatabase.assertNotSuspendingTransaction();
                    // For brand keywords, the clearing statement comes from the DAO's file field.
                    MessageCleanupStatement messageCleanupStatement = (MessageCleanupStatement) eventFileWriter.file;
                    SupportSQLiteStatement statement = messageCleanupStatement.acquire();
                    try {
                        roomDatabase.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                        }
                    } finally {
                        messageCleanupStatement.release(statement);
                    }
                    break;
                }
            case 3:
                Intrinsics.checkNotNullParameter(database, "database");
                // Brands are cleared by an FtsCleanupTask run through runInTransaction. That
                // commits if the task returns normally and rolls back if it throws.
                database.runInTransaction(new FtsCleanupTask(database, 0));
                break;
            case 4:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    EntityHelper entityHelper = database.keyboardThemesDao();
                    RoomDatabase roomDatabase = (Database_Impl) entityHelper.processName;
                    roomDatabase.assertNotSuspendingTransaction();
                    // For keyboard themes, the clearing statement comes from the DAO's
                    // defaultProcess field.
                    MessageCleanupStatement messageCleanupStatement = (MessageCleanupStatement) entityHelper.defaultProcess;
                    SupportSQLiteStatement statement = messageCleanupStatement.acquire();
                    try {
                        roomDatabase.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                        }
                    } finally {
                        messageCleanupStatement.release(statement);
                    }
                    break;
                }
            case 5:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    PlatformInfoBuilder platformInfoBuilder = database.productKeywordsDao();
                    RoomDatabase roomDatabase = (Database_Impl) platformInfoBuilder.platform;
                    roomDatabase.assertNotSuspendingTransaction();
                    // For product keywords, the clearing statement comes from the DAO's jailbroken
                    // field.
                    MessageCleanupStatement messageCleanupStatement = (MessageCleanupStatement) platformInfoBuilder.jailbroken;
                    SupportSQLiteStatement statement = messageCleanupStatement.acquire();
                    try {
                        roomDatabase.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                        }
                    } finally {
                        messageCleanupStatement.release(statement);
                    }
                    break;
                }
            case 6:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    DatabaseAccessor databaseAccessor = database.productsDao();
                    RoomDatabase roomDatabase = (Database_Impl) databaseAccessor.database;
                    roomDatabase.assertNotSuspendingTransaction();
                    // For products, the clearing statement comes from the DAO's subtitleView
                    // field.
                    MessageCleanupStatement messageCleanupStatement = (MessageCleanupStatement) databaseAccessor.subtitleView;
                    SupportSQLiteStatement statement = messageCleanupStatement.acquire();
                    try {
                        roomDatabase.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                        }
                    } finally {
                        messageCleanupStatement.release(statement);
                    }
                    // products_fts is emptied by SyncDatabaseUtils.deleteAll only after the
                    // products transaction has ended and the statement has been released. It is a
                    // separate step, so if it throws, products stays cleared.
                    SyncDatabaseUtils.deleteAll(database, "products_fts");
                    break;
                }
            case 7:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    EmojiStore emojiStore = database.suggestionsDao();
                    RoomDatabase roomDatabase = (Database_Impl) emojiStore.getOwner();
                    roomDatabase.assertNotSuspendingTransaction();
                    // For suggestions, the clearing statement comes from getState(), and the Room
                    // database comes from getOwner().
                    MessageCleanupStatement messageCleanupStatement = (MessageCleanupStatement) emojiStore.getState();
                    SupportSQLiteStatement statement = messageCleanupStatement.acquire();
                    try {
                        roomDatabase.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                        }
                    } finally {
                        messageCleanupStatement.release(statement);
                    }
                    break;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(database, "database");
                    MediaEventForwarder mediaEventForwarder = database.triggersDao();
                    RoomDatabase roomDatabase = (Database_Impl) mediaEventForwarder.queue;
                    roomDatabase.assertNotSuspendingTransaction();
                    // Any tableType outside 0 to 7 clears triggers, using the statement held in
                    // the DAO's windowHolder field.
                    MessageCleanupStatement messageCleanupStatement = (MessageCleanupStatement) mediaEventForwarder.windowHolder;
                    SupportSQLiteStatement statement = messageCleanupStatement.acquire();
                    try {
                        roomDatabase.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                        }
                    } finally {
                        messageCleanupStatement.release(statement);
                    }
                }
        }
    }

    /**
     * Throws the given Throwable unchanged. The cast to T is unchecked and erased at runtime, so
     * checked exceptions pass through without being declared or wrapped. The RuntimeException
     * return type exists only so a caller can write throw rethrowUnchecked(th) to end a method.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
