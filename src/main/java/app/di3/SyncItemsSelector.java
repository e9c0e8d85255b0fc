package app.di3;

import com.qualeren.sdk.SyncStatus;

public final class SyncItemsSelector extends mb.l_2 implements lb.k_2 {
    public final int index;
    public static final SyncItemsSelector keyboardThemesSelector = new SyncItemsSelector(1, 0);
    public static final SyncItemsSelector vibesSelector = new SyncItemsSelector(1, 1);

    public SyncItemsSelector(int i, int i2) {
        super(i);
        this.index = i2;
    }

    /**
     * obj must be a SyncStatus. Index 0 returns keyboard-theme items, and every other index
     * returns vibe items.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                SyncStatus syncStatus = (SyncStatus) obj;
                mb.j.f(syncStatus, "it");
                return syncStatus.getKeyboardThemes().getItems();
            default:
                SyncStatus syncStatus2 = (SyncStatus) obj;
                mb.j.f(syncStatus2, "it");
                return syncStatus2.getVibes().getItems();
        }
    }
}
