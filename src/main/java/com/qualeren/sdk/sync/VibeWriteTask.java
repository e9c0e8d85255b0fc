/*
 * Writes a batch of ApiVibe records and their category items inside a database transaction that
 * DiffSyncer starts. The constructor's parameter order fixes state: (Database, List, DiffSyncer)
 * gives 1, a plain insert. (List, Database, DiffSyncer) gives 0, which first deletes existing rows
 * with the batch's uids. Both paths convert vibes to entities with the syncer's Moshi and insert
 * them. Each returned id is paired with its vibe by position to build category items, which are
 * upserted unless the sync was cancelled.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.api.response.ApiVibe;
import com.qualeren.sdk.internal.framework.database.Database;
import com.qualeren.sdk.internal.framework.database.VibeDao;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class VibeWriteTask implements Runnable {
    /**
     * The value only selects the branch in run: 0 takes the delete-first path, and any other value
     * takes the insert-only path.
     */
    public final int state;
    public final Database database;
    public final List data;
    public final DiffSyncer syncer;


    public VibeWriteTask(Database database, List data, DiffSyncer syncer) {
        this.state = 1;
        this.database = database;
        this.data = data;
        this.syncer = syncer;
    }

    public VibeWriteTask(List data, Database database, DiffSyncer syncer) {
        this.state = 0;
        this.data = data;
        this.database = database;
        this.syncer = syncer;
    }

    @Override
    public final void run() {
        switch (this.state) {
            case 0: {
                List<ApiVibe> data = this.data;
                Intrinsics.checkNotNullParameter(data, "$data");
                Database database = this.database;
                Intrinsics.checkNotNullParameter(database, "$database");
                ArrayList vibeUids = new ArrayList();
                for (ApiVibe vibe : data) {
                    String uid = vibe.getUid();
                    // Vibes without a uid are left out of the delete but are still inserted below.
                    if (uid != null) vibeUids.add(uid);
                }
                database.vibeDao().deleteByUids(vibeUids);
                VibeDao vibeDao = database.vibeDao();
                ArrayList entities = new ArrayList(CollectionsKt.collectionSizeOrDefault(data, 10));
                for (ApiVibe vibe : data) {
                    entities.add(vibe.toEntity(syncer.getMoshi()));
                }
                // Ids are read by position, so id i must belong to data element i.
                final List vibesIds = vibeDao.insertVibes(entities);
                final List list = new ArrayList();
                int index = 0;
                for (Object obj : data) {
                    int i2 = index + 1;
                    // Stops the position counter from wrapping past the int range.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ApiVibe apiVibe = (ApiVibe) obj;
                    // Once the syncer is cancelled, the remaining vibes add no category items.
                    final List list2 = this.syncer.isCancelled() ? null : apiVibe.toCategoryItems((int) ((Number) vibesIds.get(index)).longValue());
                    if (list2 != null) list.add(list2);
                    index = i2;
                }

                // Example: two vibes with 3 and 2 category items flatten into one list of 5 for a
                // single upsert.
                ArrayList items = (ArrayList) CollectionsKt.flatten(list);
                // An empty result, or a cancellation after the loop, skips the upsert.
                if (!items.isEmpty() && !syncer.isCancelled()) database.vibeDao().upsertVibes(items);
                break;
            }
            default: {
                final List data = this.data;
                Database database = this.database;
                Intrinsics.checkNotNullParameter(database, "$database");
                Intrinsics.checkNotNullParameter(data, "$data");

                VibeDao vibeDao = database.vibeDao();
                final ArrayList entities = new ArrayList(CollectionsKt.collectionSizeOrDefault(data, 10));
                for (Object obj : data) {
                    entities.add(((ApiVibe) obj).toEntity(syncer.getMoshi()));
                }
                // Same positional pairing of returned ids with data as in the delete-first path.
                final List vibeMap = vibeDao.insertVibes(entities);

                final List list = new ArrayList();
                int index = 0;
                for (Object obj : data) {
                    int i2 = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    ApiVibe apiVibe = (ApiVibe) obj;
                    final List list2 = syncer.isCancelled() ? null : apiVibe.toCategoryItems((int) ((Number) vibeMap.get(index)).longValue());
                    if (list2 != null) list.add(list2);
                    index = i2;
                }

                final List list2 = list;
                ArrayList items = (ArrayList) CollectionsKt.flatten(list2);
                if (!items.isEmpty() && !syncer.isCancelled()) database.vibeDao().upsertVibes(items);
                break;
            }
        }
    }
}
