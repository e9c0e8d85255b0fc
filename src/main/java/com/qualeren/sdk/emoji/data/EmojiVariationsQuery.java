/*
 * Looks up an emoji and the rows related to it through their variations in the emojis table, and
 * turns each row into an EmojiBundle. The query runs inside invokeSuspend without ever suspending.
 * The coroutine entry point invoke builds a fresh copy with create, then runs it. If EmojiDatabase
 * has no open database, the result is an empty list.
 */
package com.qualeren.sdk.emoji.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import com.qualeren.sdk.emoji.EmojiBundle;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class EmojiVariationsQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EmojiDatabase emojiDatabase;
    public final String emoji;

    public EmojiVariationsQuery(EmojiDatabase emojiDatabase, String str, Continuation continuation) {
        super(2, continuation);
        this.emojiDatabase = emojiDatabase;
        this.emoji = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmojiVariationsQuery(this.emojiDatabase, this.emoji, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is made for each call, so one query object can be started more than once
        // without sharing state.
        return ((EmojiVariationsQuery) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if this was resumed with one, before any database work starts.
        ResultKt.throwOnFailure(obj);
        List list = new ArrayList();
        SQLiteDatabase sQLiteDatabase = this.emojiDatabase.getDatabase();
        // A null database skips the query, and the method returns an empty list instead of
        // failing.
        if (sQLiteDatabase != null) {
            // Matches the emoji itself or any row listing it among its comma-separated variations
            Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT emoji, variations FROM emojis WHERE emoji = ? OR ',' || variations || ',' LIKE ?", new String[]{this.emoji, "%," + this.emoji + ",%"});
            if (rawQuery != null) {
                try {
                    while (rawQuery.moveToNext()) {
                        String string = rawQuery.getString(rawQuery.getColumnIndexOrThrow("emoji"));
                        // The emoji column must not be null; a null value throws
                        // NullPointerException here, and the cursor is closed by the catch below.
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        String string2 = rawQuery.getString(rawQuery.getColumnIndexOrThrow("variations"));
                        // A null variations column becomes an empty list. Otherwise the text is
                        // split on every comma with no limit, so an empty string yields a single
                        // empty entry.
                        list.add(new EmojiBundle(string, string2 == null ? CollectionsKt.emptyList() : StringsKt.split(string2, new String[]{","}, false, 0)));
                    }
                } catch (Throwable th) {
                    // Closes the cursor while keeping the original error, then rethrows it. The
                    // normal path closes the cursor after the loop.
                    CloseableKt.closeFinally(rawQuery, th);
                    throw th;
                }
                rawQuery.close();
            }
        }
        // Returns a read-only copy, so callers cannot change the list that was built here.
        return CollectionsKt.toList(list);
    }
}
