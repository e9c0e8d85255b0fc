/*
 * A one-argument suspend function that opens the SQLite file held in isPlatformEmoji and returns
 * the SQLiteDatabase. It never suspends. Each invoke builds a fresh copy with create and runs it
 * right away with Unit.
 */
package com.qualeren.sdk.emoji.data;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

public final class OpenDatabaseFunction extends SuspendLambda implements Function1<Object, Object> {
    /**
     * The File whose absolute path is opened, despite the field's name.
     */
    public final File isPlatformEmoji;

    public OpenDatabaseFunction(File file, Continuation continuation) {
        super(1, continuation);
        this.isPlatformEmoji = file;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new OpenDatabaseFunction(this.isPlatformEmoji, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((OpenDatabaseFunction) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in on resume before the file is touched.
        ResultKt.throwOnFailure(obj);
        // Flag 1 is SQLiteDatabase.OPEN_READONLY, and a null cursor factory gives the default
        // cursors. Errors while opening, such as a missing file, are not caught here and reach the
        // caller.
        return SQLiteDatabase.openDatabase(this.isPlatformEmoji.getAbsolutePath(), (SQLiteDatabase.CursorFactory) null, 1);
    }
}
