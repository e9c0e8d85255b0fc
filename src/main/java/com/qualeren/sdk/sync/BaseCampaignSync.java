/*
 * Base for per-campaign diff syncs that run as a TaskBase. buildResult invokes a SyncStarter built
 * around this instance unless the task is already cancelled, and turns any Exception into a result
 * through TaskBase.classifyError. fetchDiffPage asks syncDiffApi for one page of records sized by
 * campaign type, parses the body with a Binder into a Pair, and marks the campaign as synced once
 * a response yields no first element. Subclasses apply parsed records through the four abstract
 * database hooks, and clearCampaignData runs a SyncResetTask inside a database transaction. The
 * injected fields are shared by all of these and must be assigned first.
 */
package com.qualeren.sdk.sync;

import kotlin.Pair;
import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.internal.framework.data.CampaignType;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.database.Database;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.sync.api.ApiDataService;
import com.qualeren.sdk.sync.di.CampaignSyncFactory;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import app.core.DebugLogTree;
import app.core.LogFacade;
import variants.TestVariant;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import parsing.Binder;

import retrofit2.HttpException;
import retrofit2.Response;

import java.util.List;

public abstract class BaseCampaignSync extends TaskBase {

    public boolean clearFirst;
    /**
     * Chooses the page size in fetchDiffPage and labels log lines and every result that
     * buildResult returns.
     */
    public final CampaignType campaignId;
    public final boolean includeDeleted;
    /**
     * The constructor does not set this field or the ones from syncHelperFactory down. The getters
     * below, and fetchDiffPage for syncDiffApi, throw UninitializedPropertyAccessException while
     * the field they read is still null.
     */
    public CampaignSyncHelper helper;
    public TestVariant testVariant;

    public final Class<?> modelClass;

    public CampaignSyncFactory syncHelperFactory;
    public ApiDataService syncDiffApi;
    public ClientConfigHolder clientConfigLoader;
    public DatabaseProvider proxy;
    public Moshi moshi;

    public void prepareDatabase(Database database) {
        Intrinsics.checkNotNullParameter(database, "database");
    }

    public void onBatchSynced(List<?> batch, String hash) {}

    /** The ref that the fetched page brings the data set up to (null without a page). */
    public void onPageRef(String ref) {}

    /**
     * Each hook receives the raw record list parsed from a page, and implementations cast the
     * elements to their own API type.
     */
    public abstract void noteRecords(Database database, List<?> apiRecords);
    public abstract void upsertRecords(Database database, List<?> apiRecords);
    public abstract void deleteRecords(Database database, List<?> apiRecords);
    public abstract void clearRecords(Database database);

    public BaseCampaignSync(CampaignType campaignId, Class<?> modelClass, boolean includeDeleted, Function0 isCancelled) {
        super(isCancelled);
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        Intrinsics.checkNotNullParameter(isCancelled, "cancelSignal");
        this.campaignId = campaignId;
        this.modelClass = modelClass;
        this.includeDeleted = includeDeleted;
    }

    /**
     * Checks cancellation once before starting and returns SyncCancelled without touching the
     * network. An Exception from that check or from the SyncStarter is logged and classified
     * instead of propagating, while an Error still escapes.
     */
    @Override
    public final SyncState buildResult() {
        SyncStarter task = new SyncStarter(this);
        CampaignType campaignType = campaignId;
        Intrinsics.checkNotNullParameter(campaignType, "campaignId");
        try {
            if (isCancelled()) {
                return new SyncCancelled(campaignType);
            }
            return (SyncState) task.invoke();
        } catch (Exception e) {
            DebugLogTree logTree = LogFacade.logger;
            logTree.error("Error during sync operation for " + campaignType, e);

            return TaskBase.classifyError(campaignType, e);
        }
    }

    public final void clearCampaignData() {
        try {
            Database db = getProxy().getDatabase();
            // The reset work runs inside runInTransaction, so it commits or rolls back as one
            // unit. A failure is logged with the campaign and rethrown unchanged.
            db.runInTransaction(new SyncResetTask(this, 0));
        } catch (Exception e) {
            LogFacade.logger.error("Error clearing campaign data for " + campaignId, e);
            throw e;
        }
    }

