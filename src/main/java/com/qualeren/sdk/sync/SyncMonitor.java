package com.qualeren.sdk.sync;

import android.content.Context;

import androidx.lifecycle.N_2;
import androidx.lifecycle.O_2;

import com.qualeren.sdk.internal.framework.database.EventFileWriter;
import com.qualeren.sdk.internal.framework.database.MessageDispatcher;
import com.qualeren.sdk.internal.framework.database.WorkQueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import n5.Q_2;

/**
 * Builds two fixed WorkManager queries and the two observers that watch their results. The pending
 * sets and observed map are synchronized wrappers, so each single call is thread-safe, but
 * iterating them still needs the wrapper's lock.
 */
public final class SyncMonitor {
    public final Map observedSources;
    public final Set pendingDiffs;
    public final Set pendingRefreshes;
    public final EventFileWriter refreshQuery;
    public final EventFileWriter syncQuery;
    public final Context context;
    public final SyncWorkObserver diffObserver;
    public final SyncWorkObserver refreshObserver;
    public final SyncScheduler syncWorkerLauncher;

    public SyncMonitor(Context context, SyncScheduler syncWorkerLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(syncWorkerLauncher, "syncWorkerLauncher");

        this.context = context;
        this.syncWorkerLauncher = syncWorkerLauncher;

        // Sync query: work tagged "MochaSdk-DiffSync", in SUCCEEDED state and with one of the
        // names in Za.w_2.b. observeWorkSpecs joins these filters with AND, so a work spec must
        // match all three.
        List diffTags = pd.l_2.v("MochaSdk-DiffSync");
        WorkQueryBuilder syncBuilder = new WorkQueryBuilder(4);
        ((ArrayList) syncBuilder.tags).addAll(diffTags);
        q2.B_2 succeeded = q2.B_2.SUCCEEDED;
        List syncStates = pd.l_2.v(succeeded);
        ((ArrayList) syncBuilder.states).addAll(syncStates);
        ((ArrayList) syncBuilder.uniqueWorkNames).addAll(Za.w_2.b);
        syncQuery = syncBuilder.build();

        // Refresh query: unique work named "Sync-Refresher" that ended as SUCCEEDED or FAILED. It
        // has no tag filter.
        List refreshNames = pd.l_2.v("Sync-Refresher");
        WorkQueryBuilder refreshBuilder = new WorkQueryBuilder(4);
        ((ArrayList) refreshBuilder.uniqueWorkNames).addAll(refreshNames);
        List refreshStates = Za.p_2.Z(new q2.B_2[]{succeeded, q2.B_2.FAILED});
        ((ArrayList) refreshBuilder.states).addAll(refreshStates);
        refreshQuery = refreshBuilder.build();

        // Insertion-ordered sets and map keep the order in which entries were added.
        pendingDiffs = Collections.synchronizedSet(new LinkedHashSet());
        observedSources = Collections.synchronizedMap(new LinkedHashMap());
        pendingRefreshes = Collections.synchronizedSet(new LinkedHashSet());
        diffObserver = new SyncWorkObserver(this, 0);
        refreshObserver = new SyncWorkObserver(this, 1);
    }

