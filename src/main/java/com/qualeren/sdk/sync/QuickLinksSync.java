package com.qualeren.sdk.sync;

import app.core.LogFacade;
import app.telemetry.helpers.SdkUtils;

import com.qualeren.sdk.internal.framework.data.Campaign;
import com.qualeren.sdk.internal.framework.database.DatabaseProxy;
import com.qualeren.sdk.internal.framework.database.QuickLinkDao;
import com.qualeren.sdk.internal.framework.links.LinkHandler;
import com.qualeren.sdk.sync.api.ApiQuickLink;
import com.qualeren.sdk.sync.api.SyncDataApi;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import lambdas.IndexedTask;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Fetches quick link changes since oldCycle, hands them to a database task and publishes the
 * outcome on quickLinksSubject.
 */
public final class QuickLinksSync extends BaseCampaignSync {
    public PublishSubject quickLinksSubject;

    public DatabaseProxy proxy;
    public LinkHandler links;
    public SyncDataApi syncDataApi;

    public QuickLinksSync(Campaign campaign, lb.a_2 callback) {
        super(campaign, callback);
    }

    @Override
    public final void applySyncData(String oldCycle, String newCycle) {
        // Passed to DeferredSyncTask and emitted on quickLinksSubject only after r returns.
        List deferredDiffs = new ArrayList<>();

        try {
            QuickLinkDao diffsDao = proxy.getDatabase().quickLinkDao();
            Response<List<ApiQuickLink>> response = syncDataApi.getQuickLinks(oldCycle).execute();
            if (response.isSuccessful()) {
                List<ApiQuickLink> quickLinksData = response.body();
                if (quickLinksData != null) {
                    proxy.getDatabase().r(
                        new DeferredSyncTask(diffsDao, quickLinksData, this, newCycle, deferredDiffs)
                    );
                    quickLinksSubject.onNext(deferredDiffs);
                } else {
                    throw new RuntimeException("Empty response body from QuickLinks sync");
                }
            } else if (response.code() == 404) {
                 LogFacade.logger.verbose("QuickLinks data not found (404), treating as empty sync");
                 proxy.getDatabase().r(new IndexedTask(diffsDao, this, newCycle, 9));
                 quickLinksSubject.onNext(Za.w_2.b);
            } else {
                throw new HttpException(response);
            }
        } catch (Exception e) {
            LogFacade.logger.error("Error during QuickLinks sync", e);
            SdkUtils.getEventsSdk().trackError$keyboard_sdk_release(new RuntimeException(
                    "Exception in QuickLinksSync::onFullSync: " + e.getMessage(), e));
            throw sneakyThrow(e);
        }
    }

    // Rethrows the original exception, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