    public final ClientConfigHolder getClientConfigLoader() {
        ClientConfigHolder loaded = clientConfigLoader;
        if (loaded == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clientConfigLoader");
            throw null;
        }
        return loaded;
    }

    /**
     * Returns null when the response has no body, and otherwise the pair parsed from it. Any
     * failure, checked ones included, leaves through rethrow unchanged.
     */
    public final Pair fetchDiffPage(String currentHash, String resetHash) {
        Pair objResult;
        try {
            ApiDataService diffApi = syncDiffApi;
            if (diffApi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("syncDiffApi");
                throw null;
            }
            // Page size depends on the campaign type
            int max;
            CampaignType campaignType = campaignId;
            int ordinal2 = campaignType.ordinal();
            // Sizes are keyed on enum ordinals, so reordering CampaignType changes them. Ordinal
            // 10 asks for 2000 records and ordinal 3 for 1000, and an ordinal outside the listed
            // groups, such as 4 or 9, throws before any request is made.
            switch (ordinal2) {
                case 6: case 7: case 1: case 2:
                    max = 250;
                    break;
                case 5: case 3: case 8:
                    max = 1000;
                    break;
                case 11: case 12: case 0:
                    max = 500;
                    break;
                case 10: max = 2000; break;
                default: throw new MochaSdkException("Diff sync cannot get max records for " + campaignType);
            }
            // The call blocks the calling thread, and a non-2xx status is raised as an
            // HttpException carrying the response.
            Response<ResponseBody> netResponse1 = diffApi.fetchNextHashes(currentHash, resetHash, max).execute();
            if (!netResponse1.isSuccessful())
                throw new HttpException(netResponse1);
            ResponseBody source = netResponse1.body();
            if (source != null) {
                Binder r = new Binder(getMoshi(), this.modelClass);
                BufferedSource arg1 = source.source();
                Pair result;
                // The source is closed on both paths. On a parse failure, closeFinally closes it
                // and keeps any close error as suppressed before the original throwable is
                // rethrown; on success it is closed explicitly below.
                try {
                    result = r.parse(JsonReader.of(arg1));
                } catch (Throwable t) {
                    try {
                        throw t;
                    } finally {
                        CloseableKt.closeFinally(arg1, t);
                    }
                }
                arg1.close();
                objResult = result;
            } else {
                objResult = null;
            }

            // A missing body or a null first element stores both hashes as synced with the current
            // data version. A page whose first element is "h2", for example, leaves the sync state
            // untouched.
            if ((objResult != null ? (String) objResult.getFirst() : null) == null) {
                CampaignSyncHelper helper = getHelper();
                ClientConfigHolder configHolder = getClientConfigLoader();
                helper.markSynced(currentHash, resetHash, configHolder.requireClientConfig().syncConfig.dataVersion);
            }
            return objResult;
        } catch (Throwable throwable) {
            // Catches Throwable only to rethrow it as is, so an IOException from execute reaches
            // the caller undeclared and unwrapped.
            throw rethrow(throwable);
        }
    }

    public final CampaignSyncHelper getHelper() {
        CampaignSyncHelper components = helper;
        if (components == null) {
            Intrinsics.throwUninitializedPropertyAccessException("helper");
            throw null;
        }
        return components;
    }

    public final Moshi getMoshi() {
        Moshi moshi2 = moshi;
        if (moshi2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("moshi");
            throw null;
        }
        return moshi2;
    }

    public final DatabaseProvider getProxy() {
        DatabaseProvider databaseProvider = this.proxy;
        if (databaseProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("proxy");
            throw null;
        }
        return databaseProvider;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime and T is inferred as an unchecked type at the call
        // site, so no throws clause is needed. The method never returns; its return type only lets
        // callers write throw rethrow(t).
        throw (T) thrown;
    }
}
