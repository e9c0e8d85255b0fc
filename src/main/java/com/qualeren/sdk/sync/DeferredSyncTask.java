/*
 * Rebuilds the stored quick links from a fetched list. It empties the DAO's table, then converts
 * each ApiQuickLink both into a quick link appended to the caller's list and into a
 * VibeDetailEntity. It inserts all entities in one Room transaction and finally marks the eTag as
 * synced with the current data version. The constructor stores its arguments in generically typed
 * fields, which run casts back according to mode.
 */
package com.qualeren.sdk.sync;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.core.LogFacade;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.database.Database_Impl;
import com.qualeren.sdk.internal.framework.database.QuickLinkDao;
import com.qualeren.sdk.internal.framework.database.VibeDetailEntity;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;
import com.qualeren.sdk.sync.api.ApiQuickLink;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable that replaces the stored quick links (mode 0). The mode of the same merged class that
 * applied WorkManager's update policy to unique named work is WorkManager's own code and is not
 * kept here.
 */
public final class DeferredSyncTask implements Runnable {
    /**
     * With mode 0 these hold, in order, the QuickLinkDao, the ApiQuickLink list, the
     * QuickLinksSync, the eTag and the output list that receives converted quick links.
     */
    public final Object subject;
    public final Object input;
    public final Object helper;
    public final String key;
    public final Object workRequest;
    public final int mode;

    @Override
    public void run() {
        // Any mode other than 0 matches no case, so run returns without doing anything.
        switch (this.mode) {
            case 0: {
                QuickLinkDao dao = (QuickLinkDao) this.subject;
                List<?> quickLinksList = (List<?>) this.input;
                QuickLinksSync sync = (QuickLinksSync) this.helper;
                String eTag = this.key;
                ArrayList quickLinks = (ArrayList) this.workRequest;
                Intrinsics.checkNotNullParameter(dao, "$dao");
                try {
                    // The table is emptied before conversion and outside the insert transaction.
                    // An exception later on, such as a missing uid, therefore leaves it empty.
                    dao.clear();
                    Iterable<?> quickLinkItems = quickLinksList;
                    // The capacity hint is the list's size when it is a Collection, and 10
                    // otherwise.
                    ArrayList<VibeDetailEntity> entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(quickLinkItems, 10));
                    for (Object o : quickLinkItems) {
                        ApiQuickLink it = (ApiQuickLink) o;
                        MochaLinkWrapper linkFactory = sync.links;
                        if (linkFactory == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("linkFactory");
                            throw null;
                        }

                        // The converted link is appended before the uid check, so an item without
                        // a uid still lands in quickLinks just before the exception.
                        quickLinks.add(it.toQuickLink(linkFactory));
                        String uid = it.getUid();
                        if (uid == null) {
                            throw new MochaSdkException("No uid specified for quick link");
                        }
                        String title = it.getTitle();
                        String link = it.getLink();
                        String thumbnail = ImageUrlUtils.withDpr(it.getThumbnail());
                        Double value = it.getValue();
                        String androidPackageName = it.getPackageName();
                        String fallbackUrl = it.getFallbackUrl();
                        entities.add(new VibeDetailEntity(uid, title, link, thumbnail, value, androidPackageName, fallbackUrl));
                    }

                    // All entities go in as one transaction, so either every row is written or
                    // none. assertNotSuspendingTransaction makes Room reject this blocking call
                    // inside a suspending transaction.
                    RoomDatabase db = (Database_Impl) dao.database;
                    db.assertNotSuspendingTransaction();
                    db.beginTransaction();
                    try {
                        EntityInsertionAdapter messageDao = dao.insertionAdapter;
                        messageDao.insert(entities);
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }

                    CampaignSyncHelper syncHelper = sync.getHelper();
                    ClientConfigHolder configLoader = sync.clientConfigLoader;
                    if (configLoader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clientConfigLoader");
                        throw null;
                    }
                    // Reached only when clearing, conversion and insert all succeeded; the eTag
                    // serves as both hash arguments.
                    syncHelper.markSynced(eTag, eTag, configLoader.requireClientConfig().syncConfig.dataVersion);
                    return;
                } catch (Exception e) {
                    LogFacade.logger.error("Error processing QuickLinks data", e);
                    // The failure is logged and then rethrown as the same exception, so whoever
                    // runs this Runnable sees the original type.
                    throw sneakyThrow(e);
                }
            }

        }
    }

    public DeferredSyncTask(QuickLinkDao dao, List<?> items, QuickLinksSync sync, String eTag, ArrayList<Object> quickLinks) {
        this.mode = 0;
        this.subject = dao;
        this.input = items;
        this.helper = sync;
        this.key = eTag;
        this.workRequest = quickLinks;
    }

    // Rethrows the original exception, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