    /**
     * Turns the query into SQL on the workspec table. Each non-empty list adds one filter and
     * empty lists add nothing, so a query with all four lists empty selects every row. The result
     * is re-run when WorkTag, WorkProgress or WorkSpec change.
     */
    public final O_2 observeWorkSpecs(EventFileWriter query) {
        r2.q_2 workManager;

        workManager = r2.q_2.N(this.context);
        z2.e_2 workSpecDao = workManager.f.w();
        Intrinsics.checkNotNullParameter(query, "<this>");
        List uniqueWorkNames = (List) query.taskChain;
        Intrinsics.checkNotNullExpressionValue(uniqueWorkNames, "uniqueWorkNames");
        List tags = (List) query.lock;
        Intrinsics.checkNotNullExpressionValue(tags, "tags");
        List ids = (List) query.backend;
        Intrinsics.checkNotNullExpressionValue(ids, "ids");
        List states = (List) query.file;
        Intrinsics.checkNotNullExpressionValue(states, "states");
        String queryString = "SELECT * FROM workspec";
        ArrayList args = new ArrayList();
        Iterable stateItems = states;
        boolean containsFilter = false;
        // Filters are always written in the order states, ids, tags, names. Arguments are added to
        // args in that same order, so the two must stay in step. For the refresh query the SQL
        // reads: WHERE state IN (...) AND id IN (SELECT work_spec_id FROM workname WHERE name IN
        // (...)).
        if (!((Collection) stateItems).isEmpty()) {
            containsFilter = true;
        }
        // Only the first filter written gets WHERE. Each later filter gets AND.
        String andOr = " WHERE";
        if (containsFilter) {
            Collection stateCodes = new ArrayList(Za.q_2.f0(stateItems, 10));
            Iterator it = stateItems.iterator();
            while (it.hasNext()) {
                q2.B_2 state = (q2.B_2) it.next();
                Intrinsics.checkNotNull(state);
                // States are bound as Integer codes, not as their names.
                stateCodes.add(Integer.valueOf(kc.q_2.o(state)));
            }
            List<Integer> stateValues = (List) stateCodes;
            StringBuilder stateQuery = new StringBuilder().append("SELECT * FROM workspec").append(" WHERE").append(" state IN (");
            r2.s_2.o(stateQuery, stateValues.size());
            queryString = stateQuery.append(")").toString();
            args.addAll(stateValues);
            andOr = " AND";
        }
        Iterable idItems = ids;
        boolean containsFilter2 = false;
        if (!((Collection) idItems).isEmpty()) {
            containsFilter2 = true;
        }
        if (containsFilter2) {
            Collection idStrings = new ArrayList(Za.q_2.f0(idItems, 10));
            Iterator idIterator = idItems.iterator();
            while (idIterator.hasNext()) {
                UUID id = (UUID) idIterator.next();
                // Ids are bound in their string form.
                idStrings.add(id.toString());
            }
            List<String> idValues = (List) idStrings;
            StringBuilder queryString2 = new StringBuilder().append(queryString).append(new StringBuilder().append(andOr).append(" id IN (").toString());
            r2.s_2.o(queryString2, ids.size());
            queryString = queryString2.append(")").toString();
            args.addAll(idValues);
            andOr = " AND";
        }
        if (!tags.isEmpty()) {
            StringBuilder queryString3 = new StringBuilder().append(queryString).append(new StringBuilder().append(andOr).append(" id IN (SELECT work_spec_id FROM worktag WHERE tag IN (").toString());
            r2.s_2.o(queryString3, tags.size());
            queryString = queryString3.append("))").toString();
            args.addAll(tags);
            andOr = " AND";
        }
        if (!uniqueWorkNames.isEmpty()) {
            StringBuilder queryString4 = new StringBuilder().append(queryString).append(new StringBuilder().append(andOr).append(" id IN (SELECT work_spec_id FROM workname WHERE name IN (").toString());
            r2.s_2.o(queryString4, uniqueWorkNames.size());
            queryString = queryString4.append("))").toString();
            args.addAll(uniqueWorkNames);
        }
        String stringBuilder = queryString + ";";
        Intrinsics.checkNotNullExpressionValue(stringBuilder, "builder.toString()");
        z2.j workQuery = new z2.j(stringBuilder, args.toArray(new Object[0]));
        U1.t_2 invalidationManager = ((U1.x_2) workSpecDao.e).e;
        String[] strArr = new String[3];
        strArr[0] = "WorkTag";
        strArr[1] = "WorkProgress";
        strArr[2] = "WorkSpec";
        E6.l_2 runQueryOnBackgroundThread = new E6.l_2(8, workSpecDao, workQuery);
        invalidationManager.getClass();
        S8.a_2 serialTaskExecutor = invalidationManager.j_2;
        String[] resolvedTableNames = invalidationManager.b(strArr);
        // Every table to watch must be known to the invalidation manager, or this throws
        // IllegalArgumentException. Lowercasing with Locale.US keeps the lookup independent of the
        // device locale.
        for (String tableName : resolvedTableNames) {
            Map map = invalidationManager.d;
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            String lowerCase = tableName.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            if (!map.containsKey(lowerCase)) {
                throw new IllegalArgumentException(("There is no table with name " + tableName).toString());
            }
        }
        serialTaskExecutor.getClass();
        U1.x_2 roomDatabase = (U1.x_2) serialTaskExecutor.e;
        U1.C_2 computableLiveData = new U1.C_2(roomDatabase, serialTaskExecutor, runQueryOnBackgroundThread, resolvedTableNames);
        Q_2 immediate = z2.n_2.x;
        MessageDispatcher compositeTaskExecutor = workManager.j_2;
        Object lock = new Object();
        O_2 mediatorLiveData = new O_2(0);
        r.f_2 sources = new r.f_2();
        mediatorLiveData.m = sources;
        A2.j observer = new A2.j(compositeTaskExecutor, lock, immediate, mediatorLiveData);
        N_2 lockOnGetValue = new N_2(computableLiveData, observer);
        // Registering the same source again with the same observer is allowed. Registering it with
        // a different observer throws.
        N_2 existingSource = (N_2) sources.b(computableLiveData, lockOnGetValue);
        if (existingSource == null || existingSource.b == observer) {
            if (existingSource == null && mediatorLiveData.c > 0) {
                computableLiveData.e(lockOnGetValue);
            }
            return mediatorLiveData;
        }
        throw new IllegalArgumentException("This source was already added with the different observer");
    }

}
