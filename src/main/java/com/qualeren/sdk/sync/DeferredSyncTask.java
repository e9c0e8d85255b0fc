package com.qualeren.sdk.sync;

import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase;

import app.core.LogFacade;
import helpers.AppComponents;
import hint.Completer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import launch.WorkLauncher;
import app.messages.storage.MessageDao;
import work.ErrorResult;
import work.ResultHolder;
import work.WorkRequestSpec;
import work.WorkState;
import workimpl.WorkContext;
import app.adapter.Container;
import workmodel.WorkSpecRef;

import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.database.Database_Impl;
import com.qualeren.sdk.internal.framework.database.InterpreterHolder;
import com.qualeren.sdk.internal.framework.database.ModelDependencyProvider;
import com.qualeren.sdk.internal.framework.database.VibeDetailEntity;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;
import com.qualeren.sdk.sync.api.ApiQuickLink;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable with two jobs, chosen by which constructor built it. The untyped fields are cast
 * differently in each mode. Mode 0 replaces the stored quick links. Mode 1 applies an update to
 * unique named work.
 */
public final class DeferredSyncTask implements Runnable {
    public final Object subject;
    public final Object input;
    public final Object helper;
    public final String key;
    public final Object workRequest;
    public final int mode;

    public DeferredSyncTask(WorkContext processor, String key, InterpreterHolder future, Completer pipeline, WorkRequestSpec workRequest) {
        // Mode 1: subject is the WorkContext, input receives the result, helper enqueues new work,
        // and key is the unique work name.
        this.mode = 1;
        this.subject = processor;
        this.key = key;
        this.input = future;
        this.helper = pipeline;
        this.workRequest = workRequest;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                ModelDependencyProvider dao = (ModelDependencyProvider) this.subject;
                List<?> quickLinksList = (List<?>) this.input;
                QuickLinksSync sync = (QuickLinksSync) this.helper;
                String eTag = this.key;
                ArrayList quickLinks = (ArrayList) this.workRequest;
                Intrinsics.checkNotNullParameter(dao, "$dao");
                try {
                    // Existing rows are cleared before any record is converted or checked.
                    dao.clear();
                    Iterable<?> quickLinkItems = quickLinksList;
                    // The initial capacity is the list size, or 10 when the input is not a
                    // Collection.
                    ArrayList<VibeDetailEntity> entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(quickLinkItems, 10));
                    for (Object o : quickLinkItems) {
                        ApiQuickLink it = (ApiQuickLink) o;
                        MochaLinkWrapper linkFactory = sync.links;
                        if (linkFactory == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("linkFactory");
                            throw null;
                        }

                        // The quick link is added to the shared output list before the uid check.
                        // A record without a uid is therefore already in quickLinks when the
                        // exception is thrown.
                        quickLinks.add(it.toQuickLink(linkFactory));
                        String uid = it.uid;
                        if (uid == null) {
                            throw new MochaSdkException("No uid specified for quick link");
                        }
                        String title = it.title;
                        String link = it.link;
                        String thumbnail = ImageUrlUtils.withDpr(it.thumbnail);
                        Double value = it.value;
                        String androidPackageName = it.androidPackageName;
                        String fallbackUrl = it.fallbackUrl;
                        entities.add(new VibeDetailEntity(uid, title, link, thumbnail, value, androidPackageName, fallbackUrl));
                    }

                    RoomDatabase db = (Database_Impl) dao.database;
                    db.assertNotSuspendingTransaction();
                    db.beginTransaction();
                    try {
                        MessageDao messageDao = (MessageDao) dao.insertionAdapter;
                        messageDao.insert(entities);
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }

                    AppComponents syncHelper = sync.getHelper();
                    ClientConfigHolder configLoader = sync.clientConfigLoader;
                    if (configLoader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clientConfigLoader");
                        throw null;
                    }
                    // The eTag is passed as both the current hash and the reset hash.
                    syncHelper.markSynced(eTag, eTag, configLoader.getConfig().client.id);
                    return;
                } catch (Exception e) {
                    LogFacade.logger.error("Error processing QuickLinks data", e);
                    // The error is logged and then rethrown, so the caller still sees the failure.
                    throw e;
                }
            }

            default: {
                WorkContext workContext = (WorkContext) this.subject;
                InterpreterHolder operation = (InterpreterHolder) this.input;
                Completer enqueueNew = (Completer) this.helper;
                q2.E_2 request = (q2.E_2) this.workRequest;
                Intrinsics.checkNotNullParameter(request, "$workRequest");

                WorkDatabase workDatabase = workContext.workDatabase;
                Container workSpecs = workDatabase.A();
                String name = this.key;
                ArrayList idAndStates = workSpecs.getIdAndStatesForName(name);
                // More than one spec under one name is a chain, and chains cannot be updated.
                if (idAndStates.size() > 1) {
                    UnsupportedOperationException error = new UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.");
                    operation.setResult(new ErrorResult(error));
                } else {
                    WorkSpecRef existingWorkSpec = (WorkSpecRef) CollectionsKt.firstOrNull(idAndStates);
                    // With no existing work under the name, new work is enqueued instead.
                    if (existingWorkSpec == null) {
                        enqueueNew.complete();
                    } else {
                        String workId = existingWorkSpec.id;
                        z2.n_2 currentWorkSpec = workSpecs.getWorkSpec(workId);
                        if (currentWorkSpec == null) {
                            IllegalStateException ise = new IllegalStateException("WorkSpec with " + workId + ", that matches a name \"" + name + "\", wasn't found");
                            operation.setResult(new ErrorResult(ise));
                        } else if (!currentWorkSpec.d()) {
                            UnsupportedOperationException error2 = new UnsupportedOperationException("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.");
                            operation.setResult(new ErrorResult(error2));
                        } else if (existingWorkSpec.state == WorkState.CANCELLED) {
                            workSpecs.delete(workId);
                            enqueueNew.complete();
                        } else {
                            // The new spec is built from the request but takes the existing spec's
                            // id.
                            z2.n_2 updatedWork = z2.n_2.b(request.b, existingWorkSpec.id, null,
                                    null, null, 0, 0L, 0, 0, 0L, 0, 8388606);
                            try {
                                r2.g_2 processor = workContext.processor;
                                Intrinsics.checkNotNullExpressionValue(processor, "processor");
                                q2.b_2 configuration = workContext.configuration;
                                Intrinsics.checkNotNullExpressionValue(configuration, "configuration");
                                List schedulers = workContext.schedulers;
                                Intrinsics.checkNotNullExpressionValue(schedulers, "schedulers");
                                WorkLauncher.updateWork(processor, workDatabase, configuration, schedulers, updatedWork, request.c);
                                operation.setResult(ResultHolder.SUCCESS);
                            } catch (Throwable error3) {
                                operation.setResult(new ErrorResult(error3));
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Mode 0: subject is the quick link DAO, input holds the API records, helper is the sync, key
     * is the eTag, and workRequest collects the converted quick links.
     */
    public DeferredSyncTask(ModelDependencyProvider dao, List<Object> items, QuickLinksSync sync, String eTag, ArrayList<Object> quickLinks) {
        this.mode = 0;
        this.subject = dao;
        this.input = items;
        this.helper = sync;
        this.key = eTag;
        this.workRequest = quickLinks;
    }
}
