package app.di3;

import com.qualeren.sdk.SyncStatus;

import kotlin.jvm.functions.Function1;

/**
 * One kind of synced content (vibes or keyboard themes): its selector picks that kind's items out of
 * a sync status.
 */
public final class SyncItemsSource {
    public final Function1<Object, Object> selector;

    public SyncItemsSource(Function1<Object, Object> selector) {
        this.selector = selector;
    }

    public Object items(SyncStatus status) {
        return selector.invoke(status);
    }
}
