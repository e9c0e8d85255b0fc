/*
 * Ties the sync collaborators together when constructed. A locale change schedules an immediate
 * sync. The monitor's pending sets are emptied and its two observers attached to WorkManager live
 * data. A SyncResetOnCancel job is then launched, which cancels sync work and may wipe all data.
 * finalize undoes the observer and locale wiring. clearAllData cancels sync work, clears the
 * database tables and the full-text and spellfix tables, then clears stored preferences, in that
 * order.
 */
package com.qualeren.sdk.sync;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.core.AppHelpers;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.data.LocaleTracker;
import com.qualeren.sdk.internal.framework.database.Database;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SyncController {
    public final FrameworkPreferences preferences;
    public final DatabaseProvider databaseProxy;
    public final SyncScheduler syncWorkerLauncher;
    public final SyncMonitor syncMonitor;
    public final LocaleTracker localeDetector;
    /**
     * Used only for its proxy in clearAllData: the table scan and row deletes go through this
     * provider, while clearAllTables goes through databaseProxy.
     */
    public final SyncProxyHolder syncTableCleaner;
    public final SyncDataRepository syncStatusRepository;
    public final Disposable localeSubscription;

    /**
     * A null argument fails the Intrinsics checks with the given name; databaseProxy is reported
     * as "proxy", not by its parameter name.
     */
    public SyncController(FrameworkPreferences preferences,
                          DatabaseProvider databaseProxy,
                          LocaleTracker localeDetector,
                          SyncScheduler syncWorkerLauncher,
                          SyncProxyHolder syncTableCleaner,
                          SyncMonitor syncMonitor,
                          SyncDataRepository syncStatusRepository) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(databaseProxy, "proxy");
        Intrinsics.checkNotNullParameter(localeDetector, "localeDetector");
        Intrinsics.checkNotNullParameter(syncWorkerLauncher, "syncWorkerLauncher");
        Intrinsics.checkNotNullParameter(syncTableCleaner, "syncTableCleaner");
        Intrinsics.checkNotNullParameter(syncMonitor, "syncMonitor");
        Intrinsics.checkNotNullParameter(syncStatusRepository, "syncStatusRepository");

        this.preferences = preferences;
        this.databaseProxy = databaseProxy;
        this.localeDetector = localeDetector;
        this.syncWorkerLauncher = syncWorkerLauncher;
        this.syncTableCleaner = syncTableCleaner;
        this.syncMonitor = syncMonitor;
        this.syncStatusRepository = syncStatusRepository;

        // Subscription and delivery both run on the Android main thread, so each scheduling call
        // happens there.
        Observable localeChanges = this.localeDetector.getLocaleChanges()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
        // A locale change asks for a sync now (the refresh with no delay).
        this.localeSubscription = localeChanges.subscribe(locale -> SyncScheduler.scheduleSyncWithDefaults(this.syncWorkerLauncher, 2));

        SyncMonitor monitor = this.syncMonitor;
        // The monitor starts with empty sets before its observers are attached, so no entries left
        // from earlier use are seen by them.
        monitor.pendingDiffs.clear();
        monitor.observedSources.clear();
        monitor.pendingRefreshes.clear();

        // observeForever keeps the observer always active, with no lifecycle to end it; it stays
        // attached until finalize removes it.
        LiveData refreshSource = monitor.observeWorkSpecs(monitor.refreshQuery);
        SyncWorkObserver diffObserver = monitor.diffObserver;
        refreshSource.observeForever(diffObserver);
        LiveData syncSource = monitor.observeWorkSpecs(monitor.syncQuery);
        SyncWorkObserver refreshObserver = monitor.refreshObserver;
        syncSource.observeForever(refreshObserver);

        // The job is started with a null continuation; its body cancels sync work and clears all
        // data only when the stored user locale differs from the current one.
        AppHelpers.launchSdkJob(new SyncResetOnCancel(this, null), null);
    }

    @Override
    public final void finalize() {
        SyncMonitor monitor = this.syncMonitor;
        // Detaches the same query and observer pairs that the constructor attached.
        monitor.observeWorkSpecs(monitor.refreshQuery).removeObserver(monitor.diffObserver);
        monitor.observeWorkSpecs(monitor.syncQuery).removeObserver(monitor.refreshObserver);

        monitor.pendingDiffs.clear();
        monitor.observedSources.clear();
        monitor.pendingRefreshes.clear();

        this.localeSubscription.dispose();
    }

    /**
     * Sync work is cancelled first, before any table is touched. Any Throwable from the steps
     * below is rethrown unchanged through sneakyThrow, including the IOException for a table that
     * cannot be cleared and other checked exceptions. In that case the later tables and the
     * preferences are left as they are.
     */
    public static final void clearAllData(SyncController syncManager) {
        try {
            // Stop sync work
            syncManager.syncWorkerLauncher.cancelAllSyncWork();

            syncManager.databaseProxy.getDatabase().clearAllTables();

            // Clear all tables
            DatabaseProvider provider = syncManager.syncTableCleaner.proxy;
            // Collects every table name listed in sqlite_master; the LinkedHashSet keeps schema
            // order and drops repeats.
            String query = "SELECT * FROM sqlite_master WHERE type='table'";
            Database database1 = provider.getDatabase();
            Set tableSet = new LinkedHashSet();
            Cursor cursor = provider.getDatabase().query(query, null);
            try {
                if (cursor.moveToFirst()) {
                    // The column index is looked up once; if moveToFirst is false because there
                    // are no rows, the loop is skipped and the set stays empty.
                    int nameColIndex = cursor.getColumnIndex("name");
                    do {
                        String tableName = cursor.getString(nameColIndex);
                        Intrinsics.checkNotNullExpressionValue(tableName, "getString(...)");
                        tableSet.add(tableName);
                    } while (cursor.moveToNext());
                }
            } catch (Throwable th) {
                // On a failure the cursor is closed by closeFinally, which adds any close error as
                // suppressed, and the original throwable goes on; on success the cursor is closed
                // just below.
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(cursor, th);
                }
            }
            cursor.close();
            List tableList = new ArrayList();
            Iterator it = tableSet.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                String candidate = (String) next;
                // Only names ending in these strings are cleared. All
                // other tables keep their rows.
                if (StringsKt.endsWith(candidate, "fts", false)
                        || StringsKt.endsWith(candidate, "_spellfix", false)
                        || StringsKt.endsWith(candidate, "_spellfix_vocab", false)) {
                    // For example "notes_fts", "words_spellfix" and "words_spellfix_vocab" are
                    // kept and "users" is dropped. "notesfts" also matches "fts" but takes the
                    // DELETE FROM branch further down.
                    tableList.add(next);
                }
            }
            for (String tableName2 : (List<String>) tableList) {
                StringBuilder sb = new StringBuilder();
                // Each chosen table is checked again just before it is cleared, and its name is
                // placed straight into the SQL text. The count must be exactly 1, or the table is
                // skipped.
                String str = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='" + tableName2 + "';";
                cursor = database1.query(str, null);
                boolean tableExists;
                try {
                    tableExists = cursor.moveToFirst() && cursor.getInt(0) == 1;
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(cursor, th);
                    }
                }
                cursor.close();
                if (tableExists) {
                    try {
                        // Names ending in "_fts" are cleared through
                        // SyncDatabaseUtils.deleteAll. All others get a plain DELETE FROM.
                        if (StringsKt.endsWith(tableName2, "_fts", false)) {
                            SyncDatabaseUtils.deleteAll(database1, tableName2);
                        } else {
                            database1.getOpenHelper().getWritableDatabase().execSQL(sb.append("DELETE FROM ").append(tableName2).append(";").toString());
                        }
                    } catch (Exception e2) {
                        // The failure is wrapped with the table name. Because of this, the
                        // remaining tables and the preference clearing are skipped.
                        throw new IOException("Cannot clear table: ".concat(tableName2), e2);
                    }
                }
            }

            // Clear stored preferences
            syncManager.preferences.clearStoredPreferences();
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only lets the catch block end without a
            // return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // is, checked or not.
        throw (T) thrown;
    }
}
