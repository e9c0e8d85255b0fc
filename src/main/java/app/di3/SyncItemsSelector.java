/*
 * Kotlin one-argument functions that take a SyncStatus and return the item list of one section.
 * Index 0 picks keyboard themes; every other index, including the vibes selector's 1, picks vibes.
 */
package app.di3;

import com.qualeren.sdk.SyncStatus;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SyncItemsSelector extends Lambda implements Function1 {
    public final int index;
    public static final SyncItemsSelector keyboardThemesSelector = new SyncItemsSelector(1, 0);
    public static final SyncItemsSelector vibesSelector = new SyncItemsSelector(1, 1);

    public SyncItemsSelector(int i, int i2) {
        // The first argument is the Lambda arity; both shared instances pass 1.
        super(i);
        this.index = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                SyncStatus syncStatus = (SyncStatus) obj;
                // A null status throws NullPointerException naming the parameter it.
                Intrinsics.checkNotNullParameter(syncStatus, "it");
                return syncStatus.getKeyboardThemes().getItems();
            default:
                SyncStatus syncStatus2 = (SyncStatus) obj;
                Intrinsics.checkNotNullParameter(syncStatus2, "it");
                return syncStatus2.getVibes().getItems();
        }
    }
}
