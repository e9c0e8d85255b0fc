/*
 * Fetches the quick links changed since a previous sync cycle, applies them to the database in one
 * transaction, and then publishes a list on quickLinksSubject. The public fields proxy,
 * syncDataApi and quickLinksSubject must be assigned before applySyncData runs, as SyncFactory
 * does. A 404 response counts as an empty result. Any other failure is logged, reported through
 * the events SDK and rethrown unchanged.
 */
package com.qualeren.sdk.sync;

import app.core.LogFacade;
import app.telemetry.helpers.SdkUtils;

import com.qualeren.sdk.internal.framework.data.CampaignType;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.database.QuickLinkDao;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;
import com.qualeren.sdk.sync.api.ApiQuickLink;
import com.qualeren.sdk.sync.api.SyncDataApi;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;

public final class QuickLinksSync extends FullSync {
    public PublishSubject quickLinksSubject;

    public DatabaseProvider proxy;
    public MochaLinkWrapper links;
    public SyncDataApi syncDataApi;

    public QuickLinksSync(CampaignType campaign, kotlin.jvm.functions.Function0 callback) {
        super(campaign, callback);
    }

    @Override
    public final void applySyncData(String oldCycle, String newCycle) {
        ArrayList deferredDiffs = new ArrayList<>();

        try {
            QuickLinkDao diffsDao = proxy.getDatabase().quickLinkDao();
            // The request is keyed by oldCycle, while newCycle goes only to DeferredSyncTask.
            // execute() blocks the calling thread until the response arrives.
            Response<List<ApiQuickLink>> response = syncDataApi.getQuickLinks(oldCycle).execute();
            if (response.isSuccessful()) {
                List<ApiQuickLink> quickLinksData = response.body();
                if (quickLinksData != null) {
                    proxy.getDatabase().runInTransaction(
                        new DeferredSyncTask(diffsDao, quickLinksData, this, newCycle, deferredDiffs)
                    );
                    // This emission happens only after runInTransaction returns, so a failing
                    // transaction skips it and control goes to the catch block.
                    quickLinksSubject.onNext(deferredDiffs);
                } else {
                    throw new RuntimeException("Empty response body from QuickLinks sync");
                }
            } else if (response.code() == 404) {
                 LogFacade.logger.verbose("QuickLinks data not found (404), treating as empty sync");
                 // The task still runs with newCycle over an empty list, and subscribers receive
                 // an empty list, just as after a successful fetch with no links.
                 proxy.getDatabase().runInTransaction(new DeferredSyncTask(diffsDao, Collections.emptyList(), this, newCycle, new ArrayList<>()));
                 quickLinksSubject.onNext(Collections.emptyList());
            } else {
                throw new HttpException(response);
            }
        } catch (Exception e) {
            LogFacade.logger.error("Error during QuickLinks sync", e);
            SdkUtils.getEventsSdk().trackError$app(new RuntimeException(
                    "Exception in QuickLinksSync::onFullSync: " + e.getMessage(), e));
            // The empty-body RuntimeException and the HttpException thrown above also end up here.
            // The caller receives e itself, not the wrapper sent to trackError$app. The throw
            // keyword satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the original exception, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
