/*
 * Background task that empties the shared holder's primary slot and returns null, so the base
 * result handler receives null.
 */
package app.async;

import app.core2.MultiHolder;

public final class ClearTask extends BaseAsyncTask {
    @Override
    public final Object doInBackground(Object[] objArr) {
        this.state.primary = null;
        return null;
    }

    public ClearTask(MultiHolder multiHolder) {
        super(multiHolder);
    }
}
