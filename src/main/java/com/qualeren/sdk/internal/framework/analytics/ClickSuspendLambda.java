/*
 * Coroutine body that adds one click to the analytics row for a uid, and creates the row when none
 * exists. invoke builds a fresh copy through create and runs invokeSuspend straight through to
 * Unit, since the body has no suspension point. The read, the transactional update and the
 * fallback insert all use the AnalyticsDao from the tracker's database. Any exception along the
 * way is reported instead of thrown.
 */
package com.qualeren.sdk.internal.framework.analytics;

import app.core.DebugLogTree;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.qualeren.sdk.MochaSdkException;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;



import androidx.room.EntityDeletionOrUpdateAdapter;

import com.qualeren.sdk.internal.framework.database.AnalyticEntity;
import com.qualeren.sdk.internal.framework.database.AnalyticUpdateClicksEntity;
import com.qualeren.sdk.internal.framework.database.AnalyticsDao;

public final class ClickSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Captured at launch and copied by create onto each new instance.
     */
    public final AnalyticsTracker tracker;
    public final String uid;
    public final String type;

    public ClickSuspendLambda(AnalyticsTracker analyticsTracker, String uid, String type, Continuation continuation) {
        super(1, continuation);
        this.tracker = analyticsTracker;
        this.uid = uid;
        this.type = type;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ClickSuspendLambda(this.tracker, this.uid, this.type, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ClickSuspendLambda clickSuspendLambda = (ClickSuspendLambda) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        clickSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit2 = Unit.INSTANCE;
        // Rethrows if obj carries a failure, before any database work starts.
        ResultKt.throwOnFailure(obj);
        try {
            AnalyticsDao analyticsDao = this.tracker.proxy.getDatabase().analyticsDao();
            // Only the first row returned for the uid is updated; an empty result means the uid
            // has no row yet.
            AnalyticEntity analyticEntity = (AnalyticEntity) CollectionsKt.firstOrNull(analyticsDao.getAnalytics(this.uid));
            if (analyticEntity != null) {
                // The new value is based on the stored count, so clicks 4 becomes 5 on the row
                // with the same rowId.
                AnalyticUpdateClicksEntity update = new AnalyticUpdateClicksEntity(analyticEntity.rowId, analyticEntity.clicks + 1);
                RoomDatabase db = (RoomDatabase) analyticsDao.database;
                // Room rejects this call on the main thread; that exception is caught and reported
                // below.
                db.assertNotMainThread();
                db.beginTransaction();
                try {
                    ((EntityDeletionOrUpdateAdapter) analyticsDao.updater).handle(update);
                    db.setTransactionSuccessful();
                } finally {
                    // The transaction always ends here. If handle threw, setTransactionSuccessful
                    // was skipped and Room rolls the update back.
                    db.endTransaction();
                }
                // unit records which path ran: Unit after an update, and null when no row was
                // found, which triggers the insert below.
                unit = unit2;
            } else {
                unit = null;
            }
            if (unit == null) {
                // A first click creates the row with this uid and type instead of incrementing
                // one.
                analyticsDao.insert(new AnalyticEntity(17, this.uid, this.type));
            }
        } catch (Exception e) {
            // Every failure ends here, whether in the query, the thread assertion, the update or
            // the insert. It is wrapped with its message and reported, and the job still returns
            // Unit.
            DebugLogTree.report(new MochaSdkException("Exception in Analytics::onClick: " + e.getMessage(), e));
        }
        return unit2;
    }
}
