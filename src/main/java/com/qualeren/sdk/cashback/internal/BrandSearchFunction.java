/*
 * Searches stored brand keywords for the first space-separated word of the observed text and wraps
 * the matches in a BrandSearchResult. It first launches a coroutine that emits that word. It then
 * builds a GLOB prefix query against the brands_keywords table through the repository's database
 * provider and reads the rows synchronously on the calling thread. The provider must already be
 * set before a search runs, and the caller must not be inside a suspending transaction.
 */
package com.qualeren.sdk.cashback.internal;

import coroutines.CoroutineScope;

import room.RoomDatabase;
import room.RoomSQLiteQuery;

import collections.CollectionUtils;

import android.database.Cursor;

import app.core.LaunchKt;

import text.StringUtils;

import com.qualeren.sdk.SearchChannel;
import com.qualeren.sdk.internal.framework.database.BrandKeywordEntity;
import com.qualeren.sdk.internal.framework.database.BrandKeywordsDao;
import com.qualeren.sdk.internal.framework.database.Database_Impl;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.repository.search.BrandSearchRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Set;

import functions.Function1;

import jvm.Intrinsics;
import jvm.Lambda;

import proxy.ProxyHolder;

import tokenizer.SdkBannerConstraints;

import shared.SharedUtils;

import helpers.DbUtil;

public final class BrandSearchFunction extends Lambda implements Function1 {
    public final CashbackSdk sdk;

    public BrandSearchFunction(CashbackSdk cashbackSdk) {
        super(1);
        this.sdk = cashbackSdk;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "observedText");
        // Only the first token is searched: for "nike shoes" the search text is "nike".
        String str2 = (String) CollectionUtils.first(StringUtils.split(str, new String[]{" "}, 6));
        CashbackSdk cashbackSdk = this.sdk;
        CoroutineScope scope = cashbackSdk.scope;
        ArrayList list = null;
        // The emit coroutine runs on the sdk scope, independently of the blocking search below.
        LaunchKt.launch(3, scope, null, new TriggerTextEmitContinuation(cashbackSdk, str2, null));
        BrandSearchRepository brandSearchRepository = cashbackSdk.searchDelegateBrands;
        SdkBannerConstraints.uniqueTokens(str2);
        Set uniqueTokens = SdkBannerConstraints.uniqueTokens(str2);
        SearchChannel.Companion.getClass();
        SearchChannel searchChannel = SearchChannel.cashbackChannel;
        Intrinsics.checkNotNullParameter(str2, "text");
        Intrinsics.checkNotNullParameter(searchChannel, "searchChannel");
        brandSearchRepository.getClass();
        // Text that yields no tokens skips the database entirely, and the result then carries a
        // null list.
        if (!((Collection) uniqueTokens).isEmpty()) {
            ProxyHolder ranker = brandSearchRepository.ranker;
            ranker.getClass();
            DatabaseProvider proxy = (DatabaseProvider) ranker.proxy;
            // Reading the provider before it is assigned throws an uninitialized-property
            // exception instead of querying.
            if (proxy == null) {
                Intrinsics.throwUninitializedPropertyAccessException("proxy");
                throw null;
            }
            BrandKeywordsDao dao = proxy.getDb().brandsKeywordsDao();
            // The text is trimmed and lower-cased with Locale.ROOT, so matching does not depend on
            // the device locale: "Nike" is bound as "nike".
            String lowerCase = StringUtils.trim(str2).toString().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            dao.getClass();
            // GLOB with the bound text plus '*' is a prefix match: "nik" matches "nike" and
            // "nikon". Wildcard characters typed in the text are bracketed, so they match only
            // themselves.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT DISTINCT * FROM brands_keywords where keyword GLOB ? || '*'");
            // For example, a typed "a*" is bound as "a[*]", so it matches only keywords starting
            // with a literal asterisk.
            query.bindString(1, lowerCase.replaceAll("([*?\\[])", "[$1]"));
            RoomDatabase database = (Database_Impl) dao.db;
            // The query below blocks, so this asserts that the thread is not inside a suspending
            // Room transaction.
            database.assertNotSuspendingTransaction();
            Cursor cursor = DbUtil.query(database, query, false);
            ArrayList arrayList;
            try {
                // Columns are resolved by name once before the loop, and a missing column throws
                // before any row is read.
                int rowidIndex = SharedUtils.getColumnIndexOrThrow(cursor, "rowid");
                int uidIndex = SharedUtils.getColumnIndexOrThrow(cursor, "uid");
                int brandUidIndex = SharedUtils.getColumnIndexOrThrow(cursor, "brand_uid");
                int keywordIndex = SharedUtils.getColumnIndexOrThrow(cursor, "keyword");
                arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int rowid = cursor.getInt(rowidIndex);
                    String uid = cursor.getString(uidIndex);
                    String brandUid = cursor.getString(brandUidIndex);
                    String keyword = cursor.getString(keywordIndex);
                    arrayList.add(new BrandKeywordEntity(rowid, uid, brandUid, keyword));
                }
            } finally {
                // The cursor is closed and the query released even when reading a row throws.
                cursor.close();
                query.release();
            }
            // An empty match list becomes null, so consumers see null both when nothing matched
            // and when the text had no tokens.
            if (!arrayList.isEmpty()) {
                list = arrayList;
            }
        }
        return new BrandSearchResult(list);
    }
}
